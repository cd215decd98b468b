// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.upgradeUtils;

import necesse.inventory.InventoryItem;

public interface UpgradableItem {
    /** Why the item can't be upgraded, or null when it can. */
    String getCanBeUpgradedError(InventoryItem item);

    UpgradedItem getUpgradedItem(InventoryItem item);
}
