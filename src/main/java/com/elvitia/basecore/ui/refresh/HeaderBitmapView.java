/*
 * An image view that clips its own drawing to a curved path. onSizeChanged records the width and
 * rebuilds clipPath through setClipH, and onDraw applies that path as a clip around the normal
 * ImageView drawing; arcRadius sets how deep the curve is.
 */
package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.common.DensityUtils;

public class HeaderBitmapView extends ImageView {
    public int viewWidth;
    public int arcRadius = DensityUtils.dp2px(10);
    //剪切路径， 弧形
    public Path clipPath = new Path();

    public HeaderBitmapView(Context context) {
        this(context, null);
    }

    public HeaderBitmapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawing goes through a software layer, so the path clip in onDraw is carried out in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and then restoring to sc keeps the clip from affecting anything drawn on this
        // canvas afterwards.
        int sc = canvas.save();
        //将画布设置为指定弧形路径， 超出部分透明
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(sc);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth has to be stored before setClipH runs, because setClipH reads it.
        viewWidth = w;
        setClipH(h);
    }

    public void setClipH(int viewHeight) {
        //宽度的一半
        float b = viewWidth / 2f;
        //计算半径
        float r = (float) ((Math.pow(arcRadius, 2) + Math.pow(b, 2)) / (arcRadius * 2));
        //查看弧度
        double radian = Math.acos(b / r);
        float a = (float) (radian * 360 / Math.PI);
        //绘制弧线
        clipPath.reset();
        // The oval bounds a circle of radius r centred on the view's middle, with its bottom at
        // viewHeight; closing the path joins the arc's two ends.
        clipPath.arcTo(b - r, viewHeight - 2 * r, b + r, viewHeight, -a, 180 - 2 * a, true);
        clipPath.close();
    }
}
