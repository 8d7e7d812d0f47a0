package app.device5;

/**
 * A device service that works on an activity's window (such as the status bar helpers).
 */
public interface ActivityHelper extends DeviceService {
}
