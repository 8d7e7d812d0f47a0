/*
 * Starts face liveness scanning from an Activity or a BaseFragment host and reports the outcome
 * through IFaceVerifyCallback. faceVerify first checks camera permission on the calling thread and
 * shows a settings dialog when it is missing. After that it hands a task to ThreadPoolManager's
 * data pool. That task rejects x86 devices, fetches a liveness license over the network and, if
 * one is cached, starts FaceScanActivity with request code 512. The host must forward its
 * onActivityResult here, where a result with code 512 yields either the face URL and delta or a
 * failure message on the callback.
 */
package com.belnono.face.ui.presenter;

import app.core2.AppContextHolder;

import dialog.CommonDialog;
import dialog.DialogClickListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.belnono.MangLiManager;
import com.belnono.base.lib.BaseActivity;
import com.belnono.base.lib.BaseFragment;
import com.belnono.base.lib.utils.DeviceIdUtils;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.base.lib.utils.SystemPropertyUtils;
import com.belnono.base.lib.utils.ThreadPoolManager;
import com.belnono.face.ui.FaceScanActivity;
import com.belnono.money.config.api.IFaceVerifyCallback;
import com.belnono.pay.R;

import app.common.ToastUtils;

public class FaceVerifyPresenter {
    public static final String FACE_SDK_PLUS_PLUS = "faceid";
    /**
     * Receives the scan result or failure from onActivityResult; when null, results are silently
     * dropped.
     */
    private IFaceVerifyCallback mFaceVerifyCallback;
    private Activity mBaseActivity;
    private BaseFragment mBaseFragment;
    private int type;
    private boolean mIsDestroyed = false;

    public FaceVerifyPresenter(Activity baseActivity, IFaceVerifyCallback faceVerifyCallback) {
        this.mBaseActivity = baseActivity;
        this.mFaceVerifyCallback = faceVerifyCallback;
        try {
            if (AppContextHolder.getContext() == null && baseActivity != null) {
                MangLiManager.getInstance().init(baseActivity.getApplication(), ProcessUtils.getCurrentProcessName(baseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FaceVerifyPresenter(BaseFragment baseFragment, IFaceVerifyCallback faceVerifyCallback) {
        if (baseFragment != null) {
            // The cast throws ClassCastException if the fragment's activity is not a BaseActivity;
            // a null fragment leaves mBaseActivity null, so every later camera check fails.
            this.mBaseActivity = (BaseActivity) baseFragment.getActivity();
        }
        this.mBaseFragment = baseFragment;
        this.mFaceVerifyCallback = faceVerifyCallback;
        try {
            if (AppContextHolder.getContext() == null && mBaseActivity != null) {
                MangLiManager.getInstance().init(mBaseActivity.getApplication(), ProcessUtils.getCurrentProcessName(mBaseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires both the manifest declaration and the runtime grant; without a host activity it
     * returns false and shows no dialog.
     */
    private boolean checkCameraPermission() {
        // 检查相机权限
        if (mBaseActivity != null) {
            if (PackageUtils.hasManifestPermission(mBaseActivity, Manifest.permission.CAMERA)
                    && PackageUtils.hasRuntimePermission(mBaseActivity, Manifest.permission.CAMERA)) {
                return true;
            }

            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The left button only closes the dialog, while the right button opens this
                    // app's system settings page using AppContextHolder's package name.
                    new CommonDialog.DialogBuilder().setContext(mBaseActivity)
                            .setTitle("权限设置提示").setMessage(mBaseActivity.getResources().getString(R.string.mangli_error_camera_permission))
                            .setLeftButton("取消").setRightButton("进入设置")
                            .setListener(new DialogClickListener() {
                                @Override
                                public void leftClick() {


                                }

                                @Override
                                public void rightClick() {

                                    try {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", AppContextHolder.getContext().getPackageName(), null));
                                        mBaseActivity.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).build().show();
                }
            });
            // Returns false before the user has answered the dialog, so faceVerify shows its toast
            // and stops.
            return false;
        } else {
            return false;
        }
    }

    public void faceVerify(Bundle bundle) {
        //检测相机权限
        if (!checkCameraPermission()) {
            ToastUtils.show(AppContextHolder.getContext(), "请开启摄像头权限", Toast.LENGTH_SHORT);
            return;
        }

        this.type = type;
        final Bundle faceBundle;
        // A null bundle is replaced with an empty one so putExtras always has a bundle to copy
        // into the launch intent.
        if (bundle == null) {
            faceBundle = new Bundle();
        } else {
            faceBundle = bundle;
        }

        // The toast is shown before the background work starts, because the license fetch below
        // can take noticeable time.
        ToastUtils.show(AppContextHolder.getContext(), "启动中，请稍候", Toast.LENGTH_SHORT);

        //开启sdk耗时操作
        Runnable mFaceSDKTask = new Runnable() {
            @Override
            public void run() {
                // An unreadable property defaults to "", which does not contain "x86", so such
                // devices continue; "x86" and "x86_64" are both rejected, while "arm64-v8a"
                // passes.
                String cpuAbi = SystemPropertyUtils.getProperty("ro.product.cpu.abi", "");
                LogEx.logError("FaceVerifyPresenter", "cpuAbi:" + cpuAbi);
                if (cpuAbi.contains("x86")) {
                    LogEx.logError("FaceVerifyPresenter", "not support " + cpuAbi);
                    if (mBaseActivity != null) {
                        mBaseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AppContextHolder.getContext(), "抱歉，暂不支持此机型！", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                    return;
                }

                // The license is fetched synchronously on this pool thread, keyed by the device's
                // persistent UUID, and only then is the cached license checked.
                Manager manager = new Manager(mBaseActivity);
                final LivenessLicenseManager licenseManager = new LivenessLicenseManager(mBaseActivity);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(DeviceIdUtils.getPersistentUuid(mBaseActivity));
                // A positive result from checkCachedLicense counts as licensed; zero or a negative
                // value shows the 授权失败 toast instead of starting the scan.
                if (licenseManager.checkCachedLicense() > 0) {
                    Intent intent = new Intent();
                    intent.putExtras(faceBundle);
                    intent.setClass(mBaseActivity, FaceScanActivity.class);
                    if (mBaseFragment != null) {
                        try {
                            // A fragment that has lost its activity drops the launch silently.
                            if (mBaseFragment.getActivity() == null) {
                                return;
                            }
                            mBaseFragment.startActivityForResult(intent, 512);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mBaseActivity == null) {
                            return;
                        }
                        mBaseActivity.startActivityForResult(intent, 512);
                    }
                } else {
                    if (mBaseActivity != null) {
                        mBaseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mBaseActivity, "授权失败", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                }

            }
        };
        ThreadPoolManager.getOrCreateDataThreadPool().execute(mFaceSDKTask);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every result here unfiltered; a
        // null intent gives no callback at all.
        if (requestCode == 512) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String mFaceUrl = bundle.getString("faceUrl");
                String mDelta = bundle.getString("delta");

                // A null or empty face URL reports "face url is null"; the delta is passed on as
                // is, even if it is null.
                if (!TextUtils.isEmpty(mFaceUrl)) {
                    if (mFaceVerifyCallback != null) {
                        mFaceVerifyCallback.onFaceVerifyInfo(mFaceUrl, mDelta);
                    }
                } else {
                    if (mFaceVerifyCallback != null) {
                        mFaceVerifyCallback.onFaceVerifyFail("face url is null");
                    }
                }
            }
        }
    }

    public void destroy() {
        mIsDestroyed = true;
    }
}
