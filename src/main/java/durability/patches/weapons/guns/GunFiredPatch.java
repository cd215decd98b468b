package durability.patches.weapons.guns;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.projectileToolItem.gunProjectileToolItem.GunProjectileToolItem;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

/**
 * Degrades guns each time the attack is shown for a player.
 */
@ModMethodPatch(target = GunProjectileToolItem.class, name = "showAttack", arguments = {Level.class, int.class, int.class, ItemAttackerMob.class, int.class, InventoryItem.class, int.class, int.class, GNDItemMap.class})
public class GunFiredPatch {

    // degrades on every showAttack call made by a player
    // deathripper, shardcannon and sapphirerevolver are skipped here; the sapphire revolver degrades in its own patch


    // showAttack(Level level, int x, int y, ItemAttackerMob attackerMob, int animAttack, InventoryItem item, int seed, int seededRandomOffset, GNDItemMap mapContent)

    @Advice.OnMethodExit
    static void onExit(
            @Advice.This GunProjectileToolItem tool,
            @Advice.Argument(0) Level level,
            @Advice.Argument(3) ItemAttackerMob attackerMob,
            @Advice.Argument(5) InventoryItem inventoryItem)
    {
        // The string IDs are compared without regard to case; the three excluded guns never
        // degrade here.
        if (attackerMob != null && attackerMob.isPlayer && !tool.getStringID().equalsIgnoreCase("deathripper") && !tool.getStringID().equalsIgnoreCase("shardcannon") && !tool.getStringID().equalsIgnoreCase("sapphirerevolver")) {
            // degrades here

            DurabilityCalc.runDegradation(inventoryItem, attackerMob);

        }
    }
}
