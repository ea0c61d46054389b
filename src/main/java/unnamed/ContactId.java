/*
 * Four bytes naming the features of the two shapes that produced a contact point; set copies all
 * four from another id.
 */
package unnamed;

/**
 * Names the features that meet at a contact point: on each shape an index and a type, 0 for a
 * vertex and 1 for a face.
 */
public class ContactId {
    public byte indexA;
    public byte indexB;
    public byte typeA;
    public byte typeB;

    public void set(ContactId id) {
        indexA = id.indexA;
        indexB = id.indexB;
        typeA = id.typeA;
        typeB = id.typeB;
    }
}
