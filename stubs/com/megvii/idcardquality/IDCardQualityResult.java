package com.megvii.idcardquality;

import android.graphics.Bitmap;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the quality result of one ID card frame: its attributes, the failures found and the
 * cropped images.
 */
public class IDCardQualityResult {

    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NONE, QUALITY_FAILED_TYPE_NOIDCARD, QUALITY_FAILED_TYPE_WRONGSIDE,
        QUALITY_FAILED_TYPE_TILT, QUALITY_FAILED_TYPE_BLUR, QUALITY_FAILED_TYPE_SIZETOOSMALL,
        QUALITY_FAILED_TYPE_SIZETOOLARGE, QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT, QUALITY_FAILED_TYPE_OUTSIDETHEROI,
        QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH, QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW, QUALITY_FAILED_TYPE_SHADOW
    }

    public IDCardAttr attr;
    public List<IDCardFailedType> fails = new ArrayList<>();
    public Bitmap idCardImage;
    public Bitmap portraitImage;

    public boolean isValid() {
        return attr != null && (fails == null || fails.isEmpty());
    }

    public Bitmap croppedImageOfIDCard() {
        return idCardImage;
    }

    public Bitmap croppedImageOfPortrait() {
        return portraitImage;
    }
}
