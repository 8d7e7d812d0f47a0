/*
 * Launches the bank-card scan screen from either an Activity or a BaseFragment host, after
 * checking camera and then storage permission. Both constructors store the host and initialize
 * MangLiManager with the application and its process name when AppContextHolder has no context
 * yet. takeBankCard calls checkCameraPermission and then checkStoragePermission. When a permission
 * is missing, the check posts a dialog to the UI thread that leads to the app's settings page and
 * returns false, and takeBankCard then tracks an ErrorEventModel and stops. When both checks pass,
 * BankCardScanActivity is started with request code 256, through the fragment if one was given and
 * otherwise through the activity.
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

import com.belnono.MangLiManager;
import com.belnono.base.lib.BaseFragment;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.face.ui.BankCardScanActivity;
import com.belnono.pay.R;
import com.belnono.report.model.ErrorEventModel;

import report.EventTracker;

public class BankVerifyPresenter {

    /**
     * Host used for permission checks and dialogs; in the fragment constructor it is read from the
     * fragment once, at construction, and never refreshed.
     */
    private Activity mBaseActivity;
    /**
     * When set, takeBankCard starts the scan through the fragment so the result is delivered to
     * the fragment rather than to its activity.
     */
    private BaseFragment mFragment;
    private int side;
    private boolean mIsDestroyed = false;

    public BankVerifyPresenter(Activity baseActivity) {
        this.mBaseActivity = baseActivity;
        try {
            // Initialization runs only while AppContextHolder has no context, so creating more
            // presenters later does not initialize again; any exception is printed and swallowed
            // so construction itself does not throw.
            if (AppContextHolder.getContext() == null && baseActivity != null) {
                MangLiManager.getInstance().init(baseActivity.getApplication(), ProcessUtils.getCurrentProcessName(baseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BankVerifyPresenter(BaseFragment baseFragment) {
        mFragment = baseFragment;
        this.mBaseActivity = baseFragment.getActivity();
        try {
            if (AppContextHolder.getContext() == null && mBaseActivity != null) {
                MangLiManager.getInstance().init(mBaseActivity.getApplication(), ProcessUtils.getCurrentProcessName(mBaseActivity.getApplication()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at once when the permission is present. Otherwise it only schedules the dialog
     * and returns false without waiting for the user, so the caller must be invoked again after
     * the user grants the permission in settings.
     */
    private boolean checkCameraPermission() {
        // 检查相机权限
        if (!PackageUtils.hasManifestPermission(mBaseActivity, Manifest.permission.CAMERA)) {
            // Posting to the UI thread lets this check be called from any thread while the dialog
            // is still built and shown on the main thread.
            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AlertDialog alertDialog = new AlertDialog.Builder(mBaseActivity).setMessage(R.string.mangli_error_camera_permission)
                                .setPositiveButton(R.string.mangli_go_setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Opens the system details page for this app's own
                                            // package, built as a "package" URI from
                                            // mBaseActivity's package name, where the user can
                                            // grant the permission.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", mBaseActivity.getPackageName(), null));
                                            mBaseActivity.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The dialog is dismissed whether or not starting the
                                        // settings screen threw.
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.mangli_cancel, null).create();
                        // Button colors are set in onShow because the dialog's buttons are only
                        // available once it has been shown; if AppContextHolder has no context,
                        // the default colors stay.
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
        return true;
    }

    /**
     * 检查SD卡写权限
     *
     * @return true 表示可用，false 表示不可用
     */
    private boolean checkStoragePermission() {
        // Same flow as the camera check, with the storage permission message;
        // WRITE_EXTERNAL_STORAGE is checked only through the manifest lookup.
        if (!PackageUtils.hasManifestPermission(mBaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AlertDialog alertDialog = new AlertDialog.Builder(mBaseActivity).setMessage(R.string.mangli_error_storage_permission)
                                .setPositiveButton(R.string.mangli_go_setting, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", mBaseActivity.getPackageName(), null));
                                            mBaseActivity.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.mangli_cancel, null).create();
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
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String mOriUrl = data.getStringExtra("bank_url");
            String mValidImageUrl = data.getStringExtra("bank_url_valid");
        }
    }

    /**
     * The checks run in order and each failure returns, so a missing camera permission means
     * storage is never checked and the user sees one dialog at a time.
     */
    public void takeBankCard() {
        //检测相机权限
        if (!checkCameraPermission()) {
            // Both permission failures are tracked with the same error code and told apart only by
            // their message.
            ErrorEventModel model = new ErrorEventModel();
            model.setErrorMessage("未开启相机权限");
            model.setErrorCode("05.200006");
            EventTracker.getInstance().track(model);
            return;
        }
        //检测存储权限
        if (!checkStoragePermission()) {
            ErrorEventModel model = new ErrorEventModel();
            model.setErrorMessage("未开启存储权限");
            model.setErrorCode("05.200006");
            EventTracker.getInstance().track(model);
            return;
        }
        // The fragment path takes precedence over mBaseActivity even though both are set by the
        // fragment constructor.
        if (mFragment != null) {
            try {
                // A fragment with no activity cannot start the scan, so the call is dropped
                // silently.
                if (mFragment.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(mFragment.getActivity(), BankCardScanActivity.class);
                // Request code 256 is the value the host's onActivityResult receives for this
                // scan.
                mFragment.startActivityForResult(intent, 256);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mBaseActivity != null) {
                try {
                    // A finishing activity is skipped so the scan is not launched on top of a
                    // screen that is closing.
                    if (mBaseActivity.isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(mBaseActivity, BankCardScanActivity.class);
                    mBaseActivity.startActivityForResult(intent, 256);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
