// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.container.object;

public class CraftingStationContainer {
    /** Tiles around a station whose storage counts for nearby crafting. */
    public static int nearbyCraftTileRange = 9;
}
