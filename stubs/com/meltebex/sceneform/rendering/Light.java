package com.meltebex.sceneform.rendering;

/**
 * Stand-in for a renderer light: its type and settings.
 */
public class Light {

    public enum Type {
        POINT, DIRECTIONAL, SPOTLIGHT, FOCUSED_SPOTLIGHT
    }

    public final Type type;
    public float intensity;
    public float falloffRadius;
    public float innerConeAngle;
    public float outerConeAngle;
    public boolean shadowCastingEnabled;
    public int colorTemperature;

    public Light(Builder builder) {
        this.type = builder.type;
        this.intensity = builder.intensity;
        this.falloffRadius = builder.falloffRadius;
        this.innerConeAngle = builder.innerConeAngle;
        this.outerConeAngle = builder.outerConeAngle;
        this.shadowCastingEnabled = builder.shadowCastingEnabled;
        this.colorTemperature = builder.colorTemperature;
    }

    public static Builder b(Type type) {
        return new Builder(type);
    }

    public static class Builder {
        public final Type type;
        /**
         * Unset settings stay 0 or false in this stub; Sceneform's light builder starts from
         * non-zero defaults for intensity, falloff radius and cone angles.
         */
        public float intensity;
        public float falloffRadius;
        public float innerConeAngle;
        public float outerConeAngle;
        public boolean shadowCastingEnabled;
        public int colorTemperature;

        public Builder(Type type) {
            this.type = type;
        }

        public Builder l(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder m(float falloffRadius) {
            this.falloffRadius = falloffRadius;
            return this;
        }

        public Builder n(float innerConeAngle) {
            this.innerConeAngle = innerConeAngle;
            return this;
        }

        public Builder p(float outerConeAngle) {
            this.outerConeAngle = outerConeAngle;
            return this;
        }

        public Builder q(boolean shadowCastingEnabled) {
            this.shadowCastingEnabled = shadowCastingEnabled;
            return this;
        }

        public Builder o(int colorTemperature) {
            this.colorTemperature = colorTemperature;
            return this;
        }

        public Light j() {
            return new Light(this);
        }
    }
}
