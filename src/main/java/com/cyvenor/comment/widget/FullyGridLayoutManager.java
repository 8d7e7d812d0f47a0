/*
 * Measures a grid RecyclerView from the sizes of all its items, so the list takes its content
 * size. onMeasure measures each item through measureChild, which adds margins and decoration
 * insets and returns the view to the recycler. It then builds lines of spanCount items, sums the
 * lines into a total, and applies the EXACTLY and AT_MOST limits of the incoming specs. An empty
 * list or setMeasureEnabled(false) falls back to GridLayoutManager's own measuring. Several
 * overrides wrap base layout, scroll and accessibility calls, printing the stack trace of a
 * NullPointerException or IndexOutOfBoundsException instead of rethrowing it.
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
  /**
   * Shared output buffer for measureChild: index 0 is width and index 1 is height, both including
   * margins and decorations.
   */
  private final int[] childSize = new int[]{0, 0};

  private boolean measureEnabled = true;

  public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public FullyGridLayoutManager(final Context context, final int spanCount) {
    super(context, spanCount);
  }

  public FullyGridLayoutManager(final Context context, final int spanCount, final int orientation, final boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
    // Only this constructor turns auto-measure off; the other two keep GridLayoutManager's
    // default.
    setAutoMeasureEnabled(false);
  }

  private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
      int heightSpec, int[] dimensions) {
    try {
      // Getting a view for the position may bind it from the adapter. It is recycled at the end so
      // layout can reuse it.
      final View child = recycler.getViewForPosition(position);
      if (child != null) {
        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom(), p.height);
        child.measure(childWidthSpec, childHeightSpec);
        dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        dimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
        final Rect decorRect = new Rect();
        calculateItemDecorationsForChild(child, decorRect);
        dimensions[0] += decorRect.left;
        dimensions[0] += decorRect.right;
        dimensions[1] += decorRect.top;
        dimensions[1] += decorRect.bottom;
        recycler.recycleView(child);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setMeasureEnabled(boolean measureEnabled) {
    this.measureEnabled = measureEnabled;
  }

  @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        try {
            // Any NullPointerException from the base accessibility code is printed and dropped.
            super.onInitializeAccessibilityEvent(event);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        try {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException during layout is printed and dropped, so the pass ends
            // without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

  @Override
  public void onMeasure(@NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state, int widthSpec,
      int heightSpec) {
    final int widthMode = View.MeasureSpec.getMode(widthSpec);
    final int heightMode = View.MeasureSpec.getMode(heightSpec);
    final int widthSize = View.MeasureSpec.getSize(widthSpec);
    final int heightSize = View.MeasureSpec.getSize(heightSpec);
    // An empty list, or measuring turned off, defers to GridLayoutManager.
    if (state.getItemCount() > 0 && measureEnabled) {
      final int spanCount = getSpanCount();
      int width = 0;
      int height = 0;
      int lineWidth = 0;
      int lineHeight = 0;
      for (int i = 0; i < getItemCount(); i++) {
        int position = i;
        measureChild(recycler, position, View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED), childSize);
        // index is the item's slot within its line. Slot 0 starts a new line, and later slots
        // extend that line along the orientation.
        final int index = i % spanCount;
        if (index == 0) {
          lineHeight = childSize[1];
          lineWidth = childSize[0];
        } else if (getOrientation() == RecyclerView.VERTICAL) {
          lineWidth += childSize[0];
          lineHeight = Math.max(lineHeight, childSize[1]);
        } else {
          lineWidth = Math.max(lineWidth, childSize[0]);
          lineHeight += childSize[1];
        }
        // A line closes at its last slot or at the last item. For example, vertical with spanCount
        // 3 and five 100x50 items gives lines of 300x50 and 200x50, so width is 300 and height
        // 100. Horizontal lines add up sideways instead.
        if (index == spanCount - 1 || i == getItemCount() - 1) {
          if (getOrientation() == RecyclerView.VERTICAL) {
            width = Math.max(width, lineWidth);
            height += lineHeight;
          } else {
            width += lineWidth;
            height = Math.max(height, lineHeight);
          }
        }
      }
      // Apply the measure spec modes to the computed size
      switch (widthMode) {
        case View.MeasureSpec.EXACTLY:
          width = widthSize;
          break;
        case View.MeasureSpec.AT_MOST:
          width = Math.min(widthSize, width);
          break;
      }
      switch (heightMode) {
        case View.MeasureSpec.EXACTLY:
          height = heightSize;
          break;
        case View.MeasureSpec.AT_MOST:
          height = Math.min(heightSize, height);
          break;
      }
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
  }

  @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Returns 0, meaning nothing scrolled, when the base scroll throws.
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(recycler, state, event);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
