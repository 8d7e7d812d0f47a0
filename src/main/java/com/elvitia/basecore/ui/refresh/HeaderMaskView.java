/*
 * A filled mask view whose lower edge curves downward. onSizeChanged builds maskPath as a circular
 * segment along the bottom. onDraw paints a rectangle that stops bottomInset above the bottom,
 * then paints that segment, using one paint colour that is white unless setMaskColor changes it.
 */
package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.common.DensityUtils;

public class HeaderMaskView extends View {
    public Paint maskPaint;
    //剪切路径， 弧形
    public Path maskPath;
    public int bottomInset = DensityUtils.dp2px(10);

    public HeaderMaskView(Context context) {
        this(context, null);
    }

    public HeaderMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPath = new Path();
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //填充底部弧形以上的矩形区域
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight() - bottomInset, maskPaint);
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float b = w / 2f;
        // The chord is the width w and the depth is bottomInset; for w = 1080 and bottomInset =
        // 30, r = 4875, a is about 83.6 degrees and the sweep is about 12.7 degrees.
        float r = (float) ((Math.pow(bottomInset, 2) + Math.pow(b, 2)) / (bottomInset * 2));
        double radian = Math.acos(b / r);
        float a = (float) (radian * 180 / Math.PI);
        maskPath.reset();
        // The oval's bottom touches h, and the arc from a to 180 - a ends at (0, h - bottomInset)
        // and (w, h - bottomInset), so the closed segment hangs from the rectangle's lower edge
        // down to the bottom centre.
        maskPath.arcTo(b - r, h - 2 * r, b + r, h, a, 180 - 2 * a, true);
        maskPath.close();
    }
}
