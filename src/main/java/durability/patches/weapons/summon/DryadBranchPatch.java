/*
 * Hooks the end of the baby-dryad spawn in the dryad branch attack handler so that each spawn
 * wears down the weapon, but only on the server and only when the owner is a player.
 */
package durability.patches.weapons.summon;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.mobs.attackHandler.DryadBranchAttackHandler;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = DryadBranchAttackHandler.class, name = "spawnBabyDryad", arguments = {Mob.class})
public class DryadBranchPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This DryadBranchAttackHandler handler, @Advice.Argument(0) Mob owner) {
        if(owner != null){
            if(owner.isServer()){
                if(owner instanceof PlayerMob){
                    PlayerMob player = (PlayerMob)owner;
                    // This wears the player's currently selected item, not an item passed in.
                    // Because owner is typed Mob, the Mob overload is chosen, and it does nothing
                    // for a null item.
                    DurabilityCalc.runDegradation(player.getSelectedItem(), owner);
                }
            }
        }
    }
}
