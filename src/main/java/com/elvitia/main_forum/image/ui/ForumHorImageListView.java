/*
 * Shows a fixed, non-scrolling horizontal strip of square images for a forum post, with the whole
 * strip clipped to a rounded rectangle. setImageList keeps the full URL list in imageUrls for the
 * image browser, gives the adapter only the first three, and sets overflowCountText, which the
 * inner decoration reads to draw a "+N" pill over the bottom-right corner. Item size is computed
 * when each view holder is created, from layoutWidth, which defaults to the screen width. The
 * decoration then turns the width left over into gaps between items. Tapping an item opens the
 * image browser route unless needJumpBrowse is false.
 */
package com.elvitia.main_forum.image.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

import java.util.ArrayList;
import java.util.List;

import util.DisplayUtil;
import app.common.ImageLoader2;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ForumHorImageListView extends RecyclerView {
  public final int maxVisibleCount = 3;
  public ArrayList<String> imageUrls;

  public BaseQuickAdapter<String, BaseViewHolder> adapter;

  public int layoutWidth;
  public String overflowCountText;

  public boolean needJumpBrowse = true;


  public ForumHorImageListView(@NonNull Context context) {
    this(context, null);
  }

  public ForumHorImageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ForumHorImageListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    int spacing = DisplayUtil.dpToPx(2f);
    int radius = DisplayUtil.dpToPx(10f);

    DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(getContext());
    // If no metrics are returned, layoutWidth stays 0 and the parent's width is used when the
    // first view holder is created.
    if (metrics != null) layoutWidth = metrics.widthPixels;

    setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        // The outline sits inside the padding with a 10dp corner radius, and setClipToOutline
        // below clips the images to it.
        outline.setRoundRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), radius);
      }
    });
    setClipToOutline(true);
    setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
      @Override
      public boolean canScrollHorizontally() {
        // The user cannot scroll the strip, so only items that fit the width are ever seen.
        return false;
      }
    });

    adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_forum_hor_image, null) {
      @NonNull
      @Override
      public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (layoutWidth == 0) {
          layoutWidth = parent.getWidth();
        }
        // Worked example at 3x density, where 2dp is 6px: width 1080 with no padding gives (1080 -
        // 6 * 2) / 3 = 356px per square item.
        int wh = (layoutWidth - getPaddingLeft() - getPaddingRight() - spacing * (maxVisibleCount - 1)) / maxVisibleCount;
        holder.itemView.setLayoutParams(new LayoutParams(wh, wh));
        return holder;
      }

      @Override
      public void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        // The cast relies on the item layout's root being a RoundCornerImageView.
        RoundCornerImageView view = (RoundCornerImageView) baseViewHolder.itemView;
        ImageLoader2.loadUrl(getContext(), item, view);
      }
    };
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (!needJumpBrowse) return;
        // The browser receives the full list, including images hidden past the third, with the
        // tapped URL as the starting image.
        ARouter.getInstance().build("/library/image_browse")
                .withStringArrayList("url_list", imageUrls)
                .withString("current_url", ForumHorImageListView.this.adapter.getItem(position))
                .navigation(getContext());
      }
    });

    addItemDecoration(new ItemDecoration());
    setAdapter(adapter);
  }

  /**
   * list must not be null; imageUrls gets its own copy of every URL. For example, five URLs show
   * the first three and set the badge text to "+2".
   */
  public void setImageList(List<String> list) {
    List<String> iamgeList;
    imageUrls = new ArrayList<>();
    imageUrls.addAll(list);
    if (list.size() > maxVisibleCount) {
      iamgeList = list.subList(0, maxVisibleCount);
      overflowCountText = "+" + (list.size() - maxVisibleCount);
    } else {
      iamgeList = list;
      overflowCountText = null;
    }
    // When the list is longer than three, the adapter receives a subList view of the caller's
    // list, not a copy.
    adapter.setList(iamgeList);
  }

  public void setNeedJumpBrowse(boolean needJumpBrowse) {
    this.needJumpBrowse = needJumpBrowse;
  }

  /**
   * This only affects view holders created after the call, and the decoration keeps whatever
   * spacing it has already computed.
   */
  public void setLayoutWidth(int layoutWidth) {
    this.layoutWidth = layoutWidth;
  }

  /**
   * Adds right offsets between items and draws the overflow badge on top of all children.
   */
  public class ItemDecoration extends RecyclerView.ItemDecoration {
    public Paint.FontMetricsInt mTextMetrics = new Paint.FontMetricsInt();

    public int badgeWidth;
    public int badgeHeight;
    public int badgeMargin;

    public Paint mTextPaint;


    public int mItemSpacing;

    public ItemDecoration() {
      mTextPaint = new Paint();
      mTextPaint.setTextSize(DisplayUtil.dpToPx(13f));

      badgeWidth = DisplayUtil.dpToPx(40f);
      badgeHeight = DisplayUtil.dpToPx(25f);
      badgeMargin = DisplayUtil.dpToPx(10f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // This falls back to the root view's width when neither the screen metrics nor the adapter
      // set a width.
      if (layoutWidth == 0) {
        layoutWidth = parent.getRootView().getWidth();
      }
      int childWidth = view.getLayoutParams().width;
      // Spread the space left after fitting whole items evenly between them
      if (mItemSpacing == 0 && childWidth != 0) {
        int totalWidth = layoutWidth - getPaddingLeft() - getPaddingRight();
        int spanCount = totalWidth / childWidth;
        // With one or no whole item per row, no gap is added and mItemSpacing stays 0, so the
        // calculation is retried for the next item.
        if (spanCount <= 1) return;
        // Continuing the example: 1080 / 356 gives 3 per row, so the gap is (1080 - 1068) / 2 =
        // 6px. This value is cached for the life of the decoration.
        mItemSpacing = (totalWidth - spanCount * childWidth) / (spanCount - 1);
      }
      if (mItemSpacing > 0) {
        // The last item gets no right offset, so the row ends flush with the padding.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) return;
        outRect.right = mItemSpacing;
      }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, @NonNull State state) {
      if (overflowCountText == null) return;
      // The 40x25dp badge is placed 10dp in from the right and bottom padding edges.
      int badgeLeft = getWidth() - getPaddingRight() - badgeMargin - badgeWidth;
      int badgeTop = getHeight() - getPaddingBottom() - badgeMargin - badgeHeight;
      int badgeRight = badgeLeft + badgeWidth;
      int badgeBottom = badgeTop + badgeHeight;

      mTextPaint.getFontMetricsInt(mTextMetrics);
      // ascent is negative, so subtracting half of (ascent + descent) from half the height gives a
      // baseline that centres the text vertically in the badge.
      float tTop = (float) Math.ceil(badgeHeight / 2f - (mTextMetrics.descent + mTextMetrics.ascent) / 2f);

      // The paint is shared by the background and the text, so the colour must be set again before
      // each draw.
      mTextPaint.setColor(0x80000000);
      // A corner radius of half the height gives the badge rounded pill ends.
      c.drawRoundRect(badgeLeft, badgeTop, badgeRight, badgeBottom, badgeHeight / 2f, badgeHeight / 2f, mTextPaint);
      mTextPaint.setColor(0xFFFFFFFF);
      mTextPaint.setTextAlign(Paint.Align.CENTER);
      c.drawText(overflowCountText, badgeLeft + badgeWidth / 2f, badgeTop + tTop, mTextPaint);
    }
  }
}
