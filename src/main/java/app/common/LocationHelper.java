/*
 * Starts location updates for an activity, first asking for location permission when neither fine
 * nor coarse access is granted. requestLocation stores the LocationManager in the public field and
 * returns it, whether or not updates were registered. When permission is present, the network
 * provider is preferred and GPS is used only if the network provider is off; if both are off,
 * nothing is registered. isEnable only decides what happens without permission: true asks the
 * user, and false writes to PrefsStore.
 */
package app.common;

import app.util.PrefsStore;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 获取位置服务
 */
public class LocationHelper {

    public LocationManager locationManager;
    /**
     * Request code passed to requestPermissions and handed back to the activity's
     * permission-result callback. Nothing is retried here, so the caller must call requestLocation
     * again after a grant.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 101;

    public LocationManager requestLocation(Activity activity, boolean isEnable, LocationListener locationListener) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (isEnable) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                // The permission dialog is asynchronous, so this path returns the manager with no
                // listener registered.
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        },
                        LOCATION_PERMISSION_REQUEST
                );
            } else {
                // 检查 GPS 是否开启
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // Network first, with GPS as fallback. Updates come at most about once per second
                // and only after 1 m of movement, delivered on the calling thread's Looper.
                if (isNetworkEnabled) {
                    // 使用网络定位
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000,    // 更新间隔（毫秒）
                            1f,    // 最小位移（米）
                            locationListener
                    );
                } else if (isGPSEnabled) {
                    // 使用 GPS 定位
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            1000,
                            1f,
                            locationListener
                    );
                }
            }
        } else {
            // 检查权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                // Without permission and with isEnable false, no dialog is shown; a value is
                // written under "sp_show_location" and the manager is returned with no listener
                // registered.
                PrefsStore.putString("", "sp_show_location", "");
                return locationManager;
            } else {
                // 检查 GPS 是否开启
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // Same provider choice and update parameters as in the enabled branch.
                if (isNetworkEnabled) {
                    // 使用网络定位
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000,    // 更新间隔（毫秒）
                            1f,    // 最小位移（米）
                            locationListener
                    );
                } else if (isGPSEnabled) {
                    // 使用 GPS 定位
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            1000,
                            1f,
                            locationListener
                    );
                }
            }
        }
        // Also reached when neither provider is enabled, in which case no updates were requested.
        return locationManager;
    }
}
