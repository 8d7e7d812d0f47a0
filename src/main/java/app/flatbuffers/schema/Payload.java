/*
 * Reads and writes a table with three fields: a string name (slot 0, reader offset 4), an int id
 * (slot 1, offset 6) and a byte vector (slot 2, offset 8). createPayload adds the data, id and
 * name in that order between the start and end calls. It takes the name and data as offsets from
 * earlier builder calls and the id as a plain value. Readers get 0 for an absent id or vector and
 * null for an absent name.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Payload extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static Payload getRoot(ByteBuffer byteBuffer, Payload payload) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return payload.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static int createPayload(com.meltebex.sceneform.flatbuffers.b_2 builder, int nameOffset, int id, int dataOffset) {
        builder.g0(3);
        addData(builder, dataOffset);
        addId(builder, id);
        addName(builder, nameOffset);
        return endPayload(builder);
    }

    public int getCount() {
        // Offset 8 is the data vector, so this is its byte count, and getDataAt's valid indexes
        // run from 0 to getCount() - 1.
        int offset = d(8);
        if (offset != 0) {
            return l(offset);
        }
        return 0;
    }

    public String getName() {
        int offset = d(4);
        if (offset != 0) {
            return g(offset + this.a);
        }
        return null;
    }

    public int getId() {
        int offset = d(6);
        if (offset != 0) {
            // Reads four bytes in the buffer's current byte order, which getRoot sets to
            // little-endian.
            return this.b.getInt(offset + this.a);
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

    public int getDataAt(int index) {
        int offset = d(8);
        if (offset != 0) {
            // The & 255 maps stored bytes to 0..255, so -128 becomes 128. The index is not
            // compared with getCount() here.
            return this.b.get(i(offset) + (index * 1)) & 255;
        }
        return 0;
    }

    public static int endPayload(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public static Payload asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new Payload());
    }

    public static void startPayload(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(3);
    }

    public static void startDataVector(com.meltebex.sceneform.flatbuffers.b_2 builder, int count) {
        builder.h0(1, count, 1);
    }

    public static void addData(com.meltebex.sceneform.flatbuffers.b_2 builder, int dataOffset) {
        builder.o(2, dataOffset, 0);
    }

    public static void addName(com.meltebex.sceneform.flatbuffers.b_2 builder, int nameOffset) {
        builder.o(0, nameOffset, 0);
    }

    public static void addId(com.meltebex.sceneform.flatbuffers.b_2 builder, int id) {
        // The 0 passed here equals the value getId returns when the id field is absent.
        builder.k(1, id, 0);
    }

    public static int createDataVector(com.meltebex.sceneform.flatbuffers.b_2 builder, ByteBuffer byteBuffer) {
        return builder.t(byteBuffer);
    }

    public static int createDataVectorFromArray(com.meltebex.sceneform.flatbuffers.b_2 builder, byte[] data) {
        return builder.u(data);
    }

    public ByteBuffer getDataBytes() {
        return j(8, 1);
    }

    public ByteBuffer getDataBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 8, 1);
    }

    public ByteBuffer getNameBytes() {
        return j(4, 1);
    }

    public ByteBuffer getNameBytesInto(ByteBuffer byteBuffer) {
        return k(byteBuffer, 4, 1);
    }

    public Payload assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }
}
