package durability.items;

import necesse.inventory.item.matItem.MatItem;

/**
 * Crafting material that repairs any item with durability.
 */
public class RepairKitItem extends MatItem {

    public RepairKitItem() {
        // Stacks to 100; one kit is used per press of Repair.
        super(100);
    }
}
