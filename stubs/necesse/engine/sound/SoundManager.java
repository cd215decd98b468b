// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.sound;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.sound.gameSound.GameSound;

/** Plays nothing: records each sound played, in order. */
public class SoundManager {
    public static final List<GameSound> played = new ArrayList<>();

    public static void playSound(GameSound sound, SoundEffect effect) {
        played.add(sound);
    }
}
