/*
 * Draws a layered header that reacts to device tilt: a main background image, a texture, a light
 * overlay, a bottom gradient, a Banner carousel and a title are stacked in one FrameLayout.
 * Gravity-sensor readings are scaled into rotation and shift values and pushed into the image
 * layers, which all share one Camera. setupBanner supplies the data and attaches scroll callbacks.
 * As the banner scrolls, the layers under it fade to half opacity and switch to the target page
 * through showItem, which also sends an exposure report at most once per item. A broadcast with
 * action "action_antique_banner" fades the banner in and starts its auto-loop, and the static
 * fields sFirstShow and lastTranslateY carry state from one instance to the next.
 */
package com.elvitia.mylibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.report.ReportUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TopBannerDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.banner.indicator.RoundLinesIndicator;
import com.elvitia.basecore.ui.customview.TdImageView;
import com.elvitia.basecore.ui.customview.TdTextView;
import com.elvitia.mylibrary.HomeCollectionFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.HomeAntiqueBannerAdapter;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;

import analytics.EventTracker;

import java.util.List;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

import app.listener2.ItemClickListener;

import app.listener2.ScrollListener;

public class ThreeDView extends FrameLayout implements SensorEventListener {
    /**
     * Negative margins in pixels for the main image on every side, making it 700 px wider and 812
     * px taller than this view; clipping is turned off in the constructor so the overhang can be
     * drawn.
     */
    float marginX = 350;
    float marginY = 406;
    private TdImageView textureImage;  // 纹理图片view
    private TdImageView lightImage;    // 光照图片view
    private Banner<TopBannerDataBean, HomeAntiqueBannerAdapter> banner;
    private TdImageView mainImage;     // 主图view
    private TdImageView shadowImage;   // 阴影图片
    private TdTextView titleText;      // 标题文本
    /**
     * A gravity component is applied only while its absolute value is below 7; larger readings
     * leave that axis at its last transform.
     */
    private float tiltThreshold = 7;  // 倾斜阈值
    /**
     * Scales a gravity component into an angle with the sign flipped; e.g. a reading of 5 gives
     * -7.
     */
    private float rotateFactor = 1.4f;
    /**
     * Scales a gravity component into a shift; e.g. a reading of 5 gives 70.
     */
    private float translateFactor = 14f;
    /**
     * Index last passed to showItem; it starts at -1 so the first call with index 0 is not skipped
     * as a repeat.
     */
    private int currentIndex = -1;


    /**
     * One Camera handed to every layer, so all of them share the same instance.
     */
    private Camera camera = new Camera();
    /**
     * Static and shared by every instance; while true, setupBanner hides the banner and turns
     * auto-loop off until playFadeIn runs.
     */
    public static boolean sFirstShow = false;  // 是否第一次展示
    /**
     * Static copy of the last vertical shift from the sensor, reapplied by each new instance's
     * constructor.
     */
    public static float lastTranslateY = 0f; // 记录上次的Y轴平移量

    private final SensorManager sensorManager;
    private MyBroadcastReceiver broadcastReceiver;

    public ThreeDView(Context context) {
        this(context, null);
    }

    public ThreeDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化传感器
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // Listens at the fastest rate from construction on; onDetachedFromWindow removes every
        // registration for this listener.
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_FASTEST);
        // A ViewGroup skips its own draw pass by default; this turns it back on.
        setWillNotDraw(false);
        // Children may draw outside this view's bounds, which the oversized, rotated and shifted
        // layers need.
        setClipChildren(false);
        setClipToPadding(false);
        //设置背景图
        mainImage = new TdImageView(getContext());
        mainImage.setCamera(camera);
        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins are cast to int, so the float fields are truncated.
        mainParams.setMargins((int) -marginX, (int) -marginY, (int) -marginX, (int) -marginY);
        addView(mainImage, mainParams);
        //设置纹理图
        textureImage = new TdImageView(getContext());
        textureImage.setCamera(camera);
        textureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams texParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Texture layer fills the view exactly, with no overhang.
        addView(textureImage, texParams);
        // 设置光照图
        lightImage = new TdImageView(getContext());
        lightImage.setCamera(camera);
        lightImage.setImageResource(R.drawable.td_light);
        lightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams texParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(lightImage, texParams2);
        // 设置渐变图
        ImageView gradientImage = new ImageView(getContext());
        gradientImage.setBackground(getContext().getDrawable(R.drawable.bg_gradient_ffffff));
        // Fixed 100 dp strip pinned to the bottom, above the image layers.
        LayoutParams texParamsGradient = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(100));
        texParamsGradient.gravity = Gravity.BOTTOM;
        addView(gradientImage, texParamsGradient);
        //轮播图
        banner = new Banner<>(getContext());

        // Added after the image layers, so FrameLayout draws it above them and it gets touches
        // first.
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //设置阴影图（不添加到布局中）
        shadowImage = new TdImageView(getContext());
        // Receives the same rotate and shift calls as the visible layers below.
        shadowImage.setCamera(camera);
        shadowImage.setImageResource(R.drawable.td_shadow);
        shadowImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 设置标题文本
        titleText = new TdTextView(getContext());
        titleText.setCamera(camera);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.gravity = Gravity.BOTTOM;
        titleParams.bottomMargin = DensityUtils.dpToPx(10);
        // Added last, so the title is drawn above the banner.
        addView(titleText, titleParams);
        // 注册广播接收器
        registerBroadcastReceiver(context);
        // Restores the vertical shift left by the last sensor update of any instance, so a
        // recreated view does not start at zero.
        if (Math.abs(lastTranslateY) > 0) {
            setTranslateY(lastTranslateY);
        }
    }

    private void registerBroadcastReceiver(Context context) {
        // Does nothing while a receiver is held, so the constructor and onAttachedToWindow
        // register only once; onDetachedFromWindow clears the field so the next attach registers
        // again.
        if (broadcastReceiver != null) return;
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Must match the action checked in MyBroadcastReceiver.
        filter.addAction("action_antique_banner");
        context.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes sensor updates after a detach removed them.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_FASTEST);
        registerBroadcastReceiver(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sensorManager.unregisterListener(this);
        if (broadcastReceiver != null) {
            // Unregisters with getContext(), the same Context the constructor registered with.
            getContext().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Set by setupBanner; until then isFragmentVisible returns false, so sensor updates and
     * exposure reports are skipped.
     */
    private LifecycleOwner lifecycleOwner;

    // 配置 Banner 数据和适配器
    public void setupBanner(LifecycleOwner owner, HeaderRvData headerRvData) {
        this.lifecycleOwner = owner;
        boolean isTdCache = headerRvData.isTdCache();
        List<TopBannerDataBean> dataList = headerRvData.getDataTd();
        // Shows item 0 before the adapter is set, matching the banner's start position.
        showItem(0, dataList, headerRvData, isTdCache);
        // Auto-loop stays off while sFirstShow is set; playFadeIn turns it on after the fade.
        // Pages change every 5000 ms.
        banner.setIndicator(new RoundLinesIndicator(getContext()))
                .isAutoLoop(!sFirstShow)
                .setStartPosition(0)
                .setLoopTime(5000)
                .setIndicatorNormalWidth(DensityUtils.dpToPx(10))
                .setIndicatorSelectedWidth(DensityUtils.dpToPx(10))
                .addBannerLifecycleObserver(owner)
                .setAdapter(new HomeAntiqueBannerAdapter(dataList))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_000000_10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_000000_40))
                .setOnBannerListener(new ItemClickListener<TopBannerDataBean>() {
                    @Override
                    public void onItemClick(TopBannerDataBean data, int position) {
                        // When requireLogin returns true the click ends here, with no navigation
                        // and no click report.
                        if (UserSession.getInstance().requireLogin(data.getIsLogin())) {
                            return;
                        }
                        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl())).navigation();
                        reportBannerClick(headerRvData, data, position);
                    }
                })
                .addOnScrollListener(new ScrollListener() {
                    // dragging is set when a drag starts and consumed by the first offset callback
                    // after it, which fixes swipeLeft for the rest of that gesture.
                    private boolean dragging;
                    private boolean swipeLeft;

                    @Override
                    public void onOffsetChanged(float position, float offsetFraction) {
                        if (dragging) {
                            // The direction is read once per drag: a first fraction above 0.5
                            // flips progress to 1 - fraction, e.g. 0.9 becomes 0.1, so progress
                            // starts near 0 either way.
                            swipeLeft = offsetFraction > .5;
                            dragging = false;
                        }
                        if (swipeLeft) {
                            updateAlphas(position, 1.f - offsetFraction, swipeLeft);
                        } else {
                            updateAlphas(position, offsetFraction, swipeLeft);
                        }
                    }

                    // Lets showItem run once each time progress passes 0.5; cleared whenever
                    // progress drops back below 0.5.
                    boolean reported = false;

                    private void updateAlphas(float position, float offsetFraction, boolean swipeLeft) {

                        if (offsetFraction < 0.5f) {
                            reported = false;
                            // 前半段：逐渐变淡
                            float alpha = Math.max(1 - offsetFraction * 2, 0.5f);
                            textureImage.setAlpha(alpha);
                            mainImage.setAlpha(alpha);
                            titleText.setAlpha(alpha);
                        } else {
                            // 后半段：逐渐恢复，并切换到目标页内容
                            float alpha = Math.max(offsetFraction * 2 - 1, 0.5f);
                            mainImage.setAlpha(alpha);
                            textureImage.setAlpha(alpha);
                            titleText.setAlpha(alpha);
                            if (!reported) {
                                reported = true;
                                // In the flipped direction the target is the integer position
                                // itself; otherwise it is position + 1 passed through wrapIndex,
                                // e.g. position 4 with 5 items gives 0.
                                int index = swipeLeft ? (int) position : wrapIndex(dataList.size(), (int) (position + 1));
                                showItem(index, dataList, headerRvData, isTdCache);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            dragging = false;
                            // Once scrolling settles, the layers are resynced to the banner's
                            // current page; any exception from that call is ignored and the
                            // previous content stays.
                            try {
                                showItem(banner.getCurrentItem() - 1, dataList, headerRvData, isTdCache);  //banner.getCurrentItem() - 1 校正为数据下标
                            } catch (Exception ignored) {
                            }
                        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            // Marks the start of a drag so the next offset callback decides the
                            // direction.
                            dragging = true;
                        }
                    }
                });

        if (sFirstShow) {
            // On first show the banner starts invisible and appears only through playFadeIn.
            banner.setAlpha(0f);
            if (!isTdCache) {
                // With fresh (not cached) data the flag is cleared after 500 ms, so a later
                // setupBanner shows the banner at once with auto-loop on; with cached data the
                // flag stays set.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sFirstShow = false;
                    }
                }, 500); // 500ms延迟时间
            }
        } else {
            // Undoes a zero alpha left by an earlier first-show setup.
            if (banner.getAlpha() == 0f) {
                banner.setAlpha(1);
            }
        }
    }

    /**
     * Negative positions give the last index, positions inside [0, size) pass through, larger ones
     * wrap by modulo; e.g. size 3: -1→2, 2→2, 3→0. A size of 0 with a non-negative position throws
     * ArithmeticException.
     */
    private int wrapIndex(int size, int position) {
        if (position < 0) {
            return size - 1;
        } else return position < size ? position : (position % size);
    }

    /**
     * True only for a BitmapDrawable whose bitmap exists and is recycled; any other drawable, or
     * null, gives false.
     */
    public boolean isRecycled(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap != null && bitmap.isRecycled();
        }
        return false;
    }

    private boolean isFragmentVisible() {
        if (lifecycleOwner == null) return false;
        // Only a HomeCollectionFragment owner can return true, through its isNeedReport result.
        if (lifecycleOwner instanceof HomeCollectionFragment) {
            return ((HomeCollectionFragment) lifecycleOwner).isNeedReport();
        }
        return false;
    }

    private void reportItem(int index, List<TopBannerDataBean> dataList, HeaderRvData headerRvData) {
        // The bean's isReport flag is checked first and set only after reportShow succeeds, so
        // each item is reported at most once; when the fragment is not visible nothing is marked
        // and the item can still be reported later.
        if (dataList.get(index).isReport()) return;
        if (!isFragmentVisible()) return;
        ReportShowData data = new ReportShowData();
        // The position sent is the data index, not the banner's page number.
        data.setItem_pos(String.valueOf(index));
        data.setItem_id(dataList.get(index).getItemId());
        data.setItem_type(String.valueOf(dataList.get(index).getItemType()));
        data.setMod_position(String.valueOf(headerRvData.getModulePos()));
        data.setMod_id(String.valueOf(headerRvData.getModuleId()));
        data.setMod_type(String.valueOf(headerRvData.getModuleType()));
        data.setContent_id(String.valueOf(dataList.get(index).getContId()));
        ReportUtils.reportShow(data, headerRvData.getChannelId(), "shubo_home");
        dataList.get(index).setReport(true);
    }

    public void showItem(int index, List<TopBannerDataBean> dataList, HeaderRvData headerRvData, boolean isTdCache) {
        // Repeats of the current index return at once, so the many offset callbacks in one scroll
        // do not reload images.
        if (index == currentIndex) return;
        // Set before loading so the Glide callback below can tell whether its index is still
        // current.
        this.currentIndex = index;
        String mainImageUrl = dataList.get(index).getBgImage();
        String textureImageUrl = dataList.get(index).getTexture();
        String titleTextContent = dataList.get(index).getTitle();
        String titleTags = dataList.get(index).getFormatTags();
        titleText.setText(titleTextContent);
        titleText.setTags(titleTags);
        // The previous image stays until the new one is ready; a cleared load shows the
        // placeholder instead of a possibly recycled bitmap.
        Glide.with(getContext())
                .load(mainImageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Drops a load that finishes after another item was shown, so a slow
                        // response cannot replace a newer image.
                        if (index != currentIndex) return;
                        mainImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        mainImage.setImageDrawable(placeholder);
                    }
                });
        // TextUtils.isEmpty is true for null or empty, and then the previous item's texture stays
        // visible.
        if (!TextUtils.isEmpty(textureImageUrl))
            ImageLoader2.loadUrlDefault(getContext(), textureImageUrl, textureImage);
        // Cached data updates the images but sends no exposure report.
        if (isTdCache) return;
        try {
            reportItem(index, dataList, headerRvData);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // No transform is applied while isFragmentVisible is false.
        if (!isFragmentVisible()) return;
        float[] textFloats = event.values;
        float rotateX = textFloats[0];
        float rotateY = textFloats[1];
        //Gravity Vector (重力向量)
        // values[0] 为 X 轴分量，values[1] 为 Y 轴分量，范围约 -9.81 到 9.81。
        if (Math.abs(rotateX) < tiltThreshold) {
            // e.g. values[0] = 3 gives a Y rotation of -4.2 and an X shift of 42; values[0] drives
            // Y rotation and X shift, values[1] drives X rotation and Y shift.
            setRotateY(-rotateX * rotateFactor);
            setTranslateX(rotateX * translateFactor);
        }

        if (Math.abs(rotateY) < tiltThreshold) {
            setRotateX(-rotateY * rotateFactor);
            setTranslateY(rotateY * translateFactor);
            // Stored statically so the next instance's constructor starts from this shift.
            ThreeDView.lastTranslateY = rotateY * translateFactor;

        }
    }

    // 播放淡入动画
    private void playFadeIn() {
        // Fades the banner from fully transparent to opaque over 1000 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(banner, "alpha", 0f, 1f);
        fadeIn.setDuration(1000); // 动画持续时间，单位毫秒
        fadeIn.start();
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (banner != null) {
                    // Auto-loop was turned off in setupBanner while sFirstShow was set; it is
                    // turned on only once the fade ends.
                    banner.setAutoLoop(true);
                    banner.start();
                }
            }
        });
    }

    /**
     * Accuracy changes are ignored; only the gravity values are used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds a click event with the same module and item fields as the exposure report, plus the
     * jump URL, and sends it through EventTracker; any exception is swallowed after navigation has
     * already run.
     */
    private static void reportBannerClick(HeaderRvData headerRvData, TopBannerDataBean dataBean, int position) {
        try {
            ReportShowData showParams = new ReportShowData();
            showParams.setMod_id(String.valueOf(headerRvData.getModuleId()));
            showParams.setMod_position(String.valueOf(headerRvData.getModulePos()));
            showParams.setMod_type(String.valueOf(headerRvData.getModuleType()));
            //第几位
            showParams.setItem_pos(String.valueOf(position));
            //点击内容的item类型
            showParams.setItem_type(String.valueOf(dataBean.getItemType()));
            //点击内容的id
            showParams.setItem_id(dataBean.getItemId());
            showParams.setContent_id(String.valueOf(dataBean.getContId()));
            showParams.setUrl(dataBean.getJumpUrl());
            ReportParams params = new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(showParams, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception ignored) {

        }
    }

    /**
     * 通过旋转模拟3D效果
     *
     * @param mAmplituteX 绕X轴旋转的角度
     */

    public void setRotateX(float mAmplituteX) {
        // Only the image layers rotate, including the shadow layer; the title and the banner keep
        // their angle.
        textureImage.setRotateX(mAmplituteX);
        mainImage.setRotateX(mAmplituteX);
        shadowImage.setRotateX(mAmplituteX);
        lightImage.setRotateX(mAmplituteX);
        invalidate();
    }

    /**
     * Same layers as setRotateX, turned about the Y axis instead.
     */
    public void setRotateY(float mAmplituteY) {
        mainImage.setRotateY(mAmplituteY);
        textureImage.setRotateY(mAmplituteY);
        shadowImage.setRotateY(mAmplituteY);
        lightImage.setRotateY(mAmplituteY);
        invalidate();
    }

    /**
     * 通过平移模拟3D效果设置x轴的偏移
     *
     * @param translateX x轴偏移的值，可正可负
     */
    public void setTranslateX(float translateX) {
        // Unlike rotation, the title moves with the images; the banner does not.
        mainImage.setTranslateX(translateX);
        textureImage.setTranslateX(translateX);
        shadowImage.setTranslateX(translateX);
        titleText.setTranslateX(translateX);
        lightImage.setTranslateX(translateX);
        invalidate();
    }

    /**
     * 通过平移模拟3D效果设置y轴的偏移
     *
     * @param translateY y轴偏移的值，可正可负
     */
    public void setTranslateY(float translateY) {
        // Same layers as setTranslateX; the sensor and the constructor's restore step both feed
        // this.
        textureImage.setTranslateY(translateY);
        mainImage.setTranslateY(translateY);
        shadowImage.setTranslateY(translateY);
        titleText.setTranslateY(translateY);
        lightImage.setTranslateY(translateY);
        invalidate();
    }

    /**
     * A non-static inner class, so it calls playFadeIn on the view instance that registered it.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action_antique_banner")) {
                    ThreeDView.this.playFadeIn();
                }
            }
        }
    }
}
