/*
 * Draws a vertical strip of index labels and turns touches on it into a selected row.
 * setIndexItems supplies the labels and shows or hides the bar. onDraw lays the labels out in rows
 * of itemHeight, starting topPadding below the top, with a filled circle behind selectedIndex. A
 * touch or drag maps its Y position to a row; selectIndex then shows that label in the optional
 * overlay TextView and calls the listener, while selectItem only moves the highlight. Every
 * dispatched event first stops the nearest CoordinatorLayout above the bar from intercepting the
 * gesture.
 */
package com.elvitia.alllibrary.museum.pick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elvitia.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边索引栏
 */
public class MuseumPickSideIndexBar extends View {

    /**
     * 字母表
     */
    public static final String[] INDEX_LABELS = { "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    /**
     * 文字画笔
     */
    public Paint textPaint;

    public Paint circlePaint;

    /**
     * 宽、高
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * 每个item、字体、文字颜色
     */
    public float itemHeight;
    public int textSize;
    public int textColor;

    /**
     * Radius of the selection circle, half of the dp_14 dimension, so the circle fits inside a row
     * whose height is dp_15.
     */
    public float circleRadius;

    /**
     * 第一个字母距离顶部的padding
     */
    public float topPadding;

    /**
     * 选中索引
     */
    public int selectedIndex = -1;

    /**
     * 索引集合
     */
    public List<String> items;

    /**
     * Optional popup label: selectIndex makes it visible with the chosen text, and ACTION_UP or
     * ACTION_CANCEL hides it again.
     */
    public TextView overlayView;

    /**
     * 索引选中监听
     */
    public OnIndexSelectedListener indexListener;

    /**
     * 判断是否包含虚拟按键（计算底部view的高度，控制内容显示）
     */
    public int navigationBarHeight;

    public MuseumPickSideIndexBar(Context context) {
        this(context, null);
    }

    public MuseumPickSideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuseumPickSideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints and sizes are set up before the first draw; items starts as an empty list, so
        // onDraw draws nothing until setIndexItems is called.
        initResources(context);
    }

    /**
     * 向上查找 CoordinatorLayout，禁止其拦截触摸事件
     */
    public final void disallowCoordinatorIntercept(ViewParent viewg){
        if (viewg == null) {
            return;
        }

        if (viewg instanceof CoordinatorLayout) {
            viewg.requestDisallowInterceptTouchEvent(true);
        } else {
            disallowCoordinatorIntercept(viewg.getParent());
        }
    }

    public final void initResources(Context context) {
        items = new ArrayList<>();
        textSize = context.getResources().getDimensionPixelSize(R.dimen.font_20);
        textColor = context.getResources().getColor(R.color.color_000000_50);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(context.getResources().getColor(R.color.color_000000_10));
        circlePaint.setStyle(Paint.Style.FILL);

        circleRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_14) / 2f;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        topPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_3);
    }

    public MuseumPickSideIndexBar setOverlayView(TextView tvSelector) {
        overlayView = tvSelector;
        return this;
    }

    public MuseumPickSideIndexBar setIndexListener(OnIndexSelectedListener listener) {
        indexListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        disallowCoordinatorIntercept(getParent());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size(); i++) {
            String text = items.get(i);
            if (i == selectedIndex) {
                //选中item  现在选择的地方画背景
                float x = viewWidth / 2f;
                // Centre of row i: with itemHeight 45 and topPadding 9, row 2 gives 22.5 + 90 + 9
                // = 121.5, the same row layout that onTouchEvent inverts.
                float y = itemHeight / 2f + itemHeight * i + topPadding;
                canvas.drawCircle(x, y, circleRadius, circlePaint);
            }
            // 获取文字宽高
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float measureTextWidth = textPaint.measureText(text);
            float baseX = (viewWidth - measureTextWidth) / 2f;
            // Baseline that centres the glyph box in the row: with font top -20 and bottom 5, half
            // the box height is 12.5, so the baseline sits 12.5 - 5 = 7.5 below the row centre and
            // the box spans from 12.5 above the centre to 12.5 below it.
            float baseY = (itemHeight / 2f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) + itemHeight * i + topPadding;
            canvas.drawText(text, baseX, baseY, textPaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A height change exactly equal to navigationBarHeight is taken as the new height; any
        // other change keeps the larger of the current and previous heights. With
        // navigationBarHeight 100, going from 1100 to 1000 gives 1000, but going from 1100 to 700
        // keeps 1100.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            //包含虚拟键处理
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting to -1 and falling through into ACTION_MOVE makes the touched row count
                // as a change even when it is already selected, so a fresh touch always shows the
                // overlay and notifies the listener.
                selectedIndex = -1;
            case MotionEvent.ACTION_MOVE:
                //可能在某种情况下，Y是负数，会造成index小于0的情况，删除掉脏数据
                float Y = event.getY();
                int size = items.size();
                // The row comes from touch Y minus topPadding: Y 100 with topPadding 9 and
                // itemHeight 45 gives row 2. Clamping keeps it in range; with no items it becomes -1, which
                // selectIndex rejects.
                int index = (int) ((Y - topPadding) / itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= size) {
                    index = size - 1;
                }
                selectIndex(index);
                break;
            // Release hides only the overlay; the selection and the circle stay on the last row.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture, including later moves and the
        // release, coming to this view.
        return true;
    }

    /**
     * 设置列表数据，会根据指定数据渲染索引栏，数据为空则隐藏
     * 此处控制视图的显示和隐藏
     * @param items 需要渲染的数据，为null或者长度为0则隐藏UI
     */
    public void setIndexItems(List<String> items) {
        // Null or empty input only hides the bar and leaves the previous items and selection as
        // they were; INVISIBLE keeps the bar's layout space.
        if (items == null || items.isEmpty()) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.items = items;
        // A new list always starts with its first label highlighted, and the listener is not told.
        selectedIndex = 0;
        invalidate();
    }

    public void setNavigationBarHeight(int height) {
        // Compared against the height difference in onSizeChanged, so it has to be set before the
        // size changes it should match; with 0, only an unchanged height takes the first branch.
        navigationBarHeight = height;
    }

    public final void selectIndex(int index) {
        // Repeated moves inside the same row return here, so during a drag the overlay and listener
        // fire only when the row changes.
        if (items == null || index < 0 || index >= items.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
            overlayView.setText(items.get(index));
        }
        if (indexListener != null) {
            indexListener.onIndexSelected(items.get(selectedIndex), selectedIndex);
        }
        invalidate();
    }

    /**
     * 选中指定 label
     * @param label 选中 label
     */
    public void selectItem(String label) {
        // Finds the first label equal to the argument and highlights it without showing the
        // overlay or calling the listener. Unknown labels, or the label already selected, change
        // nothing.
        if (items == null || TextUtils.isEmpty(label)) {
            return;
        }
        int lastSelected = -1;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(label, items.get(i))) {
                lastSelected = i;
                break;
            }
        }
        if (lastSelected < 0 || lastSelected >= items.size()) {
            return;
        }
        if (lastSelected == selectedIndex) {
            return;
        }
        selectedIndex = lastSelected;
        invalidate();
    }

    public interface OnIndexSelectedListener {
        /**
         * 索引选中回调
         * @param item 选中文本
         * @param pos 选中位置
         */
        void onIndexSelected(String item, int pos);
    }
}
