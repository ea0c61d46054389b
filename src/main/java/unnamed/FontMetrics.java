/*
 * Records a resource path. openStream opens the resource on each call and marks the metrics ready,
 * even when the resource is absent and the stream is null.
 */
package unnamed;

import java.io.InputStream;

/**
 * The class-path resource of a bitmap font's .wbl glyph data, read by GlyphSet.
 */
public class FontMetrics {
    public String path;
    public boolean ready;

    public static FontMetrics load(String path) {
        FontMetrics metrics = new FontMetrics();
        metrics.path = path;
        return metrics;
    }

    public InputStream openStream() {
        this.ready = true;
        return FontMetrics.class.getResourceAsStream(this.path);
    }
}
