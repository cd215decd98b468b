/*
 * Wears down the Captors shortbow each time a player triggers its level interaction, after the
 * original onLevelInteract has run. If any durability key is missing, the item first goes through
 * DurabilityCalc.calcDurability. A fixed cost is then subtracted in the returned item's GND data.
 * At zero or below, break and crack sounds play and every player slot holding the interacted item
 * object is emptied.
 */
package durability.patches.weapons.bows;

import durability.Durability;
import durability.scripts.DurabilityCalc;

import java.util.Iterator;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.engine.sound.SoundEffect;
import necesse.engine.sound.SoundManager;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.gfx.GameResources;
import necesse.inventory.InventoryItem;
import necesse.inventory.PlayerInventorySlot;
import necesse.inventory.item.toolItem.projectileToolItem.bowProjectileToolItem.CaptorsShortbowProjectileToolItem;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = CaptorsShortbowProjectileToolItem.class, name = "onLevelInteract", arguments = {Level.class, int.class, int.class, ItemAttackerMob.class, int.class, InventoryItem.class, ItemAttackSlot.class, int.class, GNDItemMap.class})
public class CaptorsInteractPatch {

    //onLevelInteract(Level level, int x, int y, ItemAttackerMob attackerMob, int targetLevel, InventoryItem item, ItemAttackSlot slot, int animAttack, GNDItemMap mapContent)

    @Advice.OnMethodExit
    static InventoryItem onExit(
            @Advice.This CaptorsShortbowProjectileToolItem tool,
            @Advice.Argument(0) Level level,
            @Advice.Argument(3) ItemAttackerMob attackerMob,
            @Advice.Argument(5) InventoryItem inventoryItem,
            @Advice.Argument(6) ItemAttackSlot slot,
            @Advice.Return(readOnly = false) InventoryItem item)
    {
        // Non-player attackers skip all of this, and the PlayerMob cast further down depends on
        // the isPlayer check.
        if (attackerMob != null && attackerMob.isPlayer) {
            // All three keys must be present. If any one is absent, calcDurability runs before the
            // subtraction reads durability.
            if (!item.getGndData().hasKey("durability") || !item.getGndData().hasKey("durabilityMax") || !item.getGndData().hasKey("durabilityRepair")) {
                DurabilityCalc.calcDurability(item, level);
            }

            // The cost is the same on every interaction: 10 drops to 4, and the next use reaches
            // -2, which triggers the break.
            int takeAmount = 6;

            // deal damage
            item.setGndData(item.getGndData().setInt("durability", item.getGndData().getInt("durability") - takeAmount));


            // break when durability runs out
            if (item.getGndData().getInt("durability") <= 0) {
                // The cast relies on the isPlayer check at the top.
                PlayerMob player = (PlayerMob) attackerMob;
                SoundManager.playSound(Durability.breakSound, SoundEffect.effect(attackerMob).volume(1.5f));
                // The crack's pitch is rerolled on each break, anywhere between 0.5 and 0.78.
                SoundManager.playSound(GameResources.crack, SoundEffect.effect(attackerMob).volume(2f).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));

                Iterator<PlayerInventorySlot> slots = player.getInv().streamPlayerSlots(false, false, false, true).iterator();
                // The loop does not stop at the first match, so every streamed slot holding the
                // same object is cleared.
                while (slots.hasNext()) {
                    PlayerInventorySlot playerSlot = slots.next();

                    // The match is by reference to the interacted item argument, not by equality,
                    // so a separate stack of the same bow stays in place.
                    if (playerSlot.getItem(player.getInv()) == inventoryItem) {

                        // The object's amount is zeroed before the slot is cleared, so it reads as
                        // empty wherever it is still referenced.
                        inventoryItem.setAmount(0);
                        playerSlot.setItem(player.getInv(), null); // remove the item from its slot
                    }
                }


            }
        }
        // The returned item carries the durability reduced above.
        return item;
    }
}
