// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.sound;

import necesse.entity.mobs.Mob;

public class SoundEffect {
    public final Mob source;
    public float volume = 1f;
    public float pitch = 1f;

    private SoundEffect(Mob source) {
        this.source = source;
    }

    /** A sound played at the mob's position. */
    public static SoundEffect effect(Mob source) {
        return new SoundEffect(source);
    }

    public SoundEffect volume(float volume) {
        this.volume = volume;
        return this;
    }

    public SoundEffect pitch(float pitch) {
        this.pitch = pitch;
        return this;
    }
}
