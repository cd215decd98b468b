/*
 * Checks the values a first melee hit writes into an item's GND data: durabilityMax, durability
 * one below it, durabilityRepair, durabilityLevel and an optional chance. Each test registers
 * swords in the melee weapons category, holds one, hits a new Mob once and reads the data back.
 * The values come from the list files written at load, the item's recipe and its upgradeLevel.
 * Some tests append to or rewrite a list mid-test, and the next hit picks up the change, so lists
 * are read per computation.
 */
package durability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.engine.registries.RecipeTechRegistry;
import necesse.entity.levelEvent.mobAbilityLevelEvent.ToolItemMobAbilityEvent;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.matItem.MatItem;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.inventory.recipe.Ingredient;
import necesse.inventory.recipe.Recipe;
import necesse.inventory.recipe.Recipes;
import necesse.level.maps.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The values a first melee hit gives an item from the four lists and its upgrade level. */
class DurabilityValuesTest {
    static final Level level = new Level(true);
    static PlayerMob player;

    @BeforeAll
    static void load() throws Exception {
        TestGame.load("1.0");
        player = TestGame.player(level, 5, 5);
        // Registered so that recipe ingredients and repair entries name existing items.
        for (String material : new String[] {"ironbar", "copperbar", "goldbar", "wormcarapace"}) {
            TestGame.gameItem(material, new MatItem(100));
        }
    }

    static ToolItem sword(String id, Ingredient... recipe) {
        ToolItem sword = TestGame.gameItem(id, new ToolItem(), "equipment", "weapons", "meleeweapons");
        // A recipe is registered only when ingredients are given; with none the item has no
        // recipe, which drives the fallback cases.
        if (recipe.length > 0) {
            Recipes.registerModRecipe(new Recipe(id, RecipeTechRegistry.NONE, recipe));
        }
        return sword;
    }

    /** The item's data after the player's first hit with it, at the given upgradeLevel data. */
    static GNDItemMap firstHit(ToolItem sword, int upgradeLevel) {
        InventoryItem held = TestGame.hold(player, sword);
        // Zero leaves the upgradeLevel key absent, the unupgraded case.
        if (upgradeLevel > 0) {
            held.getGndData().setInt("upgradeLevel", upgradeLevel);
        }
        // One hit both assigns the values and costs one point of durability.
        sword.hitMob(held, new ToolItemMobAbilityEvent(player), level, new Mob(), player);
        return held.getGndData();
    }

    static void assertValues(int max, String repair, GNDItemMap data) {
        assertEquals(max, data.getInt("durabilityMax"));
        // The first hit costs exactly one point, so current is always max - 1 here.
        assertEquals(max - 1, data.getInt("durability"));
        assertEquals(repair, data.getString("durabilityRepair"));
    }

    @Test
    void listsGiveMaxAndRepairItem() {
        // katana: item_list 250 wins over its recipe_list material goldbar (170)
        assertValues(250, "goldbar", firstHit(sword("katana"), 0));
        // recipe_list slot 1 picks the second ingredient of the recipe
        assertValues(340, "wormcarapace", firstHit(sword("carapacedagger",
                new Ingredient("ironbar", 2), new Ingredient("wormcarapace", 5)), 0));
        // a named material wins over the recipe's ingredient
        assertValues(120, "copperbar", firstHit(sword("copperdagger", new Ingredient("ironbar", 2)), 0));
        // not in recipe_list: the first ingredient
        assertValues(170, "goldbar", firstHit(sword("unlistedgoldblade", new Ingredient("goldbar", 3)), 0));
        // in no list and no recipe: the repair kit, 150
        GNDItemMap plain = firstHit(sword("unlistedblade"), 0);
        // With no list entry and no recipe, the fallback is max 150 repaired by repairKit, and no
        // chance key is written.
        assertValues(150, "repairKit", plain);
        assertFalse(plain.hasKey("chance"));
    }

    @Test
    void upgradedItemsGetFloors() {
        // Level 100 lifts the max to 500 and level 300 to 600; cheattool at level 300 keeps 9999,
        // so a floor only raises a smaller max.
        assertEquals(500, firstHit(sword("cutlass"), 100).getInt("durabilityMax"));
        assertEquals(600, firstHit(sword("heavyhammer"), 300).getInt("durabilityMax"));
        assertEquals(9999, firstHit(sword("cheattool"), 300).getInt("durabilityMax"));
        // An unlisted item at level 250 gets 550, loses one point to the hit and records its level
        // as durabilityLevel.
        GNDItemMap unlisted = firstHit(sword("unlistedupgradedblade"), 250);
        assertEquals(550, unlisted.getInt("durabilityMax"));
        assertEquals(549, unlisted.getInt("durability"));
        assertEquals(250, unlisted.getInt("durabilityLevel"));
    }

    @Test
    void chanceOnlyWhenListedAndNotZero() throws Exception {
        // A listed chance of 0.0, to show it is treated like no entry.
        Files.writeString(TestGame.modFile("chance_list.cfg"), "zerochanceblade = 0.0,\n", StandardOpenOption.APPEND);
        // spiderclaw's max 267 and chance 0.75 come from the default lists.
        GNDItemMap listed = firstHit(sword("spiderclaw"), 0);
        assertEquals(267, listed.getInt("durabilityMax"));
        assertEquals(0.75f, listed.getFloat("chance"));
        GNDItemMap zero = firstHit(sword("zerochanceblade"), 0);
        // No chance key is written, and the hit still costs one point of the default 150.
        assertFalse(zero.hasKey("chance"));
        assertEquals(149, zero.getInt("durability"));
    }

    @Test
    void editedListGivesTheNextItemNewValues() throws Exception {
        ToolItem sword = sword("editedblade");
        // Appended after the sword is registered; the next hit reads the new entry.
        Files.writeString(TestGame.modFile("item_list.cfg"), "editedblade = 321,\n", StandardOpenOption.APPEND);
        assertEquals(321, firstHit(sword, 0).getInt("durabilityMax"));
        String items = Files.readString(TestGame.modFile("item_list.cfg"));
        // Rewriting the value in place changes the next hit's result, so the list is reread rather
        // than cached.
        Files.writeString(TestGame.modFile("item_list.cfg"), items.replace("editedblade = 321,", "editedblade = 123,"));
        assertEquals(123, firstHit(sword, 0).getInt("durabilityMax"));
        // A blank line or a line without '=' in a list is passed over.
        Files.writeString(TestGame.modFile("recipe_list.cfg"), "\nnotes\n", StandardOpenOption.APPEND);
        // The junk lines leave the result at 123.
        assertEquals(123, firstHit(sword, 0).getInt("durabilityMax"));
    }
}
