/*
 * Appends durability lines to the tooltip list built by ArmorItem.getPostEnchantmentTooltips. Exit
 * advice runs after the original method and adds to the list it returned. Items whose GND data has
 * no durability key get no extra lines.
 */
package durability.patches.tooltips;

import durability.scripts.DurabilityCalc;

import necesse.engine.GlobalData;
import necesse.engine.localization.Localization;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.util.GameBlackboard;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.gameTooltips.ListGameTooltips;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.armorItem.ArmorItem;

import net.bytebuddy.asm.Advice;

/**
 * The advice binds by method name plus these three parameter types, so Argument indices 0 to 2
 * line up with item, perspective and blackboard.
 */
@ModMethodPatch(target = ArmorItem.class, name = "getPostEnchantmentTooltips", arguments = {InventoryItem.class, PlayerMob.class, GameBlackboard.class})
public class ArmorTooltipsPatch {


    // getPostEnchantmentTooltips(InventoryItem item, PlayerMob perspective, GameBlackboard blackboard)

    @Advice.OnMethodExit
    static ListGameTooltips onExit(
            @Advice.This ArmorItem armor,
            @Advice.Argument(0) InventoryItem item,
            @Advice.Argument(1) PlayerMob perspective,
            @Advice.Argument(2) GameBlackboard blackboard,
            @Advice.Return(readOnly = false) ListGameTooltips tooltips)
    {
        if (item.getGndData().hasKey("durability")) {
            double durabilityPercent = DurabilityCalc.tooltipDisplay(item);
            // The value from tooltipDisplay fills the "current" slot of the itemtooltip/durability
            // translation.
            tooltips.add(Localization.translate("itemtooltip", "durability", "current", durabilityPercent));
            // Dev mode adds a second line with the same key, filled with the raw counts instead:
            // durability 37 and durabilityMax 120 show as "37 | 120".
            if (GlobalData.isDevMode()) { tooltips.add(Localization.translate("itemtooltip", "durability", "current", item.getGndData().getInt("durability") + " | " + item.getGndData().getInt("durabilityMax"))); }
        }

        return tooltips;

    }
}
