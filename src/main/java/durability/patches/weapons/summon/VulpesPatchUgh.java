/*
 * Adds durability wear to a fixed set of summon staffs by running after SummonToolItem.showAttack
 * returns. When the attacker is a player and the item's string ID matches one of five listed IDs,
 * one degradation step is applied to that exact inventory item. The hook does not check the server
 * side itself, so the degradation call runs wherever showAttack runs.
 */
package durability.patches.weapons.summon;

import durability.scripts.DurabilityCalc;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.toolItem.summonToolItem.SummonToolItem;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = SummonToolItem.class, name = "showAttack", arguments = {Level.class, int.class, int.class, ItemAttackerMob.class, int.class, InventoryItem.class, int.class, int.class, GNDItemMap.class})
public class VulpesPatchUgh {
    @Advice.OnMethodExit
    static void onExit(@Advice.This SummonToolItem toolItem, @Advice.Argument(0) Level level, @Advice.Argument(3) ItemAttackerMob attackerMob, @Advice.Argument(5) InventoryItem invItem) {
        if(attackerMob != null){
            if(attackerMob.isPlayer){
                // Matching ignores case. Every other summon item passes through with no durability
                // change.
                if(invItem.item.getStringID().equalsIgnoreCase("arachnoremotevn")
                || invItem.item.getStringID().equalsIgnoreCase("bigbrainonastickvn")
                || invItem.item.getStringID().equalsIgnoreCase("cubecallervn")
                || invItem.item.getStringID().equalsIgnoreCase("necromancersrequiemvn")
                || invItem.item.getStringID().equalsIgnoreCase("queenspiderstaffvn")) {
                    // attackerMob is typed ItemAttackerMob, so this picks the ItemAttackerMob
                    // overload, which plays the break sounds and clears the slot when durability
                    // reaches zero.
                    DurabilityCalc.runDegradation(invItem, attackerMob);
                }
            }
        }
    }
}
