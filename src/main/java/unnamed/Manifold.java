/*
 * The result of a contact test: a normal, a reference point and up to two contact points, with
 * pointCount saying how many entries of points are valid.
 */
package unnamed;

/**
 * The contact of two shapes: type 1 when the edge's face is the reference, 2 when the polygon's
 * is, with up to two points.
 */
public class Manifold {
    public int type;
    public int pointCount;
    public final Vec2 localNormal = new Vec2();
    public final Vec2 localPoint = new Vec2();
    public final ManifoldPoint[] points = {new ManifoldPoint(), new ManifoldPoint()};
}
