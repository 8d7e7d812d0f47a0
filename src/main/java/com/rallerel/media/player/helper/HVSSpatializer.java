package com.rallerel.media.player.helper;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

/** Head-tracked spatial audio (HVS): the system spatializer and a headset that can use it. */
public class HVSSpatializer {
    public static boolean isSupport() {
        return Build.VERSION.SDK_INT >= 32;
    }

    /** True when a wired or Bluetooth headset is connected and the spatializer is available. */
    public static boolean isHeadSetSupportHVS(Context context) {
        if (!isSupport()) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null || am.getSpatializer() == null || !am.getSpatializer().isAvailable()) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                return true;
            }
        }
        return false;
    }
}
