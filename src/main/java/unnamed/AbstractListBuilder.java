/*
 * Base for instructions of kind 1 whose append inserts an entry at the inherited running count and
 * then advances it, leaving the insertion to subclasses.
 */
package unnamed;

public abstract class AbstractListBuilder extends Instruction {
    public AbstractListBuilder(int opcode) {
        super(opcode);
    }

    public abstract AbstractListBuilder addInstruction(int index, short id);

    public AbstractListBuilder append(short id) {
        return addInstruction(count++, id);
    }

    @Override
    public byte getKind() {
        return 1;
    }
}
