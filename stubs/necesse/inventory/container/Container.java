// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import necesse.engine.GameTileRange;
import necesse.engine.network.NetworkClient;
import necesse.engine.network.server.ServerClient;
import necesse.entity.objectEntity.ObjectEntity;
import necesse.entity.objectEntity.interfaces.OEInventory;
import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;
import necesse.inventory.InventoryRange;
import necesse.inventory.container.customAction.EmptyCustomAction;
import necesse.inventory.container.slots.ContainerSlot;
import necesse.inventory.recipe.CanCraft;
import necesse.inventory.recipe.Recipe;
import necesse.level.maps.Level;

/** An open container: its slots (the player's cursor slot first) and actions. */
public class Container {
    public final NetworkClient client;
    public final int uniqueSeed;
    public final int CLIENT_DRAGGING_SLOT;
    /** The player's own inventories used for crafting. */
    protected final Collection<Inventory> craftInventories = new ArrayList<>();
    private final List<ContainerSlot> slots = new ArrayList<>();
    private final List<EmptyCustomAction> actions = new ArrayList<>();

    public Container(NetworkClient client, int uniqueSeed) {
        this.client = client;
        this.uniqueSeed = uniqueSeed;
        this.CLIENT_DRAGGING_SLOT = addSlot(new ContainerSlot(client.playerMob.getInv().drag, 0));
        this.craftInventories.add(client.playerMob.getInv().main);
    }

    public int addSlot(ContainerSlot slot) {
        slots.add(slot);
        return slots.size() - 1;
    }

    public ContainerSlot getSlot(int index) {
        return slots.get(index);
    }

    /** Slots start..end take the items quick-moved into this container; the stand-in does not quick-move. */
    public void addInventoryQuickTransfer(int startSlot, int endSlot) {
    }

    public <T extends EmptyCustomAction> T registerAction(T action) {
        actions.add(action);
        return action;
    }

    public Collection<Inventory> getCraftInventories() {
        return craftInventories;
    }

    /** Counts each ingredient of the recipe in the inventories. */
    public CanCraft canCraftRecipe(Recipe recipe, Collection<Inventory> inventories, boolean countAllIngredients) {
        int[] have = new int[recipe.ingredients.length];
        for (int i = 0; i < have.length; i++) {
            for (Inventory inventory : inventories) {
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    InventoryItem item = inventory.getItem(slot);
                    if (item != null && recipe.ingredients[i].matchesItem(item.item)) {
                        have[i] += item.getAmount();
                    }
                }
            }
        }
        return new CanCraft(recipe, have);
    }

    /** Inventories of the object entities in range of the tile that pass the filter. */
    public static List<InventoryRange> getNearbyInventories(Level level, int tileX, int tileY, GameTileRange range, Predicate<OEInventory> filter) {
        List<InventoryRange> found = new ArrayList<>();
        for (ObjectEntity oe : level.getObjectEntities()) {
            if (oe instanceof OEInventory && range.isInRange(tileX, tileY, oe.tileX, oe.tileY) && filter.test((OEInventory) oe)) {
                found.add(new InventoryRange(((OEInventory) oe).getInventory()));
            }
        }
        return found;
    }

    /** Called by the game every tick while the container is open. */
    public void tick() {
    }

    public boolean isValid(ServerClient client) {
        return client == this.client;
    }
}
