/*
 * A vertical LinearLayout that holds a bold title of at most two lines and a one-line tag row,
 * both centered and pushed to the bottom. It is drawn with the same camera tilt and offset scheme
 * as TdImageView, but rotation and offset are divided by rotationDivisor and the offset is
 * reversed. setText and setTags fill the children and also the fields that dispatchDraw checks, so
 * nothing is drawn until both hold text. setCamera must supply a Camera before the first draw.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.cyvenor.basecore.R;

import lib.base.app.util.DensityUtils;

public class TdTextView extends LinearLayout {


    private TextView textView;

    private TextView tagsView;
    private Camera camera;

    private String text;
    private String tags;
    private int centerX;
    private int centerY;

    private float rotateY = 0;
    private float rotateX = 0;

    private float translateX = 0;

    private float translateY = 0;

    /**
     * Damps both tilt and offset: rotateY 10 becomes a 4-degree turn, and translateX 25 becomes a
     * 10-pixel shift to the left.
     */
    private float rotationDivisor = 2.5f;


    public TdTextView(Context context) {
        this(context, null);
    }

    public TdTextView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TdTextView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used only for the tag row; the title loads its own font resource below.
        final Typeface typeface1 = ResourcesCompat.getFont(getContext(), R.font.syht);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        setWillNotDraw(false);
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.syht_b));
        textView.setMaxLines(2);
        textView.setGravity(Gravity.CENTER);
        // Full width, so Gravity.CENTER on the TextView centers the title horizontally.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tagsView = new TextView(context);
        tagsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tagsView.setTextColor(getResources().getColor(R.color.color_000000_70));
        tagsView.setTypeface(typeface1);
        tagsView.setMaxLines(1);
        tagsView.setIncludeFontPadding(false);
        tagsView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Sets a 10dp gap between the title and the tag row.
        params.topMargin = DensityUtils.dp2px(10);
        addView(tagsView, params);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // TextUtils.isEmpty treats null as empty, so if either string is null or empty the whole
        // view, including the title, draws nothing. Only values passed through setText and setTags
        // count here.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tags)) {
            return;
        }
        canvas.save();
        camera.save();
        // Same pivot handling as in onDraw of TdImageView: the tilt turns around the layout's
        // center.
        canvas.translate(centerX, centerY);
        camera.rotateY(rotateY / rotationDivisor);
        camera.rotateX(rotateX / rotationDivisor);
        camera.applyToCanvas(canvas);
        canvas.translate(-centerX, -centerY);
        camera.restore();

        // The offset is negated, so a positive translateX moves the children left within the
        // tilted plane.
        canvas.translate(-translateX / rotationDivisor, -translateY / rotationDivisor);

        super.dispatchDraw(canvas);

        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 400x120 measured size puts the pivot at (200, 60).
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
        invalidate();
    }

    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
        invalidate();
    }

    /**
     * Stores the tag for the emptiness check in dispatchDraw as well as displaying it.
     */
    public void setTags(String tags) {
        this.tags = tags;
        tagsView.setText(tags);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    /**
     * The value is negated and divided by rotationDivisor when it is applied in dispatchDraw.
     */
    public void setTranslateX(float transLateX) {
        this.translateX = transLateX;
        invalidate();
    }

    public void setTranslateY(float transLateY) {
        this.translateY = transLateY;
        invalidate();
    }
}
