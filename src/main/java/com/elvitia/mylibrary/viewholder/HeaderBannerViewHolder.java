/*
 * Sets up a looping image banner for a header row's tiles and reports which tiles are seen and
 * tapped. bindBanner configures the banner, gives it an adapter that loads each tile's content
 * image, and ties it to the owner's lifecycle. Selecting a page calls reportExposure, which
 * reports each tile at most once by marking a flag on the tile itself. Tapping a tile may first
 * require login, then routes to its jump URL through ARouter and calls reportClick. Both reports
 * use the fixed page name shubo_home.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.indicator.CircleIndicator;
import com.elvitia.mylibrary.adapter.BannerRoundImageAdapter;
import com.elvitia.mylibrary.databinding.ItemHeaderBannerBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.account.UserSession;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;

import analytics.EventTracker;

import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;

public class HeaderBannerViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderBannerBinding binding;

    public HeaderBannerViewHolder(@NonNull ItemHeaderBannerBinding itemHeaderBannerBinding) {
        super(itemHeaderBannerBinding.getRoot());
        binding = itemHeaderBannerBinding;
    }

    public void bindBanner(LifecycleOwner owner, final HeaderRvData headerRvData) {
        // Autoplay is on only if the owner is RESUMED at the moment of binding; the same owner is
        // also registered through addLifecycleObserver further down the chain.
        binding.bannerMid.setIndicator(new CircleIndicator(binding.bannerMid.getContext()))
                .setInfiniteLoop(true)
                .setAutoPlay(owner.getLifecycle().getCurrentState()
                        == Lifecycle.State.RESUMED)
                .setIndicatorSpace(DensityUtils.dp2px(7.0F))
                .setAdapter(new BannerRoundImageAdapter<TilesDataBean>(headerRvData.getDataTiles()) {
                    @Override
                    public void onBindView(BannerRoundImageHolder holder, TilesDataBean data, final int position, int size) {
                        // A failed image load is swallowed, so one bad tile leaves the rest of the
                        // banner working.
                        try {
                            ImageLoader2.loadBannerImage(binding.bannerMid.getContext(), data.getContentImage(), holder.imageView);
                        } catch (Exception e) {
                        }
                    }
                }).addLifecycleObserver(owner).addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exposure is tied to page selection; reportExposure skips tiles already marked as
                // reported.
                reportExposure(headerRvData, position);
            }
        }).setOnBannerListener(new ItemClickListener<TilesDataBean>() {
            @Override
            public void onItemClick(TilesDataBean tilesDataBean, int position) {
                // requireLogin is given the tile's login flag; when it returns true the tap ends
                // here, with no navigation and no click report.
                if (UserSession.getInstance().requireLogin(tilesDataBean.getIsLogin())) return;
                // Navigation is called without a context argument, unlike the story holders, which
                // pass the clicked view's context.
                ARouter.getInstance().build(DeepLinkRouter.resolve(tilesDataBean.getJumpUrl())).navigation();
                reportClick(headerRvData, tilesDataBean, position);
            }
        });
    }

    /**
     * Reports a tapped tile at the banner position passed in by the listener; any exception drops
     * the report silently.
     */
    public final void reportClick(HeaderRvData headerRvData, TilesDataBean tilesDataBean, int position) {
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(headerRvData.getModuleId()));
            data.setMod_position(String.valueOf(headerRvData.getModulePos()));
            data.setMod_type(String.valueOf(headerRvData.getModuleType()));
            data.setItem_pos(String.valueOf(position));
            data.setItem_type(String.valueOf(tilesDataBean.getItemType()));
            data.setItem_id(tilesDataBean.getItemId());
            data.setContent_id(String.valueOf(tilesDataBean.getContId()));
            data.setUrl(tilesDataBean.getJumpUrl());
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_home").add("channel_id", headerRvData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    public final void reportExposure(HeaderRvData headerRvData, int pos) {
        try {
            // The flag is stored on the tile object, so a tile is reported at most once for as
            // long as that object is kept.
            if (headerRvData.getDataTiles().get(pos).isReport()) {
                return;
            }
            // Module id, type and position go through the constructor, with its last two arguments
            // passed as empty strings.
            ReportShowData data = new ReportShowData(String.valueOf(headerRvData.getModuleId()), String.valueOf(headerRvData.getModuleType()), String.valueOf(headerRvData.getModulePos()), "", "");
            data.setItem_id(headerRvData.getDataTiles().get(pos).getItemId());
            data.setItem_pos(String.valueOf(pos));
            data.setItem_type(String.valueOf(headerRvData.getDataTiles().get(pos).getItemType()));
            data.setContent_id(String.valueOf(headerRvData.getDataTiles().get(pos).getContId()));
            // Marked before sending, so if reportShow throws, the tile still counts as reported
            // and is not retried.
            headerRvData.getDataTiles().get(pos).setReport(true);
            EventTracker.reportShow(new ReportParams().add("page", "shubo_home").add("channel_id", headerRvData.getChannelId()).add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {

        }
    }
}
