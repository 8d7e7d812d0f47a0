package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;

/**
 * Stand-in for the liveness detector. Its vision engine and model can't be had here and its license
 * is never granted, so init returns false and frames handed to doDetection are not analysed: the
 * listener hears of each one as a frame without a face.
 */
public class Detector {

    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_PITCH, POS_YAW, POS_YAW_LEFT, POS_YAW_RIGHT, POS_PITCH_UP, POS_PITCH_DOWN, AIMLESS, DONE
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT, MASK, FACENOTCONTINUOUS, TOOMANYFACELOST, FACELOSTNOTCONTINUOUS, NOT_INIT
    }

    public interface DetectionListener {
        DetectionType onDetectionSuccess(DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        void onFrameDetected(long timeout, DetectionFrame frame);
    }

    public final Context context;
    public final DetectionConfig config;
    public DetectionListener listener;
    public DetectionType type = DetectionType.NONE;
    public boolean initialized;

    public Detector(Context context, DetectionConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Needs the vendor's engine and a granted license; neither is here, so always false.
     */
    public boolean init(Context context, String license, String authText) {
        initialized = false;
        return false;
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    public void changeDetectionType(DetectionType type) {
        this.type = type;
    }

    public void reset() {
        type = DetectionType.NONE;
    }

    public boolean doDetection(byte[] data, int width, int height, int orientation) {
        if (listener == null) {
            return false;
        }
        listener.onFrameDetected(config == null ? 0 : config.timeout, new DetectionFrame(data, width, height, null));
        return true;
    }

    public FaceIDDataStruct getFaceIDDataStruct() {
        return new FaceIDDataStruct();
    }

    public void release() {
        listener = null;
    }
}
