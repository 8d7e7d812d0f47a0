/*
 * A pannable display-case view. Antique item views are added as children at fixed content
 * positions, and the whole container moves by its own translation as the user drags. onTouchEvent
 * routes gestures to onDragStart, onDragMove and onDragEnd. A release snaps to the card nearest
 * the top-center of the screen, highlights it and reports it, while a short tap either opens the
 * centered card or centers the tapped one. The overridden translation setters restyle every child
 * on each change, and vertical drags are also reported to a nested-scrolling parent.
 */
package com.elvitia.mylibrary.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.elvitia.mainme.R;
import com.elvitia.mylibrary.model.AntiqueInfo;

import app.util.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

import app.common.DensityUtils;

/**
 * 展柜
 */

public class ShowRoomView extends FrameLayout implements NestedScrollingChild {

    /**
     * Card and spacing sizes in pixels, converted from dp once when the class loads; grid
     * placement, hit testing and centering all measure in these units.
     */
    public static final float cardWidth = DensityUtils.dp2px(139);
    public static final float cardHeight = DensityUtils.dp2px(274);
    public static final float cardPadding = DensityUtils.dp2px(20);

    public static final float horizontalGap = DensityUtils.dp2px(25);
    public static final float verticalGap = DensityUtils.dp2px(11);

    /**
     * The three maps share the exhibit id as key and are written together in addAntique and
     * emptied together in clearAntiques; antiquePositions holds each card's top-left in content
     * coordinates, the same values used as its layout margins.
     */
    public final Map<String, AntiqueInfo> antiqueInfos = new HashMap<>();
    public final Map<String, Pair<Float, Float>> antiquePositions = new HashMap<>();
    public final Map<String, View> antiqueViews = new HashMap<>();

    /**
     * Touch-down point in view-local coordinates and wall-clock time, compared at release to
     * decide whether the gesture was a tap.
     */
    public float downX;
    public float downY;
    public long downTime;

    public OnAntiqueClickListener antiqueClickListener;

    /**
     * Raw screen position from the previous move event; each drag step is measured against it.
     */
    public float lastRawX;
    public float lastRawY;

    /**
     * Stays false until the first move event of a gesture, because the previous raw position is
     * only primed there; cleared on release and cancel.
     */
    public boolean dragging;

    /**
     * Scratch arrays for the nested-scroll calls in onDragMove; scrollOffsetInWindow is passed in
     * the consumed slot, so it receives the parent's consumed distance.
     */
    public int[] consumedOffset = new int[2];
    public int[] scrollOffsetInWindow = new int[2];
    public NestedScrollingChildHelper nestedScrollingHelper;

    /**
     * Alpha animators reused by highlight: created on first use, then retargeted to the newly
     * selected card's subviews.
     */
    public ObjectAnimator platformAlphaAnimator;
    public ObjectAnimator showAntiqueAlphaAnimator;
    public ObjectAnimator nameAlphaAnimator;
    public ObjectAnimator lookAlphaAnimator;
    public AnimatorSet animatorSet;

    public OnAntiqueSelectedListener antiqueSelectedListener;

    public String selectedKey;//处于中心处的古董

    public interface OnAntiqueSelectedListener {
        void onAntiqueSelected(View view);
    }

    public interface OnAntiqueClickListener {
        void onAntiqueClick(AntiqueInfo antiqueInfo);
    }

    public ShowRoomView(Context context) {
        this(context, null);
    }

    public ShowRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // delegates to it.
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * addView runs first so the child carries FrameLayout layout params, which layoutChild casts
     * and edits. A duplicate exhibit id overwrites the map entries, but the earlier child view
     * stays in the layout.
     */
    public void addAntique(AntiqueInfo antiqueInfo, Pair<Float, Float> pair, View view, int index) {
        addView(view);
        layoutChild(view, pair, index);

        antiqueInfos.put(antiqueInfo.getExhId(), antiqueInfo);
        antiquePositions.put(antiqueInfo.getExhId(), pair);
        antiqueViews.put(antiqueInfo.getExhId(), view);
    }

    public void clearAntiques() {
        // Reset so the next highlight call is not skipped by its same-key check.
        selectedKey = null;
        antiqueInfos.clear();
        antiquePositions.clear();
        antiqueViews.clear();
        removeAllViews();
    }

    public void setOnAntiqueClickListener(OnAntiqueClickListener listener) {
        this.antiqueClickListener = listener;
    }

    public void setOnAntiqueSelectedListener(OnAntiqueSelectedListener listener) {
        this.antiqueSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //阻止上层视图拦截
        getParent().requestDisallowInterceptTouchEvent(true);

        // Down, move, up and cancel all return true so this view keeps receiving the rest of the
        // gesture, and the parent is told not to intercept on every event so it cannot take over a
        // drag midway.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDragStart(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                onDragMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                onDragEnd(event);
                return true;
            // Cancel ends the nested scroll and drag state but, unlike up, does not snap to a
            // card.
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void onDragStart(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();

        downTime = System.currentTimeMillis();

        // Only the vertical axis is offered to the parent; horizontal movement stays with this
        // view.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    public final void onDragMove(MotionEvent event) {
        float dx = 0;
        float dy = 0;

        // The first move only primes lastRawX and lastRawY, since onDragStart records no raw
        // position, so movement starts with the second move event.
        if (dragging) {
            // Previous minus current, so dx is positive when the finger moves left; subtracting it
            // from translationX makes the content follow the finger.
            dx = lastRawX - event.getRawX();
            dy = lastRawY - event.getRawY();

            // A step counts as vertical when |dy| is at least |dx|; only then is the parent
            // offered the pre-scroll and told about the scroll, while horizontal translation is
            // applied either way.
            boolean horizontal = Math.abs(dx) > Math.abs(dy);
            if (!horizontal && dispatchNestedPreScroll(0, (int) dy, scrollOffsetInWindow, consumedOffset)) {
                // The parent's consumed vertical distance is removed before this view uses the
                // rest.
                dy -= scrollOffsetInWindow[1];
            }

            float translationY = getTranslationY();

            setTranslationX(getTranslationX() - dx);

            // Once content is pulled below its resting top (positive translationY), vertical
            // movement is no longer applied here and the whole dy is reported as unconsumed;
            // otherwise this view moves by dy and reports it as consumed.
            if (translationY > 0) {
                if (!horizontal) {
                    dispatchNestedScroll(0, 0, 0, (int) dy, consumedOffset);
                }
            } else {
                setTranslationY(translationY - dy);
                if (!horizontal) {
                    dispatchNestedScroll(0, (int) dy, 0, 0, consumedOffset);
                }
            }
        } else {
            dragging = true;
        }

        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
    }

    public final void onDragEnd(MotionEvent event) {
        stopNestedScroll();

        dragging = false;

        selectClosest();

        long time = System.currentTimeMillis();
        // 如果两次 touch 时间、位置相差不大，则可以认为是 click
        if (time - downTime < 100 &&
                Math.abs(event.getX() - downX) < 20 &&
                Math.abs(event.getY() - downY) < 20) {

            // A tap is under 100 ms and under 20 px on each axis. The hit test uses the down point
            // and the center test uses the up point; both are view-local, so they already include
            // the pan offset.
            AntiqueInfo info = findAntiqueAt(downX, downY);
            if (info != null) {
                // A tap on the centered card goes to the click listener; a tap on any other card
                // animates it to the center and highlights it.
                if (isInCenterArea(event.getX(), event.getY())) {
                    if (antiqueClickListener != null) {
                        antiqueClickListener.onAntiqueClick(info);
                    }
                } else {
                    centerOn(info);
                    highlight(info.getExhId());
                }
            }
        }
    }

    public final void selectClosest() {
        // The target point is the screen's horizontal center at the screen's top edge, converted
        // into content coordinates by negating the pan.
        String closest = findClosestKey(-getTranslationX() + ScreenUtil.getScreenWidth2(getContext()) / 2.0F, -getTranslationY());
        if (antiqueSelectedListener != null) {
            // With no antiques, findClosestKey returns a key found in no map, so the listener
            // receives null and centerOn below does nothing.
            antiqueSelectedListener.onAntiqueSelected(antiqueViews.get(closest));
        }
        highlight(closest);
        centerOn(antiqueInfos.get(closest));
    }

    /**
     * True when a content-coordinate point lies in the card-sized slot centered horizontally on
     * the screen and starting at its top edge. Example: screen width 1080 and translationX -500
     * give realX 1040, so x must be within half a card width of 1040.
     */
    public final boolean isInCenterArea(float x, float y) {
        //获取正中间显示的古董
        float realX = -getTranslationX() + ScreenUtil.getScreenWidth2(getContext()) / 2.0F;
        float realY = -getTranslationY();

        return x > realX - cardWidth / 2 && x < realX + cardWidth / 2 &&
               y > realY && y < realY + cardHeight;
    }

    /**
     * The hit box is a card-sized rectangle at the stored left edge, cardPadding below the stored
     * top. The first match in map order wins.
     */
    public final AntiqueInfo findAntiqueAt(float x, float y) {
        for (Map.Entry<String, Pair<Float, Float>> entry : antiquePositions.entrySet()) {
            Pair<Float, Float> pair = entry.getValue();
            if (pair != null) {
                if (x >= pair.first &&
                        x < pair.first + cardWidth &&
                        y >= pair.second + cardPadding &&
                        y < pair.second + cardPadding + cardHeight) {
                    return antiqueInfos.get(entry.getKey());
                }
            }
        }
        return null;
    }

    public final void centerOn(AntiqueInfo antiqueInfo) {
        if (antiqueInfo != null) {
            Pair<Float, Float> pair = antiquePositions.get(antiqueInfo.getExhId());
            if (pair != null) {
                animateTranslationTo(pair.first, pair.second);
            }
        }
    }

    /**
     * Pans so the card whose top-left is (x, y) has its left edge at centerX and its top at the
     * view's top. Example: screen 1080 px and cardWidth 400 px give centerX 340, so a card at x =
     * 1000 gets translationX -660. The animators go through the overridden setters, so child
     * styling updates on every frame.
     */
    public final void animateTranslationTo(float x, float y) {
        float centerX = ScreenUtil.getScreenWidth2(getContext()) / 2.0F - cardWidth / 2.0F;//正中间的那个古董展位的左上角

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ShowRoomView.this, "translationX", (x - centerX) * -1).setDuration(200);
        animatorX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ShowRoomView.this, "translationY", y * -1).setDuration(200);
        animatorY.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    /**
     * Every pan change, from drags, animators or jumpTo, lowers each card by d × 45dp / cardWidth,
     * where d is the distance from its center to the screen center, capped at 45dp beyond one card
     * width. Example: half a width off center drops 22.5dp.
     */
    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);

        float totalHeight = DensityUtils.dp2px(45);

        float screenCenterX = getTranslationX() * -1 + ScreenUtil.getScreenWidth2(getContext()) / 2.0F;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            float x = ((LayoutParams) child.getLayoutParams()).leftMargin;
            float centerX = x + cardWidth / 2;

            float d = Math.abs(centerX - screenCenterX);
            if (d > cardWidth) {
                child.setTranslationY(totalHeight);
            } else {
                child.setTranslationY(d * totalHeight / cardWidth);
            }
        }
    }

    /**
     * Rows scrolled above the screen top fade out. y is the top in content coordinates; a child
     * within 4/5 of a card height above it stays opaque, the next 1/5 fades linearly, and higher
     * is invisible. Example: childY = y − 0.9h gives (0.1h)/(0.2h) = 0.5.
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);

        float y = getTranslationY() * -1;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childY = ((LayoutParams) child.getLayoutParams()).topMargin;

            if (childY >= y - cardHeight * 4 / 5) {
                child.setAlpha(1);
            } else if (childY > y - cardHeight) {
                child.setAlpha((childY - (y - cardHeight)) / (cardHeight / 5));
            } else {
                child.setAlpha(0);
            }
        }
    }

    /**
     * Positions are rounded to whole-pixel margins. Indices 0, 3, 9 and 17 are the ones gridOffset
     * puts in the origin column; other indices start lowered by 45dp, the same maximum drop
     * setTranslationX applies on the next pan.
     */
    public final void layoutChild(View child, Pair<Float, Float> position, int index) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.leftMargin = Math.round(position.first);
        params.topMargin = Math.round(position.second);
        child.setLayoutParams(params);

        if (index != 0 && index != 3 && index != 9 && index != 17 && index != 27) {
            child.setTranslationY(DensityUtils.dp2px(45));
        }
    }

    /**
     * Manhattan distance from (x, y) to each card's horizontal center at cardPadding below its
     * top. The strict comparison keeps the first of equal candidates in map iteration order, and
     * an empty map returns the initial key unchanged.
     */
    public final String findClosestKey(float x, float y) {
        float minD = Float.MAX_VALUE;
        String key = "";
        for (Map.Entry<String, Pair<Float, Float>> entry : antiquePositions.entrySet()) {
            Pair<Float, Float> pair = entry.getValue();
            if (pair != null) {
                float d = Math.abs(x - (pair.first + cardWidth / 2)) + Math.abs(y - (pair.second + cardPadding));
                if (d < minD) {
                    minD = d;
                    key = entry.getKey();
                }
            }
        }
        return key;
    }

    /**
     * Pans instantly, without animation, to center the card, and unknown ids are ignored. X is set
     * before Y, so the alpha pass in setTranslationY runs last.
     */
    public void jumpTo(String antiqueId) {
        Pair<Float, Float> pair = antiquePositions.get(antiqueId);
        if (pair == null) {
            return;
        }
        highlight(antiqueId);

        float centerX = ScreenUtil.getScreenWidth2(getContext()) / 2.0F - cardWidth / 2.0F;
        float y = pair.second;
        setTranslationX((pair.first - centerX) * -1);
        setTranslationY(y * -1);
    }

    /**
     * A repeated key returns early, so the same card is not re-animated, and TextUtils.equals also
     * treats two nulls as equal. Each item view must contain views with all four ids used below.
     */
    public final void highlight(String closestAntique) {
        if (TextUtils.equals(closestAntique, selectedKey)) {
            return;
        }
        selectedKey = closestAntique;

        for (Map.Entry<String, View> entry : antiqueViews.entrySet()) {
            View view = entry.getValue();
            if (entry.getKey().equals(closestAntique)) {
                View platformView = view.findViewById(R.id.iv_platform);
                View showAntiqueView = view.findViewById(R.id.iv_show_antique);
                View nameView = view.findViewById(R.id.tv_name);
                View lookView = view.findViewById(R.id.iv_look);
                // The set and its animators are shared across calls, so the previous fade is
                // cancelled before the animators are pointed at new targets.
                if (animatorSet == null) {
                    animatorSet = new AnimatorSet();
                } else {
                    animatorSet.cancel();
                }

                if (platformAlphaAnimator == null) {
                    platformAlphaAnimator = ObjectAnimator.ofFloat(platformView, "alpha", 0.3f, 1f).setDuration(400);
                } else {
                    platformAlphaAnimator.setTarget(platformView);
                }

                if (showAntiqueAlphaAnimator == null) {
                    showAntiqueAlphaAnimator = ObjectAnimator.ofFloat(showAntiqueView, "alpha", 0.35f, 1f).setDuration(400);
                } else {
                    showAntiqueAlphaAnimator.setTarget(showAntiqueView);
                }

                if (nameAlphaAnimator == null) {
                    nameAlphaAnimator = ObjectAnimator.ofFloat(nameView, "alpha", 0.3f, 1f).setDuration(400);
                } else {
                    nameAlphaAnimator.setTarget(nameView);
                }

                if (lookAlphaAnimator == null) {
                    lookAlphaAnimator = ObjectAnimator.ofFloat(lookView, "alpha", 0.3f, 1f).setDuration(400);
                } else {
                    lookAlphaAnimator.setTarget(lookView);
                }
                animatorSet.playTogether(platformAlphaAnimator, showAntiqueAlphaAnimator, nameAlphaAnimator, lookAlphaAnimator);
                animatorSet.start();
            } else {
                // Other cards are set at once to the animators' start alphas, so a card that later
                // gains selection fades up from the value it already shows.
                view.findViewById(R.id.iv_platform).setAlpha(0.3f);
                view.findViewById(R.id.iv_show_antique).setAlpha(0.35f);
                view.findViewById(R.id.tv_name).setAlpha(0.3f);
                view.findViewById(R.id.iv_look).setAlpha(0.3f);
            }
        }
    }

    /**
     * Origin point for a card layout, chosen by bucket: up to 6, up to 13, up to 22, and above 22
     * reusing the third bucket. Each bucket widens x by two card-plus-gap steps and lowers y by
     * one card-plus-gap row. Example: index 10 gives x = 5 card widths + 4 gaps + 2 paddings.
     */
    public static Pair<Float, Float> gridPosition(int index) {
        float x;
        float y;

        float topHeight = DensityUtils.dp2px(0);
        float totalHeight = DensityUtils.dp2px(45);

        if (index <= 6) {
            x = cardWidth * 3 + horizontalGap * 2 + 2 * cardPadding;
            y = topHeight + cardHeight * 2 + 2 * cardPadding + verticalGap + totalHeight;
        } else if (index <= 13) {
            x = cardWidth * 5 + horizontalGap * 4 + 2 * cardPadding;
            y = topHeight + cardHeight * 3 + 2 * cardPadding + verticalGap * 2 + totalHeight;
        } else if (index <= 22) {
            x = cardWidth * 7 + horizontalGap * 6 + 2 * cardPadding;
            y = topHeight + cardHeight * 4 + 2 * cardPadding + verticalGap * 3 + totalHeight;
        } else {
            x = cardWidth * 7 + horizontalGap * 6 + 2 * cardPadding;
            y = topHeight + cardHeight * 4 + 2 * cardPadding + verticalGap * 3 + totalHeight;
        }

        return new Pair<>(x, y);
    }

    /**
     * Places a card around origin (cx, cy) in whole grid steps: a column is cardWidth +
     * horizontalGap and a row is cardHeight + verticalGap. Columns run from −3 to 3 and rows from
     * 0 to 3. Example: index 8 is one column left, two rows down. Indices outside 0–21 fall back
     * to the origin.
     */
    public static Pair<Float, Float> gridOffset(int index, float cx, float cy) {
        switch (index) {
            case 0:
                return new Pair<>(cx, cy);
            case 1:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -1,
                        cy + (cardHeight + verticalGap) * 0);
            case 2:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 1,
                        cy + (cardHeight + verticalGap) * 0);
            case 3:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 0,
                        cy + (cardHeight + verticalGap) * 1);
            case 4:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -1,
                        cy + (cardHeight + verticalGap) * 1);
            case 5:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 1,
                        cy + (cardHeight + verticalGap) * 1);
            case 6:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -2,
                        cy + (cardHeight + verticalGap) * 0);
            case 7:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -2,
                        cy + (cardHeight + verticalGap) * 1);
            case 8:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -1,
                        cy + (cardHeight + verticalGap) * 2);
            case 9:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 0,
                        cy + (cardHeight + verticalGap) * 2);
            case 10:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 1,
                        cy + (cardHeight + verticalGap) * 2);
            case 11:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 2,
                        cy + (cardHeight + verticalGap) * 1);
            case 12:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 2,
                        cy + (cardHeight + verticalGap) * 0);
            case 13:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -3,
                        cy + (cardHeight + verticalGap) * 0);
            case 14:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -3,
                        cy + (cardHeight + verticalGap) * 1);
            case 15:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -2,
                        cy + (cardHeight + verticalGap) * 2);
            case 16:
                return new Pair<>(cx + (cardWidth + horizontalGap) * -1,
                        cy + (cardHeight + verticalGap) * 3);
            case 17:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 0,
                        cy + (cardHeight + verticalGap) * 3);
            case 18:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 1,
                        cy + (cardHeight + verticalGap) * 3);
            case 19:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 2,
                        cy + (cardHeight + verticalGap) * 2);
            case 20:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 3,
                        cy + (cardHeight + verticalGap) * 1);
            case 21:
                return new Pair<>(cx + (cardWidth + horizontalGap) * 3,
                        cy + (cardHeight + verticalGap) * 0);
        }

        return new Pair<>(cx, cy);
    }

    //***** Nested Scroll ********//

    @Override
    public boolean startNestedScroll(int axes) {
        // Each NestedScrollingChild method forwards to the helper, which tracks the cooperating
        // parent between startNestedScroll and stopNestedScroll.
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

}
