/*
 * Builds the drafts list by combining the current user's drafts, read from the local database on a
 * background thread, with drafts fetched from the server, and deletes drafts from either source.
 * refresh clears both lists and starts both loads together. Each load stores its list under a lock
 * on this object and calls mergeAndNotify, which publishes under keyGetDrafts only once both lists
 * are non-null, so whichever load finishes second does the publish. Deletion matches each item's
 * id against localList and then remoteList, removes local drafts through DraftsUtils, and sends
 * remote ids to the server in one comma-joined request.
 */
package com.elvitia.main_forum.image.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.db.ForumDatabase;
import com.elvitia.main_forum.image.model.DraftsItemBean;
import com.elvitia.main_forum.image.model.DraftsListResponse;
import com.elvitia.mainforum.R;

import app.account.UserSession;

import app.api.ApiUrls;
import app.api.VoidCallback;

import intent.IntentData;

import app.util2.StringUtils;
import app.common.ToastUtils;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.thread.CpuThreadPool;

import drafts.DraftsUtils;

/**
 * 草稿箱的ViewModel.
 */
public class DraftsActivityViewModel extends BaseViewModel {
    public static final String tag = "DraftsActivityViewModel";
    public static final String keyGetDrafts = "key_get_drafts";
    public static final String keyDeleteDrafts = "key_delete_drafts";
    /**
     * Joins server draft ids into the single "ids" string that deleteDraftsOnServer sends.
     */
    public static final String separator = ",";
    /**
     * Drafts from the local database for the current user; null until the background load
     * finishes, which mergeAndNotify treats as not ready.
     */
    public List<ForumImgBean> localList;
    /**
     * Drafts from the server; null until fetchRemoteDrafts gets a reply, then an empty list on
     * failure so the merge can still run.
     */
    public List<ForumImgBean> remoteList;

    @Override
    public void handleIntent(IntentData intentData) {

    }

    public List<ForumImgBean> getLocalList() {
        return localList;
    }

    public List<ForumImgBean> getRemoteList() {
        return remoteList;
    }

    /**
     * Setting both lists to null before starting the loads makes mergeAndNotify wait for both new
     * results instead of merging a fresh list with a stale one.
     */
    public void refresh(@NonNull TaskRequestBuilder requestStarter) {
        remoteList = null;
        localList = null;
        loadLocalDraftsInBackground();
        fetchRemoteDrafts(requestStarter);
    }

    public final void loadLocalDraftsInBackground() {
        // Runs the database query off the calling thread; the result is stored and merged later by
        // loadLocalDrafts.
        CpuThreadPool.getInstance().execute(() -> loadLocalDrafts());
    }

    // run on background thread.
    private void loadLocalDrafts() {
        // Only drafts whose owner is the signed-in user's id are loaded.
        String currentUserId = UserSession.getInstance().getUserId();
        List<DraftsItemBean> draftsItemBeanList = ForumDatabase.getInstance().draftsDao().getDraftsByOwner(currentUserId);
        List<ForumImgBean> loaded = new ArrayList<>();
        // A null result from the DAO leaves loaded empty, so localList still becomes non-null and
        // cannot block the merge.
        if (draftsItemBeanList != null) {
            for (DraftsItemBean itemBean : draftsItemBeanList) {
                ForumImgBean draftDisplayModel = new ForumImgBean();
                ForumApplicationViewmodel.fillFromDraft(draftDisplayModel, itemBean);
                loaded.add(draftDisplayModel);
            }
        }
        // Uses the same monitor as applyDrafts in the fetch callback, so the two loads cannot
        // interleave their assignment and merge.
        synchronized (this) {
            localList = loaded;
            mergeAndNotify(false);
        }
    }

    /**
     * Does nothing until both lists are set. Example: if the local load finishes first, remoteList
     * is still null and nothing is published; when the server reply arrives, the merge runs and
     * publishes both.
     */
    public final void mergeAndNotify(boolean isError) {
        if (localList != null && remoteList != null) {
            List<ForumImgBean> result = new ArrayList<>();
            result.addAll(remoteList);
            result.addAll(localList);
            // compareByPubTime puts larger timestamps first, so the newest drafts lead regardless
            // of source.
            Collections.sort(result, (o1, o2) -> compareByPubTime(o1, o2));
            putValue(keyGetDrafts, result);
            // The network error toast shows only when the remote fetch failed and the merged list
            // is also empty, so local drafts suppress it.
            if (result.isEmpty() && isError) {
                ToastUtils.showResToast(R.string.network_error);
            }
        }
    }

    /**
     * 删除草稿入口，本地草稿直接删除，服务器草稿通过接口删除.
     */
    public void deleteDrafts(TaskRequestBuilder requestStarter, List<ForumImgBean> toModify, boolean notifyModifyList) {
        // Null or empty input does nothing, including posting no keyDeleteDrafts notice.
        if (toModify != null && !toModify.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (ForumImgBean item : toModify) {
                // An id found in localList is handled as local, so an item present in both lists
                // gets no server delete.
                if (containsItem(localList, item)) {
                    DraftsUtils.deleteDraft(item.getId());
                    continue;
                }
                if (containsItem(remoteList, item)) {
                    sb.append(item.getId());
                    sb.append(separator);
                }
            }
            // Drops the trailing separator; ids "a" and "b" build "a,b," and become "a,b". An
            // empty builder means no server request.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                String ids = sb.toString();
                Logger.log(tag, "delete draft from server : " + ids);
                deleteDraftsOnServer(requestStarter, ids);
            }
            // The notice carries the whole toModify list, including items found in neither list,
            // and is posted without waiting for the server reply.
            if (notifyModifyList) {
                putValue(keyDeleteDrafts, toModify);
            }
        }
    }

    public final void deleteDraftsOnServer(TaskRequestBuilder requestStarter, String ids) {
        if (ids != null && !ids.isEmpty()) {
            HttpParams param = new ImgoHttpParams();
            JSONObject body = new JSONObject();
            body.put("ids", ids);
            param.setBodyJson(body.toJSONString());
            param.setMethod("POST");
            // Both callbacks defer to the base class, so the outcome changes neither localList nor
            // remoteList.
            requestStarter.request(ApiUrls.DELETE_DRAFTS, param, new VoidCallback() {
                @Override
                public void onSuccess(JsonVoid data) {
                }

                @Override
                public void onResult(@Nullable JsonVoid data, int httpCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
                    super.onResult(data, httpCode, code, msg, throwable);
                }
            });
        }
    }

    /**
     * Matches by id only; a null or empty list, a null item or an empty id gives false, so such
     * items are skipped by deleteDrafts.
     */
    public final boolean containsItem(List<ForumImgBean> listDrafts, ForumImgBean item) {
        if (listDrafts == null || listDrafts.isEmpty() || item == null ||
                StringUtils.isEmpty(item.getId())) {
            return false;
        }
        for (ForumImgBean localItem : listDrafts) {
            if (localItem != null && item.getId().equals(localItem.getId())) {
                return true;
            }
        }
        return false;
    }

    public final void fetchRemoteDrafts(@NonNull TaskRequestBuilder requestStarter) {
        ImgoHttpParams param = new ImgoHttpParams();
        param.put("isVideoType", 3);
        // onSuccess receives the response object with its own code and message and checks them
        // itself.
        requestStarter.withWholeResponse(true)
                .request(ApiUrls.DRAFTS_LIST, param, new ImgoHttpCallBack<DraftsListResponse>() {
                    @Override
                    public void onResult(@Nullable DraftsListResponse data, int httpCode, int code, @Nullable String msg, @Nullable Throwable th) {
                        super.onResult(data, httpCode, code, msg, th);
                        // Any error stores an empty remote list and passes isError true, so local
                        // drafts are still published and the toast can appear.
                        applyDrafts(null, true);
                    }

                    // Null becomes an empty list so remoteList is always non-null after a reply,
                    // which mergeAndNotify needs before publishing.
                    public final void applyDrafts(List<ForumImgBean> list, boolean isError) {
                        synchronized (DraftsActivityViewModel.this) {
                            if (list == null) {
                                remoteList = new ArrayList<>();
                            } else {
                                remoteList = list;
                            }
                            mergeAndNotify(isError);
                        }
                    }

                    @Override
                    public void onSuccess(DraftsListResponse data) {
                        // A null body counts as success with no drafts; any body code other than
                        // 200 goes to onResult as an error. Example: code 500 leads to onResult,
                        // then applyDrafts(null, true).
                        if (data == null || data.getCode() == 200) {
                            applyDrafts(data == null ? null : data.getData(), false);
                        } else {
                            onResult(data, 200, data.getCode(), data.getMsg(), null);
                        }
                    }

                    @Override
                    public void onComplete(HttpResponseObject res, Object extraObject, Throwable th) {
                        // Records the request trace and response through setRequestInfo before the
                        // base completion handling.
                        setRequestInfo((HttpTraceObject) extraObject, res);
                        super.onComplete(res, extraObject, th);
                    }
                });
    }

    /**
     * Returns 1 when o2 is newer, so sorting puts the newest first. Example: o1 at 100 and o2 at
     * 200 give diff 100 and a result of 1, placing o2 first. Returning the sign, rather than
     * casting the long difference to int, keeps large gaps from flipping the order.
     */
    public static int compareByPubTime(ForumImgBean o1, ForumImgBean o2) {
        long diff = o2.getPubTimestamp() - o1.getPubTimestamp();
        if (diff > 0) {
            return 1;
        } else if (diff == 0) {
            return 0;
        } else {
            return -1;
        }
    }
}
