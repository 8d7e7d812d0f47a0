/*
 * Shows up to three square, rounded images of a post in one row that cannot scroll. setImageList
 * keeps the full URL list, hands at most three to the adapter, and sets a "+N" label that the
 * inner ItemDecoration draws as a badge at the bottom right. Item size is fixed as each holder is
 * made, and spacing when the decoration first sees a sized item; both derive from layoutWidth. A
 * tap opens the image browser route with all URLs.
 */
package com.cyvenor.main_forum.image.ui;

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
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainforum.R;

import java.util.ArrayList;
import java.util.List;

import l.c.a.b.a.r.f_2;
import lib.common.base.util.DensityUtils;
import lib.common.base.util.ImageLoader;

public class ForumHorImageListView extends RecyclerView {
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Holds the full list, including images beyond the third, which is passed to the browser on
     * tap.
     */
    private ArrayList<String> imageUrls;
    private final int maxVisibleImages = 3;
    private String overflowText;
    private boolean jumpBrowseEnabled = true;
    /**
     * Starts as the display width and can be set by setLayoutWidth. While it is 0, it falls back
     * to the root or parent width.
     */
    private int layoutWidth;

    public class ItemDecoration extends RecyclerView.ItemDecoration {
        private int badgeHeight;
        private int badgePadding;
        private int badgeWidth;
        private int spacing;
        private Paint textPaint = new Paint();
        public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

        public ItemDecoration() {
            super();
            textPaint.setTextSize((float) DensityUtils.dp2px(13.0f));
            badgeWidth = DensityUtils.dp2px(40.0f);
            badgeHeight = DensityUtils.dp2px(25.0f);
            badgePadding = DensityUtils.dp2px(10.0f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);
            if (layoutWidth == 0) {
                layoutWidth = parent.getRootView().getWidth();
            }
            int width = view.getLayoutParams().width;
            // Spacing is computed once, from the first item whose width is set. With 1080 px of
            // room and 356 px items, 3 fit and 12 px are left, so spacing = 12 / 2 = 6.
            if (spacing == 0 && width != 0) {
                int horizontalSpace = (layoutWidth - getPaddingLeft()) - getPaddingRight();
                int maxItems = horizontalSpace / width;
                // With one item or fewer fitting there is no gap to share, so spacing stays 0 and
                // is computed again on the next call.
                if (maxItems <= 1) {
                    return;
                }
                spacing = (horizontalSpace - (width * maxItems)) / (maxItems - 1);
            }
            if (spacing > 0) {
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    rect.right = spacing;
                }
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (overflowText == null) {
                return;
            }
            // The badge is inset by badgePadding from the inner bottom right edge. With a 1080 px
            // view, no padding, badgePadding 30 and badgeWidth 120: left = 1080 - 30 - 120 = 930.
            int left = getWidth() - getPaddingRight() - badgePadding - badgeWidth;
            int top = getHeight() - getPaddingBottom() - badgePadding - badgeHeight;
            textPaint.getFontMetricsInt(fontMetrics);
            // This is the offset from the badge top to a baseline that centres the text. Ascent is
            // negative, so with badgeHeight 75, ascent -36 and descent 10 it is 37.5 + 13 = 50.5,
            // rounded up to 51.
            float bottom = (float) Math.ceil((double) (((((float) badgeHeight) / 2.0f) - (((float) (fontMetrics.descent + fontMetrics.ascent)) / 2.0f))));
            // One Paint serves both the badge fill and the text, so its colour is switched between
            // the two draws.
            textPaint.setColor(Integer.MIN_VALUE);
            canvas.drawRoundRect((float) left, (float) top, (float) (left + badgeWidth), (float) (top + badgeHeight), ((float) badgeHeight) / 2.0f, ((float) badgeHeight) / 2.0f, textPaint);
            textPaint.setColor(-1);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(overflowText, ((float) left) + (((float) badgeWidth) / 2.0f), ((float) top) + bottom, textPaint);
        }
    }

    public ForumHorImageListView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public ForumHorImageListView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForumHorImageListView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int cornerRadius = DensityUtils.dp2px(10.0f);
        int gap = DensityUtils.dp2px(2.0f);
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(getContext());
        if (metrics != null) {
            this.layoutWidth = metrics.widthPixels;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clipping to this outline rounds the corners of the area inside the padding,
                // which gives the row of images rounded outer corners.
                outline.setRoundRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), (float) cornerRadius);
            }
        });
        setClipToOutline(true);
        // Horizontal scrolling is turned off, so only items that fit can be seen; setImageList
        // passes at most three.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        this.imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_forum_hor_image, (List) null) {
            @Override
            @NonNull
            public BaseViewHolder E0(@NonNull ViewGroup group, int viewType) {
                // Each new holder's item view gets a square size from layoutWidth, so a width set
                // later only affects holders made after it.
                BaseViewHolder holder = super.E0(group, viewType);
                if (layoutWidth == 0) {
                    layoutWidth = group.getWidth();
                }
                // Square items, three per row
                int itemSize = ((((layoutWidth - getPaddingLeft()) - getPaddingRight()) - (gap * (3 - 1)))) / 3;
                // With 1080 px, no padding and a 6 px gap: (1080 - 12) / 3 = 356 px per side.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
                return holder;
            }

            @Override
            public void E(@NonNull BaseViewHolder holder, String url) {
                // The item view itself is cast to RoundCornerImageView, so the root of the item
                // layout must be one.
                ImageLoader.loadImage(N(), url, (RoundCornerImageView) holder.itemView);
            }
        };
        this.imageAdapter.C1(new f_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (!jumpBrowseEnabled) {
                    return;
                }
                // Passes every URL, not only the three shown, plus the tapped URL as current_url.
                ARouter.getInstance().build("/library/image_browse").withStringArrayList("url_list", imageUrls).withString("current_url", (String) imageAdapter.getItem(position)).navigation(getContext());
            }
        });
        addItemDecoration(new ItemDecoration());
        setAdapter(this.imageAdapter);
    }

    public void setImageList(List<String> list) {
        String str;
        this.imageUrls = new ArrayList<>();
        this.imageUrls.addAll(list);
        // With more than three URLs, the first three are shown and the rest are counted in the
        // label, so five URLs show three images with "+2". Exactly three gives no badge. list must
        // not be null, because addAll above requires it.
        if (list.size() > 3) {
            List<String> subList = list.subList(0, 3);
            str = "+" + (list.size() - 3);
            list = subList;
        } else {
            str = null;
        }
        this.overflowText = str;
        this.imageAdapter.t1(list);
    }

    /**
     * Affects only holders created afterwards; spacing already cached in the decoration is not
     * recalculated.
     */
    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setNeedJumpBrowse(boolean needJumpBrowse) {
        this.jumpBrowseEnabled = needJumpBrowse;
    }
}
