package com.megvii.livenessdetection;

import android.graphics.RectF;

import com.megvii.livenessdetection.bean.FaceInfo;

/**
 * Stand-in for one camera frame as the liveness detector saw it.
 */
public class DetectionFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final FaceInfo faceInfo;

    public DetectionFrame(byte[] data, int width, int height, FaceInfo faceInfo) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.faceInfo = faceInfo;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public boolean hasFace() {
        return faceInfo != null;
    }

    public RectF getFacePos() {
        return faceInfo == null ? null : faceInfo.position;
    }
}
