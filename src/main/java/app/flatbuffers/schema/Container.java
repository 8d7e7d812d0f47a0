/*
 * Reads and writes a table with four fields: a byte vector at reader offset 4, two strings at
 * offsets 6 and 10, and a nested NamePair table at offset 8. The slot number n of each add method
 * matches reader offset 4 + 2n, so slot 3 of addTitle is what getTitle reads at 10.
 * createContainer takes offsets returned by earlier builder calls, adds them from the last slot
 * down, and returns what endContainer gives. Readers reach the table through asRoot or getRoot.
 * Absent strings and an absent nested table come back as null, and absent numbers as 0.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Container extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static int createContainer(com.meltebex.sceneform.flatbuffers.b_2 builder, int dataOffset, int labelOffset, int nestedOffset, int titleOffset) {
        builder.g0(4);
        addTitle(builder, titleOffset);
        addNested(builder, nestedOffset);
        addLabel(builder, labelOffset);
        addData(builder, dataOffset);
        return endContainer(builder);
    }

    public static Container getRoot(ByteBuffer byteBuffer, Container container) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return container.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public int getSize() {
        // Offset 4 is the data vector, so this is its element count, the same field getDataAt
        // indexes.
        int offset = d(4);
        if (offset != 0) {
            return l(offset);
        }
        return 0;
    }

    public String getTitle() {
        int offset = d(10);
        if (offset != 0) {
            // Adding this.a turns the field's stored offset into a buffer position. A missing
            // title gives null, not an empty string.
            return g(offset + this.a);
        }
        return null;
    }

    public NamePair getNestedInto(NamePair namePair) {
        int offset = d(8);
        if (offset != 0) {
            // The nested table shares this buffer. The NamePair passed in is re-pointed and
            // returned, so one instance can serve many reads.
            return namePair.assign(b(offset + this.a), this.b);
        }
        return null;
    }

    public String getLabel() {
        int offset = d(6);
        if (offset != 0) {
            return g(offset + this.a);
        }
        return null;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        // This is a signed distance: at position 40, a stored 8 gives 32 and a stored -8 gives 48.
        this.c = position - byteBuffer.getInt(position);
        this.d = this.b.getShort(this.c);
    }

    public int getDataAt(int index) {
        int offset = d(4);
        if (offset != 0) {
            // Bytes come back as 0..255, so a stored -1 reads as 255. The index is not compared
            // with getSize() here.
            return this.b.get(i(offset) + (index * 1)) & 255;
        }
        return 0;
    }

    public static int createDataVector(com.meltebex.sceneform.flatbuffers.b_2 builder, ByteBuffer byteBuffer) {
        return builder.t(byteBuffer);
    }

    public static int createDataVectorFromArray(com.meltebex.sceneform.flatbuffers.b_2 builder, byte[] data) {
        return builder.u(data);
    }

    public static int endContainer(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static Container asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new Container());
    }

    public static void startContainer(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(4);
    }

    public static void startDataVector(com.meltebex.sceneform.flatbuffers.b_2 builder, int count) {
        builder.h0(1, count, 1);
    }

    public static void addData(com.meltebex.sceneform.flatbuffers.b_2 builder, int dataOffset) {
        builder.o(0, dataOffset, 0);
    }

    public static void addTitle(com.meltebex.sceneform.flatbuffers.b_2 builder, int titleOffset) {
        builder.o(3, titleOffset, 0);
    }

    public static void addNested(com.meltebex.sceneform.flatbuffers.b_2 builder, int nestedOffset) {
        builder.o(2, nestedOffset, 0);
    }

    public static void addLabel(com.meltebex.sceneform.flatbuffers.b_2 builder, int labelOffset) {
        builder.o(1, labelOffset, 0);
    }

    public ByteBuffer getTitleBytes() {
        return j(10, 1);
    }

    public ByteBuffer getTitleBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 10, 1);
    }

    public NamePair getNested() {
        // Allocates a fresh NamePair on each call; getNestedInto reuses a caller's instance
        // instead.
        return getNestedInto(new NamePair());
    }

    public ByteBuffer getLabelBytes() {
        return j(6, 1);
    }

    public ByteBuffer getLabelBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 6, 1);
    }

    public Container assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }

    public ByteBuffer getDataBytes() {
        return j(4, 1);
    }

    public ByteBuffer getDataBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 4, 1);
    }
}
