// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory;

public class Inventory {
    private final InventoryItem[] items;
    private boolean dirty;

    public Inventory(int size) {
        this.items = new InventoryItem[size];
    }

    public int getSize() {
        return items.length;
    }

    public InventoryItem getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, InventoryItem item) {
        items[slot] = item;
        dirty = true;
    }

    /** True when a slot was set since the last clean. */
    public boolean isDirty() {
        return dirty;
    }

    public void clean() {
        dirty = false;
    }
}
