/*
 * Auto-scrolls a RecyclerView along x in an endless loop by pairing it with LoopAdapter, which
 * reports a huge virtual item count and maps each virtual position back onto the real list. A
 * main-thread Handler drives the loop. startLoop queues a check message after loopDelay, and the
 * check calls postScroll. The scroll message then scrolls one pixel and re-posts itself until
 * stopLoop clears the queue. Touches, detaching, and the bound lifecycle's start, resume, pause
 * and stop events start or stop that message chain, and setAdapterAndManager must run before any
 * loop message fires.
 */
package com.elvitia.comment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LoopRecyclerView extends RecyclerView implements DefaultLifecycleObserver {
    public static final String TAG = "FixScrollRecyclerView";
    public static final int MSG_SCROLL = 1;
    public static final int MSG_CHECK_LOOP = 0;
    /**
     * 滚动间隔
     */
    public static final int SCROLL_STEP = DensityUtils.dp2px(30.0F);

    /**
     * Same value as MSG_SCROLL, so postScroll's hasMessages(MSG_SCROLL) check also sees a pending
     * MSG_SCROLL_AGAIN and no second scroll chain starts.
     */
    public static final int MSG_SCROLL_AGAIN = MSG_SCROLL;
    public boolean autoLoop = false;
    /**
     * Milliseconds startLoop waits before the first scroll tick, which is also the pause after a
     * touch is released.
     */
    public int loopDelay;
    public LoopAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Divides SCROLL_STEP to give the tick delay: 2.0 halves the delay, so scrolling runs twice as
     * fast.
     */
    public float scrollSpeed = 1.0F;

    public LoopRecyclerView(Context context) {
        this(context, null);
    }

    public LoopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusableInTouchMode(false);
    }

    /**
     * Unlike stopLoop, this also clears autoLoop, so startLoop and postScroll do nothing until
     * setLoopParams turns it back on.
     */
    public void disableLoop() {
        this.autoLoop = false;
        loopHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置轮播参数
     *
     * @param autoLoop 是否轮播
     * @param delay    轮播时间延迟
     */
    public void setLoopParams(boolean autoLoop, int delay) {
        // Only stores the values. A running scroll chain keeps going until stopLoop, and the new
        // delay applies at the next startLoop.
        this.autoLoop = autoLoop;
        this.loopDelay = delay;
    }

    /**
     * 设置自定义适配器
     *
     * @param adapter    适配器
     * @param lm 布局管理器
     */
    public void setAdapterAndManager(LoopAdapter adapter, LinearLayoutManager lm) {
        this.adapter = adapter;
        this.layoutManager = lm;
        // The adapter keeps the layout manager so replaceItems can jump to the middle position; a
        // null adapter fails on this call.
        this.adapter.setLayoutManager(layoutManager);
        setLayoutManager(lm);
        setAdapter(adapter);
    }

    /**
     * 开启轮播
     */
    public void startLoop() {
        if (!autoLoop) {
            return;
        }
        // A queued check means a start is already pending, so repeated calls, such as from both
        // onStart and onResume, do not queue a second one.
        if (loopHandler.hasMessages(MSG_CHECK_LOOP)) {
            return;
        }
        loopHandler.sendEmptyMessageDelayed(MSG_CHECK_LOOP, loopDelay);
    }

    public final void postScroll() {
        if (!autoLoop) {
            return;
        }
        // Reads adapter without a null check, so setAdapterAndManager must have run first; a list
        // below the loop threshold never starts scrolling.
        if (!adapter.canLoop()) {
            return;
        }
        // Allows one scroll chain at a time; since each chain re-posts itself, a second one would
        // double the tick rate.
        if (loopHandler.hasMessages(MSG_SCROLL)) {
            return;
        }
        loopHandler.sendEmptyMessage(MSG_SCROLL_AGAIN);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Jumps to the middle virtual position when looping, otherwise to the first item.
        if (layoutManager != null && adapter != null) {
            // 初始位置滑出
            layoutManager.scrollToPositionWithOffset(adapter.canLoop() ? LoopAdapter.MAX_COUNT / 2 : 0, 0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending messages so the main-looper handler stops scrolling a view that is no
        // longer attached.
        stopLoop();
    }

    @SuppressLint("HandlerLeak")
    @NonNull
    public Handler loopHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (MSG_CHECK_LOOP == msg.what) {
                postScroll();
            } else if (MSG_SCROLL_AGAIN == msg.what) {
                // Scrolls by MSG_SCROLL, i.e. one pixel along x per tick.
                LoopRecyclerView.this.scrollBy(MSG_SCROLL, 0);
                // Example: with scrollSpeed 1.0 the delay equals SCROLL_STEP, and with 0.5 it
                // doubles; the cast drops any fraction of a millisecond.
                long speed = (long) (SCROLL_STEP / scrollSpeed);
                // Re-posting from inside the handler keeps the chain alive until stopLoop or
                // disableLoop removes it.
                loopHandler.sendEmptyMessageDelayed(MSG_SCROLL_AGAIN, speed);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A finger on the list halts auto-scroll, and lifting or cancelling requeues the start
        // after loopDelay if autoLoop is still on. The event still reaches RecyclerView, so manual
        // scrolling works.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.onTouchEvent(e);
    }

    /**
     * RecyclerView 适配器对外抽象类
     * 注意点：
     * <p>
     * 1，使用前必须先调用 {@link LoopRecyclerView#setAdapterAndManager(LoopAdapter, LinearLayoutManager)} 才能使用轮播功能
     * 2，可复写 {@link #canLoop() } 方法自定义是否可轮播，或通过 {@link #setLoopThreshold(int)} 更改轮播阈值
     * 3，实现轮播时，务必在对应场景调用 {@link LoopRecyclerView#startLoop()} , {@link LoopRecyclerView#stopLoop()} 。
     * 事件触发可能不关注 {@link LoopRecyclerView} 是否是轮播控件，所以需要在外部描述的业务中处理好两个方法的调用。
     * 通常来说，在 {@link android.app.Activity#onResume()} 的方法中调用 {@link LoopRecyclerView#startLoop()}
     * 在 {@link android.app.Activity#onPause()} 的方法中调用 {@link LoopRecyclerView#stopLoop()}
     *
     * @param <T>  数据类型
     * @param <VH> ViewHolder
     */
    public static abstract class LoopAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        //确保数据可以支撑滑动
        public static final int MAX_COUNT = Integer.MAX_VALUE / 100;
        /**
         * Copy of the caller's list, made in the constructor or in replaceItems; virtual positions
         * map onto these real entries.
         */
        public List<T> items = new ArrayList<>();
        /**
         * Defaults to 0, so canLoop is true for every non-empty list until setLoopThreshold raises it.
         */
        public int loopThreshold;
        public LinearLayoutManager layoutManager;

        public LoopAdapter(List<T> items) {
            if (items == null) {
                return;
            }
            // A null list leaves items empty, so getItemCount returns 0.
            this.items.addAll(items);
        }

        @Override
        public final int getItemCount() {
            int size = items.size();
            // Checks the fields directly rather than calling canLoop, so overriding canLoop does
            // not change the count. MAX_COUNT is Integer.MAX_VALUE / 100, i.e. 21474836. Example:
            // with threshold 3, five items give MAX_COUNT and two items give 2.
            return size > 0 && size >= loopThreshold ? MAX_COUNT : size;
        }

        public T getItem(int position) {
            if (position >= items.size() || position < 0) {
                return null;
            }
            return items.get(position);
        }

        public abstract void bindItem(@NonNull VH holder, int realPosition, T item);

        /**
         * Maps a virtual position to an index in items, with MAX_COUNT / 2 as index 0. Example
         * with 3 items: middle+4 gives 4 % 3 = 1. Middle-1 gives -1 % 3 = -1, since Java keeps the
         * dividend's sign, and then 3 + -1 = 2. Middle-3 gives remainder 0 and returns 0. Without
         * looping, the position is already real.
         */
        public int getRealPosition(int position) {
            if (!canLoop()) {
                return position;
            }
            // canLoop's non-empty check keeps d above zero for the remainders below.
            int d = items.size();
            //第一次初始滚动到一半位置
            if (position < MAX_COUNT / 2) {
                int realPosition = position - MAX_COUNT / 2;
                int modulus = realPosition % d;
                //如果正好在第一个，则已经有了。如果不在第一个则要多增加一个，因为数据对不齐多一个比少一个好，
                if (modulus == 0) {
                    return 0;
                } else {
                    return d + modulus;
                }
            } else {
                return (position - MAX_COUNT / 2) % d;
            }
        }

        @Override
        public final void onBindViewHolder(@NonNull VH holder, int position) {
            int realPosition = getRealPosition(position);
            // bindItem receives the real index and its item, so subclasses never see virtual
            // positions.
            bindItem(holder, realPosition, getItem(realPosition));
        }

        public void replaceItems(List<T> newItems){
            items.clear();
            if (null != newItems)
                items.addAll(newItems);

            // Jumps to the middle virtual position before notifying, so a looping list restarts at
            // its first item. The layout manager is only known once setAdapterAndManager or
            // setLayoutManager has run.
            if (null != layoutManager) {
                // 初始位置滑出
                layoutManager.scrollToPositionWithOffset((MAX_COUNT / 2), 0);
            }
            notifyDataSetChanged();
        }

        @Override
        public final long getItemId(int position) {
            // Ids and view types go through the real index, so every virtual copy of an item
            // shares its id and view type.
            int realPosition = getRealPosition(position);
            long realItemId = getRealItemId(realPosition);
            return realItemId;
        }

        public abstract long getRealItemId(int realPosition);

        @Override
        public final int getItemViewType(int position) {
            int realPosition = getRealPosition(position);
            int realItemViewType = getRealItemViewType(realPosition);
            return realItemViewType;
        }

        public abstract int getRealItemViewType(int realPosition);

        /**
         * 是否可轮播
         *
         * @return 数据量达到轮播阈值时可轮播
         */
        public boolean canLoop() {
            // Overridable. The default matches getItemCount's rule and decides whether postScroll
            // starts, where onAttachedToWindow positions the list, and how getRealPosition maps.
            return !items.isEmpty() && items.size() >= loopThreshold;
        }

        public void setLayoutManager(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        public void setLoopThreshold(int loopThreshold) {
            this.loopThreshold = loopThreshold;
        }
    }

    /**
     * Registers this view so onStart and onResume start the loop and onPause and onStop stop it; a
     * null owner is ignored.
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public void unbindLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null){
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 结束滚动，回收消息
     */
    public void stopLoop() {
        loopHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    /**
     * Sets the divisor applied to SCROLL_STEP; it takes effect at the next tick.
     */
    public void setAutoScrollSpeed(float speed) {
        this.scrollSpeed = speed;
    }
}
