/*
 * Tests collision of an edge, alone or with neighbour vertices vertex0 and vertex3, against a 1×1
 * box: each case builds the edge and transforms, runs solveContact into a fresh Manifold with the
 * edge as the first shape and the box as the second, and checks type, point count, normal and
 * points. In these cases type 1 comes with a normal from the edge and points on the box in the
 * box's frame, and type 2 with a normal from a box face and points on the edge in the edge's
 * frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PolygonContactSolverTest {
    private static EdgeShape edge(float x1, float y1, float x2, float y2) {
        EdgeShape edge = new EdgeShape();
        edge.vertex1.set(x1, y1);
        edge.vertex2.set(x2, y2);
        return edge;
    }

    /**
     * Only the position is set; the rotation stays as constructed, which the first case treats as
     * no turn.
     */
    private static Transform at(float x, float y) {
        Transform transform = new Transform();
        transform.position.set(x, y);
        return transform;
    }

    // Collides a box of half-width 0.5 placed by boxTransform with the edge placed by edgeTransform.
    private static Manifold collide(EdgeShape edge, Transform edgeTransform, Transform boxTransform) {
        PolygonShape box = new PolygonShape();
        box.setAsBox(0.5f, 0.5f);
        Manifold contact = new Manifold();
        new PolygonContactSolver().solveContact(contact, edge, edgeTransform, box, boxTransform);
        return contact;
    }

    private static void assertVec(float x, float y, Vec2 v) {
        assertEquals(x, v.x, 1e-4f);
        assertEquals(y, v.y, 1e-4f);
    }

    @Test
    public void boxOnTheEdgeTouchesAtItsLowerCorners() {
        // A box centre at y 0.51 puts its lower face 0.01 above the edge, still close enough for
        // contact.
        Manifold contact = collide(edge(-2, 0, 2, 0), at(0, 0), at(0, 0.51f));
        assertEquals(1, contact.type);
        assertEquals(2, contact.pointCount);
        assertVec(0, 1, contact.localNormal);
        assertVec(-0.5f, -0.5f, contact.points[0].localPoint);
        assertVec(0.5f, -0.5f, contact.points[1].localPoint);

        // Both moved, and the box overlapping the edge and turned a quarter: its lower corners are
        // then the ones on its own left side.
        Transform turned = at(5, 5.45f);
        // sin 1 and cos 0 map a box point (x, y) to (-y, x), so local (-0.5, 0.5) and (-0.5, -0.5)
        // become the world's lower corners; the lower face at y 4.95 dips 0.05 below the edge at y
        // 5.
        turned.rotation.sin = 1;
        turned.rotation.cos = 0;
        contact = collide(edge(-2, 0, 2, 0), at(5, 5), turned);
        assertEquals(1, contact.type);
        assertEquals(2, contact.pointCount);
        assertVec(0, 1, contact.localNormal);
        assertVec(-0.5f, 0.5f, contact.points[0].localPoint);
        assertVec(-0.5f, -0.5f, contact.points[1].localPoint);
    }

    @Test
    public void noContactBeyondTheTolerance() {
        // A gap of 0.03 gives no contact where 0.01 did.
        assertEquals(0, collide(edge(-2, 0, 2, 0), at(0, 0), at(0, 0.53f)).pointCount);
        // Behind a flat chain, whose neighbours make it face up
        EdgeShape chain = edge(2, 0, -2, 0);
        chain.hasVertex0 = true;
        chain.vertex0.set(4, 0);
        chain.hasVertex3 = true;
        chain.vertex3.set(-4, 0);
        assertEquals(0, collide(chain, at(0, 0), at(0, -0.53f)).pointCount);
        // Level with the edge, past its end: a side of the box separates them.
        assertEquals(0, collide(edge(-2, 0, 2, 0), at(0, 0), at(3, 0)).pointCount);
    }

    @Test
    public void boxSideAgainstTheEdgeEndIsTheReferenceFace() {
        // The box's left face at x 1.99 overlaps the edge end at x 2 by 0.01, while its lower face
        // at y -0.2 lies 0.2 below the edge; the left face, normal (-1, 0), is used, and the
        // edge's vertex 2 at (2, 0) is the point.
        Manifold contact = collide(edge(-2, 0, 2, 0), at(0, 0), at(2.49f, 0.3f));
        assertEquals(2, contact.type);
        assertEquals(1, contact.pointCount);
        assertVec(-1, 0, contact.localNormal);
        assertVec(-0.5f, 0.5f, contact.localPoint);
        assertVec(2, 0, contact.points[0].localPoint);
        // The box's face 3 against the edge's vertex, the halves swapped into shape order
        ContactId id = contact.points[0].id;
        assertEquals(3, id.indexA);
        assertEquals(1, id.typeA);
        assertEquals(0, id.indexB);
        assertEquals(0, id.typeB);
    }

    @Test
    public void neighbourCornerDecidesWhichSideTheBoxIsPushedTo() {
        // The edge faces up; the box sits over its end at (0, 0), its centre just below the edge.
        EdgeShape alone = edge(2, 0, 0, 0);
        // The box spans x -0.9 to 0.1 and y -0.6 to 0.4, so its right face overlaps the end vertex
        // at (0, 0) by 0.1.
        Manifold contact = collide(alone, at(0, 0), at(-0.4f, -0.1f));
        assertEquals(2, contact.type);
        assertVec(1, 0, contact.localNormal);

        // A convex corner: the neighbour falls away, and the box is in front of it.
        EdgeShape convex = edge(2, 0, 0, 0);
        convex.hasVertex3 = true;
        convex.vertex3.set(-2, -1);
        contact = collide(convex, at(0, 0), at(-0.4f, -0.1f));
        assertEquals(1, contact.type);
        assertEquals(2, contact.pointCount);
        assertVec(0, 1, contact.localNormal);
        // A corner of the box, and where its lower face crosses the edge's end: the edge's vertex 1
        // against that face
        assertVec(0.5f, -0.5f, contact.points[0].localPoint);
        // Box-local x 0.4 is world x 0, the edge's end, since the box centre sits at x -0.4.
        assertVec(0.4f, -0.5f, contact.points[1].localPoint);
        assertEquals(1, contact.points[1].id.indexA);
        assertEquals(0, contact.points[1].id.typeA);
        assertEquals(1, contact.points[1].id.typeB);

        // A concave corner: the neighbour rises, and the box is behind both.
        EdgeShape concave = edge(2, 0, 0, 0);
        concave.hasVertex3 = true;
        concave.vertex3.set(-2, 1);
        contact = collide(concave, at(0, 0), at(-0.4f, -0.1f));
        assertEquals(1, contact.type);
        assertEquals(2, contact.pointCount);
        assertVec(0, -1, contact.localNormal);
    }
}
