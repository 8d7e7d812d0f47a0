package com.megvii.livenessdetection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face quality check of a frame: a frame without a face gives FACE_NOT_FOUND, one
 * whose face is too large for the threshold gives FACE_TOO_LARGE.
 */
public class FaceQualityManager {

    public enum FaceQualityErrorType {
        FACE_NOT_FOUND, FACE_POS_DEVIATED, FACE_NONINTEGRITY, FACE_TOO_DARK, FACE_TOO_BRIGHT,
        FACE_TOO_SMALL, FACE_TOO_LARGE, FACE_TOO_BLURRY, FACE_OUT_OF_RECT
    }

    public float minBrightness;
    public float maxBrightness;
    public float faceMaxSizeRatioThreshold = 1f;

    public FaceQualityManager(float minBrightness, float maxBrightness) {
        this.minBrightness = minBrightness;
        this.maxBrightness = maxBrightness;
    }

    public List<FaceQualityErrorType> feedFrame(DetectionFrame frame) {
        List<FaceQualityErrorType> errors = new ArrayList<>();
        if (frame == null || !frame.hasFace()) {
            errors.add(FaceQualityErrorType.FACE_NOT_FOUND);
        } else if (frame.getFaceInfo().faceTooLarge) {
            errors.add(FaceQualityErrorType.FACE_TOO_LARGE);
        }
        return errors;
    }
}
