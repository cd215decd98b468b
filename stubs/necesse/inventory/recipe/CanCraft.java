// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.recipe;

/** How many of each ingredient of a recipe were found. */
public class CanCraft {
    public final Recipe recipe;
    public final int[] haveAmounts;

    public CanCraft(Recipe recipe, int[] haveAmounts) {
        this.recipe = recipe;
        this.haveAmounts = haveAmounts;
    }

    public boolean canCraft() {
        for (int i = 0; i < haveAmounts.length; i++) {
            if (haveAmounts[i] < recipe.ingredients[i].getIngredientAmount()) {
                return false;
            }
        }
        return true;
    }
}
