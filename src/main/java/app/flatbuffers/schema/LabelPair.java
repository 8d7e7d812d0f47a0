/*
 * Reads and writes a table of two strings: the first at reader offset 4 (slot 0) and the second at
 * offset 6 (slot 1). createLabelPair takes two string offsets from earlier builder calls, adds
 * slot 1 before slot 0, and returns the finished table's offset. Reading starts at asRoot or
 * getRoot. Each string getter returns null when its field is absent, and the byte-buffer getters
 * use the same offsets, 4 and 6.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LabelPair extends com.meltebex.sceneform.flatbuffers.d_2 {
    public static int createLabelPair(com.meltebex.sceneform.flatbuffers.b_2 builder, int firstOffset, int secondOffset) {
        builder.g0(2);
        // Slot 1 goes in before slot 0, in the same descending order the other create methods here
        // follow.
        addSecondValue(builder, secondOffset);
        addFirstValue(builder, firstOffset);
        return endLabelPair(builder);
    }

    public static LabelPair getRoot(ByteBuffer byteBuffer, LabelPair labelPair) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return labelPair.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public String getFirstLabel() {
        int offset = d(4);
        if (offset != 0) {
            // A missing first label yields null, so callers can tell absence apart from an empty
            // string.
            return g(offset + this.a);
        }
        return null;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        // At position 64, a stored 16 puts c at 48. The short read next comes from there.
        this.c = position - byteBuffer.getInt(position);
        this.d = this.b.getShort(this.c);
    }

    public String getSecondLabel() {
        int offset = d(6);
        if (offset != 0) {
            return g(offset + this.a);
        }
        return null;
    }

    public static void startLabelPair(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(2);
    }

    public static void addSecondValue(com.meltebex.sceneform.flatbuffers.b_2 builder, int secondOffset) {
        builder.o(1, secondOffset, 0);
    }

    public static void addFirstValue(com.meltebex.sceneform.flatbuffers.b_2 builder, int firstOffset) {
        builder.o(0, firstOffset, 0);
    }

    public static int endLabelPair(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static LabelPair asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new LabelPair());
    }

    public ByteBuffer getSecondLabelBytes() {
        return j(6, 1);
    }

    public ByteBuffer getSecondLabelBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 6, 1);
    }

    public ByteBuffer getFirstLabelBytes() {
        return j(4, 1);
    }

    public ByteBuffer getFirstLabelBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 4, 1);
    }

    public LabelPair assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
