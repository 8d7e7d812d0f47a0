/*
 * Submits user feedback after its attachments are uploaded: pictures are always uploaded, and a
 * log file only when it exists. A TaskCounter receives the number of uploads started and the
 * submit action, and each upload's completion callback stores its result in a field and then calls
 * onTaskDone. submitFeedback builds the request from those fields, and FeedbackResultCallback
 * reports the outcome.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.collection.SparseArrayCompat;

import intent.IntentData;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.setting.FeedbackActivity;

import app.api.ApiUrls;
import app.clicks.TaskCounter;
import app.common.task.TaskRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivityViewmodel extends BaseViewModel {

    public static final String TAG = FeedbackActivityViewmodel.class.getSimpleName();
    /**
     * Replaced on each startFeedback call; each callback notifies whatever counter the field holds
     * when that callback completes.
     */
    public TaskCounter pendingTask;

    public SparseArrayCompat<ImageInfo> imageResults;
    public SparseArrayCompat<ImageInfo> logFileResults;

    public FeedbackActivityViewmodel() {
    }

    public void startFeedback(FeedbackActivity activity, TaskRequestBuilder
            taskStarter, String desc, int problemType, File logFile, List<File> pictureFiles) {
        // Two when the log file exists, one otherwise; this count equals the number of upload
        // callbacks that call onTaskDone.
        int taskCount = logFile != null && logFile.exists() ? 2 : 1;
        pendingTask = new TaskCounter(taskCount, () -> submitFeedback(desc, problemType, taskStarter));

        // The picture upload starts even when pictureFiles is empty; its result, possibly null, is
        // stored before the counter is notified.
        ImageUploadUtils.uploadFiles(taskStarter, pictureFiles, 4, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onComplete(SparseArrayCompat<ImageInfo> result) {
                imageResults = result;
                if (pendingTask != null) {
                    pendingTask.onTaskDone();
                }

            }

            @Override
            public void onProgress(int progress) {

            }
        });

        // Repeats the existence check used for the count, so the second upload starts only when it
        // was counted.
        if (logFile != null && logFile.exists()) {
            List<File> filesToUpload = new ArrayList<>();
            filesToUpload.add(logFile);
            ImageUploadUtils.uploadFilesWithProgress(taskStarter, filesToUpload, 10, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
                @Override
                public void onComplete(SparseArrayCompat<ImageInfo> result) {
                    logFileResults = result;
                    if (pendingTask != null) {
                        pendingTask.onTaskDone();
                    }


                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }


    }

    private void submitFeedback(String content, int problemType, TaskRequestBuilder
            taskStarter) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("problemDesc", content);
        // Null ImageInfo entries are skipped, and upImgIds is left out entirely when there are no
        // image results.
        if (imageResults != null && !imageResults.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < imageResults.size(); i++) {
                ImageInfo info = imageResults.valueAt(i);
                if (info != null) {
                    ids.add(info.getId());
                }
            }
            jsonObject.put("upImgIds", ids);
        }
        // Only the first value of the log result is used, and logFileId is left out when that
        // upload returned nothing.
        if (logFileResults != null && !logFileResults.isEmpty() && logFileResults.valueAt(0) != null) {
            jsonObject.put("logFileId", logFileResults.valueAt(0).getId());
        }
        jsonObject.put("problemType", problemType);

        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        // A new callback object holds this view model so that it can post the outcome under TAG.
        taskStarter.request(ApiUrls.FEEDBACK, params, new FeedbackResultCallback(this));
    }

    @Override
    public void handleIntent(IntentData data) {

    }
}
