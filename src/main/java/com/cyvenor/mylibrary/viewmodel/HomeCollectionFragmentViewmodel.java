/*
 * Loads a home page's module data for a page code and an optional channel, racing a local database
 * cache against the network. When fromCache is set, a high-priority task reads the cached
 * HomeDataBean for the channel and publishes it marked as cache, while the network request starts
 * at once. Network data is converted, tagged with the channel id, and published under
 * HOME_DATA_KEY. When a channel id exists, it is also saved to the database in the background. The
 * cacheDone flag, shared by the cache task and the network callback, records whether the cache
 * read has finished.
 */
package com.cyvenor.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.model.HomeDataBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.thread.GlobalThreadPriority;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.db.CollectionDatabase;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.LoginChecker;
import lib.base.common.parser.DataConverter;
import lib.base.common.thread.AppExecutors;
import lib.base.common.util.ToastUtils;
import lib.base.task.PlayParams;
import lib.tools.core.log.LogUtils;

public class HomeCollectionFragmentViewmodel extends BaseViewModel{

    public static final String HOME_DATA_KEY = "key_home_data";

    public void loadHomeData(final PlayParams request, final boolean fromCache, final String pageCode, final String channelId) {

        // An AtomicBoolean, because the cache task and the network callback may run on different
        // threads. It stays false when fromCache is off, but it is only read when fromCache is on.
        final AtomicBoolean cacheDone = new AtomicBoolean(false);
        if (fromCache) {
            AppExecutors.getInstance().runOnPriority(new Runnable() {
                @Override
                public void run() {

                    // Returns null when nothing is cached for the channel. Nothing is published in
                    // that case, but the flag is still set.
                    HomeDataBean result = CollectionDatabase.getInstance().myTabLabelDao().queryHomeData(channelId);
                    if (result != null) {
                        result.setCache(true);
                        putValue(HOME_DATA_KEY, result);
                    }
                    cacheDone.set(true);
                }
            }, GlobalThreadPriority.HIGH);
        }

        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("pageCode", pageCode);
        if (!TextUtils.isEmpty(channelId)) {
            httpParams.put("channelId", channelId);
        }
        request.startTask(LoginChecker.HOME_DATA, httpParams, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void success(List<ModuleDataBean> moduleDataBeans) {

                if (moduleDataBeans == null) {
                    return;
                }

                // network data arrived before the cache was read: request again without the cache
                if (fromCache && !cacheDone.get()) {
                    LogUtils.info("HomeCollectionFragmentViewmodel", "网络数据先到");
                    loadHomeData(request, false, pageCode, channelId);

                    cacheDone.set(true);
                    return;
                }
                final HomeDataBean result = DataConverter.toHomeData(moduleDataBeans);
                result.setChannelId(channelId);
                putValue(HOME_DATA_KEY, result);

                // Cache entries are looked up by channel id, so without one the result is
                // published but not saved.
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }

                AppExecutors.getInstance().runAsync(new Runnable() {
                    @Override
                    public void run() {
                        CollectionDatabase.getInstance().myTabLabelDao().saveHomeData(result);
                    }
                });
            }

            @Override
            public void failed(@Nullable List<ModuleDataBean> moduleDataBeans, int httpCode, int contentCode, @Nullable String message, @Nullable Throwable th) {
                super.failed(moduleDataBeans, httpCode, contentCode, message, th);
                ToastUtils.showToast(R.string.network_error);

                // Only the interactionHome page publishes null on failure. Other pages just show
                // the toast and keep whatever was published before, such as cached data.
                if ("interactionHome".equals(pageCode)) {
                    putValue(HOME_DATA_KEY, null);
                }
            }

        });

    }

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }
}
