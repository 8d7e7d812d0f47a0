package com.megvii.livenessdetection.bean;

import android.graphics.RectF;

/**
 * Stand-in for what the liveness detector reports about the face in a frame.
 */
public class FaceInfo {
    public RectF position = new RectF();
    public float eyeLeftOcclusion;
    public float eyeRightOcclusion;
    public float mouthOcclusion;
    public boolean faceTooLarge;
}
