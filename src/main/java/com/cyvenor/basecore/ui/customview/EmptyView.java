/*
 * Vertical, centered placeholder built from the empty_* attributes: an optional image on top, a
 * text line, and an optional button below. The image and the button are created lazily, so setters
 * can add them later. The image is always inserted at index 0, which keeps it above the text.
 * setActionButton gives the filled button style with the caller's text; setRetryBtn gives the
 * outlined style with the retry string.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.R;

import lib.common.base.util.DensityUtils;

public class EmptyView extends LinearLayout {
    private Drawable emptyImage;
    private String emptyText;
    private String buttonText;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private FakeBoldTextView retryButton;
    private int emptyTextColor;


    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0);
        emptyText = ta.getString(R.styleable.EmptyView_empty_text);
        buttonText = ta.getString(R.styleable.EmptyView_empty_btn_text);
        emptyImage = ta.getDrawable(R.styleable.EmptyView_empty_image);
        emptyTextColor = ta.getColor(R.styleable.EmptyView_empty_text_color,getResources().getColor(R.color.color_000000_30));
        ta.recycle();
        initView(context);
    }
    /**
     * On first use, creates the button at 110x35dp with a 20dp top margin, appended after the
     * text. Later calls only refresh its text from buttonText, so callers must assign buttonText
     * before calling.
     */
    private void ensureButton() {
        if (retryButton == null) {
            retryButton = new FakeBoldTextView(getContext());
            retryButton.setText(buttonText);
            retryButton.setTextColor(getResources().getColor(R.color.color_000000));
            retryButton.setTextSize(14);
            retryButton.setBackground(getResources().getDrawable(R.drawable.btn_ffd5af7b_8));
            LayoutParams params = new LayoutParams(DensityUtils.dp2px(110), DensityUtils.dp2px(35));
            params.topMargin = DensityUtils.dp2px(20);
            retryButton.setGravity(Gravity.CENTER);
            addView(retryButton, params);
        } else {
            retryButton.setText(buttonText);
        }
    }
    private void updateImage(Drawable drawable) {
        if (emptyImageView == null) {
            emptyImageView = new ImageView(getContext());
            emptyImageView.setImageDrawable(drawable);
            addView(emptyImageView, 0);
        } else {
            emptyImageView.setImageDrawable(drawable);
        }
    }
    private void initView(Context context) {
        this.setOrientation(VERTICAL);
        if (emptyImage != null) {
            updateImage(emptyImage);
        }
        emptyTextView = new TextView(context);
        emptyTextView.setText(emptyText);
        emptyTextView.setTextColor(emptyTextColor);
        emptyTextView.setGravity(Gravity.CENTER);
        addView(emptyTextView);
        // The button is built here only when the attribute supplied text. Otherwise it appears on
        // the first setActionButton or setRetryBtn call.
        if (!TextUtils.isEmpty(buttonText)) {
            ensureButton();
        }

        setGravity(Gravity.CENTER);
        // The 80dp side padding narrows the area used by the text and the button.
        setPadding(DensityUtils.dp2px(80),0,DensityUtils.dp2px(80),0);
        setBackgroundColor(getContext().getResources().getColor(R.color.color_FFFFFF));
    }

    //移除重试按钮
    public void removeButton(){
        // Clearing the field makes the next ensureButton build and add a fresh button.
        if(retryButton!=null){
            removeView(retryButton);
            retryButton=null;
        }
        
    }
    /**
     * 设置按钮文字及点击事件
     */
    public void setActionButton(String buttonText, View.OnClickListener listener) {
        // Colors and background are reapplied on every call, because setRetryBtn may have switched
        // this same button to its outlined style.
        this.buttonText = buttonText;
        ensureButton();
        retryButton.setTextColor(getResources().getColor(R.color.color_000000));
        retryButton.setBackground(getResources().getDrawable(R.drawable.btn_ffd5af7b_8));
        retryButton.setOnClickListener(listener);
        invalidate();
    }

    public void setEmptyImage(Drawable drawable) {
        this.emptyImage = drawable;
        updateImage(drawable);
        invalidate();
    }

    public void setEmptyText(String text) {
        this.emptyText = text;
        // emptyTextView is created in the constructor, so it always exists here.
        emptyTextView.setText(text);
        invalidate();
    }

    public void setRetryBtn(View.OnClickListener listener) {
        // Replaces any earlier button text with the retry string before ensureButton reads it.
        this.buttonText = getResources().getString(R.string.retry);
        ensureButton();
        retryButton.setBackground(getResources().getDrawable(R.drawable.btn_stoke_ffb69670_8));
        retryButton.setTextColor(getResources().getColor(R.color.color_ffb69670));
        retryButton.setOnClickListener(listener);
        invalidate();
    }

}
