/*
 * Reads and writes a table of two boolean fields, which builder slots 0 and 1 fill and the reader
 * reads at offsets 4 and 6. createDualFlags adds second, then first, between the start and end
 * calls and returns the table's offset. isFirst and isSecond each read one byte and answer false
 * when their field is absent.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DualFlags extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static int createDualFlags(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean first, boolean second) {
        builder.g0(2);
        addSecond(builder, second);
        addFirst(builder, first);
        return endDualFlags(builder);
    }

    public static DualFlags getRoot(ByteBuffer byteBuffer, DualFlags dualFlags) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return dualFlags.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public boolean isFirst() {
        int offset = d(4);
        // Any nonzero byte reads as true. A missing field short-circuits to false before the
        // buffer is touched.
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    public boolean isSecond() {
        int offset = d(6);
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        // Reads the 16-bit value at c, the position computed on the line above, in the buffer's
        // current byte order.
        this.c = position - byteBuffer.getInt(position);
        this.d = this.b.getShort(this.c);
    }

    public static void addFirst(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean first) {
        // The false passed here equals what isFirst returns for a missing field.
        builder.b(0, first, false);
    }

    public static void addSecond(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean second) {
        builder.b(1, second, false);
    }

    public static int endDualFlags(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static DualFlags asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new DualFlags());
    }

    public static void startDualFlags(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(2);
    }

    public DualFlags assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
