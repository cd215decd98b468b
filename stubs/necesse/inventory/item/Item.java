// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import necesse.entity.mobs.PlayerMob;
import necesse.gfx.gameTexture.GameTexture;
import necesse.inventory.InventoryItem;

public class Item {
    private int id = -1;
    private String stringID;
    private boolean obtainable;
    protected int stackSize;
    ItemCategory category;
    private final Set<String> globalIngredients = new HashSet<>();
    protected GameTexture itemTexture;

    public Item(int stackSize) {
        this.stackSize = stackSize;
    }

    public Item() {
        this(1);
    }

    /** Set by the registry. */
    public void setRegistryData(int id, String stringID, boolean obtainable) {
        this.id = id;
        this.stringID = stringID;
        this.obtainable = obtainable;
    }

    public int getID() {
        return id;
    }

    public String getStringID() {
        return stringID;
    }

    public boolean isObtainable() {
        return obtainable;
    }

    public int getStackSize() {
        return stackSize;
    }

    /** The category path, such as "equipment", "tools", "pickaxes"; the last one is the item's. */
    public Item setItemCategory(String... categoryTree) {
        this.category = new ItemCategory(categoryTree[categoryTree.length - 1]);
        return this;
    }

    public Item addGlobalIngredient(String... globalIngredientStringIDs) {
        globalIngredients.addAll(Set.of(globalIngredientStringIDs));
        return this;
    }

    public boolean isGlobalIngredient(String globalIngredientStringID) {
        return globalIngredients.contains(globalIngredientStringID);
    }

    /** Upgrade level kept in the item's "upgradeLevel" data, in hundreds per tier. */
    public int getUpgradeLevel(InventoryItem item) {
        return item.getGndData().getInt("upgradeLevel", 0);
    }

    public void loadTextures() {
        itemTexture = GameTexture.fromFile("items/" + getStringID());
    }

    public void drawIcon(InventoryItem item, PlayerMob perspective, int x, int y, int size, Color color) {
        if (itemTexture != null) {
            itemTexture.initDraw().size(size).draw(x, y);
        }
    }
}
