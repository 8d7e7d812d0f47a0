/*
 * Loads one page of a playlist's detail by playlist id and page number, then publishes it with
 * putValue. Page 1 goes under keyData, and every other page number goes under keyDataMore, so the
 * first page and later pages reach observers under separate keys. Intents are ignored.
 */
package com.elvitia.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.elvitia.activity.model.PlaylistDetailData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

public class PlaylistDetailViewmodel extends BaseViewModel {

    public static final String keyData = "key_data";
    public static final String keyDataMore = "key_data_more";

    public void loadPlaylistDetail(TaskRequestBuilder taskRequest, int page, String id) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("playlistId", id);
        // The page number is sent exactly as given, and it also decides which key receives the
        // result.
        params.put("page", page);

        taskRequest.request(ApiUrls.PLAYLIST_DETAIL, params, new ImgoHttpCallBack<PlaylistDetailData>() {
            @Override
            public void onResult(@Nullable PlaylistDetailData resultData, int httpStatusCode, int stateCode, @Nullable String resultDesc, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatusCode, stateCode, resultDesc, throwable);
                // A failed page publishes null under its own key, so a later page's failure
                // leaves the data under keyData untouched and ends the load-more.
                putValue(page == 1 ? keyData : keyDataMore, null);
            }

            @Override
            public void onSuccess(PlaylistDetailData data) {
                // This routing matches onResult: only page 1 maps to keyData, while 2, 3, or even
                // 0 and negative values go to keyDataMore.
                if (page == 1) {
                    putValue(keyData, data);
                } else {
                    putValue(keyDataMore, data);
                }
            }
        });


    }

    @Override
    public void handleIntent(@NonNull IntentData intentData) {

    }
}
