/*
 * Requests a topic's detail by id and publishes the TopicDetailData under topicDataKey.
 */
package com.elvitia.main_forum.image.viewmodel;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.TopicDetailData;

import app.api.ApiUrls;

public class ForumTopicViewmodel extends BaseViewModel {

    public static final String topicDataKey = "key_data";

    public void loadTopicDetail(TaskRequestBuilder taskRequestBuilder, String id) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("id", id);
        // Only onSuccess is overridden, so observers of topicDataKey get nothing when the request
        // does not succeed.
        taskRequestBuilder.request(ApiUrls.TOPIC_DETAIL, params, new ImgoHttpCallBack<TopicDetailData>() {

            @Override
            public void onSuccess(TopicDetailData data) {
                putValue(topicDataKey, data);
            }
        });
    }

    @Override
    public void handleIntent(IntentData intentData) {

    }
}
