/*
 * Drives capture of an identity card image from a host activity or fragment and delivers the scan
 * result to an IiDCardVerifyCallback. takeIdCard checks camera and then storage permission, and
 * only for the "faceid" source moves to a pool thread. There it rejects x86 devices, fetches and
 * checks a scanning license, and starts IdentityScanActivity for a result. The host must forward
 * its onActivityResult here; the request code, chosen from the side given at construction, routes
 * the returned url, path and card bean to the positive or negative upload callback. Failures on
 * either path are reported as ErrorEventModel events through EventTracker and, where a user is
 * waiting, as a toast.
 */
package com.belnono.face.ui.presenter;

import app.core2.AppContextHolder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.belnono.MangLiManager;
import com.belnono.base.lib.BaseFragment;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.base.lib.utils.SystemPropertyUtils;
import com.belnono.base.lib.utils.ThreadPoolManager;
import com.belnono.face.ui.IdentityScanActivity;
import com.belnono.money.config.api.IiDCardVerifyCallback;
import com.belnono.money.config.api.bean.IDCardInfoBean;
import com.belnono.pay.R;
import com.belnono.report.model.ErrorEventModel;

import scan.QualityUtils;
import app.common.ToastUtils;
import report.EventTracker;

public class IDCardVerifyPresenter {

    /**
     * Request codes shared by the launch in takeIdCard and the dispatch in onActivityResult;
     * changing either value requires no other edit, but they must stay distinct so the two sides
     * can be told apart.
     */
    public final static int REQUEST_CODE_ID_CARD_Positive = 0x10;
    public final static int REQUEST_CODE_ID_CARD_Negative = 0x11;

    private boolean mIsDestroyed = false;
    private Activity mBaseActivity;

    /**
     * Passed to the scan screen as the "side" extra and used to pick the request code: 0 uses
     * REQUEST_CODE_ID_CARD_Positive, 1 uses REQUEST_CODE_ID_CARD_Negative, and any other value
     * falls back to the positive code.
     */
    private int side = 0;

    private IiDCardVerifyCallback mIiDCardVerifyCallback;
    private BaseFragment mFragment;

    /**
     * Forwarded unchanged to the scan screen as the "isUp" extra; the constructors without this
     * argument set it to false.
     */
    private boolean isUpload;

    /**
     * Starts as an empty bean and is replaced by whatever bean the scan result carries, which may
     * be null if the result has no "cardBean" extra.
     */
    private IDCardInfoBean mIDCardInfoBean;

    /**
     * Activity-hosted variant with isUpload false; results arrive only if the activity forwards
     * its onActivityResult to this presenter.
     */
    public IDCardVerifyPresenter(Activity baseActivity, IiDCardVerifyCallback iDCardVerifyCallback, int side) {
        this.mBaseActivity = baseActivity;
        this.mIiDCardVerifyCallback = iDCardVerifyCallback;
        this.side = side;
        this.isUpload = false;
        mIDCardInfoBean = new IDCardInfoBean();
        try {
            // Initialises MangLiManager only when the shared application context is not yet set,
            // since later toasts and dialog button colours read AppContextHolder.getContext(); any
            // exception here is printed and construction still completes.
            if (AppContextHolder.getContext() == null && baseActivity != null) {
                MangLiManager.getInstance().init(baseActivity.getApplication(), ProcessUtils.getCurrentProcessName(baseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument activity constructor but lets the caller choose the "isUp" extra
     * sent to the scan screen.
     */
    public IDCardVerifyPresenter(Activity baseActivity, IiDCardVerifyCallback iDCardVerifyCallback, int side, boolean isUpload) {
        this.mBaseActivity = baseActivity;
        this.mIiDCardVerifyCallback = iDCardVerifyCallback;
        this.side = side;
        this.isUpload = isUpload;
        mIDCardInfoBean = new IDCardInfoBean();
        try {
            if (AppContextHolder.getContext() == null && baseActivity != null) {
                MangLiManager.getInstance().init(baseActivity.getApplication(), ProcessUtils.getCurrentProcessName(baseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment-hosted variant: the activity is read from the fragment once, here, so if the
     * fragment is not yet attached mBaseActivity is null and the MangLiManager initialisation is
     * skipped.
     */
    public IDCardVerifyPresenter(BaseFragment baseFragment, IiDCardVerifyCallback iDCardVerifyCallback, int side) {
        this.mFragment = baseFragment;
        this.mBaseActivity = baseFragment.getActivity();
        this.mIiDCardVerifyCallback = iDCardVerifyCallback;
        this.side = side;
        this.isUpload = false;
        mIDCardInfoBean = new IDCardInfoBean();
        try {
            if (AppContextHolder.getContext() == null && mBaseActivity != null) {
                MangLiManager.getInstance().init(mBaseActivity.getApplication(), ProcessUtils.getCurrentProcessName(mBaseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment-hosted variant with an explicit isUpload flag; because mFragment is set, takeIdCard
     * launches the scan through the fragment so the result returns to the fragment's
     * onActivityResult.
     */
    public IDCardVerifyPresenter(BaseFragment baseFragment, IiDCardVerifyCallback iDCardVerifyCallback, int side, boolean isUpload) {
        this.mFragment = baseFragment;
        this.mBaseActivity = baseFragment.getActivity();
        this.mIiDCardVerifyCallback = iDCardVerifyCallback;
        this.side = side;
        this.isUpload = isUpload;
        mIDCardInfoBean = new IDCardInfoBean();
        try {
            if (AppContextHolder.getContext() == null && mBaseActivity != null) {
                MangLiManager.getInstance().init(mBaseActivity.getApplication(), ProcessUtils.getCurrentProcessName(mBaseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at once when the manifest camera permission is held; otherwise posts an
     * explanatory dialog and returns false without waiting for the user, so the caller must abort
     * and let the user retry.
     */
    private boolean checkCameraPermission() {
        if (PackageUtils.hasManifestPermission(mBaseActivity, Manifest.permission.CAMERA)) {
            return true;
        } else {
            // The dialog is built inside runOnUiThread so this check works even when called off
            // the main thread; any exception while building or showing it is only printed.
            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AlertDialog alertDialog = new AlertDialog.Builder(mBaseActivity)
                                .setMessage(R.string.mangli_error_camera_permission)
                                .setPositiveButton(R.string.mangli_go_setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent localIntent = new Intent();
                                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The "package" URI with this app's package name makes
                                            // the settings intent open this app's details screen,
                                            // where the permission can be granted.
                                            localIntent.setData(Uri.fromParts("package", mBaseActivity.getPackageName(), null));
                                            mBaseActivity.startActivity(localIntent);
                                        } catch (Exception localException) {
                                            localException.printStackTrace();
                                        }
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.string.mangli_cancel, null).create();

                        // Button colours can only be set once the dialog is shown, because
                        // getButton returns the buttons only after the dialog has been created and
                        // laid out.
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // Colours are resolved through the shared application context; if
                                // it was never set, the dialog keeps its default button colours.
                                if (AppContextHolder.getContext() != null) {
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.mx_color_fe5f00));
                                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.mx_color_666666));
                                }
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return false;
        }

    }

    /**
     * Same flow as checkCameraPermission but for WRITE_EXTERNAL_STORAGE, with its own message
     * string; returns false immediately while the dialog is posted.
     */
    private boolean checkStoragePermission() {
        if (PackageUtils.hasManifestPermission(mBaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AlertDialog alertDialog = new AlertDialog.Builder(mBaseActivity)
                                .setMessage(R.string.mangli_error_storage_permission)
                                .setPositiveButton(R.string.mangli_go_setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent localIntent = new Intent();
                                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            localIntent.setData(Uri.fromParts("package", mBaseActivity.getPackageName(), null));
                                            mBaseActivity.startActivity(localIntent);
                                        } catch (Exception localException) {
                                            localException.printStackTrace();
                                        }
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.string.mangli_cancel, null).create();

                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                if (AppContextHolder.getContext() != null) {
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.mx_color_fe5f00));
                                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.mx_color_666666));
                                }
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return false;
        }
    }

    /**
     * Entry point the host must call from its own onActivityResult; request codes other than the
     * two constants, a non-OK result code or null data are ignored without any callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogEx.logInfo("IDCardVerifyPresenter", "requestCode:" + requestCode + "     resultCode:" + resultCode + "   data: " + data);
        LogEx.logInfo("IDCardVerifyPresenter", "REQUEST_CODE_ID_CARD_Positive->" + REQUEST_CODE_ID_CARD_Positive);
        LogEx.logInfo("IDCardVerifyPresenter", "REQUEST_CODE_ID_CARD_Negative->" + REQUEST_CODE_ID_CARD_Negative);
        if (requestCode == REQUEST_CODE_ID_CARD_Positive) {
            // A cancelled scan arrives as a non-OK result and produces no callback and no error
            // event.
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {

                    // "url" gates the upload callback, while "path" is passed through unchecked
                    // and may be null.
                    final String uUrl = data.getStringExtra("url");
                    final String uFaceUrl = data.getStringExtra("path");
                    // A missing extra yields null, while an extra of the wrong type throws
                    // ClassCastException, which the catch below turns into an error event plus
                    // onIDCardVerifyFail.
                    mIDCardInfoBean = (IDCardInfoBean) data.getSerializableExtra("cardBean");

                    if (mIiDCardVerifyCallback != null) {
                        // The upload-success callback fires only for a non-empty url; for example,
                        // url "" with a valid bean skips it and still calls onIDCardVerifyInfo.
                        if (!TextUtils.isEmpty(uUrl)) {
                            mIiDCardVerifyCallback.onIDCardUploadPositiveSuccess(uUrl, uFaceUrl);
                        }
                        // Called whenever a callback exists, even when the bean is null, so
                        // implementations must handle a null bean.
                        mIiDCardVerifyCallback.onIDCardVerifyInfo(mIDCardInfoBean);
                    }

                } catch (Exception e) {
                    // Any exception thrown while reading extras or inside the callbacks ends up
                    // here, so a throwing callback implementation is also reported as a
                    // recognition failure.
                    ErrorEventModel errorEventModel = new ErrorEventModel();
                    errorEventModel.setErrorMessage("身份证正面识别失败");
                    errorEventModel.setResponse(e.getMessage());
                    errorEventModel.setErrorCode("05.200006");
                    EventTracker.getInstance().track(errorEventModel);
                    if (mIiDCardVerifyCallback != null) {
                        mIiDCardVerifyCallback.onIDCardVerifyFail("解析身份证对象异常");
                    }
                    e.printStackTrace();
                }

            }
        } else if (requestCode == REQUEST_CODE_ID_CARD_Negative) {
            // Mirrors the positive branch but calls onIDCardUploadNegativeSuccess and reports its
            // own error code on failure.
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    final String uUrl = data.getStringExtra("url");
                    final String uFaceUrl = data.getStringExtra("path");
                    mIDCardInfoBean = (IDCardInfoBean) data.getSerializableExtra("cardBean");
                    if (mIiDCardVerifyCallback != null) {
                        if (!TextUtils.isEmpty(uUrl)) {
                            mIiDCardVerifyCallback.onIDCardUploadNegativeSuccess(uUrl, uFaceUrl);
                        }
                        mIiDCardVerifyCallback.onIDCardVerifyInfo(mIDCardInfoBean);
                    } else {
                        // Unlike the positive branch, a missing callback is logged here; the
                        // parsed bean is still stored in mIDCardInfoBean.
                        LogEx.logInfo("IDCardVerifyPresenter", "身份证对象为null");
                    }
                } catch (Exception e) {
                    ErrorEventModel errorEventModel = new ErrorEventModel();
                    errorEventModel.setErrorMessage("身份证反面识别失败");
                    errorEventModel.setResponse(e.getMessage());
                    errorEventModel.setErrorCode("05.200007");
                    EventTracker.getInstance().track(errorEventModel);
                    if (mIiDCardVerifyCallback != null) {
                        mIiDCardVerifyCallback.onIDCardVerifyFail("解析身份证对象异常");
                    }
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Starts an ID card scan; returns early, after tracking an error event, when a permission is
     * missing, and does nothing more for any source other than "faceid".
     */
    public void takeIdCard(String source) {

        if (!checkCameraPermission()) {
            ErrorEventModel errorEventModel = new ErrorEventModel();
            errorEventModel.setErrorMessage("未开启相机权限");
            errorEventModel.setErrorCode("05.200006");
            EventTracker.getInstance().track(errorEventModel);
            return;
        }

        // Storage is checked only after camera permission passes, so one call shows at most one
        // permission dialog.
        if (!checkStoragePermission()) {
            ErrorEventModel errorEventModel = new ErrorEventModel();
            errorEventModel.setErrorMessage("未开启存储权限");
            errorEventModel.setErrorCode("05.200006");
            EventTracker.getInstance().track(errorEventModel);
            return;
        }


        // The comparison is written with the literal first, so a null source simply skips the scan
        // instead of throwing.
        if ("faceid".equals(source)) {
            // The toast appears before the background work starts, because the license fetch below
            // can take noticeable time.
            ToastUtils.show(AppContextHolder.getContext(),"启动中，请稍候",Toast.LENGTH_SHORT);
            // The ABI check, license fetch and activity launch run on the data thread pool,
            // keeping the network license request off the calling thread; UI feedback is posted
            // back with runOnUiThread.
            ThreadPoolManager.getOrCreateDataThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The default "" makes contains return false when the property is absent, so
                    // such devices proceed to the license step.
                    String cpuAbi = SystemPropertyUtils.get("ro.product.cpu.abi", "");
                    LogEx.logDebug("IDCardVerifyPresenter", "cpuAbi:" + cpuAbi);
                    // Any ABI string containing "x86", such as "x86_64", is rejected before any
                    // license work is done.
                    if (cpuAbi.contains("x86")) {
                        LogEx.logDebug("IDCardVerifyPresenter", "not support " + cpuAbi);
                        ErrorEventModel errorEventModel = new ErrorEventModel();
                        errorEventModel.setErrorMessage("暂不支持此机型,x86");
                        errorEventModel.setErrorCode("05.200006");
                        EventTracker.getInstance().track(errorEventModel);

                        if (mBaseActivity != null) {
                            mBaseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(AppContextHolder.getContext(),"抱歉，暂不支持此机型！", Toast.LENGTH_SHORT);
                                }
                            });
                        }

                    } else {

                        // The license manager is registered with the Manager before the network
                        // request so that the fetched license can reach it; checkCachedLicense
                        // then decides whether scanning may proceed.
                        Manager manager = new Manager(mBaseActivity);
                        IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(mBaseActivity);
                        manager.registerLicenseManager(licenseManager);
                        manager.takeLicenseFromNetwork(QualityUtils.getLicenseKey(mBaseActivity));
                        // Only a positive result from checkCachedLicense launches the scan; zero
                        // or a negative value takes the authorization-failure branch below.
                        if (licenseManager.checkCachedLicense() > 0) {

                            Intent intent = new Intent(mBaseActivity, IdentityScanActivity.class);
                            intent.putExtra("side", side);
                            intent.putExtra("isvertical", true);
                            intent.putExtra("isUp", isUpload);
                            // A fragment, when present, is preferred so that the result is
                            // delivered to the fragment; a fragment no longer attached to an
                            // activity makes the call return silently.
                            if (mFragment != null) {
                                try {
                                    if (mFragment.getActivity() == null) {
                                        return;
                                    }
                                    // Example: side 1 launches with 0x11, so onActivityResult
                                    // later routes the result to onIDCardUploadNegativeSuccess;
                                    // side 2 launches with 0x10, the same code as side 0.
                                    if (side == 0) {
                                        mFragment.startActivityForResult(intent, REQUEST_CODE_ID_CARD_Positive);
                                    } else if (side == 1) {
                                        mFragment.startActivityForResult(intent, REQUEST_CODE_ID_CARD_Negative);
                                    } else {
                                        mFragment.startActivityForResult(intent, REQUEST_CODE_ID_CARD_Positive);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mBaseActivity != null) {
                                try {
                                    // An activity already finishing would never receive the
                                    // result, so the launch is skipped without an error event.
                                    if (mBaseActivity.isFinishing()) {
                                        return;
                                    }

                                    if (side == 0) {
                                        mBaseActivity.startActivityForResult(intent, REQUEST_CODE_ID_CARD_Positive);
                                    } else if (side == 1) {
                                        mBaseActivity.startActivityForResult(intent, REQUEST_CODE_ID_CARD_Negative);
                                    } else {
                                        mBaseActivity.startActivityForResult(intent, REQUEST_CODE_ID_CARD_Positive);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Reached when the cached license check fails; the user sees a short
                            // toast and an error event is tracked.
                            ErrorEventModel errorEventModel = new ErrorEventModel();
                            errorEventModel.setErrorMessage("身份证识别，授权失败");
                            errorEventModel.setErrorCode("05.200006");
                            EventTracker.getInstance().track(errorEventModel);
                            if (mBaseActivity != null) {
                                mBaseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(mBaseActivity,"授权失败", Toast.LENGTH_SHORT);
                                    }
                                });
                            }

                        }
                    }
                }
            });

        }
    }

    /**
     * Only sets mIsDestroyed; the activity, fragment and callback references are kept, and any
     * background work already queued by takeIdCard keeps running.
     */
    public void destroy() {
        mIsDestroyed = true;
    }


}
