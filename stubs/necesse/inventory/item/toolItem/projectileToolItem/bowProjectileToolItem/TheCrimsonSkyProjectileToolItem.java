// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.toolItem.projectileToolItem.bowProjectileToolItem;

import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.projectileToolItem.ProjectileToolItem;
import necesse.level.maps.Level;

public class TheCrimsonSkyProjectileToolItem extends ProjectileToolItem {
    /** The bow's special interaction; returns the item as it is afterwards. The stand-in fires nothing. */
    public InventoryItem onLevelInteract(Level level, int x, int y, ItemAttackerMob attackerMob, int targetLevel, InventoryItem item, ItemAttackSlot slot, int animAttack, GNDItemMap mapContent) {
        return item;
    }
}
