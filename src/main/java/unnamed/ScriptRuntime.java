/*
 * Keeps a script's locals in a Vector, which callers read and grow through locals().
 */
package unnamed;

import java.util.Vector;

/**
 * The state of a running script: its local int variables.
 */
public class ScriptRuntime {
    private final Vector<Integer> locals = new Vector<Integer>();

    public Vector<Integer> locals() {
        return locals;
    }
}
