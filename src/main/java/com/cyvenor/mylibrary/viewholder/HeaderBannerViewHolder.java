/*
 * Drives an auto-looping image banner for a header module and sends its analytics. bindBanner
 * gives the banner a circle indicator, a rounded-image adapter over the module's tiles, and a
 * lifecycle observer. Selecting a page asks for a one-time show report for that tile. A tap
 * navigates to the tile's jump URL and then sends a click report. Both reports go through static
 * helpers that forward to the private instance methods.
 */
package com.cyvenor.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.banner.indicator.CircleIndicator;
import com.cyvenor.mylibrary.adapter.BannerRoundImageAdapter;
import com.cyvenor.mylibrary.databinding.ItemHeaderBannerBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;

import lib.core.base.report.ReportUtils;
import lib.core.base.ui.banner.listener.OnBannerListener;
import lib.core.base.ui.banner.listener.OnPageChangeListener;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;

public class HeaderBannerViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderBannerBinding binding;

    public HeaderBannerViewHolder(@NonNull ItemHeaderBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sends a click report, not a show report. It builds the module fields and the tile's
     * position, type, id, content id and jump URL, and passes them to ReportUtils.reportClick. Any
     * exception is swallowed so reporting cannot break the tap.
     */
    private void reportItemShow(HeaderRvData headerRvData, TilesDataBean tilesDataBean, int position) {
        try {
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setMod_id(String.valueOf(headerRvData.getModuleId()));
            reportShowData.setMod_position(String.valueOf(headerRvData.getModulePos()));
            reportShowData.setMod_type(String.valueOf(headerRvData.getModuleType()));
            reportShowData.setItem_pos(String.valueOf(position));
            reportShowData.setItem_type(String.valueOf(tilesDataBean.getItemType()));
            reportShowData.setItem_id(tilesDataBean.getItemId());
            reportShowData.setContent_id(String.valueOf(tilesDataBean.getContId()));
            reportShowData.setUrl(tilesDataBean.getJumpUrl());
            ReportUtils.reportClick(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", ReportUtils.toJson(reportShowData, "channel_id")));
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Sends a show report for the tile at position at most once per tile object. The tile's report
     * flag is checked first and set before sending, so later loops back to the same page send
     * nothing. Fresh tile objects from new data report again.
     */
    private void reportItemOnce(HeaderRvData headerRvData, int position) {
        try {
            // A position outside the tile list throws here; the catch swallows it and no report is
            // sent.
            if(headerRvData.getDataTiles().get(position).isReport()){
                return;
            }

            ReportShowData reportShowData = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),"","");
            reportShowData.setItem_id(headerRvData.getDataTiles().get(position).getItemId());
            reportShowData.setItem_pos(String.valueOf(position));
            reportShowData.setItem_type(String.valueOf(headerRvData.getDataTiles().get(position).getItemType()));
            reportShowData.setContent_id(String.valueOf(headerRvData.getDataTiles().get(position).getContId()));
            // The flag is set before reportShow is called, so a failure inside reportShow still
            // leaves the tile marked as reported.
            headerRvData.getDataTiles().get(position).setReport(true);
            ReportUtils.reportShow(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", ReportUtils.toJson(reportShowData, "channel_id")));
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Static entry point for the click report. It only forwards to the holder's private
     * reportItemShow.
     */
    public static void reportItemClick(HeaderBannerViewHolder viewHolder,HeaderRvData headerRvData, TilesDataBean tilesDataBean, int position) {
        viewHolder.reportItemShow(headerRvData,tilesDataBean,position);
    }

    /**
     * Static entry point for the once-only show report. It only forwards to reportItemOnce.
     */
    public static void reportItemPage(HeaderBannerViewHolder viewHolder,HeaderRvData headerRvData, int position) {
        viewHolder.reportItemOnce(headerRvData,position);
    }

    /**
     * Each call builds a new adapter over headerRvData's tiles and registers the banner as an
     * observer of lifecycleOwner. Both listeners capture headerRvData from this call.
     */
    public void bindBanner(LifecycleOwner lifecycleOwner, HeaderRvData headerRvData) {
        binding.bannerMid.setIndicator(new CircleIndicator(binding.bannerMid.getContext()))
                .setAutoLoop(true)
                .setAdapter(new BannerRoundImageAdapter<TilesDataBean>(headerRvData.getDataTiles()) {

                    @Override
                    public void onBindView(BannerRoundImageHolder holder, TilesDataBean data, int position, int size) {
                        // Each page loads the tile's content image, using the banner's context,
                        // into the ImageView supplied by BannerRoundImageHolder.
                        ImageLoader.loadBannerImage(binding.bannerMid.getContext(), data.getContentImage(), holder.image);
                    }
                }).addLifecycleObserver(lifecycleOwner)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Every newly selected page asks for a show report. reportItemOnce filters
                        // out repeats, so auto-looping does not resend it.
                        reportItemPage(HeaderBannerViewHolder.this, headerRvData,position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener(new OnBannerListener<TilesDataBean>() {
                    @Override
                    public void onBannerClick(TilesDataBean entity, int position) {
                        // If needLogin returns true for the tile's login flag, the tap ends here
                        // with neither navigation nor a click report.
                        if(UserDataManager.getInstance().needLogin(entity.getIsLogin())){
                            return;
                        }
                        ARouter.getInstance().build(JumpUrlParser.parse(entity.getJumpUrl())).navigation();
                        // The click report is sent only after navigation has been started.
                        reportItemClick(HeaderBannerViewHolder.this, headerRvData,entity,position);
                    }
                });
    }
}
