/*
 * Runs after ToolItem.consumeMana. When a player spent a positive amount of mana, it finds that
 * player's mob near the attacker's tile. If the player's selected item is a magic weapon, it
 * passes that item to DurabilityCalc.runDegradation.
 */
package durability.patches.weapons.magic;

import durability.scripts.DurabilityCalc;

import java.util.Iterator;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.ItemCategory;
import necesse.inventory.item.toolItem.ToolItem;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = ToolItem.class, name="consumeMana", arguments = {float.class, ItemAttackerMob.class})
public class ManaUsedPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This ToolItem item, @Advice.Argument(0) float usedMana, @Advice.Argument(1) ItemAttackerMob attackerMob) {
        // Calls that spend zero or negative mana skip degradation entirely.
        if (usedMana > 0.0f) {
            if (attackerMob.isPlayer) {
                // Find the player mob behind the attacker to read its selected item
                PlayerMob user = null;
                // Only players within 2 tiles of the attacker's tile are scanned. If several match
                // the attacker's unique ID, the last one found is kept. If none matches, nothing
                // is degraded.
                Iterator<PlayerMob> players = attackerMob.getLevel().entityManager.players.getInRegionByTileRange(attackerMob.getTileX(), attackerMob.getTileY(), 2).iterator();

                while (players.hasNext()) {
                    PlayerMob player = players.next();
                    if (player.getUniqueID() == attackerMob.getUniqueID()) {
                        user = player;
                    }
                }

                if (user != null) {
                    InventoryItem tool = user.getSelectedItem();
                    if (ItemCategory.getItemsCategory(tool.item).stringID.equalsIgnoreCase("magicweapons")) {
                        DurabilityCalc.runDegradation(tool, attackerMob);
                    }
                }
            }
        }
    }
}
