/*
 * Collects what the app reports to its servers about itself, the device, the user and the network,
 * all as static lookups with no instance. The only state kept here is the channel, which
 * setChannel stores and the channel checks read; everything else is read afresh on each call from
 * BuildInfo, PrefsStore, UserSession, DeviceIdSource, the Build constants or system services. The
 * phone, SIM, cell and installed-app queries do no work of their own and pass straight to the
 * DeviceInfoProvider singleton. Lookups that can fail, such as package info, network interfaces,
 * the web view agent and the Wi-Fi MAC, are caught and become empty text, null or 0 instead of
 * exceptions.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.telecom.PhoneAccountHandle;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;

import app.account.UserSession;
import app.core2.PrefKeys;
import app.lifecycle3.ActivityTracker;
import appcontext.AppContext;
import buildinfo.BuildInfo;

/**
 * What the app tells its servers about itself, the device and the user: versions, channel, ids,
 * the system and network facts. Phone and SIM facts go through DeviceInfoProvider, which applies
 * the privacy intercept and the permission checks.
 */
public final class DeviceInfo2 {

    /**
     * Shared by getVersionNameWithAphone and getOsVersionWithAphone: version "1.2.3" becomes
     * "aphone-1.2.3".
     */
    private static final String PREFIX_APHONE = "aphone-";

    /**
     * Volatile so a channel set on one thread is seen by readers on others; it starts as "" so
     * getChannel never returns null, even before setChannel runs.
     */
    private static volatile String channel = "";

    private DeviceInfo2() {
    }

    /**
     * Read on every call rather than kept, so each lookup uses whatever context AppContext holds
     * at that moment.
     */
    private static Context context() {
        return AppContext.getContext();
    }

    private static DeviceInfoProvider provider() {
        return DeviceInfoProvider.getInstance();
    }

    // ---- app and channel

    public static void setChannel(String channelNo) {
        // Null is stored as "", which lets the channel checks lowercase the value without a null
        // test.
        channel = channelNo == null ? "" : channelNo;
    }

    public static String getChannel() {
        return channel;
    }

    public static String channel() {
        return getChannel();
    }

    public static boolean isDebugChannel() {
        // Locale.ROOT keeps the lowercasing the same on every device locale. The match is a
        // substring anywhere: "Store_Test" becomes "store_test", which contains "test", so this
        // returns true.
        String ch = getChannel().toLowerCase(Locale.ROOT);
        return ch.contains("debug") || ch.contains("test");
    }

    public static boolean isGooglePlayChannel() {
        return getChannel().toLowerCase(Locale.ROOT).contains("google");
    }

    /** Builds for the Google Play channel are the oversea ones. */
    public static boolean isOverSea() {
        return isGooglePlayChannel();
    }

    /** This app runs as itself, not as an SDK inside a host app. */
    public static boolean isSdkEnabled() {
        return false;
    }

    /**
     * Any failure, not only a missing package, gives null; each caller turns that null into "" or
     * 0.
     */
    private static PackageInfo packageInfo() {
        try {
            Context c = context();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The version that MainApplication set in BuildInfo, else the package's version name. */
    public static String getAppVersion() {
        // BuildInfo wins when it holds a name; an empty name falls back to the package's
        // versionName, and when both are missing the result is "".
        String name = BuildInfo.versionName;
        if (TextUtils.isEmpty(name)) {
            PackageInfo info = packageInfo();
            name = info == null ? null : info.versionName;
        }
        return name == null ? "" : name;
    }

    public static String appVersion() {
        return getAppVersion();
    }

    public static String getVersionName() {
        return getAppVersion();
    }

    public static int getVersionCode() {
        // A versionCode of 0 counts as unset and falls back to the package; if the package lookup
        // fails too, the result is 0.
        if (BuildInfo.versionCode != 0) {
            return BuildInfo.versionCode;
        }
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionNameByTablet() {
        return getVersionName();
    }

    public static String getVersionNameForBigData() {
        return getVersionName();
    }

    public static String getVersionNameWithAphone() {
        return PREFIX_APHONE + getVersionName();
    }

    public static String getVersionNameWithP2PByTablet(boolean withP2P) {
        // With withP2P, version "1.2.3" becomes "1.2.3-p2p".
        return withP2P ? getVersionName() + "-p2p" : getVersionName();
    }

    /** No hot patch is applied to this build. */
    public static String getPatchVersion() {
        return "";
    }

    public static String getVersionNameWithPatchinfo() {
        String patch = getPatchVersion();
        return TextUtils.isEmpty(patch) ? getVersionName() : getVersionName() + "." + patch;
    }

    /** "beta" while the beta switch is on, else empty. */
    public static String getVersionSuffix() {
        // Read on each call, so turning the beta switch on or off changes the suffix at once.
        return PrefKeys.enabled ? "beta" : "";
    }

    public static String getBetaVersion() {
        String suffix = getVersionSuffix();
        // While the switch is on, version "1.2.3" gives "1.2.3-beta"; otherwise the result is "",
        // not the plain version.
        return TextUtils.isEmpty(suffix) ? "" : getVersionName() + "-" + suffix;
    }

    /** The mini-program runtime version: none is bundled. */
    public static String getMp_version() {
        return "";
    }

    /** Prefix of stored config keys, so that a config saved by one app version is not read by another. */
    public static String getConfigKeySuffix() {
        return getAppVersion();
    }

    public static String getSource() {
        return context().getPackageName();
    }

    public static boolean isFirstInstalled() {
        // Only reads the key and never writes it, so this stays true until other code stores
        // KEY_INSTALL.
        return !PrefsStore.containsKey(PrefsStore.KEY_INSTALL);
    }

    public static boolean isRunningForeground() {
        return ActivityTracker.getInstance().isAppInForeground(context());
    }

    public static boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find; that
            // exception is the false case.
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the package is installed and has a launcher entry. */
    public static boolean canOpen(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // getLaunchIntentForPackage returns null for an installed package with no launcher entry,
        // so such a package counts as installed but not openable.
        return context().getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static List<ApplicationInfo> getInstalledApplications(int flags) {
        return provider().getInstalledApplications2(flags);
    }

    public static List<PackageInfo> getInstalledPackages(int flags) {
        return provider().getInstalledPackages2(flags);
    }

    // ---- player

    public static int getPlayerType() {
        return PrefsStore.getInt(PrefsStore.KEY_PREF_PLAYER_TYPE, 0);
    }

    /** 1 when hardware rendering is switched off, so the player decodes in software. */
    public static int getIs_soft() {
        // Defaults to true, so a user who never set the switch gets 0, hardware decoding; only a
        // stored false gives 1.
        return PrefsStore.getBoolean(PrefsStore.KEY_HARDWARE_RENDER_OPEN, true) ? 0 : 1;
    }

    public static String getDecoder_type() {
        return getIs_soft() == 1 ? "soft" : "hard";
    }

    // ---- ids

    /** The app's own device id, made once and kept (see DeviceInfoProvider.getUniqueId). */
    public static String getDeviceId() {
        return provider().getUniqueId();
    }

    public static String deviceId() {
        return getDeviceId();
    }

    public static String getOaid() {
        String oaid = DeviceIdSource.getInstance().getOaid();
        // DeviceIdSource.getOaid returns null, so this always returns "".
        return oaid == null ? "" : oaid;
    }

    public static String getOAID() {
        return getOaid();
    }

    public static String getDeviceIdentifier() {
        return getOaid();
    }

    public static String getOpenUDID() {
        return provider().getUniqueEncode();
    }

    public static String getAndroidId() {
        return provider().getAndroidId();
    }

    public static String getGUID() {
        // "" until a GUID has been stored under KEY_RECOMMEND_GUID.
        return PrefsStore.getString(PrefsStore.KEY_RECOMMEND_GUID, "");
    }

    public static String getGuid() {
        return getGUID();
    }

    public static String getUUId() {
        return PrefsStore.getString(PrefsStore.KEY_UUID, "");
    }

    public static String getUuid() {
        return getUUId();
    }

    /** A random positive number made on first use and kept. */
    public static int getUniqID(Context context) {
        // A stored 0 means no id yet, which is why the generated id must never be 0.
        int id = PrefsStore.getInt(PrefsStore.KEY_UNIQID, 0);
        if (id == 0) {
            // nextInt(Integer.MAX_VALUE - 1) gives 0 to MAX_VALUE - 2, and adding 1 shifts that to
            // 1 to MAX_VALUE - 1. The result is positive and never 0, so it is never taken for
            // unset.
            id = new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
            PrefsStore.putInt(PrefsStore.KEY_UNIQID, id);
        }
        return id;
    }

    /** The push client id that the push service handed out. */
    public static String getPushCid() {
        return PrefsStore.getString(PrefsStore.KEY_PUSH_CID, "");
    }

    public static String getGetuiToken() {
        return getPushCid();
    }

    public static String getCid() {
        return getPushCid();
    }

    // ---- user

    public static String getUserId() {
        // The user fields come from the UserSession singleton on each call, so they follow logins
        // and logouts with no caching here.
        return UserSession.getInstance().getUserId();
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getTicket() {
        return UserSession.getInstance().getToken();
    }

    public static String getNickName() {
        return UserSession.getInstance().getNickName();
    }

    public static String getUserName() {
        return PrefsStore.getString(PrefsStore.KEY_USERNAME, "");
    }

    // ---- system

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String brand() {
        return getBrand();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String manufacturer() {
        return getManufacturer();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String model() {
        return getModel();
    }

    public static String getDeviceModel() {
        return getModel();
    }

    public static String getDeviceInfo() {
        // Manufacturer and model joined by one space, with no check for duplication.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String osVersion() {
        return getOsVersion();
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static String getOsVersionWithAphone() {
        return PREFIX_APHONE + getOsVersion();
    }

    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAndroidPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }

    /** Emulators, and the Robolectric host, report generic build values. */
    public static boolean isEmulator() {
        // String.valueOf turns a null Build field into the text "null" rather than throwing, so
        // the checks below can never fail.
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase(Locale.ROOT);
        String model = String.valueOf(Build.MODEL).toLowerCase(Locale.ROOT);
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase(Locale.ROOT);
        // Any one match is enough: a fingerprint starting with "generic" or a hardware name
        // containing "ranchu" each count as an emulator.
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator") || fingerprint.contains("robolectric")
                || model.contains("emulator") || model.contains("android sdk built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    /** "Shanhai/<version> (Linux; Android <release>; <model>)". */
    public static String getUserAgent() {
        // With an empty app version nothing follows the slash; the model comes straight from
        // Build.MODEL.
        return "Shanhai/" + getAppVersion() + " (Linux; Android " + getOsVersion() + "; " + getModel() + ")";
    }

    public static String getUA() {
        return getUserAgent();
    }

    /** The system web view's user agent, else the app's own. */
    public static String getWebViewUA() {
        try {
            // Throwable is caught because getting the system web view's agent can fail, for
            // example when no web view is available; the app's own agent is used then.
            return WebSettings.getDefaultUserAgent(context());
        } catch (Throwable e) {
            return getUserAgent();
        }
    }

    // ---- network

    /** The first IPv4 address of an active, non-loopback interface, else empty. */
    public static String getIPAddress() {
        try {
            // Collections.list turns each enumeration into a list for the loop. If
            // getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // turns that into "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down and loopback interfaces are skipped, and IPv6 addresses are skipped below.
                // "First" therefore depends on the order the system lists the interfaces.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Throwable e) {
            // no address to report
        }
        return "";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getLocalMacAddressFromWifiInfo() {
        // While the provider is intercepting, this returns "" before the Wi-Fi service is ever
        // touched.
        if (provider().isIntercepting()) {
            return "";
        }
        try {
            // The application context is used for the system service lookup, and a missing service
            // or connection info gives "".
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getMacAddress() {
        return getLocalMacAddressFromWifiInfo();
    }

    public static String getMac() {
        // Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", and an empty MAC
        // stays "".
        return getMacAddress().replace(":", "");
    }

    public static String getNetworkOperator() {
        return provider().getSystemNetworkOperator2();
    }

    public static int getDataNetworkType() {
        return provider().getDataNetworkType2();
    }

    // ---- phone and SIM, through DeviceInfoProvider

    public static String getSystemDeviceId() {
        // Each method in this section is a plain pass-through. Its result, its null cases and its
        // permission handling all come from DeviceInfoProvider.
        return provider().getSystemDeviceId2();
    }

    public static String getSystemDeviceId(int slotIndex) {
        return provider().getSystemDeviceIdSlot(slotIndex);
    }

    public static String getSystemImei() {
        return provider().getSystemImei2();
    }

    public static String getSystemImei(int slotIndex) {
        return provider().getSystemImeiSlot(slotIndex);
    }

    public static String getSystemMeid() {
        return provider().getSystemMeid2();
    }

    public static String getSystemMeid(int slotIndex) {
        return provider().getSystemMeidSlot(slotIndex);
    }

    public static String getSystemLine1Number() {
        return provider().getSystemLine1Number2();
    }

    public static String getSystemSimSerialNumber() {
        return provider().getSystemSimSerialNumber2();
    }

    public static String getSystemSubscriberId() {
        return provider().getSystemSubscriberId2();
    }

    public static String getImsiForUnicom() {
        // The same value as getSystemSubscriberId, under another name.
        return getSystemSubscriberId();
    }

    public static String getSystemVoiceMailNumber() {
        return provider().getSystemVoiceMailNumber2();
    }

    public static Map<Integer, List<EmergencyNumber>> getEmergencyNumberList() {
        return provider().getEmergencyNumberList2();
    }

    public static Map<Integer, List<EmergencyNumber>> getEmergencyNumberList(int categories) {
        return provider().getEmergencyNumberList(categories);
    }

    public static List<CellInfo> getAllCellInfo() {
        return provider().getAllCellInfo2();
    }

    public static void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback callback) {
        provider().requestCellInfoUpdate2(executor, callback);
    }

    public static CellLocation getCellLocation() {
        return provider().getCellLocation2();
    }

    public static PersistableBundle getCarrierConfig() {
        return provider().getCarrierConfig();
    }

    public static int isMultiSimSupported() {
        // Despite the name, this returns the count that getMultiSimCount gives, not a boolean.
        return provider().getMultiSimCount();
    }

    public static List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        return provider().getCallCapablePhoneAccounts2();
    }

    public static List<PhoneAccountHandle> getSelfManagedPhoneAccounts() {
        return provider().getSelfManagedPhoneAccounts2();
    }

    public static PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme) {
        return provider().getDefaultOutgoingPhoneAccount2(uriScheme);
    }

    public static PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() {
        return provider().getUserSelectedOutgoingPhoneAccount2();
    }

    public static String getLine1Number(PhoneAccountHandle accountHandle) {
        return provider().getLine1Number(accountHandle);
    }

    public static String getVoiceMailNumber(PhoneAccountHandle accountHandle) {
        return provider().getVoiceMailNumber2(accountHandle);
    }

    public static boolean isVoiceMailNumber(PhoneAccountHandle accountHandle, String number) {
        return provider().isVoiceMailNumber2(accountHandle, number);
    }

    public static boolean isInCall() {
        return provider().isInCall2();
    }

    public static boolean isInManagedCall() {
        return provider().isInManagedCall2();
    }

    public static boolean isTtySupported() {
        return provider().isTtySupported2();
    }

    public static void showInCallScreen(boolean showDialpad) {
        provider().showInCallScreen2(showDialpad);
    }
}
