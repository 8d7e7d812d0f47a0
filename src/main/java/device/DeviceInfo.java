package device;

import app.util.DeviceInfo2;

/**
 * The device facts that the login screens send: the app's device id, read when this class is
 * first used (the app context is set by then).
 */
public final class DeviceInfo {
    public static String deviceId = DeviceInfo2.getDeviceId();

    private DeviceInfo() {
    }
}
