/*
 * Fetches update info from a server and starts the update flow from it. requestUpdateInfo sends
 * only the bizPage parameter to the given URL through the proxy's network client. A non-null
 * UpdateInfo goes through startUpdate to checkUpdate, which maps it onto an UpdateEntity and
 * starts UpdateFlow with the proxy. The request callback's onComplete calls onCheckComplete, and
 * all of this class's own check hooks are empty.
 */
package app.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.update.logs.UpdateLog;

import app.util.Logger;

import updater.UpdateCheckerContract;
import app.update.proxy.UpdateProxy;

import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.config.UpdateInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import updateflow.UpdateFlow;

import java.util.Map;

/**
 * 默认的UpdateChecker实现类
 *
 */
public class UpdateChecker implements UpdateCheckerContract {

    /**
     * Any exception while mapping or starting the flow is logged and swallowed, so callers see no
     * failure.
     */
    public static void checkUpdate(UpdateInfo updateInfo, UpdateProxy updateProxy, boolean isManualCheck) {
        try {
            UpdateEntity updateEntity = new UpdateEntity();
            DownloadEntity downloadEntity = new DownloadEntity();
            downloadEntity.setShowNotification(false);
            downloadEntity.setMd5(updateInfo.getMd5());
            updateEntity.setDownLoadEntity(downloadEntity);
            // hasUpdate is set true for every fetched info, with no version comparison here.
            updateEntity.setHasUpdate(true);
            updateEntity.setTitle(updateInfo.getTitle());
            // Ignorable only for a non-forced update found by an automatic check: isForceUpdate 0
            // with isManualCheck false gives true, while a manual check or isForceUpdate 1 gives
            // false.
            updateEntity.setIsIgnorable(updateInfo.getIsForceUpdate() != 1 && !isManualCheck);
            updateEntity.setVersionName(updateInfo.getVersion());
            updateEntity.setDownloadUrl(updateInfo.getDownloadUrl());
            // Only the value 1 marks a forced update; any other value is treated as optional.
            updateEntity.setForce(updateInfo.getIsForceUpdate() == 1);
            updateEntity.setUpdateContent(updateInfo.getContent());

            UpdateFlow.start(updateProxy.prepare(updateEntity), "", updateProxy);
        } catch (Exception e) {
            Logger.error("UpdateChecker", "error:" + e.getMessage());
        }
    }

    @Override
    public void requestUpdateInfo(boolean isCustomParser, @NonNull String apiUrl, @NonNull Map<String, Object> params, @NonNull final UpdateProxy updateProxy, final boolean isManualCheck) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        // Only a String bizPage is copied; other params and non-String values are dropped.
        if ((params.get("bizPage")) instanceof String) {
            httpParams.put("bizPage", (String) (params.get("bizPage")));
        }
        updateProxy.getNetwork().getClient().request(apiUrl, httpParams, new ImgoHttpCallBack<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo response) {
                // A null response ends in the empty finish, so no update flow starts.
                if (response != null) {
                    UpdateLog.info("updateInfo:" + response.toString());
                    startUpdate(response, updateProxy, isManualCheck);
                } else {
                    finish();
                }
            }

            @Override
            public void onResult(@Nullable UpdateInfo response, int resultType, int responseCode, @Nullable String message, @Nullable Throwable t) {
                super.onResult(response, resultType, responseCode, message, t);
                finish();
            }

            public final void finish() {
            }

            @Override
            public void onComplete(HttpResponseObject response, Object traceInfo, Throwable error) {
                super.onComplete(response, traceInfo, error);
                UpdateChecker.this.onCheckComplete();
            }

            @Override
            public boolean allowsNullResult(){
                return true;
            }
        });
    }

    /**
     * Thin entry point that passes straight to checkUpdate with the same arguments.
     */
    public static void startUpdate(UpdateInfo updateInfo, UpdateProxy updateProxy, boolean isManualCheck) {
        checkUpdate(updateInfo, updateProxy, isManualCheck);
    }

    @Override
    public void onResult(@NonNull String updateJson, @NonNull UpdateProxy updateProxy) {
        //noop
    }

    @Override
    public void onCheckError(Throwable throwable) {
        //noop
    }

    @Override
    public void onCheckComplete() {
        //noop
    }

    @Override
    public void onCheckCancel() {
        //noop
    }
}
