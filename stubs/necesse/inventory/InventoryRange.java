// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory;

public class InventoryRange {
    public final Inventory inventory;

    public InventoryRange(Inventory inventory) {
        this.inventory = inventory;
    }
}
