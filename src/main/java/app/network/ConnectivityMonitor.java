/*
 * Keeps one network type in static fields, shared by every monitor: register reads it first and
 * each connectivity broadcast refreshes it, so the listener hears only real changes.
 * getNetworkType serves the same value to code that has no monitor, reading it through the context
 * of the last monitor built if none was read yet.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connectivity broadcast and tells its listener the network type whenever the type
 * changes: TYPE_MOBILE, TYPE_WIFI or TYPE_NONE (no connection).
 */
public class ConnectivityMonitor {
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_NONE = 2;

    /**
     * -1 means not read yet; otherwise one of the three TYPE_ values.
     */
    private static volatile int networkType = -1;
    private static Context appContext;

    private final Context context;
    private NetworkTypeListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The type is read fresh from the system instead of from the intent, so the broadcast
            // only triggers the check.
            int type = readType(context);
            if (type != networkType) {
                networkType = type;
                // Read once, so the null check and the call see the same listener.
                NetworkTypeListener l = listener;
                if (l != null) {
                    l.onNetworkTypeChanged(type);
                }
            }
        }
    };

    public ConnectivityMonitor(Context context) {
        // The application context is kept so the registered receiver does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = this.context;
    }

    public void setListener(NetworkTypeListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (!registered) {
            // Reading before registering keeps a broadcast that repeats the known type from
            // reaching the listener.
            networkType = readType(context);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister() {
        // The flag makes a second unregister a no-op; unregisterReceiver throws for a receiver
        // that is not registered.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /** The current type, read from the system when no monitor has read it yet. */
    public static int getNetworkType() {
        if (networkType < 0 && appContext != null) {
            networkType = readType(appContext);
        }
        // Still -1 when no monitor was ever built, and then TYPE_NONE is reported.
        return networkType < 0 ? TYPE_NONE : networkType;
    }

    @SuppressWarnings("deprecation")
    private static int readType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return TYPE_NONE;
            }
            // Any connected network other than Wi-Fi, ethernet included, counts as TYPE_MOBILE.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
        } catch (Exception e) {
            // Failures, such as a missing network-state permission, report TYPE_NONE.
            return TYPE_NONE;
        }
    }

    public interface NetworkTypeListener {
        void onNetworkTypeChanged(int type);
    }
}
