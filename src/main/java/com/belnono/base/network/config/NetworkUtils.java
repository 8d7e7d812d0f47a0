/*
 * Looks up the active network through ConnectivityManager and reports whether it is connected;
 * both methods need the network state permission.
 */
package com.belnono.base.network.config;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

public class NetworkUtils {

    /**
     * Coarse connection kinds, from wifi through cellular generations to unknown and none.
     */
    public enum NetworkType {
        /** wifi */
        NETWORK_WIFI,

        /** 4G */
        NETWORK_4G,

        /** 3G */
        NETWORK_3G,

        /** 2G */
        NETWORK_2G,

        /** for unknown */
        NETWORK_UNKNOWN,

        /** no network */
        NETWORK_NO
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getNetworkInfo(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which isNetworkConnected reads as not connected.
        if (manager == null) {
            return null;
        }
        // Null when no default network is active.
        return manager.getActiveNetworkInfo();
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected(@NonNull Context context) {
        NetworkInfo ni = getNetworkInfo(context);
        return ni != null && ni.isConnected();
    }
}
