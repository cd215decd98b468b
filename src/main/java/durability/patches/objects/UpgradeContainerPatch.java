/*
 * Keeps an item's durabilityLevel in step with its upgradeLevel, checked each time its icon is
 * drawn. Whenever durabilityLevel is absent or differs, it is overwritten and
 * DurabilityCalc.updateRepairItem and updateMaxDurability are run.
 */
package durability.patches.objects;

import durability.scripts.DurabilityCalc;

import java.awt.Color;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = Item.class, name = "drawIcon", arguments = {InventoryItem.class, PlayerMob.class, int.class, int.class, int.class, Color.class})
public class UpgradeContainerPatch {

    @Advice.OnMethodExit
    static void onExit(@Advice.This Item thisItem, @Advice.Argument(value = 0) InventoryItem item) {
        // Items with no upgradeLevel are left untouched.
        if (item.getGndData().hasKey("upgradeLevel")) {
            if (!item.getGndData().hasKey("durabilityLevel")) {
                // The level is stored first and the two DurabilityCalc calls run after it; once
                // synced, later draws skip both until upgradeLevel changes again.
                item.setGndData(item.getGndData().setInt("durabilityLevel", item.getGndData().getInt("upgradeLevel")));
                DurabilityCalc.updateRepairItem(item);
                DurabilityCalc.updateMaxDurability(item);
            }
            else if (item.getGndData().getInt("upgradeLevel") != item.getGndData().getInt("durabilityLevel")) {
                item.setGndData(item.getGndData().setInt("durabilityLevel", item.getGndData().getInt("upgradeLevel")));
                DurabilityCalc.updateRepairItem(item);
                DurabilityCalc.updateMaxDurability(item);
            }
        }
    }
}
