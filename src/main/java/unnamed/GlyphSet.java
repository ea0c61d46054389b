/*
 * Parses a font's glyph table and looks chars up in it. load fills this set from the stream's
 * first entry and creates the font's further sets from the rest, in stream order. indexOf then
 * maps a char to an index into the parallel arrays chars, imageX, imageY, widths and heights,
 * which all share one length.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A named set of glyphs cut from a bitmap font's page image. The .wbl data is big-endian: a short
 * count of sets, then each set as its name (as DataInputStream.readUTF reads it), a short glyph
 * count, the short index of its default glyph (-1 for none) and, per glyph, its char, its short
 * imageX and imageY on the page and its byte width and height.
 */
public class GlyphSet {
    public BitmapFont font;
    public String name;
    public char[] chars;
    public short[] imageX;
    public short[] imageY;
    public byte[] widths;
    public byte[] heights;
    // The glyph for a char the set lacks
    public int defaultGlyph = -1;

    public GlyphSet(BitmapFont font) {
        this.font = font;
    }

    /**
     * A linear scan in which the first match wins when chars repeat. A missing char gives
     * defaultGlyph, which is -1 when the set has none, so a negative result means no glyph.
     */
    public int indexOf(char ch) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ch) {
                return i;
            }
        }
        return defaultGlyph;
    }

    /**
     * Reads the first set into this one, the font's style 0, and gives the others to the font as
     * glyphSets[1..].
     */
    public void load(InputStream in) {
        // try-with-resources also closes the stream the caller passed in.
        try (DataInputStream data = new DataInputStream(in)) {
            // The first set is read even when count is 0 or negative; further sets are built only
            // when count is above 1.
            int count = data.readShort();
            read(data);
            // With a count of 1, the font's existing glyphSets array is left as it was.
            if (count > 1) {
                font.glyphSets = new GlyphSet[count];
                // The loop starts at 1, so slot 0 of the new array is not filled here.
                for (int i = 1; i < count; i++) {
                    font.glyphSets[i] = new GlyphSet(font);
                    font.glyphSets[i].read(data);
                }
            }
        } catch (IOException e) {
            // A short or malformed stream becomes a RuntimeException, and fields read before the
            // failure keep their new values.
            throw new RuntimeException(e);
        }
    }

    private void read(DataInputStream data) throws IOException {
        name = data.readUTF();
        int count = data.readShort();
        // Kept as a signed short, so -1 in the file stays -1, meaning no default glyph.
        defaultGlyph = data.readShort();
        chars = new char[count];
        imageX = new short[count];
        imageY = new short[count];
        widths = new byte[count];
        heights = new byte[count];
        for (int i = 0; i < count; i++) {
            chars[i] = data.readChar();
            imageX[i] = data.readShort();
            imageY[i] = data.readShort();
            widths[i] = data.readByte();
            heights[i] = data.readByte();
        }
    }
}
