package durability.patches.weapons.bows;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.attackHandler.GreatbowAttackHandler;

import net.bytebuddy.asm.Advice;

/**
 * Degrades greatbows when a charged attack ends, rather than once per frame while charging.
 */
@ModMethodPatch(target = GreatbowAttackHandler.class, name = "onEndAttack", arguments = {boolean.class})
public class GreatbowFiredPatch {

    // onEndAttack(boolean bySelf)

    @Advice.OnMethodExit
    static void onExit(
            @Advice.This GreatbowAttackHandler bow,
            @Advice.Argument(0) boolean bySelf )
    {
        float chargePercent = bow.getChargePercent();

        // only degrade when a shot was actually released, not when the attack was cancelled by interacting
        if (!bow.endedByInteract && (bow.getTimeSinceStart() >= 200 || chargePercent >= 0.5F) ) {
            // Only players lose durability from greatbow shots.
            if (bow.attackerMob.isPlayer) {

                DurabilityCalc.runDegradation(bow.item, bow.attackerMob);

            }
        }

    }
}
