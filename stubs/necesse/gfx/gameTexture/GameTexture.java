// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.gfx.gameTexture;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import necesse.gfx.drawOptions.texture.TextureDrawOptions;

public class GameTexture {
    public final String path;
    public final int width;
    public final int height;

    private GameTexture(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /** Reads &lt;path&gt;.png from the class path. */
    public static GameTexture fromFileRaw(String path) throws FileNotFoundException {
        String file = path + ".png";
        try (InputStream in = GameTexture.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new FileNotFoundException(file);
            }
            BufferedImage image = ImageIO.read(in);
            if (image == null) {
                throw new IOException(file + " is not an image");
            }
            // Only the width and height of the decoded image are kept here and its pixels are
            // dropped, unlike the game's texture, which keeps its image data for drawing.
            return new GameTexture(path, image.getWidth(), image.getHeight());
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static GameTexture fromFile(String path) {
        try {
            return fromFileRaw(path);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Missing texture " + e.getMessage(), e);
        }
    }

    public TextureDrawOptions initDraw() {
        return new TextureDrawOptions(this);
    }
}
