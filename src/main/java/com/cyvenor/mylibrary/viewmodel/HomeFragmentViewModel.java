/*
 * Supplies the home screen with its channel tabs and resource modules. loadResource requests the
 * "resourceHome" page modules and publishes them converted. loadChannels races a cached channel
 * list read from CollectionDatabase against a network request. The view model's monitor and the
 * channelsFetched flag decide which result observers see, and a fresh list that differs from the
 * cache replaces the stored channels. Results go out through putValue under getChannelKey and
 * getResourceKey.
 */
package com.cyvenor.mylibrary.viewmodel;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.model.HomeDataBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.db.CollectionDatabase;
import com.cyvenor.mylibrary.model.ChannelDataBean;

import java.util.List;

import lib.base.app.toast.ToastUtils;
import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.convert.DataConverter;
import lib.base.app.api.LoginChecker;
import lib.base.app.executor.AppExecutors;
import lib.base.task.PlayParams;

// 首页，频道tab数据
// 首页，资源数据
public class HomeFragmentViewModel extends BaseViewModel {
    public static final String getChannelKey = "key_get_channel";
    public static final String getResourceKey = "key_get_resource";

    /**
     * Holds the channel list read from the local database. It stays null until the cache read
     * runs, and the network success path compares against it.
     */
    private List<ChannelDataBean> channels;
    public boolean channelsFetched = false;

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    // 资源内容
    public void loadResource(PlayParams playParams) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "resourceHome");

        playParams.request(LoginChecker.PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void success(List<ModuleDataBean> data) {
                if (data != null) {
                    HomeDataBean resultBean = DataConverter.toHomeData(data);
                    putValue(getResourceKey, resultBean);
                }
            }
        });
    }

    // 频道列表
    public boolean loadChannels(PlayParams playParams, boolean isFirst) {
        // Resetting the flag first lets this call's cache read publish. The flag is set again once
        // this call's network result has been published.
        channelsFetched = false;
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChannelDataBean> cached = CollectionDatabase.getInstance().homeDataDao().getAllChannels();
                // Locks the same monitor as the network success path. A cache read that finishes
                // after a fresh list was published is therefore dropped instead of overwriting it.
                // When isFirst is set, or the cache is empty, channels is stored but not
                // published.
                synchronized (HomeFragmentViewModel.this) {
                    if (channelsFetched) {
                        return;
                    }
                    channels = cached;
                    if (channels != null && !channels.isEmpty() && !isFirst) {
                        putValue(getChannelKey, channels);
                    }
                }
            }
        });

        playParams.request(LoginChecker.CHANNEL_LIST, new ImgoHttpParams(), new ImgoHttpCallBack<List<ChannelDataBean>>() {
            @Override
            public void failed(@Nullable List<ChannelDataBean> data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                ToastUtils.show(R.string.network_error);
                // new Handler() posts to the calling thread's Looper. Observers receive null 500
                // ms after the toast rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        putValue(getChannelKey, null);
                    }
                }, 500);
            }

            @Override
            public void success(List<ChannelDataBean> data) {
                if (data == null) {
                    return ;
                }
                synchronized (HomeFragmentViewModel.this) {
                    // If the fresh list matches the cached one, nothing is published and the
                    // database is left alone. If the cache read has not run yet, channels is null,
                    // so the list counts as changed and is published.
                    if (isChannelListUnchanged(channels, data)){
                        return;
                    }
                    putValue(getChannelKey, data);
                    channelsFetched = true;
                }

                // Replaces the stored channels entirely: it deletes them all and then inserts each
                // bean on the executor, so the next cache read returns this list.
                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        CollectionDatabase.getInstance().homeDataDao().deleteAllChannels();
                        final List<ChannelDataBean> channelDataBeans = data;
                        for (ChannelDataBean dataBean : channelDataBeans){
                            CollectionDatabase.getInstance().homeDataDao().insertChannel(dataBean);
                        }
                    }
                });
            }
        });
        // Returns channelsFetched as it stands right after both asynchronous steps are started.
        // Its value therefore depends on whether a network success has already run by then.
        return channelsFetched;
    }

    /**
     * Treats null old data as changed. Otherwise the lists must match in size and in equals for
     * each position, so [A, B] against [B, A] returns false.
     */
    private boolean isChannelListUnchanged(List<ChannelDataBean> oldList, List<ChannelDataBean> newList) {
        if (oldList == null) return false;
        if (newList.size() == oldList.size()) {
            for (int i = 0; i < newList.size(); i++) {
                if (!newList.get(i).equals(oldList.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
