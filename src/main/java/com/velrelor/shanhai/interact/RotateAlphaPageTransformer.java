package com.velrelor.shanhai.interact;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elvitia.basecore.ui.banner.transformer.BasePageTransformer;

import app.common.DensityUtils;

/**
 * Side pages rotate about their bottom edge while they fade and shrink. f is the page position: 0
 * is centred and -1 or 1 is one page away.
 */
public class RotateAlphaPageTransformer extends BasePageTransformer {
    public static final float DEFAULT_ALPHA_FACTOR = 0.5f;
    public static final float DEFAULT_ROTATION = 10.0f;
    public static final float DEFAULT_SCALE_FACTOR = 0.7f;
    public static final float DEFAULT_TRANSLATION = -DensityUtils.dpToPx(20.0f);
    public float alphaFactor;
    public float rotation;
    public float scaleFactor;
    public float translation;

    public RotateAlphaPageTransformer() {
        this.rotation = DEFAULT_ROTATION;
        this.alphaFactor = DEFAULT_ALPHA_FACTOR;
        this.scaleFactor = DEFAULT_SCALE_FACTOR;
        this.translation = DEFAULT_TRANSLATION;
    }

    /**
     * The arguments are rotation, alpha factor, scale factor and translation, in that order.
     */
    public RotateAlphaPageTransformer(float f, float f2, float f3, float f4) {
        this.rotation = f;
        this.alphaFactor = f2;
        this.scaleFactor = f3;
        this.translation = f4;
    }

    @Override
    public void transformPage(@NonNull View view, float f) {
        float pivotYValue = view.getHeight();
        float pivotXValue;
        float rotationValue;
        float alphaValue;
        float scaleValue;
        float translationBase;
        float translationStep;
        if (f <= 0.0f) {
            // The pivot moves from the centre at f=0 to the left edge at f=-1. The other branch
            // mirrors it to the right edge at f=1.
            pivotXValue = Math.max(0.0f, view.getWidth() - view.getWidth() * (-f * 0.5f + 0.5f));
            rotationValue = this.rotation * f;
            // At f=-1 the defaults give alpha 0.5 and scale 0.7. Clamping keeps both at or above 0
            // for pages further away.
            alphaValue = Math.max(0.0f, (1.0f - this.alphaFactor) * f + 1.0f);
            scaleValue = Math.max(0.0f, (1.0f - this.scaleFactor) * f + 1.0f);
            // Pulls the shrunken page back toward the centre. A 1000px-wide page at scale 0.7
            // shifts 300px, then translation*f is added.
            translationBase = view.getWidth() * (1.0f - scaleValue);
            translationStep = this.translation;
        } else {
            pivotXValue = Math.min(view.getWidth(), view.getWidth() - view.getWidth() * 0.5f * (1.0f - f));
            rotationValue = this.rotation * f;
            alphaValue = Math.max(0.0f, 1.0f - (1.0f - this.alphaFactor) * f);
            scaleValue = Math.max(0.0f, 1.0f - (1.0f - this.scaleFactor) * f);
            translationBase = -view.getWidth() * (1.0f - scaleValue);
            translationStep = this.translation;
        }
        float translationXValue = translationBase + translationStep * f;
        view.setPivotX(pivotXValue);
        view.setPivotY(pivotYValue);
        view.setRotation(rotationValue);
        view.setAlpha(alphaValue);
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        view.setTranslationX(translationXValue);
        // Bring the centred page to the front
        if (Math.abs(f) <= 0.05f) {
            view.setTranslationZ(1.0f);
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) != view) {
                    parent.getChildAt(i).setTranslationZ(0.0f);
                }
            }
        }
    }
}
