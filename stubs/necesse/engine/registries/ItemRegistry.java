// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import necesse.engine.localization.Localization;
import necesse.inventory.item.Item;

public class ItemRegistry {
    private static final List<Item> items = new ArrayList<>();
    private static final Map<String, Item> byStringID = new HashMap<>();

    public static int registerItem(String stringID, Item item, float brokerValue, boolean isObtainable) {
        if (byStringID.containsKey(stringID)) {
            throw new IllegalArgumentException("Item " + stringID + " is already registered");
        }
        item.setRegistryData(items.size(), stringID, isObtainable);
        items.add(item);
        byStringID.put(stringID, item);
        return item.getID();
    }

    public static Item getItem(String stringID) {
        return byStringID.get(stringID);
    }

    public static Item getItem(int id) {
        return id >= 0 && id < items.size() ? items.get(id) : null;
    }

    public static int getItemID(String stringID) {
        Item item = getItem(stringID);
        return item == null ? -1 : item.getID();
    }

    public static boolean itemExists(String stringID) {
        return byStringID.containsKey(stringID);
    }

    public static List<Item> getItems() {
        return Collections.unmodifiableList(items);
    }

    public static String getDisplayName(int id) {
        return Localization.translate("item", getItem(id).getStringID());
    }
}
