/*
 * Extends MXRecyclerView with shared spacing around items, a leading gap before item 0, a
 * screen-sized trailing gap after the last item, a scroll-duration multiplier and throttling of
 * held keys. Offsets are read once at construction, passed through AutoScaler.scalePx and stored
 * in fields that SpacingItemDecoration reads through the static getters each time item offsets are
 * computed. Setup also swaps RecyclerView's internal scroller by reflection for one that stretches
 * every startScroll duration by scrollSpeed. setLayoutManager attaches the decoration for linear
 * managers.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.pay.R;

import dk.AutoScaler;

import java.lang.reflect.Field;

/**
 * RecyclerView with configurable item offsets, a padding before the first item,
 * an adjustable scroll duration and throttled repeated key events.
 */
public class MXHeadFootRecyclerView extends MXRecyclerView {

    /**
     * The duration-scaling scroller built in applyHeadFootAttributes; it only affects scrolling if
     * the reflective swap succeeds.
     */
    public OverScroller scroller;
    public Context context;
    /**
     * Timestamps in milliseconds for key throttling: index 0 holds the last repeat let through (0
     * after a non-repeat event), index 1 the repeat being checked.
     */
    public long[] keyTimes = new long[2];
    /**
     * Read by the scroller at each startScroll call, so setScrollSpeed changes later scrolls
     * without rebuilding anything.
     */
    public float scrollSpeed=1.0f; // default is normal speed
    public int topOffset;
    public int bottomOffset;
    public int leftOffset;
    public int rightOffset;
    public int firstItemPadding;
    public MXHeadFootRecyclerView(Context context) {
        super(context);
        this.applyHeadFootAttributes(context, null);
    }

    public MXHeadFootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.applyHeadFootAttributes(context, attrs);
    }

    public MXHeadFootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyHeadFootAttributes(context, attrs);
    }

    /**
     * Reads the scaled offsets and replaces the scroller of RecyclerView's view flinger
     * with one whose scroll duration is multiplied by the scroll speed.
     *
     * @param context
     * @param attrs
     */
    public void applyHeadFootAttributes(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MXHeadFootRecyclerView);
            int firstPadding = ta.getDimensionPixelOffset(R.styleable.MXHeadFootRecyclerView_mx_first_padding, 0);
            int leftOffset = ta.getDimensionPixelOffset(R.styleable.MXHeadFootRecyclerView_mx_decoration_left, 0);
            int topOffset = ta.getDimensionPixelOffset(R.styleable.MXHeadFootRecyclerView_mx_decoration_top, 0);
            int rightOffset = ta.getDimensionPixelOffset(R.styleable.MXHeadFootRecyclerView_mx_decoration_right, 0);
            int bottomOffset = ta.getDimensionPixelOffset(R.styleable.MXHeadFootRecyclerView_mx_decoration_bottom, 0);
            // 自定义工具可以适配
            AutoScaler scaler = AutoScaler.getInstance();
            // getDimensionPixelOffset has already converted each dimension to whole pixels,
            // truncating fractions, before scalePx is applied.
            this.firstItemPadding = scaler.scalePx(firstPadding);
            this.leftOffset = scaler.scalePx(leftOffset);
            this.topOffset = scaler.scalePx(topOffset);
            this.rightOffset = scaler.scalePx(rightOffset);
            this.bottomOffset = scaler.scalePx(bottomOffset);
            ta.recycle();
        }
        scroller = new OverScroller(getContext(), decelerateInterpolator) {
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                // Duration is multiplied then truncated: 250 ms at speed 0.5 gives 125 ms, 333 ms
                // at 0.5 gives 166 ms, and speed 2.0 doubles it.
                super.startScroll(startX, startY, dx, dy, (int) ((float) duration * scrollSpeed));
            }
        };
        try {
            // Replaces the private mScroller inside RecyclerView's mViewFlinger; if a field is
            // missing or inaccessible, the exception is printed and the default scroller stays.
            Field viewFlinger = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlinger.setAccessible(true);
            Object object = viewFlinger.get(this);
            if (object != null) {
                Field fiscroller = object.getClass().getDeclaredField("mScroller");
                fiscroller.setAccessible(true);
                fiscroller.set(object, scroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Eases out with f(t) = (t - 1)^5 + 1: f(0) = 0, f(0.5) = 0.96875, f(1) = 1, so most of the
     * distance is covered early.
     */
    public static final Interpolator decelerateInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            --t;
            return 1.0F + t * t * t * t * t;
        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Draws children in two passes without calling the base dispatchDraw: all other children
        // in index order, then the focused child; every child gets the same drawing time.
        long drawingTime = getDrawingTime();

        final int childCount = getChildCount();

        final View focusedChild = getFocusedChild();
        // the focused child is drawn last so it stays on top
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child == focusedChild) {
                continue;
            }
            // A child that is not VISIBLE is skipped unless it has an animation attached, so an
            // animation on a hidden child still plays.
            if (child.getVisibility() != VISIBLE && child.getAnimation() == null) {
                continue;
            }
            drawChild(canvas, child, drawingTime);

        }

        if (focusedChild != null) {
                drawChild(canvas, focusedChild, drawingTime);
        }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // repeated key events closer than 100 ms to the last handled one are consumed
        if (event.getRepeatCount() > 0) {
            // Compares keyTimes[1] - keyTimes[0]; on a pass the current time moves into index 0.
            // Example: repeats at 1000 (1000 - 0 > 100, passes), 1050 (50, consumed), 1120 (120,
            // passes).
            keyTimes[1] = System.currentTimeMillis();
            if (keyTimes[keyTimes.length - 1] - keyTimes[0] > 100) {
                System.arraycopy(keyTimes, 1, keyTimes, 0, keyTimes.length - 1);
            } else {
                return true;
            }

        } else {
            // Any event with repeat count 0 resets the last pass time, so the first repeat after
            // it passes the check.
            keyTimes[0] = 0;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds a spacing decoration for linear layout managers and registers the scroll listener.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // GridLayoutManager, being a LinearLayoutManager, also gets the decoration; other managers
        // get none. Each call adds another decoration and another listener registration.
        if (layout != null && layout instanceof LinearLayoutManager) {
            int orientatio = ((LinearLayoutManager) layout).getOrientation();
            MXHeadFootRecyclerView.SpacingItemDecoration decoration = new MXHeadFootRecyclerView.SpacingItemDecoration(orientatio);
            addItemDecoration(decoration);
        }
        addOnScrollListener(scrollListener);
        super.setLayoutManager(layout);
    }

    public class SpacingItemDecoration extends ItemDecoration {

        public final int orientation;
        public final int screenWidth;
        public final int screenHeight;

        public SpacingItemDecoration(int orientation) {
            this.orientation = orientation;
            // Screen size is taken once from display metrics when the decoration is created, not
            // from the view's own size.
            DisplayMetrics metrics = MXHeadFootRecyclerView.this.getContext().getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            int left = getLeftOffset(MXHeadFootRecyclerView.this);
            int top = getTopOffset(MXHeadFootRecyclerView.this);
            int right = getRightOffset(MXHeadFootRecyclerView.this);
            int bottom = getBottomOffset(MXHeadFootRecyclerView.this);
            // Item 0 only has its leading edge replaced; a single-item list takes this branch, so
            // it gets no trailing gap.
            if (position == 0) {
                //头部 增加margin
                if (orientation == 0) {
                    left = getFirstPadding(MXHeadFootRecyclerView.this);
                } else {
                    top = getFirstPadding(MXHeadFootRecyclerView.this);
                }

            } else if (parent != null && parent.getLayoutManager() != null && position == parent.getLayoutManager().getItemCount() - 1) {
                //底部增加margin
                if (orientation == 0) {
                    // Example: screen width 1920, first padding 60, item width 300 gives a right
                    // offset of 1560. The child's width is 0 until it has been laid out.
                    right = screenWidth - getFirstPadding(MXHeadFootRecyclerView.this) - view.getWidth();
                } else {
                    // Vertical example: screen height 1080, first padding 40 and item height 200
                    // give a bottom offset of 840.
                    bottom = screenHeight - getFirstPadding(MXHeadFootRecyclerView.this) - view.getHeight();
                }
            }
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * Values above 1 lengthen scroll animations and values below 1 shorten them; 0 makes every
     * scroll that goes through startScroll take 0 ms.
     */
    public void setScrollSpeed(float speed) {
        this.scrollSpeed = speed;
    }

    public static float getScrollSpeed(MXHeadFootRecyclerView view) {
       return view.scrollSpeed;
    }

    public static int getTopOffset(MXHeadFootRecyclerView view) {
        return view.topOffset;
    }

    public static int getBottomOffset(MXHeadFootRecyclerView view) {
        return view.bottomOffset;
    }

    public static int getLeftOffset(MXHeadFootRecyclerView view) {
        return view.leftOffset;
    }

    public static int getRightOffset(MXHeadFootRecyclerView view) {
        return view.rightOffset;
    }

    public static int getFirstPadding(MXHeadFootRecyclerView view) {
        return view.firstItemPadding;
    }
    public int getFirstItemPadding(){
        return firstItemPadding;
    }
}
