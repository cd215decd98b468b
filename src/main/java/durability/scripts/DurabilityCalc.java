/*
 * Keeps per-item durability state in the item's GND data under the keys durability, durabilityMax,
 * durabilityRepair, durabilityLevel and chance. calcDurability fills these for a fresh item from
 * DurabilityListGenerator lookups and crafting recipes, and writes chance only when one is
 * configured. The update methods recompute the repair item and the maximum for an item that is
 * already set up, keeping its wear. runDegradation initializes an item on demand, subtracts one
 * point (gated by a random roll when a chance is stored) and removes a player's item from its slot
 * at zero. tooltipDisplay turns the stored pair into a percentage.
 */
package durability.scripts;

import durability.Durability;

import java.util.Iterator;

import necesse.engine.registries.ItemRegistry;
import necesse.engine.sound.SoundEffect;
import necesse.engine.sound.SoundManager;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.gfx.GameResources;
import necesse.inventory.InventoryItem;
import necesse.inventory.PlayerInventorySlot;
import necesse.inventory.recipe.Recipes;
import necesse.level.maps.Level;

public class DurabilityCalc {

    /**
     * Called by both runDegradation overloads whenever durability, durabilityMax or
     * durabilityRepair is missing. Each step writes its own keys: first the repair item, then the
     * maximum, current durability and durabilityLevel, then chance if configured.
     */
    public static void calcDurability(InventoryItem inventoryItem, Level level){
        calcRepairItem(inventoryItem);
        calcMaxDurability(inventoryItem, level);
        calcChance(inventoryItem);
    }

    /**
     * Chooses which item repairs this one and stores its string ID under durabilityRepair. A
     * configured recipe string longer than one character always wins. Otherwise an item with no
     * recipe, or whose first recipe has no ingredients, falls back to repairKit. A crafted item
     * uses an ingredient of its first recipe, at the index given by checkRecipeFile.
     */
    public static void calcRepairItem(InventoryItem inventoryItem){
        // Only the first recipe that produces this item is consulted; any other recipes for the
        // same result are ignored.
        if(Recipes.getRecipesFromResult(inventoryItem.item.getID()).isEmpty()){
            // The length() > 1 test treats an empty or single-character entry as no override.
            if(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item).length() > 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)));
            } else {
                // repairKit is the fallback string ID for items with no recipe and no configured
                // override.
                inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", "repairKit"));
            }
        } else {
            if(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item).length() > 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)));
            } else {
                // A first recipe with no ingredients offers nothing to repair with, so it also
                // falls back to repairKit.
                if(Recipes.getRecipesFromResult(inventoryItem.item.getID()).get(0).ingredients.length < 1){
                    inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", "repairKit"));
                } else {
                    // The index from checkRecipeFile must lie inside the first recipe's ingredient
                    // array. Example: with ingredients [A, B] and index 1, B becomes the repair
                    // item.
                    String repairItem = Recipes.getRecipesFromResult(inventoryItem.item.getID()).get(0).ingredients[DurabilityListGenerator.checkRecipeFile(inventoryItem.item)].ingredientStringID;
                    inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", repairItem));
                }
            }
        }
    }

    /**
     * Clears durabilityRepair, then repeats calcRepairItem's selection so that an item already set
     * up picks up the current config and recipes.
     */
    public static void updateRepairItem(InventoryItem inventoryItem){
        inventoryItem.setGndData(inventoryItem.getGndData().clearItem("durabilityRepair"));
        if(Recipes.getRecipesFromResult(inventoryItem.item.getID()).isEmpty()){
            if(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item).length() > 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)));
            } else {
                inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", "repairKit"));
            }
        } else {
            if(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item).length() > 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)));
            } else {
                if(Recipes.getRecipesFromResult(inventoryItem.item.getID()).get(0).ingredients.length < 1){
                    inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", "repairKit"));
                } else {
                    String repairItem = Recipes.getRecipesFromResult(inventoryItem.item.getID()).get(0).ingredients[DurabilityListGenerator.checkRecipeFile(inventoryItem.item)].ingredientStringID;
                    inventoryItem.setGndData(inventoryItem.getGndData().setString("durabilityRepair", repairItem));
                }
            }
        }
    }

    /**
     * Sets durabilityMax and durability to the same value, so a freshly calculated item starts at
     * full durability. The base comes from the item entry first, then the material entry. Upgrade
     * tiers raise it to a floor of 500 for tier 1, plus 50 for each tier after that. Example:
     * itemDur 300 at upgrade level 250 gives tier 2 and a floor of 550, so both keys become 550.
     */
    public static void calcMaxDurability(InventoryItem inventoryItem, Level level){
        int itemDur = DurabilityListGenerator.checkItemFile(inventoryItem.item);
        int matDur = DurabilityListGenerator.checkMatFile(inventoryItem.item, inventoryItem);
        // Integer division: levels 0 to 99 count as no tier, and 100 to 199 as tier 1.
        int upgrades = inventoryItem.item.getUpgradeLevel(inventoryItem) / 100;
        // A positive item-file value takes priority over any material value.
        if(itemDur > 0){
            if(upgrades < 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", itemDur));
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", itemDur));
            } else if(upgrades == 1){
                // The test is strict, so an itemDur of exactly 500 takes the floor of 500, which
                // is the same number.
                if(itemDur > 500) {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", itemDur));
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", itemDur));
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500));
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", 500));
                }
            } else {
                // Upgraded items get at least 500 plus 50 per tier above the first; for upgrades =
                // 3 the floor is 600, and a larger itemDur is kept.
                if(itemDur > (500 + ((upgrades-1) * 50))) {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", itemDur));
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", itemDur));
                } else {
                    // Example: 4 tiers gives 500 + 3 * 50 = 650 for both keys, unless itemDur is
                    // larger.
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500 + ((upgrades-1) * 50)));
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", 500 + ((upgrades-1) * 50)));
                }
            }
        } else if(matDur > 0) {
            if(upgrades < 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", matDur));
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", matDur));
            } else if(upgrades == 1){
                // As in the item-file branch, a material durability above the upgrade floor is kept.
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", Math.max(matDur, 500)));
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", Math.max(matDur, 500)));
            } else {
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", Math.max(matDur, 500 + ((upgrades-1) * 50))));
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", Math.max(matDur, 500 + ((upgrades-1) * 50))));
            }
        } else {
            // Reached when neither lookup gave a positive value. The recipe-string fallback and
            // the upgrade floors apply only when both values are negative; a zero from either
            // lookup lands on the flat 150 below.
            if(itemDur < 0 && matDur < 0){
                if(upgrades < 1) {
                    // With no upgrades, a non-empty recipe string names another item whose
                    // material durability is used. checkMatFile is called on that registry item
                    // but still receives this inventoryItem.
                    if(!DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item).isEmpty()){
                        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", DurabilityListGenerator.checkMatFile(ItemRegistry.getItem(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)), inventoryItem)));
                        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", DurabilityListGenerator.checkMatFile(ItemRegistry.getItem(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)), inventoryItem)));
                    } else {
                        // 150 is the default maximum for items that have no usable configured
                        // durability.
                        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 150));
                        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", 150));
                    }
                } else if(upgrades == 1){
                    // With upgrades and no positive config value, the tier floor alone is used and
                    // the recipe string is not consulted.
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500));
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", 500));
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500 + ((upgrades-1) * 50)));
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", 500 + ((upgrades-1) * 50)));
                }
            } else {
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 150));
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", 150));
            }
        }
        // durabilityLevel records the value of the upgradeLevel GND key (0 if absent), not the
        // tier count computed above.
        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityLevel", inventoryItem.getGndData().getInt("upgradeLevel", 0)));
    }

    /**
     * Recomputes only durabilityMax, with the same priority and tier floors as calcMaxDurability.
     * It then lowers current durability to the new maximum if needed and never raises it, so wear
     * already taken is kept. Example: durability 120 with a new maximum of 100 becomes 100;
     * durability 80 with a new maximum of 500 stays 80.
     */
    public static void updateMaxDurability(InventoryItem inventoryItem){

        int itemDur = DurabilityListGenerator.checkItemFile(inventoryItem.item);
        int matDur = DurabilityListGenerator.checkMatFile(inventoryItem.item, inventoryItem);
        int upgrades = inventoryItem.item.getUpgradeLevel(inventoryItem) / 100;
        // durabilityMax is cleared first; every branch below writes it again.
        inventoryItem.setGndData(inventoryItem.getGndData().clearItem("durabilityMax"));
        if(itemDur > 0){
            if(upgrades < 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", itemDur));
            } else if(upgrades == 1){
                if(itemDur > 500) {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", itemDur));
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500));
                }
            } else {
                if(itemDur > (500 + ((upgrades-1) * 50))) {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", itemDur));
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500 + ((upgrades-1) * 50)));
                }
            }
        } else if(matDur > 0) {
            if(upgrades < 1) {
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", matDur));
            } else if(upgrades == 1){
                // Material values get the same strict comparison against the tier floor as
                // item-file values.
                if(matDur > 500) {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", matDur));
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500));
                }
            } else {
                if(matDur > (500 + ((upgrades-1) * 50))) {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", matDur));
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500 + ((upgrades-1) * 50)));
                }
            }
        } else {
            // Unlike calcMaxDurability, the material value named by the recipe string is used at
            // every tier here, and it is raised to the tier floor rather than replaced by it.
            if(itemDur < 0 && matDur < 0){
                if(!DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item).isEmpty()){
                    // The value is looked up once and reused by all three tier cases.
                    int configMat = DurabilityListGenerator.checkMatFile(ItemRegistry.getItem(DurabilityListGenerator.checkRecipeStringFile(inventoryItem.item)), inventoryItem);
                    if(upgrades < 1) {
                        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", configMat));
                    } else if(upgrades == 1){
                        if(configMat > 500) {
                            inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", configMat));
                        } else {
                            inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500));
                        }
                    } else {
                        if(configMat > (500 + ((upgrades-1) * 50))) {
                            inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", configMat));
                        } else {
                            inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 500 + ((upgrades-1) * 50)));
                        }
                    }
                } else {
                    inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 150));
                }
            } else {
                // Reached when either lookup returned exactly zero.
                inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityMax", 150));
            }
        }
        // This only lowers durability; a maximum that grows leaves current durability where it
        // was.
        if(inventoryItem.getGndData().getInt("durability") > inventoryItem.getGndData().getInt("durabilityMax")){
            inventoryItem.setGndData(inventoryItem.getGndData().setInt("durability", inventoryItem.getGndData().getInt("durabilityMax")));
        }
        // As in calcMaxDurability, durabilityLevel is refreshed from the upgradeLevel GND key
        // after the maximum is set.
        inventoryItem.setGndData(inventoryItem.getGndData().setInt("durabilityLevel", inventoryItem.getGndData().getInt("upgradeLevel", 0)));
    }

    /**
     * Stores the configured chance only when it is non-zero. A zero leaves any existing chance key
     * in place, and for an item without one, runDegradation subtracts a point on every call.
     */
    public static void calcChance(InventoryItem inventoryItem){
        float itemChance = DurabilityListGenerator.checkChanceFile(inventoryItem.item);
        if(itemChance != 0.0){
            inventoryItem.setGndData(inventoryItem.getGndData().setFloat("chance", itemChance));
        }
    }

    /**
     * Returns durability as a percentage of durabilityMax, rounded down to one decimal place.
     * Example: 37 of 150 gives floor(37000 / 150) = 246, then 24.6.
     */
    public static double tooltipDisplay(InventoryItem item){
        double percent;
        int durability = item.getGndData().getInt("durability");
        int durabilityMax = item.getGndData().getInt("durabilityMax");
        // percentage with one decimal place
        percent = Math.floor((float)(durability * 1000) / durabilityMax);
        percent /= 10.0;
        // Any result that rounds to 0 or below, such as durability 0, is shown as 1.0, so the
        // tooltip never reads zero percent.
        if (percent <= 0.0) {
            percent = 1.0;
        }
        return percent;
    }

    /**
     * Applies one wear event for an ItemAttackerMob owner. The item must be non-null, and the
     * owner's level is passed on when keys are missing. With a chance key, the point is lost only
     * when the roll passes; without one, it is lost on every call. At zero or below, a player
     * owner hears the break and crack sounds, and the item is removed from every slot holding this
     * exact instance.
     */
    public static void runDegradation(InventoryItem item, ItemAttackerMob owner){
        // If any one of the three core keys is missing, all of them are recomputed, which also
        // resets durability to full.
        if (!item.getGndData().hasKey("durability") || !item.getGndData().hasKey("durabilityMax") || !item.getGndData().hasKey("durabilityRepair")) {
            calcDurability(item, owner.getLevel());
        }
        if(item.getGndData().hasKey("chance")) {
            // Durability is lost when the random roll is at or below "chance", so a higher chance
            // means more wear, as in the Mob overload.
            boolean shouldDo = item.getGndData().getFloat("chance") >= new GameRandom().getFloatBetween(0.0f, 1.0f);
            if (shouldDo) {
                item.setGndData(item.getGndData().setInt("durability", item.getGndData().getInt("durability") - 1));
                // Only a player's item breaks; another attacker's item stays at or below zero.
                if (item.getGndData().getInt("durability") <= 0 && owner instanceof PlayerMob) {
                    PlayerMob player = (PlayerMob) owner;
                    // Both sounds are tied to the owner through SoundEffect.effect and play before
                    // the slot is cleared.
                    SoundManager.playSound(Durability.breakSound, SoundEffect.effect(owner).volume(1.5f));
                    // The crack's pitch is randomized between 0.5 and 0.78 using the shared global
                    // random.
                    SoundManager.playSound(GameResources.crack, SoundEffect.effect(owner).volume(2.0f).pitch(GameRandom.globalRandom.getFloatBetween(0.5f, 0.78f)));
                    // Slots are compared by reference, so other stacks of the same item type are
                    // left alone.
                    Iterator<PlayerInventorySlot> slots = player.getInv().streamPlayerSlots(false, false, false, true).iterator();
                    while (slots.hasNext()) {
                        PlayerInventorySlot slot = slots.next();
                        if (slot.getItem(player.getInv()) == item) {
                            // The amount is set to 0 before the slot is cleared, so any other
                            // holder of this instance also sees it as empty.
                            item.setAmount(0);
                            slot.setItem(player.getInv(), null);
                        }
                    }
                }
            }
        }else{
            // Without a chance key, every call costs exactly one point.
            item.setGndData(item.getGndData().setInt("durability", item.getGndData().getInt("durability") - 1));
            if (item.getGndData().getInt("durability") <= 0 && owner instanceof PlayerMob) {
                PlayerMob player = (PlayerMob) owner;
                SoundManager.playSound(Durability.breakSound, SoundEffect.effect(owner).volume(1.5f));
                SoundManager.playSound(GameResources.crack, SoundEffect.effect(owner).volume(2.0f).pitch(GameRandom.globalRandom.getFloatBetween(0.5f, 0.78f)));
                Iterator<PlayerInventorySlot> slots = player.getInv().streamPlayerSlots(false, false, false, true).iterator();
                while (slots.hasNext()) {
                    PlayerInventorySlot slot = slots.next();
                    if (slot.getItem(player.getInv()) == item) {
                        item.setAmount(0);
                        slot.setItem(player.getInv(), null);
                    }
                }
            }
        }
    }

    /**
     * Overload for callers that hold only a Mob, such as the dryad patch. Unlike the
     * ItemAttackerMob version, it returns without any effect when the item is null.
     * Initialization, wear and break handling otherwise match that overload.
     */
    public static void runDegradation(InventoryItem item, Mob owner){
        if(item != null){
            if (!item.getGndData().hasKey("durability") || !item.getGndData().hasKey("durabilityMax") || !item.getGndData().hasKey("durabilityRepair")) {
                calcDurability(item, owner.getLevel());
            }
            if(item.getGndData().hasKey("chance")) {
                // Wear happens when the roll is at or below "chance", so higher chance means more
                // wear, and a stored value is read with 0.5 default.
                boolean shouldDo = item.getGndData().getFloat("chance", 0.5f) >= new GameRandom().getFloatBetween(0.0f, 1.0f);
                if (shouldDo) {
                    item.setGndData(item.getGndData().setInt("durability", item.getGndData().getInt("durability") - 1));
                    // Non-player owners keep losing points below zero, and their item is not
                    // removed.
                    if (item.getGndData().getInt("durability") <= 0 && owner instanceof PlayerMob) {
                        PlayerMob player = (PlayerMob) owner;
                        SoundManager.playSound(Durability.breakSound, SoundEffect.effect(owner).volume(1.5f));
                        SoundManager.playSound(GameResources.crack, SoundEffect.effect(owner).volume(2.0f).pitch(GameRandom.globalRandom.getFloatBetween(0.5f, 0.78f)));
                        Iterator<PlayerInventorySlot> slots = player.getInv().streamPlayerSlots(false, false, false, true).iterator();
                        while (slots.hasNext()) {
                            PlayerInventorySlot slot = slots.next();
                            if (slot.getItem(player.getInv()) == item) {
                                item.setAmount(0);
                                slot.setItem(player.getInv(), null);
                            }
                        }
                    }
                }
            }else{
                // Without a chance key, each call costs exactly one point.
                item.setGndData(item.getGndData().setInt("durability", item.getGndData().getInt("durability") - 1));
                if (item.getGndData().getInt("durability") <= 0 && owner instanceof PlayerMob) {
                    PlayerMob player = (PlayerMob) owner;
                    SoundManager.playSound(Durability.breakSound, SoundEffect.effect(owner).volume(1.5f));
                    SoundManager.playSound(GameResources.crack, SoundEffect.effect(owner).volume(2.0f).pitch(GameRandom.globalRandom.getFloatBetween(0.5f, 0.78f)));
                    Iterator<PlayerInventorySlot> slots = player.getInv().streamPlayerSlots(false, false, false, true).iterator();
                    while (slots.hasNext()) {
                        PlayerInventorySlot slot = slots.next();
                        if (slot.getItem(player.getInv()) == item) {
                            item.setAmount(0);
                            slot.setItem(player.getInv(), null);
                        }
                    }
                }
            }
        }

    }
}
