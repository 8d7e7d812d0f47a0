/*
 * Shows a header's tiles as a two-column grid inside a nested RecyclerView, with each tile image
 * sized from the screen width. bind installs the spacing decoration only once, but it swaps in a
 * new GridLayoutManager and TileGridAdapter on every call. A tile click resolves the tile's jump
 * URL through DeepLinkRouter and opens it with ARouter. After that it sends a click report built
 * from the header's module fields and the tile's fields.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicBannerRightBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.ScreenUtil;
import app.common.DensityUtils;

public class HistoryTopicBannerRightViewHolder extends RecyclerView.ViewHolder {
    public ItemHistoryTopicBannerRightBinding binding;

    public HistoryTopicBannerRightViewHolder(@NonNull ItemHistoryTopicBannerRightBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(final HeaderRvData headerData, final List<TilesDataBean> tiles) {
        binding.rv.setHasFixedSize(true);
        // Guard for recycled holders: the decoration survives rebinding, so adding it on every
        // bind would stack offsets and multiply the gaps between tiles.
        if (binding.rv.getItemDecorationCount() == 0) {
            binding.rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(10.0F)));
        }
        binding.rv.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));


        TileGridAdapter tileGridAdapter = new TileGridAdapter(R.layout.item_item_histoty_topic_banner_right, tiles);
        binding.rv.setAdapter(tileGridAdapter);

        tileGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(
                    @NonNull BaseQuickAdapter<?, ?> adapter,
                    @NonNull View view,
                    int position) {
                ARouter.getInstance().build(DeepLinkRouter.resolve(tiles.get(position).getJumpUrl())).navigation();
                // The reported position is the grid index plus 3, so the first tile is reported as
                // position 3 and the second as 4.
                reportClick(headerData,tiles.get(position),position+3);

            }
        });



    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Left and right offsets come from the column. With spanCount 2 and spacing 10dp,
            // position 3 gives column 1: left is 5dp and right is 0, so the two inner halves meet
            // as one full 10dp gap.
            int column = position % spanCount;

            // 左右列之间各留一半间距，外侧不留
            outRect.left = column == 0 ? 0 : spacing / 2;
            outRect.right = column == spanCount - 1 ? 0 : spacing / 2;

            // 第一行以下的条目顶部留间距
            if (position >= spanCount) {
                // Top spacing applies only from the second row down. With 2 columns, positions 0
                // and 1 get no top offset and position 2 onward gets the full spacing.
                outRect.top = spacing;
            }
        }
    }

    public class TileGridAdapter extends BaseQuickAdapter<TilesDataBean,BaseViewHolder>{
        public TileGridAdapter(int layoutResId, @Nullable List<TilesDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, TilesDataBean item) {
            ImageView iv = baseViewHolder.getView(R.id.iv);
            // The cast only succeeds when iv is the item's root view, laid out directly by the
            // grid's GridLayoutManager.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) iv.getLayoutParams();
            // Worked example on a 1080px-wide screen at density 3: 40dp is 120px, so w = (1080 -
            // 120) / 2 = 480, h = 480 - 30 = 450, and the image ends up 480 by 225px.
            int w = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dp2px(40.0F)) / 2;
            int h = w - DensityUtils.dp2px(10.0F);
            layoutParams.width = w;
            layoutParams.height = h/2;
            iv.setLayoutParams(layoutParams);
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(),item.getContentImage(),iv);
        }
    }
    /**
     * 构建标准的点击上报参数
     */
    public final void reportClick(HeaderRvData header, TilesDataBean tile, int position) {
        // Numeric header and tile fields are turned into strings in ReportShowData. That data is
        // serialized through EventTracker.toJsonFiltered and sent along with the fixed page key
        // and the channel id. Any exception is swallowed, and navigation has already happened by
        // the time this runs.
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(header.getModuleId()));
            data.setMod_position(String.valueOf(header.getModulePos()));
            data.setMod_type(String.valueOf(header.getModuleType()));
            data.setItem_pos(String.valueOf(position));
            data.setItem_type(String.valueOf(tile.getItemType()));
            data.setItem_id(tile.getItemId());
            data.setContent_id(String.valueOf(tile.getContId()));
            data.setUrl(tile.getJumpUrl());

            ReportParams params = new ReportParams()
                    .add("page", "shubo_specialList") // 当前页面的标识
                    .add("channel_id", header.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id"));
            EventTracker.reportNewClick(params);
        } catch (Exception e) {

        }
    }
}
