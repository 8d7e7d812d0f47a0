/*
 * Binds an auto-looping, round-cornered image banner to the header's tile list. A tap goes to the
 * tile's deep link unless a login requirement stops it, and a successful tap is followed by a
 * click report. When the lifecycle owner is HistoryTopicFragment, the fragment's background
 * gradient tracks the bgColor of the selected tile. The gradient is first set from tile 0 at bind
 * time and then updated on every page selection. The same lifecycle owner is registered as the
 * banner's lifecycle observer.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.indicator.RectangleIndicator;
import com.elvitia.mylibrary.HistoryTopicFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.BannerRoundImageAdapter;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicBannerBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;

import analytics.EventTracker;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;

public class HistoryTopicBannerViewHolder extends RecyclerView.ViewHolder {
    public ItemHistoryTopicBannerBinding binding;
    public LifecycleOwner lifecycleOwner;

    public HistoryTopicBannerViewHolder(LifecycleOwner lifecycleOwner,@NonNull ItemHistoryTopicBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void bind(final HeaderRvData headerData) {
        // The whole banner setup is a single builder chain: indicator style, auto-loop, corner
        // radius, adapter, lifecycle observer, click listener and page-change listener. Each bind
        // builds it again from the header passed in.
        binding.banner.setIndicator(new RectangleIndicator(binding.banner.getContext()))
                .setAutoLoop(true)
                .setBannerRound(DensityUtils.dp2px(10.0F))//圆角大小
                .setAdapter(new BannerRoundImageAdapter<TilesDataBean>(headerData.getDataTiles()) {
                    @Override
                    public void onBindView(BannerRoundImageHolder holder, final TilesDataBean data, int position, int size) {
                        // Each page loads the tile's content image as a thumbnail into the adapter
                        // holder's image view.
                        ImageLoader2.loadThumbnail(binding.banner.getContext(),data.getContentImage(),holder.image);

                    }
                })
                .setIndicatorWidth(DensityUtils.dp2px(4.0F))//指示器宽度（直径大小）
                .setIndicatorSpace(DensityUtils.dp2px(4.0F))//间距
                .setIndicatorMarginBottom(DensityUtils.dp2px(8.0F))//底边距
                .setIndicatorNormalColor(0x66FFFFFF)//未选中颜色
                .setIndicatorRadius(DensityUtils.dp2px(3.0F))
                .setIndicatorSelectedColorRes(R.color.color_ffffff)
                .addBannerLifecycleObserver(lifecycleOwner)
                .setOnBannerListener(new ItemClickListener<TilesDataBean>() {
                    @Override
                    public void onItemClick(TilesDataBean data, int position) {
                        // When requireLogin returns true for the tile's isLogin value, the click
                        // stops here, with no navigation and no click report.
                        if(UserSession.getInstance().requireLogin(data.getIsLogin())){
                            return;
                        }
                        ARouter.getInstance()
                                .build(DeepLinkRouter.resolve(data.getJumpUrl()))
                                .navigation();
                        // The banner position is reported as given, so the first banner page is
                        // reported as 0.
                        reportClick(headerData,data,position);
                    }
                })
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The gradient is only updated when the owner is HistoryTopicFragment; any
                        // other owner leaves the background alone. The selected position indexes
                        // straight into getDataTiles().
                        if(lifecycleOwner instanceof HistoryTopicFragment){
                            ((HistoryTopicFragment) lifecycleOwner).setBackgroundGradient(headerData.getDataTiles().get(position).getBgColor());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // Tile 0's color is applied right away at bind, so when the owner is the fragment the tile
        // list must not be empty, or get(0) throws.
        if(lifecycleOwner instanceof HistoryTopicFragment){
            ((HistoryTopicFragment) lifecycleOwner).setBackgroundGradient(headerData.getDataTiles().get(0).getBgColor());
        }

    }
    /**
     * 辅助方法：构建标准点击上报参数
     */
    public final void reportClick(HeaderRvData header, TilesDataBean tile, int position) {
        // The steps match the grid holder's reportClick: module and tile fields are stringified
        // into ReportShowData and sent with the fixed page key and channel id. Any exception is
        // dropped silently.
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
