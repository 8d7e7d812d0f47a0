/*
 * Checks whether the QQ client package is installed and either launches that app or shows a "not
 * installed" toast. share and shareWithData behave the same way. Null data gets a toast and an
 * early return. If QQ is missing, they toast and report failure through the listener given to the
 * constructor. When data is present and QQ is installed they do nothing more. No method here calls
 * the listener's onSuccess, so success can only be reported from outside this class.
 */
package share2;

import android.app.Activity;
import android.widget.Toast;

import app.core2.AppContextHolder;
import com.belnono.base.lib.utils.AppUtils;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.pay.R;

import app.common.ToastUtils;

public class QqShare {

    public static final String TAG = "QQShare";


    /**
     * Package name used both for the install check and for launching the app.
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public Activity activity;
    public QqShareListener callback;


    public QqShare(Activity activity, QqShareListener callback) {
        this.activity = activity;
        this.callback = callback;

    }

    public void shareToQq() {

        // Only the QQ app is opened here; no share payload is handed to it.
        if (isQqInstalled()) {
            PackageUtils.launchApp( activity, QQ_PACKAGE);
        } else {
            ToastUtils.showResource(activity, R.string.mangli_share_QQ_not_installed, Toast.LENGTH_SHORT);

        }
    }


    // Only validates the data and reports a missing QQ client
    public void share(ShareData data) {
        if (data == null ){
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return;
        }

        if (!isQqInstalled()) {
            ToastUtils.showResource(AppContextHolder.getContext(), R.string.mangli_share_QQ_not_installed, Toast.LENGTH_SHORT);
            // The listener is called without a null check, so one must be passed to the
            // constructor before a missing QQ client can be reported.
            callback.onFailure();
        }

    }

    // Only validates the data and reports a missing QQ client
    public void shareWithData(ShareData data) {
        if (data == null ){
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return;
        }

        if (!isQqInstalled()) {
            ToastUtils.showResource(AppContextHolder.getContext(), R.string.mangli_share_QQ_not_installed, Toast.LENGTH_SHORT);
            callback.onFailure();
        }
    }


    /**
     * Uses the stored activity as the context, so the activity given to the constructor must be
     * non-null when this runs.
     */
    public boolean isQqInstalled() {
        return AppUtils.isPackageInstalled( activity, QQ_PACKAGE);
    }


    public interface QqShareListener {
        void onFailure();

        void onSuccess();
    }

}
