// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.objectEntity.interfaces;

import necesse.inventory.Inventory;

/** An object entity holding an inventory. */
public interface OEInventory {
    Inventory getInventory();

    default boolean canUseForNearbyCrafting() {
        return true;
    }
}
