/*
 * Runs one camera liveness session: preview frames go to the Detector, each detected frame drives
 * occlusion and quality tips, and once quality passes, the DetectionController's action steps are
 * prompted one by one until the detector reports the last step done. The delta and images from the
 * detector are then either returned straight to the caller (type -1) or uploaded, with each upload
 * callback posting a numbered message to a WeakHandler that finishes the activity with a result,
 * an error or a timeout. The imageUrls and uploadStatus maps are filled in handleResult, updated
 * by upload callbacks and checked on every single-upload message; the binding flag lets the final
 * dispatch happen only once. onResume relies on initContent having already created the controller,
 * handler and camera helper, preview starts only once the texture surface exists, and onPause
 * finishes the activity.
 */
package com.belnono.face.ui;

import dialog.CommonDialog;
import dialog.DialogClickListener;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.base.lib.utils.ThreadPoolManager;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.config.ConfigActivity;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IFileUploadApi;
import com.belnono.money.config.api.bean.UploadFileBean;
import com.belnono.money.my.api.bean.ActFaceInfo;
import com.belnono.pay.R;
import com.belnono.report.model.ErrorEventModel;
import app.core2.AppContextHolder;
import app.report3.ExposureReporter;
import report.EventTracker;
import app.common.ToastUtils;
import app.config3.FileUploadHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import liveness.ApkChannelInfo;
import liveness.CollectionUtils;
import liveness.EnvironmentChecks;
import liveness.LicenseHelper;
import app.util.ScreenUtil;

/**
 * Serves as its own camera preview callback, detector listener and texture listener, so frame
 * data, step results and surface lifecycle all arrive in this one object.
 */
public class FaceScanActivity extends ConfigActivity implements Camera.PreviewCallback,
        Detector.DetectionListener, TextureView.SurfaceTextureListener {
    /**
     * Created in initDetector, fed raw preview bytes in onPreviewFrame, reset per session in
     * resetDetection and released in onDestroy.
     */
    public Detector detector;
    /**
     * Holds the ordered list of action steps in steps; it is built with stepCount, and stepIndex
     * points into that list.
     */
    public DetectionController detectionController;
    /**
     * Used as the camera wrapper: opened in onResume, previewed in bindPreview, stopped in
     * onPause; a null camera field makes resetDetection do nothing.
     */
    public ApkChannelInfo cameraHelper;
    public FaceMask faceMask;
    public TextureView textureView;
    public ProgressBar loadingBar;

    public LinearLayout topContent;
    public TextView titleText;
    public View backButton;

    public Bundle intentExtras;

    /**
     * Started in initContent and quit safely in onDestroy.
     */
    public HandlerThread videoThread = new HandlerThread("mangli-videoEncoder");

    /**
     * Index of the action step in progress; 0 selects the step's own sound in startStep, and
     * reaching steps.size() in onDetectionSuccess ends the action phase.
     */
    public int stepIndex = 0;
    public boolean surfaceReady = false;
    /**
     * Defaults to 3 and is overridden by the "stepNum" extra; the single-upload check needs at
     * least stepCount + 1 non-empty non-best URLs.
     */
    public int stepCount = 3;
    public FaceQualityManager qualityManager;
    /**
     * Sound prompt player, paused in onPause and stopped on each step success.
     */
    public EnvironmentChecks voicePlayer;
    /**
     * Supplies the orientation and stillness checks that gate frame processing in onFrameDetected;
     * created in initContent and released in onDestroy.
     */
    public CollectionUtils environmentChecker;
    /**
     * One-shot latch for scheduleRestart, cleared in each onResume so the first frame that passes
     * quality starts the steps again.
     */
    public boolean restartPending;

    /**
     * Set in handleResult on the upload path and passed on by the single-upload message to the
     * final dispatch.
     */
    public String delta;
    /**
     * Read from the "type" extra with default -1. Without any extras it keeps the int default 0,
     * which takes the upload path, uploads only image_best and finishes through message 16. -1
     * returns the images directly; 2 and any other value upload only image_best; 1, 3, 4 and 5
     * upload every image.
     */
    public int faceType;
    /**
     * Set once all URLs are gathered, so a later single-upload message cannot start the final
     * dispatch a second time; nothing in this class resets it.
     */
    public volatile boolean binding = false;
    /**
     * Image key to uploaded URL; each key starts as "" and is only overwritten by a successful
     * upload that returns a non-empty URL.
     */
    public Map<String, String> imageUrls;
    /**
     * Image key to whether its upload callback has returned; success, error and failure all set it
     * to true, so true means finished, not succeeded.
     */
    public Map<String, Boolean> uploadStatus;
    public TextView tipText;

    @Override
    public int getLayoutId() {
        return R.layout.mangli_face_scan_activity;
    }

    @Override
    public String getChannel() {
        return "face";
    }

    @Override
    public void initViews() {
        super.initViews();
        topContent = (LinearLayout) findViewById(R.id.ll_top_content);
        titleText = (TextView) findViewById(R.id.top_center_title);
        backButton = findViewById(R.id.top_icon_back);
    }

    /**
     * Runs at most once per resume through scheduleRestart: it resets the detector and controller,
     * then starts the first step with a delay of 10 passed to prepareStep.
     */
    public Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            resetDetection();
            if (detectionController.steps != null) {
                startStep(detectionController.steps.get(0), 10);
            }
        }
    };

    /**
     * 人脸质量合格后开始动作检测流程，只触发一次
     */
    public final void scheduleRestart() {
        // Quality passes on many consecutive frames; only the first one after a resume queues the
        // restart, and the rest return here.
        if (restartPending) {
            return;
        }
        restartPending = true;
        // The restart is queued on the handler instead of running inside the frame callback that
        // detected good quality.
        handler.post(restartTask);
    }

    /**
     * 每次重新开始人脸采集的准备工作
     */
    public final void resetDetection() {
        // If openCamera failed in onResume there is no session to reset, so steps and detector are
        // left as they are.
        if (cameraHelper.camera == null) {
            return;
        }
        loadingBar.setVisibility(View.INVISIBLE);
        // Putting the steps and stepIndex back to the start makes startStep play the first step's
        // own sound again, not the well-done sound.
        detectionController.resetSteps();
        stepIndex = 0;
        detector.reset();
        detector.changeDetectionType(detectionController.steps.get(0));
    }

    /**
     * 人脸采集结束后的处理方法
     *
     * @param msg      结果文案的资源id
     * @param deltaStr 活体检测返回的 delta
     * @param images   采集到的图片
     */
    public final void handleResult(int msg, String deltaStr, Map<String, byte[]> images) {
        // msg is a string resource id: its text is shown in the tip and, for type -1, returned
        // with the numeric id as "resultcode".
        String resultString = getResources().getString(msg);
        LogEx.logInfo(TAG, "handleResult resultString =>" + resultString);
        LogEx.logInfo(TAG, "face type =>" + faceType);
        tipText.setText(resultString);
        // onDetectionFailed always passes null images, so every failure type ends here: message 18
        // is handled as a timeout toast and the activity finishes.
        if(images == null){
            LogEx.logError(TAG, "handleResult images is null ");
            if (handler != null) {
                // 超时消息
                handler.sendEmptyMessageDelayed(18, 0);
            }
            return;
        }
        // An empty image map is treated the same way as a null one.
        if(images.size() <= 0){
            LogEx.logError(TAG, "handleResult images images.size()=0 ");
            if (handler != null) {
                // 超时消息
                handler.sendEmptyMessageDelayed(18, 0);
            }
            return;
        }
        //facetype 为-1 走原来的逻辑，无需上传图片
        if (-1 == faceType) {
            JSONObject object = new JSONObject();
            try {
                object = new JSONObject();
                object.put("result", resultString);
                object.put("resultcode", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", object.toString());
            bundle.putString("delta", deltaStr);
            bundle.putSerializable("images", (Serializable) images);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //facetype 不为-1 ，上传图片，得到图片url
            Iterator<String> iter;
            // Fresh maps per result; every key is registered as "" and false before its upload
            // starts, so the single-upload handler can tell which uploads are still pending.
            imageUrls = new HashMap<>();
            uploadStatus = new HashMap<>();
            delta = deltaStr;

            iter = images.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                imageUrls.put(key, "");
                uploadStatus.put(key, false);
                byte[] data = images.get(key);

                // image_best is always uploaded, and it is the only upload that carries the delta.
                // Example: with faceType 2 and keys image_best and image_env, only image_best is
                // uploaded and image_env stays false, but type 2 finishes through message 16 and
                // never checks the maps.
                if (key.equals("image_best")) {
                    uploadImage("image_best", data, delta);
                } else if (key.equals("image_env")) {
                    if (1 == faceType || 3 == faceType || 4 == faceType || 5 == faceType) {
                        uploadImage("image_env", data, "");
                    }
                } else {
                    if (1 == faceType || 3 == faceType || 4 == faceType || 5 == faceType) {
                        uploadImage(key, data, "");
                    }
                }
            }
        }
    }

    /**
     * Counts frames since the last tip change; a tip is only rewritten when the counter exceeds
     * 10, so at most once every 11 frames. handleFrame and showQualityError share it.
     */
    public int frameCounter = 0;

    /**
     * 每一帧的处理方法
     *
     * @param frame 每一帧的数据及处理结果
     */
    public final void handleFrame(DetectionFrame frame) {
        // Counted even for a null frame, so the throttle advances on every detector callback that
        // reaches this method.
        frameCounter++;
        if (frame != null) {
            FaceInfo info = frame.getFaceInfo();
            if (info != null) {
                // An eye occlusion above 0.5 returns before the quality manager sees the frame, so
                // such a frame can never trigger scheduleRestart. Example: eyeLeftOcclusion 0.7
                // shows the keep-eyes-open tip on the 11th such frame and stops here.
                if (info.eyeLeftOcclusion > 0.5 || info.eyeRightOcclusion > 0.5) {
                    if (frameCounter > 10) {
                        frameCounter = 0;
                        tipText.setText(R.string.mangli_meglive_keep_eyes_open);
                    }
                    return;
                }
                if (info.mouthOcclusion > 0.5) {
                    if (frameCounter > 10) {
                        frameCounter = 0;
                        tipText.setText(R.string.mangli_meglive_keep_mouth_open);
                    }
                    return;
                }
                boolean faceSizeTooLarge = info.faceTooLarge;

                // The detector's too-large flag is passed to the controller on every frame with
                // face info, before the quality check.
                detectionController.setFaceTooLarge(faceSizeTooLarge);
            }
        }
        // An empty or null error list means quality is acceptable, and showQualityError then
        // starts the action steps through scheduleRestart.
        List<FaceQualityManager.FaceQualityErrorType> errorTypeList = qualityManager.feedFrame(frame);
        showQualityError(errorTypeList);
    }

    /**
     * 开始检测动作人脸
     *
     * @param type 检测动作人脸的类型
     * @param time 延迟开始检测的时间
     */
    public void startStep(Detector.DetectionType type, long time) {
        // The mask drawing is cleared for the new step. The first step only plays its own sound;
        // later steps play the well-done sound and then the action prompt.
        detectionController.prepareStep(type, time);
        faceMask.setFaceInfo(null);
        if (stepIndex == 0) {
            voicePlayer.playSound(voicePlayer.getSoundResId(type));
        } else {
            voicePlayer.playSound(R.raw.meglive_well_done);
            voicePlayer.playAction(type);
        }
    }

    /**
     * 一般用异步上传,和获取结果
     *
     * @param type  上传的是哪张图片
     * @param data  将要上传的数据
     * @param delta 随图片一起返回的 delta
     */
    public void uploadImage(final String type, final byte[] data, final String delta) {
        // The upload is asynchronous; type is both the upload name and the key updated in
        // imageUrls and uploadStatus when the callback returns.
        FileUploadHelper.getInstance().uploadBytes(IFileUploadApi.Type.R_W, data, type, new ConfigCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean fileBean) {
                // Only a non-empty file list is acted on, and its first entry is taken as the
                // uploaded URL.
                if (!(fileBean == null || fileBean.getFiles() == null || fileBean.getFiles().size() <= 0)) {
                    // Type 2 finishes directly with one URL and the delta through message 16,
                    // without touching the tracking maps.
                    if (2 == faceType) {
                        if (handler != null) {
                            Message message = new Message();
                            Map<String, String> resultMap = new HashMap<>();
                            try {
                                resultMap.put("faceUrl", fileBean.getFiles().getString(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            resultMap.put("delta", delta);
                            message.obj = resultMap;
                            // 识别成功消息
                            message.what = 16;
                            handler.sendMessageDelayed(message, 0);
                        }
                    } else if (1 == faceType || 3 == faceType || 4 == faceType || 5 == faceType) {

                        // A non-empty URL is stored, and the key is marked done either way; an
                        // empty URL stays "" and makes the single-upload handler finish the
                        // activity.
                        try {
                            if (!TextUtils.isEmpty(fileBean.getFiles().getString(0))) {
                                imageUrls.put(type, fileBean.getFiles().getString(0));
                                LogEx.logInfo(TAG, "upload face key =>" + type);
                                LogEx.logInfo(TAG, "upload face url =>" + fileBean.getFiles().getString(0));
                            }
                            uploadStatus.put(type, true);
                            LogEx.logInfo(TAG, "upload face  " + type + " success");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (handler != null) {
                            Message message = new Message();
                            message.obj = type;
                            // 单张图片上传完成消息
                            message.what = 19;
                            handler.sendMessageDelayed(message, 0);
                        }
                    } else {
                        if (handler != null) {
                            Message message = new Message();
                            Map<String, String> resultMap = new HashMap<>();
                            try {
                                resultMap.put("faceUrl", fileBean.getFiles().getString(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            resultMap.put("delta", delta);
                            message.obj = resultMap;
                            // 识别成功消息
                            message.what = 16;
                            handler.sendMessageDelayed(message, 0);
                        }
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                String exception = "人脸识别失败，请重新识别！";
                LogEx.logError(TAG, "upload face  " + type + " error==>" + code);
                ToastUtils.show(AppContextHolder.getContext(), exception);

                if (handler != null) {
                    Message message = new Message();
                    // 识别错误消息
                    message.what = 17;
                    message.obj = code;
                    handler.sendMessageDelayed(message, 0);
                    uploadStatus.put(type, true);
                    Message message1 = new Message();
                    message1.obj = type;
                    message1.what = 19;
                    handler.sendMessageDelayed(message1, 0);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                String exception = "人脸识别失败，请重新识别！";
                LogEx.logError(TAG, "upload face  " + type + " error==>" + msg);
                ToastUtils.show(AppContextHolder.getContext(), exception);
                if (handler != null) {
                    Message message = new Message();
                    // 识别错误消息
                    message.what = 17;
                    message.obj = msg;
                    handler.sendMessageDelayed(message, 0);
                    uploadStatus.put(type, true);
                    Message message1 = new Message();
                    message1.obj = type;
                    message1.what = 19;
                    handler.sendMessageDelayed(message1, 0);
                }
            }
        });
    }

    /**
     * 图像质量检测错误信息显示
     *
     * @param errorTypeList 质量检测得到的错误列表
     */
    public void showQualityError(List<FaceQualityManager.FaceQualityErrorType> errorTypeList) {
        // A null or empty list means the frame passed every quality check, so the steps are
        // scheduled and no tip is changed.
        String tip = "";
        if (errorTypeList == null || errorTypeList.size() == 0) {
            scheduleRestart();
            return;
        }
        // Only the first reported error is shown. Face not found, position deviated and incomplete
        // face share one text; any other type leaves tip empty, so the throttled update blanks the
        // text.
        FaceQualityManager.FaceQualityErrorType type = errorTypeList.get(0);
        if (type == FaceQualityManager.FaceQualityErrorType.FACE_NOT_FOUND) {
            tip = getString(R.string.mangli_face_not_found);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_POS_DEVIATED) {
            tip = getString(R.string.mangli_face_not_found);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_NONINTEGRITY) {
            tip = getString(R.string.mangli_face_not_found);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_TOO_DARK) {
            tip = getString(R.string.mangli_face_too_dark);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BRIGHT) {
            tip = getString(R.string.mangli_face_too_bright);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_TOO_SMALL) {
            tip = getString(R.string.mangli_face_too_small);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_TOO_LARGE) {
            tip = getString(R.string.mangli_face_too_large);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_TOO_BLURRY) {
            tip = getString(R.string.mangli_face_too_blurry);
        } else if (type == FaceQualityManager.FaceQualityErrorType.FACE_OUT_OF_RECT) {
            tip = getString(R.string.mangli_face_out_of_rect);
        }
        // Uses the same throttle as handleFrame; the counter was already incremented for this
        // frame there.
        if (frameCounter > 10) {
            frameCounter = 0;
            tipText.setText(tip);
        }
    }

    // 帧时间戳有效时向主线程投递一个空任务
    public void delayFrame(long timestamp) {
        if (timestamp > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    }

    @Override
    public void initContent() {
        // Without extras, faceType stays 0 and stepCount stays 3.
        if (getIntent() != null) {
            intentExtras = getExtras();
            if (intentExtras != null) {
                faceType = intentExtras.getInt("type", -1);
                stepCount = intentExtras.getInt("stepNum", 3);
            }
        }

        topContent.setBackgroundColor(getResources().getColor(R.color.mx_color_transparent));
        backButton.setBackground(getResources().getDrawable(R.drawable.mangli_icon_white_close));
        titleText.setTextColor(getResources().getColor(R.color.mx_color_white));
        titleText.setText("人脸识别");
        // The click is tracked before the normal back handling runs.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackClick(getTrackContext(),"face_quit");
                onBackPressed();
            }
        });

        environmentChecker = new CollectionUtils(this);
        ScreenUtil.keepScreenOn(this);

        // Every result path ends in this handler: 16 success, 17 error, 18 timeout and 19 single
        // upload finished; 16, 17 and 18 all finish the activity.
        handler = new WeakHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String errorMessage;
                switch (msg.what) {
                    // Reached from handleResult when images are null or empty, which includes
                    // every detector failure type.
                    case 18: // 识别超时
                        errorMessage = "人脸识别超时";
                        ErrorEventModel errorEvent = new ErrorEventModel();
                        errorEvent.setErrorMessage(errorMessage);
                        errorEvent.setErrorCode("05.200005");
                        EventTracker.getInstance().report(errorEvent);
                        ToastUtils.show(AppContextHolder.getContext(), errorMessage + "，请重试！");
                        LogEx.logError(TAG, "MSG_SCAN_TIMEOUT is null");

                        FaceScanActivity.this.finish();
                        break;
                    case 17: // 识别错误
                        try {
                            // Upload callbacks put the error code or message here as a String; any
                            // other payload falls back to a generic network text, while the
                            // reported event text is always fixed.
                            Object areaCodes = msg.obj;
                            if (areaCodes != null && areaCodes instanceof String) {
                                errorMessage = (String) areaCodes;

                            } else {
                                errorMessage = "人脸识别时，网络错误，请检查网络！";
                            }
                            ErrorEventModel mErrorEvent = new ErrorEventModel();
                            mErrorEvent.setErrorMessage("人脸识别错误");
                            mErrorEvent.setErrorCode("05.200005");
                            EventTracker.getInstance().report(mErrorEvent);
                            ToastUtils.show(AppContextHolder.getContext(), errorMessage);
                            LogEx.logError(TAG, "MSG_SCAN_ERROR is null");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FaceScanActivity.this.finish();
                        break;

                    case 16: // 识别成功
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        Map<String, String> resultMap;

                        try {
                            // If the payload is not the expected map, the bundle stays empty but
                            // RESULT_OK is still returned.
                            resultMap = (Map<String, String>) msg.obj;
                            bundle.putString("faceUrl", resultMap.get("faceUrl"));
                            bundle.putString("delta", resultMap.get("delta"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtras(bundle);
                        FaceScanActivity.this.setResult(RESULT_OK, intent);
                        LogEx.logError(TAG, "MSG_SCAN_SUCCESS is null");
                        FaceScanActivity.this.finish();
                        break;

                    case 19: // 单张图片上传完成
                        //判断人脸是否都上传成功，
                        // 全部为true时，将图片url存放map集合，
                        // 其中一个为false不处理，等待。
                        //其中一个url为空，结束页面
                        if (imageUrls != null && uploadStatus != null && imageUrls.size() > 0 && uploadStatus.size() > 0) {
                            String bestFaceUrl = "";
                            Map<String, String> actFaceUrls = new HashMap<>();
                            // Any unfinished upload stops processing here; the next message 19
                            // checks again. Example: with three keys and two done the handler
                            // returns, and the third callback's message passes this loop.
                            for (Map.Entry<String, Boolean> entry : uploadStatus.entrySet()) {
                                if (!entry.getValue()) {
                                    LogEx.logError(TAG, "face key: " + entry.getKey() + " is not upload success");
                                    //未上传成功，停止继续执行
                                    return;
                                }
                            }
                            //已上传成功,统计url不为空的动作人脸数量
                            int actFlag = 0;
                            // On the first empty URL, whether the best image or an action image,
                            // the activity is finished and handling of this message ends. Keys are
                            // visited in HashMap order, not capture order.
                            for (Map.Entry<String, String> entry : imageUrls.entrySet()) {
                                // The best URL is kept apart and is not counted in actFlag.
                                if ("image_best".equals(entry.getKey())) {
                                    bestFaceUrl = entry.getValue();
                                    if (!TextUtils.isEmpty(entry.getValue())) {
                                        continue;
                                    }
                                    LogEx.logError(TAG, "bestFaceUrl is null");
                                    ToastUtils.show(AppContextHolder.getContext(), "人脸识别出点小差，请退出重来！");
                                    FaceScanActivity.this.finish();
                                } else {
                                    if (!TextUtils.isEmpty(entry.getValue())) {
                                        actFaceUrls.put(entry.getKey(), entry.getValue());
                                        actFlag++;
                                        continue;
                                    }
                                    LogEx.logError(TAG, entry.getKey() + " is null");
                                    ToastUtils.show(AppContextHolder.getContext(), "人脸识别出点小差，请退出重来！");
                                    FaceScanActivity.this.finish();
                                }
                                return;
                            }
                            // actFlag counts every non-empty URL except image_best, image_env
                            // included. Example: with stepCount 3, image_env plus three other
                            // images give 4, which is enough; three give 3 and the activity
                            // finishes.
                            if (actFlag < stepCount + 1) {
                                LogEx.logError(TAG, "actFaceUrls flag is < " + (stepCount + 1));
                                ToastUtils.show(AppContextHolder.getContext(), "人脸识别出点小差，请退出重来！");
                                FaceScanActivity.this.finish();
                            } else {
                                // A second message 19 that arrives after the first dispatch has
                                // started returns here.
                                if (binding) {
                                    LogEx.logError(TAG, "is bind face ing");
                                    return;
                                }
                                binding = true;
                                LogEx.logInfo(TAG, "face type =>" + faceType);
                                // Type 3 and types other than 3, 4 and 5 go to handleFaceType and
                                // handleBestFace; type 4 returns the flat JSON, type 5 the JSON
                                // wrapped in "data".
                                if (3 == faceType) {
                                    handleFaceType(bestFaceUrl, delta, actFaceUrls);
                                } else if (4 == faceType) {
                                    finishWithActFaces(bestFaceUrl, delta, actFaceUrls);
                                } else if (5 == faceType) {
                                    finishWithData(bestFaceUrl, delta, actFaceUrls);
                                } else {
                                    handleBestFace(bestFaceUrl, delta, actFaceUrls);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        videoThread.start();
        voicePlayer = new EnvironmentChecks(this);
        // Must come after the extras are read, because the controller is built with the final
        // stepCount.
        detectionController = new DetectionController(this, findViewById(R.id.face_content), stepCount);
        textureView = (TextureView) findViewById(R.id.face_scan_surface);
        textureView.setSurfaceTextureListener(this);
        faceMask = (FaceMask) findViewById(R.id.face_scan_face_mask);
        loadingBar = (ProgressBar) findViewById(R.id.pb_face_scan_loading);
        tipText = (TextView) findViewById(R.id.tv_face_top_tip);
        cameraHelper = new ApkChannelInfo();
        // The camera helper and views are assigned before the controller starts.
        detectionController.start();

        // 人脸识别
        ExposureReporter.getInstance().reportExposure("face", "face");
    }

    @Override
    public void onResume() {
        // Because onPause finishes the activity, this setup effectively runs once per scan.
        super.onResume();
        checkCameraPermission();
        restartPending = false;
        // The camera facing comes from ApkChannelInfo.isFrontCamera(), and the mask mirror flag is
        // then taken from the opened camera's real facing.
        int mangliCameraId = ApkChannelInfo.isFrontCamera()
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

        if (cameraHelper.openCamera(this, mangliCameraId) != null) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mangliCameraId, cameraInfo);
            boolean mirror = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            faceMask.setFrontal(mirror);
            // Texture and mask get the same layout params so the overlay lines up with the
            // preview.
            RelativeLayout.LayoutParams params = cameraHelper.createLayoutParams();
            textureView.setLayoutParams(params);
            faceMask.setLayoutParams(params);
            // A new quality manager with 0.5 thresholds and a 0.5 max face size ratio is created
            // on each successful open.
            qualityManager = new FaceQualityManager(0.5f, 0.5f);
            qualityManager.faceMaxSizeRatioThreshold = 0.5f;
            detectionController.faceStatus = -1;
        } else {
            ErrorEventModel errorEvent = new ErrorEventModel();
            int resId = R.string.mangli_meglive_camera_initfailed;
            errorEvent.setErrorMessage(getString(resId));
            errorEvent.setErrorCode("05.200005");
            EventTracker.getInstance().report(errorEvent);
            ToastUtils.show(AppContextHolder.getContext(), getString(resId));
        }
    }

    public final boolean checkCameraPermission() {
        boolean declared = PackageUtils.hasManifestPermission(this, Manifest.permission.CAMERA);
        // The camera permission must be both declared in the manifest and granted at runtime;
        // otherwise a dialog offers to open the app's system settings page.
        if (!declared || !PackageUtils.hasRuntimePermission(this, Manifest.permission.CAMERA)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CommonDialog.DialogBuilder().context(FaceScanActivity.this)
                            .title("权限设置提示")
                            .message(getResources().getString(R.string.mangli_error_camera_permission))
                            .negativeText("取消")
                            .positiveText("进入设置")
                            .clickListener(new DialogClickListener() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A "package" URI with the app's package name targets its
                                        // application details screen.
                                        intent.setData(Uri.fromParts("package", AppContextHolder.getContext().getPackageName(), null));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).build().show();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 初始化人脸识别SDK
     */
    @Override
    public void initDetector() {
        // Built with the default detection config; the license comes from LicenseHelper.
        DetectionConfig config = new DetectionConfig.Builder().build();
        detector = new Detector(FaceScanActivity.this, config);
        String authTxt = "";
        boolean rst = detector.init(FaceScanActivity.this, LicenseHelper.getLicense(FaceScanActivity.this), authTxt);
        // A failed init is reported and shown, but the detector object is kept.
        if (!rst) {
            ErrorEventModel errorEvent = new ErrorEventModel();
            int resId = R.string.mangli_meglive_detect_initfailed;
            errorEvent.setErrorMessage(getString(resId));
            errorEvent.setErrorCode("05.200005");
            EventTracker.getInstance().report(errorEvent);
            LogEx.logError(TAG, "face int  mDetector fail!");
            ToastUtils.show(AppContextHolder.getContext(), getString(resId));
        }
    }

    /**
     * Called from onSurfaceTextureAvailable; preview needs the texture, so it is skipped until
     * surfaceReady is true.
     */
    public final void bindPreview() {
        if (!surfaceReady) {
            return;
        }

        cameraHelper.startPreview(textureView.getSurfaceTexture());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Queued restart tasks and result messages are dropped before the camera stops; the
        // activity then finishes, so a scan never survives leaving the foreground.
        handler.removeCallbacksAndMessages(null);
        cameraHelper.stopPreview();
        voicePlayer.pause();
        LogEx.logError(TAG, "onPause finish()");
        finish();
    }

    @Override
    public void onDestroy() {
        // The detector may still be null if initDetector never ran; the controller, environment
        // checker and video thread are released unconditionally.
        super.onDestroy();
        if (detector != null) {
            detector.release();
        }
        detectionController.release();
        environmentChecker.release();
        if (videoThread != null) {
            videoThread.quitSafely();
        }
    }

    @Override
    public void onPreviewFrame(byte[] imgData, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Orientation is 360 minus the display rotation, minus 180 more for a back camera.
        // Example: rotation 90 gives 270 for the front camera and 90 for the back; rotation 270 on
        // a back camera gives -90.
        int orientation = 360 - cameraHelper.getRotation(this);
        if (cameraHelper.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            orientation -= 180;
        }
        detector.doDetection(imgData, size.width, size.height, orientation);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The flag is set first because bindPreview checks it; detector and preview callbacks are
        // attached only after preview starts.
        surfaceReady = true;
        bindPreview();
        detector.setDetectionListener(this);
        cameraHelper.setPreviewCallback(this);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clearing the flag stops a later bindPreview from using a destroyed texture.
        surfaceReady = false;
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onFrameDetected(long time, DetectionFrame frame) {
        // Frames are processed only when the phone is vertical or still. Otherwise a tip is shown,
        // and on a HUAWEI device whose sensor angle reads 0 the tip asks for motion permission
        // instead.
        if (environmentChecker.isVertical() || environmentChecker.isStill()) {
            handleFrame(frame);
            delayFrame(time);
            faceMask.setFaceInfo(frame);
        } else if (environmentChecker.sensorAngle == 0 && Build.MANUFACTURER.equals("HUAWEI")) {
            tipText.setText(R.string.mangli_meglive_getpermission_motion);
        } else {
            tipText.setText(R.string.mangli_meglive_phone_vertical);
        }
    }

    @Override
    public Detector.DetectionType onDetectionSuccess(DetectionFrame frame) {
        // Each success stops the current prompt and advances stepIndex. On the last step it shows
        // the loading bar and starts verification; the detector is told DONE. Example: with 3
        // steps, the third success makes stepIndex 3, equal to the size, and DONE is returned.
        voicePlayer.stop();
        stepIndex++;
        faceMask.setFaceInfo(null);

        if (stepIndex == detectionController.steps.size()) {
            loadingBar.setVisibility(View.VISIBLE);
            verifyFace();
        } else {
            startStep(detectionController.steps.get(stepIndex), 10);
        }
        if (stepIndex >= detectionController.steps.size()) {
            return Detector.DetectionType.DONE;
        } else {
            return detectionController.steps.get(stepIndex);
        }
    }

    @Override
    public void onDetectionFailed(Detector.DetectionFailedType type) {
        // Each failure type only changes the tip text; all of them call handleResult with null
        // images, which ends the activity through message 18.
        int resId = R.string.mangli_liveness_detection_failed;
        switch (type) {
            case TIMEOUT:
                resId = R.string.mangli_liveness_detection_failed_timeout;
                break;
            case ACTIONBLEND:
                resId = R.string.mangli_liveness_detection_failed_action_blend;
                break;
            case NOTVIDEO:
                resId = R.string.mangli_liveness_detection_failed_not_video;
                break;
            default:
                break;
        }
        handleResult(resId, null, null);
    }

    /**
     * 获取活体检测结果并进行结果处理
     */
    public final void verifyFace() {
        // The detector result is read off the UI thread, and handleResult runs back on the UI
        // thread. An exception is only reported, so the loading bar stays visible and the activity
        // stays open.
        ThreadPoolManager.getOrCreateDataThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FaceIDDataStruct dataStruct = detector.getFaceIDDataStruct();
                    final String delta = dataStruct.delta;
                    final Map<String, byte[]> images = dataStruct.images;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(R.string.mangli_verify_success, delta, images);
                        }
                    });
                } catch (Exception e) {
                    ErrorEventModel mErrorEvent = new ErrorEventModel();
                    mErrorEvent.setErrorMessage("验证人脸错误");
                    mErrorEvent.setResponse(e.getMessage());
                    mErrorEvent.setErrorCode("05.200005");
                    EventTracker.getInstance().report(mErrorEvent);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds {"data":{bestFaceUrl, delta, actFaceUrls}} with one entry per action URL (its key as
     * the type, its value as the URL) and omits empty values. The JSON goes back under "faceUrl",
     * with the delta beside it.
     */
    public void finishWithData(String bestFace, String delta, Map<String, String> actFaceUrls) {
        try {
            Map<String, Object> resultMap = new HashMap<>();
            Map<String, Object> fields = new HashMap<>();

            if (!TextUtils.isEmpty(bestFace)) {
                fields.put("bestFaceUrl", bestFace);
            }
            if (!TextUtils.isEmpty(delta)) {
                fields.put("delta", delta);
            }

            List<ActFaceInfo> actList = null;
            if (actFaceUrls != null && actFaceUrls.size() > 0) {
                Iterator<Map.Entry<String, String>> it = actFaceUrls.entrySet().iterator();
                actList = new ArrayList<>(actFaceUrls.size());
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    ActFaceInfo actFaceInfo = new ActFaceInfo();
                    actFaceInfo.setActFaceUrl(entry.getValue());
                    actFaceInfo.setActFaceType(entry.getKey());
                    actList.add(actFaceInfo);
                }
            }
            if (actList != null) {
                fields.put("actFaceUrls", actList);
            }
            resultMap.put("data", fields);

            String resultJson = JSON.toJSONString(resultMap);
            LogEx.logInfo(TAG, "face_json:" + resultJson);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            try {
                bundle.putString("faceUrl", resultJson);
                bundle.putString("delta", delta);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtras(bundle);
            LogEx.logInfo(TAG, "setResult to callback activity");
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            ToastUtils.show(AppContextHolder.getContext(), "人脸识别失败，请重新识别！");
            e.printStackTrace();
        }
    }

    /**
     * Same result as finishWithData but without the "data" wrapper, so bestFaceUrl, delta and
     * actFaceUrls sit at the top level of the JSON returned under "faceUrl"; it is logged at debug
     * level.
     */
    public void finishWithActFaces(String bestFace, String delta, Map<String, String> actFaceUrls) {
        try {
            Map<String, Object> resultMap = new HashMap<>();

            if (!TextUtils.isEmpty(bestFace)) {
                resultMap.put("bestFaceUrl", bestFace);
            }
            if (!TextUtils.isEmpty(delta)) {
                resultMap.put("delta", delta);
            }

            List<ActFaceInfo> actList = null;
            if (actFaceUrls != null && actFaceUrls.size() > 0) {
                Iterator<Map.Entry<String, String>> it = actFaceUrls.entrySet().iterator();
                actList = new ArrayList<>(actFaceUrls.size());
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    ActFaceInfo actFaceInfo = new ActFaceInfo();
                    actFaceInfo.setActFaceUrl(entry.getValue());
                    actFaceInfo.setActFaceType(entry.getKey());
                    actList.add(actFaceInfo);
                }
            }
            if (actList != null) {
                resultMap.put("actFaceUrls", actList);
            }

            String resultJson = JSON.toJSONString(resultMap);
            LogEx.logDebug(TAG, "face_json:" + resultJson);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            try {
                bundle.putString("faceUrl", resultJson);
                bundle.putString("delta", delta);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            ToastUtils.show(AppContextHolder.getContext(), "人脸识别失败，请重新识别！");
            e.printStackTrace();
        }
    }

    public void handleFaceType(String bestFace, String delta, Map<String, String> actFaceUrls) {
    }

    public void handleBestFace(String bestFace, String delta, Map<String, String> actFaceUrls) {
    }

    @Override
    public String getTrackContext() {
        return "face";
    }
}
