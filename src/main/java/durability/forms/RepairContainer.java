/*
 * Container for the repair station that pairs slot 0 of the station's inventory (the item to
 * repair) with slot 1 (the material). Pressing upgradeButton raises the item's "durability" value
 * toward its "durabilityMax". The material decides by how much: a copy of the same item, the
 * repair kit, or the item's own repair material. Afterwards the repaired item moves to the cursor
 * when that is free, one material is used up, and DurabilityCalc refreshes the item. The
 * constructor gathers the craft inventories and the storages within nearby crafting range.
 * getCraftInventories serves that set when nearby crafting is on, and tick watches it for changes
 * on the client. isValid keeps the container open only while the station exists and the player is
 * in range.
 */
package durability.forms;

import durability.objects.RepairStationObjectEntity;
import durability.scripts.DurabilityCalc;
import durability.scripts.RepairableItemContainerSlot;

import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import necesse.engine.GameTileRange;
import necesse.engine.GlobalData;
import necesse.engine.Settings;
import necesse.engine.network.NetworkClient;
import necesse.engine.network.Packet;
import necesse.engine.network.PacketReader;
import necesse.engine.network.PacketWriter;
import necesse.engine.network.packet.PacketOpenContainer;
import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.ContainerRegistry;
import necesse.engine.registries.ItemRegistry;
import necesse.engine.registries.RecipeTechRegistry;
import necesse.entity.objectEntity.interfaces.OEInventory;
import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;
import necesse.inventory.InventoryRange;
import necesse.inventory.container.Container;
import necesse.inventory.container.customAction.EmptyCustomAction;
import necesse.inventory.container.object.CraftingStationContainer;
import necesse.inventory.container.slots.ContainerSlot;
import necesse.inventory.item.Item;
import necesse.inventory.item.upgradeUtils.UpgradableItem;
import necesse.inventory.item.upgradeUtils.UpgradedItem;
import necesse.inventory.recipe.CanCraft;
import necesse.inventory.recipe.Ingredient;
import necesse.inventory.recipe.Recipe;
import necesse.level.maps.Level;
import necesse.level.maps.multiTile.MultiTile;

public class RepairContainer extends Container {
    /**
     * Container slot index returned by addSlot, bound to index 0 of the station's inventory
     * through RepairableItemContainerSlot.
     */
    public final int UPGRADE_SLOT;
    /**
     * Container slot index for the material, bound to index 1 of the same inventory.
     */
    public final int MATERIAL_SLOT;
    public final RepairStationObjectEntity upgradeEntity;
    public final EmptyCustomAction upgradeButton;
    public final GameTileRange ingredientRange;
    /**
     * A LinkedHashSet keeps the order in which inventories are added and drops duplicates, so a
     * craft inventory that is also found nearby is counted once.
     */
    private LinkedHashSet<Inventory> nearbyInventories;

    public RepairContainer(final NetworkClient client, int uniqueSeed, RepairStationObjectEntity upgradeEntity, PacketReader reader) {
        super(client, uniqueSeed);
        this.nearbyInventories = new LinkedHashSet<>();
        this.upgradeEntity = upgradeEntity;
        this.UPGRADE_SLOT = this.addSlot(new RepairableItemContainerSlot(upgradeEntity.inventory, 0));
        // Quick transfer for each slot is limited to that slot itself.
        this.addInventoryQuickTransfer(this.UPGRADE_SLOT, this.UPGRADE_SLOT);
        this.MATERIAL_SLOT = this.addSlot(new ContainerSlot(upgradeEntity.inventory, 1));
        this.addInventoryQuickTransfer(this.MATERIAL_SLOT, this.MATERIAL_SLOT);
        Level ingredientLevel = upgradeEntity.getLevel();
        MultiTile multiTile = upgradeEntity.getLevelObject().getMultiTile();
        Rectangle tileRectangle = multiTile.getTileRectangle(0, 0);
        // The range grows from the station's multi-tile footprint by the vanilla nearby-crafting
        // distance.
        this.ingredientRange = new GameTileRange(CraftingStationContainer.nearbyCraftTileRange, tileRectangle);
        // Inherited craft inventories go in first, ahead of the nearby storages.
        this.nearbyInventories.addAll(this.craftInventories);
        // Only storages that allow nearby crafting are collected. The set is filled once, here,
        // and is not refreshed while the container is open.
        Iterator<InventoryRange> inventories = getNearbyInventories(ingredientLevel, upgradeEntity.tileX, upgradeEntity.tileY, this.ingredientRange, OEInventory::canUseForNearbyCrafting).iterator();

        while (inventories.hasNext()) {
            InventoryRange range = inventories.next();
            this.nearbyInventories.add(range.inventory);
        }

        this.upgradeButton = this.registerAction(new EmptyCustomAction() {
            protected void run() {
                // The action does nothing when either slot is empty or when isRepairMaterial
                // rejects the pair.
                if (getSlot(UPGRADE_SLOT).isClear() || getSlot(MATERIAL_SLOT).isClear()
                        || !isRepairMaterial(getSlot(UPGRADE_SLOT).getItem(), getSlot(MATERIAL_SLOT).getItem())) {
                    return;
                }
                Item repairKit = ItemRegistry.getItem("repairKit");
                int repairValue;
            // Perfect repair uses a copy of the same item. The amount restored is the material's
            // own remaining durability, or the full durabilityMax if the material has none
            // recorded. With max 200, current 50 and a material at 120, the result is 170; a
            // material without a durability key takes it to 200.
            if(getSlot(MATERIAL_SLOT).getItem().item == getSlot(UPGRADE_SLOT).getItem().item) { // Perfect Repair
                    InventoryItem upgradedItem = getSlot(UPGRADE_SLOT).getItem();
                    if(getSlot(MATERIAL_SLOT).getItem().getGndData().hasKey("durability") ) {
                        repairValue = getSlot(MATERIAL_SLOT).getItem().getGndData().getInt("durability");
                    } else {
                        repairValue = getSlot(UPGRADE_SLOT).getItem().getGndData().getInt("durabilityMax");
                    }
                    // The sum is capped at the maximum. With 150 + 120 against a max of 200, the
                    // stored value becomes 200.
                    if (upgradedItem.getGndData().getInt("durability") + repairValue < upgradedItem.getGndData().getInt("durabilityMax")) { upgradedItem.setGndData(upgradedItem.getGndData().setInt("durability", upgradedItem.getGndData().getInt("durability") + repairValue));
                    } else {                                                                                     upgradedItem.setGndData(upgradedItem.getGndData().setInt("durability", upgradedItem.getGndData().getInt("durabilityMax")));
                    }
                    // The repaired item moves to the cursor when it is free; otherwise it is written
                    // back to its slot with the new durability. One material is used either way.
                    if (getSlot(CLIENT_DRAGGING_SLOT).isClear()) {                                               getSlot(CLIENT_DRAGGING_SLOT).setItem(upgradedItem);
                    getSlot(UPGRADE_SLOT).setItem(null); }
                    else {                                                                                       getSlot(UPGRADE_SLOT).setItem(upgradedItem); }
                    if(getSlot(MATERIAL_SLOT).getItemAmount() > 1) {                                             getSlot(MATERIAL_SLOT).getItem().setAmount(getSlot(MATERIAL_SLOT).getItemAmount() - 1);
                    } else {                                                                                     getSlot(MATERIAL_SLOT).setItem(null);
                    }

                    // Max durability is recalculated before the repair item, and both run on the
                    // repaired item after it has been moved.
                    DurabilityCalc.updateMaxDurability(upgradedItem);
                    DurabilityCalc.updateRepairItem(upgradedItem);
                } else {                                                                                        // Regular Repair
                InventoryItem upgradedItem = getSlot(UPGRADE_SLOT).getItem();
                // The kit restores a sixth and any other accepted material a quarter. With max 200
                // that is 33 for the kit and 50 for other materials; with max 5 the kit restores
                // 0.
                if(getSlot(MATERIAL_SLOT).getItem().item == repairKit) {                                        repairValue = upgradedItem.getGndData().getInt("durabilityMax") / 6;
                } else {                                                                                        repairValue = upgradedItem.getGndData().getInt("durabilityMax") / 4;
                }
                if (upgradedItem.getGndData().getInt("durability") + repairValue < upgradedItem.getGndData().getInt("durabilityMax")) { upgradedItem.setGndData(upgradedItem.getGndData().setInt("durability", upgradedItem.getGndData().getInt("durability") + repairValue));
                } else {                                                                                         upgradedItem.setGndData(upgradedItem.getGndData().setInt("durability", upgradedItem.getGndData().getInt("durabilityMax")));
                }
                // The move and consume steps match the perfect-repair branch: the item goes to the
                // cursor only if the cursor is empty.
                if (getSlot(CLIENT_DRAGGING_SLOT).isClear()) {                                                   getSlot(CLIENT_DRAGGING_SLOT).setItem(upgradedItem);
                getSlot(UPGRADE_SLOT).setItem(null); }
                else {                                                                                           getSlot(UPGRADE_SLOT).setItem(upgradedItem); }
                // A stack of one clears the material slot instead of dropping to zero.
                if(getSlot(MATERIAL_SLOT).getItemAmount() > 1) {                                                 getSlot(MATERIAL_SLOT).getItem().setAmount(getSlot(MATERIAL_SLOT).getItemAmount() - 1);
                } else {                                                                                         getSlot(MATERIAL_SLOT).setItem(null);
                }

                DurabilityCalc.updateMaxDurability(upgradedItem);
                DurabilityCalc.updateRepairItem(upgradedItem);
            }
        }
        });
    }

    /**
     * The only check is for null.
     */
    public boolean canRepair(Item toRepair) {
        return toRepair != null;
    }

    /**
     * A material is accepted if it is the same item, the repair kit, or the item resolved by
     * getRepairItem.
     */
    private boolean isRepairMaterial(InventoryItem toRepair, InventoryItem material) {
        Item materialItem = material.item;
        if (materialItem == toRepair.item || materialItem == ItemRegistry.getItem("repairKit") || materialItem == this.getRepairItem()) {
            return true;
        }
        return "anylog".equalsIgnoreCase(toRepair.getGndData().getString("durabilityRepair", "")) && new Ingredient("anylog", 1).matchesItem(materialItem);
    }

    /**
     * The upgrade cost is wrapped in a throwaway recipe that produces "air" and needs no tech,
     * then checked against the same inventories used for crafting. A null item returns null rather
     * than a CanCraft result.
     */
    public CanCraft canUpgrade(UpgradedItem itemToUpgrade, boolean canCraftIngredients) {
        if (itemToUpgrade != null) {
            Recipe r = new Recipe("air", RecipeTechRegistry.NONE, itemToUpgrade.cost);
            return this.canCraftRecipe(r, this.getCraftInventories(), canCraftIngredients);
        }
        return null;
    }


    private boolean useNearbyInventories() {
        // On the server the choice follows the connected client's flag; on the client it follows
        // the local game setting.
        return this.client.isServer() ? this.client.craftingUsesNearbyInventories : Settings.craftingUseNearby.get();
    }
    @Override
    public Collection<Inventory> getCraftInventories() {
        return this.useNearbyInventories() ? this.nearbyInventories : super.getCraftInventories();
    }


    /**
     * Returns null when the slot is empty, the item is not upgradable, or it reports an upgrade
     * error.
     */
    public UpgradedItem getUpgradedItem() {
        ContainerSlot slot = this.getSlot(UPGRADE_SLOT);
        if (!slot.isClear()) {
            InventoryItem item = slot.getItem();
            if (item.item instanceof UpgradableItem && ((UpgradableItem)item.item).getCanBeUpgradedError(item) == null) {
                return ((UpgradableItem)item.item).getUpgradedItem(item);
            }
        }

        return null;
    }

    public Item getRepairItem() {
        ContainerSlot slot = this.getSlot(UPGRADE_SLOT);
        if (!slot.isClear()) {
            InventoryItem item = slot.getItem();
            if (item.getGndData().hasKey("durabilityRepair") && ItemRegistry.itemExists(item.getGndData().getString("durabilityRepair"))) {
                // Reached only when the key exists and names a registered item, so the "repairKit"
                // default passed here never takes effect.
                return ItemRegistry.getItem(item.getGndData().getString("durabilityRepair", "repairKit"));
            } else if(item.getGndData().getString("durabilityRepair", "").equalsIgnoreCase("anylog")) {
                return ItemRegistry.getItem("fakeAnyLog");
            }
        }

        // An empty slot, a missing key, or a name that is neither a registered item nor "anylog"
        // all fall back to the repair kit.
        return ItemRegistry.getItem("repairKit");
    }

    /**
     * Runs only on the client with nearby crafting enabled. Every inventory is cleaned on each
     * tick so the next tick reports only new changes, and any number of dirty inventories triggers
     * a single craftable refresh.
     */
    public void tick() {
        super.tick();
        if(this.client.isClient() && Settings.craftingUseNearby.get()) {
            boolean updateCraftable = false;
            Iterator<Inventory> inventory = this.nearbyInventories.iterator();

            while(inventory.hasNext()) {
                Inventory inv = inventory.next();
                if(inv.isDirty()) {
                    updateCraftable = true;
                }

                inv.clean();
            }
            if(updateCraftable) {
                GlobalData.updateCraftable();
            }
        }
    }

    /**
     * The container closes once the station is removed or the player leaves its interact range.
     */
    public boolean isValid(ServerClient client) {
        if (!super.isValid(client)) {
            return false;
        }
        return !this.upgradeEntity.removed() && this.upgradeEntity.getLevelObject().isInInteractRange(client.playerMob);
    }

    /**
     * Server only. The optional extra packet is nested inside the open-container content; with
     * null, the content is an empty packet.
     */
    public static void openAndSendContainer(int containerID, ServerClient client, Level level, int tileX, int tileY, Packet extraContent) {
        if (!level.isServer()) {
            throw new IllegalStateException("Level must be a server level");
        } else {
            Packet content = new Packet();
            PacketWriter writer = new PacketWriter(content);
            if (extraContent != null) {
                writer.putNextContentPacket(extraContent);
            }

            PacketOpenContainer p = PacketOpenContainer.LevelObject(containerID, tileX, tileY, content);
            ContainerRegistry.openAndSendContainer(client, p);
        }
    }

    /**
     * Same as above, with no extra content.
     */
    public static void openAndSendContainer(int containerID, ServerClient client, Level level, int tileX, int tileY) {
        openAndSendContainer(containerID, client, level, tileX, tileY, null);
    }
}
