/*
 * Base for instructions that always report kind 4.
 */
package unnamed;

public abstract class AbstractOpcodeFour extends Instruction {
    public AbstractOpcodeFour(int opcode) {
        super(opcode);
    }

    @Override
    public byte getKind() {
        return 4;
    }
}
