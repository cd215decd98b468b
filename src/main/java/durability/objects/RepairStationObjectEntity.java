package durability.objects;

import necesse.entity.objectEntity.ObjectEntity;
import necesse.entity.objectEntity.interfaces.OEInventory;
import necesse.inventory.Inventory;
import necesse.level.maps.Level;

/**
 * Holds the repair station's two slots: 0 for the item to repair, 1 for the material.
 */
public class RepairStationObjectEntity extends ObjectEntity implements OEInventory {
    /**
     * As an OEInventory, a station's slots count as nearby storage for upgrade costs when nearby
     * crafting is on.
     */
    public final Inventory inventory = new Inventory(2);

    public RepairStationObjectEntity(Level level, int x, int y) {
        super(level, x, y);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
