// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.container.slots;

import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;

public class ContainerSlot {
    public final Inventory inventory;
    public final int inventorySlot;

    public ContainerSlot(Inventory inventory, int inventorySlot) {
        this.inventory = inventory;
        this.inventorySlot = inventorySlot;
    }

    public InventoryItem getItem() {
        return inventory.getItem(inventorySlot);
    }

    public void setItem(InventoryItem item) {
        inventory.setItem(inventorySlot, item);
    }

    public boolean isClear() {
        return getItem() == null;
    }

    public int getItemAmount() {
        return isClear() ? 0 : getItem().getAmount();
    }

    /** Why the item may not be put in this slot, or null when it may. */
    public String getItemInvalidError(InventoryItem item) {
        return null;
    }
}
