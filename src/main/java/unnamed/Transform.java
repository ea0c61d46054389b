/*
 * Maps points between a local frame and world space: apply goes from local to world, applyInverse
 * undoes it, and mulTransposed expresses one frame in another.
 */
package unnamed;

/**
 * A rotation then a translation; the identity by default.
 */
public class Transform {
    public final Vec2 position = new Vec2();
    public final Rotation rotation = new Rotation();

    // out = rotation·v + position
    public static void apply(Transform xf, Vec2 v, Vec2 out) {
        Rotation.rotate(xf.rotation, v, out);
        // The rotation writes out first, then the translation is added to it, which is the order
        // "rotate, then translate" needs.
        out.set(out.x + xf.position.x, out.y + xf.position.y);
    }

    // out = rotation⁻¹·(v − position)
    public static void applyInverse(Transform xf, Vec2 v, Vec2 out) {
        float px = v.x - xf.position.x;
        float py = v.y - xf.position.y;
        // Multiplying by the transposed rotation undoes it: cos·x + sin·y and −sin·x + cos·y.
        out.set(xf.rotation.cos * px + xf.rotation.sin * py, -xf.rotation.sin * px + xf.rotation.cos * py);
    }

    // out = a⁻¹·b, the transform taking b's local coordinates into a's
    public static void mulTransposed(Transform a, Transform b, Transform out) {
        // These are sin(b − a) and cos(b − a), so a at 30° and b at 90° give 60°. Both are held in
        // locals before out is written, so out may be a or b.
        float sin = a.rotation.cos * b.rotation.sin - a.rotation.sin * b.rotation.cos;
        float cos = a.rotation.cos * b.rotation.cos + a.rotation.sin * b.rotation.sin;
        applyInverse(a, b.position, out.position);
        out.rotation.sin = sin;
        out.rotation.cos = cos;
    }
}
