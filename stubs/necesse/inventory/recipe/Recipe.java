// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.recipe;

import necesse.engine.registries.ItemRegistry;

public class Recipe {
    public final String resultStringID;
    public final int resultAmount;
    public final Tech tech;
    public final Ingredient[] ingredients;

    public Recipe(String resultStringID, int resultAmount, Tech tech, Ingredient[] ingredients) {
        this.resultStringID = resultStringID;
        this.resultAmount = resultAmount;
        this.tech = tech;
        this.ingredients = ingredients;
    }

    public Recipe(String resultStringID, Tech tech, Ingredient[] ingredients) {
        this(resultStringID, 1, tech, ingredients);
    }

    public int getResultID() {
        return ItemRegistry.getItemID(resultStringID);
    }
}
