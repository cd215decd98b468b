// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs.attackHandler;

import necesse.entity.mobs.Mob;
import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;

public class DryadBranchAttackHandler extends AttackHandler {
    public DryadBranchAttackHandler(ItemAttackerMob attackerMob, ItemAttackSlot slot) {
        super(attackerMob, slot);
    }

    /** Spawns a baby dryad for the owner; the stand-in keeps no summons. */
    public void spawnBabyDryad(Mob owner) {
    }
}
