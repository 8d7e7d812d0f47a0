package com.velrelor.shanhai.interact;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elvitia.basecore.ui.banner.transformer.BasePageTransformer;

import app.common.DensityUtils;

/**
 * Side pages rotate about their bottom edge while they fade and shrink. The page position is 0
 * when centred and -1 or 1 one page away.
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

    public RotateAlphaPageTransformer(float rotation, float alphaFactor, float scaleFactor, float translation) {
        this.rotation = rotation;
        this.alphaFactor = alphaFactor;
        this.scaleFactor = scaleFactor;
        this.translation = translation;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        float pivotYValue = view.getHeight();
        float pivotXValue;
        float rotationValue;
        float alphaValue;
        float scaleValue;
        float translationBase;
        float translationStep;
        if (position <= 0.0f) {
            // The pivot moves from the centre at position 0 to the left edge at -1. The other branch
            // mirrors it to the right edge at 1.
            pivotXValue = Math.max(0.0f, view.getWidth() - view.getWidth() * (-position * 0.5f + 0.5f));
            rotationValue = this.rotation * position;
            // At position -1 the defaults give alpha 0.5 and scale 0.7. Clamping keeps both at or
            // above 0 for pages further away.
            alphaValue = Math.max(0.0f, (1.0f - this.alphaFactor) * position + 1.0f);
            scaleValue = Math.max(0.0f, (1.0f - this.scaleFactor) * position + 1.0f);
            // Pulls the shrunken page back toward the centre. A 1000px-wide page at scale 0.7
            // shifts 300px, then translation*position is added.
            translationBase = view.getWidth() * (1.0f - scaleValue);
            translationStep = this.translation;
        } else {
            pivotXValue = Math.min(view.getWidth(), view.getWidth() - view.getWidth() * 0.5f * (1.0f - position));
            rotationValue = this.rotation * position;
            alphaValue = Math.max(0.0f, 1.0f - (1.0f - this.alphaFactor) * position);
            scaleValue = Math.max(0.0f, 1.0f - (1.0f - this.scaleFactor) * position);
            translationBase = -view.getWidth() * (1.0f - scaleValue);
            translationStep = this.translation;
        }
        float translationXValue = translationBase + translationStep * position;
        view.setPivotX(pivotXValue);
        view.setPivotY(pivotYValue);
        view.setRotation(rotationValue);
        view.setAlpha(alphaValue);
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        view.setTranslationX(translationXValue);
        // Bring the centred page to the front
        if (Math.abs(position) <= 0.05f) {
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
