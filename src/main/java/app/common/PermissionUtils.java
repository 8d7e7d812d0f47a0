/*
 * Checks one image read permission and requests it when missing, choosing READ_MEDIA_IMAGES on
 * Android 13 and later and READ_EXTERNAL_STORAGE before that.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * 检查存储权限，若未授权则申请
     *
     * @param activity     当前Activity
     * @param requestCode  请求码（用于回调）
     * @return 是否已经授权
     */
    public static boolean checkOrRequestStoragePermission(Activity activity, int requestCode) {
        // 根据版本选择权限（Android 13+需申请图片权限）
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;

        // 检查权限
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // 未授权，发起请求
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{permission},
                    requestCode
            );
            // false means a request was just started; the answer arrives later in the activity's
            // permission-result callback, carrying requestCode.
            return false;
        }
        return true;
    }
}
