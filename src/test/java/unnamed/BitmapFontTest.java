/*
 * Renders BitmapFont text onto a black 200×120 image and checks where non-black pixels land:
 * anchored single lines, wrapped and clipped boxes, scrolling, a marquee, the sample resource font
 * with its style tags, and line breaking. The tests treat the sample font's glyphs as 10 pixels
 * wide, white in style 0 and red under the red tag. A test that draws twice clears the image in
 * between, because earlier ink stays.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class BitmapFontTest {
    private static final int WHITE = 0xffffff;
    private static final int RED = 0xff4040;

    private final BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
    private final Canvas canvas = new Canvas(image);

    // The bounding box of everything drawn, or an empty box
    private Rectangle ink() {
        Rectangle box = new Rectangle();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, y) & 0xffffff) != 0) {
                    // The first pixel starts a new box, because union with the empty starting box
                    // would still take in (0, 0).
                    box = box.isEmpty() ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return box;
    }

    /**
     * Reports whether a pixel of exactly this colour lies in any row, in columns fromX up to but
     * not including toX.
     */
    private boolean has(int colour, int fromX, int toX) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = fromX; x < toX; x++) {
                if ((image.getRGB(x, y) & 0xffffff) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String[] lines(BitmapFont font, TextLayout layout) {
        String[] lines = new String[layout.glyphs.length];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "";
            for (short glyph : layout.glyphs[i]) {
                lines[i] += font.glyphSets[0].chars[glyph];
            }
        }
        return lines;
    }

    private static BitmapFont sampleFont() {
        BitmapFont font = BitmapFont.loadFont("font");
        assertTrue(font.ensureLoaded());
        return font;
    }

    @Test
    public void builtInFontsGrowAndDrawWhereTheAnchorSays() {
        assertTrue(BitmapFont.getFont(0).getHeight() < BitmapFont.getFont(1).getHeight());
        assertTrue(BitmapFont.getFont(1).getHeight() < BitmapFont.getFont(2).getHeight());
        BitmapFont font = BitmapFont.getFont(1);
        int height = font.getHeight();

        font.drawText(canvas, 100, 50, "Hello", 0);
        Rectangle topLeft = ink();
        assertTrue(topLeft.x >= 100 && topLeft.x < 103 && topLeft.y >= 50 && topLeft.getMaxY() <= 50 + height);

        canvas.graphics.clearRect(0, 0, 200, 120);
        // The asserts read 4 | 4096 as right and bottom: the ink ends at x = 100 and above y = 50.
        font.drawText(canvas, 100, 50, "Hello", 4 | 4096);
        Rectangle bottomRight = ink();
        assertTrue(bottomRight.getMaxX() <= 100 && bottomRight.getMaxX() > 97 && bottomRight.getMaxY() <= 50 && bottomRight.y >= 50 - height);

        canvas.graphics.clearRect(0, 0, 200, 120);
        font.drawText(canvas, 100, 50, "Hello", 1 | 1024);
        Rectangle centre = ink();
        assertEquals(100, centre.getCenterX(), 2);
        assertTrue(centre.y >= 50 - height / 2 && centre.getMaxY() <= 50 + height / 2);
    }

    @Test
    public void textBoxWrapsAndDrawsOnlyInsideItsClip() {
        BitmapFont font = BitmapFont.getFont(0);
        int height = font.getHeight();
        // The box is 80 wide and two rows high at (20, 20); the asserts below need the text to
        // spill into at least three lines.
        TextLayout layout = font.drawText(canvas, 20, 20, "A <b>paragraph</b> long enough to wrap into lines", 0, 20, 20, 80, 2 * height, 0, 0);
        assertTrue(layout.lines.length >= 3);
        for (short[] line : layout.lines) {
            assertTrue(line[0] < 80);
        }
        Rectangle ink = ink();
        assertTrue(ink.x >= 20 && ink.y >= 20 && ink.getMaxX() <= 100 && ink.getMaxY() <= 20 + 2 * height);
        // Ink below the first row shows that the second row was drawn, while the third row is
        // clipped away.
        assertTrue(ink.getMaxY() > 20 + height);
    }

    @Test
    public void textScrollsUpThenRestsOrMovesToTheRowAskedFor() {
        BitmapFont font = BitmapFont.getFont(0);
        // One pass: it starts a pixel above the clip bottom, rises a pixel a call and rests at 0.
        TextLayout layout = font.drawText(canvas, 0, 0, "Once", 0, 0, 0, 100, 30, 0, 1);
        // The first call puts the text at the clip height less one: 30 − 1 = 29.
        assertEquals(29, layout.scrollY);
        // Later calls with the same text update the cached layout, so the same layout object is
        // checked without being fetched again. Thirty-nine more rises would reach −10, but the
        // text stops at 0.
        for (int call = 2; call <= 40; call++) {
            font.drawText(canvas, 0, 0, "Once", 0, 0, 0, 100, 30, 0, 1);
        }
        assertEquals(0, layout.scrollY);
        // Two passes: at 0 it goes on, past the top, and comes round again.
        for (int call = 1; call <= 30; call++) {
            // By call 30 of this new text, the first pass has risen 29 pixels to 0.
            layout = font.drawText(canvas, 0, 0, "Twice", 0, 0, 0, 100, 30, 0, 2);
        }
        assertEquals(0, layout.scrollY);
        font.drawText(canvas, 0, 0, "Twice", 0, 0, 0, 100, 30, 0, 2);
        assertEquals(-1, layout.scrollY);
        for (int call = 1; call <= 200; call++) {
            font.drawText(canvas, 0, 0, "Twice", 0, 0, 0, 100, 30, 0, 2);
        }
        assertEquals(0, layout.scrollY);

        int height = font.getHeight();
        String text = "Many short words laid out in a narrow box of two rows";
        layout = font.drawText(canvas, 0, 0, text, 0, 0, 0, 60, 2 * height, 0, 2, 0, true);
        // In row mode, with row 2 asked for, it reads −2 after one call and stops at −2·height,
        // where row 2 sits at the top.
        assertEquals(-2, layout.scrollY);
        for (int call = 1; call <= 100; call++) {
            font.drawText(canvas, 0, 0, text, 0, 0, 0, 60, 2 * height, 0, 2, 0, true);
        }
        assertEquals(-2 * height, layout.scrollY);
        // A row past the last one keeps the row asked for before.
        font.drawText(canvas, 0, 0, text, 0, 0, 0, 60, 2 * height, 0, 99, 0, true);
        assertEquals(-2 * height, layout.scrollY);

        // A tag alone has no lines, even after an empty text measured a line of height 0.
        BitmapFont sample = sampleFont();
        sample.drawText(canvas, 0, 0, "", 0);
        assertEquals(0, sample.drawText(canvas, 0, 0, "<red>", 0, 0, 0, 100, 30, 0, 0, 0, true).lines.length);
    }

    @Test
    public void marqueeMovesLeftAndStartsAgainAtTheRightEdge() {
        BitmapFont font = BitmapFont.getFont(0);
        canvas.setClip(10, 10, 100, 20);
        short[][] entry = font.drawCached(canvas, "Marquee");
        // entry[0][0] is the marquee's x, and the ink starts there to within a pixel.
        assertEquals(59, entry[0][0]);
        assertEquals(59, ink().x, 1);
        font.drawCached(canvas, "Marquee");
        assertEquals(58, entry[0][0]);
        int calls = 2;
        while (entry[0][0] != 110) {
            entry = font.drawCached(canvas, "Marquee");
            calls++;
        }
        // The restart comes on the call after the last glyph's right edge passed the clip's left edge.
        assertEquals(51 + font.stringWidth("Marquee"), calls);
        assertEquals(0, entry[0][1]);

        // Empty text has no marquee, and a char the loaded font lacks takes no room.
        font = sampleFont();
        assertNull(font.drawCached(canvas, ""));
        font.glyphSets[0].defaultGlyph = -1;
        assertEquals(0, font.drawCached(canvas, "a\u00e9b")[2][1]);
    }

    @Test
    public void sampleFontDrawsFromItsPageAndSwitchesSetWithATag() {
        BitmapFont font = sampleFont();
        font.drawText(canvas, 0, 0, "ab<red>cd</red>ef", 0);
        // At 10 pixels a glyph, ab fills columns 0 to 20 in white, cd 20 to 40 in red, and ef 40
        // to 60 in white; the tags take no width.
        assertTrue(has(WHITE, 0, 20) && !has(RED, 0, 20));
        assertTrue(has(RED, 20, 40) && !has(WHITE, 20, 40));
        assertTrue(has(WHITE, 40, 60) && !has(RED, 40, 60));
        assertEquals(60, ink().getMaxX(), 2);
        // An unclosed tag ends the text there.
        canvas.graphics.clearRect(0, 0, 200, 120);
        font.drawText(canvas, 0, 0, "a < b", 0);
        assertTrue(ink().getMaxX() <= 10);
        // A tag straight after a closing tag is a tag too.
        canvas.graphics.clearRect(0, 0, 200, 120);
        font.drawText(canvas, 0, 0, "<red>a</red><red>b</red>", 0);
        // Both letters are red and no white appears anywhere, so the second <red> was read as a
        // tag rather than drawn.
        assertTrue(has(RED, 0, 20) && !has(WHITE, 0, 200));
    }

    @Test
    public void wrappingGoesOnAtTheBreakPoint() {
        // Every glyph of the sample font is 10 wide.
        BitmapFont font = sampleFont();
        // A 40-wide box fits three glyphs per line: abcd is cut after c, d continues with " e",
        // and fgh starts the last line.
        assertArrayEquals(new String[] {"abc", "d e", "fgh"}, lines(font, font.layoutText("abcd efgh", 40, 100, 0)));
        // A glyph carried over a closing tag to the next line keeps the tag's style.
        assertEquals(1, font.layoutText("ab<red>cd</red>ef", 40, 100, 0).fonts[1][0]);
        font.allowBreak = false;
        // With breaking off, lines split only at spaces; "ab cd" would need 50 pixels, so each
        // line holds a single word.
        assertArrayEquals(new String[] {"ab", "cd", "ef", "gh", "ij"}, lines(font, font.layoutText("ab cd ef gh ij", 40, 100, 0)));
    }
}
