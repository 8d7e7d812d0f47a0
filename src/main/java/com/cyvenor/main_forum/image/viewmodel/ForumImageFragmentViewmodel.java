/*
 * Loads the forum image feed page by page and, for the first page of the unfiltered feed, a banner
 * card built from the page modules. Two readiness flags coordinate the two requests: postResults
 * posts only once both the banner and the image request have answered. Each answer posts the image
 * list first and then, if both exist, the banner. When setTopicId has given a topic id, the feed
 * comes from the topic endpoint and the banner is skipped. listResponse keeps the last page's
 * response and is the source for the current page number and for whether another page exists.
 */
package com.cyvenor.main_forum.image.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.basecore.model.ItemCardBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.main_forum.image.model.ForumImgListResponse;
import com.cyvenor.mainforum.R;

import java.util.List;

import lib.app.base.util.StringUtils;
import lib.app.base.util.ToastUtils;
import lib.app.base.data.ModuleDataParser;
import lib.app.base.delegate.AppViewModelDelegate;
import lib.app.base.net.LoginChecker;
import lib.app.http.RequestTask;
import lib.app.http.PlayParams;

public class ForumImageFragmentViewmodel extends BaseViewModel {

    public static final String forumBannerKey = "key_forum_banner";

    public static final String forumImageKey = "key_forum_image";

    /**
     * Holds only the latest image-feed request, so it can be cancelled before the next page load.
     * The banner request is not kept here.
     */
    private RequestTask pendingRequest;

    private ItemCardBean bannerCard;

    private ForumImgListResponse listResponse;

    private boolean bannerReady;

    private boolean imagesReady;

    private String topicId;

    /**
     * Runs after each response but posts only when both flags are set, so the image callback and
     * the banner callback can arrive in either order. A page without a banner still posts its
     * images, or null on failure.
     */
    private void postResults(ItemCardBean bannerResult, ForumImgListResponse imagesResult) {
        if (bannerReady && imagesReady) {
            // 先发图片
            putValue(forumImageKey, imagesResult == null ? null : imagesResult.getContents());
            // 后发首页的 banner 卡片
            if (bannerResult != null && imagesResult != null) {
                putValue(forumBannerKey, bannerResult);
            }
        }
    }

    // 获取轮播图
    private void loadBanner(PlayParams playParams) {
        // Clearing the card here keeps a banner from an earlier refresh from being posted with the
        // new first page.
        bannerReady = false;
        bannerCard = null;

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "communityHome");
        playParams.request(LoginChecker.URL_PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {

            @Override
            public void failed(@Nullable List<ModuleDataBean> data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(data, requestCode, errorCode, message, throwable);
                bannerReady = true;
                postResults(bannerCard, listResponse);
            }

            @Override
            public void success(List<ModuleDataBean> list) {
                bannerReady = true;
                if (list != null) {
                    for (ModuleDataBean moduleDataBean : list) {
                        // Only modules of type 3 become the banner, and only the first such module
                        // is used. If its tiles parse to nothing, the search stops with no banner
                        // rather than trying a later module.
                        if (moduleDataBean.getModuleType() != 3) {
                            continue;
                        }
                        List<TilesDataBean> datas = ModuleDataParser.parseTiles(moduleDataBean.getModuleType(), moduleDataBean.getContents());
                        if (datas == null || datas.isEmpty()) {
                            break;
                        }
                        bannerCard = new ItemCardBean();
                        bannerCard.setSubContents(datas);
                        bannerCard.setModId(String.valueOf(moduleDataBean.getModuleId()));
                        bannerCard.setChannelId(String.valueOf(moduleDataBean.getChannelId()));
                        bannerCard.setModType(String.valueOf(moduleDataBean.getModuleType()));
                        break;
                    }
                }
                postResults(bannerCard, listResponse);
            }
        });
    }

    // 加载论坛帖子，page 从 1 开始
    private void loadPage(PlayParams playParams, int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("allowRc", "1");
        params.put("page", page);
        imagesReady = false;
        ImgoHttpCallBack<ForumImgListResponse> callback = new ImgoHttpCallBack<ForumImgListResponse>() {
            @Override
            public void failed(@Nullable ForumImgListResponse data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(data, requestCode, errorCode, message, throwable);
                ToastUtils.showToast(R.string.network_error);
                imagesReady = true;
                // When the error code is 200, an earlier response is kept but takes this failed
                // page's number, so the next load asks for the page after it. Every failure shows
                // the network toast.
                if (errorCode == 200) {
                    if (listResponse != null) {
                        listResponse.setPage(page);
                    }
                }
                // Pages after the first pass a null banner, so later pages never post the banner
                // again.
                postResults(page > 1 ? null : bannerCard, null);
            }

            @Override
            public void success(ForumImgListResponse result) {
                // On success the response replaces listResponse and is stamped with the requested
                // page. For example, after page 2 loads, getCurrentPage returns 2 and the next
                // call requests page 3.
                listResponse = result;
                imagesReady = true;
                if (listResponse != null) {
                    listResponse.setPage(page);
                }
                postResults(page > 1 ? null : bannerCard, result);
            }
        };
        // Chooses the endpoint from topicId at call time. Changing the topic therefore needs a
        // reset, otherwise the page counter carries over from the other feed.
        if (StringUtils.isEmpty(topicId)) {
            pendingRequest = requestFeed(playParams, params, callback);
        } else {
            pendingRequest = requestTopicFeed(playParams, params, callback);
        }

    }

    private RequestTask requestFeed(@NonNull PlayParams playParams,
                            @NonNull ImgoHttpParams params,
                            @NonNull ImgoHttpCallBack<ForumImgListResponse> callBack) {
        return playParams
                .withOption(false)
                .request(LoginChecker.URL_FORUM_IMAGES, params, callBack);
    }

    private RequestTask requestTopicFeed(@NonNull PlayParams playParams,
                                 @NonNull ImgoHttpParams params,
                                 @NonNull ImgoHttpCallBack<ForumImgListResponse> callBack) {
        // Adds the topic filter to the same parameters, which already carry page and allowRc.
        params.put("topicId", topicId);
        return playParams
                .withOption(false)
                .request(LoginChecker.URL_TOPIC_IMAGES, params, callBack);
    }

    public int getCurrentPage() {
        // Before any response, the current page is taken to be 1.
        return listResponse == null ? 1 : listResponse.getPage();
    }

    public boolean hasNextPage() {
        // Returns true while nothing is loaded, so the first load always goes ahead.
        return listResponse == null || listResponse.isHasNext();
    }

    /**
     * listResponse is cleared, so this reloads page 1.
     */
    public void refresh(@NonNull PlayParams playParams) {
        loadNextPage(playParams, true);
    }

    /**
     * Cancels any pending feed request first, so a late answer to the old page cannot overwrite
     * the new one. A reset clears listResponse so the page counter restarts at 1.
     */
    public void loadNextPage(@NonNull PlayParams playParams, boolean isReset) {
        if (pendingRequest != null) {
            playParams.cancel(pendingRequest);
        }

        if (isReset) {
            listResponse = null;
        }

        // hasNextPage is false only when listResponse is non-null. The page is still advanced and
        // null posted, so the page learns the list has ended without a request.
        if (!hasNextPage()) {
            listResponse.setPage(listResponse.getPage() + 1);
            putValue(forumImageKey, null);
            return;
        }

        // Page 1 when starting fresh, otherwise one past the last loaded page.
        int toLoad = (listResponse == null ? 1 : listResponse.getPage() + 1);

        // 如果请求的是第一页，且没有指定特定的 topicId，那就从上至下，请求
        // banner 的数据和 images 的数据。
        if (toLoad == 1 && StringUtils.isEmpty(topicId)) {
            // 从服务器获取轮播图
            loadBanner(playParams);
        } else {
            // 否则就只请求图片
            bannerReady = true;
        }

        loadPage(playParams, toLoad);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void onDelegateReady(AppViewModelDelegate appViewModelDelegate) {

    }
}
