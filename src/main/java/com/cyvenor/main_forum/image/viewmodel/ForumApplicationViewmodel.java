/*
 * Application-wide forum view model that pages observe for user actions such as deleting,
 * reporting, liking and saving, each posted under its own key. Some methods only forward a value
 * to observers; others send a request first and post its result. The static helpers are shared
 * with other view models: lookup of posts by id, lookup of topics by name, and conversion of a
 * database draft into the post model.
 */
package com.cyvenor.main_forum.image.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.main_forum.image.model.DraftsItemBean;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.model.TopicBean;
import com.cyvenor.task.http.HttpParams;

import java.util.List;

import lib.app.base.util.StringUtils;
import lib.app.base.util.ReportHelper;
import lib.app.base.util.ToastUtils;
import lib.app.base.delegate.AppViewModelDelegate;
import lib.app.base.data.TopicUtils;
import lib.app.base.net.JsonVoidCallBack;
import lib.app.base.net.LoginChecker;
import lib.app.http.PlayParams;

/**
 * 论坛的全局 ViewModel，主要用于管理用户行为
 * 并且将结果传递给各个页面
 */
public class ForumApplicationViewmodel extends BaseViewModel {

    // 获取帖子详情
    public static final String forumDetailKey = "key_forum_detail";

    // 删除帖子
    public static final String deletePublishKey = "key_delete_publish";

    // 保存草稿
    public static final String saveDraftsKey = "key_save_drafts";

    // 删除草稿
    public static final String deleteDraftsKey = "key_delete_drafts";

    // 举报帖子
    public static final String tipOffPublishKey = "key_tip_off_publish";

    // 帖子点赞点踩
    public static final String switchLikeStateKey = "key_switch_like_state";

    // 帖子评论数变化
    public static final String commentCountChangedKey = "key_comment_count_changed";

    /**
     * Returns null for a null post, otherwise defers to the id lookup.
     */
    public static ForumImgBean findMatchingPublish(ForumImgBean publish, List<?> publishes) {
        if (publish == null) {
            return null;
        }
        return findPublishById(publish.getId(), publishes);
    }

    /**
     * Accepts a list of any element type and skips elements that are not ForumImgBean or have a
     * null id. The first element with an equal id wins. A null id argument matches nothing,
     * because equals(null) is false.
     */
    public static ForumImgBean findPublishById(String id, List<?> publishes) {
        if (publishes == null || publishes.isEmpty()) {
            return null;
        }
        for (Object o : publishes) {
            if (!(o instanceof ForumImgBean)) {
                continue;
            }
            ForumImgBean bean2 = (ForumImgBean) o;
            if (bean2.getId() == null) {
                continue;
            }
            if (bean2.getId().equals(id)) {
                return bean2;
            }
        }
        return null;
    }

    // 在从后台拉取的话题集中找到匹配项
    public static TopicBean findTopicByName(List<TopicBean> list, String topic) {
        if (StringUtils.isEmpty(topic)) {
            return null;
        }
        if (list == null) {
            return null;
        }
        // The search term is normalized with TopicUtils before comparing, while each bean's
        // getTopicName is compared as it is. A raw name that normalizes to a stored topic name
        // therefore still matches.
        topic = TopicUtils.toTopicName(topic);
        for (TopicBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (topic.equals(bean.getTopicName())) {
                return bean;
            }
        }
        return null;
    }

    // 从草稿中来填充一条实体的帖子
    public static void fillFromDraft(@NonNull ForumImgBean bean, @NonNull DraftsItemBean draft) {
        // Used by the drafts screen so local drafts share the post model with server drafts.
        // pubTimestamp carries the draft's timestamp, which is the field the drafts list sorts by.
        bean.setTitle(draft.getTitle());
        bean.setContent(draft.getContent());
        bean.setImages(draft.getImgList());
        bean.setId(draft.getId());
        bean.setOwner(draft.getOwnerInfo());
        bean.setPubTime(null);  // 草稿没有发帖时间
        bean.setPubTimestamp(draft.getTimestamp());
        // Status is reset to 0 for every draft filled here.
        bean.setStatus(0);
    }

    /**
     * A null post is ignored. Otherwise the id goes as a JSON body in a POST.
     */
    public void deletePublish(PlayParams playParams, ForumImgBean data) {
        if (data == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", data.getId());
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        playParams.request(LoginChecker.URL_DELETE_PUBLISH, params,
                        new JsonVoidCallBack() {
                            @Override
                            public void failed(@Nullable JsonVoid data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                                super.failed(data, requestCode, errorCode, message, throwable);
                            }

                            @Override
                            public void success(JsonVoid data) {
                            }
                        });

        // The deleted post is posted to observers right after the request is sent, without waiting
        // for its result, so every page removes it at once.
        putValue(deletePublishKey, data);
    }

    /**
     * Makes no request; it only forwards a non-empty list to observers of deleteDraftsKey.
     */
    public void deleteDrafts(List<ForumImgBean> drafts) {
        if (drafts == null || drafts.isEmpty()) {
            return;
        }

        putValue(deleteDraftsKey, drafts);
    }

    /**
     * Fetches one post by id; an empty id sends nothing.
     */
    public void loadPublishDetail(Activity activity, PlayParams playParams, String publishId) {
        if (StringUtils.isEmpty(publishId)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("id", publishId);
        playParams.request(LoginChecker.URL_FORUM_DETAIL, params,
                new ImgoHttpCallBack<ForumImgBean>() {
                    @Override
                    public void failed(@Nullable ForumImgBean data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                        super.failed(data, requestCode, errorCode, message, throwable);
                        // Error code -404 shows the server message and closes the given activity.
                        // Every other error posts null to forumDetailKey, so observers must handle
                        // a missing detail.
                        if (errorCode == -404) {
                            ToastUtils.showMessage(message);
                            activity.finish();
                        } else {
                            putValue(forumDetailKey, null);
                        }
                    }

                    @Override
                    public void success(ForumImgBean result) {
                        putValue(forumDetailKey, result);
                    }
                });
    }

    /**
     * saveDrafts and switchLikeState only forward their argument to observers and send no request.
     */
    public void saveDrafts(DraftsItemBean draft) {
        putValue(saveDraftsKey, draft);
    }

    public void switchLikeState(ForumImgBean bean) {
        putValue(switchLikeStateKey, bean);
    }

    public void tipOffPublish(PlayParams playParams, ForumImgBean forumImgBean) {
        if (forumImgBean == null) {
            return;
        }
        // The owner's uid is passed as null when the post has no owner. Observers of
        // tipOffPublishKey get the post on success and null on failure.
        ReportHelper.report(playParams,
                forumImgBean.getOwner() == null ? null : forumImgBean.getOwner().getUid(),
                forumImgBean.getId(),
                -1,
                3,
                new JsonVoidCallBack() {
                    @Override
                    public void success(JsonVoid data) {
                        putValue(tipOffPublishKey, forumImgBean);
                    }

                    @Override
                    public void failed(@Nullable JsonVoid data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                        super.failed(data, requestCode, errorCode, message, throwable);
                        putValue(tipOffPublishKey, null);
                    }
                });
    }

    @Override
    public void onDelegateReady(AppViewModelDelegate appViewModelDelegate) {

    }
}
