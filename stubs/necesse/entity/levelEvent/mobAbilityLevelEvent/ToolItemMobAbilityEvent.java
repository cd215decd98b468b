// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.levelEvent.mobAbilityLevelEvent;

import necesse.entity.mobs.Mob;

/** The swing of a tool. */
public class ToolItemMobAbilityEvent extends MobAbilityLevelEvent {
    public ToolItemMobAbilityEvent(Mob owner) {
        super(owner);
    }
}
