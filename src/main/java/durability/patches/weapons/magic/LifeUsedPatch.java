/*
 * Runs after the server-side hit of a life-returning hit event. When the event's owner is a player
 * whose selected item is in the magic weapons category, that item and the owner are passed to
 * DurabilityCalc.runDegradation.
 */
package durability.patches.weapons.magic;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.Packet;
import necesse.entity.levelEvent.mobAbilityLevelEvent.ReturnLifeOnHitLevelEvent;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.item.ItemCategory;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = ReturnLifeOnHitLevelEvent.class, name = "serverHit", arguments = {Mob.class, Packet.class, boolean.class})
public class LifeUsedPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This ReturnLifeOnHitLevelEvent event, @Advice.Argument(0) Mob target,
                       @Advice.Argument(1) Packet content, @Advice.Argument(2) boolean clientSubmitted)
    {
        // The target, packet and client flag are bound by the advice but play no part in the
        // check. Only the owner and its held item decide whether degradation runs.
        if (event.owner instanceof PlayerMob) {
            PlayerMob user = (PlayerMob) event.owner;
            if (ItemCategory.getItemsCategory(user.getSelectedItem().item).stringID.equalsIgnoreCase("magicweapons")) {
                DurabilityCalc.runDegradation(user.getSelectedItem(), event.owner);
            }
        }
    }
}
