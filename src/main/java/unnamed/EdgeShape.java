/*
 * A line segment shape; hasVertex0 and hasVertex3 say whether vertex0 and vertex3 hold
 * neighbouring points.
 */
package unnamed;

/**
 * An edge from vertex1 to vertex2; vertex0 and vertex3 are its optional neighbours.
 */
public class EdgeShape {
    public final Vec2 vertex0 = new Vec2();
    public final Vec2 vertex1 = new Vec2();
    public final Vec2 vertex2 = new Vec2();
    public final Vec2 vertex3 = new Vec2();
    public boolean hasVertex0;
    public boolean hasVertex3;
}
