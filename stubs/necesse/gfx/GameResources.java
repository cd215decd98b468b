// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx;

import necesse.engine.sound.gameSound.GameSound;

/** The game's own resources; the stand-in does not ship their files. */
public class GameResources {
    public static final GameSound crack = new GameSound("crack", 0);
}
