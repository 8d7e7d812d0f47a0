package com.belnono.face.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the OCR camera's frame mask: the card frame is the view's centre, card-shaped. */
public class MaskView extends View {
    private int maskType;

    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaskType() {
        return maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    /** A card-ratio (85.6:54) rectangle, 80% of the view's width, in the middle. */
    public Rect getFrameRect() {
        int w = (int) (getWidth() * 0.8f);
        int h = (int) (w * 54f / 85.6f);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
