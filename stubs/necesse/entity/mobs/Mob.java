// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.mobs;

import necesse.level.maps.Level;

public class Mob implements Attacker {
    public static final int TILE_SIZE = 32;
    private static int nextUniqueID = 1;

    public boolean isPlayer;
    /** Position in pixels. */
    public float x;
    public float y;
    private Level level;
    private final int uniqueID = nextUniqueID++;

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public int getTileX() {
        return (int) Math.floor(x / TILE_SIZE);
    }

    public int getTileY() {
        return (int) Math.floor(y / TILE_SIZE);
    }

    public int getUniqueID() {
        return uniqueID;
    }

    @Override
    public Mob getAttackOwner() {
        return this;
    }

    public boolean isServer() {
        return level != null && level.isServer();
    }
}
