/*
 * Shows one activity's ranked hot-feed list for a chosen term. The route arguments are activityId
 * and the isSingle flag. onLoadData first requests the activity detail, and only a non-null detail
 * sets term, styles the header and triggers the first list request. List pages come from
 * loadHotList, driven by the shared page counter: a page-1 result replaces hotFeeds, later pages
 * append, and page advances only in onSuccess. hotFeeds is the same list object the adapter
 * renders, so every change is followed by notifyDataSetChanged. The term picker resets page to 1
 * and reloads. Analytics go to EventTracker, and HTTP traces are stored in the view model for
 * reportPageView.
 */
package com.elvitia.main_forum.activity.hot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.recyclerview.CommonRecyclerAdapter;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.main_forum.activity.hot.model.HotActivityDetailBean;
import com.elvitia.main_forum.activity.hot.model.HotListDataBean;
import com.elvitia.main_forum.activity.hot.model.HotListDataBean.HotFeedDataBean;
import com.elvitia.main_forum.activity.hot.viewmodel.HotListViewModel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityHotListBinding;

import app.api.ApiUrls;
import app.click.DebouncedClickListener;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.SharedElementHelper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.util.CollectionUtils;
import app.util.ColorParser;
import app.util.StringParseUtils;

import analytics.EventTracker;
import analytics.HttpReporter;
import analytics.PageTimer;

import app.clicks.DoubleClickUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/forum/hot_list")
public class HotListActivity extends BaseActivity<ActivityHotListBinding> {

    @Autowired(name = "activityId")
    public String activityId;

    @Autowired(name = "isSingle")
    public int singleMode;
    /**
     * Null until the detail request succeeds; the rule button, term picker and click reports all
     * check it before use.
     */
    public HotActivityDetailBean activityDetail;
    public int term;
    public int maxTerm;

    public HotListAdapter adapter;
    public List<HotFeedDataBean> hotFeeds = new ArrayList<>();
    public HotListViewModel viewModel;
    public SinglePickerDialog termPicker;
    public PageTimer pageTracker = new PageTimer();

    /**
     * Next page to request, starting at 1; reset to 1 only by the term picker.
     */
    public int page = 1;

    @Override
    public ActivityHotListBinding createViewBinding() {
        return ActivityHotListBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SharedElementHelper.skipReturnTransition(this);
        super.onCreate(savedInstanceState);

        enableImmersiveStatusBar();

        viewModel = getActivityViewModel(HotListViewModel.class);
        viewBinding.ivBack.setOnClickListener(new DebouncedClickListener(this::onBackClick));
        // In single mode (isSingle == 1) the term label is hidden, so the picker cannot be opened.
        viewBinding.tvTerm.setVisibility(singleMode == 1 ? View.GONE : View.VISIBLE);
        viewBinding.tvTerm.setOnClickListener(new DebouncedClickListener(this::onTermClick));
        viewBinding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                viewBinding.tvBarTitle.setAlpha((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Fraction of the header collapsed, 0 when fully expanded and 1 when fully
                // collapsed; e.g. offset -100 with a scroll range of 200 gives 0.5.
                float alpha = Math.abs(verticalOffset) * 1f / totalScrollRange;
                viewBinding.ivBack.setRadius(alpha);
                // Passes true while at most half the header is collapsed, and false past that
                // point.
                statusBarHelper.setLightStatusBar(HotListActivity.this, alpha <= 0.5f);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is given the hotFeeds instance itself, so the list must be mutated in place
        // and never reassigned.
        adapter = new HotListAdapter(this, hotFeeds);
        adapter.setItemClickListener(itemClickListener);
        viewBinding.recyclerview.setAdapter(adapter);

        viewBinding.ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                //规则说明
                if (activityDetail != null && !TextUtils.isEmpty(activityDetail.ruleUrl)) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(activityDetail.ruleUrl)).navigation();
                }
            }
        });

        viewBinding.tvTitle.setText(singleMode == 1 ? R.string.forum_activity_hot_list_new : R.string.forum_activity_hot_list);
        viewBinding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more requests the currently selected term at whatever page the counter has
                // reached.
                loadHotList(term);
            }
        });

        EventTracker.reportPageView(new ReportParams().add("page", "shubo_top"));
    }

    @Override
    public void onLoadData() {
        // The list is not requested here; it is chained from the detail callback because it needs
        // the term from the detail.
        loadActivityDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay time is measured from the timer started in onResume, so each foreground stretch is
        // reported when the screen pauses.
        pageTracker.reportStay("shubo_top");
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onTermClick(View v) {
        showTermPicker();
    }

    public final void loadActivityDetail() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("activityId", activityId);
        taskStarter.request(ApiUrls.ACTIVITY_DETAIL, params, new ImgoHttpCallBack<HotActivityDetailBean>() {

            @Override
            public void onSuccess(HotActivityDetailBean dataBean) {
                // A null detail leaves term at 0 and never loads the list.
                if (dataBean == null) {
                    return;
                }

                activityDetail = dataBean;
                // The selected term starts at the term given by the detail.
                maxTerm = term = dataBean.term;
                ImageLoader2.loadUrlDefault(HotListActivity.this, dataBean.cover, viewBinding.ivBg);
                int defaultColor = getResources().getColor(R.color.color_F0F3F5);
                // Falls back to color_F0F3F5 when the detail's colour string cannot be used.
                int color = ColorParser.parseColorOrDefault(dataBean.color, defaultColor);
                viewBinding.flRoot.setBackgroundColor(color);

                // Date label choice: single mode shows the rule text, an onlineStatus of 0 shows
                // the lock text, and otherwise the creation text is filled with
                // hotFeedsUpdateTime.
                if (singleMode == 1) {
                    showDate(getString(R.string.look_rule));
                } else {
                    if (activityDetail.onlineStatus == 0) {
                        showDate(getString(R.string.forum_hot_list_term_lock));
                    } else {
                        showDate(getString(R.string.forum_hot_list_term_create, activityDetail.hotFeedsUpdateTime));
                    }
                }

                showTerm(term);

                loadHotList(term);
            }
        });
    }

    public final void loadHotList(int term) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("activityId", activityId);
        params.put("activityTerm", term);
        // The page number comes from the field, not from a parameter, so callers set page before
        // calling.
        params.put("page", page);
        taskStarter.request(ApiUrls.HOT_LIST, params, new ImgoHttpCallBack<HotListDataBean>() {
            @Override
            public void onResult(@Nullable HotListDataBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // If page is still 1 here, the shared list is emptied and the empty text shown.
                // The spinners for both pull-to-refresh and load-more are then stopped.
                if (page == 1) {
                    hotFeeds.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    viewBinding.tvEmpty.setVisibility(View.VISIBLE);
                }
                reportPageView();
                viewBinding.srl.finishRefresh();
                viewBinding.srl.finishLoadMore();
            }

            @Override
            public void onSuccess(HotListDataBean dataBean) {
                // Load-more is switched off once the server reports no next page.
                viewBinding.srl.setEnableLoadMore(dataBean.hasNext);
                viewBinding.srl.finishRefresh();
                viewBinding.srl.finishLoadMore();
                // The first page replaces the list and later pages append to it.
                if (page == 1) {
                    hotFeeds.clear();
                }
                if (!CollectionUtils.isEmpty(dataBean.hotFeeds)) {
                    hotFeeds.addAll(dataBean.hotFeeds);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The empty state applies only to an empty first page; an empty later page keeps
                // the existing rows visible.
                if (hotFeeds.isEmpty() && page == 1) {
                    viewBinding.recyclerview.setVisibility(View.GONE);
                    viewBinding.tvEmpty.setVisibility(View.VISIBLE);
                    reportPageView();
                } else {
                    viewBinding.recyclerview.setVisibility(View.VISIBLE);
                    viewBinding.tvEmpty.setVisibility(View.GONE);
                }

                // Exposure reporting is posted 500 ms later on the RecyclerView, after the data
                // change above.
                viewBinding.recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.recyclerview.getExposureTrackingScrollListener().reportExposure();
                    }
                }, 500);

                // The counter advances only on success, so a failed request repeats the same page
                // on the next load-more.
                page++;
            }

            @Override
            public void onComplete(HttpResponseObject result, Object extra, Throwable error) {
                if (viewModel != null) {
                    // The trace and response are stored before super.onComplete so that
                    // reportPageView can read them from the view model.
                    viewModel.setRequestInfo((HttpTraceObject) extra, result);
                }
                super.onComplete(result, extra, error);
            }
        });
    }

    /**
     * Sends the latest stored HTTP trace and response under page "shubo_top" with an empty second
     * argument. Does nothing without a view model.
     */
    public final void reportPageView() {
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_top",
                "",
                viewModel.getHttpTrace(),
                viewModel.getHttpResponse());
    }

    public final void showTerm(int term) {
        viewBinding.tvTerm.setText(getString(R.string.forum_activity_hot_term, term));
    }

    public final void showDate(String dateTime) {
        viewBinding.tvDate.setText(dateTime);
    }

    public final CommonRecyclerAdapter.OnItemClickListener itemClickListener = new CommonRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Out-of-range positions, null items and items without videoResp are ignored.
            if (!CollectionUtils.isEmpty(hotFeeds) && position >= 0 && position < hotFeeds.size()) {
                HotFeedDataBean item = hotFeeds.get(position);
                if (item != null && item.videoResp != null) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(item.videoResp.videoJumpUrl)).navigation();
                    // Navigation happens even before the detail loads, but the click report needs
                    // activityDetail.id.
                    if (activityDetail != null) {
                        //点击上报
                        reportVideoClick(activityDetail.id, item.videoResp.videoId);
                    }
                }
            }
        }
    };

    public final void showTermPicker() {
        // Needs loaded term frames; otherwise the label click does nothing.
        if (activityDetail == null || CollectionUtils.isEmpty(activityDetail.termFrame)) {
            return;
        }

        // A new dialog is built each time, and the field keeps the latest one so the callbacks can
        // dismiss it.
        termPicker = new SinglePickerDialog();
        termPicker.setCallback(new SinglePickerDialog.PickerCallback() {
            @Override
            public void onValueSelected(String target) {
                if(termPicker != null) {
                    termPicker.dismiss();
                }
                // Only a positive parsed term is acted on, so a result of 0 or below leaves the
                // list and labels unchanged.
                int newTerm = StringParseUtils.parseIntOrDefault(target, 0);
                if (newTerm > 0) {
                    term = newTerm;
                    // Resetting page to 1 makes the new term's first result replace the old term's
                    // rows instead of appending.
                    page = 1;
                    showTerm(term);
                    loadHotList(term);

                    if (activityDetail != null) {
                        if(singleMode == 1) {
                            showDate(getString(R.string.look_rule));
                        } else {
                            // An earlier term is shown as locked. For example, if the detail's
                            // term is 5, picking 3 shows the lock text, while picking 5 shows the
                            // creation time unless onlineStatus is 0.
                            if (term < activityDetail.term || activityDetail.onlineStatus == 0) {
                                showDate(getString(R.string.forum_hot_list_term_lock));
                            } else {
                                showDate(getString(R.string.forum_hot_list_term_create, activityDetail.hotFeedsUpdateTime));
                            }
                        }
                        reportSwitchTerm(activityDetail.id, newTerm);
                    }
                }
            }

            @Override
            public void close() {
                if(termPicker != null) {
                    termPicker.dismiss();
                }
            }
        });

        HotActivityDetailBean.TermFrame select = null;
        List<HotActivityDetailBean.TermFrame> termFrames = activityDetail.termFrame;
        // Finds the frame matching the current term to preselect; if none matches, select stays
        // null, and with duplicates the last match wins.
        for (HotActivityDetailBean.TermFrame item : termFrames) {
            if (term == item.term) {
                select = item;
            }
        }
        termPicker.setDialogTitle(getString(R.string.forum_activity_hot_term_title));
        termPicker.setOptions(activityDetail.termFrame, select);
        termPicker.show(getSupportFragmentManager(), "terms");
    }

    /**
     * The activityId parameter shadows the field; callers pass activityDetail.id, not the route
     * argument.
     */
    public final void reportSwitchTerm(String activityId, int newTerm) {
        // Builds a one-element JSON array describing the click, with the term number formatted
        // into element_content. It is sent as the "contents" of a click report on page
        // "shubo_top".
        com.alibaba.fastjson.JSONObject option = new com.alibaba.fastjson.JSONObject();
        option.put("element_id", "switch_activity");
        option.put("element_content", String.format(Locale.getDefault(), "点击活动第%1$d期", newTerm));
        option.put("act_id", activityId);
        com.alibaba.fastjson.JSONArray optionArray = new com.alibaba.fastjson.JSONArray();
        optionArray.add(option);
        EventTracker.reportNewClick(new ReportParams().
                add("page", "shubo_top").
                add("contents", EventTracker.toJsonFiltered(optionArray)));
    }

    /**
     * Same report shape as reportSwitchTerm, with element_id "video_content" and an extra video_id
     * entry.
     */
    public final void reportVideoClick(String activityId, String videoId) {
        com.alibaba.fastjson.JSONObject option = new com.alibaba.fastjson.JSONObject();
        option.put("element_id", "video_content");
        option.put("element_content", "点击内容");
        option.put("act_id", activityId);
        option.put("video_id", videoId);
        com.alibaba.fastjson.JSONArray optionArray = new com.alibaba.fastjson.JSONArray();
        optionArray.add(option);
        EventTracker.reportNewClick(new ReportParams().
                add("page", "shubo_top").
                add("contents", EventTracker.toJsonFiltered(optionArray)));
    }

}
