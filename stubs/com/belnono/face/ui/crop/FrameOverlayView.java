package com.belnono.face.ui.crop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the OCR crop frame: the frame covers the whole view until moved. */
public class FrameOverlayView extends View {
    private final Rect frame = new Rect();

    public FrameOverlayView(Context context) {
        super(context);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rect getFrameRect() {
        if (frame.isEmpty()) {
            frame.set(0, 0, getWidth(), getHeight());
        }
        return new Rect(frame);
    }

    public void reset() {
        frame.setEmpty();
        invalidate();
    }
}
