// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs.itemAttacker;

import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;

/** The inventory slot an attack is made with. */
public class ItemAttackSlot {
    private final Inventory inventory;
    private final int slot;

    public ItemAttackSlot(Inventory inventory, int slot) {
        this.inventory = inventory;
        this.slot = slot;
    }

    public InventoryItem getItem() {
        return inventory.getItem(slot);
    }
}
