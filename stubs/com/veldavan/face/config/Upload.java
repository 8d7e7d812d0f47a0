package com.veldavan.face.config;

import java.io.Serializable;

/**
 * Stand-in for the face-verify SDK's upload settings as the server hands them over.
 */
public class Upload implements Serializable {
    public String captureConfig;
    public String mode;
    public int maxSize;

    public String getCaptureConfig() {
        return captureConfig;
    }

    public void setCaptureConfig(String captureConfig) {
        this.captureConfig = captureConfig;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
