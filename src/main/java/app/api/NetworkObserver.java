/*
 * Watches connectivity broadcasts and tells one listener about changes between Wi-Fi, mobile and
 * no network, one second after the last change. register records the current type and registers a
 * NetworkReceiver on the context, which is held by weak reference. Each broadcast recomputes the
 * type. Only a type that differs from the stored one updates networkType and reschedules
 * notifyTask on the handler. unregister drops the receiver and resets the stored type to Wi-Fi;
 * stop does the same and also cancels a pending notification.
 */
package app.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.util.Logger;
import appcontext.AppContext;

import java.lang.ref.WeakReference;

public class NetworkObserver {

    public static final String TAG = "NetWorkObserver";

    /**
     * Network kinds passed to onNetworkChanged and returned by getNetworkType; these are this
     * class's own numbers, not ConnectivityManager's.
     */
    public interface NetworkChangeListener {

        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        int TYPE_NONE = 2;

        void onNetworkChanged(int newNetworkType);
    }

    public WeakReference<Context> contextRef;
    public NetworkReceiver receiver;
    public NetworkChangeListener listener;
    /**
     * Last type seen. It starts as Wi-Fi until register reads the real one, and goes back to Wi-Fi
     * on unregister.
     */
    public int networkType = NetworkChangeListener.TYPE_WIFI;
    /**
     * Type the delayed notification reports. It is read when notifyTask runs, so a later change
     * within the delay replaces it.
     */
    public int pendingNetworkType;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the observer; that thread must have one.
     */
    public Handler handler = new Handler();
    public Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            if (null != listener) {
                listener.onNetworkChanged(pendingNetworkType);
            }
        }
    };

    public NetworkObserver(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Queries the active network through the application context. A connected network other than
     * Wi-Fi or mobile, a missing service or a lookup error all give TYPE_NONE.
     */
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                Logger.error(TAG, "[getCurrentNetworkType-error]" + e.getMessage());
            }
        }
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkChangeListener.TYPE_WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkChangeListener.TYPE_MOBILE;
            }
        }
        return NetworkChangeListener.TYPE_NONE;
    }

    public void stop() {
        unregister();

        if (null != handler) {
            handler.removeCallbacks(notifyTask);
        }
    }

    public void register() {
        Context context = contextRef.get();
        if (null == context) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        receiver = new NetworkReceiver();
        // Reading the type before the first broadcast stops a broadcast of the unchanged state
        // from triggering a notification.
        networkType = getNetworkType();
        try {
            context.registerReceiver(receiver, filter);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Removing before posting debounces. Example: Wi-Fi to none, then to mobile, within one second
     * gives one callback, with mobile.
     */
    public final void scheduleNotify() {
        handler.removeCallbacks(notifyTask);
        handler.postDelayed(notifyTask, 1000);
    }

    /**
     * When the context has been collected this returns early and skips the reset as well.
     */
    public void unregister() {
        Context context = contextRef.get();
        if (null == context) {
            return;
        }
        if (null != receiver) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            receiver = null;
        }
        networkType = NetworkChangeListener.TYPE_WIFI;
    }

    public static String networkTypeName(int networkType) {
        switch (networkType) {
            case NetworkChangeListener.TYPE_MOBILE:
                return "Mobile";

            case NetworkChangeListener.TYPE_WIFI:
                return "Wifi";

            case NetworkChangeListener.TYPE_NONE:
                return "No Network";
        }
        return "Unknown";
    }

    public static String currentNetworkName() {
        int type = getNetworkType();
        return networkTypeName(type);
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    public class NetworkReceiver extends BroadcastReceiver {
        public NetworkReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // The no-connectivity extra skips the lookup; otherwise the type is read afresh from
            // the active network.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                pendingNetworkType = NetworkChangeListener.TYPE_NONE;
                if (networkType != pendingNetworkType) {
                    networkType = pendingNetworkType;
                    scheduleNotify();
                }
            } else {
                pendingNetworkType = getNetworkType();
                if (networkType != pendingNetworkType) {
                    networkType = pendingNetworkType;
                    scheduleNotify();
                }
            }

        }
    }

}
