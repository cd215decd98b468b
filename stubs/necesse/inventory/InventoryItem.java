// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory;

import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.engine.registries.ItemRegistry;
import necesse.inventory.item.Item;

public class InventoryItem {
    public final Item item;
    private int amount;
    private GNDItemMap gndData = new GNDItemMap();

    public InventoryItem(Item item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public InventoryItem(Item item) {
        this(item, 1);
    }

    public InventoryItem(String itemStringID, int amount) {
        this(ItemRegistry.getItem(itemStringID), amount);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public GNDItemMap getGndData() {
        return gndData;
    }

    public void setGndData(GNDItemMap gndData) {
        this.gndData = gndData;
    }
}
