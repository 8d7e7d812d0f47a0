/*
 * Shows a side tab that swaps between a 65dp content image and a narrow tab handle, sliding one in
 * from the right edge while the other slides out. showingContent records which of the two is on
 * display, so showMainImage and showSmallImage animate only when the state actually changes.
 * bindData hides the whole view when there is no image address. Otherwise it loads the image with
 * Glide and wires a debounced click that routes through ARouter to the bean's jump url and then
 * sends a click report. Both slide animations use the parent's width as their travel distance.
 */
package com.elvitia.mylibrary.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

/**
 * 首页右侧tab
 */
public class HomeResourceView extends FrameLayout {
    public ImageView contentImage;
    public ImageView smallTabImage;
    /**
     * Starts true to match the initial layout, where the content image is visible and the tab
     * handle is invisible.
     */
    public boolean showingContent = true;

    public HomeResourceView(@NonNull Context context) {
        this(context, null);
    }

    public HomeResourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeResourceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void showMainImage() {
        // While the view is not visible the flag is left unchanged too, so a later call made while
        // visible still animates from the old state.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Calling this when the content is already shown runs no animation, and the flag is simply
        // set again.
        if (!showingContent) {
            slideInView(contentImage);
            slideOutView(smallTabImage);
        }
        showingContent = true;
    }

    public void showSmallImage() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // This mirrors showMainImage: the swap runs only if the content image is currently the one
        // on display.
        if (showingContent) {
            slideInView(smallTabImage);
            slideOutView(contentImage);
        }
        showingContent = false;
    }

    public final void initViews() {
        contentImage = new ImageView(getContext());
        smallTabImage = new ImageView(getContext());

        // The content image keeps the FrameLayout's default gravity and is held 5dp in from the
        // right.
        LayoutParams contentParam = new LayoutParams(DensityUtils.dp(65f), DensityUtils.dp(65f));
        contentParam.rightMargin = DensityUtils.dp(5f);
        addView(contentImage, contentParam);

        LayoutParams smallTabParam = new LayoutParams(DensityUtils.dp(18f), DensityUtils.dp(52f));
        smallTabParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        smallTabImage.setImageResource(R.drawable.ic_home_resource_small);
        // Invisible rather than gone, so the handle keeps its place in the layout before it first
        // slides in.
        smallTabImage.setVisibility(View.INVISIBLE);
        addView(smallTabImage, smallTabParam);
        smallTabImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the handle brings the content image back.
                if (DoubleClickUtil.isFastDoubleClick()) return;
                showMainImage();
            }
        });
    }

    public void bindData(TilesDataBean bean, final int position, final int modType, final int channelId, final String page) {
        // A null bean changes nothing, so any image and click listener from an earlier bind stay
        // in place.
        if (bean == null) {
            return;
        }
        // A missing or empty image address collapses the whole tab.
        if (TextUtils.isEmpty(bean.getContentImage())) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        Glide.with(getContext()).load(bean.getContentImage()).into(contentImage);
        // Each bind replaces the listener, which captures this call's bean, position, type,
        // channel and page.
        contentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // Navigation runs before the report is built, so any exception while reporting is
                // caught below and cannot stop the jump.
                ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getJumpUrl())).navigation();
                try {
                    // Position and module type go into the first two constructor slots, and the
                    // other three are empty strings.
                    final ReportShowData data = new ReportShowData(
                            String.valueOf(position), String.valueOf(modType), "", "", "");
                    data.setElement_content("首页右下角tab");
                    data.setElement_id("right_source_tab");
                    data.setMod_type(String.valueOf(modType));
                    data.setItem_type(String.valueOf(bean.getItemType()));
                    data.setItem_id(bean.getItemId());
                    data.setUrl(bean.getJumpUrl());
                    EventTracker.reportNewClick(
                            new ReportParams()
                                    .add("page", page)
                                    .add("channel_id", String.valueOf(channelId))
                                    .add("contents", EventTracker.toJsonFiltered(
                                            data, "channel_id")
                                    ));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The view is placed one parent width to the right and then animated back to 0 over 300 ms. If
     * the parent has not been laid out yet, its width is 0 and the view simply appears.
     */
    public final void slideInView(View targetView) {
        targetView.setVisibility(VISIBLE);
        float startValue = ((ViewGroup) targetView.getParent()).getWidth();
        targetView.setTranslationX(startValue);
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationX", startValue, 0f);
        // Auto-cancel stops any running animator on the same view and property. A slide-in started
        // during a slide-out therefore cancels that slide-out.
        animator.setAutoCancel(true);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public final void slideOutView(View targetView) {
        // This animator has no auto-cancel, so it is the slide-in that interrupts it, not the
        // other way round.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationX", 0f,
                (float) ((ViewGroup) targetView.getParent()).getWidth());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            // The flag belongs to this one animator, so each slide-out tracks its own
            // cancellation.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel. Without this guard, a cancelled
                // slide-out would hide a view that a slide-in had just made visible.
                if (canceled) return;
                targetView.setVisibility(INVISIBLE);
                // The translation is reset after hiding, so the next slide-in starts from a clean
                // state.
                targetView.setTranslationX(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
