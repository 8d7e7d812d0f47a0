/*
 * Draws a rounded-rectangle drop shadow into a bitmap and sets it as the layout's background,
 * padding the children inward so they sit inside the shadow. initShadow reads the styled
 * attributes once during construction and sets the padding from shadowRadius and the two offsets.
 * The bitmap is built at the view's current size in onSizeChanged, and also in onLayout after
 * requestShadowRefresh sets shadowPending. Whichever of the two rebuilds first clears the flag, so
 * one request gives one rebuild. Changing the public shadow fields has no visible effect until a
 * rebuild happens.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvitia.basecore.R;

/**
 * 将阴影绘制到bitmap上，作为布局背景
 */
public class ShadowLinearLayout extends LinearLayout
{

    public float cornerRadius;
    public float shadowRadius;
    public float dx;
    public float dy;
    public int shadowColor;
    public int fillColor;
    /**
     * When true, every non-empty size change redraws the bitmap. When false, an existing
     * background is kept and stretched to the new bounds unless a refresh is pending.
     */
    public boolean invalidateShadowOnSizeChanged = true;
    /**
     * Set by requestShadowRefresh and cleared by onLayout or onSizeChanged when either of them
     * rebuilds the bitmap.
     */
    public boolean shadowPending = false;

    public ShadowLinearLayout(Context context)
    {
        super(context);
        initShadow(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * 绘制阴影bitmap
     */
    public final Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowRadius, float dx, float dy, int shadowColor, int fillColor)
    {

        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF shadowRect;
        // The shape is always inset by shadowRadius at top and bottom, but at left and right only
        // when dx is non-zero. This leaves room for the blur drawn around it.
        if (dx == 0)
        {
            shadowRect = new RectF(0, shadowRadius, shadowWidth, shadowHeight - shadowRadius);
        } else
        {
            shadowRect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);
        }
        // The sign of each offset does not matter here: the shape shrinks by |dy| at both top and
        // bottom and by |dx| at both sides. Example: a 200x100 bitmap with shadowRadius 10, dx 0
        // and dy 4 gives the rect (0, 14, 200, 86).
        if (dy > 0)
        {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0)
        {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }
        if (dx > 0)
        {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0)
        {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }


        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // In the layout editor only the filled shape is drawn, without the shadow layer.
        if (!isInEditMode())
        {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        // One drawRoundRect paints both the body in fillColor and, through the shadow layer, the
        // blurred shadow shifted by dx and dy beneath it.
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged)
    {
        this.invalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * Passes no default style attribute and no default style resource.
     */
    public final TypedArray obtainAttributes(Context context, AttributeSet attrs, int area[])
    {
        return context.obtainStyledAttributes(attrs, area, 0, 0);
    }

    /**
     * 读取xml参数
     */
    public final void loadAttributes(Context context, AttributeSet attrs)
    {
        TypedArray atrs = obtainAttributes(context, attrs, R.styleable.ShadowLayout);

        if (null == atrs)
        {
            return;
        }

        try
        {
            // Corner and shadow radius fall back to dimension resources, and the two colours fall
            // back to colour resources, when the XML does not set them.
            cornerRadius = atrs.getDimension(R.styleable.ShadowLayout_sl_cornerRadius,
                    getResources().getDimension(R.dimen.default_corner_radius));

            shadowRadius = atrs.getDimension(
                    R.styleable.ShadowLayout_sl_shadowRadius,
                    getResources().getDimension(R.dimen.default_shadow_radius));

            // Offsets default to 0, which means no shift and no extra padding on that axis. A dx
            // of 0 also makes createShadowBitmap skip the horizontal shadowRadius inset.
            dx = atrs.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
            dy = atrs.getDimension(R.styleable.ShadowLayout_sl_dy, 0);

            shadowColor = atrs.getColor(R.styleable.ShadowLayout_sl_shadowColor,
                    getResources().getColor(R.color.default_shadow_color));

            fillColor = atrs.getColor(R.styleable.ShadowLayout_sl_fillColor,
                    getResources().getColor(R.color.color_media_card_bg));
        } finally
        {
            // Recycled in finally, so the array is returned even if one of the getters throws.
            atrs.recycle();
        }
    }

    /**
     * 读取属性，并按阴影大小设置padding
     */
    public final void initShadow(Context context, AttributeSet attrs)
    {
        loadAttributes(context, attrs);

        // Casting to int truncates: shadowRadius 10.5 with dx 3 gives 13 px of left and right
        // padding. This replaces any padding the super constructor already applied from XML.
        int leftPadding = (int) (shadowRadius + Math.abs(dx));
        int topPadding = (int) (shadowRadius + Math.abs(dy));
        int rightPadding = (int) (shadowRadius + Math.abs(dx));
        int bottomPadding = (int) (shadowRadius + Math.abs(dy));
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Returning 0 stops the bitmap background's own size from acting as a minimum. Without it, an
     * earlier and larger shadow bitmap could keep the view from shrinking.
     */
    @Override
    public int getSuggestedMinimumWidth()
    {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight()
    {
        return 0;
    }

    /**
     * 触发绘制shadow bitmap
     */
    public void requestShadowRefresh()
    {
        // The flag makes the next onLayout rebuild even if the size is unchanged, and
        // requestLayout makes sure that layout pass happens.
        shadowPending = true;
        requestLayout();
        invalidate();
    }

    public final void applyShadowBackground(int w, int h)
    {
        // Each call allocates a new ARGB_8888 bitmap of w by h and replaces the previous
        // background drawable.
        Bitmap bitmap = createShadowBitmap(w, h, cornerRadius, shadowRadius, dx, dy, shadowColor, fillColor);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        setBackground(drawable);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (shadowPending)
        {
            shadowPending = false;
            // Uses the bounds just laid out, which match the view's current width and height.
            int w = right - left;
            int h = bottom - top;
            applyShadowBackground(w, h);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped here because Bitmap.createBitmap rejects a zero width or height.
        if (w > 0 && h > 0)
        {
            // A null background means no shadow has been set yet, so the first non-empty size
            // always builds one.
            boolean shadowAdded = getBackground() != null;
            if (!shadowAdded || invalidateShadowOnSizeChanged || shadowPending)
            {
                shadowPending = false;
                applyShadowBackground(w, h);
            }
        }
    }
}
