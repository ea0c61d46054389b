/*
 * Stores an angle as its sine and cosine, so rotating a vector needs no trigonometric call.
 */
package unnamed;

/**
 * A rotation held as its sine and cosine; the identity by default.
 */
public class Rotation {
    public float sin = 0.0f;
    public float cos = 1.0f;

    // out = q·v
    public static void rotate(Rotation q, Vec2 v, Vec2 out) {
        // With sin 1 and cos 0, a quarter turn, (1, 0) goes to (0, 1).
        out.set(q.cos * v.x - q.sin * v.y, q.sin * v.x + q.cos * v.y);
    }
}
