// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.pickup;

import necesse.inventory.InventoryItem;

/** An item dropped on the ground. */
public class ItemPickupEntity {
    public final InventoryItem item;

    public ItemPickupEntity(InventoryItem item) {
        this.item = item;
    }
}
