/*
 * Loads an image from the class path. On any failure it logs the error and returns a sheet whose
 * image is null, which isReady reports as not ready.
 */
package unnamed;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

/**
 * An image read from a class-path resource.
 */
public class SpriteSheet {
    public BufferedImage image;

    public static SpriteSheet load(String path) {
        SpriteSheet sheet = new SpriteSheet();
        try {
            // A missing resource gives a null stream, which ImageIO.read rejects with an
            // exception, so that case is logged too.
            sheet.image = ImageIO.read(SpriteSheet.class.getResourceAsStream(path));
        } catch (Exception e) {
            Log.debug("Cannot load " + path + ": " + e);
        }
        return sheet;
    }

    public boolean isReady() {
        return this.image != null;
    }
}
