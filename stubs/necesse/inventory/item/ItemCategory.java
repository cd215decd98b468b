// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item;

public class ItemCategory {
    public final String stringID;

    public ItemCategory(String stringID) {
        this.stringID = stringID;
    }

    /** The item's own category, or null when it has none. */
    public static ItemCategory getItemsCategory(Item item) {
        return item.category;
    }
}
