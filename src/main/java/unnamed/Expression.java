/*
 * Reads a two-part operand and resolves it to an int when a script runs, from the world's numbers
 * or from the script's locals.
 */
package unnamed;

/**
 * An operand: a leading byte picks its kind and an int follows. Kind 0 is a constant, 1 a world
 * number slot and 2 a local variable of the running script.
 */
public class Expression {
    public byte kind;
    public int value;

    public void load(ByteReader stream) {
        kind = stream.readByte();
        value = stream.readInt();
    }

    public int evaluate(ScriptRuntime runtime) {
        switch (kind) {
            case 1:
                // World numbers are floats, so the cast drops any fraction: 2.9 becomes 2.
                return (int) World.getInstance().getNumber(value);
            case 2:
                // Vector.get throws when the script has no local at this index.
                return runtime.locals().get(value);
            // Any kind other than 1 or 2, not only 0, yields value itself.
            default:
                return value;
        }
    }
}
