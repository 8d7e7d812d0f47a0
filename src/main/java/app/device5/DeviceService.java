package app.device5;

/**
 * A service that ServiceFactory hands out by key (status bar helper, APK channel, permission
 * checks).
 */
public interface DeviceService {
}
