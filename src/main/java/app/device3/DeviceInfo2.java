/*
 * Process-wide static store of device details: network type, model, OS version, language, brand,
 * IP and SDK channel, each with a plain getter and setter. The strings stay null and the network
 * type 0 until DeviceInfoCollector.collectDeviceInfo or another caller sets them. Each set
 * overwrites the value for every reader, with no synchronisation.
 */
package app.device3;

public class DeviceInfo2 {
    public static int networkType;
    public static String model;
    public static String osVersion;
    public static String language;
    public static String brand;
    public static String ip;
    public static String sdkChannel;

    public static int getNetworkType() {
        return networkType;
    }

    public static void setNetworkType(int networkType) {
        DeviceInfo2.networkType = networkType;
    }

    public static String getBrand() {
        return brand;
    }

    public static void setBrand(String brand) {
        DeviceInfo2.brand = brand;
    }

    public static String getSdkChannel() {
        return sdkChannel;
    }

    public static void setSdkChannel(String sdkChannel) {
        DeviceInfo2.sdkChannel = sdkChannel;
    }

    public static String getIp() {
        return ip;
    }

    public static void setIp(String ip) {
        DeviceInfo2.ip = ip;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        DeviceInfo2.language = language;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static void setOsVersion(String osVersion) {
        DeviceInfo2.osVersion = osVersion;
    }

    public static String getModel() {
        return model;
    }

    public static void setModel(String model) {
        DeviceInfo2.model = model;
    }
}
