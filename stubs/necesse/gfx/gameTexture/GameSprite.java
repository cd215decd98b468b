// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.gameTexture;

import necesse.gfx.drawOptions.texture.TextureDrawOptions;

public class GameSprite {
    public final GameTexture texture;

    public GameSprite(GameTexture texture) {
        this.texture = texture;
    }

    public TextureDrawOptions initDraw() {
        return texture.initDraw();
    }
}
