package com.cyvenor.dolphin.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the long connection while the app is in front: connects on start, disconnects when stopped. */
public class DolphinService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!DolphinClient.getInstance().isConnecting()) {
            DolphinClient.getInstance().startConnection();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DolphinClient.getInstance().disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
