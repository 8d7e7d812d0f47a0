/*
 * A side panel that slides in from the left and shows a vertical list of strings, snapping the row
 * nearest the middle into place. While the list scrolls, the middle row and its two neighbours are
 * enlarged and shifted right, the middle row gets a bold font, and selectedIndex tracks it. Each
 * scroll step is also passed to binding.lpv. setup must run first: it sizes the background, list
 * padding and binding.lpv, and attaches the adapter, and later setup calls only resize. The panel
 * slides out and reports selectedIndex to the listener on a tap on the top strip or gray area, on
 * a horizontal swipe, or after 2.5 s with no touch; AutoHideHandler holds that countdown.
 */
package com.elvitia.alllibrary.museum.pick.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ViewSelectDaynastyBinding;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.util.ScreenUtil;
import app.util.Logger;
import listener.DynastySelectListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class DynastySelectView extends FrameLayout {

    private ViewSelectDaynastyBinding binding;

    private DynastySelectListener listener; // 选择回调接口
    /**
     * Adapter position of the row nearest the vertical centre. onScrolled rewrites it on every
     * scroll frame and setIndex sets it directly; slideOut reports it and resize scrolls back to
     * it.
     */
    private int selectedIndex; // 记录选中项索引
    /**
     * Coordinates of the last ACTION_DOWN, compared against each ACTION_MOVE in
     * onInterceptTouchEvent to detect a horizontal swipe.
     */
    private float lastTouchY;
    private float lastTouchX;
    /**
     * Height from the last setup or resize; resize subtracts it from the new height to find how
     * far the layout changed.
     */
    private int viewHeight;  // 设置宽高
    /**
     * Background width computed in setup; only setup assigns it, so resize measures its width
     * change against the setup layout.
     */
    private int viewWidth;  // 设置宽高
    private SnapHelper snapHelper;
    /**
     * Gates the idle-scroll log. resize clears it, and scrollToIndex sets it again 800 ms later so
     * the programmatic re-centring is not logged.
     */
    private boolean positionReportEnabled = true;

    private final int doubleClickIntervalMs = 500;  //连续点击间隔
    private long lastClickTime = 0;

    /**
     * Holds this view only through a weak reference, so a pending hide message does not keep the
     * view reachable.
     */
    private AutoHideHandler hideHandler = new AutoHideHandler(this);

    public DynastySelectView(@NonNull Context context) {
        this(context, null);
    }

    public DynastySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynastySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        binding = ViewSelectDaynastyBinding.inflate(LayoutInflater.from(context), this, true);

        // Loaded once and captured by the scroll listener, which applies it only to the centred
        // row.
        Typeface syht = ResourcesCompat.getFont(getContext(), com.elvitia.basecore.R.font.syht_b);

        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Replaces the default snap distance with one that stops each row 7dp above the exact
        // centre.
        snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(binding.rv);

        // Lets rows draw inside the large top and bottom padding set in setup, so the first and
        // last rows can be scrolled to the middle and stay visible.
        binding.rv.setClipToPadding(false);

        // 监听滚动停止事件
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, logs the snapped row's position only; the selection itself is tracked
                // in onScrolled.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    View centerView = snapHelper.findSnapView(binding.rv.getLayoutManager());
                    if (centerView != null&&positionReportEnabled) {
                        int pos = binding.rv.getLayoutManager().getPosition(centerView);
                        Log.d("SelectedItem", "当前选中位置：" + pos);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Two passes over the attached children: the first finds the centred row, the
                // second styles it, its neighbours and the rest.
                int centerY = recyclerView.getHeight() / 2;
                View closest = null;
                int minDistance = Integer.MAX_VALUE;

                // Picks the child whose vertical midpoint is closest to the list's midpoint; on a
                // tie the earlier child wins because the comparison is strict.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    int childCenterY = (child.getTop() + child.getBottom()) / 2;
                    int distance = Math.abs(childCenterY - centerY);

                    if (distance < minDistance) {
                        minDistance = distance;
                        closest = child;
                    }
                }

                // No attached children means nothing to style.
                if (closest == null){
                    return;
                }
                int centerAdapterPos = recyclerView.getChildAdapterPosition(closest);

                // Every row outside the centre and its two neighbours is reset, because recycled
                // views would otherwise keep an earlier scale, shift or font.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    int adapterPos = recyclerView.getChildAdapterPosition(child);

                    if (adapterPos == centerAdapterPos
                        || adapterPos == centerAdapterPos - 1
                        || adapterPos == centerAdapterPos + 1
                    ) {
                        // 计算动画缩放比例
                        int childCenterY = (child.getTop() + child.getBottom()) / 2;
                        int offset = Math.abs(childCenterY - centerY);
                        // Worked example: a 100px row whose midpoint is 25px from centre gives
                        // ratio 0.25, scale 1 + 0.5 × 0.75 = 1.375 and translationX 75px. At the
                        // exact centre the values are 1.5 and 100px; at an offset of one row
                        // height or more they are 1 and 0.
                        float ratio = Math.min(1f, (float) offset / child.getHeight());
                        float scale = 1f + 0.5f * (1f - ratio); // 中心最大放大
                        child.setScaleX(scale);
                        child.setScaleY(scale);
                        float translationX = 100f * (1f - ratio);
                        child.setTranslationX(translationX);
                        // Relies on each item's root view being a TextView; any other root throws
                        // ClassCastException here.
                        TextView tv = (TextView) child;
                        if (adapterPos == centerAdapterPos) {
                            tv.setTypeface(syht);
                            // Updated on every frame, so the value reported later is whichever row
                            // was nearest the centre on the last scroll.
                            selectedIndex = adapterPos;
                        } else {
                            tv.setTypeface(Typeface.DEFAULT);
                        }
                    } else {
                        // 还原大小和字体
                        child.setScaleX(1f);
                        child.setScaleY(1f);
                        child.setTranslationX(0f); // 还原平移
                        ((TextView) child).setTypeface(Typeface.DEFAULT);
                    }
                }

                // 滚动弧形线
                binding.lpv.addScrollDelta(dy);
            }
        });

        // The top strip and the gray area both close the panel. DoubleClickUtil debounces here,
        // and slideOut applies its own 500 ms check as well.
        binding.vTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) { // 防止重复点击
                    return;
                }
                slideOut();

            }
        });
        binding.vGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) { // 防止重复点击
                    return;
                }
                slideOut();
            }
        });

    }

    /**
     * Returns true when less than 500 ms have passed since the last accepted call. lastClickTime
     * changes only on accepted calls: accepted at t=1000, a call at 1300 is rejected and a call at
     * 1600 is accepted. An interval of exactly 0 ms counts as not fast.
     */
    private boolean isFastClick(){
        long currentTime = System.currentTimeMillis();
        long clickInterval = currentTime - lastClickTime;
        if (0 < clickInterval && clickInterval < doubleClickIntervalMs) {
            Log.i("DoubleClickUtil", "isFastDoubleClick");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Swipes, taps and the auto-hide timer all lead here; the isFastClick guard keeps them from
     * starting overlapping slide-out animations within 500 ms.
     */
    private void slideOut(){
        if (isFastClick()) { // 防止重复点击
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // 创建位移动画（从当前位置到屏幕左侧外）
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX", 0, -ScreenUtil.getScreenWidth(getContext()));
        // 创建透明度动画（同时变为透明）
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.vGray, "alpha", 1f, 0f);
        translateX.setDuration(300);
        fadeOut.setDuration(50);

        animatorSet.playTogether(fadeOut, translateX);
        animatorSet.start();

        // 动画结束后隐藏View
        translateX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                if (listener != null) {
                    listener.onSelect(selectedIndex); // 回调通知
                }
            }
        });
    }

    /**
     * Posted so the scroll runs after any pending layout, such as new padding from resize.
     * Reporting is switched back on 800 ms later, whether or not the scroll has finished.
     */
    public void scrollToIndex(int index) {
        binding.rv.post(new Runnable() {
            public void run() {
                binding.rv.smoothScrollToPosition(index);
            }
        });

        binding.rv.postDelayed(new Runnable() {
            public void run() {
                positionReportEnabled = true;
            }
        }, 800);
    }

    /**
     * A non-null listener marks setup as done, and later calls only resize: their datas and
     * listener are ignored. Worked example: height 1000 gives a background width of (int)(1000 ×
     * 0.5685841) = 568. If dpToPx(50) returns 100, paddingY is (1000 − 100) / 2 = 450, which
     * leaves room for exactly one 50dp row in the middle.
     */
    public void setup(List<String> datas, int height, int statusHeight, DynastySelectListener listener) {
        if (this.listener != null) {
            resize(height, statusHeight);
            return;
        }

        this.viewHeight = height;
        this.listener = listener;

        ViewGroup.LayoutParams layoutParams = binding.ivBg.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = binding.lpv.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = binding.vTop.getLayoutParams();
        // The top strip gets the status bar height, so taps over the status area close the panel.
        layoutParams2.height = statusHeight;
        binding.vTop.setLayoutParams(layoutParams2);

        layoutParams.height = height;
        layoutParams.width = viewWidth = (int) (height * 0.5685841f);
        binding.ivBg.setLayoutParams(layoutParams);

        int paddingY = (viewHeight - DensityUtils.dpToPx(50)) / 2;
        binding.rv.setPadding(DensityUtils.dpToPx(115), paddingY, 0, paddingY);

        // Pushes binding.lpv down by the list's top padding plus 19dp, so it starts level with the
        // list content.
        binding.lpv.setTranslationY(paddingY + DensityUtils.dpToPx(19));
        // binding.lpv is given item count × 51dp both as its drawing extent and as its layout
        // height.
        binding.lpv.setArcCenterY(datas.size() * DensityUtils.dpToPx(51));
        layoutParams1.height = datas.size() * DensityUtils.dpToPx(51);
        binding.lpv.setLayoutParams(layoutParams1);

        // Each row shows its string. Tapping a row scrolls it toward the middle, the snap helper
        // settles it, and onScrolled makes it the selection.
        binding.rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_daynasty, datas) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_name, s);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) { // 防止重复点击
                            return;
                        }
                        // Reads the position when the click happens rather than when the row is
                        // bound, so the value matches the holder's current position.
                        binding.rv.smoothScrollToPosition(holder.getBindingAdapterPosition());
                    }
                });
            }
        });

    }

    /**
     * Recomputes the sizes for a new height, then re-centres selectedIndex. Reporting is switched
     * off first so that this scroll is not logged.
     */
    public void resize(int height, int statusHeight) {
        positionReportEnabled = false;
        // The change in height. Since paddingY is (height − 50dp) / 2, the padding moves by half
        // of this, and addScrollOffset also applies half.
        int offset = height - viewHeight;
        viewHeight = height;
        ViewGroup.LayoutParams layoutParams = binding.ivBg.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = binding.vTop.getLayoutParams();
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) binding.lpv.getLayoutParams();

        layoutParams1.height = statusHeight;
        binding.vTop.setLayoutParams(layoutParams1);

        layoutParams.height = height;
        int width = (int) (height * 0.5685841f);
        // Width growth measured against the setup width; a smaller height makes it negative.
        int offsetWidth = width - viewWidth;
        layoutParams.width = width;
        binding.ivBg.setLayoutParams(layoutParams);

        int paddingY = (viewHeight - DensityUtils.dpToPx(50)) / 2;
        binding.rv.setPadding(DensityUtils.dpToPx(115), paddingY, 0, paddingY);

        binding.lpv.addScrollOffset(offset);

        Logger.debug("xxj", "offsetWidth -- " + offsetWidth);
        // 20为自定义偏移量参数
        float offsetDp = (float)offsetWidth / DensityUtils.dpToPx(20);
        params2.leftMargin = DensityUtils.dpToPx(55) + DensityUtils.dpToPx(5 * Math.min(1, offsetDp));
        binding.lpv.setLayoutParams(params2);

        scrollToIndex(selectedIndex);
    }


    /**
     * Slides in from off-screen left over 300 ms, then fades the gray layer in over 50 ms. Alpha
     * is forced to 0 at the start, otherwise the layer would sit fully opaque during the slide.
     * Setting VISIBLE starts the auto-hide countdown through onVisibilityChanged.
     */
    public void slideIn() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(this, "translationX", -ScreenUtil.getScreenWidth(getContext()), 0);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.vGray, "alpha", 0f, 1f);
        slideAnim.setDuration(300);
        fadeIn.setDuration(50);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.vGray.setAlpha(0f);
            }
        });

        animatorSet.playSequentially(slideAnim, fadeIn);
        animatorSet.start();
        setVisibility(VISIBLE);
    }

    /**
     * Only stores the index without scrolling; resize later scrolls to it, and the next scroll
     * frame overwrites it.
     */
    public void setIndex(int index){
        selectedIndex = index;
    }



    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        try {
            if (hideHandler != null) {
                hideHandler.scheduleHide();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = ev.getY();
                    lastTouchX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 判断是否水平滑动
                    final float yDiff = ev.getY() - lastTouchY;
                    final float xDiff = ev.getX() - lastTouchX;
                    if (Math.abs(xDiff) > Math.abs(yDiff) && Math.abs(xDiff) > 5) {
                        slideOut();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onInterceptTouchEvent(ev);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel itself, so touches do not pass through to
        // views underneath.
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE){
            if (hideHandler!=null){
                hideHandler.scheduleHide();
            }
        }else {
            if (hideHandler!=null){
                hideHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Created in a field initializer, so it uses the Looper of the thread that constructs the
     * view. scheduleHide replaces any pending MSG_HIDE, so each call restarts the full 2500 ms
     * delay.
     */
    private static final class AutoHideHandler extends Handler {
        private static final int MSG_HIDE = 1;
        private WeakReference<DynastySelectView> viewRef;

        public AutoHideHandler(DynastySelectView view) {
            viewRef = new WeakReference<>(view);
        }

        // 重置自动消失倒计时
        private void scheduleHide() {
            removeMessages(MSG_HIDE);
            sendEmptyMessageDelayed(MSG_HIDE, 2500);
        }

        private void cancelHide() {
            removeMessages(MSG_HIDE);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Does nothing when the view has been collected or is no longer visible.
            if (viewRef == null) return;
            DynastySelectView dynastySelectView = viewRef.get();
            if (dynastySelectView == null) return;
            if (dynastySelectView.getVisibility() == View.VISIBLE) {
                if (msg.what == MSG_HIDE) {
                    dynastySelectView.slideOut();
                }
            }
        }
    }

    /**
     * The snap distance is viewCenter − recyclerCenter + 7dp, vertical only. In a 1000px list, a
     * row spanning 480–580 has its centre at 530, so the list scrolls 30px + 7dp and the row's
     * centre stops 7dp above the middle.
     */
    private class CenterSnapHelper extends LinearSnapHelper {
        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            int[] out = new int[2];

            int recyclerCenter = layoutManager.getHeight() / 2;

            int viewCenter = (targetView.getTop() + targetView.getBottom()) / 2;

            out[1] = viewCenter - recyclerCenter + DensityUtils.dpToPx(7);  // 居中偏移量

            out[0] = 0;

            return out;
        }

    }
}
