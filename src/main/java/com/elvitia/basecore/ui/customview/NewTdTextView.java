/*
 * Stacks a title of up to two lines and a single ellipsized tag line at the bottom of a vertical
 * LinearLayout, both with 15 dp side margins. Children are drawn only when both the title text and
 * the tags are non-empty. setTitleColor colours the title and derives a semi-transparent tag
 * colour from the same value. The rotation and translation setters store their value and request a
 * redraw.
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

public class NewTdTextView extends LinearLayout {
    public TextView titleView;
    public TextView tagsView;
    public String text; // 要显示的文本
    public String tags;
    public Camera rotateCamera;
    public float rotateY = 0;
    public float rotateX = 0;
    public float translateX = 0;
    public float translateY = 0;
    public int centerX;
    public int centerY;
    public float cameraDepth = 2.5f;

    public NewTdTextView(Context context) {
        this(context, null);
    }

    public NewTdTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NewTdTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ResourcesCompat.getFont(getContext(), R.font.syht);
        setOrientation(VERTICAL);
        // Gravity BOTTOM pushes both lines to the bottom when the view is taller than its content.
        setGravity(Gravity.BOTTOM);
        // Clears the skip-draw flag that ViewGroups have by default, so this layout goes through
        // its own draw pass.
        setWillNotDraw(false);
        titleView = new TextView(context);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.syst_h));
        titleView.setMaxLines(2);
        titleView.setGravity(Gravity.LEFT);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dpToPx(15f);
        layoutParams.rightMargin = DensityUtils.dpToPx(15f);
        addView(titleView, layoutParams);
        tagsView = new TextView(context);
        tagsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tagsView.setTextColor(getResources().getColor(R.color.color_000000_50));
        tagsView.setMaxLines(1);
        tagsView.setIncludeFontPadding(false);
        tagsView.setGravity(Gravity.LEFT);
        tagsView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = DensityUtils.dpToPx(5f);
        layoutParams1.leftMargin = DensityUtils.dpToPx(15f);
        layoutParams1.rightMargin = DensityUtils.dpToPx(15f);
        addView(tagsView, layoutParams1);


    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Both strings must be set through setText and setTags. With only one of them the children
        // still take up space, but nothing is drawn. Text set directly on the child views does not
        // count.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tags)) {
            return;
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centre of the measured size, refreshed on every measure pass.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

    }

    public void setCamera(Camera camera) {
        this.rotateCamera = camera;

    }

    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
        invalidate();
    }

    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
        invalidate();
    }

    public void setTags(String tags) {
        this.tags = tags;
        tagsView.setText(tags);
    }

    public void setText(String text) {
        this.text = text;
        titleView.setText(text);
    }

    public void setTitleColor(String color) {
        // A colour string that parseColor rejects leaves the title black.
        try {
            titleView.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            titleView.setTextColor(Color.parseColor("#000000"));
        }
        // set tagsView color with alpha
        try {
            // Keeps the RGB of the title colour and sets the alpha to 0x9A, so #FF3366 gives
            // 0x9AFF3366 for the tags.
            int tagsColor = Color.parseColor(color) & 0x00ffffff;
            tagsColor = tagsColor | 0x9A000000;
            tagsView.setTextColor(tagsColor);
        } catch (Exception e) {
            // When parsing fails, the tags get the same translucent alpha over black.
            tagsView.setTextColor(Color.parseColor("#9A000000"));
        }
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
        invalidate();
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
        invalidate();
    }
}
