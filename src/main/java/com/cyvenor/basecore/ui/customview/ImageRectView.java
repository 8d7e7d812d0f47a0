/*
 * Draws an image over a solid colour fill. While its position matches the shared
 * HomeFeedDiyHolder.animatedPosition, it crops everything to the leftmost clipWidth pixels, so a
 * parent can reveal it gradually from the left edge.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyvenor.basecore.ui.feed.HomeFeedDiyHolder;

public class ImageRectView extends AppCompatImageView {
    private float clipWidth;

    private Paint paint;

    public ImageRectView(@NonNull Context context) {
        this(context, null);
    }

    public ImageRectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.parseColor("#e7e7e7"));
    }

    /**
     * Each new width triggers a redraw, which is how an animator moves the reveal edge.
     */
    public void setClipWidth(int width) {
        this.clipWidth = width;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // With a matching position and clipWidth 0 nothing is drawn, while a view with another
        // position shows the full image.
        if (HomeFeedDiyHolder.animatedPosition == position) {
            canvas.clipRect(0, 0, clipWidth, getHeight());
        }

        // 绘制矩形
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // 调用基类的 onDraw 方法来绘制图片
        super.onDraw(canvas);
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
