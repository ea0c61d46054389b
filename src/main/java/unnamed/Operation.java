/*
 * Subclasses supply their code and override load when they have operands to read.
 */
package unnamed;

/**
 * A script operation. The base operation has no operands to load.
 */
public abstract class Operation {
    public abstract int getCode();

    public void load(ByteReader stream) {
    }
}
