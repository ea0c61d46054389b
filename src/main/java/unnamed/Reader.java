/*
 * The type Message.readFrom takes; it wraps a byte array and reads it in ByteReader's big-endian
 * format.
 */
package unnamed;

/**
 * What messages are read with; it reads as ByteReader does.
 */
public class Reader extends ByteReader {
    public Reader(byte[] data) {
        super(data);
    }
}
