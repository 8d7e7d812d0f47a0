/*
 * A pull-to-refresh header that draws only the strip revealed by its downward translation, and
 * redraws as the pull moves.
 */
package com.velrelor.shanhai.interact.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 按下拉位移裁剪绘制区域的 ClassicsHeader
 */
public class AutoClipClassicsHeader extends ClassicsHeader {
    public AutoClipClassicsHeader(Context context) {
        super(context);
    }

    public AutoClipClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Keeps only the bottom translationY pixels. For example, height 100 and translationY 30
        // clip to rows 70–100, while a translation of 100 or more shows the whole header.
        canvas.clipRect(0, Math.max(0f, getHeight() - getTranslationY()), getRight(), getHeight());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int headerHeight, int extendHeight) {
        super.onMoving(success, percent, offset, headerHeight, extendHeight);
        // Redraws so the clip follows the new offset.
        invalidate();
    }
}
