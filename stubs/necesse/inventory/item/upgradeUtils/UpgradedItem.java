// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.upgradeUtils;

import necesse.inventory.InventoryItem;
import necesse.inventory.recipe.Ingredient;

public class UpgradedItem {
    public final InventoryItem lastItem;
    public final Ingredient[] cost;

    public UpgradedItem(InventoryItem lastItem, Ingredient[] cost) {
        this.lastItem = lastItem;
        this.cost = cost;
    }
}
