/*
 * Shows a popularity ranking module as a paged banner. Each page holds up to three ranked feeds,
 * and the module also has a header with a "view all" link. bind takes the first activity's hot
 * feeds, numbers them, splits them into pages of three and gives those pages to
 * HeaderPlanNewRankAdapter along with this holder. When a page is selected, reportExposure sends a
 * show event for its feeds, and a feed's report flag stops it from being reported again. getFeeds
 * exposes the full list, which the page rows use to find item positions.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.VideoActivityData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.adapter.HeaderPlanNewRankAdapter;
import com.elvitia.mylibrary.databinding.HeaderPlanNewRankBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

import app.listener2.PageChangeListener;

/**
 * @description 方案热门榜单
 */
public class HeaderPlanNewRankViewHolder extends RecyclerView.ViewHolder {
    public HeaderPlanNewRankBinding binding;
    public HeaderRvData moduleData;
    /**
     * First activity from the last bind, or null when that bind had none; the "view all" click
     * checks it.
     */
    public VideoActivityData activity;
    /**
     * Full feed list of the current activity, assigned at the end of bind; both report methods
     * take item positions from its indexes.
     */
    public List<HotFeedsData> feeds;

    public HeaderPlanNewRankViewHolder(@NonNull HeaderPlanNewRankBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        setupBanner(binding.banner1);
        binding.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The link is only opened if the last bind found an activity and the module has
                // extras to supply the URL.
                if (activity == null || moduleData.getModuleExtras() == null) {
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(moduleData.getModuleExtras().getLinkUrl())).navigation();
                reportViewAll(moduleData);
            }
        });
    }

    /**
     * Makes the next page peek in at the right edge. Clipping is turned off, and the right padding
     * of 21dp leaves room for the neighbouring page. An offscreen limit of 1 keeps that page laid
     * out.
     */
    public final void setupBanner(Banner view) {
        view.getViewPager2().setClipToPadding(false);
        view.getViewPager2().setClipChildren(false);
        view.getViewPager2().setPadding(0, 0, DensityUtils.dpToPx(21.0F), 0);
        view.getViewPager2().setOffscreenPageLimit(1);
        view.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Moves each page left by 21dp times its offset, so the next page (position 1)
                // sits 21dp closer and shows inside the padding.
                page.setTranslationX(-DensityUtils.dpToPx(21.0F) * position);
            }
        });
    }

    /**
     * Numbers the feeds 1..n in place on the given objects, then splits them into arrays of three.
     * The last array can be shorter: 7 feeds give [1,2,3], [4,5,6], [7]. An empty list gives an
     * empty result.
     */
    public static List<HotFeedsData[]> groupFeeds(List<HotFeedsData> dataBeans) {
        List<HotFeedsData[]> result = new ArrayList<>();
        int size = dataBeans.size();
        int rank = 0;
        for (HotFeedsData dataBean : dataBeans) {
            dataBean.setRank(++rank);
        }
        for (int i = 0; i < size; i += 3) {
            int end = Math.min(i + 3, size);
            HotFeedsData[] group = dataBeans.subList(i, end).toArray(new HotFeedsData[0]);
            result.add(group);
        }
        return result;
    }

    public void bind(HeaderRvData header) {
        moduleData = header;
        List<VideoActivityData> activityBeans = header.getDataPlanHotRank();
        // An empty list clears activity and hides the banner left by any earlier bind.
        if (CollectionUtils.isEmpty(activityBeans)) {
            activity = null;
            binding.banner1.setVisibility(View.GONE);
            return;
        }
        activity = activityBeans.get(0);
        // Title, subtitle and link text are only refreshed when extras exist. Without them, only
        // the title is hidden, and tvTime and tvChange keep their earlier text.
        if (header.getModuleExtras() != null) {
            binding.tvTitle.setText(header.getModuleExtras().getTitle());
            binding.tvTime.setText(header.getModuleExtras().getSubTitle());
            binding.tvTitle.setVisibility(TextUtils.isEmpty(header.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
            binding.tvChange.setText(header.getModuleExtras().getLinkText());
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        binding.banner1.setVisibility(View.VISIBLE);
        List<HotFeedsData[]> result = groupFeeds(activity.getHotFeedList().getHotFeeds());
        binding.banner1.setAdapter(new HeaderPlanNewRankAdapter(this, header, result)).addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the pages from groupFeeds that this listener holds, so it
                // matches what the adapter was given.
                reportExposure(header, result.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Assigned after the adapter is set; the page rows read this list through getFeeds when
        // they compute item positions.
        feeds = activity.getHotFeedList().getHotFeeds();
    }


    /**
     * Sends a click event for the "view all" button with the module's id, position and type and
     * fixed element fields. Any exception is dropped.
     */
    public final void reportViewAll(HeaderRvData headerData) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(headerData.getModuleId()));
            reportData.setMod_position(String.valueOf(headerData.getModulePos()));
            reportData.setMod_type(String.valueOf(headerData.getModuleType()));
            reportData.setElement_id("view_all-button");
            reportData.setElement_content("\u70b9\u51fb\u67e5\u770b\u5168\u90e8");
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id")));
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends one show event per feed on a page, on a different page key from the click events.
     */
    public final void reportExposure(HeaderRvData headerData, HotFeedsData[] feedData) {
        try {
            for (HotFeedsData feed : feedData) {
                // The loop stops at the first feed already marked, so the feeds after it in the
                // same group are not reported in this call.
                if (feed.isReport()) {
                    return;
                }
                ReportShowData reportData = new ReportShowData(String.valueOf(headerData.getModuleId()), String.valueOf(headerData.getModuleType()), String.valueOf(headerData.getModulePos()), "", "");
                reportData.setItem_pos(String.valueOf(getFeeds().indexOf(feed)));
                reportData.setVideo_id(feed.getVideoResp().getVideoId());
                // The feed is marked before the event is sent, so a later selection of the same
                // page skips it.
                feed.setReport(true);
                EventTracker.reportShow(new ReportParams()
                        .add("page", "shubo_jingwei")
                        .add("channel_id", headerData.getChannelId())
                        .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id")));
            }
        } catch (Exception e) {

        }
    }


    public List<HotFeedsData> getFeeds() {
        return feeds;
    }
}
