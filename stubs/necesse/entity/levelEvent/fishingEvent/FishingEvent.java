// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.levelEvent.fishingEvent;

import necesse.entity.mobs.Mob;

public class FishingEvent {
    private final Mob mob;

    public FishingEvent(Mob mob) {
        this.mob = mob;
    }

    public Mob getMob() {
        return mob;
    }

    /** The line is reeled in; the stand-in catches nothing. */
    public void reel() {
    }
}
