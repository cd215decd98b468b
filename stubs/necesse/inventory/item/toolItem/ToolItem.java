// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.inventory.item.toolItem;

import necesse.engine.util.GameBlackboard;
import necesse.entity.levelEvent.mobAbilityLevelEvent.ToolItemMobAbilityEvent;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.gfx.gameTooltips.ListGameTooltips;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;
import necesse.inventory.item.upgradeUtils.UpgradableItem;
import necesse.inventory.item.upgradeUtils.UpgradedItem;
import necesse.inventory.recipe.Ingredient;
import necesse.level.maps.Level;

public class ToolItem extends Item implements UpgradableItem {
    protected boolean enchantable = true;
    private Ingredient[] upgradeCost;

    public ToolItem(int stackSize) {
        super(stackSize);
    }

    public ToolItem() {
        this(1);
    }

    /** What the next upgrade costs; without one the tool can't be upgraded. */
    public ToolItem setUpgradeCost(Ingredient... cost) {
        this.upgradeCost = cost;
        return this;
    }

    public ListGameTooltips getPostEnchantmentTooltips(InventoryItem item, PlayerMob perspective, GameBlackboard blackboard) {
        return new ListGameTooltips();
    }

    /** Whether the two stacks may merge. */
    public boolean isSameGNDData(Level level, InventoryItem me, InventoryItem them, String purpose) {
        return me.getGndData().sameKeys(them.getGndData(), "enchantment", "upgradeLevel");
    }

    /** The tool hits a mob; the stand-in deals no damage. */
    public void hitMob(InventoryItem item, ToolItemMobAbilityEvent event, Level level, Mob target, Mob attacker) {
    }

    /** The attacker spends mana on this tool; the stand-in keeps no mana. */
    public void consumeMana(float mana, ItemAttackerMob attackerMob) {
    }

    public boolean isEnchantable(InventoryItem item) {
        return enchantable;
    }

    public String getIsEnchantableError(InventoryItem item) {
        return enchantable ? null : "Cannot be enchanted";
    }

    @Override
    public String getCanBeUpgradedError(InventoryItem item) {
        return upgradeCost == null ? "Cannot be upgraded" : null;
    }

    @Override
    public UpgradedItem getUpgradedItem(InventoryItem item) {
        return new UpgradedItem(upgradeCost);
    }
}
