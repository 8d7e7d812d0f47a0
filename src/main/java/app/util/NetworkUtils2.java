/*
 * Classifies the device's current connection into the class's own codes (none, Wi-Fi, 2G, 3G, 4G,
 * 5G) and answers simple availability checks. Each query reads the active NetworkInfo from
 * ConnectivityManager through SystemServices. Wi-Fi is decided from the connection type alone,
 * while mobile links are refined by a subtype that mapToNetworkType turns into a generation code.
 * getNetworkType may take that subtype from the static cachedSubtype, which refreshSubtype and
 * uncached calls overwrite, so every caller shares one cached value. getNetworkName wraps the code
 * as a display string.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import appcontext.AppContext;

public class NetworkUtils2 {
    /**
     * The codes are not ordered by generation (3G is 2, 4G is 3, 2G is 4, 5G is 6), so compare
     * them only for equality. TYPE_UNKNOWN is only the empty-cache marker for cachedSubtype, and
     * mapToNetworkType never returns it.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 4;
    public static final int TYPE_3G = 2;
    public static final int TYPE_4G = 3;
    public static final int TYPE_5G = 6;


    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;

    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;

    public static final String NAME_NONE = "None";
    public static final String NAME_2G = "2G";
    public static final String NAME_3G = "3G";
    public static final String NAME_4G = "4G";
    public static final String NAME_5G = "5G";
    public static final String NAME_WIFI = "WIFI";

    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    // 移动网络子类型别缓存, 如果需要刷新调用 refreshSubtype
    public static int cachedSubtype = TYPE_UNKNOWN;

    /**
     * 获得网络连接类型
     *
     * @param hasCache 首次调用置 false, 可以强制刷新移动网络子类型
     */
    public static int getNetworkType(boolean hasCache) {
        // Without an application context there is nothing to query, so this reports no network
        // rather than throwing.
        Context context = AppContext.getContext();
        if (context == null) {
            return TYPE_NONE;
        }
        NetworkInfo activeNetInfo;

        // Any exception from the service lookup is treated as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetInfo = SystemServices.getActiveNetworkInfo(cm);
        } catch (Exception e) {
            return TYPE_NONE;
        }

        // Only the CONNECTED state is classified; a network that exists but is still connecting
        // counts as TYPE_NONE.
        if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            int netType = activeNetInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi needs no subtype, so the telephony lookup is skipped and cachedSubtype
                // keeps its old value.
                return mapToNetworkType(netType, 0);
            }
            int mobileSubtype;
            // With hasCache, the telephony service is asked only while cachedSubtype is still
            // TYPE_UNKNOWN (-1). Any other stored value, including NETWORK_TYPE_UNKNOWN (0), is
            // reused until refreshSubtype or an uncached call replaces it.
            if (hasCache) {
                mobileSubtype = cachedSubtype;
                if (mobileSubtype == TYPE_UNKNOWN) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    mobileSubtype = SystemServices.getNetworkType(tm);
                    cachedSubtype = mobileSubtype;
                }
            } else {
                // Without the cache flag the subtype is always re-read and written back, so this
                // call also refreshes later cached reads.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                mobileSubtype = SystemServices.getNetworkType(tm);
                cachedSubtype = mobileSubtype;
            }
            // The subtype here comes from TelephonyManager, unlike getSubtypeNetworkType, which
            // reads activeNetInfo.getSubtype().
            return mapToNetworkType(netType, mobileSubtype);
        }
        return TYPE_NONE;
    }

    /**
     * Makes the same checks as getNetworkType, but takes the mobile subtype from the active
     * NetworkInfo itself, and cachedSubtype is neither read nor written.
     */
    public static int getSubtypeNetworkType() {
        Context context = AppContext.getContext();
        if (context == null) {
            return TYPE_NONE;
        }
        NetworkInfo activeNetInfo;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetInfo = SystemServices.getActiveNetworkInfo(cm);
        } catch (Exception e) {
            return TYPE_NONE;
        }

        if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            int netType = activeNetInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                return mapToNetworkType(netType, 0);
            }
            return mapToNetworkType(netType, activeNetInfo.getSubtype());
        }
        return TYPE_NONE;
    }

    public static boolean isMobileAvailable() {
        try {
            Context context = AppContext.getContext();
            NetworkInfo nI = SystemServices.getActiveNetworkInfo((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            // Counts a mobile active network that is available or connected. Any exception, such
            // as one caused by a null application context, prints its trace and yields false.
            if (nI != null && nI.getType() == ConnectivityManager.TYPE_MOBILE && (nI.isAvailable() || nI.isConnected())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 是否有可用的网络
     */
    public static boolean isNetworkAvailable() {
        // A null application context throws here rather than returning false.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nI = SystemServices.getActiveNetworkInfo(manager);
        // isAvailable can be true before the link is connected; isNetworkConnected is the stricter
        // check.
        return nI != null && nI.isAvailable();
    }

    /**
     * 是否有已连接的网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nI = SystemServices.getActiveNetworkInfo(manager);
        return nI != null && nI.isConnected();
    }

    public static boolean isWifiAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nI = SystemServices.getActiveNetworkInfo(cm);
            if (nI != null && nI.getType() == ConnectivityManager.TYPE_WIFI && (nI.isAvailable() || nI.isConnected())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 刷新移动网络子类型
     */
    public static void refreshSubtype() {
        // Stores the current telephony subtype, so the next getNetworkType(true) uses it without
        // another lookup.
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        cachedSubtype = SystemServices.getNetworkType(tm);
    }

    /**
     * 映射详细的网络类型
     *
     * @param type    ConnectivityManager 网络类别
     * @param subtype TelephonyManager 网络类别
     * @return 详细的网络类型
     */
    public static int mapToNetworkType(int type, int subtype) {
        // Example: (TYPE_MOBILE, NETWORK_TYPE_LTE) passes the unknown and 2G checks, misses the 3G
        // switch and returns TYPE_4G (3). A Wi-Fi type returns TYPE_WIFI whatever the subtype.
        if (type == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // A mobile link that reports no subtype is classed as no network.
            if (subtype == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                return TYPE_NONE;
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_EDGE) {
                return TYPE_2G;
            }
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return TYPE_3G;
            }
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return TYPE_4G;
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_NR) {
                return TYPE_5G;
            }
            // Mobile subtypes not listed above, such as CDMA or 1xRTT, fall back to TYPE_2G.
            return TYPE_2G;
        }

        // Any other connection type, for example Ethernet, is also reported as TYPE_2G.
        return TYPE_2G;
    }

    public static int getCachedNetworkType() {
        // Passing false forces a fresh telephony read and refreshes cachedSubtype, so this does
        // not return the cached subtype.
        return getNetworkType(false);
    }

    public static String getNetworkName() {
        return getNetworkName(false);
    }

    public static String getNetworkName(boolean hasCache) {
        int type = getNetworkType(hasCache);
        // TYPE_2G shares the default branch, so any code not listed would also yield "2G".
        // getNetworkType only returns codes that are listed.
        switch (type) {
            case TYPE_NONE:
                return NAME_NONE;
            case TYPE_WIFI:
                return NAME_WIFI;
            case TYPE_2G:
            default:
                return NAME_2G;
            case TYPE_3G:
                return NAME_3G;
            case TYPE_4G:
                return NAME_4G;
            case TYPE_5G:
                return NAME_5G;
        }
    }


}
