/*
 * Supplies a home screen with its channel list, popup info, a camera-gated jump to the scan route
 * and a tips update call. Channel loading runs two sources at the same time: a pool-thread read of
 * the stored channels and a network request. Both sync on the view model and share the channels
 * and channelsLoaded fields, so the stored list is published only while no network list has won.
 * When a network list differs from the stored one, it is published under KEY_GET_CHANNEL and then
 * replaces every stored row. Results reach observers through putValue under the two keys.
 */
package com.elvitia.mylibrary.viewmodel;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.PopInfoBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.ChannelDataBean;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import app.api.ApiUrls;

import channel.ChannelFragmentFactory;

import java.util.List;

import app.common.ToastUtils;

import app.device5.ServiceFactory;

import app.api.VoidCallback;

import app.thread.CpuThreadPool;

public class HomeFragmentViewModel extends BaseViewModel {

    public static final String KEY_GET_CHANNEL = "key_get_channel";
    public static final String KEY_GET_POPUP_INFO = "key_get_popup_info";
    /**
     * Set true once a network channel list has been published; the stored-list reader checks it
     * and then stays quiet.
     */
    public boolean channelsLoaded = false;
    /**
     * The stored list last read from the database, which onSuccess compares against the fetched
     * list.
     */
    public List<ChannelDataBean> channels;

    @Override
    public void handleIntent(IntentData intent) {
    }

    public void openScan(final Context context) {
        // Only an Activity context does anything, because the permission request needs an
        // Activity. Any other context returns silently.
        if (context instanceof Activity) {
            PermissionChecker2 chk = (PermissionChecker2) ServiceFactory.create(context, ServiceFactory.ENVIRONMENT_CHECKS);
            if (chk.hasPermission(context, Manifest.permission.CAMERA)) {
                ARouter.getInstance().build("/app/scan").navigation(context);
            } else {
                chk.requestPermission((Activity) context, Manifest.permission.CAMERA, new PermissionCallback() {

                    @Override
                    public void onGranted(String permission, boolean isLast) {
                        ARouter.getInstance().build("/app/scan").navigation(context);
                    }

                    @Override
                    public void onDenied(String permission, boolean checked, boolean isLast) {
                        // The guide toast appears only when the callback's checked flag is set.
                        if (checked) {
                            ToastUtils.showRes(R.string.permission_camera_guide);
                        }
                    }
                }, new PermissionTipModel(context.getString(R.string.permission_camera_title),
                        context.getString(R.string.permission_camera_content)));
            }
        }
    }

    /**
     * Order-sensitive equality: both lists must have the same size and equal elements at each
     * index. A null cached list counts as different. fetchedChannels must not be null, because its
     * size is read directly.
     */
    public final boolean areChannelsEqual(List<ChannelDataBean> cachedChannels, List<ChannelDataBean> fetchedChannels) {
        if (cachedChannels == null) {
            return false;
        }
        if (fetchedChannels.size() == cachedChannels.size()) {
            for (int j = 0; j < fetchedChannels.size(); ++j) {
                if (!fetchedChannels.get(j).equals(cachedChannels.get(j))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * get channels
     *
     * @param taskStarter 创建的任务
     */

    public boolean loadChannels(TaskRequestBuilder taskStarter, boolean forceRefresh) {
        // Reset before any work starts, so a publish from an earlier call cannot block this call's
        // stored-list read.
        channelsLoaded = false;

        // get channels from local db first, if there are channels in local db put to viewmodel.
        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // channels is written on the pool thread and read in onSuccess; once the network
                // list is published the stored one is neither kept nor published.
                List<ChannelDataBean> stored = CollectionDatabase.getInstance().channelDao().getAll();
                synchronized (HomeFragmentViewModel.this) {
                    if (channelsLoaded) {
                        return;
                    }
                    channels = stored;
                    // The stored list is published only when it is non-empty and the caller did
                    // not ask for forceRefresh. It is still kept in channels either way, for the
                    // comparison in onSuccess.
                    if (channels != null && !channels.isEmpty() && !forceRefresh) {
                        putValue(KEY_GET_CHANNEL, channels);
                    }
                }
            }
        });

        ImgoHttpCallBack<List<ChannelDataBean>> callBack = new ImgoHttpCallBack<List<ChannelDataBean>>() {
            @Override
            public void onSuccess(final List<ChannelDataBean> channelDataBeans) {
                if (channelDataBeans == null) {
                    return;
                }
                // The factory gets every non-null network list, even one equal to the stored list.
                ChannelFragmentFactory.getInstance().setChannelList(channelDataBeans);
                synchronized (HomeFragmentViewModel.this) {
                    // If the fetched list matches the stored one, nothing is published or
                    // rewritten. If the stored read has not finished yet, channels is still
                    // whatever it held before, and a null value counts as different.
                    if (!areChannelsEqual(channels, channelDataBeans)) {
                        putValue(KEY_GET_CHANNEL, channelDataBeans);
                        channelsLoaded = true;
                    } else {
                        return;
                    }
                }
                CpuThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Clears all stored rows before inserting the fetched ones one by one, so
                        // the table ends up matching the network list.
                        CollectionDatabase.getInstance().channelDao().delete();
                        for (ChannelDataBean ch : channelDataBeans) {
                            CollectionDatabase.getInstance().channelDao().insert(ch);
                        }
                    }
                });
            }

            @Override
            public void onResult(@Nullable List<ChannelDataBean> resultData, int httpStatus, int code, @Nullable String info
                    , @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Shows the network-error toast, then publishes null 500 ms later. The no-argument
                // Handler posts to the Looper of the thread running this callback.
                ToastUtils.showRes(R.string.network_error);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        putValue(KEY_GET_CHANNEL, null);
                    }
                }, 500);
            }
        };
        taskStarter.request(ApiUrls.CHANNEL_LIST, new ImgoHttpParams(), callBack);
        // Returns the flag as it stands right after dispatch. It was set false at the start, so it
        // is true only if onSuccess has already run by then.
        return channelsLoaded;
    }

    /**
     * Publishes the popup info for the given channel id; the callback defines no other handling.
     */
    public void loadPopupInfo(TaskRequestBuilder taskStarter, String channelID) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("channelId", channelID);

        ImgoHttpCallBack<PopInfoBean> callBack = new ImgoHttpCallBack<PopInfoBean>() {

            @Override
            public void onSuccess(PopInfoBean popDataList) {
                putValue(KEY_GET_POPUP_INFO, popDataList);
            }
        };
        taskStarter.request(ApiUrls.POPUP_INFO, params, callBack);
    }

    public void updateTips(TaskRequestBuilder taskStarter) {
        // Sends an empty JSON object, "{}", as a POST body. The VoidCallback adds no handling of
        // its own here.
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        VoidCallback callback = new VoidCallback();
        taskStarter.request("https://api.example/withDraw/v1/updateTips", params, callback);
    }
}
