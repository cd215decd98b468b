// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.registries;

import java.util.HashMap;
import java.util.Map;

import necesse.inventory.recipe.Tech;

public class RecipeTechRegistry {
    private static final Map<String, Tech> techs = new HashMap<>();

    public static final Tech NONE = registerTech("NONE", null);
    public static final Tech WORKSTATION = registerTech("WORKSTATION", "workstation");

    /** A tech whose recipes are crafted at the object with the given string id. */
    public static Tech registerTech(String stringID, String objectStringID) {
        if (techs.containsKey(stringID)) {
            throw new IllegalArgumentException("Tech " + stringID + " is already registered");
        }
        Tech tech = new Tech(stringID, objectStringID);
        techs.put(stringID, tech);
        return tech;
    }

    public static Tech getTech(String stringID) {
        return techs.get(stringID);
    }
}
