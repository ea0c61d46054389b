/*
 * A message is filled by readFrom before apply uses it; apply gets the session and a Callback to
 * tell when it is done.
 */
package unnamed;

/**
 * A message from the server: read from the wire, then applied to the world.
 */
public abstract class Message {
    public abstract void apply(World world, Session session, Callback callback);

    public abstract void readFrom(Reader reader);
}
