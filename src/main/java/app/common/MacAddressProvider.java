package app.common;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import app.util.DeviceInfo2;

/**
 * Further MAC address sources, tried after the system files: the wlan0 interface, the Wi-Fi
 * service, then the first interface that has a hardware address. Each gives "" when it has none.
 */
public final class MacAddressProvider {

    private MacAddressProvider() {
    }

    public static String getPrimaryMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            return wlan == null ? "" : format(wlan.getHardwareAddress());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getSecondaryMac() {
        try {
            return DeviceInfo2.getMacAddress();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getFallbackMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                String mac = format(ni.getHardwareAddress());
                if (!mac.isEmpty()) {
                    return mac;
                }
            }
        } catch (Throwable e) {
            // no interface to read
        }
        return "";
    }

    /**
     * "aa:bb:cc:dd:ee:ff" form, "" for a missing address.
     */
    private static String format(byte[] address) {
        if (address == null || address.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
