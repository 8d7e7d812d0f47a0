/*
 * Loads home and profile feed pages and deletes works, publishing every outcome through putValue
 * under the three keys below. loadFeed either serves the first page from the local
 * CollectionDatabase cache or sends a network request. The parameters of that request depend on
 * which apiUrl it targets. A successful first page with offset 0 is written back to the cache
 * under its apiUrl, which is the same key the cache branch later queries by. Pages after the first
 * are published under a separate key, so observers can tell a refresh from an append.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.model.HomeFeedsBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.db.CollectionDatabase;
import com.cyvenor.task.http.HttpParams;

import lib.base.app.toast.ToastUtils;
import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.user.UserDataManager;
import lib.base.app.convert.DataConverter;
import lib.base.app.api.LoginChecker;
import lib.base.app.executor.AppExecutors;
import lib.base.task.PlayParams;

/*
 * 首页、个人主页 feed 数据信息
 * */
public class HomeFeedFragmentViewmodel extends BaseViewModel {
    /**
     * Observers read first-page or refresh results from feedDataKey, results for page 2 and later
     * from feedDataMoreKey, and delete outcomes from diyDeleteKey.
     */
    public static final String feedDataKey = "key_feed_data";
    public static final String feedDataMoreKey = "key_feed_data_more";
    public static final String diyDeleteKey = "key_diy_delete";

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    // 删除稿件
    public void deleteDiy(PlayParams playParams, String id) {
        // Sends {"id": id} as a JSON body in a POST request. Success publishes the response data,
        // a failure with i1 equal to 200 publishes null, and any other failure publishes nothing
        // from this class.
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        String jsonString = jsonObject.toJSONString();
        httpParams.setBodyJson(jsonString);
        httpParams.setMethod("POST");
        playParams.request(LoginChecker.DELETE_DIY, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void failed(@Nullable Object data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                if (i1 == 200) {
                    putValue(diyDeleteKey, null);
                }
            }

            @Override
            public void success(Object data) {
                putValue(diyDeleteKey, data);
            }
        });
    }

    public void loadFeed(PlayParams playParams, String apiUrl, int page, int offset, boolean cache, String uid) {
        // 读取本地缓存
        if (cache) {
            // With cache set, nothing goes to the network. Only page 1 at offset 0 has a stored
            // copy, so it is read on the executor and published under feedDataKey. For any other
            // page or offset the cache branch publishes nothing and simply returns.
            if (page == 1 && offset == 0) {
                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        HomeFeedsBean resultBean = CollectionDatabase.getInstance().searchHistoryDao().queryFeeds(apiUrl);
                        putValue(feedDataKey, resultBean);
                    }
                });
            }
            return;
        }

        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        // Profile feeds send the viewed user's uid as targetUid. The other feeds, except the
        // discover feed, send allowRc as 1 or 0 from the auto-play setting. For example,
        // DISCOVER_FEED sends only page.
        if (LoginChecker.PROFILE_FEED.equals(apiUrl)
                || LoginChecker.PROFILE_MUSEUM_FEED.equals(apiUrl)
                || LoginChecker.PROFILE_WORKS_FEED.equals(apiUrl)) { // 个人主页
            params.put("targetUid", uid);
        } else if (!LoginChecker.DISCOVER_FEED.equals(apiUrl)){ // 发现页不带 allowRc
            int isAutoPlay = UserDataManager.getInstance().isAutoPlayEnabled() ? 1 : 0;
            params.put("allowRc", isAutoPlay);
        }

        // The museum feed is also a profile feed, so it gets targetUid and museumType 0.
        if (LoginChecker.PROFILE_MUSEUM_FEED.equals(apiUrl)){
            params.put("museumType", 0);
        }

        playParams.request(apiUrl, params, new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void failed(@Nullable ModuleDataBean data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                ToastUtils.show(R.string.network_error);
                if (page > 1) {
                    putValue(feedDataMoreKey, null);
                } else {
                    putValue(feedDataKey, null);
                }
            }

            @Override
            public void success(ModuleDataBean data) {
                HomeFeedsBean feedsBean = DataConverter.toHomeFeeds(data);
                // Only the first page at offset 0 is cached. The apiUrl is stamped on the bean
                // before insertFeeds so that queryFeeds(apiUrl) can find it. A result for page 1
                // at offset 5 is published but never stored.
                if (page == 1 && offset == 0) {
                    AppExecutors.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            feedsBean.setApiUrl(apiUrl);
                            CollectionDatabase.getInstance().searchHistoryDao().insertFeeds(feedsBean);
                        }
                    });
                }
                // The key depends only on page: page 2 goes to feedDataMoreKey, and page 1 at any
                // offset goes to feedDataKey. The failure path uses the same split.
                if (page > 1) {
                    putValue(feedDataMoreKey, feedsBean);
                } else {
                    putValue(feedDataKey, feedsBean);
                }
            }
        });
    }
}
