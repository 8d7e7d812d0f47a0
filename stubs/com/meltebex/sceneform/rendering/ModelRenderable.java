package com.meltebex.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for a model the renderer can draw, built from a mesh definition or a model file (glTF);
 * a model file is taken as it is and has empty bounds, as it can't be decoded here.
 */
public class ModelRenderable extends Renderable {

    public final RenderableDefinition definition;
    public final Uri sourceUri;
    public final byte[] sourceBytes;

    public ModelRenderable(Builder builder) {
        super(firstMaterial(builder.definition), boundsOf(builder.definition));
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

    public static Builder C() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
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

        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            if (definition == null && uri == null && bytes == null) {
                future.completeExceptionally(new IllegalStateException("ModelRenderable source is not set."));
            } else {
                future.complete(new ModelRenderable(this));
            }
            return future;
        }

        public CompletableFuture<ModelRenderable> h() {
            return build();
        }
    }
}
