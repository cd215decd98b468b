// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.levelEvent.mobAbilityLevelEvent;

import necesse.engine.network.Packet;
import necesse.entity.mobs.Mob;

public class MouseBeamLevelEvent extends MobAbilityLevelEvent {
    public MouseBeamLevelEvent(Mob owner) {
        super(owner);
    }

    /** The event hits a mob on the server; the stand-in deals no damage. */
    public void serverHit(Mob target, Packet content, boolean clientSubmitted) {
    }
}
