/*
 * Draws an image from the btn_drawable attribute through a colour matrix that scales and flips
 * each RGB channel by the btn_color_radius factor, leaving alpha alone. The constructor reads both
 * attributes, then init builds the paint, the filter and the bitmap. setRadius rebuilds the filter
 * and requests a redraw, and onDraw paints the bitmap at the top-left corner.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.mylibrary.R;

public class ChangeColorButton extends View {

    //颜色反转矩阵的系数
    private float radius = 0.0F;

    private Paint paint;
    private ColorMatrix colorMatrix;
    private Bitmap bitmap; //用于显示的bitmap

    private Drawable drawable;


    public ChangeColorButton(Context context) {
        this(context, null);
    }

    public ChangeColorButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeColorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes no drawable is set, so init returns early and nothing is ever drawn.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorButton,
                    defStyleAttr, 0);

            radius = typedArray.getFloat(R.styleable.ChangeColorButton_btn_color_radius, 0);
            drawable = typedArray.getDrawable(R.styleable.ChangeColorButton_btn_drawable);


            typedArray.recycle();
        }
        init();
    }

    private void init(){
        if(drawable == null) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        updateColorMatrix();
        // The drawable must be a BitmapDrawable for this cast to succeed.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
    }

    private void updateColorMatrix() {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                -radius, 0, 0, 0, 255,
                0,-radius,  0, 0, 255,
                0,   0, -radius, 0, 255,
                0,   0,   0, 1, 0
        });


        this.colorMatrix = colorMatrix;
        paint.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
    }

    public void setRadius(float radius) {
        // Exceptions from rebuilding the filter are caught and printed, and the redraw is
        // requested either way.
        try {
            this.radius = radius;
            updateColorMatrix();
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 没有设置图片时不绘制
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
