/*
 * Loads a user's forum drafts from two sources, the local database and the server, merges them
 * newest first and publishes the list under keyGetDrafts. refreshDrafts clears both lists and
 * starts the two loads in parallel: the local load runs on an executor thread and the server load
 * finishes in a network callback. Whichever finishes second triggers the merge, because
 * sortAndPostDrafts does nothing while either list is still null. Deletion decides from the loaded
 * lists whether each draft is local or server-side, then removes it locally or sends one batched
 * server request.
 */
package com.cyvenor.main_forum.image.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.main_forum.image.db.ForumDatabase;
import com.cyvenor.main_forum.image.model.DraftsItemBean;
import com.cyvenor.main_forum.image.model.DraftsListResponse;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.mainforum.R;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.common.core.log.LogUtils;
import lib.app.base.util.StringUtils;
import lib.app.base.util.ToastUtils;
import lib.app.base.net.JsonVoidCallBack;
import lib.app.base.net.LoginChecker;
import lib.app.base.user.UserDataManager;
import lib.app.base.executor.AppExecutors;
import lib.app.base.delegate.AppViewModelDelegate;
import lib.app.forum.draft.local.LocalDraftHelper;
import lib.app.http.PlayParams;

public class DraftsActivityViewModel extends BaseViewModel {

    public static final String keyGetDrafts = "key_get_drafts";

    public static final String keyDeleteDrafts = "key_delete_drafts";

    private static final String tag = "DraftsActivityViewModel";

    /**
     * Joins server draft ids into the single "ids" string that the batch delete request sends.
     */
    private static final String separator = ",";  // 草稿 id 的分隔符

    // 从服务器获取到的草稿
    private List<ForumImgBean> serverDrafts;

    // 本地草稿
    private List<ForumImgBean> localDrafts;

    /**
     * Runs only after both loads have stored a list, so the first loader to finish returns here
     * without posting. Both callers hold the view model's lock, so the null checks and the merge
     * see a consistent pair of lists. isLocalOnly is true only when the server request failed.
     */
    private void sortAndPostDrafts(boolean isLocalOnly) {
        if (localDrafts == null) {
            return;
        }
        if (serverDrafts == null) {
            return;
        }

        List<ForumImgBean> mergedDrafts = new ArrayList<>();
        mergedDrafts.addAll(serverDrafts);
        mergedDrafts.addAll(localDrafts);

        // 按照时间戳降序排列
        Collections.sort(mergedDrafts, (bean1, bean2) -> {
            // Sorts newest first: for timestamps 100 and 200 the gap is positive and the 200 draft
            // comes first. The comparator returns only the sign, so a long gap is never cast to
            // int, where a large gap could flip sign.
            long gap = bean2.getPubTimestamp() - bean1.getPubTimestamp();
            if (gap > 0) {
                return 1;
            } else if (gap == 0) {
                return 0;
            } else {
                return -1;
            }
        });

        putValue(keyGetDrafts, mergedDrafts);

        // 只有在请求失败且未获取到任何草稿时，显示提示
        if (mergedDrafts.isEmpty() && isLocalOnly) {
            ToastUtils.showToast(R.string.network_error);
        }
    }

    /**
     * Sends all ids in one POST whose JSON body is {"ids": "a,b"}. An empty or null string sends
     * nothing.
     */
    private void deleteDraftsOnServer(PlayParams playParams, String sb) {
        // 批量删除服务器的草稿
        if (sb == null || sb.isEmpty()) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ids", sb);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        // Neither callback updates any state. The drafts were already handled locally by
        // deleteDrafts, and failure handling goes no further than the base callback.
        playParams.request(LoginChecker.URL_DELETE_DRAFTS,
                params, new JsonVoidCallBack() {
                    @Override
                    public void failed(@Nullable JsonVoid data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                        super.failed(data, requestCode, errorCode, message, throwable);
                    }

                    @Override
                    public void success(JsonVoid data) {
                    }
                });
    }

    /**
     * Matches by id only. A bean with a null or empty id never matches, and a null list, including
     * one not loaded yet, returns false.
     */
    private boolean containsDraft(List<ForumImgBean> serverDrafts, ForumImgBean bean) {
        if (serverDrafts == null || serverDrafts.isEmpty()) {
            return false;
        }
        if (bean == null) {
            return false;
        }
        if (StringUtils.isEmpty(bean.getId())) {
            return false;
        }
        for (ForumImgBean draft : serverDrafts) {
            if (draft == null) {
                continue;
            }
            String draftId = draft.getId();
            if (bean.getId().equals(draftId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current user's drafts from the database on the calling thread, which is the
     * executor thread when started by refreshDrafts. Each row is converted into the post model
     * through fillFromDraft, so the local and server drafts can be merged and sorted by
     * pubTimestamp.
     */
    private void loadLocalDrafts() {
        String userId = UserDataManager.getInstance().getUserId();

        List<DraftsItemBean> drafts = ForumDatabase.getInstance().draftsDao().queryByUser(userId);
        // 转换成帖子的数据模型
        List<ForumImgBean> loaded = new ArrayList<>();
        if (drafts != null) {
            for (DraftsItemBean draft : drafts) {
                ForumImgBean bean = new ForumImgBean();
                ForumApplicationViewmodel.fillFromDraft(bean, draft);
                loaded.add(bean);
            }
        }

        // Locking here keeps the local assignment and the merge from interleaving with the server
        // callback, which assigns serverDrafts under the same lock.
        synchronized (this) {
            localDrafts = loaded;
            sortAndPostDrafts(false);
        }
    }

    private void loadLocalDraftsAsync() {
        AppExecutors.getInstance().execute(this::loadLocalDrafts);
    }

    /**
     * A missing response or missing data becomes an empty server list, not null, so the merge can
     * still run and show the local drafts.
     */
    private void loadServerDrafts(@NonNull PlayParams playParams) {
        ImgoHttpParams params = new ImgoHttpParams();
        playParams
                .withOption(true)
                .request(LoginChecker.URL_GET_DRAFTS,
                        params, new ImgoHttpCallBack<DraftsListResponse>() {
                            // Stores the server result and attempts the merge. isFailed tells the
                            // merge whether to show the network toast when nothing at all was
                            // found.
                            private void applyResult(List<ForumImgBean> data, boolean isFailed) {
                                synchronized (DraftsActivityViewModel.this) {
                                    if (data == null) {
                                        serverDrafts = new ArrayList<>();
                                    } else {
                                        serverDrafts = data;
                                    }
                                    sortAndPostDrafts(isFailed);
                                }
                            }

                            @Override
                            public void failed(@Nullable DraftsListResponse data, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                                super.failed(data, requestCode, errorCode, message, throwable);
                                applyResult(null, true);
                            }

                            @Override
                            public void success(DraftsListResponse response) {
                                // A response whose code is not 200 goes to the failure path, which
                                // stores an empty server list and passes isFailed as true.
                                if (response != null && response.getCode() != 200) {
                                    failed(response, 200, response.getCode(), response.getMsg(), null);
                                    return;
                                }
                                if (response == null) {
                                    applyResult(null, false);
                                } else {
                                    applyResult(response.getData(), false);
                                }
                            }
                        });
    }

    /**
     * 删除本地草稿，并批量删除服务器上的草稿
     */
    public void deleteDrafts(PlayParams playParams, List<ForumImgBean> drafts, boolean showOnUI) {
        if (drafts == null || drafts.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder();  // ids of server drafts
        // Each draft is checked against the local list first, so a draft whose id appears in both
        // lists is deleted only locally. A draft found in neither list is skipped.
        for (ForumImgBean bean : drafts) {
            // 找到这个帖子是本地还是从服务器拉取得到的草稿
            if (containsDraft(localDrafts, bean)) {
                LocalDraftHelper.delete(bean.getId());
            } else if (containsDraft(serverDrafts, bean)) {
                sb.append(bean.getId());
                sb.append(separator); // use comma to depart ids
            }
        }

        if (sb.length() > 0) {
            // Drops the trailing separator: ids a and b build "a,b," and send "a,b".
            sb.deleteCharAt(sb.length() - 1);
            String ids = sb.toString();
            LogUtils.info(tag, "delete draft from server : " + ids);
            deleteDraftsOnServer(playParams, ids);
        }

        // Posting the requested list lets the page remove the rows. It does not depend on the
        // server request, which has not answered yet.
        if (showOnUI) {
            putValue(keyDeleteDrafts, drafts);
        }
    }

    public List<ForumImgBean> getLocalDrafts() {
        return localDrafts;
    }

    public List<ForumImgBean> getServerDrafts() {
        return serverDrafts;
    }

    /**
     * Both fields are nulled before the loads start, so the merge waits for fresh data from both
     * sources and never mixes in the previous refresh.
     */
    public void refreshDrafts(@NonNull PlayParams playParams) {
        serverDrafts = null;
        localDrafts = null;
        loadLocalDraftsAsync();
        loadServerDrafts(playParams);
    }

    @Override
    public void onDelegateReady(AppViewModelDelegate appViewModelDelegate) {

    }
}
