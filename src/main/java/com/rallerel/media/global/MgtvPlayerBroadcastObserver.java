/*
 * Process-wide singleton that registers a connectivity receiver on the application context and
 * forwards each CONNECTIVITY_ACTION to NetPlayConfigV3.updateNetworkType. register and unregister
 * are synchronized and check the registered flag, so repeated calls do nothing. The private
 * receiver is therefore registered at most once at a time through this class.
 */
package com.rallerel.media.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.rallerel.media.config.NetPlayConfigV3;

/** Follows connectivity changes so the play config always knows the current network type. */
public class MgtvPlayerBroadcastObserver {
    private static MgtvPlayerBroadcastObserver sInstance;
    private final Context context;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetPlayConfigV3.updateNetworkType(ctx);
            }
        }
    };

    private MgtvPlayerBroadcastObserver(Context context) {
        // Keeping the application context means the static instance does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later callers' contexts are ignored.
     */
    public static synchronized MgtvPlayerBroadcastObserver get(Context context) {
        if (sInstance == null) {
            sInstance = new MgtvPlayerBroadcastObserver(context);
        }
        return sInstance;
    }

    public synchronized void register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // Updates once right after registering, so the network type is set before the first
            // broadcast arrives.
            NetPlayConfigV3.updateNetworkType(context);
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            // Guarded by the flag because unregisterReceiver throws IllegalArgumentException for a
            // receiver that is not registered.
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
