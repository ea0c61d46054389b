/*
 * An instruction tagged with an opcode at construction; subclasses report their kind byte.
 */
package unnamed;

public abstract class Instruction {
    public int opcode;
    public int count;

    public Instruction(int opcode) {
        this.opcode = opcode;
    }

    public abstract byte getKind();
}
