/*
 * This image view is the before layer of the comparison. It fills its area with a flat base colour
 * and then draws its image. While its position matches HomeFeedDiyHolder.lastAnimatedPosition,
 * both are cut to the span from x 0 to clipRight.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.elvitia.basecore.ui.feed.HomeFeedDiyHolder;

public class ImageRectView extends AppCompatImageView {

    /**
     * Right edge of the visible part, in pixels; setClipRight also triggers a redraw.
     */
    public float clipRight;
    // 所在位置，与正在播放动画的位置一致时才裁剪
    public int position;

    // 底色画笔
    public Paint paint;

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

    public void setClipRight(int realValue) {
        clipRight = realValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For any other position nothing is clipped and the whole view is drawn.
        if (HomeFeedDiyHolder.lastAnimatedPosition == position) {
            canvas.clipRect(0, 0, clipRight, getHeight());
        }


        // The base colour is drawn before the image so it shows wherever the bitmap leaves gaps.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        super.onDraw(canvas);
    }


    public void setPosition(int p) {
        position = p;
    }
}
