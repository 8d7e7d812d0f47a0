/*
 * Shows a titled module whose image tiles fill a two-column grid, folded to the first six, with a
 * more/fold label that appends or trims the rest. tiles is the list given to TilesAdapter, so
 * bindData and the label handler edit it and then notify or reattach the adapter. Both click
 * handlers read headerData, so bindData must run before any tap. A tile tap opens its jump URL
 * through the deep-link resolver and ARouter, then sends a click report.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicNewBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util.ScreenUtil;
import analytics.EventTracker;

public class HistoryTopicViewHolderNew extends RecyclerView.ViewHolder {
    public int spanCount;
    public ItemHistoryTopicNewBinding binding;
    public TilesAdapter adapter;
    public List<TilesDataBean> tiles;
    /**
     * bindData copies at most this many tiles, and the label handler adds or removes everything
     * from this index on.
     */
    public static final int MAX_VISIBLE_COUNT = 6;

    public int itemSpacing;
    public LifecycleOwner lifecycleOwner;
    public HeaderRvData headerData;

    public HistoryTopicViewHolderNew(LifecycleOwner lifecycleOwner, @NonNull ItemHistoryTopicNewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
        this.lifecycleOwner = lifecycleOwner;
        // 设置 RecyclerView，双列
        GridLayoutManager layout = new GridLayoutManager(viewBinding.getRoot().getContext(), 2);
        binding.rv.setLayoutManager(layout);
        // 添加自定义 Decoration，列间距 10dp
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(10)));
        tiles = new ArrayList<>();
        adapter = new TilesAdapter(R.layout.item_item_histoty_topic_banner_right, tiles);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            ARouter.getInstance().build(DeepLinkRouter.resolve(tiles.get(position).getJumpUrl())).navigation();
            // The report position is the grid position plus three: the first tile reports 3 and
            // the sixth reports 8.
            reportItemClick(headerData, tiles.get(position), position+3);
            }
        });
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // True when the label reads the fold text, meaning every tile is shown; the label
                // flips before the list changes.
                boolean isShow =TextUtils.equals(binding.tvMore.getText(),binding.getRoot().getContext().getResources().getString(R.string.fold)) ;
                binding.tvMore.setText(isShow?R.string.more:R.string.fold);

                if(isShow){
                   //展开状态
                    if(headerData.getDataTiles().size()>MAX_VISIBLE_COUNT){
                        // With nine tiles, indexes 6 to 8 are cleared and a removal of 3 items
                        // starting at 6 is notified.
                        int last =tiles.size();
                        tiles.subList(MAX_VISIBLE_COUNT, last).clear();
                        adapter.notifyItemRangeRemoved(MAX_VISIBLE_COUNT, last-MAX_VISIBLE_COUNT);
                    }
                }else{
                    if(headerData.getDataTiles().size()>MAX_VISIBLE_COUNT){
                        // Tiles past the sixth are marked selected and appended in one addData
                        // call; with nine tiles this adds indexes 6 to 8.
                        ArrayList<TilesDataBean> tiles2 = new ArrayList<>();
                        for(int i=MAX_VISIBLE_COUNT;i<headerData.getDataTiles().size();i++){
                            headerData.getDataTiles().get(i).setSelect(true);
                            tiles2.add(headerData.getDataTiles().get(i));
                        }
                        adapter.addData(tiles2);
                    }

                }
            }
        });
    }

    /**
     * Refills tiles from scratch on every bind, so a recycled holder always starts folded. Each
     * copied tile is marked selected, and with six or fewer tiles the label is hidden.
     */
    public void bindData(HeaderRvData headerData) {
        this.headerData = headerData;
        tiles.clear();
        if( headerData.getDataTiles().size()<=MAX_VISIBLE_COUNT){
            for(int i=0;i<headerData.getDataTiles().size();i++){
                headerData.getDataTiles().get(i).setSelect(true);
                tiles.add(headerData.getDataTiles().get(i));
            }
            binding.tvMore.setVisibility(View.GONE);
        }else{
            // With more than six tiles, the first six are copied and the label is reset to more,
            // clearing any expanded state from an earlier bind.
            for(int i=0;i<MAX_VISIBLE_COUNT;i++){
                headerData.getDataTiles().get(i).setSelect(true);
                tiles.add(headerData.getDataTiles().get(i));
            }
            binding.tvMore.setVisibility(View.VISIBLE);
            binding.tvMore.setText(R.string.more);
        }

        // tiles was refilled without a notify; setting the adapter again makes the grid redraw
        // from the new contents.
        binding.rv.setAdapter(adapter);
        binding.tvName.setText(headerData.getModuleName());
    }
    /**
     * 自定义 ItemDecoration, 控制横向间距不受对齐影响
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        /**
         * Splits the spacing between neighbouring columns and puts it above every row after the
         * first. With two columns and spacing 30px, position 0 gets right 15 and position 1 gets
         * left 15. Positions from 2 on also get top 30, so cells are 30px apart both ways.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // A view being removed can report NO_POSITION (-1); -1 % spanCount is -1, so that view
            // gets half spacing on both sides and no top offset.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (column == 0) {
                // 左侧列：不加左间距
                outRect.left = 0;
            } else {
                outRect.left = spacing / 2;
            }

            if (column == spanCount - 1) {
                // 右侧列：不加右间距
                outRect.right = 0;
            } else {
                outRect.right = spacing / 2;
            }

            // 非首行设置上间距
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
    public class TilesAdapter extends BaseQuickAdapter<TilesDataBean, BaseViewHolder> {

        public TilesAdapter(int layoutResId, @Nullable List<TilesDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@androidx.annotation.NonNull BaseViewHolder helper, TilesDataBean item) {
            ImageView iv = helper.getView(R.id.iv);
            // The cast holds only while the ImageView is the item layout's root, since that is the
            // view carrying GridLayoutManager's layout params.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) iv.getLayoutParams();
            // At 3px per dp on a 1080px screen, width is (1080 - 120) / 2 = 480px and height is
            // (480 - 30) / 2 = 225px.
            lp.width = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dpToPx(40)) / 2;
            // 高度约为宽度的一半
            lp.height = (lp.width-DensityUtils.dpToPx(10)) / 2;

            iv.setLayoutParams(lp);
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), item.getContentImage(), iv);

        }

    }

    /**
     * Sends the tile click with page shubo_specialList and the channel id. contents is the report
     * built from headerData's module fields and the tile's fields, serialized with channel_id
     * passed as the filter argument. Any exception is swallowed, so reporting never disturbs the
     * navigation already done.
     */
    public final void reportItemClick(HeaderRvData headerData, TilesDataBean tilesDataBean, int i) {
        try {
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setMod_id(headerData.getModuleId() + "");
            reportShowData.setMod_position(headerData.getModulePos() + "");
            reportShowData.setMod_type(headerData.getModuleType() + "");
            reportShowData.setItem_pos(i + "");
            reportShowData.setItem_type(tilesDataBean.getItemType() + "");
            reportShowData.setItem_id(tilesDataBean.getItemId());
            reportShowData.setContent_id(tilesDataBean.getContId()+"");
            reportShowData.setUrl(tilesDataBean.getJumpUrl());

            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_specialList")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportShowData, "channel_id")));

        } catch (Exception e) {
        }
    }
}
