package com.megvii.livenessdetection;

/**
 * Stand-in for the liveness detector's settings.
 */
public class DetectionConfig {
    public long timeout = 10000;

    public static class Builder {
        public final DetectionConfig config = new DetectionConfig();

        public Builder setDetectionTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public DetectionConfig build() {
            return config;
        }
    }
}
