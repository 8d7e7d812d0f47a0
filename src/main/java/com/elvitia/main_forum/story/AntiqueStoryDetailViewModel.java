/*
 * Loads a story's detail and its recommendations by id through the caller's TaskRequestBuilder,
 * and posts each parsed body under KEY_STORY_DATA or KEY_STORY_RECOMMEND. Only onSuccess posts, so
 * a failed request leaves the observed value as it was.
 */
package com.elvitia.main_forum.story;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.DataStoryRecommend;

import app.api.ApiUrls;

public class AntiqueStoryDetailViewModel extends BaseViewModel {


    public static final String KEY_STORY_DATA = "story_data";
    public static final String KEY_STORY_RECOMMEND = "key_story_recommend";

    public void loadStoryDetail(TaskRequestBuilder task, String id) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("id", id);
        // The detail body is parsed as ForumImgBean, not as AntiqueStoryDetailData.
        task.request(ApiUrls.STORY_DETAIL, params, new ImgoHttpCallBack<ForumImgBean>() {
            @Override
            public void onSuccess(ForumImgBean data) {
                putValue(KEY_STORY_DATA, data);
            }
        });
    }

    /**
     * collectionIds and mergeTags are forwarded as given. The id is sent under the name feedId
     * here, but as id in loadStoryDetail.
     */
    public void loadStoryRecommend(TaskRequestBuilder task, String id,String collectionIds,String mergeTags) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("collectionIds", collectionIds);
        params.put("mergeTags", mergeTags);
        params.put("feedId", id);
        task.request(ApiUrls.STORY_RECOMMEND, params, new ImgoHttpCallBack<DataStoryRecommend>() {
            @Override
            public void onSuccess(DataStoryRecommend data) {
                putValue(KEY_STORY_RECOMMEND, data);
            }
        });
    }

    @Override
    public void handleIntent(IntentData data) {

    }

}
