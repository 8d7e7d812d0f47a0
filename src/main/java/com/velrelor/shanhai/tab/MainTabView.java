/*
 * A bottom-navigation tab view that holds day and night variants of a normal icon and a selected
 * icon, and shows one of them based on isSelected() and the static nightMode flag. Icons come
 * either from local resources chosen by tab key (applyTabConfig) or from four remote images loaded
 * with Glide (loadIcons). Both paths end in updateView, and setSelected also swaps the icon,
 * recolors the name and plays a bounce animation. displayMode switches between normal, Lottie and
 * skin display. On the "collection" tab, tabState tracks a two-step sequence:
 * startCollectionAnimation runs first and playCollectionAnimation second.
 */
package com.velrelor.shanhai.tab;

import android.animation.Animator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrelor.shanhai.R;
import com.elvitia.basecore.model.BottomNavBean;

import app.util.ScreenUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.common.DensityUtils;

import appcontext.AppContext;

/**
 * 主导航tab
 */
public class MainTabView extends FrameLayout {

    public static final String TAG = "MainTabView";

    /**
     * TabState定义
     */
    public static final class TabState {
        /**
         * These values are used for both displayMode and tabState. setSelected and
         * setLottieEnabled compare displayMode with the literals 1, 2 and 3, which equal LOTTIE,
         * SKIN and ANIMATED.
         */
        public static final int NORMAL = 0;   // 普通状态
        public static final int LOTTIE = 1;   // Lottie状态
        public static final int SKIN = 2;     // 皮肤状态
        public static final int ANIMATED = 3; // 动效状态

        /**
         * SOURCE retention means the annotation is only a lint check on int arguments; any int is
         * still accepted at runtime.
         */
        @IntDef({ NORMAL, LOTTIE, SKIN, ANIMATED })
        @Retention(RetentionPolicy.SOURCE)
        public @interface TabStateDef {}
    }

    /**
     * 动画状态
     */
    public static final class AnimState {
        public static final int IDLE = 0;     // 空闲
        public static final int PLAYING = 1;  // 播放中

        @IntDef({ IDLE, PLAYING })
        @Retention(RetentionPolicy.SOURCE)
        public @interface AnimStateDef {}
    }

    // 控件
    public ImageView iconView;           // 图标
    public TextView nameView;             // 名称
    public TextView redDotView;           // 红点
    public View placeholderView;          // 红点占位
    public View clickArea;                // 点击区域
    public ProgressBar progressBar;       // 加载中
    public View bottomLayout;            // 底部名称区域

    // 配置
    public String tabKey;                 // tab键
    /**
     * Set to SKIN by setSkinMode, to LOTTIE by showLottieIcon and to NORMAL by resetToNormalIcon.
     * It decides whether selection plays Lottie, bounces or re-applies the display.
     */
    public int displayMode = TabState.NORMAL;  // 模式
    public boolean lottieEnabled;          // 是否启用Lottie
    public boolean lottieFallback;        // 是否有降级
    /**
     * On the collection tab this is LOTTIE from startCollectionAnimation until
     * playCollectionAnimation or resetCollectionState sets it back to NORMAL, and
     * startCollectionAnimation refuses to run again in between.
     */
    public int tabState = TabState.NORMAL;        // 收藏动画状态
    /**
     * This must be set before initView runs. Only the two-argument constructor does that, so every
     * other constructor inflates the old layout.
     */
    public boolean newLayout;             // 新版布局
    public int tabIndex;

    // Lottie
    @RawRes public int lottieRawRes;    // Lottie资源
    public LottieDrawable lottieSelected;  // 选中Lottie
    public StateListDrawable lottieStateDrawable;  // 选中状态
    public LottieDrawable collectionLottie;  // 收藏动画
    public LottieDrawable collectionFinishLottie;  // 收藏动效完成时

    // 图标
    public Drawable normalIcon;
    /**
     * Together with normalIcon, these four drawables are the icon sources. Every display path
     * picks one of them by selected state and nightMode, and stopGifAnimations stops any of them
     * that is a GifDrawable.
     */
    public Drawable normalNightIcon;
    public Drawable selectedIcon;
    public Drawable selectedNightIcon;

    @StringRes public int tabNameRes;   // 文本
    /**
     * Static, so it is shared by every tab instance. Changing it does not redraw anything by
     * itself; the next updateView or setSelected uses the new value.
     */
    public static boolean nightMode;      // 是否夜间模式

    // 动画
    public ScaleAnimation bounceAnimation;
    public ScaleAnimation skinAnimation;

    // 文本
    public LinearGradient textGradient;  // 渐变色

    public MainTabView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * newLayout is assigned before initView so that the new item layout is the one inflated.
     */
    public MainTabView(@NonNull Context context, boolean newLayout) {
        super(context);
        this.newLayout = newLayout;
        initView();
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setAnimState(@AnimState.AnimStateDef int animState) {
    }
    
    /**
     * 初始化控件和动画
     */
    public final void initView() {
        // Inflating with this as root attaches the item layout directly inside this FrameLayout.
        if(newLayout){
            LayoutInflater.from(getContext()).inflate(R.layout.layout_main_tab_item_new, this);
        }else{
            LayoutInflater.from(getContext()).inflate(R.layout.layout_main_tab_item, this);
        }

        // findViewById returns null for any id a layout lacks, which is why most methods below
        // null-check these views.
        clickArea = findViewById(R.id.img_click);
        iconView = findViewById(R.id.ivDynTabIcon);
        nameView = findViewById(R.id.tvTabName);
        redDotView = findViewById(R.id.main_tab_notify);
        placeholderView = findViewById(R.id.viewTabPlaceholder);
        progressBar = findViewById(R.id.progressBar);
        bottomLayout = findViewById(R.id.rlBottom);

        // 初始化弹跳动画
        bounceAnimation = new ScaleAnimation(
                1f, 1.08f,   // X轴缩放：1.0 → 1.08（等比例放大）
                1f, 1.08f,   // Y轴缩放：1.0 → 1.08
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // With one REVERSE repeat, the icon grows from 1.0 to 1.08 around its center in 180 ms and
        // shrinks back in another 180 ms, 360 ms in all.
        bounceAnimation.setDuration(180);
        bounceAnimation.setRepeatCount(1);
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        bounceAnimation.setInterpolator(new AccelerateInterpolator());
    }

    // 加载日间/夜间的普通和选中图标
    public void loadIcons(String key, BottomNavBean item) {
        // An empty key returns before anything changes. item itself is not checked, so it must be
        // non-null.
        if (TextUtils.isEmpty(key)) return;
        tabKey = key;
        // The counter is reset so that only this call's two day icons count toward the refresh in
        // onIconLoaded.
        loadedCount = 0;

        // Only the day normal and day selected callbacks call onIconLoaded. Leaving a cleared
        // target empty keeps the last loaded drawable in its field.
        Glide.with(getContext()).asDrawable().load(item.getIcon()).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                normalIcon = resource;
                onIconLoaded();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        Glide.with(getContext()).asDrawable().load(item.getIconSelected()).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                selectedIcon = resource;
                onIconLoaded();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // The night icons only fill their fields and trigger no refresh. A night icon that arrives
        // after updateView first appears on the next setSelected or updateView.
        Glide.with(getContext()).asDrawable().load(item.getBlackIcon()).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                normalNightIcon = resource;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        Glide.with(getContext()).asDrawable().load(item.getBlackIconSelected()).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                selectedNightIcon = resource;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    // 按tab键设置本地图标和名称
    public void applyTabConfig(String key) {
        if (TextUtils.isEmpty(key)) return;
        tabKey = key;

        // Keys are case-sensitive. An unknown key leaves the previous icons and name in place, but
        // tabKey is still replaced and the view is still refreshed.
        switch (key) {
            case "shopping": {
                selectedIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_shopping);
                normalIcon = getContext().getResources().getDrawable(R.mipmap.icon_shopping_normal);
                normalNightIcon = getContext().getResources().getDrawable(R.mipmap.icon_shopping_normal_night);
                // Shopping, AI and collection reuse the day selected drawable at night, while
                // forum, library and me have their own night selectors.
                selectedNightIcon = selectedIcon;
                tabNameRes = R.string.tab_name_shopping;
                break;

            }
            case "forum":{
                selectedIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_forum);
                normalIcon = getContext().getResources().getDrawable(R.mipmap.icon_forum_normal);
                normalNightIcon = getContext().getResources().getDrawable(R.mipmap.icon_forum_normal_night);
                selectedNightIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_forum_night);
                tabNameRes = R.string.tab_name_forum;
                break;
            }
            case "AI":{
                selectedIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_ai);
                normalIcon = getContext().getResources().getDrawable(R.mipmap.icon_ai_normal);
                normalNightIcon = getContext().getResources().getDrawable(R.mipmap.icon_ai_normal_night);
                selectedNightIcon = selectedIcon;
                tabNameRes = R.string.tab_name_ai;
                break;
            }
            case "library":{
                selectedIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_library);
                normalIcon = getContext().getResources().getDrawable(R.mipmap.icon_library_normal);
                normalNightIcon = getContext().getResources().getDrawable(R.mipmap.icon_library_normal_night);
                selectedNightIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_library_night);
                tabNameRes = R.string.tab_name_library;
                break;
            }
            case "me":{
                selectedIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_me);
                normalIcon = getContext().getResources().getDrawable(R.mipmap.icon_me_normal);
                normalNightIcon = getContext().getResources().getDrawable(R.mipmap.icon_me_normal_night);
                selectedNightIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_me_night);
                tabNameRes = R.string.tab_name_me;
                break;
            }
            // This is the last case, so the missing break cannot fall into another key.
            case "collection":{
                selectedIcon = getContext().getResources().getDrawable(R.drawable.selector_main_tab_collection);
                normalIcon = getContext().getResources().getDrawable(R.mipmap.icon_collection_normal);
                normalNightIcon = getContext().getResources().getDrawable(R.mipmap.icon_collect_normal_night);
                selectedNightIcon = selectedIcon;
                tabNameRes = R.string.tab_name_collection;
            }
        }
        updateView();
    }

    /**
     * 刷新view显示（需在UI线程执行）
     */
    public final void updateView() {
        if (nameView != null) {
            try {
                // tabNameRes stays 0 until applyTabConfig sets it, and setText(0) throws
                // Resources.NotFoundException. The exception is swallowed, so the old text
                // remains.
                nameView.setText(tabNameRes);
            } catch (Exception e) {
            }
        }

        if(iconView != null){
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // isLargeMode always returns false, so the branch below always runs and the red-dot margin
        // is always 17 dp.
        boolean isLargeMode = isLargeMode();

        if (!isLargeMode) {
            // For example, selected with nightMode true shows selectedNightIcon, and unselected
            // with nightMode false shows normalIcon.
            setImageNonTabName(isSelected() ? (nightMode ? selectedNightIcon : selectedIcon) : (nightMode ? normalNightIcon : normalIcon));
            
            // 启用Lottie时加载Lottie资源
            if (lottieEnabled) {
                loadLottieRaw(lottieRawRes);
            }
        }

        setRedDotPlaceholderPosition(isLargeMode);
    }

    /**
     * Counts finished day-icon loads since the last loadIcons call.
     */
    public int loadedCount = 0;

    // 普通和选中图标都加载完成后刷新显示
    public final void onIconLoaded(){
            loadedCount ++;
            // The refresh fires exactly when the count reaches 2. If either day icon fails to load
            // it never fires, and later callbacks past 2 do not refresh again.
            if (loadedCount == 2) updateView();
    }

    /**
     * 设置选中状态
     */
    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected() already reports the new state inside
        // applyDisplayState and resetToNormalIcon below.
        super.setSelected(selected);
        updateTextColor(selected);
        if (iconView != null) {
            // Every GIF is stopped before the chosen icon is set, so only the visible icon is left
            // running.
            stopGifAnimations();
            if (!selected) {
                iconView.setImageDrawable(nightMode? normalNightIcon : normalIcon);
                if((nightMode?normalNightIcon:normalIcon) instanceof GifDrawable) ((GifDrawable)(nightMode?normalNightIcon:normalIcon)).start();
            }else {
                iconView.setImageDrawable(nightMode? selectedNightIcon : selectedIcon);

                if((nightMode?selectedNightIcon:selectedIcon) instanceof GifDrawable) ((GifDrawable)(nightMode?selectedNightIcon:selectedIcon)).start();
            }
        }

        // In ANIMATED mode, becoming selected re-applies the display, which picks either the
        // Lottie icon or the normal icon.
        if (displayMode == 3 && selected) {
            applyDisplayState();
        }

        if (displayMode == 1) {
            if (selected) {
                // 选中时播放Lottie
                if (lottieSelected != null) {
                    lottieSelected.playAnimation();
                }
            } else {
                // 特殊处理收藏动画
                if ("collection".equals(tabKey)) {
                    // Deselecting the collection tab in Lottie mode clears its collection state
                    // and restores the Lottie icon.
                    resetCollectionState();
                }
            }
        }

        // 皮肤模式下不播放弹跳动画
        if (displayMode != 2 && selected && iconView != null) {
                // In every mode except SKIN, each selection replays the 360 ms bounce.
                iconView.startAnimation(bounceAnimation);
            }
    }

    /**
     * 更新文本颜色
     */
    public final void updateTextColor(boolean isSelected) {
        if (nameView == null || nameView.getPaint() == null) return;
            // In day mode the name is black in both states; at night the selected and unselected
            // states use different colors.
            int colorResId = R.color.color_000000;
            if (isSelected) {
                nameView.setTextColor(getContext().getResources().getColor(nightMode ? R.color.color_ff23dfc2:colorResId));
            } else {
                if (nameView.getPaint() != null) {
                    // The shader is removed only on deselection, so any gradient set on the paint
                    // is replaced by the plain color.
                    nameView.getPaint().setShader(null);
                }
                nameView.setTextColor(getContext().getResources().getColor(nightMode?R.color.color_FFFFFF_40:colorResId));
            }
    }

    /**
     * 获取红点可见状态
     */
    public boolean getRedDotVisible() {
        return redDotView != null && redDotView.getVisibility() == View.VISIBLE;
    }

    /**
     * This has a constant result, so large mode is never used in this class.
     */
    public final boolean isLargeMode() {
        return false;
    }

    /**
     * 设置图标但不显示名称
     */
    private void setImageNonTabName(@DrawableRes int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }

        // Makes the bottom name area visible, so the icon shows with its name below it; the
        // setImageWithTabName variants hide that area.
        if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置图标但显示名称
     */
    private void setImageWithTabName(@DrawableRes int resId) {
        if (iconView != null) iconView.setImageResource(resId);

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void setImageNonTabName(Drawable drawable) {
        stopGifAnimations();
        // The drawable is set, and a GIF started, only when it differs from the one already shown.
        if (iconView != null && iconView.getDrawable() != drawable) {
            iconView.setImageDrawable(drawable);
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).start();
            }
        }

        if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
    }

    private void setImageWithTabName(Drawable drawable) {
        if (iconView != null && iconView.getDrawable() != drawable) {
            iconView.setImageDrawable(drawable);
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 调整红点占位的底部边距
     */
    private void setRedDotPlaceholderPosition(boolean isLargeMode) {
        if (placeholderView != null &&
                placeholderView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) placeholderView.getLayoutParams();
            // The bottom margin is 25 dp in large mode and 17 dp otherwise. The params are changed
            // in place, so the new value takes effect on the next layout pass.
            params.bottomMargin = ScreenUtil.dipToPx(AppContext.get(), isLargeMode ? 25f : 17f);
        }
    }

    public final void clearAnimations() {
    }

    /**
     * 设置皮肤图标
     */
    public void setSkinMode(Drawable skinDrawable) {
        // A null skin returns early and leaves the current mode and icon unchanged.
        if (skinDrawable == null) return;

        displayMode = TabState.SKIN;
        // Skin mode hides the bottom name area, so the skin image stands in for both icon and
        // name.
        setImageWithTabName(skinDrawable);

        if (iconView != null) {
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            // -1 is MATCH_PARENT, so the skin fills the tab; resetToNormalIcon and showLottieIcon
            // shrink it back to 23 dp.
            params.width = params.height = -1;

            if (skinAnimation != null) {
                skinAnimation.cancel();
                skinAnimation.reset();
            }
        }

        // Skin mode also clears and hides the red dot.
        hideRedDot();
    }

    public final void releaseResources() {
    }

    /**
     * 设置字体大小
     */
    public void setShowLargeFont(boolean showLargeFont) {
        if (nameView == null || bottomLayout == null) return;

        // setTextSize with no unit uses sp, so the name is 15 sp large or 10 sp normal.
        nameView.setTextSize(showLargeFont ? 15f : 10f);

        if (nameView.getLayoutParams() != null) {
            // The name and its bottom area get the same height, 20 dp or 14 dp, to match the font
            // size.
            nameView.getLayoutParams().height = ScreenUtil.dipToPx(getContext(), showLargeFont ? 20f : 14f);
        }

        if (bottomLayout.getLayoutParams() != null) {
            bottomLayout.getLayoutParams().height = ScreenUtil.dipToPx(getContext(), showLargeFont ? 20f : 14f);
        }
    }

    /**
     * 隐藏红点
     */
    public final void hideRedDot() {
        if (redDotView != null) {
            // The count text is cleared as well as hidden, so showing the view again starts empty.
            redDotView.setText("");
            redDotView.setVisibility(GONE);
        }
    }

    /**
     * 恢复普通图标
     */
    public final void resetToNormalIcon() {
        displayMode = TabState.NORMAL;
        // The icon is chosen by the same selected and nightMode rule as in updateView.
        setImageNonTabName(isSelected() ? (nightMode ? selectedNightIcon : selectedIcon) : (nightMode ? normalNightIcon : normalIcon));

        if (iconView != null) {
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            // This restores the fixed 23 dp square icon size after skin mode set it to
            // MATCH_PARENT.
            params.width = params.height = ScreenUtil.dipToPx(AppContext.get(), 23f);
        }
    }

    /**
     * 显示Lottie图标
     */
    public final void showLottieIcon() {
        // Lottie display needs the flag and both drawables; if any is missing, the mode and icon
        // stay as they are.
        if (!lottieEnabled || lottieSelected == null || lottieStateDrawable == null) {
            return;
        }

        displayMode = TabState.LOTTIE;
        // Progress 1 shows the last frame, so the icon appears in its finished state without
        // playing.
        lottieSelected.setProgress(1f);

        setImageNonTabName(lottieStateDrawable);
        if (iconView != null) {
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = params.height = ScreenUtil.dipToPx(AppContext.get(), 23f);
        }
    }

    /**
     * 根据当前状态更新显示
     */
    public final void applyDisplayState() {
        // Lottie display is used when it is enabled and the selected drawable exists; otherwise
        // the normal icon is restored and the raw Lottie resource is requested, unless fallback is
        // set.
        if (lottieEnabled && lottieSelected != null) {
            showLottieIcon();
        } else {
            resetToNormalIcon();
            // 启用Lottie但未降级时加载Lottie资源
            if (lottieEnabled && !lottieFallback) {
                loadLottieRaw(lottieRawRes);
            }
        }
    }

    public final void loadLottieRaw(@RawRes int rawRes) {
    }


    /**
     * 停止GIF动画
     */
    public final void stopGifAnimations() {
        // All four icon slots are checked because the GIF being shown could be any one of them.
        if (normalNightIcon instanceof GifDrawable) {
            ((GifDrawable) (normalNightIcon)).stop();
        }
        if (normalIcon instanceof GifDrawable) {
            ((GifDrawable) (normalIcon)).stop();
        }
        if (selectedNightIcon instanceof GifDrawable) {
            ((GifDrawable) (selectedNightIcon)).stop();
        }
        if (selectedIcon instanceof GifDrawable) {
            ((GifDrawable) (selectedIcon)).stop();
        }
    }

    /**
     * 设置是否启用Lottie
     */
    public void setLottieEnabled(boolean lottieEnabled) {
        // In SKIN or ANIMATED mode the flag is only stored. The skin stays on screen, and the flag
        // takes effect on the next applyDisplayState.
        if((displayMode == 2) || (displayMode == 3)){
            this.lottieEnabled = lottieEnabled;
            return;
        }

        // In other modes an unchanged value is a no-op, so the display is redrawn only when the
        // flag actually flips.
        if (this.lottieEnabled == lottieEnabled) return;

        this.lottieEnabled = lottieEnabled;
        applyDisplayState();
    }
    
    /**
     * 启动收藏动画（点击时）
     * @return 是否成功启动动画
     */
    public boolean startCollectionAnimation() {
            // While a collection animation is already marked as running (tabState LOTTIE), a
            // second tap is refused and returns false.
            if (tabState == TabState.LOTTIE) return false;

        // 检查是否是收藏tab且有配置
        if ("collection".equals(tabKey) && displayMode == TabState.LOTTIE && collectionLottie != null) {
            if (iconView != null) {
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // tabState is set before playback, so playCollectionAnimation can only run after
                // this method has returned true.
                tabState = TabState.LOTTIE;

                // 设置Lottie并播放
                iconView.setImageDrawable(collectionLottie);
                collectionLottie.playAnimation();

                return true;
            }
        }

        return false;
    }
    
    /**
     * 重置收藏动画状态为图标状态
     */
    public final void resetCollectionState() {
        // This applies only on the collection tab in Lottie display; in any other case tabState is
        // left unchanged.
        if ("collection".equals(tabKey) && displayMode == TabState.LOTTIE) {
            tabState = TabState.NORMAL;

            // 图标不是选中Lottie时恢复Lottie图标
            if (iconView != null && iconView.getDrawable() != lottieSelected) {
                showLottieIcon();
            }
        }
    }
    
    /**
     * 播放收藏动画
     */
    public void playCollectionAnimation() {
        // 来判断动画是否在播放中
        if (tabState != TabState.LOTTIE) return;

        // 检查是否是收藏tab且有配置
        if ("collection".equals(tabKey) && displayMode == TabState.LOTTIE && collectionFinishLottie != null) {
            // tabState is set back to NORMAL before playback. A second call therefore returns at
            // the tabState check and does not start the finish animation twice.
            if (iconView != null) {
                // 更新tab状态
                tabState = TabState.NORMAL;

                // 添加动画监听器
                collectionFinishLottie.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener removes itself on end or cancel, so repeated plays do not
                        // stack listeners on the shared drawable.
                        collectionFinishLottie.removeAnimatorListener(this);
                        // 动画结束，根据当前状态决定下一步
                            if (isSelected() && displayMode == TabState.LOTTIE && tabState == TabState.NORMAL) {
                                applyDisplayState();
                            }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // On cancel, only the listener is removed and the display is not
                        // re-applied, so the finish animation's last drawable stays shown.
                        collectionFinishLottie.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // 设置Lottie并播放
                iconView.setImageDrawable(collectionFinishLottie);
                collectionFinishLottie.playAnimation();
            }
        }
    }

    public int getTabState() {
        return tabState;
    }

    /**
     * 获取可见高度，皮肤模式下比控件本身高出2dp
     */
    public int getVisibleHeight() {
        // In skin mode the result is the real height plus 2 dp; for example, 150 px at density 3
        // gives 150 + 6 = 156 px. Otherwise a fixed 55 dp is returned regardless of the measured
        // height.
        if (displayMode == TabState.SKIN) {
            return getHeight() + ScreenUtil.dipToPx(AppContext.get(), 2f);
        }
        return ScreenUtil.dipToPx(AppContext.get(), 55f);
    }

    // 调整点击区域和图标的尺寸
    public void adjustLayoutSize() {
        // There are no null checks here, so the layout must contain both the click area and the
        // icon.
        ViewGroup.LayoutParams params = clickArea.getLayoutParams();

        params.height = DensityUtils.dpToPx(66f);
        clickArea.setLayoutParams(params);

        // The cast requires the icon's parent in the inflated layout to be a RelativeLayout;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        // This enlarges the icon to 51 by 66 dp with a 5.5 dp top margin, matching the 66 dp click
        // area height set above.
        lp.width = DensityUtils.dpToPx(51f);
        lp.height = DensityUtils.dpToPx(66f);
        lp.topMargin = DensityUtils.dpToPx(5.5f);
        iconView.setLayoutParams(lp);
    }
}
