// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.recipe;

public class Tech {
    public final String stringID;
    /** The object that crafts recipes of this tech, or null. */
    public final String objectStringID;

    public Tech(String stringID, String objectStringID) {
        this.stringID = stringID;
        this.objectStringID = objectStringID;
    }
}
