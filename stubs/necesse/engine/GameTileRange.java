// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine;

import java.awt.Rectangle;

/** Tiles within range of a rectangle given relative to a center tile. */
public class GameTileRange {
    public final int range;
    public final Rectangle rectangle;

    public GameTileRange(int range, Rectangle rectangle) {
        this.range = range;
        this.rectangle = rectangle;
    }

    public boolean isInRange(int centerX, int centerY, int tileX, int tileY) {
        int minX = centerX + rectangle.x - range, maxX = centerX + rectangle.x + rectangle.width - 1 + range;
        int minY = centerY + rectangle.y - range, maxY = centerY + rectangle.y + rectangle.height - 1 + range;
        return tileX >= minX && tileX <= maxX && tileY >= minY && tileY <= maxY;
    }
}
