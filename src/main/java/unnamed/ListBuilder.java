/*
 * Stores instruction ids by index in a short array and grows the array to fit any index written.
 */
package unnamed;

import java.util.Arrays;

/**
 * A list of instruction ids that grows as ids are stored past its end.
 */
public class ListBuilder extends AbstractListBuilder {
    public short[] ids = new short[0];

    public ListBuilder(int opcode) {
        super(opcode);
    }

    @Override
    public AbstractListBuilder addInstruction(int index, short id) {
        // Grows to exactly index + 1 and keeps the earlier ids: storing at 5 in an empty list
        // gives length 6, with zeros in slots 0 to 4.
        if (index >= ids.length) {
            ids = Arrays.copyOf(ids, index + 1);
        }
        ids[index] = id;
        return this;
    }
}
