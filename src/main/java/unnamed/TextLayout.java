/*
 * Holds the glyph indices of each line, the style index of each glyph and each line's measures,
 * plus scroll state that later draws of the same text update.
 */
package unnamed;

/**
 * Text laid out by BitmapFont, cached under the text itself.
 */
public class TextLayout {
    public short[][] glyphs;
    public byte[][] fonts;
    public short[][] lines;
    public short maxWidth;
    public short totalHeight;
    public short width;
    public short height;
    public short scrollY;
    public short scrollRepeat;
    public short scrollCount;
    public short scrollRow;
    public short maxScrollRow;
}
