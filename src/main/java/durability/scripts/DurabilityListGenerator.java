/*
 * Keeps four plain-text lists of durability settings in a mod folder under the game's app data
 * path, and answers per-item lookups from them. Each public getter writes its file with built-in
 * defaults when the file is missing, and every lookup goes through a getter, so a list exists
 * before it is read. All four lists share one line format, a key, " = ", a value and a trailing
 * comma; the generators write it and the parsers cut it apart by the positions of '=' and ','.
 * checkMatFile joins two lists: the recipe list picks which ingredient or stored repair name
 * applies, and the material list turns that material into a number. Every lookup rereads its file
 * on each call and returns a fixed default when no line matches or reading fails.
 */
package durability.scripts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import necesse.engine.GlobalData;
import necesse.engine.registries.ItemRegistry;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;
import necesse.inventory.recipe.Recipes;

/**
 * Holds only static state and methods, so every caller shares the same four File objects, which
 * are resolved once when the class loads.
 */
public class DurabilityListGenerator {

    /**
     * Must stay declared before the four File fields. Static initializers run top to bottom, and
     * each of those fields calls getModSavesPath, which reads modDirectory; if this field came
     * later it would still be null at that point. The text cfg/mods/durability is joined directly
     * onto the string the app data path returns.
     */
    static File modDirectory = new File(GlobalData.appDataPath()+"cfg/mods/durability");
    /**
     * Built at class load, which also creates the mod folder if it is absent; the file itself is
     * written only when getMaterialFile finds it missing.
     */
    static File matFile = new File(getModSavesPath().getPath() + "/material_list.cfg");
    /**
     * Read by getRecipeFile; the recipe list supplies both the ingredient slot used by
     * checkMatFile and the raw entry returned by checkRecipeStringFile.
     */
    static File recipeFile = new File(getModSavesPath().getPath() + "/recipe_list.cfg");
    /**
     * Read by getChanceFile; its values are fractions, unlike the three integer-valued lists.
     */
    static File chanceFile = new File(getModSavesPath().getPath() + "/chance_list.cfg");
    /**
     * Read by getItemFile; it maps an item's string ID straight to an integer, without any recipe
     * step.
     */
    static File itemFile = new File(getModSavesPath().getPath() + "/item_list.cfg");

    /**
     * Creates the directory with any missing parent folders. Returns the directory whether or not
     * creation succeeded.
     */
    public static File getModSavesPath(){
        // The boolean result of mkdirs is ignored, so if creation fails, the failure only shows up
        // later as an IOException when a generator or reader opens a file inside the folder.
        if (!modDirectory.exists()) {
            modDirectory.mkdirs();
        }
        return modDirectory;
    }

    /*
        Methods used to check if a file exists.
        This method is a getter that will generate a file if none present.
     */
    public static File getMaterialFile() {
        // Only existence is checked, so a file the user has edited or emptied is kept as it is,
        // and deleting it brings the defaults back on the next call. If generation fails, the File
        // is still returned, and the reader that opens it takes its IOException path.
        if (!matFile.exists()) {
            generateNewMatFile();
        }
        return matFile;
    }

    /**
     * Same pattern as getMaterialFile; checkMatFile, checkRecipeFile and checkRecipeStringFile all
     * call it first.
     */
    public static File getRecipeFile() {
        if (!recipeFile.exists()) {
            generateNewRecipeFile();
        }
        return recipeFile;
    }

    /**
     * Same create-if-missing pattern, used by checkChanceFile.
     */
    public static File getChanceFile() {
        if (!chanceFile.exists()) {
            generateNewChanceFile();
        }
        return chanceFile;
    }

    /**
     * Same create-if-missing pattern, used by checkItemFile.
     */
    public static File getItemFile() {
        if (!itemFile.exists()) {
            generateNewItemFile();
        }
        return itemFile;
    }

    /*
        Generate a material list in case it doesn't exist
     */
    private static void generateNewMatFile() {

        // Builds the same path as matFile instead of using the field; both resolve to
        // material_list.cfg in the mod folder.
        File listFile = new File(getModSavesPath().getPath() + "/material_list.cfg");

        try {
            // A FileWriter opened without the append flag truncates any existing file, so this
            // must only run when the getter has found none. Write and append both add text at the
            // current end of the stream, so starting with write and continuing with append yields
            // one file in call order.
            FileWriter generateData = new FileWriter(listFile);

            // Each entry must read 'name = value,' with exactly one space on each side of '=' and
            // a trailing comma. The parsers take the key up to indexOf('=') - 1 and the value from
            // indexOf('=') + 2 up to indexOf(','). Values must be whole numbers, because
            // checkMatFile reads them with Integer.valueOf.
            generateData.write("anylog = 80,\n");
            generateData.append("wool = 50,\n");
            generateData.append("copperbar = 120,\n");

            generateData.append("cavespidergland = 110,\n");
            generateData.append("torch = 120,\n");
            generateData.append("ironbar = 150,\n");

            generateData.append("goldbar = 170,\n");
            generateData.append("glass = 150,\n");

            generateData.append("batwing = 140,\n");
            generateData.append("leather = 140,\n");
            generateData.append("frostshard = 180,\n");
            generateData.append("runestone = 180,\n");
            generateData.append("demonicbar = 200,\n");
            generateData.append("ivybar = 220,\n");

            generateData.append("amethyst = 270,\n");
            generateData.append("sapphire = 270,\n");
            generateData.append("emerald = 270,\n");
            generateData.append("ruby = 270,\n");
            generateData.append("voidshard = 250,\n");
            generateData.append("quartz = 270,\n");

            generateData.append("tungstenbar = 300,\n");
            generateData.append("lifequartz = 310,\n");
            generateData.append("ectoplasm = 310,\n");

            generateData.append("glacialbar = 320,\n");
            generateData.append("amber = 335,\n");
            generateData.append("myceliumbar = 350,\n");

            generateData.append("wormcarapace = 340,\n");
            generateData.append("ancientfossilbar = 380,\n");

            generateData.append("shadowessence = 440,\n");
            generateData.append("cryoessence = 440,\n");
            generateData.append("bioessence = 440,\n");
            generateData.append("primordialessence = 440,\n");

            generateData.append("bloodessence = 470,\n");
            generateData.append("spideressence = 470,\n");
            generateData.append("slimeessence = 470,\n");
            generateData.append("spideritebar = 470,\n");
            generateData.append("nightsteelbar = 470,\n");
            generateData.append("pearlescentdiamond = 470,\n");
            generateData.append("slimeum = 470,\n");
            generateData.append("repairKit = 150,\n");

            generateData.append("purehorror = 278,\n");
            generateData.append("unstablegel = 157,\n");
            generateData.append("gelball = 134,\n");
            generateData.append("stardust = 211,\n");
            generateData.append("rockygel = 180,\n");
            generateData.append("soulmetalbar = 460,\n");
            generateData.append("culbaltbarvn = 400,\n");
            generateData.append("cloudsvn = 260,\n");
            generateData.append("awakeninatorvn = 480,\n");
            generateData.append("shapeshardsvn = 400,\n");

            // Closing flushes the buffered text to disk; until then the file can exist but be
            // empty.
            generateData.close();
        } catch (IOException e) {
            System.out.println("Error generating material file.");
            e.printStackTrace();
        }
    }

    /*
        Generate a recipe list in case it doesn't exist.
        A number selects the recipe ingredient slot, a name selects the repair material.
     */

    private static void generateNewRecipeFile() {

        // Resolves to the same recipe_list.cfg as the recipeFile field.
        File listFile = new File(getModSavesPath().getPath() + "/recipe_list.cfg");

        try {
            FileWriter generateData = new FileWriter(listFile);

            // tools
            generateData.append("ironfishingrod = ironbar,\n");
            generateData.append("goldfishingrod = goldbar,\n");
            generateData.append("overgrownfishingrod = ivybar,\n");

            // melee
            generateData.write("carapacedagger = 1,\n");
            generateData.append("reinforcedkatana = 1,\n");
            generateData.append("gemstonelongsword = 1,\n");
            generateData.append("causticexecutioner = 1,\n");
            generateData.append("nightrazorboomerang = 1,\n");
            generateData.append("sandknife = 1,\n");
            generateData.append("voidboomerang = 1,\n");
            generateData.append("voidspear = 1,\n");
            generateData.append("slimeglaive = 2,\n");
            generateData.append("slimegreatsword = 2,\n");
            generateData.append("barkblade = amber,\n");
            generateData.append("thesoulstorm = amber,\n");

            // Ranged
            generateData.append("shardcannon = 1,\n");
            generateData.append("arachnidwebbow = 1,\n");
            generateData.append("nightpiercer = 1,\n");
            generateData.append("slimegreatbow = 2,\n");
            generateData.append("voidgreatbow = 1,\n");

            // Magic
            generateData.append("sapphirestaff = 2,\n");
            generateData.append("amethyststaff = 2,\n");
            generateData.append("rubystaff = 2,\n");
            generateData.append("emeraldstaff = 3,\n");
            generateData.append("bloodbolt = 1,\n");
            generateData.append("bloodvolley = 1,\n");
            generateData.append("refractor = 1,\n");
            generateData.append("webweaver = 1,\n");
            generateData.append("bloodgrimoire = nightsteelbar,\n");
            generateData.append("phantompopper = 1,\n");

            // summon
            generateData.append("ancientdredgingstaff = 1,\n");
            generateData.append("slimestaff = 2,\n");
            generateData.append("crystallizedskull = 1,\n");
            generateData.append("empresscommand = 1,\n");
            generateData.append("phantomcaller = 1,\n");
            generateData.append("orbofslimes = 2,\n");

            //armor
            generateData.append("slimehelmet = 1,\n");
            generateData.append("slimehat = 1,\n");
            generateData.append("slimechestplate = 1,\n");
            generateData.append("slimeboots = 1,\n");
            generateData.append("widowhelmet = 1,\n");
            generateData.append("widowchestplate = 1,\n");
            generateData.append("widowboots = 1,\n");
            generateData.append("voidhat = 1,\n");
            generateData.append("voidmask = 1,\n");
            generateData.append("voidrobe = 1,\n");
            generateData.append("voidboots = 1,\n");

            generateData.append("chefsspecial = repairkit,\n");
            generateData.append("antiquesword = ancientfossilbar,\n");
            generateData.append("bloodclaw = nightsteelbar,\n");
            generateData.append("anchorandchain = myceliumbar,\n");
            generateData.append("brutesbattleaxe = runestone,\n");
            generateData.append("cutlass = ironbar,\n");
            generateData.append("heavyhammer = ironbar,\n");
            generateData.append("katana = goldbar,\n");
            generateData.append("lightninghammer = voidshard,\n");
            generateData.append("nunchucks = anylog,\n");
            generateData.append("razorbladeboomerang = ivybar,\n");
            generateData.append("spiderclaw = ironbar,\n");
            generateData.append("vulturestalon = quartz,\n");

            generateData.append("copperpitchfork = copperbar,\n");
            generateData.append("machinegun = demonicbar,\n");
            generateData.append("webbedgun = silk,\n");
            generateData.append("seedgun = anylog,\n");
            generateData.append("snowlauncher = snowball,\n");
            generateData.append("shotgun = demonicbar,\n");
            generateData.append("handgun = ironbar,\n");
            generateData.append("handcannon = tungstenbar,\n");
            generateData.append("captorsshortbow = runestone,\n");
            generateData.append("vulturesburst = quartz,\n");
            generateData.append("antiquebow = ancientfossilbar,\n");
            generateData.append("sniperrifle = quartz,\n");
            generateData.append("thecrimsonsky = nightsteelbar,\n");
            generateData.append("flintlock = goldbar,\n");
            generateData.append("necroticbow = lifequartz,\n");

            generateData.append("voidstaff = voidshard,\n");
            generateData.append("voidmissile = voidshard,\n");
            generateData.append("swamptome = ivybar,\n");
            generateData.append("genielamp = goldbar,\n");
            generateData.append("runeboundscepter = runestone,\n");
            generateData.append("dredgingstaff = ivybar,\n");
            generateData.append("brainonastick = anylog,\n");
            generateData.append("frostpiercer = frostshard,\n");
            generateData.append("magicbranch = anylog,\n");
            generateData.append("sentientsword = runestone,\n");
            generateData.append("slimecanister = ivybar,\n");
            generateData.append("stabbybush = blueberry,\n");
            generateData.append("vulturestaff = quartz,\n");

            generateData.append("boomstick = dynamitestick,\n");
            // Recipe-list keys are compared with equalsIgnoreCase, so the capitals in keys such as
            // this one do not affect checkRecipeFile, checkRecipeStringFile or the slot lookup in
            // checkMatFile.
            generateData.append("Light_Machinegun = tungstenbar,\n");
            generateData.append("Normal_Revolver = tungstenbar,\n" );
            generateData.append("SeedGunMega = 1,\n" );
            generateData.append("SeedGunShotgun = 1,\n" );
            generateData.append("Flamethrower = 1,\n" );

            generateData.append("bloodplatemask = 1,\n");
            generateData.append("royalhive = 2,\n");
            generateData.append("wormbucket = 1,\n");

            generateData.append("goblinsword = ironbar,\n");
            generateData.append("fishianspear = myceliumbar,\n");
            generateData.append("bearhead = 1,\n");
            generateData.append("polarhead = 1,\n");
            generateData.append("enchantedbrainonastick = 2,\n");
            generateData.append("explosivesnowball = dynamitestick,\n");
            generateData.append("sunflowerstaff = 1,\n");
            generateData.append("iceblossomstaff = 1,\n");
            generateData.append("firemonestaff = 1,\n");
            generateData.append("runebonestaff = 1,\n");
            generateData.append("caveglowstaff = tungstenbar,\n");
            generateData.append("magictools = anylog,\n");

            //Shadow Horror
            generateData.append("shadowhorrorhood = 2,\n");
            generateData.append("shadowhorrormantle = 2,\n");
            generateData.append("shadowhorrorboots = 2,\n");

            // Spider armor
            generateData.append("spiderbridehelmet = 1,\n");
            generateData.append("spiderbridechest = 1,\n");
            generateData.append("spiderbrideboots = 1,\n");

            generateData.append("summonplaguemask = 2,\n");
            generateData.append("summonplaguerobe = 2,\n");
            generateData.append("summonplagueboots = 2,\n");
            generateData.append("unstablegelsword = 1,\n");
            generateData.append("unstablegelsaber = unstablegel,\n");

            generateData.append("voidhammer = 2,\n");

            generateData.append("woodenrod = 1,\n");
            generateData.append("copperdagger = copperbar,\n");
            generateData.append("irondagger = ironbar,\n");
            generateData.append("golddagger = goldbar,\n");

            generateData.append("broom = voidshard,\n");
            generateData.append("magicalbroom = 2,\n");

            generateData.append("swampmask = 1,\n");
            generateData.append("swamphood = 1,\n");
            generateData.append("swampchestplate = 2,\n");
            generateData.append("swampboots = 1,\n");
            generateData.append("magicalsuit = 1,\n");
            generateData.append("magicalboots = 1,\n");
            generateData.append("pinkwitchhat = stardust,\n");

            generateData.append("unstablegelgreatbow = 1,\n");
            generateData.append("unstablegelveline = 1,\n");
            generateData.append("adeptsbook = stardust,\n");
            generateData.append("frozensling = 1,\n");
            generateData.append("firesling = 1,\n");
            generateData.append("goldenwand = 1,\n");
            generateData.append("healingstaff = 1,\n");
            generateData.append("magicalvial = 1,\n");

            generateData.append("soulmetalsword = 1,\n");
            generateData.append("soulmetalbow = 1,\n");
            generateData.append("soulmetalspear = 1,\n");
            generateData.append("soulmetalrevolver = 2,\n");
            generateData.append("bookofsouls = 2,\n");
            generateData.append("soulstatue = 1,\n");
            generateData.append("soulscythe = soulmetalbar,\n");

            generateData.append("ironsoulglaivevn = 1,\n");
            generateData.append("theblowingwindvn = 1,\n");
            generateData.append("galevn = 1,\n");
            generateData.append("hurricanevn = cloudsvn,\n");
            generateData.append("stormbringervn = 2,\n");
            generateData.append("lmgvn = 1,\n");
            generateData.append("arainydayvn = 3,\n");
            generateData.append("codblastervn = 1,\n");
            generateData.append("necromancersrequiemvn = 3,\n");
            generateData.append("queenspiderstaffvn = 1,\n");
            generateData.append("doomedbowvn = 2,\n");
            generateData.append("saplingswordvn = anylog,\n");
            generateData.append("bigbrainonastickvn = anylog,\n");

            generateData.append("woodenhelmetvn = anylog,\n");
            generateData.append("woodenchestplatevn = anylog,\n");
            generateData.append("woodenbootsvn = anylog,\n");
            generateData.append("ancientjunglehelmetvn = 2,\n");
            generateData.append("ancientjunglechestplatevn = 2,\n");
            generateData.append("ancientjunglebootsvn = 2,\n");
            generateData.append("windhatvn = 1,\n");
            generateData.append("windchestplatevn = 1,\n");
            generateData.append("windbootsvn = 1,\n");
            generateData.append("meathatvn = leather,\n");
            generateData.append("meatrobevn = leather,\n");
            generateData.append("meatbootsvn = leather,\n");
            generateData.append("stonehelmetvn = ironbar,\n");
            generateData.append("stonechestplatevn = ironbar,\n");
            generateData.append("stonebootsvn = ironbar,\n");
            generateData.append("chilledbloodplatehoodvn = frostshard,\n");
            generateData.append("chilledbloodplatehelmetvn = frostshard,\n");
            generateData.append("chilledbloodplatehatvn = frostshard,\n");
            generateData.append("chilledbloodplatechestplatevn = frostshard,\n");
            generateData.append("chilledbloodplatebootsvn = frostshard,\n");

            generateData.close();
        } catch (IOException e) {
            System.out.println("Error generating recipe file.");
            e.printStackTrace();
        }
    }

    /*
        Generate a chance list in case it doesn't exist
     */

    private static void generateNewChanceFile() {

        // Resolves to the same chance_list.cfg as the chanceFile field.
        File listFile = new File(getModSavesPath().getPath() + "/chance_list.cfg");

        try {
            FileWriter generateData = new FileWriter(listFile);

            // Values are fractions read with Float.valueOf in checkChanceFile, so '0.75' becomes
            // 0.75f. Keys are matched there case-sensitively with ' = ' appended, so
            // 'Flamethrower' only matches an item whose string ID has exactly that case.
            generateData.append("spiderclaw = 0.75,\n");
            // Called on the already open stream, write adds this line after the previous one
            // rather than starting the file over.
            generateData.write("deathripper = 0.55,\n");
            generateData.append("shardcannon = 0.45,\n");
            generateData.append("snowlauncher = 0.55,\n");
            generateData.append("venomshower = 0.25,\n");
            generateData.append("sparkler = 0.35,\n");
            generateData.append("genielamp = 0.23,\n");
            generateData.append("emeraldwand = 0.55,\n");
            generateData.append("Flamethrower = 0.85,\n");
            generateData.append("Light_Machinegun = 0.48,\n");
            generateData.append("Normal_Revolver = 0.55,\n");
            generateData.append("flamer = 0.75,\n");
            generateData.append("stormbringervn = 0.55,\n");
            generateData.append("hurricanevn = 0.35,\n");
            generateData.append("lmgvn = 0.45,\n");
            generateData.append("arainydayvn = 0.7,\n");

            generateData.close();
        } catch (IOException e) {
            System.out.println("Error generating chance file.");
            e.printStackTrace();
        }
    }

    /*
        Generate a item list in case it doesn't exist
     */

    private static void generateNewItemFile() {

        // Resolves to the same item_list.cfg as the itemFile field.
        File listFile = new File(getModSavesPath().getPath() + "/item_list.cfg");

        try {
            FileWriter generateData = new FileWriter(listFile);

            // Values must stay whole numbers, because checkItemFile parses them with
            // Integer.valueOf. As in the chance list, a key is found case-sensitively, so
            // 'GGPickaxe' needs a string ID with that exact case.
            generateData.write("ravenlordsheaddress = 550,\n");
            generateData.append("ravenlordschestplate = 550,\n");
            generateData.append("ravenlordsboots = 550,\n");

            generateData.append("dawnhelmet = 500,\n");
            generateData.append("dawnchestplate = 500,\n");
            generateData.append("dawnboots = 500,\n");

            generateData.append("duskhelmet = 500,\n");
            generateData.append("duskchestplate = 500,\n");
            generateData.append("duskboots = 500,\n");

            generateData.append("arcanichelmet = 500,\n");
            generateData.append("arcanicchestplate = 500,\n");
            generateData.append("arcanicboots = 500,\n");

            generateData.append("ninjahood = 350,\n");
            generateData.append("ninjarobe = 350,\n");
            generateData.append("ninjashoes = 350,\n");

            generateData.append("witchhat = 250,\n");
            generateData.append("witchrobe = 250,\n");
            generateData.append("witchshoes = 250,\n");

            generateData.append("cheattool = 9999,\n");
            generateData.append("multitool = 400,\n");

            generateData.append("chefsspecial = 444,\n");
            generateData.append("anchorandchain = 400,\n");
            generateData.append("boxingglovegun = 220,\n");
            generateData.append("brutesbattleaxe = 200,\n");
            generateData.append("butcherscleaver = 300,\n");
            generateData.append("cutlass = 250,\n");
            generateData.append("heavyhammer = 230,\n");
            generateData.append("katana = 250,\n");
            generateData.append("lightninghammer = 250,\n");
            generateData.append("necroticgreatsword = 386,\n");
            generateData.append("nunchucks = 200,\n");
            generateData.append("ravenbeakspear = 500,\n");
            generateData.append("ravenwinggreatsword = 500,\n");
            generateData.append("razorbladeboomerang = 280,\n");
            generateData.append("rollingpin = 300,\n");
            generateData.append("spiderclaw = 267,\n");
            generateData.append("vulturestalon = 283,\n");

            generateData.append("mlg1 = 9999,\n");
            generateData.append("mlg2 = 9999,\n");

            generateData.append("hook = 240,\n");
            generateData.append("copperpitchfork = 180,\n");
            generateData.append("machinegun = 200,\n");
            generateData.append("webbedgun = 230,\n");
            generateData.append("seedgun = 300,\n");
            generateData.append("snowlauncher = 500,\n");
            generateData.append("theravensnest = 500,\n");

            generateData.append("shotgun = 150,\n");
            generateData.append("handgun = 130,\n");
            generateData.append("handcannon = 150,\n");
            generateData.append("captorsshortbow = 240,\n");
            generateData.append("flintlock = 310,\n");
            generateData.append("necroticbow = 280,\n");

            generateData.append("voidstaff = 200,\n");
            generateData.append("voidmissile = 200,\n");
            generateData.append("swamptome = 250,\n");
            generateData.append("genielamp = 260,\n");
            generateData.append("runeboundscepter = 220,\n");

            generateData.append("brainonastick = 160,\n");
            generateData.append("frostpiercer = 170,\n");
            generateData.append("magicbranch = 150,\n");

            generateData.append("sentientsword = 140,\n");
            generateData.append("slimecanister = 210,\n");
            generateData.append("stabbybush = 210,\n");
            generateData.append("vulturestaff = 200,\n");

            generateData.append("GGPickaxe = 9999,\n");
            generateData.append("GGAxe = 9999,\n");
            generateData.append("GGShovel = 9999,\n");
            generateData.append("GGTool = 9999,\n");

            generateData.append("GGSword = 9999,\n");
            generateData.append("GGBow = 9999,\n");
            generateData.append("GGGun = 9999,\n");
            generateData.append("GGFolio = 9999,\n");
            generateData.append("GGSummon = 9999,\n");
            generateData.append("GGProtectivePendant = 9999,\n");

            generateData.append("boomstick = 160,\n");
            generateData.append("Light_Machinegun = 260,\n");
            generateData.append("Flamethrower = 300,\n" );
            generateData.append("ProduceCannonMega = 400,\n" );
            generateData.append("SeedGunMega = 420,\n" );

            generateData.append("royalhive = 160,\n");
            generateData.append("wormbucket = 211,\n");

            generateData.append("goblinsword = 170,\n");
            generateData.append("bearhead = 210,\n");
            generateData.append("polarhead = 190,\n");
            generateData.append("explosivesnowball = 160,\n");
            generateData.append("sunflowerstaff = 130,\n");
            generateData.append("iceblossomstaff = 130,\n");
            generateData.append("firemonestaff = 130,\n");
            generateData.append("vampirecoffin = 430,\n");
            generateData.append("magiccastlecandelabra = 420,\n");
            generateData.append("magicdungeoncandelabra = 240,\n");
            generateData.append("magictools = 100,\n");

            generateData.append("bookmushroom = 160,\n");
            generateData.append("bookbee = 100,\n");
            generateData.append("bookmagma = 160,\n");
            generateData.append("bookfrozen = 210,\n");

            generateData.append("blowgun = 111,\n");

            generateData.append("adeptsbook = 298,\n");
            generateData.append("firesling = 160,\n");
            generateData.append("frozensling = 180,\n");
            generateData.append("soulscythe = 500,\n");

            generateData.append("theblowingwindvn = 270,\n");
            generateData.append("codblastervn = 300,\n");
            generateData.append("queenspiderstaffvn = 199,\n");
            generateData.append("unholytomevn = 430,\n");
            generateData.append("bigbrainonastickvn = 200,\n");
            generateData.append("verdantstaffvn = 180,\n");
            generateData.append("stonehelmetvn = 200,\n");
            generateData.append("stonechestplatevn = 200,\n");
            generateData.append("stonebootsvn = 200,\n");
            generateData.append("chilledbloodplatehoodvn = 222,\n");
            generateData.append("chilledbloodplatehelmetvn = 222,\n");
            generateData.append("chilledbloodplatehatvn = 222,\n");
            generateData.append("chilledbloodplatechestplatevn = 222,\n");
            generateData.append("chilledbloodplatebootsvn = 222,\n");

            generateData.close();
        } catch (IOException e) {
            System.out.println("Error generating items file.");
            e.printStackTrace();
        }
    }


    /*
        Scan methods to check if a item exists in a list
        if not, just return a default value.
     */
    public static int checkMatFile(Item item, InventoryItem inventoryItem) {

        // Returns the material-list value of the material that repairs this item, or -1 when none
        // is found or a file can't be read. Calling both getters first makes sure both lists
        // exist, or have just been generated, before any reading.
        File listFile = getMaterialFile();
        File recipeFile = getRecipeFile();

        // -1 is the not-found result, and it is returned unchanged when no material line satisfies
        // the matching branch.
        int value = -1;
        // The slot stays 0 when the item has no recipe-list entry, so such an item falls back to
        // its first recipe's first ingredient, ingredients[0].
        int slot = 0;

        try {
            // Each file is read whole into an array and its reader closed before any scanning, so
            // breaking out of a loop early leaves no stream open.
            BufferedReader reader = new BufferedReader(new FileReader(listFile));
            Object[] array = reader.lines().toArray();
            reader.close();
            Iterator<Object> durLines = Arrays.stream(array).iterator();

            BufferedReader readerR = new BufferedReader(new FileReader(recipeFile));
            Object[] arrayR = readerR.lines().toArray();
            readerR.close();
            Iterator<Object> recLines = Arrays.stream(arrayR).iterator();

            // Find the ingredient slot for this item; a non-numeric entry means a named repair material
            while (recLines.hasNext()) {
                String content = (String) recLines.next();
                // Assumes exactly one space before '='. A blank line or a line without '=' names no
                // item and is passed over.
                if (!content.contains("=")) {
                    continue;
                }
                String checkStr = content.substring(0, content.indexOf("=") - 1);
                if (item.getStringID().equalsIgnoreCase(checkStr)) {
                    // For 'reinforcedkatana = 1,' the value runs from two characters past '=' up
                    // to the comma, giving '1', so slot 1 picks the second ingredient. For 'katana
                    // = goldbar,' Integer.valueOf throws, and the slot becomes -1.
                    content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                    try {
                        slot = Integer.valueOf(content);
                    } catch (NumberFormatException e) {
                        slot = -1;
                    }
                    // Only the first matching recipe line counts; a later duplicate key is never
                    // read.
                    break;
                }
            }

            // Material lines are scanned in file order, and the scan stops at the first line that
            // satisfies the branch below, so a later line for the same material is never reached.
            while (durLines.hasNext()) {
                String content = (String) durLines.next();

                // The stored repair name is used when the item has no crafting recipe, or when the
                // recipe list names a material instead of a slot. With slot -1, the material named
                // in the recipe list is not looked up here; the name must already be in the item's
                // gnd data under durabilityRepair.
                if (Recipes.getRecipesFromResult(item.getID()).isEmpty() || slot < 0) {
                    // In this branch, a null inventoryItem makes no line match, so the result
                    // stays -1.
                    if (inventoryItem != null){
                        if (inventoryItem.getGndData().hasKey("durabilityRepair")) {
                            // The stored name must be a registered item ID; otherwise no line is
                            // checked against it and the result stays -1.
                            if (ItemRegistry.itemExists(inventoryItem.getGndData().getString("durabilityRepair"))) {
                                // contains finds the name anywhere in the line, so the first line
                                // holding it wins. A stored 'quartz' therefore matches 'quartz =
                                // 270,', which comes before 'lifequartz = 310,' in the default
                                // list.
                                if (content.contains(inventoryItem.getGndData().getString("durabilityRepair"))) {
                                    // For 'ironbar = 150,' the text between '= ' and ',' is '150',
                                    // so value becomes 150.
                                    content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                                    value = Integer.valueOf(content);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // This branch reads inventoryItem.item and its gnd data without a null check,
                    // so when the item has a recipe and a non-negative slot, the caller must pass
                    // a non-null inventoryItem. Only the first recipe returned for the result is
                    // consulted.
                    if (Recipes.getRecipesFromResult(inventoryItem.item.getID()).get(0).ingredients.length < 1) {

                        // A recipe with no ingredients gives the slot nothing to index, so the
                        // stored durabilityRepair name is matched instead, without the registry
                        // check the other branch makes.
                        if (content.contains(inventoryItem.getGndData().getString("durabilityRepair"))) {
                            content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                            value = Integer.valueOf(content);
                            break;
                        }

                    } else if (content.contains(Recipes.getRecipesFromResult(item.getID()).get(0).ingredients[slot].ingredientStringID)) {

                        // The slot must be less than the first recipe's ingredient count. The
                        // ingredient's string ID is found by substring, so an 'anylog' ingredient
                        // matches 'anylog = 80,' and yields 80.
                        content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                        value = Integer.valueOf(content);
                        break;
                    }
                }

            }
        } catch (IOException e) {
            // Both files are read into memory before any matching starts, so a failure reported
            // here leaves value at -1.
            System.out.println("Error reading material.");
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the recipe-list entry as an ingredient index: the number itself for a numeric entry,
     * -1 when the entry is a material name, and 0 when the item has no entry or the file can't be
     * read. A missing entry therefore looks the same as an explicit 0.
     */
    public static int checkRecipeFile(Item item) {
        File listFile = getRecipeFile();
        int value = 0;

        // The try-with-resources closes the reader both when the loop breaks early and when a read
        // fails.
        try (BufferedReader reader = new BufferedReader(new FileReader(listFile))) {
            Iterator<String> lines = reader.lines().iterator();

            while (lines.hasNext()) {
                String content = lines.next();

                if (!content.contains("=")) {
                    continue;
                }
                String checkStr = content.substring(0, content.indexOf("=") - 1);
                if (item.getStringID().equalsIgnoreCase(checkStr)) {
                    content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                    try {
                        // 'slimeglaive = 2,' returns 2, while 'cutlass = ironbar,' fails to parse
                        // and returns -1.
                        value = Integer.valueOf(content);
                    } catch (NumberFormatException e) {
                        value = -1;
                    }
                    break;
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading recipe.");
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses the same case-insensitive key match as checkRecipeFile but returns the value text
     * unparsed, for example 'ironbar' for cutlass or '1' for reinforcedkatana. An absent item or a
     * read error gives the empty string.
     */
    public static String checkRecipeStringFile(Item item) {
        File listFile = getRecipeFile();
        String value = "";

        try (BufferedReader reader = new BufferedReader(new FileReader(listFile))) {
            Iterator<String> lines = reader.lines().iterator();

            while (lines.hasNext()) {
                String content = lines.next();

                if (!content.contains("=")) {
                    continue;
                }
                String checkStr = content.substring(0, content.indexOf("=") - 1);
                if (item.getStringID().equalsIgnoreCase(checkStr)) {
                    content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                    value = content;
                    break;
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading recipe.");
            e.printStackTrace();
        }
        return value;
    }

    public static float checkChanceFile(Item item) {

        // Returns the chance-list fraction for the item, or 0 when the item has no line or the
        // file can't be read.
        File listFile = getChanceFile();
        float value = 0f;

        try (BufferedReader reader = new BufferedReader(new FileReader(listFile))) {
            Iterator<String> lines = reader.lines().iterator();

            while (lines.hasNext()) {
                String content = lines.next();

                // Unlike the recipe lookups, this match is case-sensitive and by substring: the
                // line only has to contain the ID followed by ' = '. So a key that ends with the
                // ID also matches, and the first such line in file order wins.
                if (content.contains(item.getStringID() + " = ")) {
                    content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                    // 'spiderclaw = 0.75,' gives 0.75f; the value must be a plain decimal that
                    // Float.valueOf accepts.
                    value = Float.valueOf(content);
                    break;
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading chance.");
            e.printStackTrace();
        }
        return value;
    }

    public static int checkItemFile(Item item) {

        // Returns the item-list integer for the item, or 0 when the item has no line or the file
        // can't be read; the 0 default can't be told apart from a listed 0.
        File listFile = getItemFile();
        int value = 0;

        try (BufferedReader reader = new BufferedReader(new FileReader(listFile))) {
            Iterator<String> lines = reader.lines().iterator();

            while (lines.hasNext()) {
                String content = lines.next();

                // For the string ID 'spiderclaw' the search text is 'spiderclaw = ', which is
                // found in 'spiderclaw = 267,' and gives 267. An ID that is the tail of another
                // key, such as 'staff' against 'voidstaff = 200,', would match that line too.
                if (content.contains(item.getStringID() + " = ")) {
                    content = content.substring(content.indexOf("=") + 2, content.indexOf(","));
                    value = Integer.valueOf(content);
                    break;
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading item.");
            e.printStackTrace();
        }
        return value;
    }
}
