// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs.attackHandler;

import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;

public class GreatbowAttackHandler extends AttackHandler {
    public final InventoryItem item;
    private final int chargeTime;
    /** Set when the player interacts during the charge, which cancels the shot. */
    public boolean endedByInteract;

    public GreatbowAttackHandler(ItemAttackerMob attackerMob, ItemAttackSlot slot, InventoryItem item, int chargeTime) {
        super(attackerMob, slot);
        this.item = item;
        this.chargeTime = chargeTime;
    }

    public float getChargePercent() {
        return Math.min(1f, (float) getTimeSinceStart() / chargeTime);
    }

    @Override
    public void onEndAttack(boolean bySelf) {
    }
}
