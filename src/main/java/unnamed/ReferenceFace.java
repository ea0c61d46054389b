/*
 * Holds a face's end vertices and indices, its normal, and two side planes, each a normal with an
 * offset of the kind Clipping.clipSegment takes, which bound the face's extent.
 */
package unnamed;

/**
 * The face that the other shape is clipped against, with the two side planes that bound it.
 */
public class ReferenceFace {
    public int index1;
    public int index2;
    public final Vec2 vertex1 = new Vec2();
    public final Vec2 vertex2 = new Vec2();
    public final Vec2 normal = new Vec2();
    public final Vec2 sideNormal1 = new Vec2();
    public final Vec2 sideNormal2 = new Vec2();
    public float sideOffset1;
    public float sideOffset2;
}
