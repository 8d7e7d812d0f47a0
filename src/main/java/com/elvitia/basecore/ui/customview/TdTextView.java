/*
 * Vertical stack of a title of up to two lines and a one-line tags label, grouped at the bottom
 * and drawn with a damped 3D tilt. setText and setTags fill the labels and gate drawing:
 * dispatchDraw draws nothing until both are non-empty. The rotation and offset setters feed a
 * Camera transform, scaled by 1/rotationDivisor, with the offset applied in the opposite
 * direction.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.elvitia.basecore.R;

import app.common.DensityUtils;

/**
 * 文本和贴纸的3D效果
 */
public class TdTextView extends LinearLayout
{


    /**
     * Supplied only by setCamera, and used unchecked in dispatchDraw once text and tags are both
     * non-empty.
     */
    public Camera camera;

    public int centerX, centerY;//文本、贴纸 中心点坐标，旋转的时候是绕着中心进行的

    public float rotateX = 0, rotateY = 0;//分别绕x轴，y轴旋转角度

    public float translateX = 0, translateY = 0;//分别沿x,y轴偏移像素值
    /**
     * The default 2.5 turns a rotateX of 10 into 4 degrees and a translateY of 5 into a 2 px
     * upward shift.
     */
    public float rotationDivisor = 2.5f;

    public TextView titleView, tagsView;
    public String text;
    public String tags;

    public TdTextView(Context context)
    {
        this(context, null);
    }

    public TdTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TdTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        ResourcesCompat.getFont(getContext(), R.font.syht);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setWillNotDraw(false);
        titleView = new TextView(context);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTypeface((ResourcesCompat.getFont(getContext(), R.font.syst_h)));
        // The title may wrap to two lines within 45dp side margins, which are wider than the tags'
        // 15dp margins.
        titleView.setMaxLines(2);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dpToPx(45.0F);
        lp.rightMargin = DensityUtils.dpToPx(45.0F);
        addView(titleView, lp);

        tagsView = new TextView(context);
        tagsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Tags: 13sp, one line with a trailing ellipsis, 5dp below the title.
        tagsView.setTextColor(getResources().getColor(R.color.color_000000_70));
        tagsView.setMaxLines(1);
        tagsView.setIncludeFontPadding(false);
        tagsView.setGravity(Gravity.CENTER);
        tagsView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.topMargin = DensityUtils.dpToPx(5.0F);
        lp1.leftMargin = DensityUtils.dpToPx(15.0F);
        lp1.rightMargin = DensityUtils.dpToPx(15.0F);
        addView(tagsView, lp1);

    }


    public void setCamera(Camera camera)
    {
        this.camera = camera;
    }


    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // When either string is empty, super.dispatchDraw is skipped entirely and no children
        // appear.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tags))
        {
            return;
        }
        canvas.save();
        // The camera save and restore keep each frame's rotation from stacking onto the last. The
        // centre translations make the rotation pivot on the view's middle.
        camera.save();
        canvas.translate(centerX, centerY);
        camera.rotateY(rotateY / rotationDivisor);
        camera.rotateX(rotateX / rotationDivisor);
        camera.applyToCanvas(canvas);
        canvas.translate(-centerX, -centerY);
        camera.restore();
        //偏移
        canvas.translate(-translateX / rotationDivisor, -translateY / rotationDivisor);
        // Children draw under the combined matrix: they are shifted by the negated, damped offset,
        // then rotated about the centre.
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 获取view的中心点
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer halves of the measured size, used as the rotation pivot.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setRotateX(float rotateX)
    {
        this.rotateX = rotateX;
        invalidate();
    }

    public void setRotateY(float rotateY)
    {
        this.rotateY = rotateY;
        invalidate();
    }

    public void setTranslateX(float translateX)
    {
        this.translateX = translateX;
        invalidate();

    }

    public void setTranslateY(float translateY)
    {
        this.translateY = translateY;
        invalidate();
    }

    public void setTags(String tags)
    {
        this.tags = tags;
        tagsView.setText(tags);
    }

    public void setText(String text)
    {
        // Stored as well as shown, because dispatchDraw checks this field before drawing.
        this.text = text;
        titleView.setText(text);
    }


    public void setTitleColor(String color)
    {
        try
        {
            // A colour string that Color.parseColor rejects leaves the title opaque black.
            titleView.setTextColor(Color.parseColor(color));
        } catch (Exception e)
        {
            titleView.setTextColor(Color.parseColor("#000000"));
        }
        try
        {
            // Keeps the parsed RGB and forces alpha 0x9A, so "#3366FF" becomes 0x9A3366FF for the
            // tags. A failed parse gives translucent black instead.
            int rgb = Color.parseColor(color) & 0x00FFFFFF;
            int dc = rgb | 0x9A000000;
            tagsView.setTextColor(dc);
        } catch (Exception e)
        {
            tagsView.setTextColor(Color.parseColor("#9A000000"));
        }
    }
}
