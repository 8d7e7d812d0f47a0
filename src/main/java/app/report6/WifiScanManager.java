package app.report6;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Wi-Fi networks around the device for the start-up statistics, when the app may do so.
 */
public class WifiScanManager {
    private static WifiScanManager instance;

    public final Context context;
    /** The networks of the last scan; empty until one ran. */
    public final List<ScanResult> lastResults = new ArrayList<>();

    private WifiScanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WifiScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanManager(context);
        }
        return instance;
    }

    /**
     * Reads the current scan results; with startScan a new scan is asked for first. Without the
     * location permission nothing is read.
     */
    @SuppressWarnings("deprecation")
    public void scanWifi(boolean startScan) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) {
            return;
        }
        if (startScan) {
            wifi.startScan();
        }
        List<ScanResult> results = wifi.getScanResults();
        lastResults.clear();
        if (results != null) {
            lastResults.addAll(results);
        }
    }
}
