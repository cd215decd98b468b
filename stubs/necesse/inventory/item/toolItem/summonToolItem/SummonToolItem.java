// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.toolItem.summonToolItem;

import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.level.maps.Level;

public class SummonToolItem extends ToolItem {
    /** Shows one attack; the stand-in draws and spawns nothing. */
    public void showAttack(Level level, int x, int y, ItemAttackerMob attackerMob, int animAttack, InventoryItem item, int seed, int seededRandomOffset, GNDItemMap mapContent) {
    }
}
