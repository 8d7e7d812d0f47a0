/*
 * Fills DeviceInfo2 in one pass from Build, the default Locale and the Wi-Fi connection; network
 * type is always written as 0 and the channel as a fixed string.
 */
package app.device3;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import java.util.Locale;

public class DeviceInfoCollector {

    // 获取Wifi下的IP地址
    public static String getIpAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null && wm.isWifiEnabled()) {
                return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    // 收集设备信息
    public static void collectDeviceInfo(Context context) {
        // 网络类型
        DeviceInfo2.setNetworkType(0);

        // 获取设备型号
        DeviceInfo2.setModel(Build.MODEL);

        // 获取操作系统版本
        DeviceInfo2.setOsVersion(Build.VERSION.RELEASE);

        // 获取设备语言
        DeviceInfo2.setLanguage(Locale.getDefault().getLanguage());

        // 获取设备品牌
        DeviceInfo2.setBrand(Build.BRAND);

        // 获取设备IP地址
        DeviceInfo2.setIp(getIpAddress(context));

        // 设置SDK渠道
        DeviceInfo2.setSdkChannel("sdk-public");
    }
}
