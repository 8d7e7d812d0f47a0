/*
 * Provides shared-state keys and network actions for the forum feed player screens. requestDelete
 * sends the feed id as a JSON POST body to the delete endpoint and passes the result to the
 * caller's callback. reportFeed files a report on the feed and its owner and shows its own success
 * or failure toast. getTabState reads stored state with a default of true. Both network methods do
 * nothing when the task starter or the feed item is null.
 */
package com.elvitia.main_forum.video.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.video.bean.ForumFeedBean;
import com.elvitia.mainforum.R;

import app.api.VoidCallback;
import app.api.ApiUrls;

import app.common.ReportHelper;
import app.common.ToastUtils;

public class FeedPlayViewModel extends BaseViewModel {

  public static final String TAB_STATE_KEY = "KEY_TAB_STATE";

  public static final String KEY_SELECTED_DATA = "CURRENT_SELECTED_DATA";

  public static final String KEY_SELECTED_INDEX = "CURRENT_SELECTED_INDEX";

  public static final String KEY_SELECTED_PLAY_STATUS = "CURRENT_SELECTED_PLAY_STATUS";

  public static final String KEY_IS_FRONT = "FORUM_FEED_IS_FRONT";

  public static final String KEY_EXPAND_TEXT_CONTENT = "FORUM_FEED_EXPAND_TEXT_CONTENT";

  @Override public void handleIntent(IntentData intentData) {

  }

  public void requestDelete(TaskRequestBuilder taskStarter, ForumFeedBean data,
      VoidCallback callback) {

    if (taskStarter == null || data == null)
      return;

    HttpParams params = new ImgoHttpParams();
    JSONObject body = new JSONObject();
    body.put("id", data.getId());
    params.setBodyJson(body.toJSONString());
    params.setMethod("POST");

    taskStarter.request(ApiUrls.DELETE_FEED, params, callback);
  }

  public boolean getTabState() {
    // Returns true when nothing has been stored under TAB_STATE_KEY; the cast expects any stored
    // value to be a Boolean.
    boolean valueOrDefault = (Boolean) getValueOrDefault(TAB_STATE_KEY, Boolean.TRUE);
    return valueOrDefault;
  }

  public void reportFeed(TaskRequestBuilder taskStarter, ForumFeedBean data) {
    if (taskStarter == null || data == null)
      return;

    // Sends a null owner uid when the feed has no owner, rather than skipping the report.
    ReportHelper.report(taskStarter, data.getOwner() == null ? null : data.getOwner().getUid(),
        data.getId(), -1, 3, new VoidCallback() {
          @Override
          public void onFailure(@Nullable JsonVoid resultData, int httpStatusCode, int errNo, @Nullable String errMsg, @Nullable Throwable error) {
            // Runs the base failure handling first, then tells the user the report failed.
            super.onFailure(resultData, httpStatusCode, errNo, errMsg, error);
            ToastUtils.show(R.string.text_tip_off_fail);
          }

          @Override public void onSuccess(JsonVoid resultData) {
            ToastUtils.show(R.string.text_tip_off_success);
          }
        });
  }
}
