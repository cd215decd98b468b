// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.sound.gameSound;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class GameSound {
    public final String path;
    public final int byteSize;

    public GameSound(String path, int byteSize) {
        this.path = path;
        this.byteSize = byteSize;
    }

    /** Loads sound/&lt;path&gt;.ogg from the class path; fails when it is missing. */
    public static GameSound fromFile(String path) {
        String file = "sound/" + path + ".ogg";
        try (InputStream in = GameSound.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException("Missing sound file " + file);
            }
            return new GameSound(path, in.readAllBytes().length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
