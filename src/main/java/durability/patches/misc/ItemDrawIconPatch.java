/*
 * After the game finishes drawing an item icon, overlays a durability bar for any item whose
 * ground data holds both durability and durabilityMax. The ratio becomes a whole percent, which
 * picks one of ten bar images in bands of ten, drawn at the icon's position and size.
 */
package durability.patches.misc;

import durability.Durability;

import java.awt.Color;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = Item.class, name = "drawIcon", arguments = {InventoryItem.class, PlayerMob.class, int.class, int.class, int.class, Color.class})
public class ItemDrawIconPatch {

    @Advice.OnMethodExit
    static void onExit(@Advice.This Item item, @Advice.Argument(0) InventoryItem inventoryItem, @Advice.Argument(1) PlayerMob player, @Advice.Argument(value = 2) int x, @Advice.Argument(value = 3) int y, @Advice.Argument(value = 4) int size) {
        // Items lacking either key get no bar, since both are needed for the ratio.
        if (inventoryItem.getGndData().hasKey("durability") && inventoryItem.getGndData().hasKey("durabilityMax")) {
            int durabilityRaw = inventoryItem.getGndData().getInt("durability");
            int durabilityMax = inventoryItem.getGndData().getInt("durabilityMax");
            // The percent is floored, e.g. 45 of 60 gives 4500 / 60 = 75, which falls in the 71 to
            // 80 band and draws bar_80.
            double durabilityPercent = Math.floor((float)(durabilityRaw * 100) / durabilityMax);
            // A tiny nonzero share such as 1 of 300 floors to 0; lifting it to 1 keeps it visible
            // as bar_10.
            if (durabilityPercent <= 0) durabilityPercent = 1;
            // Exactly 100 is excluded, so a full item draws no bar, while any other value of 91 or
            // more, including values above 100, draws bar_100.
            if (durabilityPercent >= 91 && durabilityPercent != 100) Durability.bar_100.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 81 && durabilityPercent <= 90) Durability.bar_90.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 71 && durabilityPercent <= 80) Durability.bar_80.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 61 && durabilityPercent <= 70) Durability.bar_70.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 51 && durabilityPercent <= 60) Durability.bar_60.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 41 && durabilityPercent <= 50) Durability.bar_50.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 31 && durabilityPercent <= 40) Durability.bar_40.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 21 && durabilityPercent <= 30) Durability.bar_30.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 11 && durabilityPercent <= 20) Durability.bar_20.initDraw().size(size).draw(x, y);
            else if (durabilityPercent >= 1 && durabilityPercent <= 10) Durability.bar_10.initDraw().size(size).draw(x, y);
        }
    }
}
