/*
 * Holds a float helper that steps a value toward a target.
 */
package unnamed;

public class MathUtil {
    // Moves current toward target by step, never past it.
    public static float approach(float current, float target, float step) {
        // approach(1, 2, 0.3) gives 1.3, and approach(1.9, 2, 0.3) gives 2; when current equals
        // target, target comes back.
        if (current < target) {
            return Math.min(current + step, target);
        }
        return Math.max(current - step, target);
    }
}
