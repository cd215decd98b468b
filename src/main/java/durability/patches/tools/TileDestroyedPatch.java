/*
 * Wears down shovels and the multitool when a tile is destroyed while a server client is present.
 * The player is looked up within 100 tiles by the attack owner's unique ID, and missing durability
 * data is created. Then 2 durability is subtracted, optionally gated by a stored chance. At zero
 * or below, the break sounds play and the tool is removed from the inventory slot holding it.
 */
package durability.patches.tools;

import durability.Durability;
import durability.scripts.DurabilityCalc;

import java.util.ArrayList;
import java.util.Iterator;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.server.ServerClient;
import necesse.engine.sound.SoundEffect;
import necesse.engine.sound.SoundManager;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.Attacker;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.pickup.ItemPickupEntity;
import necesse.gfx.GameResources;
import necesse.inventory.InventoryItem;
import necesse.inventory.PlayerInventorySlot;
import necesse.inventory.item.ItemCategory;
import necesse.level.gameTile.GameTile;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = GameTile.class, name = "onDestroyed", arguments = {Level.class, int.class, int.class, Attacker.class, ServerClient.class, ArrayList.class})
public class TileDestroyedPatch {

    @Advice.OnMethodExit
    static void onExit(@Advice.This GameTile tile, @Advice.Argument(value = 0) Level level, @Advice.Argument(value = 1) int x, @Advice.Argument(value = 2) int y, @Advice.Argument(value = 3) Attacker attacker, @Advice.Argument(value = 4) ServerClient client, @Advice.Argument(value = 5) ArrayList<ItemPickupEntity> itemsDropped) {
        if (client != null) {
            PlayerMob user = null;
            // The search radius is 100 tiles, ten times the object patch's, and every player in it
            // is compared, keeping the last match.
            for (PlayerMob player : level.entityManager.players.getInRegionByTileRange(x, y, 100)) {
                if (player.getUniqueID() == attacker.getAttackOwner().getUniqueID()) {
                    user = player;
                }
            }
            // Without a matched player, or with an empty hand, nothing changes.
            if (user != null && user.getSelectedItem() != null) {
                InventoryItem tool = user.getSelectedItem();
                // Only items in the shovels category, or whose string ID is multitool ignoring
                // case, take wear; other tools such as pickaxes lose nothing to tiles here.
                if ((ItemCategory.getItemsCategory(tool.item) != null && ItemCategory.getItemsCategory(tool.item).stringID.equalsIgnoreCase("shovels")) || tool.item.getStringID().equalsIgnoreCase("multitool")) {
                    // The data is created before use so the subtraction below has a durability
                    // value to read.
                    if (!tool.getGndData().hasKey("durability") || !tool.getGndData().hasKey("durabilityMax") || !tool.getGndData().hasKey("durabilityRepair")) {
                        DurabilityCalc.calcDurability(tool, level);
                    }
                    if (tool.getGndData().hasKey("chance")) {
                        // The roll costs durability only if chance is at least the random float
                        // between 0 and 1. For example, chance 0.4 with a draw of 0.7 leaves the
                        // tool unchanged.
                        boolean breakDur = tool.getGndData().getFloat("chance", 0.5F) >= new GameRandom().getFloatBetween(0, 1);
                        if (breakDur) {
                            // Each counted tile costs 2, so a shovel at 3 drops to 1 and one at 2
                            // breaks.
                            tool.setGndData(tool.getGndData().setInt("durability", tool.getGndData().getInt("durability") - 2));
                            if (tool.getGndData().getInt("durability") <= 0) {
                                // Unlike the object patch's non-pickaxe branch, these sounds are
                                // not limited to non-server players.
                                SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));
                                SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));
                                Iterator<PlayerInventorySlot> slots = user.getInv().streamPlayerSlots(false, false, false, true).iterator();
                                while (slots.hasNext()) {
                                    PlayerInventorySlot slot = slots.next();
                                    // Slots are matched by reference, so only the slot holding
                                    // this instance is cleared, after its amount is zeroed.
                                    if (slot.getItem(user.getInv()) == tool) {
                                        tool.setAmount(0);
                                        slot.setItem(user.getInv(), null);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no chance stored, every destroyed tile costs 2.
                        tool.setGndData(tool.getGndData().setInt("durability", tool.getGndData().getInt("durability") - 2));
                        if (tool.getGndData().getInt("durability") <= 0) {
                            SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));
                            SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));
                            Iterator<PlayerInventorySlot> slots = user.getInv().streamPlayerSlots(false, false, false, true).iterator();
                            while (slots.hasNext()) {
                                PlayerInventorySlot slot = slots.next();
                                if (slot.getItem(user.getInv()) == tool) {
                                    tool.setAmount(0);
                                    slot.setItem(user.getInv(), null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
