/*
 * Runs a camera scan of one side of an ID card and returns the first frame that passes the quality
 * assessment engine. The camera preview callback drops frames into a one-slot queue, and a
 * background ScanThread takes each frame, rotates it and crops it to the indicator's area. It then
 * checks the frame for the requested side and updates the overlay and tip text. initView reads
 * side and indicator, so it relies on initViews having run first. The surface callback opens the
 * camera and starts frames, initData starts the thread, and onDestroy stops and joins the thread
 * before it releases the engine. A passing frame either goes back to the caller as encoded images
 * or is saved, uploaded and answered with the uploaded file's url and path.
 */
package com.belnono.face.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Message;
import android.os.Vibrator;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.belnono.base.lib.BaseActivity;
import com.belnono.base.lib.utils.ImageFileUtils;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.config.ConfigActivity;
import com.belnono.face.ui.view.IDCardIndicator;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IFileUploadApi;
import com.belnono.money.config.api.bean.IDCardInfoBean;
import com.belnono.money.config.api.bean.UploadFileBean;
import com.belnono.pay.R;
import com.belnono.report.model.ErrorEventModel;

import app.core2.AppContextHolder;
import app.report3.ExposureReporter;
import app.common.ToastUtils;
import app.config3.FileUploadHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import scan.CameraPreviewHelper;
import scan.FrameRotator;
import scan.QualityUtils;

/**
 * 功能：扫描身份证界面
 */
public class IdentityScanActivity extends ConfigActivity implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    /**
     * Built and initialised in initView, used by the scan thread on every frame, and released and
     * set to null in onDestroy after the thread has been joined.
     */
    public IDCardQualityAssessment qualityAssessment = null;
    //预览帧队列
    public BlockingQueue<byte[]> frameQueue;
    /**
     * Used only once, to vibrate when a frame passes the check.
     */
    public Vibrator vibrator;
    //取扫描线程
    public ScanThread scanThread = null;
    //相机预览
    public TextureView previewTexture;
    //图像扫描指示器
    public IDCardIndicator indicator;
    //提示内容
    public TextView tipsText;
    //左上角返回按钮
    public View backButton;
    public TextView titleText;

    public ImageView backgroundImage;
    public View topRightIcon;
    /**
     * Besides opening the camera and running the preview, it supplies the preview width, height
     * and camera angle that the scan thread uses to rotate and size each frame.
     */
    public CameraPreviewHelper cameraHelper;
    //是否打印debuginfo信息
    public boolean debugEnabled = false;
    //边框阀值
    public float inBoundThreshold;
    //身份证判定阈值
    public float idCardThreshold;
    //TextureView is available
    public boolean surfaceReady = false;
    public TextView faceOneStep;
    public TextView faceTwoStep;
    public LinearLayout topContent;
    /**
     * Chosen from the launching intent; it selects the drawables, tracking names, the side passed
     * to the engine and the tip wording.
     */
    public IDCardAttr.IDCardSide side;
    /**
     * Sent back as the "cardBean" extra when the handler receives message 0x10.
     */
    public IDCardInfoBean cardBean;
    //是否直接上传
    public boolean uploadMode = false;

    @Override
    public void initViews() {
        super.initViews();
        // A missing "side" extra defaults to 0 and gives the front side; any other value gives the
        // back.
        side = getIntent().getIntExtra("side", 0) == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        // When false, a passing frame is returned to the caller as encoded images; when true, it
        // is saved and uploaded first.
        uploadMode = getIntent().getBooleanExtra("isUp", false);
        previewTexture = findViewById(R.id.id_card_scan_surface);
        indicator = findViewById(R.id.id_card_scan_indicator);
        tipsText = findViewById(R.id.tv_id_card_scan_tips);
        topContent = findViewById(R.id.ll_top_content);
        titleText = findViewById(R.id.top_center_title);
        backButton = findViewById(R.id.top_icon_back);
        topRightIcon = findViewById(R.id.top_right_icon);
        // The header is restyled for the dark camera screen: transparent background, white close
        // icon and white title.
        topContent.setBackgroundColor(getResources().getColor(R.color.mx_color_transparent));
        backButton.setBackground(getResources().getDrawable(R.drawable.mangli_icon_white_close));
        titleText.setTextColor(getResources().getColor(R.color.mx_color_white));
        titleText.setText("身份证拍摄");
        faceOneStep = findViewById(R.id.face_one_step);
        faceTwoStep = findViewById(R.id.face_two_step);
        // The quit event name depends on the side ("idca1_quit" or "idca2_quit") and is sent
        // before the activity handles the back press.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
                    report.EventTracker.getInstance().onEvent(getTrackContext(), "idca1_quit");
                } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
                    report.EventTracker.getInstance().onEvent(getTrackContext(), "idca2_quit");
                }
                onBackPressed();
            }
        });
        backgroundImage = findViewById(R.id.iv_bg);
        // The activity receives the TextureView callbacks, so the camera opens only once this
        // surface becomes available.
        previewTexture.setSurfaceTextureListener(this);
        // The screen starts with the not-yet-captured background; deliverResult switches to the
        // selected one.
        updateBackground(false);
        updateStepIndicator(side);
    }

    /**
     * Highlights step one for the front and step two for the back; a null side leaves both steps
     * as they are.
     */
    public final void updateStepIndicator(IDCardAttr.IDCardSide side) {
        if (side != null) {
            if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
                faceOneStep.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.mangli_icon_face_step_selected));
                faceTwoStep.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.mangli_icon_face_step_normal));
            } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
                faceOneStep.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.mangli_icon_face_step_normal));
                faceTwoStep.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.mangli_icon_face_step_selected));
            }
        }
    }

    /**
     * Picks one of four backgrounds from the side and the capture state; a null side changes
     * nothing.
     */
    public void updateBackground(boolean isCatched) {
        if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            if (isCatched) {
                backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.mangli_incoming_identity_face_selected_bg));
            } else {
                backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.mangli_incoming_identity_face_normal_bg));
            }
        } else if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK) {
            if (isCatched) {
                backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.mangli_incoming_identity_back_selected_bg));
            } else {
                backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.mangli_incoming_identity_back_normal_bg));
            }
        }

    }


    /**
     * 上传身份证图片
     *
     * @param path 图片地址
     */
    public void uploadIdCardImage(String path) {
        // Each of the three callbacks below dismisses this dialog before doing anything else.
        showDialog("");
        // The result is set only when the first entry of getFiles() is present. A JSONObject entry
        // maps "source" to "url" and "valid" to "path". A String entry becomes "url" directly. An
        // empty list or a failed upload closes the dialog and starts scanning again.
        FileUploadHelper.getInstance().uploadFile(IFileUploadApi.Type.XR_XW, path, new ConfigCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean object) {
                dismissDialog();
                try {
                    // The front and back branches do the same thing. The activity finishes only
                    // when the first file entry exists; otherwise it falls through to initData and
                    // scans again.
                    if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
                        Intent intent = new Intent();
                        if (object.getFiles() != null && object.getFiles().size() > 0 && object.getFiles().get(0) != null) {
                            if (object.getFiles().get(0) instanceof JSONObject) {
                                JSONObject mJSONObject = (JSONObject)object.getFiles().get(0);
                                if(mJSONObject.containsKey("source")){
                                    intent.putExtra("url", mJSONObject.getString("source"));
                                }
                                if(mJSONObject.containsKey("valid")){
                                    intent.putExtra("path", mJSONObject.getString("valid"));
                                }
                            } else if (object.getFiles().get(0) instanceof String) {
                                intent.putExtra("url", (String) object.getFiles().get(0));
                            }
                            // RESULT_OK is set even when the first entry is neither a JSONObject
                            // nor a String, and then the intent has neither extra.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
                        Intent intent = new Intent();
                        if (object.getFiles() != null && object.getFiles().size() > 0 && object.getFiles().get(0) != null) {
                            if (object.getFiles().get(0) instanceof JSONObject) {
                                JSONObject mJSONObject = (JSONObject) object.getFiles().get(0);
                                if (mJSONObject.containsKey("source")) {
                                    intent.putExtra("url", mJSONObject.getString("source"));
                                }
                                if (mJSONObject.containsKey("valid")) {
                                    intent.putExtra("path", mJSONObject.getString("valid"));
                                }
                            } else if (object.getFiles().get(0) instanceof String) {
                                intent.putExtra("url", (String) object.getFiles().get(0));
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // A parsing error leaves the activity open with a toast, and the check below
                    // then restarts scanning.
                    e.printStackTrace();
                    ToastUtils.show(AppContextHolder.getContext(), "身份证识别失败，请重新识别");
                }
                // After finish() isFinishing() is true, so scanning restarts only when no result
                // was delivered. initData replaces the stopped thread with a new one.
                if (!isFinishing() && !isDestroyed()) initData();
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                ToastUtils.show(AppContextHolder.getContext(), "身份证识别失败，请重新识别");
                if (!isFinishing() && !isDestroyed()) initData();
            }

            @Override
            public void onFailure(int state, String message) {
                dismissDialog();
                ToastUtils.show(AppContextHolder.getContext(), "身份证识别失败，请重新识别");
                if (!isFinishing() && !isDestroyed()) initData();
            }
        });

    }

    @Override
    public String getTrackContext() {
        if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
            return "idca1";
        } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
            return "idca2";
        }
        return "";
    }

    @Override
    public String getChannel() {
        if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
            return "idca1";
        } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
            return "idca2";
        }
        return "";
    }

    @Override
    public String getVersion() {
        return super.getVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止线程
        try {
            if (scanThread != null) {
                scanThread.interrupt();
                scanThread.join();
                scanThread = null;
            }
        } catch (InterruptedException e) {
            ErrorEventModel model = new ErrorEventModel();
            model.setErrorMessage("InterruptedException");
            model.setResponse(e.getMessage());
            model.setErrorCode("05.100306");
            e.printStackTrace();
        }

        // Runs after the thread has stopped, so no frame can reach a released engine.
        qualityAssessment.release();
        qualityAssessment = null;
    }


    //加载数据
    @Override
    public void initData() {
        // The thread is created once and started only if it is not already running. One that
        // stopped after a passing frame is replaced, so a failed upload scans again.
        if (scanThread == null || scanThread.stopped) {
            scanThread = new ScanThread();
        }

        // Thread.start throws IllegalThreadStateException on a thread that is already running, so
        // a repeated initData call leaves a live thread as it is.
        if (!scanThread.isAlive()) scanThread.start();
    }


    /**
     * Does nothing until onSurfaceTextureAvailable has opened the camera and set surfaceReady.
     * onSurfaceTextureDestroyed clears the flag again.
     */
    public final void startPreviewIfReady() {
        if (!surfaceReady) {
            return;
        }
        cameraHelper.startPreview(previewTexture.getSurfaceTexture());
    }

    //初始化相机，调整预览View尺寸，注册相机预览帧回调，启动预览
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        // If the camera cannot be opened, no layout change, preview or frame callback happens. The
        // scan thread then stays blocked waiting for a frame.
        Camera camera = cameraHelper.openCamera(this);
        if (camera != null) {
            // The preview and the indicator get the same layout params, so the indicator's
            // relative position matches the same part of the preview frame.
            RelativeLayout.LayoutParams platformViewLayoutParams = cameraHelper.getLayoutParams(this);
            previewTexture.setLayoutParams(platformViewLayoutParams);
            indicator.setLayoutParams(platformViewLayoutParams);

            surfaceReady = true;
            startPreviewIfReady();
            // Frames start arriving in onPreviewFrame only after this registration.
            cameraHelper.setPreviewCallback(this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {

    }

    //停止预览，释放相机资源
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        cameraHelper.closeCamera();
        // Cleared after the camera is closed, so startPreviewIfReady ignores calls until the
        // surface becomes available again.
        surfaceReady = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_identity_scan_activity;
    }

    //初始化
    @Override
    public void initView() {
        // Called with the requested side already set, because indicator.setCardSide and the
        // exposure report below read side.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        cameraHelper = new CameraPreviewHelper(this, true);

        //得到IDCardQualityAssessment检测器
        qualityAssessment = new IDCardQualityAssessment.Builder()
                .setIsIgnoreShadow(true)//  是否忽略阴影
                .setIsIgnoreHighlight(false).setIsIdcard(0.7f)
                .setClear(0.7f)//  图像清晰度检测阈值
                .build();

        //初始化检测器
        if (!qualityAssessment.init(this, QualityUtils.loadModel(this))) {
            ErrorEventModel model = new ErrorEventModel();
            model.setErrorCode("05.200006");
            model.setErrorMessage("身份证识别失败，检测器初始化失败");
            report.EventTracker.getInstance().reportError(model);
            ToastUtils.show(AppContextHolder.getContext(), "检测器初始化失败");
        } else {
            //读取检测器阈值
            inBoundThreshold = qualityAssessment.mInBound;
            idCardThreshold = qualityAssessment.mIsIdcard;
        }

        //队列长度为1，检测未完成时丢弃新的预览帧
        frameQueue = new LinkedBlockingDeque<>(1);

        // Tapping anywhere on the indicator asks the camera to autofocus.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraHelper.autoFocus();
            }
        };
        indicator.setOnClickListener(onClickListener);
        indicator.setCardSide(true, side);
        // On message 0x10, returns cardBean to the caller with RESULT_OK and closes the screen.
        handler = new WeakHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x10) {
                    Intent intent = new Intent();
                    intent.putExtra("cardBean", cardBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        };
        // One exposure event per screen, keyed by side; a null side sends none.
        if (side != null) {
            if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
                ExposureReporter.getInstance().reportExposure("idca1", "idca1");
            } else {
                ExposureReporter.getInstance().reportExposure("idca2", "idca2");
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Null frames are ignored before they reach the queue.
        if (data == null) {
            return;
        }

        // offer does not block. With the capacity of one, a frame that arrives while a frame is
        // still waiting is dropped, so the camera thread never waits and the engine gets no
        // backlog.
        frameQueue.offer(data);
    }

    //是否为偶数
    public boolean isEven(int n) {
        // For a negative odd n, n % 2 is -1, so it still counts as odd.
        return n % 2 == 0;
    }

    /**
     * A one-shot scanner that reads the activity's fields directly. It loops until a frame passes,
     * is interrupted, or throws.
     */
    public class ScanThread extends Thread {
        /**
         * Set just before a passing frame is delivered. initData treats a stopped thread as
         * finished and creates a new one.
         */
        public boolean stopped = false;

        /**
         * frameCount and totalTime (in milliseconds) add up over the thread's life and are used
         * only for the FPS log.
         */
        public int frameCount = 0;
        public int totalTime = 0;
        public IDCardQualityResult.IDCardFailedType failedType;

        /**
         * Called on the scan thread. Only the indicator and background changes are posted to the
         * UI thread, so the image encoding, saving and upload request start on this thread. A null
         * result changes only the visuals.
         */
        public final void deliverResult(final IDCardQualityResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    indicator.setSelected(true);
                    updateBackground(true);
                }
            });
            if (result != null) {
                if (uploadMode) {
                    String path = ImageFileUtils.saveImage(QualityUtils.encodeBitmap(result.croppedImageOfIDCard()), "identity" + side);

                    uploadIdCardImage(path);
                } else {
                    Intent intent = new Intent();
                    // Uses the same encoding as the incoming "side" extra: 0 for front and 1 for
                    // back.
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", QualityUtils.encodeBitmap(result.croppedImageOfIDCard()));
                    // The portrait crop is added when the engine reports the front side in
                    // result.attr, not by the side that was requested.
                    if (result.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                        intent.putExtra("portraitImg", QualityUtils.encodeBitmap(result.croppedImageOfPortrait()));
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

        //解析获取预览帧，并转换后送到引擎检测，最后刷新界面
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            try {
                while (true) {
                    // Blocks until the camera callback queues a frame or onDestroy interrupts the
                    // thread.
                    byte[] data = frameQueue.take();

                    if (data == null) {
                        return;
                    }

                    // A frame taken after stopped was set is discarded, and the thread ends.
                    if (stopped) return;

                    //旋转预览帧
                    data = FrameRotator.rotate(data, cameraHelper.previewWidth, cameraHelper.previewHeight, cameraHelper.getCameraAngle(IdentityScanActivity.this));

                    // The rotated frame is treated as portrait, so width and height are swapped
                    // unconditionally. For example, a 1280x720 preview gives prevWidth 720 and
                    // prevHeight 1280.
                    int prevWidth = cameraHelper.previewHeight;
                    int prevHeight = cameraHelper.previewWidth;
                    long s = System.currentTimeMillis();

                    //frameWidth and frameHeight are flipped here, so "previewWidth / previewHeight" is really required for matching indicator's ratio
                    //NOTE: limitRect MUST have even values in its left, top, right, bottom
                    RectF position = indicator.getPosition();
                    // The indicator's position is a fraction of the frame. With left 0.1, top
                    // 0.25, right 0.9 and bottom 0.75 on a 720x1280 frame, the cast gives 72, 320,
                    // 648 and 960.
                    Rect limitRect = new Rect();
                    limitRect.left = (int) (position.left * prevWidth);
                    limitRect.top = (int) (position.top * prevHeight);
                    limitRect.right = (int) (position.right * prevWidth);
                    limitRect.bottom = (int) (position.bottom * prevHeight);

                    // Odd left and top edges move up by one and odd right and bottom edges move
                    // down by one, so the rectangle only shrinks inward. For example, left 73
                    // becomes 74 and right 647 becomes 646.
                    if (!isEven(limitRect.left)) limitRect.left++;
                    if (!isEven(limitRect.top)) limitRect.top++;
                    if (!isEven(limitRect.right)) limitRect.right--;
                    if (!isEven(limitRect.bottom)) limitRect.bottom--;

                    //开始检测
                    final IDCardQualityResult qualityResult = qualityAssessment.getQuality(data, prevWidth, prevHeight, side, limitRect);
                    // Only the engine call is timed; rotation and building the rectangle are not
                    // counted.
                    long e = System.currentTimeMillis();
                    long elapsed = e - s;
                    frameCount++;
                    totalTime += elapsed;

                    //展示debug信息
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // debugEnabled starts as false and nothing here sets it, so this log
                            // appears only if another part of the program enables it.
                            if (debugEnabled) {
                                if (qualityResult != null && qualityResult.attr != null) {
                                    // Rounded half-up to three decimals for the log, for example
                                    // 0.87654 becomes 0.877.
                                    double lowQuality = new BigDecimal((qualityResult.attr.lowQuality)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    double inBound = new BigDecimal((qualityResult.attr.inBound)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    double isIdcard = new BigDecimal((qualityResult.attr.isIdcard)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    String info = "clear: " + lowQuality +
                                            "\nin_bound: " + inBound +
                                            "\nis_idcard: " + isIdcard +
                                            "\nflare: " + qualityResult.attr.specularHightlightCount +
                                            "\nshadow: " + qualityResult.attr.shadowCount +
                                            "\nmillis: " + elapsed;
                                    LogEx.logDebug(getDebugTag(), "debugResult->" + info);
                                }
                            }
                        }
                    });

                    //如果qualityResult不为空，刷新界面
                    if (qualityResult != null) {
                        if (qualityResult.attr != null) {
                            float inBound = qualityResult.attr.inBound;
                            // A dark overlay with alpha 0xAA is shown when the engine's card score
                            // is above the threshold read at init and the card is at least partly
                            // in bounds; otherwise the overlay is cleared.
                            if (qualityResult.attr.isIdcard > idCardThreshold && inBound > 0) {
                                indicator.setBackColor(IdentityScanActivity.this, 0xAA000000);
                            } else {
                                indicator.setBackColor(IdentityScanActivity.this, 0);
                            }
                        }

                        //如果质量检测通过
                        if (qualityResult.isValid()) {
                            // The pattern starts at once, vibrates 50 ms, pauses 50, vibrates 100
                            // and pauses 50; -1 means it does not repeat.
                            vibrator.vibrate(new long[]{0, 50, 50, 100, 50}, -1);
                            // Must be set before deliverResult. If the upload then fails, initData
                            // sees a stopped thread and starts a fresh one.
                            stopped = true;
                            deliverResult(qualityResult);
                            return;
                        }
                        //如果质量检测不通过
                        else {
                            // A failing frame sets the overlay back to 0, overriding the color
                            // chosen just above.
                            indicator.setBackColor(IdentityScanActivity.this, 0);
                            //显示不通过原因
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        List<IDCardQualityResult.IDCardFailedType> fails = qualityResult == null ? null : qualityResult.fails;
                                        if (fails != null) {
                                            // Only the first failure reason is shown. An empty
                                            // list throws here, the catch below absorbs it, and
                                            // the previous tip stays on screen.
                                            IDCardQualityResult.IDCardFailedType f = fails.get(0);
                                            tipsText.setText(QualityUtils.getFailTip(fails.get(0), side));
                                            failedType = f;
                                            LogEx.logError(getFailTag(), QualityUtils.getFailTip(failedType, side));
                                        } else {
                                            tipsText.setText("");
                                        }

                                        // Prevents division by zero in the FPS value.
                                        if (frameCount == 0 || totalTime == 0) {
                                            return;
                                        }
                                        // Integer FPS: for example, 30 frames in 1500 ms gives 30
                                        // * 1000 / 1500 = 20.
                                        LogEx.logDebug(getFpsTag(), "FPS->" + "" + (frameCount * 1000 / totalTime) + " FPS");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (InterruptedException e) {
                // The interrupt from onDestroy ends the thread here, and an error event is
                // reported.
                ErrorEventModel model = new ErrorEventModel();
                model.setResponse(e.getMessage());
                model.setErrorMessage("InterruptedException");
                model.setErrorCode("05.100306");
                report.EventTracker.getInstance().reportError(model);
                e.printStackTrace();
            } catch (Exception e) {
                // Any other exception also ends the loop, but stopped stays false.
                e.printStackTrace();
            }
        }

    }

    /**
     * All three log tag getters return the base activity's TAG.
     */
    private static String getDebugTag() {
        return BaseActivity.TAG;
    }

    private static String getFpsTag() {
        return BaseActivity.TAG;
    }

    private static String getFailTag() {
        return BaseActivity.TAG;
    }
}
