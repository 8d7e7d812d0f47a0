package com.meltebex.sceneform.rendering;

import android.graphics.Bitmap;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for a renderer texture: the bitmap it was made from.
 */
public class Texture {
    public final Bitmap bitmap;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        public Bitmap bitmap;

        public Builder n(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Completes or fails the future at once on the calling thread; Sceneform's texture builder
         * loads asynchronously.
         */
        public CompletableFuture<Texture> c() {
            CompletableFuture<Texture> future = new CompletableFuture<>();
            if (bitmap == null) {
                future.completeExceptionally(new IllegalStateException("Texture source is not set."));
            } else {
                future.complete(new Texture(bitmap));
            }
            return future;
        }
    }
}
