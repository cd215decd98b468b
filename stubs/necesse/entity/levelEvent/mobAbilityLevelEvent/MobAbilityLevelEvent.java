// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.levelEvent.mobAbilityLevelEvent;

import necesse.entity.mobs.Mob;

/** A level event caused by a mob's ability. */
public class MobAbilityLevelEvent {
    public final Mob owner;

    public MobAbilityLevelEvent(Mob owner) {
        this.owner = owner;
    }
}
