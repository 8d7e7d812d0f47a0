package com.meltebex.sceneform.rendering;

import math.Vector3;

/**
 * Stand-in for a mesh vertex: position, normal and texture coordinate.
 */
public class Vertex {

    public static class UvCoordinate {
        public final float x;
        public final float y;

        public UvCoordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public final Vector3 position;
    public final Vector3 normal;
    public final UvCoordinate uvCoordinate;

    public Vertex(Builder builder) {
        this.position = builder.position;
        this.normal = builder.normal;
        this.uvCoordinate = builder.uvCoordinate;
    }

    public Vector3 getPosition() {
        return position;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Vector3 position = new Vector3();
        public Vector3 normal;
        public UvCoordinate uvCoordinate;

        public Builder setPosition(Vector3 position) {
            this.position = position;
            return this;
        }

        public Builder setNormal(Vector3 normal) {
            this.normal = normal;
            return this;
        }

        public Builder setUvCoordinate(UvCoordinate uvCoordinate) {
            this.uvCoordinate = uvCoordinate;
            return this;
        }

        public Vertex build() {
            return new Vertex(this);
        }
    }
}
