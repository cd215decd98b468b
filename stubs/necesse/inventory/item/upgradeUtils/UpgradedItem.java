// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.upgradeUtils;

import necesse.inventory.recipe.Ingredient;

/** The next upgrade of an item, and what it costs. */
public class UpgradedItem {
    public final Ingredient[] cost;

    public UpgradedItem(Ingredient[] cost) {
        this.cost = cost;
    }
}
