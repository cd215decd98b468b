// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.toolItem.projectileToolItem.throwToolItem;

import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.projectileToolItem.ProjectileToolItem;
import necesse.level.maps.Level;

/** A stack of weapons thrown one at a time. */
public class ThrowToolItem extends ProjectileToolItem {
    public ThrowToolItem(int stackSize) {
        super(stackSize);
    }

    @Override
    public String getIsEnchantableError(InventoryItem item) {
        if (enchantable && item.getAmount() < getStackSize()) {
            return "Need full stack to enchant";
        }
        return super.getIsEnchantableError(item);
    }

    /** Shows one throw; the stand-in draws and spawns nothing. */
    public void showAttack(Level level, int x, int y, ItemAttackerMob attackerMob, int animAttack, InventoryItem item, int seed, int seededRandomOffset, GNDItemMap mapContent) {
    }
}
