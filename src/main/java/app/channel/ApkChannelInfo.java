package app.channel;

import app.device5.DeviceService;

/**
 * The APK-channel service that ServiceFactory hands out for APK_CHANNEL. The channel itself is read
 * by app.util4.ApkUtils.
 */
public final class ApkChannelInfo implements DeviceService {

    private static final ApkChannelInfo INSTANCE = new ApkChannelInfo();

    private ApkChannelInfo() {
    }

    public static ApkChannelInfo getInstance() {
        return INSTANCE;
    }
}
