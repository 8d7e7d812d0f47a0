/*
 * Shows a banner carousel over a large background image that tilts with the device's gravity
 * sensor, while a title, a date view and an outside content layout follow the current page.
 * bindData sets up the Banner and its listeners. Scroll offsets fade the image and texts toward
 * half opacity, and past the middle of a swipe they call updateContent for the incoming page,
 * which swaps the text, the gradient and the Glide-loaded image. onSensorChanged rotates and
 * shifts the image through the camera-backed TdImageView. Static fields share fade-in, auto-loop
 * and the last vertical offset across every instance, and a broadcast action turns auto-loop on.
 */
package com.elvitia.mylibrary.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.banner.indicator.RoundLinesIndicator;
import com.elvitia.basecore.ui.customview.NewTdTextView;
import com.elvitia.basecore.ui.customview.RoundFrameLayout;
import com.elvitia.basecore.ui.customview.TdImageView;
import com.elvitia.mylibrary.HomeAntiqueFragment;
import com.elvitia.mylibrary.HomeCollectionFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.HeaderAntiqueBannerAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import banner.BannerConfig;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;
import app.listener2.ScrollListener;
import app.clicks.TextLineCounter;
import app.util.ScreenUtil;

import java.util.List;

/**
 * 立体 banner
 */
public class HeaderNewThrDView extends RoundFrameLayout implements SensorEventListener {
    /**
     * A gravity reading on an axis is applied only while its magnitude stays below this value;
     * past it, the last rotation and offset on that axis are kept.
     */
    float tiltLimit = 7;

    float rotateFactor = 1.4f;   //旋转角度系数
    float translateFactor = 14f;    //平移距离系数

    private TdImageView imageView;  //变换的图片
    private NewTdTextView titleView;
    private AntiqueDailyView dailyView; // 复古风每日一式
    ConstraintLayout contentLayout;

    /**
     * Set by bindData; until then isFragmentVisible returns false, so sensor events are ignored.
     */
    LifecycleOwner lifecycleOwner;
    /**
     * Index last shown by updateContent; starting at -1 lets the first call with 0 go through.
     */
    private int currentIndex = -1;
    /** 轮播图 */
    private Banner<ItemAnimBannerBean, HeaderAntiqueBannerAdapter> banner;
    /** 为 true 时 Banner 先隐藏（透明度为 0） */
    public static boolean suppressFadeIn = false;
    /** 是否开启 Banner 自动轮播 */
    public static boolean autoLoopEnabled = false;

    Camera camera;

    /** 传感器最后一次计算出的 translateY */
    public static float lastTranslateY = 0;

    public HeaderNewThrDView(Context context) {
        this(context, null);
    }

    public HeaderNewThrDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HeaderNewThrDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The image area is the screen width minus 30dp, and its height is that width divided by
        // 1.8062828 and truncated. For example, a width of 1050px gives a height of 581px.
        float screenWidth = ScreenUtil.getScreenWidth2(context) - DensityUtils.dpToPx(30f); // 左右各 15dp
        float screenHeight = (int) (screenWidth / 1.8062828f);

        camera = new Camera();

        // Get the SensorManager
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Gravity sensor events arrive at the fastest rate while the view is attached. onSensorChanged
        // ignores them until the owner reports it may be reported.
        // A ViewGroup skips its own drawing unless this is cleared. Turning clipping off lets the
        // oversized, tilted image draw past its own bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        imageView = new TdImageView(getContext());
        imageView.setCamera(camera);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is 1.5 times that area in both directions, e.g. 1575 by 871 (871.5 truncated)
        // for the example above.
        LayoutParams imageParams = new LayoutParams((int) (screenWidth * 1.5f), (int) (screenHeight * 1.5f));
        // For a width of 1050: (int)(1050 / 1.0714285) = 980, halved to 490, minus 581 / 2 = 290.5
        // gives 199.5, truncated to a 199px bottom margin.
        imageParams.bottomMargin = (int) ((int) (screenWidth / 1.0714285f) / 2f - screenHeight / 2f);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        addView(imageView, imageParams);
        // 底部边线
        View backgroundLineView = new View(context);
        backgroundLineView.setBackgroundColor(Color.parseColor("#FFF6F7F8"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(19));
        params.gravity = Gravity.BOTTOM;
        addView(backgroundLineView, params);

        // White card 124dp tall, placed 7dp above the bottom so the 19dp strip shows beneath it.
        View backgroundView = new View(context);
        backgroundView.setBackground(context.getDrawable(R.drawable.bg_ffffff_12_bottom));
        LayoutParams backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(124));
        backgroundParams.bottomMargin = DensityUtils.dpToPx(7);
        backgroundParams.gravity = Gravity.BOTTOM;
        addView(backgroundView, backgroundParams);
        // Children draw in the order they are added: image, strip, card, banner, title, date view.
        // So the banner pages sit above the image and the texts sit above the banner.
        banner = new Banner(getContext());
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new NewTdTextView(getContext());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.BOTTOM;
        // Starting margin only; updateContent replaces it with 22dp or 34dp depending on the
        // title's line count.
        params1.bottomMargin = DensityUtils.dpToPx(42);
        addView(titleView, params1);

        dailyView = new AntiqueDailyView(getContext());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.topMargin = DensityUtils.dpToPx(15f);
        params2.leftMargin = DensityUtils.dpToPx(15f);
        addView(dailyView, params2);
        dailyView.setDateTextSize(11);

        // The receiver is registered here at construction; onAttachedToWindow registers again only
        // after a detach has cleared the field.
        registerBroadcastReceiver(context);

        // lastTranslateY is static, so a newly built instance starts at the vertical offset from
        // the last sensor event handled by any instance.
        if (Math.abs(lastTranslateY) > 0) {
            setTranslateY(lastTranslateY);
        }
    }

    /** ViewPager2 的页面切换之后，进入屏幕的下标 */
    private int wrapIndex(int size, int next) {
        // With size 3, -1 maps to 2, 1 stays 1, and 3 maps to 0.
        if (next < 0) return size - 1;          // 0 向左滑 => 倒数第一页
        if (next < size) return next;           // 中间区域直接使用
        return next % size;                     // >= size 再兜底（越界滑）
    }

    /**
     * The first item is shown at once, so bannerList must not be empty. The listeners below
     * capture headerRvData and bannerList for later reports and content updates.
     */
    public void bindData(LifecycleOwner lifecycleOwner, HeaderRvData headerRvData, ConstraintLayout contentLayout) {
        this.contentLayout = contentLayout;
        this.lifecycleOwner = lifecycleOwner;
        boolean isTdCache = headerRvData.isTdCache();
        List<ItemAnimBannerBean> bannerList = headerRvData.getDataAnimBanner();
        updateContent(0, bannerList);

        // Auto-loop follows the static flag, so a view bound after the broadcast or startAutoLoop
        // already loops, switching every 5000 ms.
        banner.setIndicator(new RoundLinesIndicator(getContext()))
                .setStartPosition(0)
                .setLoopTime(5000L)
                .isAutoLoop(autoLoopEnabled)
                .setIndicatorMargins(new BannerConfig.BannerParams(0, 0, 0, 0))
                .setIndicatorSpace(DensityUtils.dpToPx(1))
                .setIndicatorNormalWidth(DensityUtils.dpToPx(10))
                .setIndicatorSelectedWidth(DensityUtils.dpToPx(10))
                .addBannerLifecycleObserver(lifecycleOwner)
                .setAdapter(new HeaderAntiqueBannerAdapter(bannerList))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_000000_10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_000000_40))
                .setOnBannerListener(new ItemClickListener<ItemAnimBannerBean>() {
                    @Override
                    public void onItemClick(ItemAnimBannerBean data, int position) {
                        // Navigates first, then reports the click with the position the banner
                        // passed in.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl())).navigation();
                        reportBannerClick(headerRvData, data, position);
                    }
                })
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each selected page is reported at most once per item object; see
                        // reportBannerShow.
                        reportBannerShow(headerRvData, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .addOnScrollListener(new ScrollListener() {
                    /** 本次手势是否拖动过页面 */
                    private boolean wasDragging = false;
                    // Chosen at the first offset after a drag starts and kept until the next drag:
                    // true when that first offset is already past 0.5.
                    private boolean settleLeft = false;
                    // Lets the content switch happen once per crossing of the midpoint; it is
                    // reset whenever the offset drops back below 0.5.
                    private boolean offsetHandled;

                    @Override
                    public void onOffsetChanged(float i, float v) {
                        // Only the first callback after a drag decides the direction. For example,
                        // v = 0.9 right after dragging starts sets settleLeft, and later values in
                        // the same gesture keep it.
                        if (wasDragging) {
                            settleLeft = v > 0.5;
                            wasDragging = false;
                        }
                        if (settleLeft) {
                            // Passing 1 - v makes the offset grow as this swipe moves on, e.g. v =
                            // 0.8 gives 0.2.
                            updateAlpha(i, 1 - v, settleLeft);
                        } else {
                            updateAlpha(i, v, settleLeft);
                        }
                    }

                    /**
                     * 文案透明度属性动画
                     * @param i 当前滑块左侧页面的position
                     * @param offset 0-1,当前滑块右侧的的偏移量，比如1代表已经移动到10，0代表停留在9
                     * @param left 向左滑动
                     */
                    private void updateAlpha(float i, float offset, boolean left) {
                        if (offset < 0.5f) {
                            offsetHandled = false;
                            // Alpha falls from 1 at offset 0 to a floor of 0.5. Offset 0.2 gives
                            // 0.6, and offset 0.3 gives 0.4, which is raised to 0.5.
                            float alpha = Math.max(1 - 2 * offset, 0.5F);
                            imageView.setAlpha(alpha);
                            contentLayout.setAlpha(alpha);
                            titleView.setAlpha(alpha);
                            dailyView.setAlpha(alpha);
                        } else {
                            // Mirror of the first half: offset 0.8 gives 0.6, and offset 1 gives
                            // full opacity again.
                            float alpha = Math.max(2 * offset - 1, 0.5F);
                            imageView.setAlpha(alpha);
                            contentLayout.setAlpha(alpha);
                            titleView.setAlpha(alpha);
                            dailyView.setAlpha(alpha);
                            if (!offsetHandled) {
                                offsetHandled = true;
                                // For a settleLeft swipe the incoming page is (int) i; otherwise
                                // it is the next page, wrapped. With 3 items and i = 2.0, that is
                                // wrapIndex(3, 3) = 0.
                                int index = left ? (int) i : wrapIndex(bannerList.size(), (int) (i + 1));
                                updateContent(index, bannerList);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // When scrolling stops, the content is set to the banner's current item
                        // minus one. Any exception, such as an out-of-range index from the list,
                        // is swallowed.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {   // 0
                            wasDragging = false;                // 这次手势结束
                            try {
                                updateContent(banner.getCurrentItem()-1,bannerList);
                            }catch (Exception e){

                            }
                        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) { // 1
                            wasDragging = true;
                        }
                    }
                });

        // With suppressFadeIn set, the banner stays transparent. For non-cached data the flag
        // clears after 500 ms so a later bindData shows the banner; cached data leaves the flag
        // set.
        if (suppressFadeIn) {
            banner.setAlpha(0f);
            if (!isTdCache) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        suppressFadeIn = false;
                    }
                }, 500);
            }
        } else if (banner.getAlpha() == 0f) {
            // Restores a banner hidden by an earlier suppressed bind.
            banner.setAlpha(1f);
        }
    }

    /** 手动开启 Banner 自动轮播 */
    public void startAutoLoop() {
        if (banner != null) {
            // The static flag is set too, so later bindData calls on any instance keep auto-loop
            // on.
            autoLoopEnabled = true;
            // 开启自动切换，并开始轮播
            banner.setAutoLoop(true);
            banner.start();
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            // 收到信号：开启 Banner 自动轮播
            if (intent.getAction().equals("action_antique_banner")) {
                startAutoLoop();
            }
        }
    }

    /** Fragment 是否处于可上报状态（兼容不同实现） */
    private boolean isFragmentVisible() {
        // Only the two known fragment types can enable tilt; a null or any other owner yields
        // false.
        if (lifecycleOwner == null) return false;
        if (lifecycleOwner instanceof HomeCollectionFragment) {
            return ((HomeCollectionFragment) lifecycleOwner).isNeedReport();
        }
        if (lifecycleOwner instanceof HomeAntiqueFragment) {
            return ((HomeAntiqueFragment) lifecycleOwner).isPageResumed();
        }
        return false;
    }


    public void setRotateX(float x) {
        // Each tilt setter forwards its value to imageView and invalidates this layout, whose own
        // drawing is enabled in the constructor.
        imageView.setRotateX(x);
        invalidate();
    }

    public void setRotateY(float y) {
        imageView.setRotateY(y);
        invalidate();
    }

    public void setTranslateX(float x) {
        imageView.setTranslateX(x);
        invalidate();
    }

    public void setTranslateY(float y) {
        imageView.setTranslateY(y);
        invalidate();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!isFragmentVisible()) {
            return; // Fragment不能上报时，不处理重力感应
        }
        // These are the gravity components along the device x and y axes in m/s², near 0 on an
        // axis lying flat.
        float axisX = event.values[0];
        float axisY = event.values[1];

        // With the default factors, axisX = 2 rotates by -2.8 and shifts by 28. axisX = 8 is over
        // the limit, so the previous X values stay in place.
        if (Math.abs(axisX) < tiltLimit) {
            setRotateY(-axisX * rotateFactor);
            setTranslateX(axisX * translateFactor);
        }

        if (Math.abs(axisY) < tiltLimit) {
            setRotateX(-axisY * rotateFactor);
            setTranslateY(axisY * translateFactor);
            // Stored statically for the next constructed instance.
            lastTranslateY = axisY * translateFactor;
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sensor updates are received only while the view is attached; onDetachedFromWindow
        // unregisters them.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_FASTEST);
        if (receiver == null) {
            registerBroadcastReceiver(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        sensorManager.unregisterListener(this);
        // The field is cleared after unregistering, so the next attach registers a fresh receiver.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDetachedFromWindow();
    }

    private SensorManager sensorManager;
    private MyBroadcastReceiver receiver;
    /**
     * Kept so the previous Glide request can be cleared before each new load.
     */
    private CustomTarget<Drawable> imageTarget;

    public void updateContent(int index, List<ItemAnimBannerBean> bannerList) {
        // Skips repeated requests for the same page, which the offset and idle callbacks can both
        // send.
        if (index == currentIndex) return;
        currentIndex = index;
        String imageUrl = bannerList.get(index).getBgImage();
        String title = bannerList.get(index).getTitle();
        String date = bannerList.get(index).getSubtitle();
        // Counts lines for a size-18 title across the screen width minus 60dp. More than one line
        // places the title 22dp above the bottom; a single line places it 34dp above.
        int lineCount = TextLineCounter.countTextLines(getContext(), title, 18, ScreenUtil.getScreenWidth2(getContext()) - DensityUtils.dpToPx(60));
        // 根据标题行数动态设置底部间距
        if (lineCount > 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            params.bottomMargin = DensityUtils.dpToPx(22);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            params.bottomMargin = DensityUtils.dpToPx(34);
        }
        titleView.setText(title);
        titleView.setTags(date);
        // The date view is hidden when the item has no date text.
        boolean isEmpty = TextUtils.isEmpty(bannerList.get(index).getDate());
        dailyView.setVisibility(isEmpty ? GONE : VISIBLE);
        dailyView.setDate(bannerList.get(index).getDate());
        dailyView.setColor(bannerList.get(index).getTextColor());
        titleView.setTitleColor(bannerList.get(index).getTextColor());
        // The gradient runs from the item's background colour down to the fixed light grey. If
        // parseColor throws, for example on an empty or malformed colour, the layout gets the
        // plain grey instead.
        try {
            GradientDrawable mask =
                    new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{
                                    Color.parseColor(bannerList.get(index).getBgColor()), // 起始颜色
                                    Color.parseColor("#FFF6F7F8") // 结束颜色
                            });
            contentLayout.setBackground(mask);
        } catch (Exception exception) {
            contentLayout.setBackgroundColor(Color.parseColor("#FFF6F7F8"));
        }
        if (imageTarget != null) {
            // Clearing the previous target cancels its request, so an earlier page's image cannot
            // land after the new one.
            Glide.with(getContext()).clear(imageTarget);
        }
        imageTarget = Glide.with(getContext())
                .load(imageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * 上报banner展示
     *
     * @param index banner 下标
     */
    private void reportBannerShow(HeaderRvData homeModel, int index) {
        // Any exception, such as an index outside the list, drops the report without notice.
        try {
            // The reported flag lives on the item object itself, so each item is reported at most
            // once per object.
            if (homeModel.getDataAnimBanner().get(index).isReport()) return;
            ReportShowData data = new ReportShowData(String.valueOf(homeModel.getModuleId()),
                    String.valueOf(homeModel.getModuleType()), String.valueOf(homeModel.getModulePos()),
                    "", "");
            data.setItem_pos(String.valueOf(index));
            data.setArtifactid(homeModel.getDataAnimBanner().get(index).getCollectionId());
            data.setParams(homeModel.getDataAnimBanner().get(index).getParams());
            data.setItem_id(homeModel.getDataAnimBanner().get(index).getItemId());
            data.setItem_type(String.valueOf(homeModel.getDataAnimBanner().get(index).getItemType()));
            data.setContent_id(String.valueOf(homeModel.getDataAnimBanner().get(index).getConId()));
            // Marked before sending, so a send that throws is not tried again.
            homeModel.getDataAnimBanner().get(index).setReport(true);
            EventTracker.reportShow(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", homeModel.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {

        }

    }

    /**
     * banner上报 点击
     */
    private void reportBannerClick(HeaderRvData homeModel, ItemAnimBannerBean item, int position) {
        // Unlike the show report, a click is sent every time, and it also carries the jump URL.
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(homeModel.getModuleId()));
            data.setMod_position(String.valueOf(homeModel.getModulePos()));
            data.setMod_type(String.valueOf(homeModel.getModuleType()));
            data.setItem_pos(String.valueOf(position));
            data.setContent_id(String.valueOf(item.getConId()));
            data.setItem_type(String.valueOf(item.getItemType()));
            data.setItem_id(item.getItemId());
            data.setArtifactid(item.getCollectionId());
            data.setParams(item.getParams());
            data.setUrl(item.getJumpUrl());
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", homeModel.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception exception) {

        }
    }

    /**
     * 注册广播
     */
    void registerBroadcastReceiver(Context context) {
        // Each call replaces the receiver field with a new instance and registers it on the given
        // context.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_antique_banner");
        // Every constructed view registers its own receiver on the given context, so each live
        // attached instance reacts to the action.
        context.registerReceiver(receiver, filter);
    }
}
