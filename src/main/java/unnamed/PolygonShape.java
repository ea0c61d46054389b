/*
 * Stores a convex polygon's vertices, outward face normals and centroid; setAsBox fills all three
 * for an axis-aligned box.
 */
package unnamed;

/**
 * A convex polygon with its vertices counter-clockwise. normals[i] is the outward unit normal of
 * the face from vertex i to the next.
 */
public class PolygonShape {
    public final Vec2 centroid = new Vec2();
    public int count;
    public Vec2[] vertices;
    public Vec2[] normals;

    // Makes this a box with half-widths hx and hy around the origin.
    public void setAsBox(float hx, float hy) {
        count = 4;
        // The vertices run counter-clockwise from the bottom-left, so face 0 runs along the
        // bottom.
        vertices = new Vec2[] {new Vec2().set(-hx, -hy), new Vec2().set(hx, -hy), new Vec2().set(hx, hy), new Vec2().set(-hx, hy)};
        // Each normal matches the face from vertex i to i + 1: bottom, right, top and left.
        normals = new Vec2[] {new Vec2().set(0, -1), new Vec2().set(1, 0), new Vec2().set(0, 1), new Vec2().set(-1, 0)};
        centroid.set(0, 0);
    }
}
