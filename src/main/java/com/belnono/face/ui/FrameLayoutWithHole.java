/*
 * Covers its area with a tinted layer that has a transparent circular hole cut out, with the
 * circle's center and radius taken from layout attributes in dp or from defaults. init converts
 * those values to pixels and prepares a screen-sized offscreen bitmap. onDraw then repaints the
 * tint, clears the circle in that bitmap and draws it at the view's top-left corner.
 */
package com.belnono.face.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnono.pay.R;

public class FrameLayoutWithHole extends FrameLayout
{
    /**
     * 整个View的背景色
     */
    public int backgroundColor;
    /**
     * 镂空圆点的X坐标
     */
    public float centerX;
    /**
     * 镂空圆点的Y坐标
     */
    public float centerY;
    /**
     * 镂空圆的半径
     */
    public float holeRadius;

    public float density;
    public Bitmap holeBitmap;
    public Canvas holeCanvas;
    public Paint holePaint;
    public Context context;

    public FrameLayoutWithHole(@NonNull Context context)
    {
        super(context);
        this.context = context;
        backgroundColor = Color.WHITE;
        init(null, 0);
    }

    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray  = context.obtainStyledAttributes(attrs, R.styleable.MXFrameLayoutWithHole);
        backgroundColor        = typedArray.getColor(R.styleable.MXFrameLayoutWithHole_mx_background_color, Color.WHITE);
        holeRadius             = typedArray.getFloat(R.styleable.MXFrameLayoutWithHole_mx_hole_radius, 0);
        centerX                = typedArray.getFloat(R.styleable.MXFrameLayoutWithHole_mx_radius_x, 0);
        centerY                = typedArray.getFloat(R.styleable.MXFrameLayoutWithHole_mx_radius_y, 0);
        // init runs after the attributes are read, so they are scaled by density there; for
        // example, mx_hole_radius 100 at density 3 becomes 300 px.
        init(null, 0);
        typedArray.recycle();
    }


    public FrameLayoutWithHole(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // This constructor reads no styled attributes, so init falls back to the screen center and
        // a 150 dp radius.
        backgroundColor = Color.WHITE;
        init(attrs, defStyleAttr);
    }

    public final void init(AttributeSet attrs, int defStyle)
    {
        // A FrameLayout skips onDraw by default; this call makes the hole get painted.
        setWillNotDraw(false);
        density  = context.getResources().getDisplayMetrics().density;
        Point ps = new Point();
        ps.x = context.getResources().getDisplayMetrics().widthPixels;
        ps.y = context.getResources().getDisplayMetrics().heightPixels;

        centerX *= density;
        centerY *= density;

        // Zero means unset, so the center defaults to the middle of the screen, for example 540 px
        // on a 1080 px wide display.
        centerX = centerX == 0 ? ps.x / 2 : centerX;
        centerY = centerY == 0 ? ps.y / 2 : centerY;

        holeRadius = (this.holeRadius == 0 ? 150 : this.holeRadius) * density;
        // White, the default, is swapped for a fixed color, so an explicit white background is
        // replaced as well.
        backgroundColor = backgroundColor == Color.WHITE ? Color.parseColor("#55000000") : backgroundColor;

        holeBitmap = Bitmap.createBitmap(ps.x, ps.y, Bitmap.Config.ARGB_8888);
        holeCanvas = new Canvas(holeBitmap);
        holePaint  = new Paint();
        holePaint.setColor(Color.WHITE);
        // CLEAR makes the circle erase the tint to transparent instead of painting white.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        holePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The bitmap is reset on each draw so the tint and the hole are rebuilt from scratch.
        holeBitmap.eraseColor(Color.TRANSPARENT);
        holeCanvas.drawColor(backgroundColor);
        holeCanvas.drawCircle(centerX, centerY, holeRadius, holePaint);
        // onDraw runs before the children are drawn, so child views appear above the tinted layer.
        canvas.drawBitmap(holeBitmap, 0, 0, null);

    }
}
