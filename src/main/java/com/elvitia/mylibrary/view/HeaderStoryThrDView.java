/*
 * Builds a home header that pairs a swipeable banner with a background image, title, story card
 * and date badge that follow the current banner item, and tilts that background using the gravity
 * sensor. bindData hands the banner list to the Banner widget and wires its callbacks. Scroll
 * offsets fade the overlays and swap them through showItem once a swipe passes halfway. Page
 * selection reports exposure once per item, and clicks route by deep link and then report. Gravity
 * readings feed the rotate and translate setters, which drive the Camera shared by the background
 * and title views. The sensor listener and the receiver that turns on auto-loop are registered on
 * attach and released on detach, while static fields carry the last vertical offset, the
 * first-show flag and the auto-loop choice across instances.
 */
package com.elvitia.mylibrary.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.model.ItemAntiqueStory;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.banner.indicator.RectangleIndicator;
import com.elvitia.basecore.ui.customview.HeaderAntiqueStoryView;
import com.elvitia.basecore.ui.customview.TdImageView;
import com.elvitia.basecore.ui.customview.TdTextView;
import com.elvitia.mylibrary.HomeAntiqueFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.HeaderStoryAntiqueBannerAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;
import app.listener2.ScrollListener;
import app.util.ScreenUtil;
import analytics.EventTracker;
import app.clicks.DoubleClickUtil;

import java.util.List;

public class HeaderStoryThrDView extends FrameLayout implements SensorEventListener {
    public TdImageView bgImageView;
    public Banner<ItemAnimBannerBean, HeaderStoryAntiqueBannerAdapter> banner;
    public TdTextView titleView;
    public HeaderAntiqueStoryView storyView;
    public AntiqueDailyView dailyView;
    /**
     * Padding added on each side of the background's width and height when applyImageScale
     * enlarges it.
     */
    public float scaleBaseX = 350f;
    public float scaleBaseY = 326.6667f;
    /**
     * A gravity component whose magnitude reaches this value is ignored for its axis in
     * onSensorChanged, so the last tilt on that axis stays in place.
     */
    public float maxSensorValue = 7f;
    /**
     * Rotation and translation per unit of gravity. For example, x = 3 gives rotateY -4.2 and
     * translateX 42.
     */
    public float rotateFactor = 1.4f;
    public float translateFactor = 14f;
    /**
     * Index last shown by showItem, or -1 before anything is shown. showItem returns early for the
     * same index, so bindData resets this to force a refresh.
     */
    public int currentIndex = -1;
    /**
     * One Camera instance is handed to both bgImageView and titleView.
     */
    public Camera camera;
    public final SensorManager sensorManager;
    /**
     * Last page reported by onPageSelected. The story card click uses it to pick the banner item
     * for its report.
     */
    public int currentPosition; // 当前选中位置
    public HeaderRvData headerData;
    /**
     * Static, so it is shared by every instance. While true, bindData hides the banner.
     */
    public static boolean isFirstShow = false;
    public LifecycleOwner lifecycleOwner;
    /**
     * Static copy of the last vertical translation from the sensor. A newly constructed view
     * applies it so that it starts at the same offset.
     */
    public static float lastTranslateY;
    /**
     * Static. Once startAutoLoop sets it, later bindData calls build the banner with auto-loop on.
     */
    public static boolean autoLoopEnabled=false;
    /**
     * A non-null value means the receiver is registered. The context is kept so that unregistering
     * uses the same one it was registered with.
     */
    private MyBroadcastReceiver storyReceiver;
    private Context storyReceiverContext;
    /**
     * The pending background load. It is cleared before a new one starts, so an older image cannot
     * land after a newer one.
     */
    private CustomTarget<Drawable> bgTarget;

    public HeaderStoryThrDView(Context context) {
        this(context, null);
    }
    
    /**
     * 应用图片缩放效果
     */
    private void applyImageScale(float screenWidth, int bannerHeight) {
        // Pivots at the centre so the enlargement spreads evenly on all sides. This needs the
        // view's measured size, which is why the constructor posts this call.
        bgImageView.setPivotX(bgImageView.getWidth() / 2f);
        bgImageView.setPivotY(bgImageView.getHeight() / 2f);
        // With screenWidth 1080 and bannerHeight 1008, scaleX = 1780 / 1080 ≈ 1.648 and scaleY ≈
        // 1661.3 / 1008 ≈ 1.648, so both axes grow by about the same factor.
        float scaleX = (screenWidth + scaleBaseX * 2) / screenWidth;
        float scaleY = (bannerHeight + scaleBaseY * 2) / (float) bannerHeight;

        bgImageView.setScaleX(scaleX);
        bgImageView.setScaleY(scaleY);
    }
    
    /**
     * 注册广播接收器
     */
    public final void registerStoryReceiver(Context context) {
        // The constructor and onAttachedToWindow both call this, and this guard keeps the receiver
        // from being registered twice.
        if (storyReceiver != null) return;
        MyBroadcastReceiver receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_antique_banner");
        context.registerReceiver(receiver, filter);
        storyReceiver = receiver;
        storyReceiverContext = context;
    }

    public HeaderStoryThrDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderStoryThrDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float scrW = ScreenUtil.getScreenWidth2(context);
        // For example, a 1080-wide screen gives a banner height of about 1008.
        int bannerHeight = (int) (scrW / 1.0714285F);
        camera = new Camera();
        // Gravity updates arrive at the fastest rate while the view is attached. onSensorChanged drops
        // them while the host page is not showing.
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        // FrameLayout skips its own draw pass by default. Clearing that flag lets the invalidate()
        // calls in the transform setters redraw this view.
        setWillNotDraw(false);
        setClipChildren(true);
        setClipToPadding(true);

        FrameLayout bgContainer = new FrameLayout(context);
        bgContainer.setClipChildren(true);
        bgContainer.setClipChildren(true);
        bgImageView = new TdImageView(getContext());
        bgImageView.setCamera(camera);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only the background container gets the fixed banner height; the other children size
        // against this view.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight);

        // Posted so that it runs after layout, when the background has a non-zero width and height
        // for the pivot.
        bgImageView.post(() -> {
            applyImageScale(scrW, bannerHeight);
        });

        bgContainer.addView(bgImageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(bgContainer, lp);
        ImageView gradientView = new ImageView(getContext());
        gradientView.setBackground(getContext().getDrawable(R.drawable.bg_gradient_ffffffff));
        // A 70dp gradient strip, anchored at the bottom and lifted 110dp from it.
        LayoutParams gradientLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(70.0F));
        gradientLp.gravity = Gravity.BOTTOM;
        gradientLp.bottomMargin = DensityUtils.dp2px(110.0F);
        addView(gradientView, gradientLp);
        // Children draw in the order they are added, so the full-size banner sits above the
        // background and gradient, and the title, story and badge sit above the banner.
        banner = new Banner(getContext());
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TdTextView(getContext());
        titleView.setCamera(camera);
        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp3.gravity = Gravity.BOTTOM;
        lp3.bottomMargin = DensityUtils.dp2px(15.0F);

        // A vertical stack at the bottom, 15dp up: the 100dp title, followed by the story card.
        LinearLayout llLayout = new LinearLayout(context);
        llLayout.setOrientation(LinearLayout.VERTICAL);
        llLayout.setGravity(Gravity.BOTTOM);
        storyView = new HeaderAntiqueStoryView(context);
        llLayout.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100.0F)));
        llLayout.addView(storyView);
        addView(llLayout, lp3);
        dailyView = new AntiqueDailyView(getContext());
        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp4.topMargin = DensityUtils.dp2px(100.0F);
        lp4.leftMargin = DensityUtils.dp2px(15.0F);
        addView(dailyView, lp4);
        registerStoryReceiver(context);
        // Reapplies the offset left by an earlier instance so the background does not jump back to
        // centre.
        if (Math.abs(lastTranslateY) > 0) {
            setTranslateY(lastTranslateY);
        }
    }

    /**
     * 绑定数据到头部视图
     * 设置轮播图数据和滚动监听器
     * @param owner 生命周期拥有者
     * @param headerRvData 头部数据
     */
    public void bindData(LifecycleOwner owner, HeaderRvData headerRvData) {
        this.headerData = headerRvData;
        this.lifecycleOwner = owner;
        boolean tdCache = headerRvData.isTdCache();
        List<ItemAnimBannerBean> banners = headerRvData.getDataAnimBanner();
        // showItem(0) below throws if the list is empty, because it indexes the list directly.
        currentIndex = -1;
        showItem(0, banners);
        // Items rotate every 5 seconds, but only if the static autoLoopEnabled flag is set when
        // binding.
        banner.setIndicator(new RectangleIndicator(getContext()))
                .setAdapter(new HeaderStoryAntiqueBannerAdapter(banners)).setLoopTime(5000L).isAutoLoop(autoLoopEnabled)
                .setIndicatorSelectedWidth(DensityUtils.dp2px(20.0F)).setIndicatorHeight(DensityUtils.dp2px(3.0F)).addBannerLifecycleObserver(owner)
                .setIndicatorNormalColor(getResources().getColor(R.color.color_000000_10)).setIndicatorSelectedColor(getResources().getColor(R.color.color_000000_40))
                .setOnBannerListener(new ItemClickListener<ItemAnimBannerBean>() {
                    @Override
                    public void onItemClick(ItemAnimBannerBean data, int pos) {
                        // Navigation runs first, then the click report, whose errors are swallowed
                        // inside reportBannerClick.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl())).navigation();
                        reportBannerClick(headerRvData, data, pos);
                    }
                }).addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = position; // 保持当前位置更新
                        reportBannerExposure(headerRvData, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                }).addOnScrollListener(new ScrollListener() {
                    // isHappenX is set when a drag starts. The first offset after that fixes the
                    // direction for the rest of the swipe.
                    public boolean isHappenX, isRight;
                    public boolean isChange;
                    @Override
                    public void onOffsetChanged(float position, float positionOffset) {
                        if (isHappenX) {
                            // An offset above 0.5 right after a drag begins means the pager has
                            // moved to the lower page and is heading back. In that case the
                            // distance from the start page is 1 - positionOffset.
                            isRight = positionOffset > 0.5;
                            isHappenX = false;
                        }
                        // For example, if the first offset is 0.95, isRight becomes true, and a
                        // later offset of 0.3 arrives here as 0.7.
                        aniDispath(position, isRight ? 1 - positionOffset : positionOffset, isRight);
                    }

                    public final void aniDispath(float position, float offset, boolean isR) {
                        if (offset < 0.5f) {
                            isChange = false;
                            // Alpha falls from 1 toward 0.5 in the first half of a swipe. An
                            // offset of 0.2 gives 0.6, while 0.3 would give 0.4 and is clamped to
                            // 0.5.
                            float alpha = Math.max(1.0f - (offset * 2), 0.5f);
                            bgImageView.setAlpha(alpha);
                            titleView.setAlpha(alpha);
                            dailyView.setAlpha(alpha);
                        } else {
                            // Alpha rises again in the second half, so an offset of 0.8 gives 0.6.
                            float alpha = Math.max(2 * offset - 1, 0.5f);
                            bgImageView.setAlpha(alpha);
                            titleView.setAlpha(alpha);
                            dailyView.setAlpha(alpha);
                            // isChange makes the content swap once per crossing of the halfway
                            // point. It resets when the offset drops back below 0.5.
                            if (!isChange) {
                                isChange = true;
                                // When heading back, the target is the page at the integer
                                // position. Otherwise it is the next page, wrapped, so with 4
                                // items position 3 becomes 4 and then 0.
                                int id = isR ? (int) position : wrapPosition(banners.size(), (int) (position + 1));
                                showItem(id, banners);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        switch (state) {
                            case ViewPager2.SCROLL_STATE_IDLE:
                                isHappenX = false;
                                try {
                                    // On settling, the overlays resync to the banner's current
                                    // item minus one. An exception here, such as an out-of-range
                                    // index, is dropped and the overlays stay as they are.
                                    showItem(banner.getCurrentItem() - 1, banners);
                                } catch (Exception ignored) {
                                }
                                break;
                            case ViewPager2.SCROLL_STATE_DRAGGING:
                                isHappenX = true;
                                break;
                        }
                    }
                });
        
        // 处理首次显示时的透明度
        if (isFirstShow) {
            banner.setAlpha(0.0f); // 设置为全透明
            // 如果没有命中缓存，才需要设置定时器来更新isFirstShow
            if (!tdCache) {
                // This only clears the static flag. bindData restores the banner's alpha on a
                // later call that finds the flag false.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFirstShow = false; // 标记不再是第一次显示
                    }
                }, 500L); // 延迟500ms
            }
        } else {
            // 如果不是第一次显示，确保alpha为1
            if (banner.getAlpha() == 0.0f) {
                banner.setAlpha(1.0f);
            }
        }
    }

    /**
     * 检查当前主机是否可见
     * 用于传感器数据处理时的可见性判断
     */
    public final boolean isHostVisible() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner == null) return false;
        // Only a resumed HomeAntiqueFragment counts as visible. Any other owner, or none, returns
        // false, so sensor updates are ignored.
        if (owner instanceof HomeAntiqueFragment) {
            return ((HomeAntiqueFragment) owner).isPageResumed();
        }
        return false;
    }
    
    /**
     * 上报Banner点击事件
     */
    public final void reportBannerClick(HeaderRvData headerRvData, ItemAnimBannerBean data, int pos) {
        try {
            ReportShowData rp = new ReportShowData();
            rp.setMod_id(String.valueOf(headerRvData.getModuleId()));
            rp.setMod_position(String.valueOf(headerRvData.getModulePos()));
            rp.setMod_type(String.valueOf(headerRvData.getModuleType()));
            rp.setItem_pos(String.valueOf(pos));
            rp.setContent_id(String.valueOf(data.getConId()));
            rp.setItem_type(String.valueOf(data.getItemType()));
            rp.setItem_id(data.getItemId());
            rp.setArtifactid(data.getCollectionId());
            rp.setParams(data.getParams());
            rp.setUrl(data.getJumpUrl());
            // The item fields are serialized without channel_id, which is sent once at the top
            // level.
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(rp, "channel_id")));
        } catch (Exception ignored) {
        }
    }

    /**
     * 更新故事视图数据
     * @param story 故事数据
     */
    public void setData(ItemAntiqueStory story) {
        if (story == null) {
            // With no story info for the item, the card is hidden and keeps its previous click
            // listener.
            storyView.setVisibility(GONE);
        } else {
            storyView.setVisibility(VISIBLE);
            storyView.setData(story);
            // A new listener replaces the old one on each showItem. Navigation uses the captured
            // story, while the report fields come from the banner item at currentPosition.
            storyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored. Any exception while reading the item or
                    // reporting is swallowed.
                    if (DoubleClickUtil.isFastDoubleClick()) return;
                    try {
                        ItemAnimBannerBean bean = headerData.getDataAnimBanner().get(currentPosition);
                        ARouter.getInstance().build(DeepLinkRouter.resolve(story.getJumpUrl())).navigation(v.getContext());
                        ReportShowData rp = new ReportShowData();
                        rp.setMod_id(String.valueOf(headerData.getModuleId()));
                        rp.setMod_position(String.valueOf(headerData.getModulePos()));
                        rp.setMod_type(String.valueOf(headerData.getModuleType()));
                        rp.setItem_pos(String.valueOf(currentPosition));
                        rp.setItem_type(String.valueOf(bean.getStoryInfo().getItemType()));
                        rp.setItem_id(bean.getStoryInfo().getItemId());
                        rp.setUrl(bean.getStoryInfo().getJumpUrl());
                        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home")
                                .add("channel_id", headerData.getChannelId())
                                .add("contents", EventTracker.toJsonFiltered(rp, "channel_id")));
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * 设置X轴旋转
     * @param v X轴旋转角度
     */
    public void setRotateX(float v) {
        // Rotation is applied to the background only; the title shares the translation but not the
        // tilt.
        bgImageView.setRotateX(v);
        invalidate();
    }

    /**
     * 设置Y轴旋转
     * @param v Y轴旋转角度
     */
    public void setRotateY(float v) {
        bgImageView.setRotateY(v);
        invalidate();
    }

    /**
     * 设置X轴平移
     * @param v X轴平移距离
     */
    public void setTranslateX(float v) {
        bgImageView.setTranslateX(v);
        titleView.setTranslateX(v);
        invalidate();
    }

    /**
     * 设置Y轴平移
     * @param v Y轴平移距离
     */
    public void setTranslateY(float v) {
        bgImageView.setTranslateY(v);
        titleView.setTranslateY(v);
        invalidate();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 宿主不可见时跳过传感器处理
        if (!isHostVisible()) return;
        
        // Gravity components along the device's x and y axes.
        float x = event.values[0];
        float y = event.values[1];
        // Each axis is checked on its own, so a steep tilt on one axis still lets the other
        // update. For example, x = 7.5 is skipped entirely.
        if (Math.abs(x) < maxSensorValue) {
            setRotateY(-x * rotateFactor);
            setTranslateX((x) * translateFactor);
        }
        if (Math.abs(y) < maxSensorValue) {
            setRotateX(-y * rotateFactor);
            setTranslateY((y) * translateFactor);
            // Saved statically for the next instance's constructor.
            lastTranslateY = (y) * translateFactor;
        }
    }

    /**
     * 检查Drawable是否已被回收
     * @param drawable 要检查的Drawable
     * @return 是否已被回收
     */
    public boolean isRecycledDrawable(Drawable drawable) {
        // Returns true only for a BitmapDrawable whose bitmap is non-null and recycled. Every
        // other drawable returns false.
        boolean isBitmapDrawable = drawable instanceof BitmapDrawable;
        if (isBitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null ? false : bitmap.isRecycled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment. onDetachedFromWindow removes it, which stops gravity
        // updates while the view is off screen.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_FASTEST);
        registerStoryReceiver(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sensorManager.unregisterListener(this);
        // The fields are cleared so that a later attach registers the receiver again.
        if (storyReceiver != null) {
            storyReceiverContext.unregisterReceiver(storyReceiver);
            storyReceiver = null;
            storyReceiverContext = null;
        }
    }

    /**
     * Negative positions map to the last item, and positions at or beyond count are reduced modulo
     * count. With count 4, -1 gives 3, 5 gives 1 and 2 stays 2. A count of 0 with a non-negative
     * position throws on % 0.
     */
    public final int wrapPosition(int count, int position) {
        if (position < 0) {
            return count - 1;
        } else {
            return position < count ? position : position % count;
        }
    }

    /**
     * 显示指定位置的Banner项
     * @param pos Banner位置
     * @param banners Banner数据列表
     */
    public void showItem(int pos, List<ItemAnimBannerBean> banners) {
        // Repeated calls during a swipe return here, so the image is not reloaded on every offset
        // change.
        if (pos == currentIndex) return;
        currentIndex = pos;
        // pos must be a valid index into banners; get throws otherwise.
        String bgImg = banners.get(pos).getBgImage();
        String title = banners.get(pos).getTitle();
        String subTitle = banners.get(pos).getSubtitle();
        titleView.setText(title);
        titleView.setTags(subTitle);
        setData(banners.get(pos).getStoryInfo());
        // The date badge is hidden when the date is null or empty.
        dailyView.setVisibility(TextUtils.isEmpty(banners.get(pos).getDate()) ? GONE : VISIBLE);
        dailyView.setDate(banners.get(pos).getDate());
        dailyView.setColor(banners.get(pos).getTextColor());
        titleView.setTitleColor(banners.get(pos).getTextColor());
        // Cancels the previous request so its result cannot replace this one.
        if (bgTarget != null) Glide.with(getContext()).clear(bgTarget);
        bgTarget = Glide.with(getContext()).load(bgImg).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgImageView.setImageDrawable(resource);
            }

            // Left empty, so the current image stays when Glide clears this target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 自动开始轮播
     * 恢复Banner的自动轮播功能
     */
    public final void startAutoLoop() {
        if (banner != null) {
            // Setting the static flag first means views bound later also start with auto-loop on.
            autoLoopEnabled = true;
            banner.setAutoLoop(true);
            banner.start();
        }
    }
    /**
     * Restarts the banner without touching the auto-loop flag.
     */
    public void restartBanner(){
        if(banner != null){
            banner.start();
        }
    }
    /**
     * Inner, so it holds this view. It reacts only to the action registered in
     * registerStoryReceiver.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals("action_antique_banner")) {
                startAutoLoop();
            }
        }
    }


    //曝光
    public final void reportBannerExposure(HeaderRvData headerRvData, int position) {
        try {
            // Each item is reported once; its flag stays set on the shared data. An out-of-range
            // position or any other exception is swallowed.
            if (headerRvData.getDataAnimBanner().get(position).isReport()) {
                return;
            }
            //曝光
            ReportShowData rp = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()), String.valueOf(headerRvData.getModulePos()), "", "");
            rp.setItem_pos(String.valueOf(position));
            rp.setArtifactid(headerRvData.getDataAnimBanner().get(position).getCollectionId());
            rp.setParams(headerRvData.getDataAnimBanner().get(position).getParams());
            rp.setItem_id(headerRvData.getDataAnimBanner().get(position).getItemId());
            rp.setItem_type(String.valueOf(headerRvData.getDataAnimBanner().get(position).getItemType()));
            rp.setContent_id(String.valueOf(headerRvData.getDataAnimBanner().get(position).getConId()));
            headerRvData.getDataAnimBanner().get(position).setReport(true);
            EventTracker.reportShow(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(rp, "channel_id")));

            // Second report, for the item's story card. If the item has no story info, the first
            // report has already been sent and the exception from this one is swallowed.
            ReportShowData rp2 = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()), String.valueOf(headerRvData.getModulePos()), "", "");
            rp2.setItem_pos(String.valueOf(position));
            rp2.setItem_id(headerRvData.getDataAnimBanner().get(position).getStoryInfo().getItemId());
            rp2.setItem_type(String.valueOf(headerRvData.getDataAnimBanner().get(position).getStoryInfo().getItemType()));
            headerRvData.getDataAnimBanner().get(position).setReport(true);
            EventTracker.reportShow(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(rp2, "channel_id")));
        } catch (Exception ignored) {
        }
    }
}
