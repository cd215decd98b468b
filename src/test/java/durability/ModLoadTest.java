/*
 * Loads the mod once on a fresh app-data folder with standard output captured, then checks what
 * the load printed, wrote and registered: the version file and the four default lists, the repair
 * kit and display-only log items, the repair station with its object entity, tech, container and
 * recipes, the break sound, the ten bar sprites and the settings object. The captured text is kept
 * in a static field for the tests to read.
 */
package durability;

import static durability.TestGame.modFile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import durability.items.FakeAnyLog;
import durability.items.RepairKitItem;
import durability.objects.RepairStationObjectEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import necesse.engine.modLoader.LoadedMod;
import necesse.engine.registries.ContainerRegistry;
import necesse.engine.registries.ItemRegistry;
import necesse.engine.registries.RecipeTechRegistry;
import necesse.gfx.gameTexture.GameSprite;
import necesse.inventory.item.placeableItem.objectItem.ObjectItem;
import necesse.inventory.recipe.Recipe;
import necesse.inventory.recipe.Recipes;
import necesse.level.maps.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading the mod on a fresh app-data folder: what it writes and registers. */
class ModLoadTest {
    static LoadedMod mod;
    static String printed;

    @BeforeAll
    static void load() throws Exception {
        // The real stream is kept so it can be put back after loading.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush pushes every println into the buffer before it is read below.
        System.setOut(new PrintStream(captured, true));
        try {
            mod = TestGame.load("1.0");
        } finally {
            System.setOut(out);
        }
        printed = captured.toString();
    }

    @Test
    void freshAppDataGetsVersionAndListsAndPatches() throws Exception {
        assertTrue(printed.contains("Durability Loaded!"));
        assertEquals(22, mod.patchCount);
        // version.cfg holds exactly the loaded version string, with no newline.
        assertEquals("1.0", Files.readString(modFile("version.cfg")));
        // Each list file is seeded with its defaults; one known entry is checked per file.
        assertTrue(Files.readString(modFile("material_list.cfg")).contains("ironbar = 150,"));
        assertTrue(Files.readString(modFile("recipe_list.cfg")).contains("katana = goldbar,"));
        assertTrue(Files.readString(modFile("chance_list.cfg")).contains("deathripper = 0.55,"));
        assertTrue(Files.readString(modFile("item_list.cfg")).contains("ravenlordsheaddress = 550,"));
    }

    @Test
    void registersItemsStationTechContainerRecipesAndResources() {
        assertTrue(ItemRegistry.getItem("repairKit") instanceof RepairKitItem);
        assertTrue(ItemRegistry.getItem("repairKit").isObtainable());
        assertTrue(ItemRegistry.getItem("fakeAnyLog") instanceof FakeAnyLog);
        // fakeAnyLog is registered only for display, so it must not be obtainable.
        assertFalse(ItemRegistry.getItem("fakeAnyLog").isObtainable());

        Level level = new Level(true);
        ((ObjectItem) ItemRegistry.getItem("RepairStation")).getObject().placeObject(level, 3, 4);
        assertTrue(level.getObjectEntity(3, 4) instanceof RepairStationObjectEntity);
        assertEquals("RepairStation", RecipeTechRegistry.getTech("REPAIRSTATION").objectStringID);
        // Exactly one container is registered, and its ID 0 is what REPAIR_CONTAINER holds.
        assertEquals(1, ContainerRegistry.getContainerCount());
        assertEquals(0, Durability.REPAIR_CONTAINER);

        for (String result : List.of("repairKit", "RepairStation")) {
            List<Recipe> recipes = Recipes.getRecipesFromResult(ItemRegistry.getItemID(result));
            // Each result has exactly one recipe, made at the workstation.
            assertEquals(1, recipes.size(), result);
            assertSame(RecipeTechRegistry.WORKSTATION, recipes.get(0).tech);
        }

        assertEquals("break", Durability.breakSound.path);
        GameSprite[] bars = {Durability.bar_10, Durability.bar_20, Durability.bar_30, Durability.bar_40, Durability.bar_50,
                Durability.bar_60, Durability.bar_70, Durability.bar_80, Durability.bar_90, Durability.bar_100};
        for (int i = 0; i < bars.length; i++) {
            // Index i holds bar_(i + 1) * 10, so index 0 is bar_10 and index 9 is bar_100.
            assertEquals("misc/bar_" + (i + 1) * 10, bars[i].texture.path);
        }
        assertNotNull(mod.settings);
        // The loader's settings object is the same instance the mod keeps statically.
        assertSame(Durability.settings, mod.settings);
    }
}
