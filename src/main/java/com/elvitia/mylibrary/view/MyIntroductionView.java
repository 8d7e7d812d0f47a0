/*
 * Shows a user's introduction text together with an edit button, and switches between an empty
 * state and a filled state. initViews must run first, since it creates the drawable and finds
 * every view that the other methods use. Both the text and the edit button lead, after debouncing,
 * to startEditActivity. That method builds an intent for IntroEditActivity carrying the trimmed
 * text and hands it to the registered listener instead of starting it. setIntroduction chooses the
 * state, and setCaptainMode recolours the edit button.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.SimpleColorFilter;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.IntroEditActivity;

import app.clicks.DoubleClickUtil;

public class MyIntroductionView extends FrameLayout {

    public EllipsizeIntroTextView introText;
    public TextView editIcon;
    /**
     * This drawable is loaded once. Its tint comes from the most recent setCaptainMode call, and
     * the empty state of setIntroduction reuses it.
     */
    public Drawable editDrawable;
    public View iconView;
    public OnTextClickListener textClickListener;
    /**
     * Holds the last text passed to setIntroduction, with "" standing in for null or empty input.
     */
    public String introduction;
    public boolean introFlag = false;

    public MyIntroductionView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MyIntroductionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyIntroductionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MyIntroductionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Captain mode tints the shared editDrawable white. The other branch tints a fresh drawable
     * and tints editDrawable black, which the empty branch of setIntroduction reuses.
     */
    public void setCaptainMode(boolean isCaptainMode) {
        introText.applyCaptainStyle(isCaptainMode);

        if (isCaptainMode) {
            editIcon.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
            editDrawable.setColorFilter(new SimpleColorFilter(Color.WHITE));
            editIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, editDrawable, null);
        } else {
            editIcon.setTextColor(getResources().getColor(R.color.color_000000_50));
            Drawable defDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_me_intro_edit);
            defDrawable.setColorFilter(new SimpleColorFilter(Color.BLACK));
            editDrawable.setColorFilter(new SimpleColorFilter(Color.BLACK));
            editIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, defDrawable, null);
        }
    }

    public final void initViews() {
        editDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_me_intro_edit);
        // The layout is inflated with no root, so its width and height params are set by hand
        // before it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_me_intro, null);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);

        introText = view.findViewById(R.id.view_me_content);
        iconView = view.findViewById(R.id.ic);
        introText.setCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                startEditActivity();
            }
        });
        editIcon = view.findViewById(R.id.view_me_icon_edit);
        editIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                startEditActivity();
            }
        });
    }

    //isOther 判断是否为他人
    public void setIntroduction(String intro, boolean isOther) {
        // The text view is reset before either branch, so nothing from the previous text carries
        // over.
        introText.resetState();
        if (intro == null || intro.isEmpty()) {
            introText.setText("");
            introduction = "";
            // For another user's empty introduction, both the text and the edit button are hidden.
            // For the user's own, both are shown so the edit button acts as a prompt.
            editIcon.setVisibility(isOther ? GONE : VISIBLE);
            introText.setVisibility(isOther? GONE: VISIBLE);
            // The pencil is shown with the shared drawable, which carries whichever tint
            // setCaptainMode last applied.
            editIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, editDrawable, null);
            iconView.setVisibility(GONE);
        } else {
            //说明有文本  文本按钮显示
            introText.setVisibility(VISIBLE);
            //有文本 文本边上没有小笔
            editIcon.setVisibility(GONE);
            introduction = intro;
            introText.setText(intro, TextView.BufferType.NORMAL);
            iconView.setVisibility(VISIBLE);
        }
    }

    public final void startEditActivity() {
        // Without a listener, taps on the text or the edit button do nothing.
        if (textClickListener != null) {
            // The text is trimmed before it is sent, and null becomes "".
            String intro = introduction != null ? introduction.trim() : "";
            Intent intent = new Intent(getContext(), IntroEditActivity.class);
            intent.putExtra("intro", intro);
            textClickListener.onIntent(intent);
        }
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        textClickListener = listener;
    }

    public interface OnTextClickListener {
        void onIntent(Intent intent);
    }
}
