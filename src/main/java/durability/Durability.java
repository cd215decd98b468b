package durability;

import durability.forms.RepairContainer;
import durability.forms.RepairContainerForm;
import durability.items.FakeAnyLog;
import durability.items.RepairKitItem;
import durability.objects.RepairStation;
import durability.objects.RepairStationObjectEntity;
import durability.scripts.DurabilityListGenerator;
import durability.scripts.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import necesse.engine.GlobalData;
import necesse.engine.modLoader.LoadedMod;
import necesse.engine.modLoader.ModSettings;
import necesse.engine.modLoader.annotations.ModEntry;
import necesse.engine.network.PacketReader;
import necesse.engine.registries.ContainerRegistry;
import necesse.engine.registries.ItemRegistry;
import necesse.engine.registries.ObjectRegistry;
import necesse.engine.registries.RecipeTechRegistry;
import necesse.engine.sound.gameSound.GameSound;
import necesse.gfx.gameTexture.GameSprite;
import necesse.gfx.gameTexture.GameTexture;
import necesse.inventory.recipe.Ingredient;
import necesse.inventory.recipe.Recipe;
import necesse.inventory.recipe.Recipes;

@ModEntry
public class Durability {
    /**
     * Created and handed back to the loader in initSettings; null until that method runs.
     */
    public static Settings settings;

    /**
     * Container id returned by ContainerRegistry.registerOEContainer in init; it has no meaningful
     * value before init has run.
     */
    public static int REPAIR_CONTAINER;

    /**
     * Ten sprites, filled in initResources from misc/bar_100 down to misc/bar_10, one per tenth;
     * each stays null until then.
     */
    public static GameSprite bar_100;
    public static GameSprite bar_90;
    public static GameSprite bar_80;
    public static GameSprite bar_70;
    public static GameSprite bar_60;
    public static GameSprite bar_50;
    public static GameSprite bar_40;
    public static GameSprite bar_30;
    public static GameSprite bar_20;
    public static GameSprite bar_10;

    /**
     * Loaded from "break" in initResources.
     */
    public static GameSound breakSound;

    /**
     * The config folder is only rebuilt on a first run or a version change, so edits to the
     * generated files survive restarts of the same version.
     */
    public void preInit() {

        // The version file holds just the running mod's version string.
        File verFile = new File(GlobalData.appDataPath() + "cfg/mods/durability/version.cfg");
        // The returned value is discarded here.
        DurabilityListGenerator.getModSavesPath();
        if(!verFile.exists()) { // If the version file does not exist
            try {
                // FileWriter creates the file or truncates it, and any write failure aborts
                // loading as a RuntimeException.
                FileWriter generateData = new FileWriter(verFile);                // Create it and write file version back to it
                generateData.write(LoadedMod.getRunningMod().version);   // Generates a file with version number to write to
                generateData.close();                                    // Close it to save file
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The four list files are generated only after the stamp is written.
            DurabilityListGenerator.getMaterialFile();
            DurabilityListGenerator.getRecipeFile();
            DurabilityListGenerator.getChanceFile();
            DurabilityListGenerator.getItemFile();
        } else {
            try {
                String content;
                // Only the first line is compared. An empty file makes next() throw, and the catch
                // below turns that into a RuntimeException; the reader is closed either way.
                try (BufferedReader reader = new BufferedReader(new FileReader(verFile))) {
                    content = reader.lines().iterator().next();
                }
                // The comparison ignores case. If the stored stamp is 1.2 and the running version
                // is 1.3, the files are regenerated; when they match, nothing in the folder is
                // touched.
                if(!LoadedMod.getRunningMod().version.equalsIgnoreCase(content)) {
                    System.out.println("Updated durability version detected. Regenerating durability files.");
                    File dir = new File(GlobalData.appDataPath() + "cfg/mods/durability/");
                    // listFiles returns every entry, including version.cfg itself, so the old
                    // stamp is renamed like any other file before a fresh one is written below.
                    Iterator<File> finderator = Arrays.stream(dir.listFiles()).iterator();
                    while (finderator.hasNext()) {
                        File file = finderator.next();
                        // Existing backups are left alone unless their name contains the new
                        // version. Updating from 1.2 to 1.3, previous_1.3_x.cfg becomes
                        // previous_1.2_previous_1.3_x.cfg, while previous_1.1_x.cfg stays as it
                        // is.
                        if(file.getName().contains("previous_")) {
                            if (file.getName().contains(LoadedMod.getRunningMod().version)) {
                                File oldFileName = new File(GlobalData.appDataPath() + "cfg/mods/durability/previous_" + content + "_" + file.getName());
                                file.renameTo(oldFileName);
                            }

                        } else {
                            // A current file such as items.cfg becomes previous_1.2_items.cfg,
                            // tagged with the version read from the old stamp.
                            File oldFileName = new File(GlobalData.appDataPath() + "cfg/mods/durability/previous_" + content + "_" + file.getName());
                            file.renameTo(oldFileName);
                        }
                    }
                    try {
                        // The new stamp is written only after every rename, so the next start sees
                        // matching versions and skips regeneration.
                        FileWriter data = new FileWriter(verFile);
                        data.write(LoadedMod.getRunningMod().version);
                        data.close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // Same four generators as on a first run, now writing into a folder whose old
                    // files have been moved aside.
                    DurabilityListGenerator.getMaterialFile();
                    DurabilityListGenerator.getRecipeFile();
                    DurabilityListGenerator.getChanceFile();
                    DurabilityListGenerator.getItemFile();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The items, tech and object are registered before the container, under the names that the
     * recipes in postInit and the repair container look up.
     */
    public void init() {
        System.out.println("Durability Loaded!");

        ItemRegistry.registerItem("repairKit",new RepairKitItem(), 10.0F, true);
        ItemRegistry.registerItem("fakeAnyLog", new FakeAnyLog(), 10.0F, false);
        RecipeTechRegistry.registerTech("REPAIRSTATION", "RepairStation");
        ObjectRegistry.registerObject("RepairStation", new RepairStation(), 10.0F, true);


        // Register container
        REPAIR_CONTAINER = ContainerRegistry.registerOEContainer((client, uniqueSeed, oe, content) -> {

                    // Client-side factory: it builds the same RepairContainer as the server does
                    // from the opening packet's content and wraps it in a form. The cast fails
                    // with ClassCastException if the object entity is not a repair station.
                    return new RepairContainerForm<>(client, new RepairContainer(client.getClient(), uniqueSeed, (RepairStationObjectEntity)oe, new PacketReader(content)));

                },
                (client, uniqueSeed, oe, content, serverObject) -> {

                    // Server-side factory: it builds only the container, and reads the same
                    // content packet.
                    return new RepairContainer(client, uniqueSeed, (RepairStationObjectEntity)oe, new PacketReader(content));

                });

        }

    /**
     * The sound load sits outside the try because only the texture loads declare
     * FileNotFoundException. A single missing bar texture stops the whole load with a
     * RuntimeException.
     */
    public void initResources() {
        breakSound = GameSound.fromFile("break");
        try {
            bar_100 = new GameSprite(GameTexture.fromFileRaw("misc/bar_100"));
            bar_90 = new GameSprite(GameTexture.fromFileRaw("misc/bar_90"));
            bar_80 = new GameSprite(GameTexture.fromFileRaw("misc/bar_80"));
            bar_70 = new GameSprite(GameTexture.fromFileRaw("misc/bar_70"));
            bar_60 = new GameSprite(GameTexture.fromFileRaw("misc/bar_60"));
            bar_50 = new GameSprite(GameTexture.fromFileRaw("misc/bar_50"));
            bar_40 = new GameSprite(GameTexture.fromFileRaw("misc/bar_40"));
            bar_30 = new GameSprite(GameTexture.fromFileRaw("misc/bar_30"));
            bar_20 = new GameSprite(GameTexture.fromFileRaw("misc/bar_20"));
            bar_10 = new GameSprite(GameTexture.fromFileRaw("misc/bar_10"));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both recipes are crafted at the standard workstation. The kit takes 26 items (six single
     * materials plus 10 logs and 10 stone) and the station takes 40.
     */
    public void postInit() {
        // Register repair kit
        Recipes.registerModRecipe(new Recipe(
                "repairKit", // craft result
                1, // result amount
                RecipeTechRegistry.WORKSTATION, // tech requirements
                new Ingredient[] {
                        new Ingredient("leather", 1), // leather
                        new Ingredient("wool", 1), // wool
                        new Ingredient("glass", 1), // glass
                        new Ingredient("copperbar", 1), // copper bar
                        new Ingredient("ironbar", 1), // iron bar
                        new Ingredient("goldbar", 1), // gold bar
                        new Ingredient("anylog", 10), // any log
                        new Ingredient("anystone", 10) // any stone
                }
        ));

        // Register workstation
        Recipes.registerModRecipe(new Recipe(
                "RepairStation",
                1, // result amount
                RecipeTechRegistry.WORKSTATION, // tech requirements
                new Ingredient[] {
                        new Ingredient("leather", 5), // leather
                        new Ingredient("copperbar", 5), // copper bar
                        new Ingredient("ironbar", 10), // iron bar
                        new Ingredient("anylog", 20) // any log
                }
        ));
    }

    /**
     * The same instance is stored in the static field and returned, so other code can read the
     * settings through Durability.settings.
     */
    public ModSettings initSettings() {
        settings = new Settings();
        return settings;
    }
}
