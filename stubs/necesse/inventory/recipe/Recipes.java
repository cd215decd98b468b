// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Recipes {
    private static final List<Recipe> recipes = new ArrayList<>();

    public static void registerModRecipe(Recipe recipe) {
        recipes.add(recipe);
    }

    public static List<Recipe> getRecipesFromResult(int itemID) {
        return recipes.stream().filter(r -> r.getResultID() == itemID).collect(Collectors.toList());
    }
}
