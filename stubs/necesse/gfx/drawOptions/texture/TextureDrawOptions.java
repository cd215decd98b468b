// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.drawOptions.texture;

import java.util.ArrayList;
import java.util.List;

import necesse.gfx.gameTexture.GameTexture;

/** Draws nothing: each draw is recorded in {@link #drawn}, with its place and size. */
public class TextureDrawOptions {
    public static final List<TextureDrawOptions> drawn = new ArrayList<>();

    public final GameTexture texture;
    public int width;
    public int height;
    public int x;
    public int y;

    public TextureDrawOptions(GameTexture texture) {
        this.texture = texture;
        this.width = texture.width;
        this.height = texture.height;
    }

    public TextureDrawOptions size(int size) {
        this.width = size;
        this.height = size;
        return this;
    }

    public void draw(int x, int y) {
        this.x = x;
        this.y = y;
        drawn.add(this);
    }
}
