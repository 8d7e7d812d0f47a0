package appbase;

import android.content.Context;

import app.util.DeviceInfo2;

/**
 * What the player SDK asks of the host app's base SDK: the device id the app reports.
 */
public final class ApkChannelInfo {

    private static volatile ApkChannelInfo instance;

    private ApkChannelInfo() {
    }

    public static ApkChannelInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkChannelInfo.class) {
                if (instance == null) {
                    instance = new ApkChannelInfo();
                }
            }
        }
        return instance;
    }

    public String getDeviceIdFromAppbaseSdk() {
        return DeviceInfo2.getDeviceId();
    }
}
