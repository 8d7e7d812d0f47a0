/*
 * Vertical placeholder layout that stacks an optional image, a message and an optional button, all
 * read from XML attributes in the constructor and built by init. The image and button are created
 * on first need and reused, setters update those same views later, and setRetryBtn and setButton
 * give the one button different looks.
 */
package com.elvitia.basecore.ui.customview;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.DensityUtils;

import com.elvitia.basecore.R;

public class EmptyView extends LinearLayout {
    public String emptyText, btnText;
    public int textColor;
    public Drawable emptyImage, background;
    public TextView emptyTextView;
    public ImageView emptyImageView;
    public FakeBoldTextView retryButton;

    public EmptyView(Context context) {
        this(context, null, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0);

        emptyText = typedArray.getString(R.styleable.EmptyView_empty_text);
        btnText = typedArray.getString(R.styleable.EmptyView_empty_btn_text);
        emptyImage = typedArray.getDrawable(R.styleable.EmptyView_empty_image);
        // Falls back to the color_000000_30 resource when the attribute is absent.
        textColor = typedArray.getColor(R.styleable.EmptyView_empty_text_color, getResources().getColor(R.color.color_000000_30));
        background = typedArray.getDrawable(R.styleable.EmptyView_empty_bg);

        typedArray.recycle();

        // Runs after recycle because it only uses the fields copied out above.
        init(context);

    }


    public final void showRetryButton() {
        // Style and layout params are applied only on creation; an existing button just gets the
        // new btnText, so callers wanting another look set it afterwards.
        if (retryButton == null) {
            retryButton = new FakeBoldTextView(getContext());
            retryButton.setText(btnText);
            retryButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            retryButton.setTextSize(COMPLEX_UNIT_DIP, 14);
            retryButton.setBackground(getResources().getDrawable(R.drawable.btn_ff4ee2a4_ff04cbcd));
            LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(110), DensityUtils.dp2px(35));
            layoutParams.topMargin = DensityUtils.dp2px(20);
            retryButton.setGravity(Gravity.CENTER);
            // Appended last, so it sits below the message.
            addView(retryButton, layoutParams);
        } else {
            retryButton.setText(btnText);
        }
    }

    public final void showEmptyImage(Drawable dbEmpty) {
        if (emptyImageView == null) {
            emptyImageView = new ImageView(getContext());
            emptyImageView.setImageDrawable(dbEmpty);
            // Index 0 keeps the image above the message even when it is added after init.
            addView(emptyImageView, 0);
        } else {
            emptyImageView.setImageDrawable(dbEmpty);
        }
    }

    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        if (emptyImage != null) {
            showEmptyImage(emptyImage);
        }

        emptyTextView = new TextView(context);
        emptyTextView.setText(emptyText);
        emptyTextView.setTextColor(textColor);
        emptyTextView.setTextSize(COMPLEX_UNIT_DIP, 15);
        emptyTextView.setGravity(Gravity.CENTER);

        addView(emptyTextView);


        // No button unless the XML gave button text; null and empty both skip it.
        if (!TextUtils.isEmpty(btnText)) {
            showRetryButton();
        }


        setGravity(Gravity.CENTER);
        setPadding(DensityUtils.dp2px(80), 0, DensityUtils.dp2px(80), 0);

        // Without an empty_bg attribute the view is filled with the color_FFFFFF resource.
        if (background == null) {
            setBackgroundColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        } else {
            setBackground(background);
        }
    }

    public void setEmptyText(CharSequence strEmpty) {
        // The field keeps only the plain string while the text view keeps any spans; a null
        // argument throws here before anything changes.
        emptyText = strEmpty.toString();
        emptyTextView.setText(strEmpty);
        invalidate();
    }

    public void setEmptyText(String strEmpty) {
        emptyText = strEmpty;
        emptyTextView.setText(strEmpty);
        invalidate();
    }

    public void removeRetryButton() {
        if (retryButton != null) {
            removeView(retryButton);
            // Nulling the field lets a later show call build a new button with the default look.
            retryButton = null;
        }
    }

    public void setRetryBtn(final OnClickListener onClickListener) {
        // Text comes from the retry string resource, replacing any earlier btnText.
        btnText = getResources().getString(R.string.retry);
        showRetryButton();

        // The outline look is applied after showRetryButton because that method only styles a
        // newly created button.
        retryButton.setBackground(getResources().getDrawable(R.drawable.btn_stoke_ffb69670_8));
        retryButton.setTextColor(getResources().getColor(R.color.color_ff04cbcd));

        retryButton.setOnClickListener(onClickListener);
        invalidate();
    }

    public void setButton(String button, final OnClickListener onClickListener) {
        btnText = button;
        showRetryButton();
        // Reapplies the filled default look, since the existing button may still carry the outline
        // look from setRetryBtn.
        retryButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        retryButton.setBackground(getResources().getDrawable(R.drawable.btn_ff4ee2a4_ff04cbcd));
        retryButton.setOnClickListener(onClickListener);
        invalidate();
    }

    public void setEmptyImage(Drawable dbEmpty) {
        emptyImage = dbEmpty;
        showEmptyImage(dbEmpty);
        invalidate();
    }

    public TextView getTextView() {
        return emptyTextView;
    }


}
