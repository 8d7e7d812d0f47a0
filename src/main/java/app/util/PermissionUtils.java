/*
 * Checks whether the app holds a runtime permission and starts permission requests or opens the
 * app's system settings page. hasPermission chooses its check from the device API level and the
 * app's targetSdkVersion. The storage helpers switch to READ_MEDIA_IMAGES from API 33 and then go
 * through hasPermission or ActivityCompat.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

/**
 * 权限辅助类
 */
@Deprecated
public class PermissionUtils {

    /**
     * 判断是否有权限
     *
     * @param context    context
     * @param permission 权限
     * @return true: 有
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            // The package's own ApplicationInfo supplies targetSdkVersion, which decides which of
            // the checks below is used.
            ApplicationInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).applicationInfo;
            int targetVersion = info.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (targetVersion >= Build.VERSION_CODES.M) {
                    // targetSdkVersion >= 23, 使用 context.checkSelfPermission 来判断是否有权限, 是否尚未向用户请求权限
                    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                } else {
                    // targetSdkVersion < 23, 使用 PermissionChecker 来判断是否有权限
                    return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
                }
            } else {
                // Android Version < 23，直接使用API
                return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception ex) {
            // Any failure, including the package not being found, prints the trace and ends in
            // false, so an error reads as permission denied.
            ex.printStackTrace();
            if (ex instanceof PackageManager.NameNotFoundException) {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否有获取电话状态的权限
     *
     * @param context context
     * @return 是否有获取电话状态的权限
     */
    public static boolean hasPhoneStatePermission(@NonNull Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasStoragePermission(@NonNull Context context) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // From API 33 (TIRAMISU) the check uses READ_MEDIA_IMAGES, and on earlier levels it uses
        // WRITE_EXTERNAL_STORAGE. requestStoragePermission makes the same choice, so the check and
        // the request always concern the same permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        return hasPermission(context, permission);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        // NEW_TASK lets this start the settings screen from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 请求获取 SD 卡读写权限. 回调到 {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])} 方法
     *
     * @param requestCode requestCode
     */
    public static void requestStoragePermission(@NonNull Activity activity, int requestCode) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        //android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        String[] permissions = new String[]{permission};
        requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(@NonNull Activity activity,
                                          @NonNull String[] permissions,
                                          int requestCode) {
        // ActivityCompat covers levels below 23 itself: it delivers the current grant state to the
        // callback without showing a dialog.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }


}
