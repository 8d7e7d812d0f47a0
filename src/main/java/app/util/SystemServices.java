package app.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The one place where the network utilities query the system's connectivity and telephony
 * services.
 */
public final class SystemServices {

    private SystemServices() {
    }

    /**
     * The active network, or null when there is none or no manager.
     */
    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager cm) {
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The mobile network subtype; NETWORK_TYPE_UNKNOWN without a manager or without the phone-state
     * permission that newer systems ask for.
     */
    public static int getNetworkType(TelephonyManager tm) {
        if (tm == null) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        try {
            return tm.getNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }
}
