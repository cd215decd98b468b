/*
 * Runs after ThrowToolItem.showAttack and, for player attackers, passes the thrown item to
 * DurabilityCalc.runDegradation. Whether it does so depends on what the enchantability checks
 * report for that item.
 */
package durability.patches.weapons.melee;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.projectileToolItem.throwToolItem.ThrowToolItem;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = ThrowToolItem.class, name = "showAttack", arguments = {Level.class, int.class, int.class, ItemAttackerMob.class, int.class, InventoryItem.class, int.class, int.class, GNDItemMap.class})
public class ThrownPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This ThrowToolItem tool, @Advice.Argument(0) Level level, @Advice.Argument(3) ItemAttackerMob attackerMob, @Advice.Argument(5) InventoryItem inventoryItem) {
        if (attackerMob != null) {
            if (attackerMob.isPlayer) {
                // Reached only when an enchant error is reported. Degradation runs if the item is
                // still enchantable or the error text is the full-stack message, matched ignoring
                // case. The null check guards that string comparison.
                if (tool.getIsEnchantableError(inventoryItem) != null) {
                    if (tool.isEnchantable(inventoryItem) || tool.getIsEnchantableError(inventoryItem).equalsIgnoreCase("Need full stack to enchant")) {
                        DurabilityCalc.runDegradation(inventoryItem, attackerMob);
                    }
                }

                // Enchantable items with no error degrade here. So does the item with string ID
                // unstablegelveline, whatever its enchant state.
                if ((tool.isEnchantable(inventoryItem) && tool.getIsEnchantableError(inventoryItem) == null) || inventoryItem.item.getStringID().equalsIgnoreCase("unstablegelveline")) {
                    DurabilityCalc.runDegradation(inventoryItem, attackerMob);
                }
            }
        }
    }
}
