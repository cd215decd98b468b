// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.entity.objectEntity;

import necesse.level.maps.Level;
import necesse.level.maps.LevelObject;

/** Data and behaviour kept for an object placed on a tile. */
public class ObjectEntity {
    private final Level level;
    public final int tileX;
    public final int tileY;
    private boolean removed;

    public ObjectEntity(Level level, int tileX, int tileY) {
        this.level = level;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public Level getLevel() {
        return level;
    }

    public LevelObject getLevelObject() {
        return level.getLevelObject(tileX, tileY);
    }

    public boolean removed() {
        return removed;
    }

    public void remove() {
        removed = true;
    }
}
