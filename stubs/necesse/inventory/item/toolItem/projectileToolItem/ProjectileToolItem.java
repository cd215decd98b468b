// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.toolItem.projectileToolItem;

import necesse.entity.mobs.Mob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.ToolItem;

public class ProjectileToolItem extends ToolItem {
    protected int velocity = 100;

    public ProjectileToolItem(int stackSize) {
        super(stackSize);
    }

    public ProjectileToolItem() {
        this(1);
    }

    /** Asked each time a projectile is fired. */
    public int getProjectileVelocity(InventoryItem item, Mob mob) {
        return velocity;
    }
}
