// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.recipe;

import necesse.inventory.item.Item;

public class Ingredient {
    public final String ingredientStringID;
    private final int itemAmount;

    public Ingredient(String ingredientStringID, int itemAmount) {
        this.ingredientStringID = ingredientStringID;
        this.itemAmount = itemAmount;
    }

    public int getIngredientAmount() {
        return itemAmount;
    }

    /** The item itself, or an item of the global ingredient (such as "anylog") of that name. */
    public boolean matchesItem(Item item) {
        return item != null && (item.getStringID().equals(ingredientStringID) || item.isGlobalIngredient(ingredientStringID));
    }
}
