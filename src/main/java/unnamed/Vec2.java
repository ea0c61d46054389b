/*
 * A mutable 2-D float vector: set, sub and negate change this vector and return it so calls can
 * chain, while dot and cross are static.
 */
package unnamed;

public class Vec2 {
    public float x;
    public float y;

    public Vec2 set(Vec2 v) {
        return set(v.x, v.y);
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vec2 sub(Vec2 v) {
        return set(x - v.x, y - v.y);
    }

    public Vec2 negate() {
        return set(-x, -y);
    }

    public void normalize() {
        // A zero vector divides by zero here, and both parts become NaN.
        float length = (float) Math.sqrt(x * x + y * y);
        x /= length;
        y /= length;
    }

    public static float dot(Vec2 a, Vec2 b) {
        return a.x * b.x + a.y * b.y;
    }

    // The z of the 2-D cross product
    public static float cross(Vec2 a, Vec2 b) {
        // The result is positive when b lies counter-clockwise of a: cross((1, 0), (0, 1)) = 1.
        return a.x * b.y - a.y * b.x;
    }
}
