/*
 * Serves as the event hub between the video play screen and its overlay, keyed by KEY_DELETE,
 * KEY_SEEK and KEY_PLAY. deleteVideo sends the feed id as a JSON POST body to the delete endpoint
 * and, only on success, publishes under KEY_DELETE, which the activity observes to close itself.
 */
package com.elvitia.main_forum.video.viewmodel;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.ForumFeedBean;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import app.http2.VoidHttpCallback;

import intent.IntentData;

public class VideoPlayViewModel extends BaseViewModel {
  public static final String KEY_DELETE = "del";

  public static final String KEY_SEEK = "seek";

  public static final String KEY_PLAY = "play";

  @Override public void handleIntent(IntentData intentData) {

  }

  public void deleteVideo(TaskRequestBuilder taskStarter, ForumFeedBean data) {

    if (data == null)
      return;

    HttpParams params = new ImgoHttpParams();
    JSONObject body = new JSONObject();
    body.put("id", data.getId());
    params.setBodyJson(body.toJSONString());
    params.setMethod("POST");

    taskStarter.request(ApiUrls.DELETE_FEED, params, new VoidHttpCallback() {
      @Override
      public void onSuccess(JsonVoid resultData) {
        super.onSuccess(resultData);
        // Null is enough because observers react to the event itself, not to its payload.
        putValue(KEY_DELETE, null);
      }
    });
  }

  public void reset() {

  }
}
