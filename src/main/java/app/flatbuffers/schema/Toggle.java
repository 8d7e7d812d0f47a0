/*
 * Reads and writes a table with one boolean field, which addActive writes to slot 0 and isActive
 * reads back from offset 4. createToggle wraps the start, add and end calls. isActive returns
 * false both for a stored 0 and for an absent field.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Toggle extends com.meltebex.sceneform.flatbuffers.d_2 {
    public static int createToggle(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean active) {
        builder.g0(1);
        addActive(builder, active);
        return endToggle(builder);
    }

    public static Toggle getRoot(ByteBuffer byteBuffer, Toggle toggle) {
        // Setting little-endian here also changes the byte order of the caller's buffer.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return toggle.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        this.c = position - byteBuffer.getInt(position);
        this.d = this.b.getShort(this.c);
    }

    public boolean isActive() {
        int offset = d(4);
        // Any nonzero stored byte, not only 1, counts as active.
        return offset != 0 && this.b.get(offset + this.a) != 0;
    }

    public static void addActive(com.meltebex.sceneform.flatbuffers.b_2 builder, boolean active) {
        builder.b(0, active, false);
    }

    public static int endToggle(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static Toggle asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new Toggle());
    }

    public static void startToggle(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(1);
    }

    public Toggle assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
