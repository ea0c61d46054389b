/*
 * Operation that reports code 11 and loads exactly as its parent does.
 */
package unnamed;

public class OpcodeEleven extends Operation {
    @Override
    public int getCode() {
        return 11;
    }

    @Override
    public void load(ByteReader stream) {
        super.load(stream);
    }
}
