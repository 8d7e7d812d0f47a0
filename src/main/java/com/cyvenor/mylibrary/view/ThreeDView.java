/*
 * Builds a layered banner header whose background, texture, light and title layers tilt and shift
 * with the device's gravity sensor, all drawn through one shared Camera. Gravity readings go from
 * onSensorChanged into the setRotate and setTranslate methods, which pass each value on to the
 * layers and redraw. setData binds the first item's images and title and configures the Banner.
 * The banner's scroll listener cross-fades the layers and rebinds them once a page change passes
 * its midpoint. While the static suppressFadeIn flag is set, the banner stays hidden and does not
 * auto-loop until a matching broadcast starts a fade-in. Sensor and receiver registration happens
 * in the constructor and on attach, and is undone on detach.
 */
package com.cyvenor.mylibrary.view;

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
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.model.TopBannerDataBean;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.basecore.ui.banner.indicator.RoundLinesIndicator;
import com.cyvenor.basecore.ui.customview.TdImageView;
import com.cyvenor.basecore.ui.customview.TdTextView;
import com.cyvenor.mylibrary.HomeCollectionFragment;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.adapter.HomeAntiqueBannerAdapter;
import com.cyvenor.mylibrary.model.HeaderRvData;

import java.util.List;

import lib.core.base.report.ReportUtils;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.DensityUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;
import lib.core.base.widget.banner.listener.OnBannerClickListener;
import lib.core.base.widget.banner.listener.OnBannerScrollListener;
import lib.core.stats.ShowReporter;

public class ThreeDView extends FrameLayout implements SensorEventListener {

    private TdImageView bgImageView;
    private TdImageView textureImageView;
    private TdImageView lightImageView;
    private Banner<TopBannerDataBean, HomeAntiqueBannerAdapter> banner;
    private TdImageView shadowImageView;
    private TdTextView titleView;
    /**
     * Applied as negative margins on the background, so it extends 350 px past the left and right
     * edges and 406 px past the top and bottom.
     */
    private float marginX = 350;
    private float marginY = 406;
    /**
     * Gravity components are in m/s²; an axis is applied only while its magnitude stays below 7,
     * so steeper tilts keep the last applied value.
     */
    private float tiltThreshold = 7f;
    /**
     * With x = 5, onSensorChanged sets rotateY to -7 degrees (5 × 1.4) and translateX to 70 (5 ×
     * 14).
     */
    private float rotateFactor = 1.4f;
    private float translateFactor = 14;

    /**
     * One Camera shared by every TdImageView layer and the title, so they all apply their
     * transforms through the same instance.
     */
    private Camera camera = new Camera();
    /**
     * Field initializers run after the super constructor, so getContext() is already valid here.
     */
    private final SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    /**
     * Set by setData; while it is null, isHostVisible returns false, so sensor updates and show
     * reports are skipped.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Incremented on each setData; each scroll listener keeps the version it was made with and
     * ignores callbacks once a newer setData has run.
     */
    private int dataVersion;
    /**
     * Null whenever no receiver is registered; registerBroadcastReceiver checks it to avoid
     * registering twice.
     */
    private MyBroadcastReceiver broadcastReceiver;
    /**
     * Last position passed to bindItem; a background image load that finishes for any other
     * position is dropped.
     */
    private int boundPosition;

    public ThreeDView(Context context) {
        this(context, null);
    }

    public ThreeDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeDView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Listens from construction on, but onSensorChanged ignores every reading until
        // isHostVisible passes.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_FASTEST);
        // FrameLayout skips its own drawing by default; this turns it on so the invalidate() calls
        // in the setters redraw this view.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        //背景
        bgImageView = new TdImageView(getContext());
        bgImageView.setCamera(camera);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The negative margins make the background larger than this view on every side.
        bgParams.setMargins((int) -marginX, (int) -marginY, (int) -marginX, (int) -marginY);
        // Children are added in drawing order: background, texture, light, gradient, banner, then
        // the title on top.
        addView(bgImageView, bgParams);
        //立体图
        textureImageView = new TdImageView(getContext());
        textureImageView.setCamera(camera);
        textureImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams textureParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textureImageView, textureParams);
        //立体光
        lightImageView = new TdImageView(getContext());
        lightImageView.setCamera(camera);
        lightImageView.setImageResource(R.drawable.td_light);
        lightImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lightImageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(lightImageView, lightImageViewParams);
        //底下渐变加色图
        ImageView gradientView = new ImageView(getContext());
        gradientView.setBackground(getContext().getDrawable(R.drawable.bg_gradient_ffffff));
        // A 100 dp strip pinned to the bottom edge, drawn above the image layers and below the
        // banner.
        LayoutParams gradientViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100f));
        gradientViewParams.gravity = Gravity.BOTTOM;
        addView(gradientView, gradientViewParams);
        //banner
        banner = new Banner<TopBannerDataBean, HomeAntiqueBannerAdapter>(getContext());
        LayoutParams bannerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(banner, bannerParams);
        //阴影图
        shadowImageView = new TdImageView(getContext());
        shadowImageView.setCamera(camera);
        shadowImageView.setImageResource(R.drawable.td_shadow);
        shadowImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //标题
        titleView = new TdTextView(getContext());
        titleView.setCamera(camera);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.gravity = Gravity.BOTTOM;
        // The title is bottom-aligned and sits 10 dp above the bottom edge.
        titleParams.bottomMargin = DensityUtils.dp2px(10f);
        addView(titleView, titleParams);
        //注册广播接收器
        registerBroadcastReceiver(context);
    }

    /**
     * Maps an index into the range 0 to size-1: any negative index gives the last item, and larger
     * ones wrap. With size 4, -1 gives 3, 2 gives 2 and 5 gives 1. A non-negative index with size
     * 0 throws on the modulo.
     */
    private int wrapIndex(int size, int index) {
        if (index < 0) return size - 1;
        if (index < size) return index;
        return index % size;
    }

    /**
     * values[0] and values[1] are the x and y gravity components. Each axis is handled on its own.
     * With x = -3, rotateY becomes 4.2 and translateX becomes -42.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Returns unless the lifecycle owner is a HomeCollectionFragment whose isReported() is
        // true.
        if(!isHostVisible()) return;

        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(x) < tiltThreshold) {
            setRotateY(-x * rotateFactor);
            setTranslateX(x * translateFactor);
        }

        if (Math.abs(y) < tiltThreshold) {
            setRotateX(-y * rotateFactor);
            setTranslateY(y * translateFactor);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the sensor listener again after a detach; registerBroadcastReceiver does
        // nothing if a receiver is already held.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_FASTEST);
        registerBroadcastReceiver(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field after unregistering lets the next attach register a fresh receiver.
        sensorManager.unregisterListener(this);
        if (broadcastReceiver != null) {
            getContext().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Rotation goes to the four image layers only; the title is translated by the translate
     * setters but never rotated.
     */
    public void setRotateX(float value) {
        textureImageView.setRotateX(value);
        bgImageView.setRotateX(value);
        shadowImageView.setRotateX(value);
        lightImageView.setRotateX(value);
        invalidate();
    }

    public void setRotateY(float value) {
        bgImageView.setRotateY(value);
        textureImageView.setRotateY(value);
        shadowImageView.setRotateY(value);
        lightImageView.setRotateY(value);
        invalidate();
    }

    public void setTranslateX(float value) {
        bgImageView.setTranslateX(value);
        textureImageView.setTranslateX(value);
        shadowImageView.setTranslateX(value);
        titleView.setTranslateX(value);
        lightImageView.setTranslateX(value);
        invalidate();
    }

    public void setTranslateY(float value) {
        textureImageView.setTranslateY(value);
        bgImageView.setTranslateY(value);
        shadowImageView.setTranslateY(value);
        titleView.setTranslateY(value);
        lightImageView.setTranslateY(value);
        invalidate();
    }

    /**
     * Binds item 0 right away, then rebuilds the banner with a new adapter and listeners that
     * capture this call's data, list and version.
     */
    public void setData(LifecycleOwner lifecycleOwner, HeaderRvData data) {
        this.lifecycleOwner = lifecycleOwner;
        // Captured by the scroll listener so that callbacks from a listener added by an earlier
        // setData are ignored.
        final int version = ++dataVersion;
        boolean tdCache = data.isTdCache();
        List<TopBannerDataBean> banners = data.getDataTd();
        // Reads index 0, so the list must not be empty.
        bindItem(0, banners, data, tdCache);
        // Auto-looping stays off while suppressFadeIn is set; fadeInBanner turns it on later.
        // Pages advance every 5000 ms.
        banner.setIndicator(new RoundLinesIndicator(getContext()))
                .autoLoop(!suppressFadeIn)
                .setStartPosition(0)
                .setLoopTime(5000L)
                .setIndicatorSpace(DensityUtils.dp2px(10f))
                .setIndicatorWidth(DensityUtils.dp2px(10f))
                .addBannerLifecycleObserver(lifecycleOwner)
                .setAdapter(new HomeAntiqueBannerAdapter(getContext(), banners))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_000000_10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_000000_40))
                .setOnBannerClickListener(new OnBannerClickListener<TopBannerDataBean>() {
                    @Override
                    public void onBannerClick(TopBannerDataBean bean, int position) {
                        // When the login check intercepts the click, neither navigation nor the
                        // click report happens.
                        if (UserDataManager.getInstance().interceptLogin(bean.getIsLogin())) {
                            return;
                        }
                        ARouter.getInstance().build(JumpUrlParser.parse(bean.getJumpUrl())).navigation();
                        sendBannerReport(data, bean, position);
                    }
                })
                .addOnScrollListener(new OnBannerScrollListener() {
                    // dragging is set by scroll-state changes and cleared by the first scroll
                    // after a drag. forward keeps the direction chosen then. handled makes sure
                    // the layers are rebound only once per crossing of the midpoint.
                    private boolean dragging, handled, forward;

                    // value runs from 0 to 1 as the page change goes on. Below 0.5, the layers
                    // fade out with alpha = max(1 - 2v, 0.5): v = 0.2 gives 0.6, and from v = 0.25
                    // on the alpha stays at 0.5. At 0.5 or above, they fade back in with alpha =
                    // max(2v - 1, 0.5): v = 0.9 gives 0.8. Alpha never drops below 0.5.
                    private void applyOffset(float index, float value, boolean forward) {
                        if (value < 0.5f) {
                            // Resetting here means that sliding back below the midpoint allows
                            // another rebind on the next crossing.
                            handled = false;
                            float reverse = 1 - value * 2;
                            float alpha = Math.max(reverse, 0.5f);
                            textureImageView.setAlpha(alpha);
                            bgImageView.setAlpha(alpha);
                            titleView.setAlpha(alpha);
                        } else {
                            float alpha = Math.max(value * 2 - 1, 0.5f);
                            bgImageView.setAlpha(alpha);
                            textureImageView.setAlpha(alpha);
                            titleView.setAlpha(alpha);
                            if (!handled) {
                                handled = true;
                                // Forward uses the truncated index. Backward takes the index plus
                                // one and wraps it: with 3 items and index 2, position 3 wraps to
                                // 0.
                                int position = forward ? (int) index : wrapIndex(banners.size(), (int) (index + 1));
                                bindItem(position, banners, data, tdCache);
                            }
                        }
                    }

                    @Override
                    public void onScrolled(float index, float offset) {
                        if (version != dataVersion) return;
                        if (dragging) {
                            // The direction is fixed by the first offset after a drag begins. An
                            // offset of 0.8 means forward, so applyOffset receives 0.2. The
                            // direction then stays in place until the next drag.
                            forward = offset > 0.5;
                            dragging = false;
                        }
                        if (forward) {
                            applyOffset(index, 1 - offset, true);
                        } else {
                            applyOffset(index, offset, false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int scrollState) {
                        // Only IDLE and DRAGGING change the flag; other states leave it as it is.
                        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                            dragging = false;
                        } else if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                            dragging = true;
                        }
                    }
                });
        // Hides the banner while the fade-in is suppressed. When the data is not from cache, the
        // static flag is cleared after 500 ms, so a later setData shows the banner at once.
        if (suppressFadeIn) {
            banner.setAlpha(0);
            if (!tdCache) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        suppressFadeIn = false;
                    }
                }, 500);
            }
        } else if (banner.getAlpha() == 0) {
            banner.setAlpha(1);
        }
    }

    /**
     * Returns true only for a BitmapDrawable whose bitmap is non-null and recycled; every other
     * drawable gives false.
     */
    public boolean isBitmapRecycled(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap.isRecycled();
            }
        }
        return false;
    }

    /**
     * Sets the title and tags at once, loads the background through Glide and the texture through
     * ImageLoader, and reports the item as shown when the data is not cached. position must be a
     * valid index into banners.
     */
    public void bindItem(int position, List<TopBannerDataBean> banners, HeaderRvData data, boolean tdCache) {
        String bgImage = banners.get(position).getBgImage();
        String texture = banners.get(position).getTexture();
        String title = banners.get(position).getTitle();
        String formatTags = banners.get(position).getFormatTags();
        titleView.setText(title);
        titleView.setTags(formatTags);
        // Updated before the load starts so the Glide callback can tell whether it still matches
        // the current item.
        boundPosition = position;
        Glide.with(this.getContext()).load(bgImage).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Drops a background that finishes loading after another item has been bound.
                if (position != boundPosition) return;
                bgImageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                bgImageView.setImageDrawable(placeholder);
            }
        });
        ImageLoader.loadImage(getContext(), texture, textureImageView);
        if (!tdCache) {
            // Any exception from reporting is swallowed so that binding still completes.
            try {
                reportItemShow(position, banners, data);
            } catch (Exception e) {
            }
        }
    }

    /**
     * True only when the owner is a HomeCollectionFragment and its isReported() returns true; null
     * or any other owner gives false.
     */
    private boolean isHostVisible(){
        if(lifecycleOwner == null){
            return false;
        }
        if(lifecycleOwner instanceof HomeCollectionFragment){
            return ((HomeCollectionFragment)lifecycleOwner).isReported();
        }
        return false;
    }

    /**
     * The null check keeps the receiver from being registered twice by the constructor and
     * onAttachedToWindow.
     */
    private void registerBroadcastReceiver(Context context) {
        if (broadcastReceiver != null) return;
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_antique_banner");
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Sends at most one show report per item. The bean is flagged only after a report is sent, so
     * an item skipped while the host is hidden is reported on a later bind.
     */
    private void reportItemShow(int pos, List<TopBannerDataBean> data, HeaderRvData data2) {
        if (!data.get(pos).isReport()) {
            if (isHostVisible()) {//仅在当前栏目曝光
                ReportShowData showData = new ReportShowData();
                showData.setItem_pos(String.valueOf(pos));
                showData.setItem_id(data.get(pos).getItemId());
                showData.setItem_type(String.valueOf(data.get(pos).getItemType()));
                showData.setMod_position(String.valueOf(data2.getModulePos()));
                showData.setMod_id(String.valueOf(data2.getModuleId()));
                showData.setMod_type(String.valueOf(data2.getModuleType()));
                showData.setContent_id(String.valueOf(data.get(pos).getContId()));
                ShowReporter.reportShow(showData,
                        data2.getChannelId(),
                        "shubo_home");
                data.get(pos).setReport(true);
            }
        }
    }

    /**
     * Builds the click report from the module and item fields. Any exception is swallowed so that
     * a click is never interrupted.
     */
    private static void sendBannerReport(HeaderRvData data, TopBannerDataBean bannerDataBean, int position) {
        try {
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setMod_id(String.valueOf(data.getModuleId()));
            reportShowData.setMod_position(String.valueOf(data.getModulePos()));
            reportShowData.setMod_type(String.valueOf(data.getModuleType()));
            reportShowData.setItem_pos(String.valueOf(position));
            reportShowData.setItem_type(String.valueOf(bannerDataBean.getItemType()));
            reportShowData.setItem_id(bannerDataBean.getItemId());
            reportShowData.setContent_id(String.valueOf(bannerDataBean.getContId()));
            reportShowData.setUrl(bannerDataBean.getJumpUrl());
            ReportUtils.report(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", data.getChannelId())
                    .add("contents", ReportUtils.buildContents(reportShowData, "channel_id")));
        } catch (Exception e) {
        }
    }
    /**
     * A static flag, shared by every instance. While it is true, setData hides the banner and
     * turns auto-looping off.
     */
    public static boolean suppressFadeIn=false;
    /**
     * 淡入效果
     */
    private void fadeInBanner() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(banner, "alpha", 0, 1);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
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

    /**
     * Only intents with this view's action trigger the fade-in; a null intent or action is
     * ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("action_antique_banner")) {
                fadeInBanner();
            }

        }
    }
}
