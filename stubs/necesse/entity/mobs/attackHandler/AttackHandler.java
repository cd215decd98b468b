// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs.attackHandler;

import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;

/** A held attack; times come from the attacker's level. */
public class AttackHandler {
    public final ItemAttackerMob attackerMob;
    public final ItemAttackSlot slot;
    private final long startTime;

    public AttackHandler(ItemAttackerMob attackerMob, ItemAttackSlot slot) {
        this.attackerMob = attackerMob;
        this.slot = slot;
        this.startTime = attackerMob.getLevel().getTime();
    }

    public long getTimeSinceStart() {
        return attackerMob.getLevel().getTime() - startTime;
    }

    /** The attack ends; the stand-in fires nothing. */
    public void onEndAttack(boolean bySelf) {
    }
}
