// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.level.maps.multiTile;

import java.awt.Rectangle;

/** The tiles an object covers; x and y are this tile's place within them. */
public class MultiTile {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public MultiTile(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle getTileRectangle(int tileX, int tileY) {
        return new Rectangle(tileX - x, tileY - y, width, height);
    }
}
