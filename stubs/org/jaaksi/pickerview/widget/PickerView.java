/*
 * Draws a window of items around the selected one and moves the selection on drags or on
 * setSelectedPosition, telling the listener when it changes.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picker library's wheel (not served): a column of items whose selected item is
 * drawn in the centre, larger and in the centre colour, with its neighbours above and below.
 * Dragging up or down by a row's height moves the selection; setSelectedPosition sets it.
 */
public class PickerView extends View {

    public static int sCenterTextSize = 18;
    public static int sOutTextSize = 16;
    public static int sCenterColor = 0xFF000000;
    public static int sOutColor = 0xFF999999;
    public static int sVisibleItemCount = 5;

    public final List<CharSequence> items = new ArrayList<>();
    public int selectedPosition;
    public float downY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnSelectedListener listener;

    public interface OnSelectedListener {
        void onSelected(PickerView view, int position);
    }

    public PickerView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<? extends CharSequence> items) {
        this.items.clear();
        this.items.addAll(items);
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.items.size() - 1));
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (items.isEmpty()) {
            selectedPosition = 0;
            return;
        }
        int p = Math.max(0, Math.min(position, items.size() - 1));
        if (p != selectedPosition) {
            selectedPosition = p;
            invalidate();
            if (listener != null) {
                listener.onSelected(this, p);
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public final float itemHeight() {
        return sCenterTextSize * getResources().getDisplayMetrics().scaledDensity * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * sVisibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().scaledDensity;
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = sVisibleItemCount / 2;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            boolean center = i == 0;
            paint.setColor(center ? sCenterColor : sOutColor);
            paint.setTextSize((center ? sCenterTextSize : sOutTextSize) * density);
            float y = centerY + i * rowHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, y, paint);
        }
        if (DefaultCenterDecoration.sDefaultDrawable != null) {
            DefaultCenterDecoration.sDefaultDrawable.setBounds(0, (int) (centerY - rowHeight / 2), getWidth(), (int) (centerY + rowHeight / 2));
            DefaultCenterDecoration.sDefaultDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the selection only in whole rows, with no smooth scrolling or fling
                // as in the library: dragging up 2.5 row heights gives rows 2, so the selection
                // moves two items later and downY resets to the current touch.
                int rows = (int) ((downY - event.getY()) / itemHeight());
                if (rows != 0) {
                    setSelectedPosition(selectedPosition + rows);
                    downY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
