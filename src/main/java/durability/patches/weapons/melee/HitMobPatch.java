/*
 * Runs after ToolItem.hitMob for player hits made with an item in the melee weapon, pickaxe, axe
 * or shovel categories. It finds the owning player near the attacker and wears down that player's
 * selected item. The reinforced katana is handled inline through its own item data keys: it either
 * breaks on a random roll or counts down a stored durability and is removed from the inventory at
 * zero. Every other item goes through DurabilityCalc.runDegradation.
 */
package durability.patches.weapons.melee;

import durability.Durability;
import durability.scripts.DurabilityCalc;

import java.util.Iterator;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.sound.SoundEffect;
import necesse.engine.sound.SoundManager;
import necesse.engine.util.GameRandom;
import necesse.entity.levelEvent.mobAbilityLevelEvent.ToolItemMobAbilityEvent;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.GameResources;
import necesse.inventory.InventoryItem;
import necesse.inventory.PlayerInventorySlot;
import necesse.inventory.item.ItemCategory;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.level.maps.Level;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(target = ToolItem.class, name="hitMob", arguments = {InventoryItem.class, ToolItemMobAbilityEvent.class, Level.class, Mob.class, Mob.class})
public class HitMobPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This ToolItem tool,
                       @Advice.Argument(0) InventoryItem item,
                       @Advice.Argument(1) ToolItemMobAbilityEvent event,
                       @Advice.Argument(2) Level level,
                       @Advice.Argument(3) Mob target,
                       @Advice.Argument(4) Mob attacker) {
        if (attacker != null) {
            if (attacker.isPlayer) {
                // The category is checked on the item passed to hitMob, but the later degradation
                // acts on the player's selected item.
                if (ItemCategory.getItemsCategory(item.item).stringID.equalsIgnoreCase("meleeweapons") ||
                        ItemCategory.getItemsCategory(item.item).stringID.equalsIgnoreCase("pickaxes") ||
                        ItemCategory.getItemsCategory(item.item).stringID.equalsIgnoreCase("axes") ||
                        ItemCategory.getItemsCategory(item.item).stringID.equalsIgnoreCase("shovels")) {
                    // Find the player that owns the attack to read its selected item
                    PlayerMob user = null;
                    Iterator<PlayerMob> players = level.entityManager.players.getInRegionByTileRange(attacker.getTileX(), attacker.getTileY(), 2).iterator();

                    while(players.hasNext()) {
                        PlayerMob player = players.next();
                        // The comparison uses the attack owner's unique ID, not the attacker's
                        // own. If several players match, the last one found is kept; if none
                        // match, nothing happens.
                        if (player.getUniqueID() == attacker.getAttackOwner().getUniqueID()) {
                            user = player;
                        }
                    }

                    if (user != null) {
                        if (user.getSelectedItem().item.getStringID().equalsIgnoreCase("reinforcedkatana")) {
                            // If any of the three keys is missing, all three are rewritten.
                            // Durability is then reset to 300, with durabilityRepair set to
                            // tungstenbar, even when a durability value was already stored.
                            if (!user.getSelectedItem().getGndData().hasKey("durability") || !user.getSelectedItem().getGndData().hasKey("durabilityMax") || !user.getSelectedItem().getGndData().hasKey("durabilityRepair")) {
                                user.getSelectedItem().setGndData(user.getSelectedItem().getGndData().setString("durabilityRepair", "tungstenbar"));
                                user.getSelectedItem().setGndData(user.getSelectedItem().getGndData().setInt("durabilityMax", 300));
                                user.getSelectedItem().setGndData(user.getSelectedItem().getGndData().setInt("durability", 300));
                            }

                            if (user.getSelectedItem().getGndData().hasKey("chance")) {
                                // The stored chance is compared with a fresh random float between
                                // 0 and 1. For example, a chance of 0.25 breaks the item on
                                // roughly one hit in four, and a chance of 1 breaks it on every
                                // hit. The 0.5 default is never reached because the key was
                                // checked above.
                                boolean breakDur = user.getSelectedItem().getGndData().getFloat("chance", 0.5f) >= new GameRandom().getFloatBetween(0.0F, 1.0F);
                                if (breakDur) {
                                    SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));

                                    SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));

                                    // Finds the inventory slot holding the selected item by
                                    // reference comparison, zeroes its amount and clears the slot.
                                    // The first match ends the search.
                                    Iterator<PlayerInventorySlot> slots = user.getInv().streamPlayerSlots(false, false, false, true).iterator();

                                    while (slots.hasNext()) {
                                        PlayerInventorySlot slot = slots.next();
                                        if (slot.getItem(user.getInv()) == user.getSelectedItem()) {
                                            user.getSelectedItem().setAmount(0);
                                            slot.setItem(user.getInv(), null);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Without a chance key, one point of durability is taken, and the
                                // item breaks when its durability reaches zero.
                                user.getSelectedItem().setGndData(user.getSelectedItem().getGndData().setInt("durability", user.getSelectedItem().getGndData().getInt("durability") - 1));

                                // Starting from a freshly set 300, the first hit leaves 299 and
                                // the 300th hit reaches 0. That triggers the same break sounds and
                                // slot removal as the chance path.
                                if (user.getSelectedItem().getGndData().getInt("durability") <= 0) {
                                    SoundManager.playSound(Durability.breakSound, SoundEffect.effect(user).volume(1.5F));

                                    SoundManager.playSound(GameResources.crack, SoundEffect.effect(user).volume(2.0F).pitch(GameRandom.globalRandom.getFloatBetween(0.5F, 0.78F)));

                                    Iterator<PlayerInventorySlot> slots = user.getInv().streamPlayerSlots(false, false, false, true).iterator();

                                    while (slots.hasNext()) {
                                        PlayerInventorySlot slot = slots.next();
                                        if (slot.getItem(user.getInv()) == user.getSelectedItem()) {
                                            user.getSelectedItem().setAmount(0);
                                            slot.setItem(user.getInv(), null);
                                            // The selected item is gone now, so later empty slots
                                            // must not be compared with it.
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Items other than the reinforced katana go to
                            // DurabilityCalc.runDegradation with the attacker rather than the
                            // looked-up player.
                            DurabilityCalc.runDegradation(user.getSelectedItem(), attacker);
                        }
                    }
                } else {
                    // Player hits with items outside the four categories only print a console
                    // message and apply no degradation.
                    System.out.println("hit failed");
                }
            }
        }
    }
}
