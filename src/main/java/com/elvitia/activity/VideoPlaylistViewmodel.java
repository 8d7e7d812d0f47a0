/*
 * Loads one page of an activity's playlist and publishes the parsed result into the view model's
 * keyed values, keeping the first page apart from later ones.
 */
package com.elvitia.activity;

import app.api.ApiUrls;
import intent.IntentData;
import app.common.task.TaskRequestBuilder;

import com.elvitia.activity.model.TopPlaylistListData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

public class VideoPlaylistViewmodel extends BaseViewModel {
    public static final String KEY_DATA = "key_data";
    public static final String KEY_DATA_MORE = "key_data_more";

    @Override
    public void handleIntent(IntentData intent) {
    }

    /**
     * Uses the caller's TaskRequestBuilder, so cancelling that builder cancels this request. Only
     * a successful response posts a value: page 1 goes to KEY_DATA and page 2 goes to
     * KEY_DATA_MORE.
     */
    public void loadPlaylist(long activityId, int page, TaskRequestBuilder taskStarter) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        params.put("activityId", activityId);
        taskStarter.request(ApiUrls.TOP_PLAYLIST_LIST, params, new ImgoHttpCallBack<TopPlaylistListData>() {
            @Override
            public void onSuccess(TopPlaylistListData data) {
                if (page == 1) {
                    VideoPlaylistViewmodel.this.putValue(VideoPlaylistViewmodel.KEY_DATA, data);
                } else {
                    VideoPlaylistViewmodel.this.putValue(VideoPlaylistViewmodel.KEY_DATA_MORE, data);
                }
            }
        });
    }
}
