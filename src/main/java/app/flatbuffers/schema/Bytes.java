/*
 * Reads and writes a table holding one byte vector in a little-endian flat buffer. Readers start
 * with asRoot or getRoot, which find the table and hand it to assign and init. getLength,
 * getValueAt and the byte-buffer getters then read the field at offset 4, and the numeric getters
 * give 0 when that field is absent. Writers first make the vector with createValuesVectorFromArray
 * or createValuesVector. They then pass the returned offset to createBytes, which runs the same
 * steps as startBytes, addValues and endBytes in that order.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Bytes extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static Bytes getRoot(ByteBuffer byteBuffer, Bytes bytes) {
        // Sets the caller's buffer to little-endian. The absolute getInt below leaves the buffer's
        // position unchanged.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int stored at the current position is a distance forward from that position. For
        // example, position 0 holding 12 puts the table at 12.
        return bytes.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static int createBytes(com.meltebex.sceneform.flatbuffers.b_2 builder, int valuesOffset) {
        builder.g0(1);
        addValues(builder, valuesOffset);
        return endBytes(builder);
    }

    public int getLength() {
        int offset = d(4);
        if (offset != 0) {
            return l(offset);
        }
        return 0;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        this.c = position - byteBuffer.getInt(position);
        this.d = this.b.getShort(this.c);
    }

    public int getValueAt(int index) {
        int offset = d(4);
        if (offset != 0) {
            // The & 255 turns the signed byte into 0..255, so a stored 0xFF gives 255 rather than
            // -1. The index is not compared with getLength() here.
            return this.b.get(i(offset) + (index * 1)) & 255;
        }
        return 0;
    }

    public static int endBytes(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static Bytes asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new Bytes());
    }

    public static void startValuesVector(com.meltebex.sceneform.flatbuffers.b_2 builder, int count) {
        builder.h0(1, count, 1);
    }

    public static void startBytes(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(1);
    }

    public static void addValues(com.meltebex.sceneform.flatbuffers.b_2 builder, int valuesOffset) {
        builder.o(0, valuesOffset, 0);
    }

    public static int createValuesVector(com.meltebex.sceneform.flatbuffers.b_2 builder, ByteBuffer byteBuffer) {
        return builder.t(byteBuffer);
    }

    public static int createValuesVectorFromArray(com.meltebex.sceneform.flatbuffers.b_2 builder, byte[] data) {
        return builder.u(data);
    }

    public Bytes assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }

    public ByteBuffer getValuesBytes() {
        return j(4, 1);
    }

    public ByteBuffer getValuesBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 4, 1);
    }
}
