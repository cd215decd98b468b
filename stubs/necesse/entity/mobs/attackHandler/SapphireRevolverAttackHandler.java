// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs.attackHandler;

import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;

public class SapphireRevolverAttackHandler extends AttackHandler {
    private final int chargeTime;

    public SapphireRevolverAttackHandler(ItemAttackerMob attackerMob, ItemAttackSlot slot, int chargeTime) {
        super(attackerMob, slot);
        this.chargeTime = chargeTime;
    }

    public float getChargePercent() {
        return Math.min(1f, (float) getTimeSinceStart() / chargeTime);
    }

    @Override
    public void onEndAttack(boolean bySelf) {
    }
}
