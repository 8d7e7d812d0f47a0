/*
 * Classifies the current connection into numeric codes and names, using the context held by
 * DolphinManager. getCurrentNetworkType reads the active network and, for mobile data, the
 * telephony subtype, then hands both to mapNetworkType. getNetworkName turns that code into a
 * label. The codes are 0 for none, 1 for WIFI, 2 for 3G, 3 for 4G, 4 for unknown and 6 for 5G.
 */
package dolphin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.cyvenor.dolphin.manager.DolphinManager;

public class NetworkUtil {
    public static int mapNetworkType(int networkType, int networkSubType) {
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return 1; // WIFI
        }

        // Any non-mobile type, such as Ethernet, counts as unknown.
        if (networkType != ConnectivityManager.TYPE_MOBILE) {
            return 4; // UNK
        }

        // Subtypes not listed below, including GPRS and EDGE, fall to the default and return 4.
        switch (networkSubType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0; // NONE

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 2; // 3G

            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 3; // 4G

            case TelephonyManager.NETWORK_TYPE_NR:
                return 6; // 5G

            default:
                return 4; // UNK
        }
    }

    /**
     * Code 4, and any other unlisted code, is named "2G". Ethernet maps to 4, so it also reads as
     * "2G".
     */
    public static String getNetworkName() {
        int currentNetworkType = getCurrentNetworkType();
        String networkName;
        switch (currentNetworkType) {
            case 0:
                networkName = "None";
                break;
            case 2:
                networkName = "3G";
                break;
            case 3:
                networkName = "4G";
                break;
            case 6:
                networkName = "5G";
                break;
            case 1:
                networkName = "WIFI";
                break;
            default:
                networkName = "2G";
                break;
        }
        return networkName;
    }

    public static int getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) DolphinManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting or disconnecting counts as none.
        if (null == activeNetwork || !activeNetwork.getState().equals(NetworkInfo.State.CONNECTED)) {
            // No network.
            return 0;
        }
        if (activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE) {
            // The subtype passed here has no effect, because mapNetworkType returns before its
            // switch for non-mobile types.
            return mapNetworkType(activeNetwork.getType(), TelephonyManager.NETWORK_TYPE_UNKNOWN);
        }
        TelephonyManager tm = (TelephonyManager) DolphinManager.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission, the result is 0, the same as no network, so callers can't tell
        // the two apart.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(DolphinManager.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE)) {
            // Reading the network type needs READ_PHONE_STATE.
            return 0;
        }
        return mapNetworkType(activeNetwork.getType(), tm.getNetworkType());
    }
}
