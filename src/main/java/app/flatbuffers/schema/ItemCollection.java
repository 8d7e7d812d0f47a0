/*
 * Reads and writes a table whose one field, at reader offset 4, is a vector of Bytes tables.
 * Writers build each Bytes first and pass the returned offsets to createItemsVector. They then
 * give that result to createCollection. Readers get the element count from getCount and each
 * element through getItemInto or getItem. Both of these point a Bytes accessor at the same buffer.
 */
package app.flatbuffers.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ItemCollection extends com.meltebex.sceneform.flatbuffers.d_2 {

    public static ItemCollection getRoot(ByteBuffer byteBuffer, ItemCollection itemCollection) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return itemCollection.assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public static int createItemsVector(com.meltebex.sceneform.flatbuffers.b_2 builder, int[] offsets) {
        // An empty array still starts the vector, with count 0, and then the loop does not run.
        builder.h0(4, offsets.length, 4);
        // Vectors are built back to front.
        for (int index = offsets.length - 1; index >= 0; index--) {
            // For offsets {p, q, r}, this pushes r, then q, then p.
            builder.n(offsets[index]);
        }
        return builder.E();
    }

    public static int createCollection(com.meltebex.sceneform.flatbuffers.b_2 builder, int itemsOffset) {
        builder.g0(1);
        addItems(builder, itemsOffset);
        return endCollection(builder);
    }

    // Points this table at the given position and reads the start and size of its vtable.
    public void init(int position, ByteBuffer byteBuffer) {
        this.a = position;
        this.b = byteBuffer;
        this.c = position - byteBuffer.getInt(position);
        this.d = this.b.getShort(this.c);
    }

    public Bytes getItemInto(Bytes bytes, int index) {
        int offset = d(4);
        if (offset != 0) {
            // Each element takes 4 bytes, so index 3 is read 12 bytes past the value i(offset)
            // gives. The index is not checked against getCount().
            return bytes.assign(b(i(offset) + (index * 4)), this.b);
        }
        // A missing items field returns null rather than the Bytes passed in.
        return null;
    }

    public int getCount() {
        int offset = d(4);
        if (offset != 0) {
            return l(offset);
        }
        return 0;
    }

    public static ItemCollection asRoot(ByteBuffer byteBuffer) {
        return getRoot(byteBuffer, new ItemCollection());
    }

    public static void startItemsVector(com.meltebex.sceneform.flatbuffers.b_2 builder, int count) {
        builder.h0(4, count, 4);
    }

    public static void startCollection(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        builder.g0(1);
    }

    public static void addItems(com.meltebex.sceneform.flatbuffers.b_2 builder, int itemsOffset) {
        builder.o(0, itemsOffset, 0);
    }

    public static int endCollection(com.meltebex.sceneform.flatbuffers.b_2 builder) {
        return builder.D();
    }

    public ItemCollection assign(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }

    public Bytes getItem(int index) {
        // Allocates a new Bytes for each call.
        return getItemInto(new Bytes(), index);
    }
}
