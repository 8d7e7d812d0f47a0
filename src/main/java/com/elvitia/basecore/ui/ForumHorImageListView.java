/*
 * Horizontal RecyclerView that shows at most three square images in a row and cannot be scrolled.
 * setImageList keeps the full URL list for the image-browse route, hands only the first three to
 * the adapter and stores a "+N" label for the rest. Item size comes from layoutWidth, which starts
 * as the display width from DensityUtils. The inner decoration derives the gaps from the item
 * size, leaves the last item flush and paints the "+N" pill over the bottom-right corner. The
 * outline clips the padded area to rounded corners.
 */
package com.elvitia.basecore.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.DensityUtils;
import app.common.ImageLoader2;

/*
 * 如需自定义图片间的 padding，需要处理 itemDecoration 的逻辑（参照当前类）
 * */
public class ForumHorImageListView extends RecyclerView {

    public BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    public ArrayList<String> imageUrls;
    public String overflowText;
    /**
     * Items beyond this count are not shown; they appear only in the overflow label and the browse
     * list.
     */
    public final int maxVisibleCount = 3;
    /**
     * Width from which item size is derived. When it is 0, the adapter falls back to the parent
     * width and the decoration to the root view width.
     */
    public int layoutWidth;
    public boolean needJumpBrowse = true;

    public ForumHorImageListView(@NonNull Context context) {
        this(context, null);
    }

    public ForumHorImageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumHorImageListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // radius rounds the clipped outline. spacing is used only to size items, while the
        // decoration computes its own gap.
        int radius = DensityUtils.dp2px(10.0F);
        final int spacing = DensityUtils.dp2px(2.0F);

        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(getContext());
        if (displayMetrics != null) {
            layoutWidth = displayMetrics.widthPixels;
        }

        // Clips children to a rounded rectangle inside the padding.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(getPaddingLeft(), getPaddingTop(),
                        getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), radius);
            }
        });
        setClipToOutline(true);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // 禁止横向滚动
                return false;
            }
        });

        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_forum_hor_image, null) {
            @NonNull
            @Override
            public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
                BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

                // Size is fixed when a holder is created, so setLayoutWidth only affects holders
                // made afterward.
                if (layoutWidth == 0) {
                    layoutWidth = parent.getWidth();
                }
                // Three equal squares minus the spacing. With width 1080, no padding and spacing
                // 6: (1080 - 12) / 3 = 356.
                int itemWidth = (layoutWidth - getPaddingLeft() - getPaddingRight() - spacing * (3 - 1)) / 3;
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
                return holder;
            }

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, String url) {
                // The item layout's root must be a RoundCornerImageView, or this cast throws.
                RoundCornerImageView view = (RoundCornerImageView) baseViewHolder.itemView;
                ImageLoader2.loadUrlDefault(getContext(), url, view);
            }
        };
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!needJumpBrowse) {
                    return;
                }
                // Opens the browser with the full URL list, not only the three shown items,
                // starting at the tapped URL.
                ARouter.getInstance().build("/library/image_browse")
                        .withStringArrayList("url_list", imageUrls)
                        .withString("current_url", imageAdapter.getItem(position))
                        .navigation(getContext());
            }
        });
        addItemDecoration(new ItemDecoration());
        setAdapter(imageAdapter);
    }

    public void setImageList(List<String> imgList) {
        // The copy keeps later changes to the caller's list out of the browse list; a null list
        // throws here.
        imageUrls = new ArrayList<>();
        imageUrls.addAll(imgList);

        List<String> urls;
        // Example: five URLs show the first three and set overflowText to "+2"; three or fewer
        // URLs clear the label.
        if (imgList.size() > maxVisibleCount) {
            urls = imgList.subList(0, maxVisibleCount);
            overflowText = "+" + (imgList.size() - maxVisibleCount);
        } else {
            urls = imgList;
            overflowText = null;
        }
        imageAdapter.setList(urls);
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setNeedJumpBrowse(boolean needJumpBrowse) {
        this.needJumpBrowse = needJumpBrowse;
    }

    public class ItemDecoration extends RecyclerView.ItemDecoration {

        public Paint paint = new Paint();
        /**
         * Gap between items, derived once from the first item with a width; 0 until then.
         */
        public int itemSpacing;
        public int pillWidth;
        public int pillHeight;
        public int pillMargin;
        public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

        public ItemDecoration() {
            paint.setTextSize(DensityUtils.dp2px(13.0F));
            pillWidth = DensityUtils.dp2px(40.0F);
            pillHeight = DensityUtils.dp2px(25.0F);
            pillMargin = DensityUtils.dp2px(10.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Falls back to the root view width if no width is known yet.
            if (layoutWidth == 0) {
                layoutWidth = parent.getRootView().getWidth();
            }
            int width = view.getLayoutParams().width;

            // Spacing is computed once from the first item with a width. With 1080, 356 and 3
            // items: (1080 - 1068) / 2 = 6.
            if (itemSpacing == 0 && width != 0) {
                int allWidth = layoutWidth - getPaddingLeft() - getPaddingRight();
                int count = allWidth / width;
                // If at most one item fits in the row, no gap can be derived and itemSpacing stays
                // 0, so a later call tries again.
                if (count <= 1) {
                    return;
                }
                itemSpacing = (allWidth - width*count) / (count - 1);
            }
            if (itemSpacing > 0) { // 最后一个 item 右侧不设间距
                int adapterPos = parent.getChildAdapterPosition(view);
                if (adapterPos == parent.getAdapter().getItemCount() - 1) {
                    return;
                }
                outRect.right = itemSpacing;
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            // Draws only when setImageList received more than three URLs.
            if (overflowText == null) {
                return;
            }

            // The pill sits in this view's bottom-right corner, inset by the padding and
            // pillMargin, and is not tied to any one item.
            float left = getWidth() - getPaddingRight() - pillMargin - pillWidth;
            float top = getHeight() - getPaddingBottom() - pillMargin - pillHeight;
            paint.getFontMetricsInt(fontMetrics);
            // Baseline that centers the text vertically in the pill. Example: height 75, ascent
            // -36 and descent 10 give ceil(37.5 + 13) = 51.
            float baseline = (float) Math.ceil(pillHeight/2f - (fontMetrics.descent + fontMetrics.ascent)/2f);

            // Draws a translucent black pill with fully rounded ends, then white text centered in
            // it.
            paint.setColor(0x80000000);
            float right = left + pillWidth;
            float bottom = top + pillHeight;
            c.drawRoundRect(left, top, right, bottom, pillHeight/2f, pillHeight/2f, paint);

            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            float centerX = left + pillWidth/2f;
            c.drawText(overflowText, centerX, top + baseline,paint);
        }
    }
}
