/*
 * Implements BitmapFont's measuring and drawing hooks with an AWT Font, so the built-in sizes need
 * no glyph image. prepare must run before any width, height or draw call, because each of those
 * uses the font and metrics it creates.
 */
package unnamed;

import java.awt.Font;
import java.awt.image.BufferedImage;

/**
 * The platform's font, drawn with java.awt. Variants 0, 1 and 2 are the built-in small, medium and
 * large sizes; a font loaded from resources keeps variant -1 and is drawn by BitmapFont itself.
 */
public class PlatformFont extends BitmapFont {
    private Font font;
    private java.awt.FontMetrics fontMetrics;

    @Override
    public void prepare() {
        // Runs while BitmapFont's static buffers are still unset, so it reads none of them.
        this.font = new Font(Font.SANS_SERIF, Font.PLAIN, 12 + 4 * variant);
        // A 1×1 image supplies a Graphics only so the font's metrics are ready before anything is
        // drawn.
        this.fontMetrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(this.font);
        // No glyph sets, so a tag in the text names no style.
        this.glyphSets = new GlyphSet[0];
    }

    @Override
    protected int charWidth(char c) {
        return this.fontMetrics.charWidth(c);
    }

    @Override
    protected int stringWidth(String str) {
        return this.fontMetrics.stringWidth(str);
    }

    @Override
    public int getHeight() {
        return this.fontMetrics.getHeight();
    }

    @Override
    protected void drawGlyph(Canvas graphics, char ch, int x, int y) {
        // Each glyph goes through drawString as a one-char string, so a single glyph shares the
        // same top-left placement.
        drawString(graphics, String.valueOf(ch), x, y);
    }

    // (x, y) is the top-left corner of the text.
    @Override
    protected void drawString(Canvas graphics, String str, int x, int y) {
        graphics.graphics.setFont(this.font);
        // AWT puts the baseline at the given y, so the ascent is added to place the top of the
        // text at y.
        graphics.graphics.drawString(str, x, y + this.fontMetrics.getAscent());
    }
}
