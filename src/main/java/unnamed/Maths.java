/*
 * A float min that returns b when a equals b or when either value is NaN.
 */
package unnamed;

public class Maths {
    public static float min(float a, float b) {
        return a < b ? a : b;
    }
}
