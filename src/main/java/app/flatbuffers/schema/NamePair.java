/*
 * Reads and writes a table of two strings at reader offsets 4 and 6, which match builder slots 0
 * and 1. Besides standing alone, it is the nested table that Container reads at offset 8 through
 * getNestedInto. Writers pass two string offsets from earlier builder calls to createNamePair,
 * which runs startNamePair, both add methods and endNamePair. Readers use asRoot, getRoot or
 * assign and get null for any absent name.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NamePair extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static int createNamePair(com.meltebex.sceneform.flatbuffers.b_2 builder, int firstOffset, int secondOffset) {
        builder.g0(2);
        addSecondValue(builder, secondOffset);
        addFirstValue(builder, firstOffset);
        return endNamePair(builder);
    }

    public static NamePair getRoot(ByteBuffer byteBuffer, NamePair namePair) {
        // Switches the caller's buffer to little-endian. A NamePair reached through
        // Container.getNestedInto skips this step and uses whatever order the shared buffer
        // already has.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return namePair.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public String getFirstName() {
        int offset = d(4);
        if (offset != 0) {
            return g(offset + this.a);
        }
        return null;
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        this.c = position - byteBuffer.getInt(position);
        // Reads a 16-bit value at c. For example, position 20 with a stored 6 reads it at 14.
        this.d = this.b.getShort(this.c);
    }

    public String getSecondName() {
        int offset = d(6);
        if (offset != 0) {
            // Offset 6 corresponds to slot 1, the field addSecondValue writes. A missing field
            // gives null.
            return g(offset + this.a);
        }
        return null;
    }

    public static void startNamePair(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(2);
    }

    public static void addSecondValue(com.meltebex.sceneform.flatbuffers.b_2 builder, int secondOffset) {
        builder.o(1, secondOffset, 0);
    }

    public static void addFirstValue(com.meltebex.sceneform.flatbuffers.b_2 builder, int firstOffset) {
        builder.o(0, firstOffset, 0);
    }

    public static int endNamePair(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static NamePair asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new NamePair());
    }

    public ByteBuffer getSecondNameBytes() {
        return j(6, 1);
    }

    public ByteBuffer getSecondNameBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 6, 1);
    }

    public ByteBuffer getFirstNameBytes() {
        return j(4, 1);
    }

    public ByteBuffer getFirstNameBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 4, 1);
    }

    public NamePair assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
