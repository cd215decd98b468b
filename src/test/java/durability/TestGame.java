package durability;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import necesse.engine.GlobalData;
import necesse.engine.modLoader.LoadedMod;
import necesse.engine.modLoader.ModLauncher;
import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.ItemRegistry;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;
import necesse.level.maps.Level;

/**
 * Loads the mod into the stand-in game the way the game does, once per test JVM (each test class
 * runs in its own), on a new app-data folder, and sets up what the game would hold.
 */
public final class TestGame {
    /**
     * Null until newAppData or the first load runs. Later loads in the same JVM keep this folder
     * and the list files already in it.
     */
    public static Path appData;

    private TestGame() {
    }

    /** A new, empty app-data folder; the mod is not loaded yet. */
    public static Path newAppData() throws IOException {
        appData = Files.createTempDirectory("appdata");
        // GlobalData.appDataPath throws while this property is unset, so it is set before anything
        // loads.
        System.setProperty(GlobalData.APP_DATA_PROPERTY, appData.toString());
        return appData;
    }

    public static LoadedMod load(String version) throws Exception {
        if (appData == null) {
            newAppData();
        }
        // The path is relative to the working directory, so tests must run from the project root
        // after the classes are compiled.
        return ModLauncher.load(Paths.get("target/classes"), version);
    }

    /** One of the mod's list files, or version.cfg. */
    public static Path modFile(String name) {
        return appData.resolve("cfg/mods/durability/" + name);
    }

    /** Registers an item of the game's own, as the game has it before mods load. */
    public static <T extends Item> T gameItem(String stringID, T item, String... category) {
        ItemRegistry.registerItem(stringID, item, 1f, true);
        if (category.length > 0) {
            item.setItemCategory(category);
        }
        return item;
    }

    /** A player on the level at the tile, with a server client of its own. */
    public static PlayerMob player(Level level, int tileX, int tileY) {
        PlayerMob player = new PlayerMob();
        // Pixel center of the tile at 32 pixels per tile: tile 5 gives 5 * 32 + 16 = 176.
        player.setPos(tileX * 32 + 16, tileY * 32 + 16);
        level.entityManager.players.add(player);
        new ServerClient(player);
        return player;
    }

    /** Puts the item in the player's selected slot. */
    public static InventoryItem hold(PlayerMob player, Item item) {
        InventoryItem held = new InventoryItem(item);
        // Overwrites whatever the selected slot held, so each test holds its own item before it
        // acts.
        player.getInv().main.setItem(player.getInv().getSelectedSlot(), held);
        return held;
    }
}
