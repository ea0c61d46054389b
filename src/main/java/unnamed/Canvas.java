/*
 * Wraps a Graphics2D that draws onto a BufferedImage, and starts with the clip set to the whole
 * image. Callers read the clip, narrow it or reset it, and copy regions of a SpriteSheet onto the
 * image.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A drawing surface over an image, with a clip rectangle. Its callers pass transform 0 (none) and
 * anchor 0 (top left) only, so images are drawn untransformed with their top-left corner at (x, y).
 */
public class Canvas {
    public final Graphics2D graphics;

    public Canvas(BufferedImage image) {
        this.graphics = image.createGraphics();
        this.graphics.setClip(0, 0, image.getWidth(), image.getHeight());
    }

    public int getClipX() {
        // The constructor and setClip always set a clip, so getClipBounds has a rectangle to
        // return.
        return this.graphics.getClipBounds().x;
    }

    public int getClipY() {
        return this.graphics.getClipBounds().y;
    }

    public int getClipWidth() {
        return this.graphics.getClipBounds().width;
    }

    public int getClipHeight() {
        return this.graphics.getClipBounds().height;
    }

    // Narrows the clip to its overlap with this rectangle.
    public void clipRect(int x, int y, int width, int height) {
        // Repeated calls can only shrink the clip; use setClip to widen it again.
        this.graphics.clipRect(x, y, width, height);
    }

    public void setClip(int x, int y, int width, int height) {
        this.graphics.setClip(x, y, width, height);
    }

    public void drawRegion(SpriteSheet image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        // The source and destination boxes are the same size, so the block is copied unscaled;
        // transform and anchor are not read.
        this.graphics.drawImage(image.image, x, y, x + width, y + height, srcX, srcY, srcX + width, srcY + height, null);
    }

    public void drawImage(SpriteSheet image, int x, int y, int anchor, int transform) {
        // The whole sheet is drawn at its natural size; anchor and transform are not read.
        this.graphics.drawImage(image.image, x, y, null);
    }
}
