/*
 * A preallocated scratch polygon whose Vec2s are made once here, so they can be filled with set
 * and reused without allocating new objects.
 */
package unnamed;

/**
 * Room for the vertices and normals of the largest polygon, which has 8.
 */
public class TempPolygon {
    public int count;
    public final Vec2[] vertices = new Vec2[8];
    public final Vec2[] normals = new Vec2[8];

    public TempPolygon() {
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = new Vec2();
            normals[i] = new Vec2();
        }
    }
}
