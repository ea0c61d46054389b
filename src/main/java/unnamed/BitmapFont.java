/*
 * Lays out and draws text containing <tag> style markup, using either glyph sets cut from a page
 * image (variant -1, from loadFont and ensureLoaded) or subclass drawing methods (variant 0 to 2,
 * from createFont). wrapLines and measureText scan text into static line and glyph buffers shared
 * by every font, and layoutText copies them into a TextLayout, so a scan's results must be read
 * before the next scan starts. drawText caches that layout per string and keeps its scroll state
 * across calls; drawCached builds a one-row layout through buildCache and scrolls it left one
 * pixel per call. Tags push onto a static style stack that closing tags pop.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

public abstract class BitmapFont {
    /**
     * Static fields initialize in textual order, so these three fonts are created and prepared
     * while the buffers and the style stack declared below are still null and stackTop is still 0.
     */
    public static BitmapFont fontSmall = createFont(0);
    public static BitmapFont fontMedium = createFont(1);
    public static BitmapFont fontLarge = createFont(2);
    /**
     * lineCount and entryCount count the lines and glyph entries filled by the last scan;
     * cachedIndex is one past the last text position whose glyph lookup is stored in glyphCache.
     */
    private static int lineCount, entryCount, cachedIndex;
    /**
     * Per-line results of the last scan, at most 256 lines; lineEnds holds the cumulative glyph
     * entry count at the end of each line.
     */
    private static final short[] lineWidths = new short[256];
    private static final short[] lineHeights = new short[256];
    private static final short[] lineEnds = new short[256];
    /**
     * Glyph entries of the last scan in order, at most 2048: glyphIndices holds the glyph index in
     * bitmap mode or the char code in variant mode, and glyphFonts holds its glyph set index.
     */
    private static final short[] glyphIndices = new short[2048];
    /**
     * Glyph index found by cacheGlyph for each text position; wrapLines and measureText read it
     * back and skip negative entries.
     */
    private static final short[] glyphCache = new short[2048];
    private static final byte[] glyphFonts = new byte[2048];
    /**
     * Style stack: fontStack holds glyph set indices and tagStack the tag that pushed each one;
     * stackTop is -1 when empty and at most 9.
     */
    public static int stackTop = -1;
    public static byte[] fontStack = new byte[10];
    public static String[] tagStack = new String[10];
    private SpriteSheet pageImage;
    private FontMetrics metrics;
    public GlyphSet[] glyphSets;
    /**
     * -1 selects bitmap glyph-set mode; createFont sets 0, 1 or 2, which routes widths, heights
     * and drawing through the abstract methods.
     */
    public int variant = -1;
    boolean allowBreak = true;
    /**
     * Layouts keyed by the text string, filled by drawText and drawCached; nothing here removes
     * entries.
     */
    private Hashtable cache = new Hashtable();

    /**
     * Places a box of the given width relative to originX + alignX: flag 0x1 centers, 0x2
     * left-aligns and 0x4 right-aligns, tested in that order; with none set originX is returned
     * and alignX is ignored. Example: originX 10, alignX 0, width 40 with 0x1 gives -10.
     */
    private int alignHorizontal(int originX, int alignX, int width, int alignment) {
        if ((alignment & 0x1) != 0) {
            originX = alignX + originX - (width / 2);
        } else if ((alignment & 0x2) != 0) {
            originX += alignX;
        } else if ((alignment & 0x4) != 0) {
            originX = (alignX + originX) - width;
        }
        return originX;
    }

    /**
     * Builds a variant-mode font; getFont returns the three built at class initialization.
     */
    public static BitmapFont createFont(int sizeIndex) {
        BitmapFont font = Factory.newFont();
        font.variant = sizeIndex;
        font.prepare();
        return font;
    }

    /**
     * Appends one glyph entry at entryCount; a 2049th entry without a reset throws
     * ArrayIndexOutOfBoundsException.
     */
    private void addGlyph(byte fontIndex, int glyphIndex) {
        glyphFonts[entryCount] = fontIndex;
        glyphIndices[entryCount++] = (short) glyphIndex;
    }

    /**
     * Looks up ch only in bitmap mode and only for a position not reached since reset, so after
     * wrapLines rewinds to a break point the earlier lookup is reused, made with the style active
     * on the first pass.
     */
    private void cacheGlyph(byte fontIndex, int index, char ch) {
        if (variant == -1 && index >= cachedIndex) {
            glyphCache[index] = (short) glyphSets[fontIndex].indexOf(ch);
            cachedIndex = index + 1;
        }
    }

    /**
     * Removes the last charCount glyph entries before recording the line, so glyphs after a break
     * point are pushed again on the next line. lineEnds is cumulative.
     */
    private void endLine(int lineWidth, int lineHeight, int charCount) {
        // Example: 12 entries with charCount 3 records lineEnds 9, and the next line starts at
        // entry 9.
        entryCount -= charCount;
        lineEnds[lineCount] = (short) entryCount;
        lineWidths[lineCount] = (short) lineWidth;
        lineHeights[lineCount] = (short) lineHeight;
        lineCount++;
    }

    /**
     * Same scheme as alignHorizontal on the y axis, with flags 0x400 center, 0x800 top and 0x1000
     * bottom.
     */
    private int alignVertical(int originY, int alignY, int height, int alignment) {
        if ((alignment & 0x400) != 0) {
            originY = alignY + originY - (height / 2);
        } else if ((alignment & 0x800) != 0) {
            originY += alignY;
        } else if ((alignment & 0x1000) != 0) {
            originY = (alignY + originY) - height;
        }
        return originY;
    }

    /**
     * Builds the one-row layout that drawCached scrolls. Row 0 is a header: [0] pen x of the first
     * visible glyph, [1] that glyph's index, [3] and [4] the clip width and height used to detect
     * a stale cache. Rows 1 to 3 are indexed by text position and hold glyph (char code in variant
     * mode), width and style; positions taken by tags keep 0 in all three.
     */
    private TextLayout buildCache(String str, int originX, int width, int height) {
        TextLayout textLayout = new TextLayout();
        short[][] layout = new short[4][];
        textLayout.glyphs = layout;
        int length = str.length();
        layout[0] = new short[5];
        // Scrolling starts at the middle of the area: originX 0 and width 100 give 50.
        layout[0][0] = (short) ((width >> 1) + originX);
        layout[0][3] = (short) width;
        layout[0][4] = (short) height;
        layout[1] = new short[length];
        layout[2] = new short[length];
        layout[3] = new short[length];
        // The style stack is static, so this discards whatever style state the last scan left.
        stackTop = -1;
        pushStyle("default", (byte) 0);
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch == '<') {
                int tagEnd = i + 1;
                i++;
                while (i < length) {
                    if (str.charAt(i) == '>') {
                        break;
                    }
                    i++;
                }
                // An unclosed '<' ends the scan and the rest of the text is dropped.
                if (i >= length) {
                    break;
                }
                if (str.charAt(tagEnd) != '/') {
                    String tag = str.substring(tagEnd, i);
                    // Glyph set 0 is the default, so the search for a set named like the tag
                    // starts at 1; a tag with no matching set is still pushed, with set 0, so its
                    // closing tag has an entry to pop.
                    byte fontIndex = 1;
                    while (true) {
                        if (fontIndex >= glyphSets.length) {
                            break;
                        } else if (glyphSets[fontIndex].name.equals(tag)) {
                            pushStyle(tag, fontIndex);
                            break;
                        } else {
                            fontIndex++;
                        }
                    }
                    if (fontIndex == this.glyphSets.length) {
                        pushStyle(tag, (byte) 0);
                    }
                    i++;
                    if (i >= length) {
                        break;
                    }
                    ch = str.charAt(i);
                } else {
                    restoreStyle(str.substring(tagEnd + 1, i));
                    i++;
                    if (i >= length) {
                        break;
                    }
                    ch = str.charAt(i);
                }
                // A tag straight after a tag is scanned as a tag too.
                if (ch == '<') {
                    // Steps back so the loop's i++ lands on the '<' again.
                    i--;
                    continue;
                }
            }
            if (variant != -1) {
                layout[1][i] = (short) ch;
                layout[2][i] = (short) charWidth(ch);
                layout[3][i] = currentStyle();
            } else {
                layout[3][i] = currentStyle();
                layout[1][i] = (short) glyphSets[layout[3][i]].indexOf(ch);
                // A char the set lacks keeps width 0 and is not drawn.
                if (layout[1][i] >= 0) {
                    layout[2][i] = (short) (glyphSets[layout[3][i]].widths[layout[1][i]] & 255);
                }
            }
        }
        return textLayout;
    }

    /**
     * Returns null for any index other than 0, 1 or 2.
     */
    public static BitmapFont getFont(int sizeIndex) {
        BitmapFont font = null;
        switch (sizeIndex) {
            case 0:
                font = fontSmall;
                break;
            case 1:
                font = fontMedium;
                break;
            case 2:
                font = fontLarge;
                break;
        }
        return font;
    }

    /**
     * Builds a bitmap-mode font (variant stays -1) whose page image and metrics come from the
     * named resources; its glyph set is built later by ensureLoaded.
     */
    public static BitmapFont loadFont(String name) {
        BitmapFont font = Factory.newFont();
        font.loadResources(name);
        return font;
    }

    /**
     * Clears all shared scan state and leaves only the default style, set 0, on the stack; every
     * scan starts here.
     */
    private void reset() {
        stackTop = -1;
        lineCount = 0;
        entryCount = 0;
        cachedIndex = 0;
        pushStyle("default", (byte) 0);
    }

    protected abstract int charWidth(char c);

    protected abstract int stringWidth(String str);

    /**
     * Wraps the text into the shared buffers and copies them into per-line arrays: glyphs and
     * fonts hold each line's entries and lines holds its width and height. Values are read with &
     * 65535 because they are stored as shorts.
     */
    public TextLayout layoutText(String text, int width, int height, int lineSpacing) {
        wrapLines(text, width);
        int maxLineWidth = 0;
        int totalHeight = 0;
        TextLayout textLayout = new TextLayout();
        short[][] chars = new short[lineCount][];
        byte[][] fonts = new byte[lineCount][];
        short[][] info = new short[lineCount][];
        textLayout.glyphs = chars;
        textLayout.fonts = fonts;
        textLayout.lines = info;
        int entryIndex = 0;
        for (int i = 0; i < lineCount; i++) {
            int numEntries = lineEnds[i] & 65535;
            if (i > 0) {
                numEntries -= lineEnds[i - 1] & 65535;
            }
            int lineWidth = lineWidths[i] & 65535;
            int lineHeight = lineHeights[i] & 65535;
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            totalHeight += lineHeight;
            chars[i] = new short[numEntries];
            fonts[i] = new byte[numEntries];
            info[i] = new short[2];
            info[i][0] = (short) lineWidth;
            info[i][1] = (short) lineHeight;
            for (int j = 0; j < numEntries; j++) {
                fonts[i][j] = glyphFonts[entryIndex];
                chars[i][j] = glyphIndices[entryIndex];
                entryIndex++;
            }
        }
        textLayout.maxWidth = (short) maxLineWidth;
        textLayout.totalHeight = (short) totalHeight;
        textLayout.width = (short) width;
        textLayout.height = (short) height;
        textLayout.scrollY = 0;
        textLayout.scrollRepeat = (short) lineSpacing;
        textLayout.scrollCount = 0;
        textLayout.scrollRow = 0;
        textLayout.maxScrollRow = (short) (lineCount == 0 ? 0 : lineCount - (height / lineHeights[0]));
        return textLayout;
    }

    /**
     * Uses the canvas clip as the layout area, with no extra glyph spacing, row 0 and the
     * non-animated mode.
     */
    public TextLayout drawText(Canvas graphics, int x, int y, String text, int align, int lineSpacing) {
        return drawText(graphics, x, y, text, align, graphics.getClipX(), graphics.getClipY(), graphics.getClipWidth(), graphics.getClipHeight(), 0, lineSpacing);
    }

    public TextLayout drawText(Canvas graphics, int x, int y, String text, int align, int clipX, int clipY, int clipW, int clipH, int lineSpaceOffset, int lineSpacing) {
        return drawText(graphics, x, y, text, align, clipX, clipY, clipW, clipH, lineSpaceOffset, 0, lineSpacing);
    }

    public TextLayout drawText(Canvas graphics, int x, int y, String text, int align, int clipX, int clipY, int clipW, int clipH, int lineSpaceOffset, int rowOffset, int lineSpacing) {
        return drawText(graphics, x, y, text, align, clipX, clipY, clipW, clipH, lineSpaceOffset, rowOffset, lineSpacing, false);
    }

    /**
     * Returns null for null or blank text. The cached layout for the text is reused only if it was
     * built for the same clip size, and its scroll fields persist between calls, so repeated calls
     * with one string continue one scroll.
     */
    public TextLayout drawText(Canvas graphics, int x, int y, String text, int align, int clipX, int clipY, int clipW, int clipH, int lineSpaceOffset, int rowOffset, int lineSpacing, boolean animated) {
        if (text == null || text.trim().equals("")) {
            return null;
        }
        TextLayout textLayout = findCache(text);
        if (textLayout != null && ((textLayout.width & 65535) != clipW || (textLayout.height & 65535) != clipH)) {
            textLayout = null;
            Log.debug("=======\t\tRe-Cache String: " + text);
        }
        if (textLayout == null) {
            textLayout = layoutText(text, clipW, clipH, lineSpacing);
            this.cache.put(text, textLayout);
        }
        // lineSpacing is stored as scrollRepeat, the number of auto-scroll passes, on every call.
        textLayout.scrollRepeat = (short) (lineSpacing);
        if (animated) {
            // Animated mode scrolls by whole rows of the first line's height: a rowOffset outside
            // 0 to maxScrollRow keeps the previous row, and scrollY is moved toward -row * height,
            // e.g. height 12 and row 3 give target -36.
            int lineHeight = textLayout.lines.length == 0 ? 0 : textLayout.lines[0][1];
            if (rowOffset >= 0) {
                if (rowOffset <= textLayout.maxScrollRow) {
                    textLayout.scrollRow = (short) (rowOffset);
                }
            }
            int scrollPos = lineHeight * -(textLayout.scrollRow);
            textLayout.scrollY = (short) MathUtil.approach(textLayout.scrollY, scrollPos, 2.0F);
        } else {
            // Auto-scroll the text upwards a limited number of times
            if (textLayout.scrollRepeat != 0 && textLayout.scrollCount <= textLayout.scrollRepeat) {
                // The target puts the last line at the clip bottom, or is 0 when the text fits.
                // Example with scrollRepeat 2, totalHeight 30, clipH 20: target -10; the first
                // call sets scrollY to 20 then 19, it falls one pixel per call until it passes
                // -30, restarts at 20 with scrollCount 2, and stops for good at -10, where
                // scrollCount becomes 3.
                int targetPos = textLayout.totalHeight - clipH;
                if (targetPos > 0) {
                    targetPos = clipH - textLayout.totalHeight;
                } else {
                    targetPos = 0;
                }
                if (textLayout.scrollY == targetPos && textLayout.scrollCount == textLayout.scrollRepeat) {
                    textLayout.scrollCount++;
                } else {
                    if (textLayout.scrollCount == 0 || textLayout.scrollY < (-(textLayout.totalHeight))) {
                        textLayout.scrollCount++;
                        textLayout.scrollY = (short) (clipH);
                    }
                    textLayout.scrollY = (short) (textLayout.scrollY - 1);
                }
            }
        }
        int maxWidth = 65535 & textLayout.maxWidth;
        // lineY is the unscrolled top of the current line; a row is drawn only if it overlaps the
        // clip after scrolling, and the loop stops at the first row below it.
        int lineY = alignVertical(y, clipY, 65535 & textLayout.totalHeight, align);
        int len = textLayout.glyphs.length;
        for (int i = 0; i < len; i++) {
            int lineW = 65535 & textLayout.lines[i][0];
            int lineH = 65535 & textLayout.lines[i][1];
            if (textLayout.scrollY + lineY > clipY + clipH) {
                break;
            } else if (textLayout.scrollY + lineY + textLayout.lines[i][1] >= clipY) {
                int penX = alignHorizontal(x, clipX, lineW, align);
                int penY = lineY + textLayout.scrollY;
                int j = 0;
                int numChars = textLayout.glyphs[i].length;
                while (j < numChars) {
                    int ch = 65535 & textLayout.glyphs[i][j];
                    if (ch >= 0) {
                        if (variant != -1) {
                            int advance = charWidth((char) ch);
                            int charHeight = getHeight();
                            // Draws only glyphs whose box overlaps the clip: min of the right
                            // edges minus max of the left edges must be positive on both axes.
                            int sx = Math.max(penX, clipX);
                            int sy = Math.max(penY, clipY);
                            if (Math.min(penX + advance, clipX + clipW) - sx > 0 && Math.min(penY + charHeight, clipY + clipH) - sy > 0) {
                                drawGlyph(graphics, (char) ch, penX, penY);
                            }
                            // The pen advances for skipped glyphs too, with lineSpaceOffset added
                            // after each glyph.
                            penX += advance + lineSpaceOffset;
                        } else {
                            int fontIdx = textLayout.fonts[i][j];
                            // Source rectangle of the glyph inside the page image.
                            int imgX = 65535 & glyphSets[fontIdx].imageX[ch];
                            int imgY = 65535 & glyphSets[fontIdx].imageY[ch];
                            int glyphW = 0xff & glyphSets[fontIdx].widths[ch];
                            int glyphH = 0xff & glyphSets[fontIdx].heights[ch];
                            int sx2 = Math.max(penX, clipX);
                            int sy2 = Math.max(penY, clipY);
                            if (Math.min(penX + glyphW, clipX + clipW) - sx2 > 0 && Math.min(penY + glyphH, clipY + clipH) - sy2 > 0) {
                                graphics.drawRegion(this.pageImage, imgX, imgY, glyphW, glyphH, 0, penX, penY, 0);
                            }
                            penX += glyphW + lineSpaceOffset;
                        }
                    }
                    j++;
                }
            }
            lineY += lineH;
        }
        return textLayout;
    }

    /**
     * The arrays hold 10 entries, so an 11th push without a pop throws
     * ArrayIndexOutOfBoundsException.
     */
    public void pushStyle(String tag, byte fontIndex) {
        stackTop++;
        fontStack[stackTop] = fontIndex;
        tagStack[stackTop] = tag;
    }

    // Breaks the text into lines no wider than maxWidth, following <tag> style markup
    public void wrapLines(String text, int maxWidth) {
        reset();
        int lineWidth = 0;
        int lineHeight = 0;
        int i = 0;
        int ln = text.length();
        int wbw = 0;
        int wbc = 0;
        int wbp = 0;
        int wbh = 0;
        int wbs = 0;
        while (true) {
            while (i < ln) {
                char ch = text.charAt(i);
                if (ch == '<') {
                    int tagStart = i + 1;
                    i++;
                    while (i < ln) {
                        if (text.charAt(i) == '>') {
                            break;
                        }
                        i++;
                    }
                    if (i >= ln) {
                        break;
                    }
                    if (text.charAt(tagStart) != '/') {
                        String tag = text.substring(tagStart, i);
                        byte fontIndex = 1;
                        while (true) {
                            if (fontIndex >= glyphSets.length) {
                                break;
                            } else if (glyphSets[fontIndex].name.equals(tag)) {
                                pushStyle(tag, fontIndex);
                                break;
                            } else {
                                fontIndex++;
                            }
                        }
                        if (fontIndex == glyphSets.length) {
                            pushStyle(tag, (byte) 0);
                        }
                        i++;
                        if (i >= ln) {
                            break;
                        }
                        ch = text.charAt(i);
                    } else {
                        restoreStyle(text.substring(tagStart + 1, i));
                        i++;
                        if (i >= ln) {
                            break;
                        }
                        ch = text.charAt(i);
                    }
                    // A tag straight after a tag is scanned as a tag too.
                    if (ch == '<') {
                        continue;
                    }
                }
                cacheGlyph(currentStyle(), i, ch);
                boolean spaceChar = ch == ' ';
                boolean newlineChar = ch == '\n' || ch == '~';
                // With allowBreak set, every character is a break point. Otherwise only spaces and
                // newlines are. wbw, wbh, wbc and wbs hold the width, height, glyph count and style
                // stack top at the break point at wbp.
                if (spaceChar || newlineChar || this.allowBreak) {
                    // Example with allowBreak, maxWidth 20 and glyphs 6 wide: at the fourth char
                    // the break point stores wbw 18, then the width reaches 24; at the fifth char
                    // 24 >= 20, so endLine(18, wbh, 1) drops the fourth glyph and the scan resumes
                    // at the fourth char on a new line. The test runs before the current glyph is
                    // added.
                    if (lineWidth >= maxWidth) {
                        // Line is full: break at the last break point, or here if there is none
                        if (wbw != 0) {
                            endLine(wbw, wbh, wbc);
                            // Rewinds to the last break point after dropping the wbc glyphs added
                            // since it. With the i-- and i++ below, the scan resumes at wbp, or at
                            // wbp + 1 when the character there is a space or a newline.
                            i = wbp;
                            // Tags between the break point and here are scanned again, so the
                            // stack is cut back to keep them from being pushed twice.
                            stackTop = wbs;
                        } else {
                            // No break point with width: the whole line is kept even if wider than
                            // maxWidth, e.g. one glyph 6 wide with maxWidth 5, so the scan always
                            // moves forward.
                            endLine(lineWidth, lineHeight, 0);
                            wbp = i;
                        }
                        wbw = 0;
                        wbh = 0;
                        wbc = 0;
                        lineHeight = 0;
                        lineWidth = 0;
                        ch = text.charAt(i);
                        if (ch != ' ' && ch != '\n' && ch != '~') {
                            i--;
                        }
                        i++;
                        continue;
                    }
                    wbc = 0;
                    wbh = lineHeight;
                    wbw = lineWidth;
                    wbp = i;
                    wbs = stackTop;
                }
                if (newlineChar) {
                    // An empty line gets its height from getHeight in variant mode, else from set
                    // 0's default glyph or its first glyph, so blank lines still take vertical
                    // space.
                    if (lineHeight == 0) {
                        if (variant != -1) {
                            lineHeight = getHeight();
                        } else if (this.glyphSets[0].defaultGlyph >= 0) {
                            lineHeight = 0xff & this.glyphSets[0].heights[this.glyphSets[0].defaultGlyph];
                        } else if (this.glyphSets[0].heights.length > 0) {
                            lineHeight = 0xff & this.glyphSets[0].heights[0];
                        }
                    }
                    endLine(lineWidth, lineHeight, 0);
                    wbh = 0;
                    wbc = 0;
                    lineHeight = 0;
                    wbw = 0;
                    lineWidth = 0;
                    wbp = i;
                } else if (variant != -1) {
                    int width = charWidth(ch);
                    lineHeight = Math.max(lineHeight, getHeight());
                    addGlyph(currentStyle(), ch);
                    lineWidth += width;
                    wbc++;
                } else if (glyphCache[i] >= 0) {
                    byte style = currentStyle();
                    int fontWidth = 255 & glyphSets[style].widths[glyphCache[i]];
                    int fontHeight = 255 & glyphSets[style].heights[glyphCache[i]];
                    lineHeight = Math.max(lineHeight, fontHeight);
                    addGlyph(currentStyle(), glyphCache[i]);
                    lineWidth += fontWidth;
                    wbc++;
                }
                i++;
            }
            // At the end of the text a line with no width is not recorded, so a trailing newline
            // adds no empty line; a line narrower than maxWidth is closed as it is.
            if (lineWidth <= 0) {
                return;
            }
            if (lineWidth < maxWidth) {
                endLine(lineWidth, lineHeight, 0);
                return;
            }
            // An overflowing last line with no break point leaves the loop and is closed whole
            // below.
            if (wbw == 0) {
                break;
            }
            // Last line overflows: close it at the break point and rescan from there
            endLine(wbw, wbh, wbc);
            lineWidth = 0;
            lineHeight = 0;
            wbh = 0;
            wbw = 0;
            i = wbp;
            stackTop = wbs;
            wbc = 0;
            // A space or newline at the break point is skipped, as in the rewind above.
            if (text.charAt(i) == ' ' || text.charAt(i) == '\n' || text.charAt(i) == '~') {
                i++;
            }
        }
        endLine(lineWidth, lineHeight, 0);
    }

    protected abstract void drawGlyph(Canvas graphics, char ch, int x, int y);

    /**
     * Draws one unwrapped line. In variant mode later flag tests win: 1 (center) over 4 (right)
     * over 2 (left), and 1024 over 4096 over 2048; e.g. anchor 4 | 2048 with width 40 draws at x -
     * 40, y. In bitmap mode measureText fills the shared buffers and the line is placed by
     * alignHorizontal and alignVertical with offset 0.
     */
    public void drawText(Canvas graphics, int x, int y, String text, int anchor) {
        if (variant != -1) {
            int xOff = 0;
            int yOff = 0;
            int strWidth = stringWidth(text);
            int strHeight = getHeight();
            if (anchor != 0) {
                if ((anchor & 2) == 2) {
                    xOff = 0;
                }
                if ((anchor & 4) == 4) {
                    xOff = strWidth;
                }
                if ((anchor & 1) == 1) {
                    xOff = strWidth >> 1;
                }
                if ((anchor & 2048) == 2048) {
                    yOff = 0;
                }
                if ((anchor & 4096) == 4096) {
                    yOff = strHeight;
                }
                if ((anchor & 1024) == 1024) {
                    yOff = strHeight >> 1;
                }
            }
            drawString(graphics, text, x - xOff, y - yOff);
            return;
        }
        measureText(text);
        int lineWidth = lineWidths[0];
        int lineHeight = lineHeights[0];
        y = alignVertical(y, 0, lineHeight, anchor);
        x = alignHorizontal(x, 0, lineWidth, anchor);
        for (int i = 0; i < entryCount; i++) {
            short ch = glyphIndices[i];
            byte style = glyphFonts[i];
            if (ch >= 0) {
                int imgX = 65535 & glyphSets[style].imageX[ch];
                int imgY = 65535 & glyphSets[style].imageY[ch];
                int imgW = 0xff & glyphSets[style].widths[ch];
                int imgH = 0xff & glyphSets[style].heights[ch];
                graphics.drawRegion(this.pageImage, imgX, imgY, imgW, imgH, 0, x, y, 0);
                x += imgW;
            }
        }
    }

    protected abstract void drawString(Canvas graphics, String str, int x, int y);

    /**
     * Variant fonts are always ready. In bitmap mode, while metrics.ready is false on entry, glyph
     * set 0 is built from the metrics stream into a new one-slot array or slot 0 of the existing
     * one; true is returned only when the page image and metrics both report ready afterwards.
     */
    public boolean ensureLoaded() {
        boolean ready = true;
        if (this.variant == -1) {
            if (!metrics.ready) {
                InputStream in = this.metrics.openStream();
                GlyphSet glyphSet = new GlyphSet(this);
                glyphSet.load(in);
                if (this.glyphSets == null) {
                    this.glyphSets = new GlyphSet[1];
                }
                this.glyphSets[0] = glyphSet;
            }
            if (!this.pageImage.isReady() || !this.metrics.ready) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Draws str as a one-row ticker in the canvas clip, moving it one pixel left per call, with
     * the header in row 0 carrying the position between calls. Returns null for null or empty
     * text, else the layout's arrays.
     */
    public short[][] drawCached(Canvas graphics, String str) {
        int x = graphics.getClipX();
        int y = graphics.getClipY();
        int width = graphics.getClipWidth();
        int height = graphics.getClipHeight();
        if (str == null || str.length() == 0) {
            return null;
        }
        TextLayout textLayout = findCache(str);
        short[][] entry = null;
        if (textLayout != null) {
            entry = textLayout.glyphs;
            if (entry != null && ((entry[0][3] & 65535) != width || (entry[0][4] & 65535) != height)) {
                entry = null;
                Log.debug("=======\t\tRe-Cache String: " + str);
            }
        }
        if (textLayout == null || entry == null) {
            textLayout = buildCache(str, x, width, height);
            this.cache.put(str, textLayout);
        }
        entry = textLayout.glyphs;
        // Scroll one pixel to the left, dropping the first visible glyph once it has left the area
        short sx = entry[0][0];
        int sxe = entry[0][1];
        sx--;
        // Example: x 0 and a first glyph 8 wide: sx reaching -9 is below -8, so it becomes -1 and
        // the next glyph leads.
        if (sx < x - entry[2][sxe]) {
            sx += entry[2][sxe];
            sxe++;
        }
        // Once the last glyph has scrolled off, the text re-enters from the right edge.
        if (sxe == entry[1].length) {
            sx = (short) (x + width);
            sxe = 0;
        }
        entry[0][0] = sx;
        entry[0][1] = (short) sxe;
        int penX = sx;
        for (int i = sxe; i < entry[1].length; i++) {
            short ch = entry[1][i];
            short charW = entry[2][i];
            short font = entry[3][i];
            if (variant != -1) {
                drawGlyph(graphics, (char) ch, penX, y);
            } else if (ch >= 0) {
                int imgX = 65535 & glyphSets[font].imageX[ch];
                int imgY = 65535 & glyphSets[font].imageY[ch];
                // The clip is set to the glyph's box before the whole page image is drawn shifted
                // by the glyph's image position, then reset to the full area.
                graphics.clipRect(penX, y, charW, 0xff & glyphSets[font].heights[ch]);
                graphics.drawImage(this.pageImage, penX - imgX, y - imgY, 0, 0);
                graphics.setClip(x, y, width, height);
            }
            penX += charW;
            // Stops once the pen passes the right edge of the area.
            if (penX > x + width) {
                break;
            }
        }
        return entry;
    }

    public abstract int getHeight();

    public abstract void prepare();

    /**
     * Example: path "font" loads /font.png and /font.wbl.
     */
    public void loadResources(String path) {
        this.pageImage = SpriteSheet.load("/" + path + ".png");
        this.metrics = FontMetrics.load("/" + path + ".wbl");
    }

    /**
     * Reads the top of the style stack, which needs at least one entry; reset and buildCache push
     * one.
     */
    public byte currentStyle() {
        return fontStack[stackTop];
    }

    /**
     * Scans down from the top and, on each tag match, sets stackTop below it and keeps scanning,
     * passing over the entry just below the match; with no match the stack is unchanged. Example:
     * [default, b, i, b] closing b: the match at 3 cuts to 2, index 2 is passed over, the match at
     * 1 cuts to 0, leaving default.
     */
    public byte restoreStyle(String tag) {
        for (int i = stackTop; i > -1; i--) {
            if (tagStack[i].equals(tag)) {
                i--;
                stackTop = i;
            }
        }
        return fontStack[stackTop];
    }

    public void onFinish() {
    }

    /**
     * Measures str as one line without wrapping: its width and height land in lineWidths[0] and
     * lineHeights[0] and its glyphs in the entry buffers. Newline characters are looked up like
     * any other character, and glyphCache is used, so this serves bitmap mode.
     */
    public void measureText(String str) {
        reset();
        int lineHeight = 0;
        int lineWidth = 0;
        int ln = str.length();
        for (int i = 0; i < ln; i++) {
            char ch = str.charAt(i);
            if (ch == '<') {
                int tagStart = i + 1;
                // An unclosed '<' ends the scan, as in wrapLines.
                do {
                    i++;
                } while (i < ln && str.charAt(i) != '>');
                if (i >= ln) {
                    break;
                }
                if (str.charAt(tagStart) != '/') {
                    String tag = str.substring(tagStart, i);
                    byte fontIndex = 1;
                    while (true) {
                        if (fontIndex >= glyphSets.length) {
                            break;
                        } else if (glyphSets[fontIndex].name.equals(tag)) {
                            pushStyle(tag, fontIndex);
                            break;
                        } else {
                            fontIndex++;
                        }
                    }
                    if (fontIndex == glyphSets.length) {
                        pushStyle(tag, (byte) 0);
                    }
                    i++;
                    if (i >= ln) {
                        break;
                    }
                    ch = str.charAt(i);
                } else {
                    restoreStyle(str.substring(tagStart + 1, i));
                    i++;
                    if (i >= ln) {
                        break;
                    }
                    ch = str.charAt(i);
                }
                // A tag straight after a tag is scanned as a tag too.
                if (ch == '<') {
                    // Steps back so the for loop's i++ returns to the '<'.
                    i--;
                    continue;
                }
            }
            cacheGlyph(currentStyle(), i, ch);
            if (glyphCache[i] >= 0) {
                byte fontId = currentStyle();
                int glyphWidth = 0xff & glyphSets[fontId].widths[glyphCache[i]];
                int glyphHeight = 0xff & glyphSets[fontId].heights[glyphCache[i]];
                lineHeight = Math.max(lineHeight, glyphHeight);
                addGlyph(currentStyle(), glyphCache[i]);
                lineWidth += glyphWidth;
            }
        }
        endLine(lineWidth, lineHeight, 0);
    }

    /**
     * Returns null when this font holds no layout for the string.
     */
    public TextLayout findCache(String str) {
        return (TextLayout) this.cache.get(str);
    }
}
