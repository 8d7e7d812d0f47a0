/*
 * Loads pages of forum images and, on the first page of a list with no topic, a channel banner at
 * the same time, then publishes both through putValue keys. fetchImagesWithRefresh cancels the
 * pending list request, works out the next page from listResponse, and starts loadChannelModules
 * and loadImagePage. Each callback sets its own loaded flag and calls postForumResults, which
 * publishes only when moduleLoaded and listLoaded are both true, so the second reply to arrive
 * delivers the results. Paging state lives in listResponse, which callbacks overwrite and a
 * refresh clears.
 */
package com.elvitia.main_forum.image.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.ForumImgListResponse;
import com.elvitia.mainforum.R;

import app.api.ApiUrls;

import intent.IntentData;

import java.util.List;

import app.common.ToastUtils;
import app.util2.StringUtils;

public class ForumImageFragmentViewmodel extends BaseViewModel {

    public static final String forumImageKey = "key_forum_image";
    public static final String forumBannerKey = "key_forum_banner";

    /**
     * A null or empty topicId sends the list to the plain endpoint and allows the channel banner
     * on page 1; otherwise the topic endpoint is used with sortType and feedType.
     */
    public String topicId;
    public int sortType;
    public int feedType;
    /**
     * Last list reply, stamped with the page it answered; null means nothing is loaded yet, so
     * page 1 comes next and more pages are assumed.
     */
    public ForumImgListResponse listResponse;
    /**
     * Built from the first module of type 3 in the channel reply; posted only alongside page 1.
     */
    public ItemCardBean bannerCard;

    /**
     * Set by every fetch and read later by requestPlainImages to pick its endpoint.
     */
    public boolean ixtaVia;
    public boolean moduleLoaded; // 频道模块是否加载完成
    public boolean listLoaded; // 列表是否加载完成
    /**
     * Handle of the latest list request; a new fetch cancels it before starting another.
     */
    public ErrorInfo listTask;
    /**
     * While null, loadChannelModules marks modules as loaded without sending a request.
     */
    public ChannelDataBean channel;

    public int getPage() {
        return listResponse == null ? 1 : listResponse.getPage();
    }

    /**
     * Returns true before any reply, so the first fetch always sends a request.
     */
    public boolean hasMorePages() {
        return listResponse == null || listResponse.isHasNext();
    }

    public void fetchImages(@NonNull TaskRequestBuilder taskRequestBuilder, boolean ixtaVia) {
        fetchImagesWithRefresh(taskRequestBuilder, ixtaVia, false);
    }

    public void fetchImagesWithRefresh(@NonNull TaskRequestBuilder taskRequestBuilder,
                                       boolean ixtaVia, boolean refresh) {
        this.ixtaVia = ixtaVia;
        if (null != listTask) {
            taskRequestBuilder.cancelRequest(listTask);
        }

        // Dropping the previous reply makes the next page 1, which also brings back the banner
        // request.
        if (refresh) {
            this.listResponse = null;
        }

        // listResponse cannot be null here, because hasMorePages returns true for null. With no
        // next page, the page counter still advances by one and a null list is posted without a
        // request.
        if (!hasMorePages()) {
            listResponse.setPage(listResponse.getPage() + 1);
            putValue(forumImageKey, null);
            return;
        }

        // For example, a previous reply stamped page 2 makes this request page 3.
        int nextPage = listResponse == null ? 1 : listResponse.getPage() + 1;
        // Cleared before the module request so a quick module reply cannot publish a half-finished
        // result.
        listLoaded = false;

        // 并联网络请求，仅首页且无话题时加载频道模块
        if (nextPage == 1 && StringUtils.isEmpty(topicId)) {
            loadChannelModules(taskRequestBuilder);
        } else {
            // Later pages and topic lists send no module request, so only the list reply gates
            // publishing.
            moduleLoaded = true; // 默认是加载过
        }
        loadImagePage(taskRequestBuilder, nextPage);
    }

    public void setTopicParams(String topicId, int sortType, int feedType) {
        this.topicId = topicId;
        this.feedType = feedType;
        this.sortType = sortType;
    }

    /**
     * Posts the list contents, or null when there is no reply. The banner is posted only when both
     * it and the list exist; callers pass a null banner for pages after the first.
     */
    public final void postForumResults(ItemCardBean bannerCard, ForumImgListResponse listResponse) {
        if (!moduleLoaded || !listLoaded) {
            return;
        }

        putValue(forumImageKey, listResponse == null ?
                null : listResponse.getContents());
        if (null != bannerCard && null != listResponse) {
            putValue(forumBannerKey, bannerCard);
        }
    }

    public final void loadChannelModules(@NonNull TaskRequestBuilder taskRequestBuilder) {
        // With no channel, this only publishes if the list reply has already arrived.
        if (null == channel) {
            moduleLoaded = true;
            postForumResults(bannerCard, listResponse);
            return;
        }

        moduleLoaded = false;
        // Clearing the banner stops a banner from an earlier load being posted with this one.
        bannerCard = null;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", channel.getChannelCode());
        params.put("channelId", channel.getChannelId());
        taskRequestBuilder.request(ApiUrls.CHANNEL_MODULE_LIST, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onResult(@Nullable List<ModuleDataBean> data, int httpStatus, int code, @Nullable String hint, @Nullable Throwable cause) {
                // Marks modules done whatever the data, so the list reply is never held back by
                // this request.
                super.onResult(data, httpStatus, code, hint, cause);
                moduleLoaded = true;
                postForumResults(bannerCard, listResponse);
            }

            @Override
            public void onSuccess(List<ModuleDataBean> data) {
                moduleLoaded = true;
                if (data != null) {
                    for (final ModuleDataBean bean : data) {
                        int moduleType = bean.getModuleType();
                        // Only the first type-3 module is used. The loop stops there even when
                        // parsing yields no tiles, which leaves bannerCard null.
                        if (moduleType == 3) {
                            List<TilesDataBean> tilesDataBeans = ModuleParser.parseList(moduleType, bean.getContents());
                            if (tilesDataBeans != null && !tilesDataBeans.isEmpty()) {
                                bannerCard = new ItemCardBean();
                                bannerCard.setSubContents(tilesDataBeans);
                                bannerCard.setModId(String.valueOf(bean.getModuleId()));
                                bannerCard.setChannelId(String.valueOf(bean.getChannelId()));
                                bannerCard.setModType(String.valueOf(bean.getModuleType()));
                            }
                            break;
                        }
                    }
                }
                postForumResults(bannerCard, listResponse);
            }
        });
    }

    public final void loadImagePage(@NonNull TaskRequestBuilder taskRequestBuilder, int nextPage) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("allowRc", "1");
        params.put("page", nextPage);

        listLoaded = false;
        ImgoHttpCallBack<ForumImgListResponse> imgoHttpCallBack = new ImgoHttpCallBack<ForumImgListResponse>() {
            @Override
            public void onSuccess(ForumImgListResponse data) {
                listResponse = data;
                listLoaded = true;
                if (listResponse != null) {
                    // Stamping the requested page is what lets getPage and the next fetch move
                    // forward.
                    listResponse.setPage(nextPage);
                }
                // For example, nextPage 2 passes a null banner, so only the image list is
                // published.
                postForumResults(nextPage > 1 ? null : bannerCard, data);
            }

            @Override
            public void onResult(@Nullable ForumImgListResponse data, int httpStatus, int code, @Nullable String hint, @Nullable Throwable cause) {
                super.onResult(data, httpStatus, code, hint, cause);
                // Shows the network error toast and marks the list done. With code 200 and an
                // earlier reply, that earlier reply is stamped with nextPage, so the next fetch
                // asks for the page after it. A null list is then posted.
                ToastUtils.show(R.string.network_error);
                listLoaded = true;
                if (code == 200 && listResponse != null) {
                    listResponse.setPage(nextPage);
                }
                postForumResults(nextPage > 1 ? null : bannerCard, null);
            }

            @Override
            public void onComplete(HttpResponseObject result, Object traceInfo, @Nullable Throwable cause) {
                // Records the request's trace info before the base completion handling runs.
                setRequestInfo((HttpTraceObject) traceInfo, result);
                super.onComplete(result, traceInfo, cause);
            }

        };
        if (StringUtils.isEmpty(topicId)) {
            listTask = requestPlainImages(taskRequestBuilder, params, imgoHttpCallBack);
        } else {
            listTask = requestTopicImages(taskRequestBuilder, params, imgoHttpCallBack);
        }
    }

    public final ErrorInfo requestPlainImages(@NonNull TaskRequestBuilder taskRequestBuilder,
                                              @NonNull ImgoHttpParams params,
                                              @NonNull ImgoHttpCallBack<ForumImgListResponse> imgoHttpCallBack) {
        // ixtaVia, as set by the last fetch, picks the endpoint.
        String forumImagesUrl = ixtaVia ? ApiUrls.AI_EXPLAIN_IMAGE_LIST : ApiUrls.FORUM_IMAGE_LIST;
        return taskRequestBuilder
                .withWholeResponse(false)
                .request(forumImagesUrl, params, imgoHttpCallBack);
    }

    public final ErrorInfo requestTopicImages(@NonNull TaskRequestBuilder taskRequestBuilder,
                                              @NonNull ImgoHttpParams params,
                                              @NonNull ImgoHttpCallBack<ForumImgListResponse> imgoHttpCallBack) {
        // Topic lists add the topic, its sort order, feedType sent as isVideoType, and the
        // last-seen id from the previous reply.
        params.put("topicId", topicId);
        params.put("sortType", sortType);
        params.put("isVideoType", feedType);
        params.put("lastSeeId", getLastSeeId());

        return taskRequestBuilder
                .withWholeResponse(false)
                .request(ApiUrls.TOPIC_IMAGE_LIST, params, imgoHttpCallBack);
    }

    /**
     * Before any reply there is no last-seen id to send.
     */
    public final String getLastSeeId() {
        if (listResponse == null) {
            return "";
        }

        return listResponse.getLastSeeId();
    }

    /**
     * Must be set before a page-1 fetch for the banner to be requested.
     */
    public void setChannel(ChannelDataBean channel) {
        this.channel = channel;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /**
     * Same value as getPage: the page of the last reply, or 1 before any.
     */
    public int getCurrentPage() {
        return listResponse == null ? 1 : listResponse.getPage();
    }

    @Override
    public void handleIntent(IntentData intentData) {

    }
}
