// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.level.maps;

import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.level.gameObject.GameObject;
import necesse.level.maps.multiTile.MultiTile;

/** The object on one tile of a level. */
public class LevelObject {
    /** Pixels from a tile's center within which a player may use it. */
    public static final int INTERACT_RANGE = 100;

    public final Level level;
    public final int tileX;
    public final int tileY;
    public final GameObject object;

    public LevelObject(Level level, int tileX, int tileY) {
        this.level = level;
        this.tileX = tileX;
        this.tileY = tileY;
        this.object = level.getObject(tileX, tileY);
    }

    public MultiTile getMultiTile() {
        // Rotation is always 0 in this stub; the game passes the tile's rotation.
        return object.getMultiTile(0);
    }

    public boolean isInInteractRange(PlayerMob player) {
        float centerX = tileX * Mob.TILE_SIZE + Mob.TILE_SIZE / 2f;
        float centerY = tileY * Mob.TILE_SIZE + Mob.TILE_SIZE / 2f;
        return Math.hypot(player.x - centerX, player.y - centerY) <= INTERACT_RANGE;
    }

    /** What the game does when the player uses the object. */
    public void interact(PlayerMob player) {
        object.onInteract(level, tileX, tileY, player);
    }
}
