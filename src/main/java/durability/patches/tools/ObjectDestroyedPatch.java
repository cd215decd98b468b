/*
 * Wears down the held tool when an object is destroyed while a server client is present. The
 * player is found among those within 10 tiles by matching the attack owner's unique ID. Their
 * selected item gets durability data created if any of three keys is missing, and a cost that
 * depends on object type and tool category is then subtracted. At zero or below, break sounds play
 * and the exact tool instance is removed from the inventory slot holding it. Only solid objects
 * and seeds cost anything.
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
import necesse.level.gameObject.GameObject;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = GameObject.class, name = "onDestroyed", arguments = {Level.class, int.class, int.class, int.class, Attacker.class, ServerClient.class, ArrayList.class})
public class ObjectDestroyedPatch {

    @Advice.OnMethodExit
    static void onExit(@Advice.This GameObject object, @Advice.Argument(value = 0) Level level, @Advice.Argument(value = 1) int layerID, @Advice.Argument(value = 2) int x, @Advice.Argument(value = 3) int y, @Advice.Argument(value = 4) Attacker attacker, @Advice.Argument(value = 5) ServerClient client, @Advice.Argument(value = 6) ArrayList<ItemPickupEntity> itemsDropped) {
        // Solid objects are checked first, so isSeed is tried only for non-solid objects, and
        // neither branch runs without a client.
        if (client != null && object.isSolid) {
            PlayerMob user = null;
            // Every player in range is compared, so if several matched, the last one in iteration
            // order would be kept.
            for (PlayerMob player : level.entityManager.players.getInRegionByTileRange(x, y, 10)) {
                if (player.getUniqueID() == attacker.getAttackOwner().getUniqueID()) {
                    user = player;
                }
            }
            // No matching player in range, or an empty hand, means no wear.
            if (user != null && user.getSelectedItem() != null) {
                InventoryItem tool = user.getSelectedItem();
                // Durability data is created lazily: missing any of durability, durabilityMax or
                // durabilityRepair triggers a full calculation before the subtraction below reads
                // durability.
                if (!tool.getGndData().hasKey("durability") || !tool.getGndData().hasKey("durabilityMax") || !tool.getGndData().hasKey("durabilityRepair")) {
                    DurabilityCalc.calcDurability(tool, level);
                }
                // Pickaxes lose 1 per solid object whatever it is, while all other tools take the
                // tree-aware cost in the else branch. A null category counts as not a pickaxe.
                if (ItemCategory.getItemsCategory(tool.item) != null && ItemCategory.getItemsCategory(tool.item).stringID.equalsIgnoreCase("pickaxes")) {
                    if (tool.getGndData().hasKey("chance")) {
                        // With a stored chance, wear applies only if the chance is at least a
                        // random float between 0 and 1. For example, with chance 0.25, a draw of
                        // 0.6 costs nothing while a draw of 0.1 costs 1.
                        boolean breakDur = tool.getGndData().getFloat("chance", 0.5F) >= new GameRandom().getFloatBetween(0, 1);
                        if (breakDur) {
                            tool.setGndData(tool.getGndData().setInt("durability", tool.getGndData().getInt("durability") - 1));
                            // Zero or below counts as broken, so a pickaxe at 1 breaks on this
                            // hit.
                            if (tool.getGndData().getInt("durability") <= 0) {
                                SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));
                                SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));
                                // Slots are matched by reference, so only the slot holding this
                                // exact instance is emptied, and its amount is zeroed before the
                                // slot is cleared.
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
                    } else {
                        // A pickaxe with no stored chance loses exactly 1 for every solid object.
                        tool.setGndData(tool.getGndData().setInt("durability", tool.getGndData().getInt("durability") - 1));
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
                else {
                    // Other tools pay 1 per solid object and 3 per tree. For example, an axe at 2
                    // durability felling a tree drops to -1 and breaks.
                    int breaking = 1;
                    if (object.isTree) {
                        breaking = 3;
                    }
                    if (tool.getGndData().hasKey("chance")) {
                        boolean breakDur = tool.getGndData().getFloat("chance", 0.5F) >= new GameRandom().getFloatBetween(0, 1);
                        if (breakDur) {
                            tool.setGndData(tool.getGndData().setInt("durability", tool.getGndData().getInt("durability") - breaking));
                            if (tool.getGndData().getInt("durability") <= 0) {
                                // In this branch the break sounds play only when the player is not
                                // on the server side; the pickaxe and seed branches play them
                                // unconditionally.
                                if (!user.isServer()) {
                                    SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));
                                    SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));
                                }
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
                    } else {
                        // The same cost applies without a chance roll: every destroyed object
                        // subtracts breaking.
                        tool.setGndData(tool.getGndData().setInt("durability", tool.getGndData().getInt("durability") - breaking));
                        if (tool.getGndData().getInt("durability") <= 0) {
                            if (!user.isServer()) {
                                SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));
                                SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));
                            }
                            // Removal still runs on the server, where the sounds above are
                            // skipped.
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
        } else if (client != null && object.isSeed) {
            PlayerMob user = null;
            for (PlayerMob player : level.entityManager.players.getInRegionByTileRange(x, y, 10)) {
                if (player.getUniqueID() == attacker.getAttackOwner().getUniqueID()) {
                    user = player;
                }
            }
            if (user != null && user.getSelectedItem() != null) {
                InventoryItem tool = user.getSelectedItem();
                if (!tool.getGndData().hasKey("durability") || !tool.getGndData().hasKey("durabilityMax") || !tool.getGndData().hasKey("durabilityRepair")) {
                    DurabilityCalc.calcDurability(tool, level);
                }
                // A tool with 2 or less durability left breaks here.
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
