/*
 * Records a candidate axis: its kind, its face index and the separation measured along it.
 */
package unnamed;

/**
 * An axis tested for separation: type 1 the edge's, 2 a polygon face's, 0 none.
 */
public class SeparationAxis {
    public int type;
    public int index;
    public float separation;
}
