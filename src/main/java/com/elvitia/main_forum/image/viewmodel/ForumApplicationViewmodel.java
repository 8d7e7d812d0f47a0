/*
 * Holds forum actions and lookups shared across screens, and publishes each outcome through
 * putValue under one of the key constants so observers can react. Static helpers find a post by id
 * in a list of mixed items, find a topic by hashtag, and copy a saved draft onto the display model
 * used by the feed and the drafts list. Instance methods send delete, detail and report requests,
 * or republish values such as a saved draft or a like change. deletePublish posts its key right
 * after starting the request, while loadDetail and tipOff post only from their callbacks.
 */
package com.elvitia.main_forum.image.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.TopicTag;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.feed.AudioInfo;
import com.elvitia.basecore.ui.feed.CollectInfo;
import com.elvitia.basecore.ui.feed.Collects;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.DraftsItemBean;

import app.api.ApiUrls;
import app.api.VoidCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ReportHelper;
import app.util2.StringUtils;
import app.common.ToastUtils;

/**
 * 论坛逻辑部分Viewmodel，提供所有Application级别的数据.
 */
public class ForumApplicationViewmodel extends BaseViewModel {
    public static final String keyForumDetail = "key_forum_detail";
    public static final String keyDeletePublish = "key_delete_publish";
    public static final String keySaveDrafts = "key_save_drafts";
    public static final String keyDeleteDrafts = "key_delete_drafts";
    /**
     * Carries the reported post after a successful report and null after a failed one.
     */
    public static final String keyTipOffPublish = "key_tip_off_publish";
    // key like a feed.
    public static final String keySwitchLikeState = "key_switch_like_state";
    public static final String keyCommentCountChanged = "key_comment_count_changed";
    public static final String keyVideoAdditional = "key_video_additional";

    @Override
    public void handleIntent(IntentData intentData) {

    }

    /**
     * 从已有的list中找到对应id的论坛图片数据.
     */
    public static ForumImgBean findById(String id, List<?> list) {
        // Items that are not ForumImgBean are skipped, so the list may hold other row types; the
        // first item with an equal, non-null id wins, and null is returned for no match or a null
        // or empty list.
        if (list != null && !list.isEmpty()) {
            for (Object forumItem : list) {
                if (!(forumItem instanceof ForumImgBean)) {
                    continue;
                }
                ForumImgBean imgBean = (ForumImgBean) forumItem;
                if (imgBean.getId() != null && imgBean.getId().equals(id)) {
                    return imgBean;
                }
            }
        }
        return null;
    }

    /**
     * 从已有的话题列表中找出对应的话题.
     */
    public static TopicBean findTopic(List<TopicBean> topicList, String hashTag) {
        // An empty hashtag or a null list gives null without searching.
        if (StringUtils.isEmpty(hashTag) || topicList == null) {
            return null;
        }
        // The stripped tag is compared with each getTopicName using case-sensitive equality, and
        // null entries are skipped.
        String topic = TopicTag.stripPrefix(hashTag);
        for (TopicBean topicBean : topicList) {
            if (topicBean == null) {
                continue;
            }
            if (topic.equals(topicBean.getTopicName())) {
                return topicBean;
            }
        }
        return null;
    }

    /**
     * 从草稿模型转化成Display模型.
     */
    public static void fillFromDraft(@NonNull ForumImgBean model, @NonNull DraftsItemBean draftsModel) {
        // Copies the draft onto the given model in place and returns nothing;
        // DraftsActivityViewModel uses it to turn database rows into list items.
        model.setTitle(draftsModel.getTitle());
        model.setContent(draftsModel.getContent());
        model.setImages(draftsModel.getImgList());
        model.setId(draftsModel.getId());
        model.setOwner(draftsModel.getOwnerInfo());
        // The draft's time is kept only in pubTimestamp, set below, which the drafts list sorts
        // on.
        model.setPubTime(null);
        model.setAudioResp(new AudioInfo(draftsModel.getTimbreName()));
        ArrayList<CollectInfo> infoList = new ArrayList<>();
        Collects collects = new Collects();
        // The collects list always holds exactly one entry, built from the draft's antique id and
        // name.
        infoList.add(new CollectInfo(draftsModel.getAntiqueId(), draftsModel.getAntiqueName()));
        collects.setCollects(infoList);
        model.setCollectResp(collects);
        model.setPubTimestamp(draftsModel.getTimestamp());
        model.setStatus(0); //草稿默认的状态.
        model.setFeedType(draftsModel.isIxtaVia() ? 5 : 1);
    }

    public void deletePublish(TaskRequestBuilder requestStarter, ForumImgBean data) {
        // Null does nothing, not even the keyDeletePublish notice.
        if (data == null) {
            return;
        }
        HttpParams param = new ImgoHttpParams();
        JSONObject body = new JSONObject();
        body.put("id", data.getId());
        param.setBodyJson(body.toJSONString());
        param.setMethod("POST");
        // Both callbacks defer to the base class, so the request's outcome is not published.
        requestStarter.request(ApiUrls.DELETE_PUBLISH, param, new VoidCallback() {
            @Override
            public void onSuccess(JsonVoid data) {
            }

            @Override
            public void onResult(@Nullable JsonVoid data, int httpCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onResult(data, httpCode, code, msg, throwable);
            }
        });
        // Posted as soon as the request is started, so observers remove the post before the server
        // answers, and a failed delete does not undo this notice.
        putValue(keyDeletePublish, data);
    }

    /**
     * A null or empty list posts nothing.
     */
    public void postDraftsDeleted(List<ForumImgBean> deleteList) {
        if (deleteList != null && !deleteList.isEmpty()) {
            putValue(keyDeleteDrafts, deleteList);
        }
    }

    /**
     * 通知论坛图文的详情初始化数据.
     */
    public void loadDetail(Activity activity, TaskRequestBuilder requestStarter, String id) {
        // An empty id sends no request and posts nothing.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        ImgoHttpParams param = new ImgoHttpParams();
        param.put("id", id);
        requestStarter.request(ApiUrls.FORUM_DETAIL, param, new ImgoHttpCallBack<ForumImgBean>() {
            @Override
            public void onResult(@Nullable ForumImgBean data, int httpCode, int code, @Nullable String msg, @Nullable Throwable th) {
                super.onResult(data, httpCode, code, msg, th);
                // Code -404 shows the server's message and closes the given activity; any other
                // error posts null under keyForumDetail instead.
                if (code == -404) {
                    ToastUtils.showTextToast(msg);
                    activity.finish();
                } else {
                    putValue(keyForumDetail, null);
                }
            }

            @Override
            public void onSuccess(ForumImgBean data) {
                putValue(keyForumDetail, data);
            }
        });
    }

    /**
     * 通知草稿已保存.
     */
    public void postSavedDrafts(DraftsItemBean model) {
        // Only publishes the given draft under keySaveDrafts; nothing is stored here.
        putValue(keySaveDrafts, model);
    }

    public void postLikeState(ForumImgBean model) {
        putValue(keySwitchLikeState, model);
    }

    public void tipOff(TaskRequestBuilder requestStarter, ForumImgBean model) {
        if (model == null) {
            return;
        }
        // The owner's uid is passed when the post has an owner and null otherwise; -1 and 3 are
        // passed through to ReportHelper.report unchanged.
        ReportHelper.report(requestStarter, model.getOwner() == null ? null : model.getOwner().getUid(), model.getId(), -1, 3, new VoidCallback() {
            @Override
            public void onResult(@Nullable JsonVoid data, int httpCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onResult(data, httpCode, code, msg, throwable);
                putValue(keyTipOffPublish, null);
            }

            @Override
            public void onSuccess(JsonVoid data) {
                putValue(keyTipOffPublish, model);
            }
        });
    }

    public static ForumImgBean findMatching(ForumImgBean imgBean, List<?> list) {
        // Looks up by the given item's id, so a different object with the same id is returned; a
        // null item gives null.
        if (imgBean == null) {
            return null;
        }
        return findById(imgBean.getId(), list);
    }
}
