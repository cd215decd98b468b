// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.placeableItem.objectItem;

import necesse.inventory.item.Item;
import necesse.level.gameObject.GameObject;

/** The item of an obtainable object; it is drawn with the object's texture. */
public class ObjectItem extends Item {
    private final GameObject object;

    public ObjectItem(GameObject object) {
        super(100);
        this.object = object;
    }

    public GameObject getObject() {
        return object;
    }

    @Override
    public void loadTextures() {
    }
}
