/*
 * Reads big-endian bytes, shorts, ints and length-prefixed UTF-8 strings from an array, moving one
 * shared position forward so that successive calls consume successive fields.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian values from a byte array. A string is a two-byte length and its UTF-8 bytes.
 */
public class ByteReader {
    public byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public byte readByte() {
        return data[position++];
    }

    public short readShort() {
        // The low byte is masked with 255 so that its sign does not spread into the high byte:
        // 0x01, 0xFF gives 511, not -1.
        return (short) ((readByte() << 8) | (readByte() & 255));
    }

    public int readInt() {
        return (readShort() << 16) | (readShort() & 65535);
    }

    public String readString() {
        // The mask keeps the length in 0..65535, so a length above 32767 does not come out
        // negative.
        int length = readShort() & 65535;
        String str = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return str;
    }
}
