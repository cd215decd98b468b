// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.matItem;

import necesse.inventory.item.Item;

/** A stackable crafting material. */
public class MatItem extends Item {
    public MatItem(int stackSize, String... globalIngredients) {
        super(stackSize);
        addGlobalIngredient(globalIngredients);
    }
}
