/*
 * Replaces the stacking check for tools so that tools carrying durability stack only when their
 * durability values are equal, on top of matching enchantment and upgrade level.
 */
package durability.patches.misc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = ToolItem.class, name = "isSameGNDData", arguments = {Level.class, InventoryItem.class, InventoryItem.class, String.class})
public class StackablePatch {

    @Advice.OnMethodExit
    static boolean onExit(@Advice.This ToolItem tool, @Advice.Argument(value = 0) Level level, @Advice.Argument(value = 1) InventoryItem me, @Advice.Argument(value = 2) InventoryItem them, @Advice.Argument(value = 3) String purpose, @Advice.Return(readOnly = false) boolean canStack) {
        // canStack is bound to the return value with readOnly=false, so writing to it overrides
        // the original result, which is discarded here.
        canStack = false;
        if (!me.getGndData().hasKey("durability") && !them.getGndData().hasKey("durability")) {
            // Neither item tracks durability, so only the enchantment and upgradeLevel keys
            // decide.
            canStack = me.getGndData().sameKeys(them.getGndData(), "enchantment", "upgradeLevel");
        } else {
            if (me.getGndData().getInt("durability") == them.getGndData().getInt("durability") && me.getGndData().sameKeys(them.getGndData(), "enchantment", "upgradeLevel")) {
                canStack = true;
            }
        }
        return canStack;
    }
}
