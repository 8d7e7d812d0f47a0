/*
 * Draws section headers for a vertical list of MuseumItemBean rows, keyed by getProvince. A header
 * starts at the first row that is neither a title nor an empty row, and again wherever a row's key
 * differs from the row before it. getItemOffsets reserves sectionHeight above those rows, and
 * onDraw paints each header into that gap. onDrawOver pins the current section's header to the top
 * and pushes it up as the next header arrives. Layout positions index items directly, so the list
 * must follow the adapter's order.
 */
package com.elvitia.alllibrary.museum.pick.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;
import com.elvitia.mylibrary.R;

import java.util.List;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public Paint backgroundPaint;
    public TextPaint textPaint;
    public Rect textBounds;

    public int backgroundColor;
    public int sectionHeight;
    public int textPadding;
    public int textSize;
    public int textColor;
    /**
     * Index of the first row that can carry a header. While it is -1, every offset and draw step
     * returns early.
     */
    public int firstSectionPosition = -1;

    public List<MuseumItemBean> items;

    public OnFirstVisibleListener listener;

    /**
     * Sizes come from resources in pixels. font_26 is read as a pixel size and used directly as
     * the text size.
     */
    public SectionItemDecoration(Context context, List<MuseumItemBean> items) {
        setItems(items);
        backgroundColor = context.getResources().getColor(R.color.color_FFFFFF);
        sectionHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_35);
        textPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.font_26);
        textColor = context.getResources().getColor(R.color.color_000000_50);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(textColor);
        textBounds = new Rect();
    }

    /**
     * Scans for the first row whose type is neither -1 (title) nor -2 (empty). Example: types [-1,
     * -2, 0, 0] give firstSectionPosition 2. The list is kept by reference, not copied.
     */
    public void setItems(List<MuseumItemBean> itemList) {
        items = itemList;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                int type = itemList.get(i).mItemType;
                if (-1 == type || -2 == type) {
                    continue;
                }
                firstSectionPosition = i;
                break;
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (firstSectionPosition < 0) {
            return;
        }
        // Uses the layout position, not the adapter position, so it matches where the view sits in
        // the current layout pass.
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (items == null || items.isEmpty() || position > items.size() - 1 || position <= -1) {
            return;
        }
        // Example with firstSectionPosition 2 and keys "#", "#", "B" at positions 2, 3 and 4:
        // positions 2 and 4 get a sectionHeight top offset and position 3 gets none. Rows before
        // firstSectionPosition never get one.
        if (position == firstSectionPosition) {
            // 第一个Item
            outRect.set(0, sectionHeight, 0, 0);
        } else if (position > firstSectionPosition && items.get(position).getProvince() != null
                && !items.get(position).getProvince().equals(items.get(position - 1).getProvince())) {
            // 其他ItemView
            outRect.set(0, sectionHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (firstSectionPosition < 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so this draws headers just for sections whose first
        // row is on screen. The pinned header for the others comes from onDrawOver.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (items == null || items.isEmpty() || position > items.size() - 1 || position <= -1) {
                continue;
            }
            if (position == firstSectionPosition) {
                drawSection(c, left, right, view, params, position);
            } else if (position > firstSectionPosition && items.get(position).getProvince() != null
                    && !items.get(position).getProvince().equals(items.get(position - 1).getProvince())) {
                // 其他Section
                drawSection(c, left, right, view, params, position);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (firstSectionPosition < 0) {
            return;
        }
        // Assumes a LinearLayoutManager, and any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < 0) {
            return;
        }
        // Leading title and empty rows show no pinned header.
        if (firstVisibleItemPosition < firstSectionPosition) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        // Runs on every onDrawOver pass, so the listener hears the first visible item on each
        // redraw, not only when that item changes.
        if (listener != null) {
            listener.onFirstVisible(items.get(firstVisibleItemPosition));
        }
        String sectionTag = items.get(firstVisibleItemPosition).getProvince();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition);
        if (holder == null) {
            return;
        }
        View viewHolder = holder.itemView;
        boolean flag = false;
        // This is the push-up case: the next row starts a new section and the first visible row's
        // bottom is above sectionHeight. Example with no top padding: sectionHeight 105, top -60
        // and height 120 give a bottom of 60. The canvas shifts up by 45, so the pinned header
        // ends at 60, where the next row's header begins.
        if (firstVisibleItemPosition + 1 < items.size()
                && sectionTag != null
                && !sectionTag.equals(items.get(firstVisibleItemPosition + 1).getProvince())
                && viewHolder.getHeight() + viewHolder.getTop() < sectionHeight) {
            c.save();
            flag = true;
            c.translate(0, viewHolder.getHeight() + viewHolder.getTop() - sectionHeight);
        }
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
        textPaint.getTextBounds(sectionTag, 0, sectionTag.length(), textBounds);
        // The baseline sits (sectionHeight - textPadding - text height) / 2 above the header's
        // bottom edge, the same rule drawSection uses. With 105, 15 and 30 that is 30px up.
        c.drawText(sectionTag, viewHolder.getPaddingLeft(), parent.getPaddingTop() + sectionHeight - (sectionHeight - textPadding - textBounds.height()) / 2f, textPaint);
        // Restores only when a translate was applied, matching the conditional save.
        if (flag) {
            c.restore();
        }
    }

    /**
     * Paints one header in the gap reserved above view, between left and right, stepping past the
     * view's top margin. i indexes items, and the text starts at the view's own left padding.
     */
    public final void drawSection(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int i) {
        c.drawRect(left, view.getTop() - params.topMargin - sectionHeight, right, view.getTop() - params.topMargin, backgroundPaint);
        textPaint.getTextBounds(items.get(i).getProvince(), 0, items.get(i).getProvince().length(), textBounds);
        c.drawText(items.get(i).getProvince(), view.getPaddingLeft(), view.getTop() - params.topMargin - (sectionHeight - textPadding - textBounds.height()) / 2f, textPaint);
    }

    /**
     * Receives the item at the first visible position on each onDrawOver pass, once the list has
     * scrolled past the leading title and empty rows.
     */
    public interface OnFirstVisibleListener {
        void onFirstVisible(MuseumItemBean item);
    }

    public void setListener(OnFirstVisibleListener listener) {
        this.listener = listener;
    }
}
