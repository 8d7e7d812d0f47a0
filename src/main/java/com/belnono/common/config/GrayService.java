package com.belnono.common.config;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A background service of the wallet that nothing binds to. */
public abstract class GrayService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
