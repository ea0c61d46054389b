/*
 * Carries a command read from a Reader as mode, key, value, category, target and level in that
 * order; applying it passes all but mode to the client instance's handleCommand, then signals the
 * callback.
 */
package unnamed;

public class RemoteCommand extends Message {
    public String key;
    public String value;
    public String category;
    public String target;
    public short level;
    public byte mode = 0;

    @Override
    public void apply(World world, Session session, Callback callback) {
        Client.getInstance().handleCommand(this.target, this.category, this.key, this.value, this.level);
        callback.done();
    }

    @Override
    public void readFrom(Reader reader) {
        this.mode = reader.readByte();
        this.key = reader.readString();
        this.value = reader.readString();
        this.category = reader.readString();
        this.target = reader.readString();
        this.level = reader.readShort();
    }
}
