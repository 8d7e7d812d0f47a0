package com.meltebex.sceneform.rendering;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a mesh definition: vertices and submeshes (triangle indices with a material); a
 * definition can be refilled and handed to its renderable again.
 */
public class RenderableDefinition {

    public static class Submesh {
        public List<Integer> triangleIndices;
        public Material material;

        public Submesh(List<Integer> triangleIndices, Material material) {
            this.triangleIndices = triangleIndices;
            this.material = material;
        }

        public void setTriangleIndices(List<Integer> triangleIndices) {
            this.triangleIndices = triangleIndices;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public List<Integer> triangleIndices = new ArrayList<>();
            public Material material;

            public Builder setTriangleIndices(List<Integer> triangleIndices) {
                this.triangleIndices = triangleIndices;
                return this;
            }

            public Builder setMaterial(Material material) {
                this.material = material;
                return this;
            }

            public Submesh build() {
                return new Submesh(triangleIndices, material);
            }
        }
    }

    public List<Vertex> vertices;
    public List<Submesh> submeshes;

    public RenderableDefinition(List<Vertex> vertices, List<Submesh> submeshes) {
        this.vertices = vertices;
        this.submeshes = submeshes;
    }

    public void setVertices(List<Vertex> vertices) {
        this.vertices = vertices;
    }

    public void setSubmeshes(List<Submesh> submeshes) {
        this.submeshes = submeshes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public List<Vertex> vertices = new ArrayList<>();
        public List<Submesh> submeshes = new ArrayList<>();

        public Builder setVertices(List<Vertex> vertices) {
            this.vertices = vertices;
            return this;
        }

        public Builder setSubmeshes(List<Submesh> submeshes) {
            this.submeshes = submeshes;
            return this;
        }

        public RenderableDefinition build() {
            return new RenderableDefinition(vertices, submeshes);
        }
    }
}
