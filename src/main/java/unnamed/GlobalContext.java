/*
 * A single static instance holds a growable list of ints, which callers get directly and change in
 * place.
 */
package unnamed;

import java.util.Vector;

/**
 * Holds the global int variables that every script shares.
 */
public class GlobalContext {
    public static GlobalContext current = new GlobalContext();
    private final Vector<Integer> variables = new Vector<Integer>();

    public Vector<Integer> variables() {
        return variables;
    }
}
