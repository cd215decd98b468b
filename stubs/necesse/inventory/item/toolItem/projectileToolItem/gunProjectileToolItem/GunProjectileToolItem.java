// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.toolItem.projectileToolItem.gunProjectileToolItem;

import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.projectileToolItem.ProjectileToolItem;
import necesse.level.maps.Level;

public class GunProjectileToolItem extends ProjectileToolItem {
    /** Shows one attack; the stand-in draws and spawns nothing. */
    public void showAttack(Level level, int x, int y, ItemAttackerMob attackerMob, int animAttack, InventoryItem item, int seed, int seededRandomOffset, GNDItemMap mapContent) {
    }
}
