/*
 * Restricts a container slot to items that can be repaired: an item that tracks durability is
 * accepted only while it is below its maximum. Items with no durability data are refused, tools
 * and armor with the notbroken message and anything else with notwanted.
 */
package durability.scripts;

import necesse.engine.localization.Localization;
import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;
import necesse.inventory.container.slots.ContainerSlot;
import necesse.inventory.item.armorItem.ArmorItem;
import necesse.inventory.item.toolItem.ToolItem;

public class RepairableItemContainerSlot extends ContainerSlot {

	public RepairableItemContainerSlot(Inventory inventory, int invSlot) {
		super(inventory, invSlot);
	}
	
	@Override
    public String getItemInvalidError(InventoryItem item) {
        // An empty slot is always valid; a null return means no error.
        if (item == null) {
            return null;
        }
        if(item.getGndData().hasKey("durability")){
            // Example: 150 of 150 is refused as not broken, while 149 of 150 is accepted.
            if(item.getGndData().getInt("durability") < item.getGndData().getInt("durabilityMax")) {
                return null;
            } else {
                return Localization.translate("ui", "notbroken");
            }
        } else {
            // A tool or armor piece with no durability key has never been worn, so it is reported
            // as not broken.
            if(item.item instanceof ToolItem || item.item instanceof ArmorItem){
                return Localization.translate("ui", "notbroken");
            } else {
                return Localization.translate("ui", "notwanted");
            }
        }
    }

}
