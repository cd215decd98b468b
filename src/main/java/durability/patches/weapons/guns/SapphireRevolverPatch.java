/*
 * Degrades the sapphire revolver when its charged attack ends, using the item held in the attack
 * handler's slot.
 */
package durability.patches.weapons.guns;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.attackHandler.SapphireRevolverAttackHandler;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = SapphireRevolverAttackHandler.class, name = "onEndAttack", arguments = {boolean.class})
public class SapphireRevolverPatch {


    // onEndAttack(boolean bySelf)

    @Advice.OnMethodExit
    static void onExit(
            @Advice.This SapphireRevolverAttackHandler handler )
    {
        // Only a full charge counts: at 0.99 nothing happens, and at 1.0 runDegradation runs.
        if (handler.getChargePercent() >= 1.0F) {

            // The item comes from the handler's slot rather than from an advice argument.
            DurabilityCalc.runDegradation(handler.slot.getItem(), handler.attackerMob);

        }
    }
}
