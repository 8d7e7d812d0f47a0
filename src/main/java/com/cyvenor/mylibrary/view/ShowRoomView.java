/*
 * Lays out exhibit cards at fixed grid slots inside a FrameLayout, and scrolls the whole layout by
 * changing its own translation rather than moving children. Callers size the container with
 * getContentSize, compute each slot with getSlotPosition and register cards through addAntique.
 * addAntique fills three maps keyed by exhibit id, which the touch, hit-test and highlight code
 * all read. A touch runs down, move, up: moves drag the translation and share vertical deltas with
 * a nested-scrolling parent, and release snaps to the nearest card, highlights it and may report a
 * tap. The overridden translation setters then lower cards by their horizontal distance from the
 * screen middle and fade rows scrolled above the top.
 */
package com.cyvenor.mylibrary.view;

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

import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.model.AntiqueInfo;

import java.util.HashMap;
import java.util.Map;

import lib.common.base.screen.DensityUtils;
import lib.ui.app.dimen.SizeUtils;

/**
 * 展示物品排列的视图
 */

public class ShowRoomView extends FrameLayout implements NestedScrollingChild {

    /**
     * 展品卡片的固定宽度
     */
    private static final float CARD_WIDTH = SizeUtils.dp2px(139f);

    /**
     * 展品卡片的固定高度
     */
    private static final float CARD_HEIGHT = SizeUtils.dp2px(274f);

    /**
     * 卡片间留出的水平空白空间
     */
    private static final float H_GAP = SizeUtils.dp2px(25f);

    /**
     * 卡片间留出的垂直空白空间
     */
    private static final float V_GAP = SizeUtils.dp2px(11f);

    /**
     * 内间距
     */
    private static final float CARD_PADDING = SizeUtils.dp2px(20f);

    /**
     * 物品点击监听器
     */
    private OnAntiqueClickListener clickListener;

    /**
     * 物品选中监听器
     */
    private OnAntiqueSelectedListener selectedListener;

    /**
     * 绑定展品信息与展品位置的矩阵
     */
    private final Map<String, AntiqueInfo> infoMap = new HashMap<>(); // 展品id与展品信息的映射

    /**
     * Top-left corner of each card in content coordinates, the same values written into its
     * margins; hit tests, the nearest-card search and centering all read from here.
     */
    private final Map<String, Pair<Float, Float>> positionMap = new HashMap<>(); // 展品id与展品位置的映射

    /**
     * Card views per id, used by highlight to reach each card's inner views and passed to the
     * selection listener.
     */
    private final Map<String, View> viewMap = new HashMap<>(); // 展品id与展品视图的映射

    /**
     * 触摸事件相关
     */
    private float downX, downY; // 计时开始时的触摸点坐标

    /**
     * Raw screen coordinates of the previous move event; raw values are needed because this view
     * moves under the finger while dragging, so its local coordinates would barely change.
     */
    private float lastRawX, lastRawY; // 触摸后上一次的落点坐标

    /**
     * Wall-clock milliseconds of the press, compared on release against the 100 ms tap limit.
     */
    private long downTime; // 计时开始的时间.

    /**
     * Set by the first move after a press, so that event only records the starting raw position
     * and nothing moves until the next one; cleared on release and cancel.
     */
    private boolean isDragging; // 是否正在拖动展柜滚动

    /**
     * Created once, then cancelled and refilled on each highlight change so a new fade never
     * overlaps the previous one.
     */
    private AnimatorSet alphaAnimSet; // 聚焦展品的渐变动画集合

    /**
     * Fade animators for the four inner views of the highlighted card, built on first use and
     * afterwards retargeted to the new card instead of recreated.
     */
    private ObjectAnimator platformAlphaAnim;

    private ObjectAnimator showAlphaAnim;

    private ObjectAnimator nameAlphaAnim;

    private ObjectAnimator lookAlphaAnim;

    /**
     * Id last highlighted; highlight returns early for the same id, and clear resets it so the
     * next call runs again.
     */
    private String currentExhId; // 当前动画的对象id

    // 嵌套滑动相关属性
    private NestedScrollingChildHelper nestedHelper;
    /**
     * Scratch arrays reused for every nested dispatch; consumedOffset[1] receives how much
     * vertical movement the parent took in the pre-scroll step.
     */
    private int[] offsetInWindow = new int[2];
    private int[] consumedOffset = new int[2];

    public ShowRoomView(Context context) {
        this(context, null);
    }

    public ShowRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // delegates straight to it.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * 依据当前展品的数量，获得展品的父布局大小
     *
     * @param exhCount 当前所有展品的数量
     * @return First: 容器宽度，Second：容器高度
     */
    public static Pair<Float, Float> getContentSize(int exhCount) {
        // Width is the card widths and gaps of the widest row plus padding on both sides; height
        // adds a 45dp bottom strip. For up to six exhibits: 3×139 + 2×25 + 2×20 = 507dp wide and
        // 2×274 + 2×20 + 11 + 45 = 644dp tall.
        float top = SizeUtils.dp2px(0f);
        float bottom = SizeUtils.dp2px(45f);
        // Counts of zero or below fall into this smallest 3×2 size, and counts above 22 get the
        // same 7×4 size as the 22 case.
        if (exhCount <= 6) {
            return Pair.create(CARD_WIDTH * 3 + H_GAP * 2 + CARD_PADDING * 2,
                    top + CARD_HEIGHT * 2 + CARD_PADDING * 2 + V_GAP * 1 + bottom);
        } else if (exhCount <= 13) {
            return Pair.create(CARD_WIDTH * 5 + H_GAP * 4 + CARD_PADDING * 2,
                    top + CARD_HEIGHT * 3 + CARD_PADDING * 2 + V_GAP * 2 + bottom);
        } else if (exhCount <= 22) {
            return Pair.create(CARD_WIDTH * 7 + H_GAP * 6 + CARD_PADDING * 2,
                    top + CARD_HEIGHT * 4 + CARD_PADDING * 2 + V_GAP * 3 + bottom);
        } else {
            return Pair.create(CARD_WIDTH * 7 + H_GAP * 6 + CARD_PADDING * 2,
                    top + CARD_HEIGHT * 4 + CARD_PADDING * 2 + V_GAP * 3 + bottom);
        }
    }

    /**
     * 依据展品序号，计算其相对于中心展品的排列位置
     *
     * @param position 当前的展品位置
     * @param viewLeft 中心展品的左边位置
     * @param viewTop  中心展品的上边位置
     * @return 排列后展品的位置信息
     */
    public static Pair<Float, Float> getSlotPosition(int position, float viewLeft, float viewTop) {
        // Slots spread out from the center card in steps of one card plus one gap, negative
        // multipliers going left and row multipliers going down; the center column holds 0, 3, 9
        // and 17. Example: slot 20 is three steps right and one row down, at viewLeft + 3×(139 +
        // 25) = viewLeft + 492dp and viewTop + 285dp.
        switch (position) {
            case 0: // 中心
                return Pair.create(viewLeft, viewTop);
            case 1:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -1, viewTop + (CARD_HEIGHT + V_GAP) * 0);
            case 4:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -1, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 8:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -1, viewTop + (CARD_HEIGHT + V_GAP) * 2);
            case 2:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 1, viewTop + (CARD_HEIGHT + V_GAP) * 0);
            case 3:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 0, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 9:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 0, viewTop + (CARD_HEIGHT + V_GAP) * 2);
            case 17:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 0, viewTop + (CARD_HEIGHT + V_GAP) * 3);
            case 7:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -2, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 10:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 1, viewTop + (CARD_HEIGHT + V_GAP) * 2);
            case 20:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 3, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 5:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 1, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 14:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -3, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 18:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 1, viewTop + (CARD_HEIGHT + V_GAP) * 3);
            case 6:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -2, viewTop + (CARD_HEIGHT + V_GAP) * 0);
            case 13:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -3, viewTop + (CARD_HEIGHT + V_GAP) * 0);
            case 21:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 3, viewTop + (CARD_HEIGHT + V_GAP) * 0);
            case 12:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 2, viewTop + (CARD_HEIGHT + V_GAP) * 0);
            case 19:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 2, viewTop + (CARD_HEIGHT + V_GAP) * 2);
            case 15:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -2, viewTop + (CARD_HEIGHT + V_GAP) * 2);
            case 11:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * 2, viewTop + (CARD_HEIGHT + V_GAP) * 1);
            case 16:
                return Pair.create(viewLeft + (CARD_WIDTH + H_GAP) * -1, viewTop + (CARD_HEIGHT + V_GAP) * 3);
            // Any position without a case, including negatives, gets the center coordinates.
            default:
                return Pair.create(viewLeft, viewTop);
        }
    }

    /**
     * 添加一个展品到容器中
     *
     * @param info         展品信息
     * @param childTopLeft 排列位置
     * @param child        展品视图
     * @param position     展品的当前位置索引
     */
    public void addAntique(AntiqueInfo info, Pair<Float, Float> childTopLeft, View child,
                           int position) {
        // Added before layoutChild so the child carries this FrameLayout's layout params, which
        // layoutChild casts and edits.
        addView(child); // 添加到容器中
        layoutChild(child, childTopLeft, position);

        // A repeated exhId replaces all three map entries, but the earlier view stays a child of
        // this layout.
        infoMap.put(info.getExhId(), info);
        positionMap.put(info.getExhId(), childTopLeft);
        viewMap.put(info.getExhId(), child);
    }

    /**
     * 阻止父类的拦截行为，交给自己处理触摸事件
     *
     * @param event 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 阻止父类的拦截
        getParent().requestDisallowInterceptTouchEvent(true);
        // Down, move, up and cancel are consumed here; any other action, such as a second pointer,
        // goes to the FrameLayout handling and returns its result.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the nested scroll and drag state but skips the snap and tap logic
                // that release runs.
                stopNestedScroll();
                isDragging = false;
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 触摸按下的处理逻辑
     *
     * @param event 触摸事件
     */
    private void handleDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downTime = System.currentTimeMillis();
        // Only the vertical axis is offered to a nested parent; horizontal drags never involve it.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * 触摸移动的处理逻辑
     *
     * @param event 触摸事件
     */
    private void handleMove(MotionEvent event) {
        if (isDragging) {
            // Previous minus current raw position: moving the finger right gives a negative diffX,
            // and subtracting it from translationX makes the content follow the finger.
            float diffX = lastRawX - event.getRawX();
            float diffY = lastRawY - event.getRawY();
            // The dominant axis decides whether the vertical delta is shared with the nested
            // parent at all.
            boolean isHorizontal = Math.abs(diffX) > Math.abs(diffY);
            // 嵌套滑动的前置处理
            if (!isHorizontal && dispatchNestedPreScroll(0, (int) diffY, consumedOffset, offsetInWindow)) {
                // Whatever the parent consumed in the pre-scroll is removed before this view
                // moves.
                diffY -= consumedOffset[1];
            }

            // 拖动展柜
            float currY = getTranslationY();
            setTranslationX(getTranslationX() - diffX);

            // A positive translationY means the content sits below its top edge; then this view
            // does not move vertically and reports the whole delta to the parent as unconsumed.
            if (currY > 0) { // 越界
                // 纵向滑动交给嵌套滑动的父布局处理
                if (!isHorizontal) {
                    dispatchNestedScroll(0, 0, 0, (int) diffY, offsetInWindow);
                }
            } else {
                // Otherwise the view moves by the delta and reports it as consumed, so the parent
                // only observes it.
                setTranslationY(currY - diffY);
                if (!isHorizontal) {
                    dispatchNestedScroll(0, (int) diffY, 0, 0, offsetInWindow);
                }
            }

        } else {
            isDragging = true;
        }
        // Stored on every move, including the one that just starts dragging, so the next delta is
        // measured from here.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
    }

    /**
     * 触摸抬起的处理逻辑
     *
     * @param event 触摸事件
     */
    private void handleUp(MotionEvent event) {
        stopNestedScroll();
        isDragging = false;
        // Release always snaps to the nearest card first, even for a tap; tapping a side card then
        // starts a second centering toward that card.
        selectCurrent();
        // A tap is under 100 ms with under 20 pixels of travel on both axes, measured in this
        // view's local coordinates.
        if (System.currentTimeMillis() - downTime < 100 && Math.abs(event.getX() - downX) < 20
                && Math.abs(event.getY() - downY) < 20) {
            // 可以计为一次点击
            // 检测是否是触摸展品
            AntiqueInfo clickedInfo = getAntiqueAt(downX, downY);
            // Hit-testing uses the press position, while the center test below uses the release
            // position.
            if (clickedInfo == null) { // 没点在展品上
                return;
            }

            // Tapping the card already in the center reports a click; tapping any other card
            // scrolls it to the center and highlights it.
            if (isInCenterArea(event.getX(), event.getY())) { // 点在中央展品上
                if (clickListener != null) {
                    clickListener.onAntiqueClicked(clickedInfo);
                }
            } else {
                centerOn(clickedInfo);
                highlight(clickedInfo.getExhId());
            }
        }
    }

    /**
     * 选中当前最接近屏幕中央的展品
     */
    private void selectCurrent() {
        // 获得最接近屏幕中央的展品信息
        float halfWidth = DensityUtils.getScreenWidth(getContext()) / 2.0F; // 屏幕宽的一半
        // The probe point is the horizontal screen middle at the current top edge, both in content
        // coordinates after undoing the translation. With no cards registered the id keeps its
        // initial value, both lookups return null, the listener receives null and centerOn does
        // nothing.
        String selectedId = getNearestExhId(-getTranslationX() + halfWidth, -getTranslationY());

        // 触发回调和高亮选中的展品
        if (selectedListener != null) {
            selectedListener.onAntiqueSelected(viewMap.get(selectedId));
        }
        highlight(selectedId);
        centerOn(infoMap.get(selectedId));
    }

    /**
     * 判断点(x, y)是否在中央区域内
     *
     * @param x 当前点的x坐标
     * @param y 当前点的y坐标
     * @return 是或者否
     */
    private boolean isInCenterArea(float x, float y) {
        // 先判断宽度区域
        float halfWidth = DensityUtils.getScreenWidth(getContext()) / 2.0F; // 屏幕宽的一半
        // The area is one card wide around the screen middle and one card tall from the current
        // top edge; all four bounds are exclusive.
        float left = -getTranslationX() + halfWidth - CARD_WIDTH / 2; // 中心区域左边界
        float right = -getTranslationX() + halfWidth + CARD_WIDTH / 2; // 中心区域右边界
        if (x > left && x < right
                && y > -getTranslationY() && y < -getTranslationY() + CARD_HEIGHT) {
            return true;
        }
        return false;
    }

    /**
     * 滚动展柜视图，将当前展品视图聚焦到中央位置
     *
     * @param info 展品信息
     */
    private void centerOn(AntiqueInfo info) {
        // Null info, or an id without a stored position, leaves the view where it is.
        if (info == null) {
            return;
        }

        Pair<Float, Float> position = positionMap.get(info.getExhId());
        if (position != null) {
            animateTranslation(position.first, position.second);
        }
    }

    /**
     * 滚动展柜视图到指定的位置
     *
     * @param endX x坐标
     * @param endY y坐标
     */
    private void animateTranslation(float endX, float endY) {
        float halfWidth = DensityUtils.getScreenWidth(getContext()) / 2.0F; // 屏幕宽的一半
        // The target puts the card's left edge at halfWidth − CARD_WIDTH/2, centering it
        // horizontally, and its top at this view's top. Example with a 1080-pixel screen and a
        // 417-pixel card: endX 1000 gives −(1000 − (540 − 208.5)) = −668.5.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(this, "translationX", -(endX - (halfWidth - CARD_WIDTH / 2)) * 1);
        xAnim.setInterpolator(new DecelerateInterpolator());
        xAnim.setDuration(200);

        ObjectAnimator yAnim = ObjectAnimator.ofFloat(this, "translationY", -endY * 1);
        yAnim.setInterpolator(new DecelerateInterpolator());
        yAnim.setDuration(200);

        // Both 200 ms animations go through the property setters, so the overridden
        // setTranslationX and setTranslationY re-offset and fade the cards on every frame.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnim, yAnim);
        animatorSet.start();
    }

    /**
     * 获得当前触摸区域内的展品信息
     *
     * @param downX 计时开始时的触摸点X坐标.
     * @param downY 计时开始时的触摸点Y坐标.
     * @return 展品信息
     */
    private AntiqueInfo getAntiqueAt(float downX, float downY) {
        // Returns the first card whose rectangle holds the point, in HashMap iteration order; the
        // vertical range starts CARD_PADDING below the stored top.
        for (Map.Entry<String, Pair<Float, Float>> positionEntry : positionMap.entrySet()) {
            Pair<Float, Float> leftTop = positionEntry.getValue();
            if (leftTop == null) {
                continue;
            }
            if (downX >= leftTop.first && downX < leftTop.first + CARD_WIDTH
                    && downY >= leftTop.second + CARD_PADDING && downY < leftTop.second + CARD_PADDING + CARD_HEIGHT) {
                return infoMap.get(positionEntry.getKey());
            }
        }
        return null;
    }

    /**
     * 依据当前点的坐标(x, y)获得距离该点最近的展品对应的id
     *
     * @param x 当前的x坐标
     * @param y 当前的y坐标
     * @return 展品id
     */
    private String getNearestExhId(float x, float y) {
        float min = Float.MAX_VALUE;
        String nearestId = "";
        for (Map.Entry<String, Pair<Float, Float>> positionEntry : positionMap.entrySet()) {
            Pair<Float, Float> position = positionEntry.getValue();
            if (position == null) {
                continue;
            }
            // Manhattan distance from the point to the card's horizontal center and its top plus
            // padding. Example: point (300, 50) against a card at (164, 0) with width 139 and
            // padding 20 gives |300 − 233.5| + |50 − 20| = 96.5.
            float diff = Math.abs(x - (position.first + CARD_WIDTH / 2)) +
                    Math.abs(y - (position.second + CARD_PADDING));
            // Strict comparison keeps the first card found on a tie, which depends on HashMap
            // order.
            if (diff < min) { // 更新最近距离
                min = diff;
                nearestId = positionEntry.getKey();
            }
        }
        return nearestId;
    }

    /**
     * 聚焦到指定的展品上
     *
     * @param exhId 展品id
     */
    public void focusOn(String exhId) {
        // Unknown ids change nothing, not even the highlight.
        Pair<Float, Float> toTopLeft = positionMap.get(exhId);
        if (toTopLeft == null) {
            return;
        }
        highlight(exhId);
        float toCenterY = toTopLeft.second;
        float toCenterX = toTopLeft.first;

        float halfWidth = DensityUtils.getScreenWidth(getContext()) / 2.0F;
        // Same target as animateTranslation, but applied at once without animation.
        setTranslationX(-(toCenterX - (halfWidth - CARD_WIDTH / 2)) * 1);
        setTranslationY(-toCenterY * 1);
    }

    /**
     * 高亮显示展品
     *
     * @param exhId 展品id
     */
    private void highlight(String exhId) {
        // TextUtils.equals treats two nulls as equal, so a null id is skipped while nothing is
        // highlighted.
        if (TextUtils.equals(exhId, currentExhId)) {
            return;
        }
        currentExhId = exhId;
        for (Map.Entry<String, View> entry : viewMap.entrySet()) {
            View v = entry.getValue();
            if (entry.getKey().equals(exhId)) {
                // Every card is expected to contain these four views; the other cards are dimmed
                // through the same ids below.
                View vPlatform = v.findViewById(R.id.iv_platform);
                View vImage = v.findViewById(R.id.iv_show_antique);
                View vName = v.findViewById(R.id.tv_name);
                View vLook = v.findViewById(R.id.iv_look);
                if (alphaAnimSet == null) {
                    alphaAnimSet = new AnimatorSet();
                } else {
                    // Cancelling stops a running fade before its animators are retargeted;
                    // playTogether then adds the same four animators again.
                    alphaAnimSet.cancel();
                }
                if (platformAlphaAnim == null) {
                    // Each fade rises from the dimmed level to full opacity over 400 ms, starting
                    // at the same levels the dimmed branch sets.
                    platformAlphaAnim = ObjectAnimator.ofFloat(vPlatform, "alpha", 0.3f, 1).setDuration(400);
                } else {
                    platformAlphaAnim.setTarget(vPlatform);
                }
                if (showAlphaAnim == null) {
                    showAlphaAnim = ObjectAnimator.ofFloat(vImage, "alpha", 0.35f, 1).setDuration(400);
                } else {
                    showAlphaAnim.setTarget(vImage);
                }
                if (nameAlphaAnim == null) {
                    nameAlphaAnim = ObjectAnimator.ofFloat(vName, "alpha", 0.3f, 1).setDuration(400);
                } else {
                    nameAlphaAnim.setTarget(vName);
                }
                if (lookAlphaAnim == null) {
                    lookAlphaAnim = ObjectAnimator.ofFloat(vLook, "alpha", 0.3f, 1).setDuration(400);
                } else {
                    lookAlphaAnim.setTarget(vLook);
                }
                alphaAnimSet.playTogether(platformAlphaAnim, showAlphaAnim, nameAlphaAnim, lookAlphaAnim);
                alphaAnimSet.start();
            } else {
                // Cards that are not selected drop straight to the dimmed levels with no
                // animation.
                v.findViewById(R.id.iv_platform).setAlpha(0.3f);
                v.findViewById(R.id.iv_show_antique).setAlpha(0.35f);
                v.findViewById(R.id.tv_name).setAlpha(0.3f);
                v.findViewById(R.id.iv_look).setAlpha(0.3f);
            }
        }

    }

    /**
     * 布局子视图
     *
     * @param child        需要布局的展品
     * @param childTopLeft 布局的位置信息
     * @param position     展品的位置索引
     */
    private void layoutChild(View child, Pair<Float, Float> childTopLeft, int position) {
        // The cast needs FrameLayout layout params, which the earlier addView provides.
        FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.leftMargin = Math.round(childTopLeft.first);
        // Margins are rounded to whole pixels, while positionMap keeps the unrounded floats.
        lp.topMargin = Math.round(childTopLeft.second);
        child.setLayoutParams(lp);

        // 不在中间一列的展品初始时下移
        if (!(position == 0 || position == 3 || position == 9 || position == 17 || position == 27)) {
            child.setTranslationY(SizeUtils.dp2px(45f));
        }
    }

    /**
     * 横向移动时，依据展品与屏幕中央的距离调整其上下偏移
     *
     * @param translationX 位移偏量
     */
    @Override
    public void setTranslationX(float translationX) {
        // The super call comes first because centerX, the screen middle in content coordinates, is
        // read back from getTranslationX.
        super.setTranslationX(translationX);

        // 距离屏幕中央越远的展品下移越多，超出一个卡片宽度时取最大下移量
        float translationY = SizeUtils.dp2px(45f);

        float halfWidth = DensityUtils.getScreenWidth(getContext()) / 2.0F;
        float centerX = getTranslationX() * -1 + halfWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = ((LayoutParams) child.getLayoutParams()).leftMargin;
            // The drop grows linearly with the distance between card center and screen middle,
            // capped at 45dp beyond one card width. Example: a card half a card width away sits
            // 22.5dp lower, and the centered card sits at 0.
            float diff = Math.abs(left + CARD_WIDTH / 2 - centerX);
            if (diff > CARD_WIDTH) { // 超出中央区域
                float currY = 1 * translationY;
                child.setTranslationY(currY);
            } else {
                float currY = diff * translationY / (CARD_WIDTH * 1);
                child.setTranslationY(currY);
            }
        }
    }

    /**
     * 为组件的上下移动，设置渐变效果
     *
     * @param translationY 位移偏量
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        // Content y coordinate at this view's visible top edge.
        float topMargin = getTranslationY() * -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = ((LayoutParams) child.getLayoutParams()).topMargin;
            // Cards whose top is no more than four fifths of a card height above the edge stay
            // opaque, the last fifth fades, and cards fully above turn transparent; cards below
            // the edge never fade. Example: a top 0.9 card heights above gives (0.1H)/(0.2H) =
            // 0.5.
            if (top >= topMargin - 4 * CARD_HEIGHT / 5) { // 完全展示区域内部
                child.setAlpha(1);
            } else if (top > topMargin - CARD_HEIGHT) { // 渐隐区域
                float alpha = (top - (topMargin - CARD_HEIGHT)) / (CARD_HEIGHT / 5);
                child.setAlpha(alpha);
            } else {
                child.setAlpha(0);
            }
        }
    }


    /**
     * These methods all delegate to the helper, which tracks the nested parent between
     * startNestedScroll and stopNestedScroll; this class itself starts only the vertical axis and
     * calls no fling dispatch.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * 设置对展品图片的点击监听器
     *
     * @param clickListener 点击监听器
     */
    public void setOnAntiqueClickListener(OnAntiqueClickListener clickListener) {
        // Read on each qualifying tap; with null, tapping the center card does nothing beyond the
        // snap.
        this.clickListener = clickListener;
    }

    /**
     * 设置对展品选中状态的监听器
     *
     * @param selectedListener 选中状态监听器
     */
    public void setOnAntiqueSelectedListener(OnAntiqueSelectedListener selectedListener) {
        // Called on every release, with null when no card is registered.
        this.selectedListener = selectedListener;
    }

    /**
     * 当前展品的选中状态监听器
     */
    public interface OnAntiqueSelectedListener {
        /**
         * Receives the card view nearest the screen middle after each release, or null when there
         * are no cards.
         */
        void onAntiqueSelected(View childView);
    }

    /**
     * 当前展品的点击事件监听器
     */
    public interface OnAntiqueClickListener {
        /**
         * Receives the info of a card tapped while it sat in the center area.
         */
        void onAntiqueClicked(AntiqueInfo shareAntiqueInfo);
    }

    /**
     * 重置该组件
     */
    public void clear() {
        // Only the maps, children and current highlight id are reset, while the listeners and the
        // current translation are kept.
        currentExhId = null;
        // The fade animators survive and keep pointing at removed views until the next highlight
        // retargets them.
        infoMap.clear();
        positionMap.clear();
        viewMap.clear();
        removeAllViews();
    }
}
