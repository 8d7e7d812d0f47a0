/*
 * The thresholds and ignore flags from Builder are stored but never read, and getQuality ignores
 * the frame, its size and the region of interest, only echoing back the side asked for.
 */
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

/**
 * Stand-in for the ID card quality detector. Its vision engine and model can't be had here and its
 * license is never granted, so init returns false and getQuality finds no card in any frame.
 */
public class IDCardQualityAssessment {

    public boolean ignoreShadow;
    public boolean ignoreHighlight;
    public float mIsIdcard;
    public float mClear;
    public float mInBound = 0.5f;
    public boolean initialized;

    public static class Builder {
        public final IDCardQualityAssessment assessment = new IDCardQualityAssessment();

        public Builder setIsIgnoreShadow(boolean ignore) {
            assessment.ignoreShadow = ignore;
            return this;
        }

        public Builder setIsIgnoreHighlight(boolean ignore) {
            assessment.ignoreHighlight = ignore;
            return this;
        }

        public Builder setIsIdcard(float threshold) {
            assessment.mIsIdcard = threshold;
            return this;
        }

        public Builder setClear(float threshold) {
            assessment.mClear = threshold;
            return this;
        }

        public Builder setInBound(float threshold) {
            assessment.mInBound = threshold;
            return this;
        }

        public IDCardQualityAssessment build() {
            return assessment;
        }
    }

    public boolean init(Context context, byte[] model) {
        initialized = false;
        return false;
    }

    public IDCardQualityResult getQuality(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
        IDCardQualityResult result = new IDCardQualityResult();
        result.attr = new IDCardAttr();
        result.attr.side = side;
        result.fails.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD);
        return result;
    }

    public void release() {
        initialized = false;
    }
}
