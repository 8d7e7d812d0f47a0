package com.meltebex.sceneform.rendering;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for a renderer material: the compiled material data it was loaded from (a raw
 * resource) and the parameters set on it.
 */
public class Material {
    public final byte[] data;
    public final Map<String, Object> parameters = new LinkedHashMap<>();

    public Material(byte[] data) {
        this.data = data;
    }

    public static Builder b() {
        return new Builder();
    }

    public void t(String name, Color color) {
        parameters.put(name, color);
    }

    public void y(String name, Texture texture) {
        parameters.put(name, texture);
    }

    public void m(String name, ExternalTexture texture) {
        parameters.put(name, texture);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public Material makeCopy() {
        Material copy = new Material(data);
        copy.parameters.putAll(parameters);
        return copy;
    }

    public static class Builder {
        public Context context;
        public int resourceId;

        public Builder n(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        /**
         * Reads the material's raw resource; fails when it can't be read.
         */
        public CompletableFuture<Material> e() {
            // Reads the whole raw resource on the calling thread and completes the future before
            // returning; Sceneform's material builder completes its future asynchronously.
            CompletableFuture<Material> future = new CompletableFuture<>();
            try (InputStream in = context.getResources().openRawResource(resourceId)) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                future.complete(new Material(out.toByteArray()));
            } catch (IOException | RuntimeException e) {
                future.completeExceptionally(e);
            }
            return future;
        }
    }
}
