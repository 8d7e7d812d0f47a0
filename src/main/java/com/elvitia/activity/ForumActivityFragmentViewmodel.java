/*
 * Loads an activity page's banner, its paged feed and a profit red-point flag through
 * TaskRequestBuilder requests. Each result is published under one of the KEY_ constants with
 * BaseViewModel's putValue, for observers to pick up. Banner loading keeps only the first banner
 * module that has parsed tiles and wraps it in an ItemCardBean. Feed loading wraps each
 * ForumFeedBean in a type-1 FeedDataBean, and sends page 1 and later pages to separate keys so a
 * refresh can be told apart from an append. convertToHomeFeeds applies the same wrapping to a
 * module whose contents hold a JSON feed list.
 */
package com.elvitia.activity;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.activity.model.ProfitRedPoint;
import com.elvitia.basecore.model.ForumFeedBean;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.VideoActivityData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import intent.IntentData;

import java.util.ArrayList;
import java.util.List;

public class ForumActivityFragmentViewmodel extends BaseViewModel {
    public static final String KEY_ACTIVITY = "key_activity";
    public static final String KEY_ACTIVITY_MORE = "key_activity_more";
    public static final String KEY_ACTIVITY_BANNER = "key_activity_banner";
    public static final String KEY_GET_PROFIT_RED_POINT = "key_get_profit_red_point";

    /**
     * Requests the modules for pageCode and channelId. The title is taken from the caller and
     * copied onto the resulting card.
     */
    public void loadActivityBanner(TaskRequestBuilder starter, String pageCode, String channelId, String title) {
        String url = ApiUrls.PAGE_MODULES;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", pageCode);
        params.put("channelId", channelId);

        starter.request(url, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onResult(@Nullable List<ModuleDataBean> dataBeans, int status, int requestType, @Nullable String message, @Nullable Throwable extra) {
                // Puts null under the banner key whenever the callback base invokes onResult.
                // Observers of KEY_ACTIVITY_BANNER must therefore accept null as meaning no
                // banner.
                super.onResult(dataBeans, status, requestType, message, extra);
                putValue(KEY_ACTIVITY_BANNER, null);
            }

            @Override
            public void onSuccess(List<ModuleDataBean> beans) {
                // Scans modules in response order and stops at the first banner whose contents
                // parse to a non-empty tile list. For example, modules [feed, banner with no
                // tiles, banner with 3 tiles] produce a card from the third. If no module
                // qualifies, null is put.
                if (beans != null) {
                    for (ModuleDataBean itemData : beans) {
                        if (itemData.getModuleType() == ModuleDataBean.TYPE_BANNER) {
                            List<TilesDataBean> contentList = ModuleParser.parseList(itemData.getModuleType(), itemData.getContents());
                            if (contentList != null && !contentList.isEmpty()) {
                                ItemCardBean cardBean = new ItemCardBean();
                                cardBean.setSubContents(contentList);
                                cardBean.setModId(itemData.getModuleId() + "");
                                cardBean.setChannelId(itemData.getChannelId() + "");
                                cardBean.setModType(itemData.getModuleType() + "");
                                cardBean.setTitle(title);
                                putValue(KEY_ACTIVITY_BANNER, cardBean);
                                return;
                            }

                        }
                    }
                }
                putValue(KEY_ACTIVITY_BANNER, null);
            }

            @Override
            public void onComplete(HttpResponseObject response, Object binaryData, Throwable extra) {
                // Records the trace object and response before the base completion runs.
                // binaryData is cast, so it must be an HttpTraceObject or null, or a
                // ClassCastException follows.
                setRequestInfo((HttpTraceObject) binaryData, response);
                super.onComplete(response, binaryData, extra);
            }
        });
    }

    /**
     * Page 1 is published under KEY_ACTIVITY and every other page number under KEY_ACTIVITY_MORE.
     * Observers treat the first as a replacement and the rest as additions.
     */
    public void loadActivityFeeds(TaskRequestBuilder starter, String id, int page) {
        String url = ApiUrls.ACTIVITY_FEEDS;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("activityId", id);
        params.put("page", page);
        starter.request(url, params, new ImgoHttpCallBack<VideoActivityData>() {
            @Override
            public void onResult(@Nullable VideoActivityData data, int status, int code, @Nullable String message, @Nullable Throwable extra) {
                super.onResult(data, status, code, message, extra);
                // Follows the same null convention as the banner, sending null to the key chosen
                // by page.
                putValue(page == 1 ? KEY_ACTIVITY : KEY_ACTIVITY_MORE, null);
            }

            @Override
            public void onSuccess(VideoActivityData videoActivityData) {
                // getFeedList() is dereferenced without a check. A null contents list leaves
                // videoFeedList unset, but the data is still published.
                List<ForumFeedBean> feedBeanList = videoActivityData.getFeedList().getContents();
                if (feedBeanList != null) {
                    ArrayList<FeedDataBean> feeds = new ArrayList<>();
                    for (ForumFeedBean forumFeedBean : feedBeanList) {
                        FeedDataBean dataBean = new FeedDataBean();
                        dataBean.setForumFeedBean(forumFeedBean);
                        // Sets the same type value that convertToHomeFeeds uses, so both paths
                        // produce identical FeedDataBeans.
                        dataBean.setType(1);
                        feeds.add(dataBean);
                    }
                    videoActivityData.setVideoFeedList(feeds);
                }
                if (page == 1) {
                    putValue(KEY_ACTIVITY, videoActivityData);
                } else {
                    putValue(KEY_ACTIVITY_MORE, videoActivityData);
                }
            }
        });
    }

    /**
     * Deserializes the module's JSON contents into ForumFeedBeans with Gson and wraps each one.
     * JsonNull contents return an empty HomeFeedsBean with neither feeds nor hasNext set. If the
     * contents are a Java null, Gson returns null and the loop throws.
     */
    public HomeFeedsBean convertToHomeFeeds(ModuleDataBean dataBean) {
        HomeFeedsBean feed = new HomeFeedsBean();
        if (dataBean.getContents() instanceof JsonNull) {
            return feed;
        }
        List<ForumFeedBean> feedList = new Gson().fromJson(dataBean.getContents(), new TypeToken<List<ForumFeedBean>>() {
        }.getType());
        ArrayList<FeedDataBean> list = new ArrayList<>();
        for (ForumFeedBean bean : feedList) {
            FeedDataBean dataBean1 = new FeedDataBean();
            dataBean1.setForumFeedBean(bean);
            dataBean1.setType(1);
            list.add(dataBean1);
        }
        feed.setFeeds(list);
        // hasNext comes from the module itself, not from the number of feeds parsed.
        feed.setHasNext(dataBean.isHasNext());
        return feed;
    }

    /**
     * This view model reads nothing from the intent.
     */
    @Override
    public void handleIntent(IntentData intent) {
    }


    /**
     * Sends an empty parameter set to a fixed URL. Only onSuccess is overridden, so a failed
     * request puts nothing under KEY_GET_PROFIT_RED_POINT.
     */
    public void loadProfitRedPoint(TaskRequestBuilder starter) {
        String url = "https://api.example/withDraw/v1/tips";
        starter.request(url, new ImgoHttpParams(), new ImgoHttpCallBack<ProfitRedPoint>() {
            @Override
            public void onSuccess(ProfitRedPoint profitRedPoint) {
                // A tipsFlag of 1 maps to true, and any other value maps to false.
                putValue(KEY_GET_PROFIT_RED_POINT, profitRedPoint.getTipsFlag() == 1);
            }
        });

    }
}
