/*
 * Adds durability text to tool tooltips by appending to the list that
 * ToolItem.getPostEnchantmentTooltips returned. The check and both lines follow the same sequence
 * used for armor and fishing rods.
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
import necesse.inventory.item.toolItem.ToolItem;

import net.bytebuddy.asm.Advice;

/**
 * Because the patch matches ToolItem's own method, any subclass that inherits
 * getPostEnchantmentTooltips without overriding it also gets these lines.
 */
@ModMethodPatch(target = ToolItem.class, name = "getPostEnchantmentTooltips", arguments = {InventoryItem.class, PlayerMob.class, GameBlackboard.class})
public class ToolItemTooltipsPatch {

    // getPostEnchantmentTooltips(InventoryItem item, PlayerMob perspective, GameBlackboard blackboard)


    // this fires AFTER vanilla tooltips, so the durability line is appended to the existing ones
    @Advice.OnMethodExit
    static ListGameTooltips onExit(
            @Advice.This ToolItem tool,
            @Advice.Argument(0) InventoryItem item,
            @Advice.Argument(1) PlayerMob perspective,
            @Advice.Argument(2) GameBlackboard blackboard,
            @Advice.Return(readOnly = false) ListGameTooltips tooltips)
    {
        // Only the durability key is tested. An item lacking it shows no durability line even if
        // the other durability keys exist.
        if (item.getGndData().hasKey("durability")) {
            double durabilityPercent = DurabilityCalc.tooltipDisplay(item);
            // tooltipDisplay's result is passed as the "current" argument of the
            // itemtooltip/durability entry.
            tooltips.add(Localization.translate("itemtooltip", "durability", "current", durabilityPercent));
            // The developer-only line shows the stored counts side by side, for example "88 |
            // 150", under the same translation key.
            if (GlobalData.isDevMode()) { tooltips.add(Localization.translate("itemtooltip", "durability", "current", item.getGndData().getInt("durability") + " | " + item.getGndData().getInt("durabilityMax"))); }
        }

        // The additions are made on the returned list object itself, so the caller receives them.
        return tooltips;

    }


}
