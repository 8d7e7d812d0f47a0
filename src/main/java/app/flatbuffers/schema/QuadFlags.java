/*
 * Reads and writes a table of four boolean fields at reader offsets 4, 6, 8 and 10, which builder
 * slots 0 to 3 fill. createQuadFlags calls the add methods from slot 3 down to slot 0 between the
 * start and end calls and returns the table's offset. Each is-method reads one byte. It returns
 * true for any nonzero value, and false when the byte is 0 or the field is absent.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class QuadFlags extends com.meltebex.sceneform.flatbuffers.d_2 {
    public static QuadFlags getRoot(ByteBuffer byteBuffer, QuadFlags quadFlags) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return quadFlags.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static int createQuadFlags(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean first, boolean second, boolean third, boolean fourth) {
        builder.g0(4);
        addFourth(builder, fourth);
        addThird(builder, third);
        addSecond(builder, second);
        addFirst(builder, first);
        return endQuadFlags(builder);
    }

    public boolean isFourth() {
        // Slot 3 maps to offset 4 + 2 × 3 = 10.
        int offset = d(10);
        return offset != 0 && this.b.get(offset + this.a) != 0;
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
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        this.c = position - byteBuffer.getInt(position);
        // Reads the 16-bit value at c. For example, a table at 100 with a stored 24 reads it at
        // 76.
        this.d = this.b.getShort(this.c);
    }

    public static void startQuadFlags(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(4);
    }

    public static void addFourth(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean fourth) {
        // isFourth reads this slot at offset 10. The false argument equals the result isFourth
        // gives for a missing field.
        builder.b(3, fourth, false);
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

    public static int endQuadFlags(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static QuadFlags asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new QuadFlags());
    }

    public QuadFlags assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
