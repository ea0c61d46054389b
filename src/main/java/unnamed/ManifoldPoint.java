/*
 * One contact point in local coordinates, with the id of the features that produced it.
 */
package unnamed;

public class ManifoldPoint {
    public final Vec2 localPoint = new Vec2();
    public final ContactId id = new ContactId();
}
