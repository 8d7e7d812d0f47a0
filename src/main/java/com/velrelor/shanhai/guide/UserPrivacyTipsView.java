/*
 * Provides a consent panel, inflated into this frame, with a title, a content area and either two
 * buttons or a single one. Setters apply styling to the child views at once and return this for
 * chaining. Button texts are only stored until show() calls bindButtons, which picks the layout
 * and attaches the click handlers. Handlers look up the UserPrivacyTipsListener at tap time, so
 * setListener may be called before or after show().
 */
package com.velrelor.shanhai.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.clicks.DoubleClickUtil;

import com.velrelor.shanhai.R;

public final class UserPrivacyTipsView extends FrameLayout {

    public TextView titleView;
    public TextView contentView;
    public LinearLayout twoButtonsLayout;
    public LinearLayout oneButtonLayout;
    public TextView onlyOneButton;
    public TextView leftButton;
    public TextView rightButton;

    /**
     * Stored button labels, read only by bindButtons; changing them after show() has no effect
     * until buttons are bound again.
     */
    public @Nullable
    CharSequence leftText;
    public @Nullable
    CharSequence rightText;
    public @Nullable
    UserPrivacyTipsListener listener;

    public Context context;

    public interface UserPrivacyTipsListener {
        void onRightClick(UserPrivacyTipsView view);

        void onLeftClick(UserPrivacyTipsView view);
    }

    /**
     * Read on each tap, so a listener set or replaced after binding is the one that gets called.
     */
    public static UserPrivacyTipsListener getListener(UserPrivacyTipsView view) {
        return view.listener;
    }

    public UserPrivacyTipsView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    /**
     * Returns false without binding buttons when the hosting activity is finishing; a non-Activity
     * context always binds.
     */
    public boolean show() {

        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return false;
        } else {
            return bindButtons();
        }
    }

    public void initViews() {
        // Inflates with this frame as the parent and attaches the layout, so the findViewById
        // calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_user_privacy, this);
        leftButton = findViewById(R.id.tvLeftBtn);
        rightButton = findViewById(R.id.tvRightBtn);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        twoButtonsLayout = findViewById(R.id.ll_two_buttons);
        oneButtonLayout = findViewById(R.id.ll_one_button);
        onlyOneButton = findViewById(R.id.button_only_one);

    }

    // 两个按钮文字都有时显示双按钮，只有右侧文字时显示单按钮
    public final boolean bindButtons() {

        // Both labels set gives two buttons. Only the right label gives one button that reports
        // onRightClick. Only the left label or neither leaves the inflated layouts untouched with
        // no listeners. Example: left "" and right "Agree" gives the single button labelled
        // "Agree".
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {

            if (!TextUtils.isEmpty(rightText)) {
                twoButtonsLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);
                onlyOneButton.setText(rightText);
                onlyOneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // The single button stands for the right action, so it reports
                        // onRightClick.
                        if (getListener(UserPrivacyTipsView.this) != null) {
                            getListener(UserPrivacyTipsView.this).onRightClick(UserPrivacyTipsView.this);
                        }
                    }
                });
            }
        } else {
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);

            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (getListener(UserPrivacyTipsView.this) != null) {
                        getListener(UserPrivacyTipsView.this).onLeftClick(UserPrivacyTipsView.this);
                    }
                }
            });

            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (getListener(UserPrivacyTipsView.this) != null) {
                        getListener(UserPrivacyTipsView.this).onRightClick(UserPrivacyTipsView.this);
                    }
                }
            });
        }
        // Always true, including the case where no buttons were bound.
        return true;
    }

    public UserPrivacyTipsView setButtonTextSize(int unit, float size) {
        // The pair is resized only when both buttons were found; the single button is checked on
        // its own.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, size);
            rightButton.setTextSize(unit, size);
        }
        if (onlyOneButton != null) {
            onlyOneButton.setTextSize(unit, size);
        }
        return this;
    }

    public UserPrivacyTipsView setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    public UserPrivacyTipsView enableContentScroll() {
        if (contentView != null) {
            contentView.setVerticalScrollBarEnabled(true);
            contentView.setVerticalFadingEdgeEnabled(true);
            // Lets the TextView scroll its own text; a later enableContentLinks replaces this
            // method with a link-aware one that still scrolls.
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return this;
    }

    public UserPrivacyTipsView enableContentLinks() {
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight colour of 0 is transparent, so a tapped link shows no highlighted
            // background.
            contentView.setHighlightColor(0);
        }
        return this;
    }

    public UserPrivacyTipsView setContentTextSize(int unit, float size) {
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
        return this;
    }

    public UserPrivacyTipsView setContentText(CharSequence text) {
        // Non-empty text is shown; null or empty text hides the content area instead.
        if (contentView != null && !TextUtils.isEmpty(text)) {
            contentView.setText(text);
            contentView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
        }
        return this;
    }

    public UserPrivacyTipsView setTitleText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public UserPrivacyTipsView setTitleTextSize(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
        return this;
    }

    public UserPrivacyTipsView boldTitle() {
        if (titleView != null) {
            // Fake bold is drawn by the paint, so it works even on a typeface without a bold
            // style.
            titleView.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public final @NonNull
    String getStringOf(@StringRes int resId) {
        return getContext().getString(resId);
    }

    @Deprecated
    public UserPrivacyTipsView setTitleRes(@StringRes int resId) {
        return setTitleText(getStringOf(resId));
    }

    public UserPrivacyTipsView setLeftTextRes(@StringRes int resId) {
        return setLeftText(getStringOf(resId));
    }

    public UserPrivacyTipsView setLeftText(String text) {
        // Only stored; it reaches a button when show() binds.
        this.leftText = text;
        return this;
    }

    public UserPrivacyTipsView setListener(UserPrivacyTipsListener listener) {
        this.listener = listener;
        return this;
    }

    public UserPrivacyTipsView setRightTextRes(@StringRes int resId) {
        return setRightText(getStringOf(resId));
    }

    public UserPrivacyTipsView setRightText(String text) {
        this.rightText = text;
        return this;
    }

    public UserPrivacyTipsView setRightTextColor(@ColorRes int rightTextColorRes) {
        // Colours only the two-button right button; the single button keeps its layout colour.
        rightButton.setTextColor(getContext().getResources().getColor(rightTextColorRes));
        return this;
    }

}
