/*
 * A point being clipped during contact search, together with the id of the features that produced
 * it.
 */
package unnamed;

public class ClipVertex {
    public final Vec2 vertex = new Vec2();
    public final ContactId id = new ContactId();
}
