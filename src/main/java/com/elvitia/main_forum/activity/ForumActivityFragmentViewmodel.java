/*
 * Fetches data for a forum activity page and publishes each result through putValue under one of
 * the three key constants, so observers react to keys rather than to return values. loadBanner
 * requests page modules and keeps the first type-3 module that parses to tiles, loadActivityFeeds
 * fetches one page of activity feeds and wraps each post as a FeedDataBean, and loadProfitRedPoint
 * writes a flag into the app-scoped ForumMainFragmentViewModel instead of this one. Failures and
 * empty results publish null under the same key that success uses, so observers must treat null as
 * nothing to show. convertFeeds is a synchronous helper that makes no request.
 */
package com.elvitia.main_forum.activity;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.elvitia.basecore.model.ForumFeedBean;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.main_forum.ProfitRedPoint;

import intent.IntentData;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.scope.ViewModelAccessor;
import app.common.task.TaskRequestBuilder;

public class ForumActivityFragmentViewmodel extends BaseViewModel {
    @Override
    public void handleIntent(IntentData intentData) {
    }


    /**
     * First page of activity feeds; later pages go to activityMoreKey, so observers can replace
     * their list on the first page and append on the rest.
     */
    public static final String activityKey = "key_activity";
    public static final String activityMoreKey = "key_activity_more";
    /**
     * Receives either an ItemCardBean or null.
     */
    public static final String activityBannerKey = "key_activity_banner";

    /**
     * Each response publishes exactly one value under activityBannerKey: a card built from the
     * first matching module, or null. title is not sent to the server; it is only copied onto the
     * card.
     */
    public void loadBanner(TaskRequestBuilder httpManager, String pageCode, String channelId, String title) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", pageCode);
        params.put("channelId", channelId);
        httpManager.request(ApiUrls.PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onFailure(@Nullable List<ModuleDataBean> moduleDataBeans, int httpErrCode, int bisErrCode, @Nullable String msg, @Nullable Throwable tr) {
                super.onFailure(moduleDataBeans, httpErrCode, bisErrCode, msg, tr);
                putValue(activityBannerKey, null);
            }

            @Override
            public void onSuccess(List<ModuleDataBean> moduleDataBeans) {
                if (moduleDataBeans == null || moduleDataBeans.isEmpty()) {
                    putValue(activityBannerKey, null);
                    return;
                }
                for (ModuleDataBean moduleDataBean : moduleDataBeans) {
                    // Only type-3 modules become banners. A type-3 module whose contents parse to
                    // null or to an empty list is skipped and the loop tries the next one, so
                    // modules of types [1, 3 (empty), 3 (two tiles)] yield a card from the third.
                    if (moduleDataBean.getModuleType() != 3) {
                        continue;
                    }
                    List<TilesDataBean> convert = ModuleParser.parseList(moduleDataBean.getModuleType(), moduleDataBean.getContents());
                    if (convert != null && !convert.isEmpty()) {
                        ItemCardBean itemCardBean = new ItemCardBean();
                        itemCardBean.setSubContents(convert);
                        // Ids and the type are stored as strings, so a numeric id 12 becomes "12".
                        itemCardBean.setModId(String.valueOf(moduleDataBean.getModuleId()));
                        itemCardBean.setChannelId(String.valueOf(moduleDataBean.getChannelId()));
                        itemCardBean.setModType(String.valueOf(moduleDataBean.getModuleType()));
                        itemCardBean.setTitle(title);
                        putValue(activityBannerKey, itemCardBean);
                        return;
                    }
                }
                // Reached when no type-3 module produced tiles; publishing null clears any earlier
                // banner.
                putValue(activityBannerKey, null);
            }
        });
    }

    /**
     * page is captured by both callbacks and picks the key: page 1 publishes under activityKey and
     * any other value under activityMoreKey, on success and on failure alike.
     */
    public void loadActivityFeeds(TaskRequestBuilder httpManager, String activityId, int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("activityId", activityId);
        params.put("page", page);

        httpManager.request(ApiUrls.VIDEO_ACTIVITY, params, new ImgoHttpCallBack<VideoActivityData>() {

            @Override
            public void onFailure(@Nullable VideoActivityData dataBean, int httpErrCode, int bisErrCode, @Nullable String msg, @Nullable Throwable tr) {
                super.onFailure(dataBean, httpErrCode, bisErrCode, msg, tr);
                putValue(page == 1 ? activityKey : activityMoreKey, null);
            }

            @Override
            public void onSuccess(VideoActivityData dataBean) {
                // Each post is wrapped with type 1 and attached through setVideoFeedList. When
                // contents is null, videoFeedList is left untouched, and the whole response is
                // published either way.
                List<ForumFeedBean> feeds = dataBean.getFeedList().getContents();
                if (feeds != null) {
                    ArrayList<FeedDataBean> videos = new ArrayList<>();
                    for (ForumFeedBean feed : feeds) {
                        FeedDataBean f = new FeedDataBean();
                        f.setForumFeedBean(feed);
                        f.setType(1);
                        videos.add(f);
                    }
                    dataBean.setVideoFeedList(videos);
                }
                if (page == 1) {
                    putValue(activityKey, dataBean);
                } else {
                    putValue(activityMoreKey, dataBean);
                }
            }
        });
    }

    /**
     * Only a successful response has an effect; nothing is published on failure, so the red-point
     * flag keeps its last value.
     */
    public void loadProfitRedPoint(TaskRequestBuilder httpManager) {
        ImgoHttpParams params = new ImgoHttpParams();
        httpManager.request("https://api.example/withDraw/v1/tips", params, new ImgoHttpCallBack<ProfitRedPoint>() {
            @Override
            public void onSuccess(ProfitRedPoint dataBean) {
                // A tipsFlag of 1 publishes true under "key_get_profit_red_point" in the
                // app-scoped view model; any other value publishes false.
                new ViewModelAccessor().getAppViewModel(ForumMainFragmentViewModel.class)
                        .putValue("key_get_profit_red_point", dataBean.getTipsFlag() == 1);
            }
        });
    }

    /**
     * Turns a module's JSON contents into a HomeFeedsBean; a JSON null returns a bean on which
     * neither setFeeds nor setHasNext was called.
     */
    public HomeFeedsBean convertFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean homeFeedsBean = new HomeFeedsBean();
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return homeFeedsBean;
        }
        // The anonymous TypeToken carries the generic List<ForumFeedBean> type, so Gson builds
        // ForumFeedBean objects rather than generic maps.
        List<ForumFeedBean> feedList = new Gson()
                .fromJson(moduleDataBean.getContents(), new TypeToken<List<ForumFeedBean>>() {
                }.getType());
        ArrayList<FeedDataBean> feedDataBeans = new ArrayList<>();
        for (ForumFeedBean forumFeedBean : feedList) {
            FeedDataBean feedDataBean = new FeedDataBean();
            feedDataBean.setForumFeedBean(forumFeedBean);
            // Type 1 matches the wrapping done in loadActivityFeeds.
            feedDataBean.setType(1);
            feedDataBeans.add(feedDataBean);
        }
        homeFeedsBean.setFeeds(feedDataBeans);
        homeFeedsBean.setHasNext(moduleDataBean.isHasNext());
        return homeFeedsBean;
    }
}
