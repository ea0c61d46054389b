/*
 * Trims a two-point edge against one side plane during contact search and writes at most two
 * surviving points into a caller-supplied array.
 */
package unnamed;

public class Clipping {
    /**
     * Clips the segment in[0]–in[1] to the side of the line where dot(normal, v) - offset <= 0.
     * The points on that side are kept; when the two lie on opposite sides the crossing point is
     * added, with the vertex vertexIndexA against in[0]'s face as its id. Returns how many points
     * it wrote.
     */
    public static int clipSegment(ClipVertex[] out, ClipVertex[] in, Vec2 normal, float offset, int vertexIndexA) {
        int count = 0;
        float distance0 = Vec2.dot(normal, in[0].vertex) - offset;
        float distance1 = Vec2.dot(normal, in[1].vertex) - offset;
        if (distance0 <= 0.0f) {
            out[count].vertex.set(in[0].vertex);
            out[count++].id.set(in[0].id);
        }
        if (distance1 <= 0.0f) {
            out[count].vertex.set(in[1].vertex);
            out[count++].id.set(in[1].id);
        }
        // The product is negative only when one point lies strictly on each side. A point lying
        // exactly on the line was already kept, so no duplicate crossing is added.
        if (distance0 * distance1 < 0.0f) {
            // t is the fraction of the way from in[0] to in[1] at which the distance is zero:
            // distances 1 and -3 give t = 1/4.
            float t = distance0 / (distance0 - distance1);
            Vec2 v0 = in[0].vertex;
            Vec2 v1 = in[1].vertex;
            out[count].vertex.set(v0.x + t * (v1.x - v0.x), v0.y + t * (v1.y - v0.y));
            // The new point is tagged as a vertex of A (type 0) cutting a face of B (type 1), and
            // it keeps in[0]'s face index on B.
            out[count].id.indexA = (byte) vertexIndexA;
            out[count].id.indexB = in[0].id.indexB;
            out[count].id.typeA = 0;
            out[count].id.typeB = 1;
            count++;
        }
        return count;
    }
}
