/*
 * Reads and writes a table of three boolean fields, which builder slots 0, 1 and 2 fill and the
 * reader reads back at offsets 4, 6 and 8. createTriFlags adds third, second, then first between
 * startTriFlags and endTriFlags and returns the table's offset. Readers reach the table through
 * asRoot or getRoot, and each is-method returns false for an absent field.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TriFlags extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static int createTriFlags(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean first, boolean second, boolean third) {
        builder.g0(3);
        addThird(builder, third);
        addSecond(builder, second);
        addFirst(builder, first);
        return endTriFlags(builder);
    }

    public static TriFlags getRoot(ByteBuffer byteBuffer, TriFlags triFlags) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return triFlags.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public boolean isFirst() {
        int offset = d(4);
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    public boolean isSecond() {
        int offset = d(6);
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    public boolean isThird() {
        int offset = d(8);
        // Offset 8 corresponds to slot 2, the field addThird writes.
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        this.c = position - byteBuffer.getInt(position);
        // Reads the 16-bit value at the position just stored in c, in the buffer's current byte
        // order.
        this.d = this.b.getShort(this.c);
    }

    public static void startTriFlags(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(3);
    }

    public static void addFirst(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean first) {
        builder.b(0, first, false);
    }

    public static void addSecond(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean second) {
        builder.b(1, second, false);
    }

    public static void addThird(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean third) {
        builder.b(2, third, false);
    }

    public static int endTriFlags(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static TriFlags asRoot(ByteBuffer byteBuffer) {
        // Allocates a new accessor on each call; getRoot with an existing TriFlags avoids that.
        return getRoot(byteBuffer, new TriFlags());
    }

    public TriFlags assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
