// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory;

/** A slot of a player's main inventory. */
public class PlayerInventorySlot {
    public final int slot;

    public PlayerInventorySlot(int slot) {
        this.slot = slot;
    }

    public InventoryItem getItem(PlayerInventoryManager inventory) {
        return inventory.main.getItem(slot);
    }

    public void setItem(PlayerInventoryManager inventory, InventoryItem item) {
        inventory.main.setItem(slot, item);
    }
}
