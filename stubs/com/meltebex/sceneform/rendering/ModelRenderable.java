package com.meltebex.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import com.google.android.filament.Box;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for a model the renderer can draw, built from a mesh definition or a model file (glTF,
 * binary or JSON). Nothing is drawn: a model file is checked to be glTF (else the build fails)
 * and its bounds are read from the position ranges its meshes declare (node transforms are not
 * applied).
 */
public class ModelRenderable extends Renderable {

    public RenderableDefinition definition;
    public final Uri sourceUri;
    public final byte[] sourceBytes;

    public ModelRenderable(Builder builder, Box bounds) {
        super(firstMaterial(builder.definition), bounds);
        this.definition = builder.definition;
        this.sourceUri = builder.uri;
        this.sourceBytes = builder.bytes;
    }

    public static Material firstMaterial(RenderableDefinition definition) {
        if (definition == null || definition.submeshes == null || definition.submeshes.isEmpty()) {
            return null;
        }
        return definition.submeshes.get(0).material;
    }

    /**
     * Takes the definition's current vertices and submeshes (after they were changed).
     */
    public void updateFromDefinition(RenderableDefinition definition) {
        this.definition = definition;
        this.material = firstMaterial(definition);
        Box bounds = boundsOf(definition);
        boundingBox.setCenter(bounds.center[0], bounds.center[1], bounds.center[2]);
        boundingBox.setHalfExtent(bounds.halfExtent[0], bounds.halfExtent[1], bounds.halfExtent[2]);
    }

    public static Builder C() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Bounds of a glTF model, from the min and max of each mesh's POSITION accessor.
     *
     * @throws IllegalArgumentException when the data is not a glTF model
     */
    public static Box gltfBounds(byte[] data) throws Exception {
        JSONObject gltf = new JSONObject(gltfJson(data));
        JSONArray meshes = gltf.optJSONArray("meshes");
        JSONArray accessors = gltf.optJSONArray("accessors");
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        boolean found = false;
        for (int m = 0; meshes != null && accessors != null && m < meshes.length(); m++) {
            JSONArray primitives = meshes.getJSONObject(m).optJSONArray("primitives");
            for (int p = 0; primitives != null && p < primitives.length(); p++) {
                JSONObject attributes = primitives.getJSONObject(p).optJSONObject("attributes");
                if (attributes == null || !attributes.has("POSITION")) {
                    continue;
                }
                JSONObject accessor = accessors.getJSONObject(attributes.getInt("POSITION"));
                JSONArray lo = accessor.optJSONArray("min");
                JSONArray hi = accessor.optJSONArray("max");
                if (lo == null || hi == null || lo.length() < 3 || hi.length() < 3) {
                    continue;
                }
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], (float) lo.getDouble(i));
                    max[i] = Math.max(max[i], (float) hi.getDouble(i));
                }
                found = true;
            }
        }
        if (!found) {
            return new Box();
        }
        return new Box((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2,
                (max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2);
    }

    /**
     * The JSON part of a glTF model: the first chunk of a binary model, or the whole text.
     */
    public static String gltfJson(byte[] data) {
        if (data.length >= 20 && data[0] == 'g' && data[1] == 'l' && data[2] == 'T' && data[3] == 'F') {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            int chunkLength = buffer.getInt(12);
            int chunkType = buffer.getInt(16);
            if (chunkType != 0x4E4F534A || chunkLength < 0 || 20 + chunkLength > data.length) {
                throw new IllegalArgumentException("Broken binary glTF model.");
            }
            return new String(data, 20, chunkLength, StandardCharsets.UTF_8);
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            throw new IllegalArgumentException("Not a glTF model.");
        }
        return text;
    }

    public static byte[] readAll(Context context, Uri uri) throws IOException {
        InputStream in = uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Can't open " + uri);
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static class Builder {
        public RenderableDefinition definition;
        public Context context;
        public Uri uri;
        public byte[] bytes;
        public boolean filamentGltf;
        public boolean asyncLoad;

        public Builder setSource(RenderableDefinition definition) {
            this.definition = definition;
            return this;
        }

        public Builder A(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
            return this;
        }

        public Builder D(Context context, byte[] bytes) {
            this.context = context;
            this.bytes = bytes;
            return this;
        }

        public Builder w(boolean filamentGltf) {
            this.filamentGltf = filamentGltf;
            return this;
        }

        public Builder u(boolean asyncLoad) {
            this.asyncLoad = asyncLoad;
            return this;
        }

        /**
         * Completes the future on the calling thread before returning, so a Uri source is also
         * read there; Sceneform's builder loads the model on a background thread and completes the
         * future later.
         */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            try {
                if (definition != null) {
                    future.complete(new ModelRenderable(this, boundsOf(definition)));
                } else if (bytes != null) {
                    future.complete(new ModelRenderable(this, gltfBounds(bytes)));
                } else if (uri != null) {
                    future.complete(new ModelRenderable(this, gltfBounds(readAll(context, uri))));
                } else {
                    future.completeExceptionally(new IllegalStateException("ModelRenderable source is not set."));
                }
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
            return future;
        }

        public CompletableFuture<ModelRenderable> h() {
            return build();
        }
    }
}
