/*
 * Full-screen guide overlay that plays a looping finger animation and disappears on the first
 * touch anywhere. canShowTag and setShowTag share one preference key: after the touch stores true
 * under the tag given to setShowTag, canShowTag returns false for that tag. Without a tag nothing
 * is stored and the guide can be shown every time.
 */
package com.cyvenor.feedbase.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.feedbase.R;
import com.cyvenor.feedbase.databinding.LayoutFeedGuideViewBinding;

import lib.common.base.util.AnimUtils;
import lib.common.base.util.DensityUtils;
import lib.common.base.util.LogUtils;
import lib.local.app.storage.PreferenceUtils;

/**
 * 引导页
 * 全屏可点击，点击后隐藏并记录已展示
 */
public class FeedGuideView extends ConstraintLayout {

    private LayoutFeedGuideViewBinding binding;
    /**
     * Tag values for canShowTag and setShowTag; each keeps its own shown flag.
     */
    public static final String PLAYER_TAG_KEY = "KEY_FEED_TAG_PLAYER";
    public static final String ANTIQUE_TAG_KEY = "KEY_FEED_TAG_ANTIQUE";

    /**
     * Preference key written on dismissal; when it is null or empty, the write is skipped.
     */
    private String showTag;
    private TranslateAnimation fingerAnimation;

    public FeedGuideView(@NonNull Context context) {
        this(context, null);
    }

    public FeedGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //设置了key才会执行有保存的逻辑，否则一直显示
    public static boolean canShowTag(String tag) {
        // An empty or null tag returns true. Otherwise this returns true until saveShowTag has
        // stored true under the tag.
        return !TextUtils.isEmpty(tag) ?
                !PreferenceUtils.getBoolean("", tag, false) :
                true;
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the guide layout as this view's children.
        binding = LayoutFeedGuideViewBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundColor(getResources().getColor(R.color.color_000000_30));

        // Reacts to any touch action, so the first ACTION_DOWN hides the view; returning true
        // consumes the event so it does not reach the views underneath.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setVisibility(View.GONE);
                if (fingerAnimation != null) {
                    fingerAnimation.cancel();
                }
                saveShowTag();
                return true;
            }
        });

        // Started from the constructor, so the finger moves as soon as the view is drawn, before
        // any tag has been set.
        startFingerAnimation();
    }

    private void saveShowTag() {
        if (!TextUtils.isEmpty(showTag)) {
            PreferenceUtils.put("", showTag, Boolean.TRUE);
        }
    }

    private void startFingerAnimation() {
        // The last argument is minus 75 dp converted to pixels for the current density; the 1500
        // ms cycle repeats until the touch cancels it.
        fingerAnimation = AnimUtils.createTranslateAnimation(0, 0, 0,
                -DensityUtils.dp2px(getContext(), 75));
        fingerAnimation.setDuration(1500);
        fingerAnimation.setRepeatCount(Animation.INFINITE);
        binding.ivFeedGuideFinger.startAnimation(fingerAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.log("testfeed", "onDetachedFromWindow");
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }
}
