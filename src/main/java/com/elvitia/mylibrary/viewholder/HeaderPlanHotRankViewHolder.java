/*
 * Shows the hot rank of the first activity in a header's data as a horizontal list, with a title,
 * subtitle, a rank link and a publish button. bindData stores the header and activity in fields
 * and passes the activity to bindHotRank, which sets visibility and titles and builds a
 * RankAdapter. The listeners set once in the constructor read those fields. The rank link opens
 * the module's link URL or falls back to the hot list screen, and reaching the end of the list
 * also opens the hot list. The publish button opens the publish screen. Taps on the link and the
 * publish button send click events tagged with module id and type.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.adapter.RankAdapter;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.VideoActivityData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanHotRankBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import report2.OnHorizontalEndListener;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;

public class HeaderPlanHotRankViewHolder extends RecyclerView.ViewHolder {
    /**
     * headerData and activityData are set by bindData and read by the listeners, so a click uses
     * whatever was bound last.
     */
    public HeaderRvData headerData;
    public VideoActivityData activityData;
    public ItemHeaderPlanHotRankBinding binding;

    public HeaderPlanHotRankViewHolder(@NonNull ItemHeaderPlanHotRankBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
        itemHeaderTdBinding.tvAllRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;

                // With no activity bound, as after an empty bindData, the rank link does nothing
                // and sends nothing.
                if (activityData == null) return;

                // Any exception on the link path, for example from null module extras, falls back
                // to the hot list screen for the bound activity id. The report below runs outside
                // the try, so it is sent either way.
                try {
                   ARouter.getInstance().build(DeepLinkRouter.resolve(headerData.getModuleExtras().getLinkUrl())).navigation(v.getContext());
                } catch (Exception ignored) {
                    ARouter.getInstance().build("/forum/hot_list").withString("activityId", activityData.getActivityId()).navigation();

                }
                ReportShowData data = new ReportShowData();
                data.setElement_id("complete_list");
                data.setElement_content("点击完整榜单");
                data.setMod_id(String.valueOf(headerData.getModuleId()));
                data.setMod_type(String.valueOf(headerData.getModuleType()));
                ReportParams params = new ReportParams().add("page","shubo_jingwei")
                        .add("channel_id",headerData.getChannelId())
                        .add("contents", EventTracker.toJsonFiltered(data,"channel_id"));
                EventTracker.reportNewClick(params);
            }
        });
        // This list-level end listener and the adapter-level one added in bindHotRank both open
        // the hot list. This one is skipped while no activity is bound.
        binding.rvRank.setOnHorizontalEndListener(new OnHorizontalEndListener() {
            @Override
            public void onHorizontalEnd() {
                if (activityData == null) return;
                ARouter.getInstance().build("/forum/hot_list").withString("activityId", activityData.getActivityId()).navigation();
            }
        });

        binding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // With no activity bound, reading activityData throws inside this try, so the tap
                // neither navigates nor reports.
                try {
                    ARouter.getInstance()
                            .build("/forum/publish")
                            .withInt("publish_mode", 1)
                            .withString("activity_id", activityData.getActivityId())
                            .withString("activity_id", activityData.getActivityId())
                            .withString("activity_name", activityData.getActivityName())
                            .navigation();

                    ReportShowData data = new ReportShowData();
                    data.setElement_id("contribute");
                    data.setElement_content("点击去投稿");
                    data.setMod_id(String.valueOf(headerData.getModuleId()));
                    data.setMod_type(String.valueOf(headerData.getModuleType()));
                    ReportParams params = new ReportParams().add("page","shubo_jingwei")
                            .add("channel_id",headerData.getChannelId())
                            .add("contents",EventTracker.toJsonFiltered(data,"channel_id"));
                    EventTracker.reportNewClick(params);
                } catch (Exception ignored) { }
            }
        });
        // Set once, so each bind only replaces the adapter.
        binding.rvRank.setLayoutManager(new LinearLayoutManager(itemHeaderTdBinding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void bindData(HeaderRvData headerRvData) {
        headerData = headerRvData;
        List<VideoActivityData> dataPlanHotRank = headerRvData.getDataPlanHotRank();
        // When the list is empty, activityData is cleared and the rank list is hidden before
        // returning.
        if (CollectionUtils.isEmpty(dataPlanHotRank)) {
            activityData = null;
            bindHotRank(null);
            return;
        }

        // Only the first activity is used; later entries are ignored.
        activityData = dataPlanHotRank.get(0);
        VideoActivityData videoActivityData = activityData;
        bindHotRank(videoActivityData);
    }

    /**
     * Hides the list and returns when item or its hot feed list is null, leaving the title,
     * subtitle and publish button as they were. Otherwise the list is shown and the title follows
     * isHistory.
     */
    public final void bindHotRank(VideoActivityData item) {
        if (item == null) {
            binding.rvRank.setVisibility(View.GONE);
            return;
        }

        if (item.getHotFeedList() == null) {
            binding.rvRank.setVisibility(View.GONE);
            return;
        } else {
            binding.rvRank.setVisibility(View.VISIBLE);
        }
        List<HotFeedsData> rankData = item.getHotFeeds();

        if (item.getHotFeedList().isHistory()) {
            binding.tvRankTitle.setText("历史热榜");
        } else {
            binding.tvRankTitle.setText(R.string.video_rank);
        }

        // A null rankData forces the history title and hides the publish button. Non-null rankData
        // shows the button again.
        if (rankData != null) {
            binding.tvForumTopicPublish.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind with the current header, and the list view then
            // gets the module id, type, position and channel. The 500 ms delay lets items lay out
            // before the visible ones are collected.
            RankAdapter adapter = new RankAdapter(rankData, headerData);
            binding.rvRank.setAdapter(adapter);
            adapter.setOnHorizontalEndListener(new OnHorizontalEndListener() {
                @Override
                public void onHorizontalEnd() {
                    ARouter.getInstance().build("/forum/hot_list").withString("activityId", item.getActivityId()).navigation();
                }
            });
            binding.rvRank.postDelayed(() -> triggerExposureScroll(), 500);
            binding.rvRank.setModId(String.valueOf(headerData.getModuleId()));
            binding.rvRank.setModType(String.valueOf(headerData.getModuleType()));
            binding.rvRank.setModP(headerData.getModulePos());
            binding.rvRank.setChannelId(headerData.getChannelId());
        } else {
            //历史热榜
            binding.tvRankTitle.setText("历史热榜");
            binding.tvForumTopicPublish.setVisibility(View.GONE);
        }
        // Subtitle and link text are replaced only when the extras give non-empty values, so an
        // empty value keeps the previous text.
        if (headerData!=null&&headerData.getModuleExtras()!=null&&!TextUtils.isEmpty(headerData.getModuleExtras().getSubTitle())){
            binding.tvSubtitle.setText(headerData.getModuleExtras().getSubTitle());
        }

        if (headerData!=null&&headerData.getModuleExtras()!=null&&!TextUtils.isEmpty(headerData.getModuleExtras().getLinkText())){
            binding.tvTextAll.setText(headerData.getModuleExtras().getLinkText());
        }
    }

    private void triggerExposureScroll() {
        binding.rvRank.getExposureTrackingScrollListener().collectVisibleItems();
    }

    public ItemHeaderPlanHotRankBinding getBinding() {
        return binding;
    }
}
