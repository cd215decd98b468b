// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.util;

import java.util.Random;

public class GameRandom extends Random {
    public static final GameRandom globalRandom = new GameRandom();

    public float getFloatBetween(float min, float max) {
        return min + nextFloat() * (max - min);
    }
}
