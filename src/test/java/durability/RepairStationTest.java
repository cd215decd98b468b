/*
 * Tests the repair station, its container and screen. Each test gets a new level, player and
 * server client, places a station at (6, 5) beside the player at (5, 5) and interacts, opening the
 * container and form that clientContainer and screen read through client.localClient. The setup
 * registers ironbar, an oaklog built with "anylog", and two ToolItems listed at 120 max, the blade
 * repaired by ironbar and the club by anylog. The repair helper fills the two slots, clicks the
 * button and takes the repaired item off the cursor.
 */
package durability;

import static durability.TestGame.gameItem;
import static durability.TestGame.modFile;
import static durability.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import durability.forms.RepairContainer;
import durability.forms.RepairContainerForm;
import durability.objects.RepairStationObjectEntity;
import durability.scripts.DurabilityCalc;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import necesse.engine.GlobalData;
import necesse.engine.Settings;
import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.ItemRegistry;
import necesse.entity.mobs.PlayerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;
import necesse.inventory.item.matItem.MatItem;
import necesse.inventory.item.placeableItem.objectItem.ObjectItem;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.inventory.recipe.Ingredient;
import necesse.level.maps.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The repair station, its container and screen, repairs and upgrade costs. */
class RepairStationTest {
    static Item ironbar;
    static Item oaklog;
    static ToolItem blade;
    static ToolItem club;
    Level level;
    PlayerMob player;
    ServerClient client;

    @BeforeAll
    static void load() throws Exception {
        TestGame.load("1.0");
        ironbar = gameItem("ironbar", new MatItem(100));
        // The club's recipe_list entry is anylog; the tests expect this log to repair it and the
        // screen to show Any Log.
        oaklog = gameItem("oaklog", new MatItem(100, "anylog"));
        blade = gameItem("testblade", new ToolItem(), "equipment", "weapons", "meleeweapons");
        club = gameItem("testclub", new ToolItem(), "equipment", "weapons", "meleeweapons");
        Files.writeString(modFile("item_list.cfg"), "testblade = 120,\ntestclub = 120,\n", StandardOpenOption.APPEND);
        Files.writeString(modFile("recipe_list.cfg"), "testblade = ironbar,\ntestclub = anylog,\n", StandardOpenOption.APPEND);
    }

    @BeforeEach
    void openStation() {
        level = new Level(true);
        player = player(level, 5, 5);
        client = player.getServerClient();
        ((ObjectItem) ItemRegistry.getItem("RepairStation")).getObject().placeObject(level, 6, 5);
        level.getLevelObject(6, 5).interact(player);
    }

    RepairContainer clientContainer() {
        return (RepairContainer) client.localClient.container;
    }

    RepairContainerForm<?> screen() {
        return (RepairContainerForm<?>) client.localClient.form;
    }

    InventoryItem worn(Item item, int durability) {
        InventoryItem worn = new InventoryItem(item);
        // calcDurability fills in the listed max and repair material for this level; only the
        // current value is then overwritten.
        DurabilityCalc.calcDurability(worn, level);
        worn.setGndData(worn.getGndData().setInt("durability", durability));
        return worn;
    }

    /** Puts the item and material in the screen's slots and presses Repair; returns the cursor item. */
    InventoryItem repair(InventoryItem item, InventoryItem material) {
        RepairContainer container = clientContainer();
        container.getSlot(container.UPGRADE_SLOT).setItem(item);
        container.getSlot(container.MATERIAL_SLOT).setItem(material);
        screen().repairButton.click();
        // A repaired item is expected on the dragging slot; emptying it lets the next repair start
        // with a free cursor.
        InventoryItem cursor = container.getSlot(container.CLIENT_DRAGGING_SLOT).getItem();
        container.getSlot(container.CLIENT_DRAGGING_SLOT).setItem(null);
        return cursor;
    }

    @Test
    void interactOpensContainerAndScreenUntilStationRemovedOrPlayerAway() {
        assertTrue(client.container instanceof RepairContainer);
        assertTrue(screen() instanceof RepairContainerForm);
        assertSame(level.getObjectEntity(6, 5), clientContainer().upgradeEntity);
        assertTrue(client.container.isValid(client));

        // Moving 320 pixels away makes the container invalid, moving back restores it, and
        // removing the station invalidates it again.
        player.setPos(player.x + 10 * 32, player.y);
        assertFalse(client.container.isValid(client));
        player.setPos(player.x - 10 * 32, player.y);
        assertTrue(client.container.isValid(client));
        level.removeObject(6, 5);
        assertFalse(client.container.isValid(client));

        // On a level built with false, interacting opens no container, matching the isServer check
        // in onInteract.
        Level clientLevel = new Level(false);
        PlayerMob clientPlayer = player(clientLevel, 1, 1);
        ((ObjectItem) ItemRegistry.getItem("RepairStation")).getObject().placeObject(clientLevel, 2, 1);
        clientLevel.getLevelObject(2, 1).interact(clientPlayer);
        assertNull(clientPlayer.getServerClient().container);
    }

    @Test
    void repairSlotTakesOnlyDamagedItems() {
        RepairContainer container = clientContainer();
        var slot = container.getSlot(container.UPGRADE_SLOT);
        // Only damaged items are accepted: full durability or no durability data reads as not
        // damaged, an item without durability cannot be repaired, and an empty slot is allowed.
        assertNull(slot.getItemInvalidError(worn(blade, 50)));
        assertEquals("This item is not damaged", slot.getItemInvalidError(worn(blade, 120)));
        assertEquals("This item is not damaged", slot.getItemInvalidError(new InventoryItem(blade)));
        assertEquals("This item can't be repaired", slot.getItemInvalidError(new InventoryItem(ironbar)));
        assertNull(slot.getItemInvalidError(null));
    }

    @Test
    void repairButtonAddsByMaterialNeverAboveMaxAndUsesOneMaterial() {
        InventoryItem spare = worn(blade, 50);
        // A worn blade as material adds its own 50 points, 10 to 60, and is used up; an undamaged
        // blade fills to the 120 max.
        assertEquals(60, repair(worn(blade, 10), spare).getGndData().getInt("durability"));
        assertNull(clientContainer().getSlot(clientContainer().MATERIAL_SLOT).getItem());
        assertEquals(120, repair(worn(blade, 10), new InventoryItem(blade)).getGndData().getInt("durability"));

        InventoryItem kits = new InventoryItem("repairKit", 3);
        // A repair kit adds 20, 10 to 30, and one of three is used.
        assertEquals(30, repair(worn(blade, 10), kits).getGndData().getInt("durability"));
        assertEquals(2, kits.getAmount());
        // One iron bar adds 30: 10 to 40, while 110 plus 30 is held at 120. The log adds the same
        // 30 to the club.
        assertEquals(40, repair(worn(blade, 10), new InventoryItem(ironbar, 2)).getGndData().getInt("durability"));
        assertEquals(120, repair(worn(blade, 110), new InventoryItem(ironbar, 2)).getGndData().getInt("durability"));
        assertEquals(40, repair(worn(club, 10), new InventoryItem(oaklog, 2)).getGndData().getInt("durability"));

        // A material that does not repair the item changes nothing.
        InventoryItem item = worn(club, 10);
        // Iron bar does not repair the club: nothing reaches the cursor and durability stays 10,
        // even with the durabilityRepair key cleared.
        assertNull(repair(item, new InventoryItem(ironbar, 2)));
        assertEquals(10, item.getGndData().getInt("durability"));
        InventoryItem untagged = worn(club, 10);
        untagged.getGndData().clearItem("durabilityRepair");
        assertNull(repair(untagged, new InventoryItem(ironbar, 2)));
        assertEquals(10, untagged.getGndData().getInt("durability"));
    }

    @Test
    void repairWithCursorTakenLeavesItemInSlotAndUsesMaterial() {
        RepairContainer container = clientContainer();
        // With the cursor already holding an item, the repaired item stays in the repair slot and
        // is changed in place.
        container.getSlot(container.CLIENT_DRAGGING_SLOT).setItem(new InventoryItem(oaklog));
        InventoryItem item = worn(blade, 10);
        container.getSlot(container.UPGRADE_SLOT).setItem(item);
        container.getSlot(container.MATERIAL_SLOT).setItem(new InventoryItem(ironbar, 2));
        screen().repairButton.click();
        assertSame(item, container.getSlot(container.UPGRADE_SLOT).getItem());
        // One of the two bars repairs 10 to 40; then a worn blade adds its 50, 40 to 90, and is
        // used up.
        assertEquals(40, item.getGndData().getInt("durability"));
        assertEquals(1, container.getSlot(container.MATERIAL_SLOT).getItemAmount());
        container.getSlot(container.MATERIAL_SLOT).setItem(worn(blade, 50));
        screen().repairButton.click();
        assertEquals(90, item.getGndData().getInt("durability"));
        assertNull(container.getSlot(container.MATERIAL_SLOT).getItem());
    }

    @Test
    void screenShowsTheMaterialThatRepairsTheItem() {
        RepairContainer container = clientContainer();
        // With the repair slot empty the label names the repair kit; the club shows the
        // display-only Any Log.
        screen().draw();
        assertEquals("Repairs with: Repair Kit", screen().materialLabel.getText());
        container.getSlot(container.UPGRADE_SLOT).setItem(worn(club, 10));
        screen().draw();
        assertEquals("Repairs with: Any Log", screen().materialLabel.getText());
        container.getSlot(container.UPGRADE_SLOT).setItem(worn(blade, 10));
        screen().draw();
        // Only the ironbar ID is checked for the blade.
        assertTrue(screen().materialLabel.getText().contains("ironbar"));
    }

    @Test
    void upgradeCostCountsNearbyStorageOnlyWhenNearbyCraftingIsOn() {
        // Moves the open station: a second station at (8, 5) holds the 5 bars, and the one at (6,
        // 5) is placed again and reopened, so the bars are only in nearby storage.
        level.removeObject(6, 5);
        ToolItem upgradable = gameItem("testupgradable", new ToolItem().setUpgradeCost(new Ingredient("ironbar", 5)), "tools", "pickaxes");
        ((ObjectItem) ItemRegistry.getItem("RepairStation")).getObject().placeObject(level, 8, 5);
        ((RepairStationObjectEntity) level.getObjectEntity(8, 5)).inventory.setItem(1, new InventoryItem(ironbar, 5));
        ((ObjectItem) ItemRegistry.getItem("RepairStation")).getObject().placeObject(level, 6, 5);
        level.getLevelObject(6, 5).interact(player);
        RepairContainer container = (RepairContainer) client.container;

        container.getSlot(container.UPGRADE_SLOT).setItem(new InventoryItem(blade));
        // The blade has no upgrade cost, so there is no upgraded item and canUpgrade of null gives
        // null.
        assertNull(container.getUpgradedItem());
        assertNull(container.canUpgrade(null, true));

        container.getSlot(container.UPGRADE_SLOT).setItem(new InventoryItem(upgradable));
        client.craftingUsesNearbyInventories = false;
        // The 5 bars in the neighbouring station count only while nearby crafting is on.
        assertFalse(container.canUpgrade(container.getUpgradedItem(), true).canCraft());
        client.craftingUsesNearbyInventories = true;
        assertTrue(container.canUpgrade(container.getUpgradedItem(), true).canCraft());

        client.craftingUsesNearbyInventories = false;
        // Bars in the player's own inventory are enough even with nearby crafting off.
        player.getInv().main.setItem(3, new InventoryItem(ironbar, 5));
        assertTrue(container.canUpgrade(container.getUpgradedItem(), true).canCraft());
    }

    @Test
    void clientTickRefreshesCraftableWhenNearbyStorageChanges() {
        RepairContainer container = clientContainer();
        // The first tick sets the baseline; a second tick with nothing changed must not refresh
        // the craftable list.
        Settings.craftingUseNearby.set(true);
        container.tick();
        int updates = GlobalData.getCraftableUpdates();
        container.tick();
        assertEquals(updates, GlobalData.getCraftableUpdates());
        ((RepairStationObjectEntity) level.getObjectEntity(6, 5)).inventory.setItem(1, new InventoryItem(ironbar));
        container.tick();
        assertEquals(updates + 1, GlobalData.getCraftableUpdates());

        // With nearby crafting off, a change to the player's inventory causes no refresh from this
        // tick.
        Settings.craftingUseNearby.set(false);
        player.getInv().main.setItem(3, new InventoryItem(ironbar));
        container.tick();
        assertEquals(updates + 1, GlobalData.getCraftableUpdates());
    }
}
