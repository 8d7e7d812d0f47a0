/*
 * Shows a swipeable image banner over a full-size background picture that follows the current
 * tile, with a 100dp gradient strip along the bottom between them. The constructor stacks the
 * three children. bindData then loads the first tile's background, sets up the banner's adapter,
 * indicator and listeners, and reports clicks and first-time exposures to analytics. While the
 * user drags, the scroll listener dims the background toward half opacity and swaps its image once
 * the swipe passes halfway; loadBackground skips repeated requests for the same index. startFadeIn
 * fades the banner in and only then turns on auto-looping.
 */
package com.elvitia.mylibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.banner.adapter.BannerImageAdapter;
import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;
import com.elvitia.basecore.ui.banner.indicator.RoundLinesIndicator;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;

import java.util.List;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;
import app.listener2.ScrollListener;

import analytics.EventTracker;

public class HeaderPlanBannerView extends FrameLayout {

    public ImageView backgroundView;
    public Banner<TilesDataBean, BannerImageAdapter<TilesDataBean>> banner;

    /**
     * Index of the tile whose background was last requested; -1 means none yet, so the first
     * loadBackground call always runs.
     */
    public int currentPosition = -1;

    /**
     * One shared Glide target for every background load, so each new request replaces the previous
     * one on it. Clearing does nothing, so the view keeps its current drawable instead of going
     * blank.
     */
    private final CustomTarget<Drawable> backgroundTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            backgroundView.setImageDrawable(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    };

    public HeaderPlanBannerView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderPlanBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added back to front: the background fills the view, the gradient covers its
     * bottom 100dp, and the banner sits on top of both. Clipping is turned off for both children
     * and padding.
     */
    public HeaderPlanBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        backgroundView = new ImageView(getContext());
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParamsB = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(backgroundView, layoutParamsB);
        ImageView gradientView = new ImageView(getContext());
        gradientView.setBackground(getContext().getDrawable(R.drawable.bg_gradient_ffffff));
        FrameLayout.LayoutParams gradientViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100f));
        gradientViewLp.gravity = Gravity.BOTTOM;
        addView(gradientView, gradientViewLp);
        banner = new Banner<>(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(banner, layoutParams);
    }

    /**
     * Expects at least one tile, since loadBackground(0, ...) runs right away with no exception
     * guard. The tiles list is captured by the listeners below and indexed on every later
     * background swap. Call this before startFadeIn, which starts the banner configured here.
     */
    public void bindData(LifecycleOwner owner, HeaderRvData headerRvData) {

        List<TilesDataBean> tiles = headerRvData.getDataTiles();

        loadBackground(0, tiles);
        banner.setIndicator(new RoundLinesIndicator(getContext()))
                .setStartPosition(0)
                .setIndicatorSpace(DensityUtils.dp2px(10f))
                .setIndicatorNormalWidth(DensityUtils.dp2px(10f))
                .setIndicatorSelectedWidth(DensityUtils.dp2px(10f))
                .addLifecycleObserver(owner)
                .setAdapter(new BannerImageAdapter<TilesDataBean>(headerRvData.getDataTiles()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, TilesDataBean data, int position, int size) {
                        try {
                            // Errors while loading a tile's image are swallowed, so they do not
                            // propagate out of view binding.
                            ImageLoader2.loadUrl(HeaderPlanBannerView.this.getContext(), data.getContentImage(), holder.imageView);
                        } catch (Exception e) {
                        }
                    }
                })
                .setIndicatorNormalColor(getResources().getColor(R.color.color_000000_10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_000000_40))
                .setOnBannerListener(new ItemClickListener<TilesDataBean>() {
                    @Override
                    public void onItemClick(TilesDataBean data, int position) {
                        // requireLogin decides from the tile's login flag; when it returns true
                        // the click ends here, with no navigation and no click report.
                        if (UserSession.getInstance().requireLogin(data.getIsLogin())) {
                            return;
                        }
                        // Navigation runs before the click report, and the report swallows its own
                        // errors.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl())).navigation();
                        reportItemClick(headerRvData, data, position);
                    }
                }).addOnPageChangeListener(new PageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Fires on every page change, but reportItemExposure sends at most once
                        // per tile because of the tile's report flag.
                        reportItemExposure(headerRvData, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                }).addOnScrollListener(new ScrollListener() {
                    // Cross-fades the background while the banner is being dragged
                    public boolean pageLoaded;
                    public boolean dragging;
                    public boolean scrollingLeft;

                    @Override
                    public void onOffsetChanged(float position, float positionOffset) {
                        // The direction is fixed from the first offset after a drag begins: an
                        // offset above 0.5 counts as scrolling left. The flag is then cleared so
                        // that choice holds until the scroll goes idle.
                        if (dragging) {
                            scrollingLeft = positionOffset > 0.5;
                            dragging = false;
                        }
                        // Leftward offsets are mirrored so that applyOffset sees progress from 0
                        // toward 1 in the swipe direction; for example, an offset of 0.8 becomes
                        // 0.2.
                        if (scrollingLeft) {
                            applyOffset(position, (1f - positionOffset), scrollingLeft);
                        } else {
                            applyOffset(position, positionOffset, scrollingLeft);
                        }
                    }

                    public final void applyOffset(float position, float positionOffset, boolean scrollingLeft) {

                        // Alpha traces a V clamped at 0.5: offset 0 gives 1, anything from 0.25
                        // through 0.75 gives 0.5, and 1 gives 1 again.
                        if (positionOffset < 0.5f) {
                            // Falling back below halfway re-arms the swap, so crossing halfway
                            // again reloads the background.
                            pageLoaded = false;
                            float alpha = Math.max(1f - (positionOffset * 2), 0.5f);
                            backgroundView.setAlpha(alpha);
                        } else {
                            float alpha = Math.max(2 * positionOffset - 1f, 0.5f);
                            backgroundView.setAlpha(alpha);
                            // pageLoaded limits the image swap to once per crossing of the halfway
                            // point, not once per scroll callback.
                            if (!pageLoaded) {
                                pageLoaded = true;
                                int page;
                                // Leftward swipes use the whole part of position as the target.
                                // Otherwise the next index is wrapped: with 3 tiles, a position of
                                // 2.6 gives (int) 3.6 = 3, which wraps to 0.
                                if (scrollingLeft) {
                                    page = (int) position;
                                } else {
                                    int size = tiles.size();
                                    page = wrapPosition(size, (int) (position + 1));
                                }
                                loadBackground(page, tiles);
                            }
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // On idle the direction state resets and the background is resynced to the
                        // settled page. The code treats the pager's current item as one ahead of
                        // the tile index. An out-of-range index throws inside loadBackground, and
                        // that exception is ignored here.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            dragging = false;
                            scrollingLeft = false;
                            try {
                                loadBackground(banner.getCurrentItem() - 1, tiles);
                            } catch (Exception e) {
                            }
                        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            // Arms onOffsetChanged to take the direction from its next offset.
                            dragging = true;
                        }
                    }
                });

    }

    /**
     * Maps a page number into 0..size-1. Any negative value gives the last index, values in range
     * pass through, and larger ones wrap by modulo: with size 4, -1 gives 3, 2 gives 2 and 5 gives
     * 1. size must be positive when page is non-negative.
     */
    public final int wrapPosition(int size, int page) {
        if (page < 0) {
            return size - 1;
        }
        return page < size ? page : page % size;
    }

    /**
     * Builds a click event from headerRvData's module fields and the clicked tile's fields,
     * including its jump URL. Any exception while building or sending is swallowed, so analytics
     * cannot interrupt the click.
     */
    public final void reportItemClick(HeaderRvData headerRvData, TilesDataBean data, int position) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(headerRvData.getModuleId()));
            reportData.setMod_position(String.valueOf(headerRvData.getModulePos()));
            reportData.setMod_type(String.valueOf(headerRvData.getModuleType()));
            reportData.setItem_pos(String.valueOf(position));
            reportData.setItem_type(String.valueOf(data.getItemType()));
            reportData.setItem_id(data.getItemId());
            reportData.setContent_id(String.valueOf(data.getContId()));
            reportData.setUrl(data.getJumpUrl());
            ReportParams params = new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {
        }
    }

    /**
     * Sends an exposure event for the tile at pos unless its report flag is already set. The flag
     * is set before the send, so the tile counts as reported even if sending then throws. pos
     * indexes the tile list directly, and an out-of-range index is caught and ignored.
     */
    public final void reportItemExposure(HeaderRvData headerRvData, int pos) {
        try {
            if (headerRvData.getDataTiles().get(pos).isReport()) {
                return;
            }
            ReportShowData reportData = new ReportShowData(
                    String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "",
                    "");
            reportData.setItem_id(headerRvData.getDataTiles().get(pos).getItemId());
            reportData.setItem_pos(String.valueOf(pos));
            reportData.setItem_type(String.valueOf(headerRvData.getDataTiles().get(pos).getItemType()));
            reportData.setContent_id(String.valueOf(headerRvData.getDataTiles().get(pos).getContId()));
            headerRvData.getDataTiles().get(pos).setReport(true);
            ReportParams params = new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id"));
            EventTracker.reportShow(params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Skips the request when the index equals the last one requested, so repeated calls during a
     * scroll do not reload the image. currentPosition is updated before the list lookup, so the
     * index is recorded even if the lookup throws.
     */
    public void loadBackground(int position, List<TilesDataBean> urls) {
        if (position == currentPosition) return;
        currentPosition = position;
        String url = urls.get(position).getBgImage();
        // Glide delivers the image into the shared target, which sets it on backgroundView when
        // ready.
        Glide.with(getContext()).load(url).into(backgroundTarget);
    }

    /**
     * Fades the banner from transparent to opaque over one second. Auto-looping is enabled and the
     * banner started only when the fade ends, so pages do not advance while it is still fading in.
     */
    public final void startFadeIn() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (banner != null) {
                    banner.setAutoLoop(true);
                    banner.start();
                }
            }
        });

    }


}
