/*
 * A single shared instance holds 256 float number slots, 256 strings that start empty, a growable
 * list of short tables and 16 int lists. The private constructor leaves getInstance as the only
 * way to reach it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Vector;

/**
 * The one game state that scripts read and change.
 */
public class World {
    private static final World instance = new World();
    private final float[] numbers = new float[256];
    public String[] strings = new String[256];
    public Vector<Vector<Short>> tables = new Vector<Vector<Short>>();
    @SuppressWarnings("unchecked")
    public Vector<Integer>[] lists = new Vector[16];

    private World() {
        Arrays.fill(strings, "");
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new Vector<Integer>();
        }
    }

    public static World getInstance() {
        return instance;
    }

    public void setNumber(int slot, float value) {
        // Valid slots run from 0 to 255; any other index throws ArrayIndexOutOfBoundsException.
        numbers[slot] = value;
    }

    public float getNumber(int slot) {
        return numbers[slot];
    }
}
