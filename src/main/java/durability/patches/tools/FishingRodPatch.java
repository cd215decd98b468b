/*
 * After a fishing event reels in, passes the reeling player's selected item and the mob to
 * DurabilityCalc.runDegradation; reels by mobs that are not players are ignored.
 */
package durability.patches.tools;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.levelEvent.fishingEvent.FishingEvent;
import necesse.entity.mobs.PlayerMob;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = FishingEvent.class, name = "reel", arguments = {})
public class FishingRodPatch {

    @Advice.OnMethodExit
    static void onExit(@Advice.This FishingEvent event) {
        if (event.getMob() instanceof PlayerMob) {
            PlayerMob user = (PlayerMob)event.getMob();
            DurabilityCalc.runDegradation(user.getSelectedItem(), event.getMob());
        }
    }
}
