/*
 * Checks how durability data stored in an item's GND map shows up on screen: the tooltip line of
 * tools, armor and fishing rods, the worn bar drawn over the icon, the resync of max durability
 * and repair material when upgradeLevel changes, and whether two tools stack. The setup loads the
 * test game, registers four items and appends list entries for the axe only, so the upgrade tests
 * have a known base of 300 with iron bar repair. Helpers build items with hand-set durability,
 * collect tooltips by item kind and capture drawn textures through the static
 * TextureDrawOptions.drawn list. All tests share the static LEVEL and player.
 */
package durability;

import static durability.TestGame.gameItem;
import static durability.TestGame.modFile;
import static java.nio.file.StandardOpenOption.APPEND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import necesse.engine.GlobalData;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.engine.util.GameBlackboard;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.drawOptions.texture.TextureDrawOptions;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;
import necesse.inventory.item.armorItem.ArmorItem;
import necesse.inventory.item.placeableItem.fishingRodItem.FishingRodItem;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.level.maps.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Durability in tooltips and icon bars, resync after upgrades, and tool stacking. */
class DisplayTest {
    static final Level LEVEL = new Level(true);
    static PlayerMob player;
    static ToolItem sword;
    static ArmorItem plate;
    static FishingRodItem rod;
    /**
     * Only the axe gets entries in item_list and recipe_list below, so it alone has a listed base
     * max of 300 and an ironbar repair material.
     */
    static ToolItem axe;

    @BeforeAll
    static void load() throws Exception {
        TestGame.load("1.0");
        player = TestGame.player(LEVEL, 2, 3);
        sword = gameItem("dtsword", new ToolItem(), "equipment", "tools", "swords");
        plate = gameItem("dtplate", new ArmorItem(), "equipment", "armor", "chestarmor");
        rod = gameItem("dtrod", new FishingRodItem(), "equipment", "tools", "fishingrods");
        axe = gameItem("dtaxe", new ToolItem(), "equipment", "tools", "axes");
        // Appended after the mod has loaded; the resync tests below still expect these values, so
        // the lists are read when values are computed rather than only at load.
        Files.writeString(modFile("item_list.cfg"), "dtaxe = 300,\n", APPEND);
        Files.writeString(modFile("recipe_list.cfg"), "dtaxe = ironbar,\n", APPEND);
    }

    /**
     * Sets both keys directly, so a test fixes the exact ratio without any computation; for
     * example (75, 150) is 50%.
     */
    static InventoryItem item(Item type, int durability, int max) {
        InventoryItem item = new InventoryItem(type);
        item.getGndData().setInt("durability", durability).setInt("durabilityMax", max);
        return item;
    }

    /**
     * Tools and armor give the durability line in their post-enchantment tooltips; any other item
     * is cast to FishingRodItem, so passing another type throws ClassCastException.
     */
    static List<String> tooltips(InventoryItem item) {
        GameBlackboard blackboard = new GameBlackboard();
        if (item.item instanceof ToolItem tool) {
            return tool.getPostEnchantmentTooltips(item, player, blackboard);
        }
        if (item.item instanceof ArmorItem armor) {
            return armor.getPostEnchantmentTooltips(item, player, blackboard);
        }
        return ((FishingRodItem) item.item).getTooltips(item, player, blackboard);
    }

    /** Draws the item's icon at (5, 7), 48 wide, and gives what was drawn. */
    static List<TextureDrawOptions> draw(InventoryItem item) {
        // The drawn list is static and collects across calls; clearing it keeps textures from
        // earlier draws out of this result.
        TextureDrawOptions.drawn.clear();
        item.item.drawIcon(item, player, 5, 7, 48, Color.WHITE);
        // Copied so the result is not emptied by the next draw's clear.
        return new ArrayList<>(TextureDrawOptions.drawn);
    }

    /** The one bar drawn, checked to be at the icon's place and size, or null. */
    static String barOf(InventoryItem item) {
        List<TextureDrawOptions> drawn = draw(item);
        // At most one texture may appear: the bar, or nothing when there is no bar.
        assertTrue(drawn.size() <= 1);
        drawn.forEach(bar -> assertEquals(List.of(5, 7, 48, 48), List.of(bar.x, bar.y, bar.width, bar.height)));
        return drawn.isEmpty() ? null : drawn.get(0).texture.path;
    }

    static boolean stacks(InventoryItem me, InventoryItem them) {
        // Always asks the sword type with the "add" purpose, whatever the items' own types are.
        return sword.isSameGNDData(LEVEL, me, them, "add");
    }

    @Test
    void toolArmorAndRodTooltipsShowDurabilityPercentOnlyWhenTheyHaveIt() {
        for (Item type : List.of(sword, plate, rod)) {
            // 75 of 150 gives 50.0%; an item with no durability keys gets no line at all. The
            // type's string ID labels a failure.
            assertEquals(List.of("Durability: 50.0%"), tooltips(item(type, 75, 150)), type.getStringID());
            assertEquals(List.of(), tooltips(new InventoryItem(type)), type.getStringID());
        }
    }

    @Test
    void devModeAddsRawCurrentAndMaxLine() {
        // Dev mode is global state, so finally turns it off even when an assertion fails, keeping
        // other tests at a single tooltip line.
        GlobalData.setDevMode(true);
        try {
            for (Item type : List.of(sword, plate, rod)) {
                // 90 of 120 is 75.0%; dev mode adds a second line with the raw current and max
                // values.
                assertEquals(List.of("Durability: 75.0%", "Durability: 90 | 120%"), tooltips(item(type, 90, 120)));
            }
        } finally {
            GlobalData.setDevMode(false);
        }
    }

    @Test
    void percentKeepsOneDecimalRoundedDownAndShowsAtLeastOne() {
        // 2/3 = 66.66 is cut to 66.6 and 1999/2000 = 99.95 to 99.9, never rounded up; 1/1000 stays
        // 0.1, while 1/2000 = 0.05 and 0/150 both cut to 0.0 and are shown as 1.0.
        assertEquals(List.of("Durability: 66.6%"), tooltips(item(sword, 2, 3)));
        assertEquals(List.of("Durability: 99.9%"), tooltips(item(sword, 1999, 2000)));
        assertEquals(List.of("Durability: 0.1%"), tooltips(item(sword, 1, 1000)));
        assertEquals(List.of("Durability: 1.0%"), tooltips(item(sword, 1, 2000)));
        assertEquals(List.of("Durability: 1.0%"), tooltips(item(sword, 0, 150)));
    }

    @Test
    void wornIconGetsBarOfItsStepAtIconPlaceAndSizeItemWithoutDurabilityNone() {
        // 75 of 150 is 50%, giving bar_50; an item without durability draws no bar.
        assertEquals("misc/bar_50", barOf(item(sword, 75, 150)));
        assertNull(barOf(new InventoryItem(sword)));
    }

    @Test
    void barStepIsPercentRoundedDownUpToItsTenLowestAtZeroNoneAtExactlyFull() {
        for (int percent = 0; percent <= 101; percent++) {
            // Expected step is the percent raised to the next ten and held within 10..100: 0 and 1
            // give 10, 11 gives 20, 99 gives 100, and 101, above max, still draws bar_100; exactly
            // 100 draws nothing.
            int step = Math.min(100, Math.max(10, (percent + 9) / 10 * 10));
            assertEquals(percent == 100 ? null : "misc/bar_" + step, barOf(item(sword, percent, 100)), "percent " + percent);
        }
        // 909/1000 is cut to 90 percent before stepping, so it draws bar_90 rather than the
        // bar_100 that 91 would give.
        assertEquals("misc/bar_90", barOf(item(sword, 909, 1000)));
    }

    @Test
    void upgradedIconRecomputesMaxAndRepairForNewLevel() {
        // The recorded durabilityLevel 0 differs from upgradeLevel 100, so drawing the icon
        // triggers a resync.
        InventoryItem item = item(axe, 200, 300);
        item.getGndData().setInt("durabilityLevel", 0).setInt("upgradeLevel", 100).setString("durabilityRepair", "stale");
        draw(item);
        GNDItemMap data = item.getGndData();
        // Max rises to 500, the level-100 floor also seen in DurabilityValuesTest, while current
        // durability 200 is kept.
        assertEquals(List.of(200, 500), List.of(data.getInt("durability"), data.getInt("durabilityMax")));
        assertEquals(100, data.getInt("durabilityLevel"));
        // The stale repair material is replaced by the recipe_list entry.
        assertEquals("ironbar", data.getString("durabilityRepair"));
    }

    @Test
    void resyncRunsOnFirstSightOfUpgradeLevelOrItsChangeOnly() {
        // With no durabilityLevel key, upgradeLevel 0 counts as first sight: the made-up max 123
        // becomes the listed 300 and the level is recorded.
        InventoryItem first = item(axe, 100, 123);
        first.getGndData().setInt("upgradeLevel", 0);
        draw(first);
        assertEquals(300, first.getGndData().getInt("durabilityMax"));
        assertEquals("ironbar", first.getGndData().getString("durabilityRepair"));
        assertTrue(first.getGndData().hasKey("durabilityLevel"));

        // Same recorded and current level means no resync; an item without upgradeLevel is left
        // alone and gets no durabilityLevel key, so both keep 123.
        InventoryItem same = item(axe, 100, 123);
        same.getGndData().setInt("durabilityLevel", 100).setInt("upgradeLevel", 100);
        InventoryItem plain = item(axe, 100, 123);
        draw(same);
        draw(plain);
        assertEquals(123, same.getGndData().getInt("durabilityMax"));
        assertEquals(123, plain.getGndData().getInt("durabilityMax"));
        assertFalse(plain.getGndData().hasKey("durabilityLevel"));
    }

    @Test
    void lowerMaxAfterLevelChangeClampsDurability() {
        // Going from recorded level 200 back to 0 drops max to the base 300, and current
        // durability 540 is lowered to that max.
        InventoryItem item = item(axe, 540, 550);
        item.getGndData().setInt("durabilityLevel", 200).setInt("upgradeLevel", 0);
        draw(item);
        assertEquals(List.of(300, 300), List.of(item.getGndData().getInt("durability"), item.getGndData().getInt("durabilityMax")));
    }

    @Test
    void toolsStackWithEqualDurabilityOrWithoutItByEnchantment() {
        // With durability data, equal current values stack and 40 against 39 does not.
        assertTrue(stacks(item(sword, 40, 150), item(sword, 40, 150)));
        assertFalse(stacks(item(sword, 40, 150), item(sword, 39, 150)));
        InventoryItem enchanted = new InventoryItem(sword);
        enchanted.getGndData().setString("enchantment", "sharp");
        // Without durability data, stacking follows the enchantment key alone.
        assertTrue(stacks(new InventoryItem(sword), new InventoryItem(sword)));
        assertFalse(stacks(new InventoryItem(sword), enchanted));
    }

    @Test
    void withDurabilityEnchantmentAndUpgradeMustMatchAndMissingSideReadsZero() {
        InventoryItem enchanted = item(sword, 40, 150);
        enchanted.getGndData().setString("enchantment", "sharp");
        InventoryItem upgraded = item(sword, 40, 150);
        upgraded.getGndData().setInt("upgradeLevel", 100);
        // With durability data, a differing enchantment or upgradeLevel also blocks stacking.
        assertFalse(stacks(item(sword, 40, 150), enchanted));
        assertFalse(stacks(item(sword, 40, 150), upgraded));
        // A side without durability data reads as 0, so it stacks only with an item at 0, in
        // either order.
        assertFalse(stacks(item(sword, 5, 150), new InventoryItem(sword)));
        assertFalse(stacks(new InventoryItem(sword), item(sword, 5, 150)));
        assertTrue(stacks(item(sword, 0, 150), new InventoryItem(sword)));
    }
}
