/*
 * Default methods only, so an implementing class gets the whole service without code of its own.
 * The three check names all end in hasPermission, each request overload ends in the four-argument
 * requestPermissions with missing values passed as null, and both settings names end in
 * openSettings.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import com.cyvenor.support.permission.PermissionRequestActivity;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import app.util.PermissionUtils;

/**
 * Permission service handed out by {@code ServiceFactory.create(context, 4)}: checks runtime
 * permissions, requests them through {@link PermissionRequestActivity} (which shows the optional
 * tip while the system dialog is up) and opens the app's settings page.
 */
public interface PermissionChecker2 {

    default boolean hasPermission(Context context, String permission) {
        // A null context answers false without reaching PermissionUtils.
        return context != null && PermissionUtils.hasPermission(context, permission);
    }

    default boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    default boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    default void requestPermission(Context context, String permission, PermissionCallback callback) {
        requestPermissions(context, new String[]{permission}, callback, null);
    }

    default void requestPermission(Context context, String permission, PermissionCallback callback,
                                   PermissionTipModel tipModel) {
        requestPermissions(context, new String[]{permission}, callback, tipModel);
    }

    default void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        requestPermissions(context, permissions, callback, null);
    }

    default void requestPermissions(Context context, String[] permissions, PermissionCallback callback,
                                    PermissionTipModel tipModel) {
        // Every request overload arrives here, so a change to how requests are started is made in
        // this one line; the callback and tip model are passed straight through.
        PermissionRequestActivity.start(context, permissions, callback, null, tipModel);
    }

    default void openSettings(Activity activity) {
        // openPermissionSettings delegates here, so both names open the same app settings page.
        PermissionUtils.openAppSettings(activity);
    }

    default void openPermissionSettings(Activity activity) {
        openSettings(activity);
    }
}
