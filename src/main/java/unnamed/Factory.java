/*
 * Creates a new PlatformFont on each call, the font drawn with java.awt.
 */
package unnamed;

public class Factory {
    // The platform's font
    public static BitmapFont newFont() {
        return new PlatformFont();
    }
}
