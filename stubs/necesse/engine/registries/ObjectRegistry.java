// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import necesse.inventory.item.placeableItem.objectItem.ObjectItem;
import necesse.level.gameObject.GameObject;

public class ObjectRegistry {
    private static final List<GameObject> objects = new ArrayList<>();
    private static final Map<String, GameObject> byStringID = new HashMap<>();

    /** An obtainable object also gets an item of its own string id, to be crafted and placed. */
    public static int registerObject(String stringID, GameObject object, float brokerValue, boolean isObtainable) {
        if (byStringID.containsKey(stringID)) {
            throw new IllegalArgumentException("Object " + stringID + " is already registered");
        }
        object.setRegistryData(objects.size(), stringID);
        objects.add(object);
        byStringID.put(stringID, object);
        if (isObtainable) {
            ItemRegistry.registerItem(stringID, new ObjectItem(object), brokerValue, true);
        }
        return object.getID();
    }

    public static GameObject getObject(String stringID) {
        return byStringID.get(stringID);
    }

    public static List<GameObject> getObjects() {
        return Collections.unmodifiableList(objects);
    }
}
