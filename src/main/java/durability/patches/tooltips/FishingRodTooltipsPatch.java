/*
 * Adds durability lines to the tooltips that FishingRodItem.getTooltips returns, appending to the
 * returned list once the original method has finished. Rods with no durability key in their GND
 * data keep the vanilla tooltip unchanged.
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
import necesse.inventory.item.placeableItem.fishingRodItem.FishingRodItem;

import net.bytebuddy.asm.Advice;

/**
 * Targets getTooltips rather than getPostEnchantmentTooltips, so the rod's lines come at the end
 * of its full tooltip list.
 */
@ModMethodPatch(target = FishingRodItem.class, name = "getTooltips", arguments = {InventoryItem.class, PlayerMob.class, GameBlackboard.class})
public class FishingRodTooltipsPatch {


    // getTooltips(InventoryItem item, PlayerMob perspective, GameBlackboard blackboard)

    @Advice.OnMethodExit
    static ListGameTooltips onExit(
            @Advice.This FishingRodItem rod,
            @Advice.Argument(0) InventoryItem item,
            @Advice.Argument(1) PlayerMob perspective,
            @Advice.Argument(2) GameBlackboard blackboard,
            @Advice.Return(readOnly = false) ListGameTooltips tooltips)
    {
        if (item.getGndData().hasKey("durability")) {
            double durabilityPercent = DurabilityCalc.tooltipDisplay(item);
            // The value from tooltipDisplay is substituted as the "current" parameter of the
            // durability tooltip text.
            tooltips.add(Localization.translate("itemtooltip", "durability", "current", durabilityPercent));
            // In dev mode the same translation is reused with a raw "durability | durabilityMax"
            // string, such as "5 | 60".
            if (GlobalData.isDevMode()) { tooltips.add(Localization.translate("itemtooltip", "durability", "current", item.getGndData().getInt("durability") + " | " + item.getGndData().getInt("durabilityMax"))); }
        }

        return tooltips;

    }
}
