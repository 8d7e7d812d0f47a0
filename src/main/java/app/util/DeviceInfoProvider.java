/*
 * Reads device identifiers, telephony and telecom state and installed-package lists behind one
 * gate: while intercept is true, every gated getter returns an empty string, empty collection,
 * null, false or a neutral constant without calling the system. For each cached identifier, a
 * getter picks its source by proxyMode, and the matching read method queries TelephonyManager or
 * Settings, turns null into an empty string and writes the result to PrefsStore so that mode 2 can
 * reuse it later. The intercept flag and the mode are loaded from PrefsStore in the constructor,
 * kept in memory on the singleton, and written back by setIntercept and setProxyMode. getUniqueId,
 * loadUniqueId and getUniqueEncode build a stable app ID from those identifiers, falling back to a
 * random UUID when the value is empty or listed as invalid.
 */
package app.util;

import app.common.Md5Utils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;

import appcontext.AppContext;

/**
 * 设备与电话信息的读取入口，受拦截开关和代理模式控制。
 * 代理模式：1 每次从系统读取；2 优先使用已保存的值；4 读取一次后缓存在内存中。
 */
@SuppressWarnings({"DataFlowIssue", "unused", "BooleanMethodIsAlwaysInverted"})
public final class DeviceInfoProvider {
    // Each mode is a distinct power of two. setProxyMode accepts only these three values, so any
    // other number stored in PrefsStore leaves the current mode unchanged.
    public static final int MODE_SYSTEM = 1;
    public static final int MODE_CUSTOM = 2;
    public static final int MODE_AUTO = 4;
    // Mode used when nothing is stored: read from the system once, then serve the value from
    // memory.
    public static final int MODE_FALLBACK = MODE_AUTO;
    // Read by the switch in every cached getter. A value outside the three constants can only get
    // here by writing this public field directly; it hits the default branch, which returns
    // whatever the cache field already holds, possibly null.
    public int proxyMode = MODE_FALLBACK;
    // Starts true, so until the stored flag or setIntercept says otherwise, gated getters return
    // their neutral values and never touch telephony or telecom services.
    public boolean intercept = true;

    // Reports only the in-memory flag; unlike the gated getters, it does not re-read PrefsStore
    // first.
    public boolean isIntercepting() {
        return intercept;
    }

    //无效的id
    public static final HashSet<String> KNOWN_INVALID_IDS = new HashSet<>();

    // Volatile so that the double-checked locking in getInstance hands other threads a fully
    // constructed object.
    @Nullable
    public volatile static DeviceInfoProvider instance;

    // Length cap applied after prefixing, so in getUniqueId the leading "i" counts toward the 16
    // characters.
    public static final int MAX_ID_LENGTH = 16;
    // Taken from AppContext once, at construction; the permission checks and system-service
    // lookups here use it, except the two installed-package methods, which call AppContext again.
    @NonNull
    public Context appContext;
    // Display size in pixels, captured once in the constructor; nothing in this class updates it
    // afterwards, for example after a rotation.
    public int screenWidth;
    public int screenHeight;

    public static final String TAG = "DeviceFactory";

    // The unsynchronized null test keeps the common path lock-free. The second test inside the
    // lock stops two threads that both saw null from each building an instance.
    @NonNull
    public static DeviceInfoProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider();
                }
            }
        }
        return instance;
    }

    // Result of getUniqueId or loadUniqueId, seeded from PrefsStore. Any non-empty value
    // short-circuits both methods, so a stored ID survives restarts unchanged.
    @Nullable
    public String uniqueId;
    // Cache for getImei, loaded from PrefsStore. Once it holds any non-empty text, including the
    // "0" placeholder, getImei returns it without recomputing.
    public String imei;
    // Seeded from the same key readAndroidId writes, so a stored value counts as already read:
    // mode 2 and mode 4 both return it without querying Settings.
    public String androidId;
    // Cached MD5 output of getUniqueEncode, restored from PrefsStore on construction.
    public String uniqueEncode;

    // Loads screen size and every stored identifier, then restores mode and intercept only when
    // their keys exist, so a first run keeps mode 4 with intercept on.
    public DeviceInfoProvider() {
        this.appContext = AppContext.getContext();
        final DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.uniqueId = PrefsStore.getString("pref_device_info_unique_id_v1", null);
        this.imei = PrefsStore.getString("pref_device_info_imei", null);
        this.androidId = PrefsStore.getString("pref_device_info_android_id", null);
        this.uniqueEncode = PrefsStore.getString("pref_device_info_unique_encode", null);
        // Going through setProxyMode validates the stored number: an unknown value is ignored, and
        // one equal to the current mode returns early without rewriting the key.
        if (PrefsStore.containsKey("pref_system_proxy_mode")) {
            this.setProxyMode(PrefsStore.getInt("pref_system_proxy_mode", MODE_FALLBACK));
        }
        // Assigned directly rather than through setIntercept, which would only write the same
        // value back to PrefsStore.
        if (PrefsStore.containsKey("pref_system_force_intercept")) {
            this.intercept = PrefsStore.getBoolean("pref_system_force_intercept", true);
        }
    }

    // Only a true flag is re-read. Writing false to the stored key therefore opens the gate on the
    // next gated call, but once memory holds false, a later stored true has no effect until
    // setIntercept(true) is called.
    public void refreshIntercept() {
        if (this.intercept && PrefsStore.containsKey("pref_system_force_intercept")) {
            this.intercept = PrefsStore.getBoolean("pref_system_force_intercept", true);
        }
    }

    // Most telephony reads below test this first and fall back to their empty value when it is
    // false, rather than letting the platform throw.
    public boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // Asks TelecomManager whether a call is in progress. Intercept, a missing READ_PHONE_STATE
    // grant or any caught exception all produce false.
    public boolean isInCall2() {
        refreshIntercept();
        Logger.log(TAG, "getVoiceMailNumber()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                return telecomManager.isInCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // isInManagedCall exists only from Android O, so older releases fall through to false, just as
    // the intercept and permission cases do.
    public boolean isInManagedCall2() {
        refreshIntercept();
        Logger.log(TAG, "isInManagedCall()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.isInManagedCall();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Same gate and permission pattern as isInCall2; false is the result in every fallback case.
    public boolean isTtySupported2() {
        refreshIntercept();
        Logger.log(TAG, "isTtySupported()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                return telecomManager.isTtySupported();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }



    // Asks Telecom to bring up the in-call screen, with the dialpad when showDialpad is true.
    // Nothing happens under intercept or without READ_PHONE_STATE, and failures are only printed.
    public void showInCallScreen2(boolean showDialpad) {
        refreshIntercept();
        Logger.log(TAG, "showInCallScreen()  mIntercept = " + intercept);
        if (intercept) {
            return;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.showInCallScreen(showDialpad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Null means not yet resolved. An empty string counts as resolved, so modes 2 and 4 do not
    // retry after an empty read.
    public String systemDeviceId;

    // Returns "" under intercept; otherwise resolves the device ID according to proxyMode, caching
    // it in systemDeviceId.
    public String getSystemDeviceId2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        // Mode 2 uses the stored key on first use and reads the system only when the key is
        // absent; mode 1 reads on every call; mode 4 reads once per process. Example: in mode 2,
        // with pref_system_device_id already holding "" from a read made without permission, this
        // returns "" and never asks TelephonyManager, even after the permission is granted.
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemDeviceId == null) {
                    if (PrefsStore.containsKey("pref_system_device_id")) {
                        systemDeviceId = PrefsStore.getString("pref_system_device_id", "");
                    } else {
                        systemDeviceId = readDeviceId();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemDeviceId = readDeviceId();
                break;
            case MODE_AUTO:
                if (systemDeviceId == null) {
                    systemDeviceId = readDeviceId();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemDeviceId()  mSystemDeviceId = " + systemDeviceId);
        return systemDeviceId;
    }

    // From Android Q onward, the result is "" without calling TelephonyManager; below Q,
    // READ_PHONE_STATE is needed. A null from the platform and a caught exception both end as "".
    public String readDeviceId() {
        String deviceId = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    deviceId = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (deviceId == null) {
            deviceId = "";
        }
        // Every read persists its result, even in mode 1. This is what lets mode 2, later or after
        // a restart, reuse the value without a system call.
        PrefsStore.putCommonString("pref_system_device_id", deviceId);
        return deviceId;
    }

    public String systemDeviceIdSlot;

    // Same mode logic as getSystemDeviceId2, but with its own cache field and PrefsStore key. The
    // slot argument is used only when a system read actually happens.
    public String getSystemDeviceIdSlot(int slot) {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemDeviceIdSlot == null) {
                    if (PrefsStore.containsKey("pref_system_device_id_SLOT")) {
                        systemDeviceIdSlot = PrefsStore.getString("pref_system_device_id_SLOT", "");
                    } else {
                        systemDeviceIdSlot = readDeviceIdSlot(slot);
                    }
                }
                break;
            case MODE_SYSTEM:
                systemDeviceIdSlot = readDeviceIdSlot(slot);
                break;
            case MODE_AUTO:
                if (systemDeviceIdSlot == null) {
                    systemDeviceIdSlot = readDeviceIdSlot(slot);
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemDeviceId()  mSystemDeviceIdSlot = " + systemDeviceIdSlot);
        return systemDeviceIdSlot;
    }

    // The per-slot getDeviceId overload needs Android M; below M, and from Q onward, the result is
    // "".
    public String readDeviceIdSlot(int slot) {
        String deviceId = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    deviceId = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        deviceId = telephonyManager.getDeviceId(slot);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (deviceId == null) {
            deviceId = "";
        }
        PrefsStore.putCommonString("pref_system_device_id_SLOT", deviceId);
        return deviceId;
    }

    public String systemImei;

    // Mode-driven like getSystemDeviceId2 and backed by pref_system_imei; "" under intercept.
    public String getSystemImei2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemImei == null) {
                    if (PrefsStore.containsKey("pref_system_imei")) {
                        systemImei = PrefsStore.getString("pref_system_imei", "");
                    } else {
                        systemImei = readImei();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemImei = readImei();
                break;
            case MODE_AUTO:
                if (systemImei == null) {
                    systemImei = readImei();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemImei()  mSystemIMEI = " + systemImei);
        return systemImei;
    }

    // getImei() exists only from Android O and is skipped from Q, so only O through P, with
    // READ_PHONE_STATE granted, can yield a non-empty value here.
    public String readImei() {
        String imei = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    imei = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (imei == null) {
            imei = "";
        }
        PrefsStore.putCommonString("pref_system_imei", imei);
        return imei;
    }

    public String systemImeiSlot;

    // Per-slot IMEI with the same mode handling; the slot is passed to readImeiSlot only when a
    // read is due.
    public String getSystemImeiSlot(int slot) {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemImeiSlot == null) {
                    if (PrefsStore.containsKey("pref_system_imei_slot")) {
                        systemImeiSlot = PrefsStore.getString("pref_system_imei_slot", "");
                    } else {
                        systemImeiSlot = readImeiSlot(slot);
                    }
                }
                break;
            case MODE_SYSTEM:
                systemImeiSlot = readImeiSlot(slot);
                break;
            case MODE_AUTO:
                if (systemImeiSlot == null) {
                    systemImeiSlot = readImeiSlot(slot);
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemImei()  mSystemIMEISlot = " + systemImeiSlot);
        return systemImeiSlot;
    }

    // Same release window as readImei (O up to, but not including, Q), calling the per-slot
    // getImei overload.
    public String readImeiSlot(int slot) {
        String imei = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    imei = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei(slot);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (imei == null) {
            imei = "";
        }
        PrefsStore.putCommonString("pref_system_imei_slot", imei);
        return imei;
    }

    public String systemLine1Number;

    // Mode-driven phone number lookup. Unlike the IMEI and device-ID reads, readLine1Number has no
    // Android Q cut-off.
    public String getSystemLine1Number2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemLine1Number == null) {
                    if (PrefsStore.containsKey("pref_system_line1_number")) {
                        systemLine1Number = PrefsStore.getString("pref_system_line1_number", "");
                    } else {
                        systemLine1Number = readLine1Number();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemLine1Number = readLine1Number();
                break;
            case MODE_AUTO:
                if (systemLine1Number == null) {
                    systemLine1Number = readLine1Number();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemLine1Number()  mSystemLine1Number = " + systemLine1Number);
        return systemLine1Number;
    }

    // Calls getLine1Number on every release as long as READ_PHONE_STATE is held; a null result or
    // a caught exception becomes "".
    public String readLine1Number() {
        String number = null;
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                number = telephonyManager.getLine1Number();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (number == null) {
            number = "";
        }
        PrefsStore.putCommonString("pref_system_line1_number", number);
        return number;
    }

    public String systemMeid;

    // MEID lookup using the same three-mode scheme, cached in systemMeid and stored under
    // pref_system_meid.
    public String getSystemMeid2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemMeid == null) {
                    if (PrefsStore.containsKey("pref_system_meid")) {
                        systemMeid = PrefsStore.getString("pref_system_meid", "");
                    } else {
                        systemMeid = readMeid();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemMeid = readMeid();
                break;
            case MODE_AUTO:
                if (systemMeid == null) {
                    systemMeid = readMeid();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemMeid()  mSystemMeid = " + systemMeid);
        return systemMeid;
    }

    // getMeid needs Android O and is skipped from Q onward, so a real value can only come from O
    // through P.
    public String readMeid() {
        String meid = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    meid = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        meid = telephonyManager.getMeid();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (meid == null) {
            meid = "";
        }
        PrefsStore.putCommonString("pref_system_meid", meid);
        return meid;
    }

    public String systemMeidSlot;

    // Per-slot MEID with its own cache field and key; the slot is used only on a system read.
    public String getSystemMeidSlot(int slot) {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemMeidSlot == null) {
                    if (PrefsStore.containsKey("pref_system_meid_slot")) {
                        systemMeidSlot = PrefsStore.getString("pref_system_meid_slot", "");
                    } else {
                        systemMeidSlot = readMeidSlot(slot);
                    }
                }
                break;
            case MODE_SYSTEM:
                systemMeidSlot = readMeidSlot(slot);
                break;
            case MODE_AUTO:
                if (systemMeidSlot == null) {
                    systemMeidSlot = readMeidSlot(slot);
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemMeid()  mSystemMeidSlot = " + systemMeidSlot);
        return systemMeidSlot;
    }

    // Same release window as readMeid, using the per-slot getMeid overload.
    public String readMeidSlot(int slot) {
        String meid = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    meid = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        meid = telephonyManager.getMeid(slot);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (meid == null) {
            meid = "";
        }
        PrefsStore.putCommonString("pref_system_meid_slot", meid);
        return meid;
    }

    public String systemNetworkOperator;

    // Also logs the intercept state before branching; the mode handling matches the other cached
    // getters.
    public String getSystemNetworkOperator2() {
        refreshIntercept();
        Logger.log(TAG, "getSystemNetworkOperator()  mIntercept = " + intercept);
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemNetworkOperator == null) {
                    if (PrefsStore.containsKey("pref_system_network_operator")) {
                        systemNetworkOperator = PrefsStore.getString("pref_system_network_operator", "");
                    } else {
                        systemNetworkOperator = readNetworkOperator();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemNetworkOperator = readNetworkOperator();
                break;
            case MODE_AUTO:
                if (systemNetworkOperator == null) {
                    systemNetworkOperator = readNetworkOperator();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemNetworkOperator()  mSystemNetworkOperator = "
                + systemNetworkOperator);
        return systemNetworkOperator;
    }

    // The only read here without a READ_PHONE_STATE check: it calls getNetworkOperator directly,
    // still turning null or an exception into "".
    public String readNetworkOperator() {
        String operator = null;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getNetworkOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (operator == null) {
            operator = "";
        }
        PrefsStore.putCommonString("pref_system_network_operator", operator);
        return operator;
    }

    public String systemSimSerialNumber;

    // SIM serial lookup using the three-mode scheme, backed by pref_system_sim_serial_number.
    public String getSystemSimSerialNumber2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemSimSerialNumber == null) {
                    if (PrefsStore.containsKey("pref_system_sim_serial_number")) {
                        systemSimSerialNumber = PrefsStore.getString("pref_system_sim_serial_number", "");
                    } else {
                        systemSimSerialNumber = readSimSerialNumber();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemSimSerialNumber = readSimSerialNumber();
                break;
            case MODE_AUTO:
                if (systemSimSerialNumber == null) {
                    systemSimSerialNumber = readSimSerialNumber();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemSimSerialNumber()  mSystemSimSerialNumber = " + systemSimSerialNumber);
        return systemSimSerialNumber;
    }

    // Has no Android Q branch: the call is attempted on every release with the permission held,
    // and if the platform throws, the catch turns the result into "".
    public String readSimSerialNumber() {
        String serial = null;
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                serial = telephonyManager.getSimSerialNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (serial == null) {
            serial = "";
        }
        PrefsStore.putCommonString("pref_system_sim_serial_number", serial);
        return serial;
    }

    public String systemSubscriberId;

    // Subscriber ID lookup using the three-mode scheme and its own cache field.
    public String getSystemSubscriberId2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemSubscriberId == null) {
                    if (PrefsStore.containsKey("pref_system_subscriber_id")) {
                        systemSubscriberId = PrefsStore.getString("pref_system_subscriber_id", "");
                    } else {
                        systemSubscriberId = readSubscriberId();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemSubscriberId = readSubscriberId();
                break;
            case MODE_AUTO:
                if (systemSubscriberId == null) {
                    systemSubscriberId = readSubscriberId();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemSubscriberId()  mSystemSubscriberId = " + systemSubscriberId);
        return systemSubscriberId;
    }

    // Returns "" from Android Q onward without a system call; below Q, READ_PHONE_STATE is
    // required.
    public String readSubscriberId() {
        String subscriberId = null;
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ()) {
                    subscriberId = "";
                } else {
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (subscriberId == null) {
            subscriberId = "";
        }
        PrefsStore.putCommonString("pref_system_subscriber_id", subscriberId);
        return subscriberId;
    }

    public String systemVoiceMailNumber;

    // Voicemail number lookup using the three-mode scheme, backed by pref_system_voicemail_number.
    public String getSystemVoiceMailNumber2() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (systemVoiceMailNumber == null) {
                    if (PrefsStore.containsKey("pref_system_voicemail_number")) {
                        systemVoiceMailNumber = PrefsStore.getString("pref_system_voicemail_number", "");
                    } else {
                        systemVoiceMailNumber = readVoiceMailNumber();
                    }
                }
                break;
            case MODE_SYSTEM:
                systemVoiceMailNumber = readVoiceMailNumber();
                break;
            case MODE_AUTO:
                if (systemVoiceMailNumber == null) {
                    systemVoiceMailNumber = readVoiceMailNumber();
                }
                break;
            default:
                break;
        }
        Logger.log(TAG, "getSystemVoiceMailNumber()  mSystemVoiceMailNumber = " + systemVoiceMailNumber);
        return systemVoiceMailNumber;
    }

    // Reads the default voicemail number on any release when the permission is held; null or an
    // exception becomes "".
    public String readVoiceMailNumber() {
        String number = null;
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                number = telephonyManager.getVoiceMailNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (number == null) {
            number = "";
        }
        PrefsStore.putCommonString("pref_system_voicemail_number", number);
        return number;
    }

    // Updates memory and persists at once, so both refreshIntercept and the next constructor see
    // the new value.
    public void setIntercept(boolean flag) {
        this.intercept = flag;
        PrefsStore.putBoolean("pref_system_force_intercept", this.intercept);
    }

    // Values other than 1, 2 or 4 are ignored without error, and an unchanged mode skips the
    // PrefsStore write.
    public void setProxyMode(int mode) {
        if (mode == MODE_CUSTOM || mode == MODE_SYSTEM || mode == MODE_AUTO) {
            if (this.proxyMode == mode) {
                return;
            }
            this.proxyMode = mode;
            PrefsStore.putInt("pref_system_proxy_mode", mode);
        }
    }

    // Only the images permission is used, by hasMediaPermission; the video and audio names are
    // declared alongside it.
    public static final String PERMISSION_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String PERMISSION_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String PERMISSION_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";

    // From API 33 this checks READ_MEDIA_IMAGES, and before that READ_EXTERNAL_STORAGE. No
    // intercept gate applies here.
    public boolean hasMediaPermission() {
        final String permission;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = PERMISSION_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // The value kept comes from getSystemDeviceId2, so it follows intercept and proxyMode; an
    // empty result or an exception is stored as "0". Because "0" is non-empty, it is returned on
    // every later call and restored by the constructor. Example: called under intercept,
    // getSystemDeviceId2 gives "", so imei becomes "0" both in memory and in PrefsStore.
    public String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        if (!hasPhoneStatePermission()) {
            imei = "0";
        }
        imei = readDeviceId();
        try {
            imei = getSystemDeviceId2();
            if (TextUtils.isEmpty(imei)) {
                imei = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imei = "0";
        }
        // Persisted under the key the constructor reads back into the imei field.
        PrefsStore.putCommonString("pref_device_info_imei", imei);
        return imei;
    }

    // Same three-mode scheme as the telephony getters, but sharing the cache field and key that
    // the constructor seeds. Returns "" under intercept, which the ID builders then treat as
    // missing.
    public String getAndroidId() {
        refreshIntercept();
        if (intercept) {
            return "";
        }
        switch (proxyMode) {
            case MODE_CUSTOM:
                if (androidId == null) {
                    if (PrefsStore.containsKey("pref_device_info_android_id")) {
                        androidId = PrefsStore.getString("pref_device_info_android_id", "");
                    } else {
                        androidId = readAndroidId();
                    }
                }
                break;
            case MODE_SYSTEM:
                androidId = readAndroidId();
                break;
            case MODE_AUTO:
                if (androidId == null) {
                    androidId = readAndroidId();
                }
                break;
            default:
                break;
        }
        return androidId;
    }

    // Reads Settings.Secure under the android_id key. An exception yields "0", which
    // KNOWN_INVALID_IDS lists, so the ID builders replace it with a UUID; null becomes "".
    public String readAndroidId() {
        String androidId;
        try {
            androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "0";
        }
        if (androidId == null) {
            androidId = "";
        }
        PrefsStore.putCommonString("pref_device_info_android_id", androidId);
        return androidId;
    }

    // Static counterpart of isAndroidQ, for callers that need no instance, such as getUniqueId.
    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    // Returns a fresh empty list, not null, when gated, below Android O, without permission or on
    // error, so callers can iterate the result without a null check in those cases.
    public List<PhoneAccountHandle> getSelfManagedPhoneAccounts2() {
        refreshIntercept();
        Logger.log(TAG, "getSelfManagedPhoneAccounts()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getSelfManagedPhoneAccounts();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    // Queried only from Android Q, the level at which getEmergencyNumberList exists; every other
    // path yields a new empty map.
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumberList2() {
        refreshIntercept();
        Logger.log(TAG, "getEmergencyNumberList()  mIntercept = " + intercept);
        if (intercept) {
            return new HashMap<>();
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager =
                        (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (isAndroidQ()) {
                    return telephonyManager.getEmergencyNumberList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    // Same as the no-argument form but passes the category filter through unchanged.
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumberList(int categories) {
        refreshIntercept();
        Logger.log(TAG, "getEmergencyNumberList()  mIntercept = " + intercept);
        if (intercept) {
            return new HashMap<>();
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager =
                        (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (isAndroidQ()) {
                    return telephonyManager.getEmergencyNumberList(categories);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    // getCallCapablePhoneAccounts needs Android M; fallbacks are a new empty list.
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts2() {
        refreshIntercept();
        Logger.log(TAG, "getCallCapablePhoneAccounts()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getCallCapablePhoneAccounts();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    // Returns the int status from isMultiSimSupported, not a count of SIMs. The
    // hardware-not-supported constant is the answer when gated, below Q, without permission or on
    // error.
    public int getMultiSimCount() {
        refreshIntercept();
        Logger.log(TAG, "isMultiSimSupported()  mIntercept = " + intercept);
        if (intercept) {
            return TelephonyManager.MULTISIM_NOT_SUPPORTED_BY_HARDWARE;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (isAndroidQ()) {
                    return telephonyManager.isMultiSimSupported();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TelephonyManager.MULTISIM_NOT_SUPPORTED_BY_HARDWARE;
    }

    // Returns null, not "", in every fallback case, unlike getLine1Number below; callers must
    // handle both null and a real number.
    public String getVoiceMailNumber2(PhoneAccountHandle accountHandle) {
        refreshIntercept();
        Logger.log(TAG, "getVoiceMailNumber()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getVoiceMailNumber(accountHandle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Delegates to TelecomManager from Android M onward; false covers intercept, missing
    // permission, older releases and errors.
    public boolean isVoiceMailNumber2(PhoneAccountHandle accountHandle, String number) {
        refreshIntercept();
        Logger.log(TAG, "isVoiceMailNumber()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.isVoiceMailNumber(accountHandle, number);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Has no API-level check, unlike most of the other account methods here; any exception is
    // caught and null returned.
    public PhoneAccountHandle getUserSelectedOutgoingPhoneAccount2() {
        refreshIntercept();
        Logger.log(TAG, "getUserSelectedOutgoingPhoneAccount()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                return telecomManager.getUserSelectedOutgoingPhoneAccount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Per-account number from TelecomManager on Android M and later; "" in every fallback case.
    public String getLine1Number(PhoneAccountHandle accountHandle) {
        refreshIntercept();
        Logger.log(TAG, "getLine1Number()  mIntercept = " + intercept);
        if (intercept) {
            return "";
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getLine1Number(accountHandle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    // Passes the URI scheme through to TelecomManager; null in every fallback case.
    public PhoneAccountHandle getDefaultOutgoingPhoneAccount2(String uriScheme) {
        refreshIntercept();
        Logger.log(TAG, "getCallCapablePhoneAccounts()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        }
        if (hasPhoneStatePermission()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final TelecomManager telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getDefaultOutgoingPhoneAccount(uriScheme);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Returns the platform's CellLocation when permitted, otherwise null.
    public CellLocation getCellLocation2() {
        refreshIntercept();
        Logger.log(TAG, "getCellLocation()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                return telephonyManager.getCellLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // getCarrierConfig is called only from Android O; null in all other cases.
    public PersistableBundle getCarrierConfig() {
        refreshIntercept();
        Logger.log(TAG, "getCarrierConfig()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return telephonyManager.getCarrierConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // getDataNetworkType needs Android N; the unknown-network constant covers intercept, missing
    // permission, older releases and errors.
    public int getDataNetworkType2() {
        refreshIntercept();
        Logger.log(TAG, "getDataNetworkType()  mIntercept = " + intercept);
        if (intercept) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        if (hasPhoneStatePermission()) {
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return telephonyManager.getDataNetworkType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    // From Android Q this also needs ACCESS_FINE_LOCATION, and without it null is returned before
    // TelephonyManager is fetched. Every fallback here is null, not an empty list.
    public List<CellInfo> getAllCellInfo2() {
        refreshIntercept();
        Logger.log(TAG, "getAllCellInfo()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        }
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ() && !hasFineLocationPermission()) {
                    return null;
                }
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                return telephonyManager.getAllCellInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Requests fresh cell info, which is delivered to the callback on the executor. Only Android Q
    // and later with both phone-state and fine-location grants issue the request; on every other
    // path this method never invokes the callback.
    public void requestCellInfoUpdate2(@NonNull Executor executor, @NonNull TelephonyManager.CellInfoCallback callback) {
        refreshIntercept();
        Logger.log(TAG, "requestCellInfoUpdate()  mIntercept = " + intercept);
        if (intercept) {
            return;
        }
        if (hasPhoneStatePermission()) {
            try {
                if (isAndroidQ() && !hasFineLocationPermission()) {
                    return;
                }
                final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (isAndroidQ()) {
                    telephonyManager.requestCellInfoUpdate(executor, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Gated by intercept but with no try/catch, so PackageManager exceptions reach the caller; the
    // PackageManager is obtained from AppContext, not from appContext.
    public List<ApplicationInfo> getInstalledApplications2(int flags) {
        refreshIntercept();
        Logger.log(TAG, "getInstalledApplications()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        }
        final PackageManager packageManager = AppContext.getContext().getPackageManager();
        return packageManager.getInstalledApplications(flags);
    }

    // Same gating and error behaviour as getInstalledApplications2, returning PackageInfo entries
    // for the given flags.
    public List<PackageInfo> getInstalledPackages2(int flags) {
        refreshIntercept();
        Logger.log(TAG, "getInstalledPackages()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        }
        final PackageManager packageManager = AppContext.getContext().getPackageManager();
        return packageManager.getInstalledPackages(flags);
    }

    // Delegates to the DeviceIdSource singleton; getProviderUniqueId then decodes what this
    // returns.
    public String getDeviceIdFromProvider() {
        return DeviceIdSource.getInstance().getDeviceId();
    }

    /**
     * 生成并保存以 "i" 开头、最长 16 位的字母数字唯一 ID。
     */
    public @NonNull
    String getUniqueId() {
        // A cached or restored ID wins, so the rules below run at most once per stored value.
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }
        // Android 10 and later take the loadUniqueId path, which adds no "i" prefix.
        if (DeviceInfoProvider.isQOrLater()) {
            return loadUniqueId();
        }

        String id = null;
        // On an emulator, as reported by DeviceInfo2.isEmulator(), no hardware or Android ID is
        // tried, so the result is always UUID-based.
        if (!DeviceInfo2.isEmulator()) {

            try {
                if (this.hasPhoneStatePermission()) {
                    // Still subject to intercept: under intercept this yields "", and so does
                    // getAndroidId, which leads to a random UUID.
                    id = getSystemDeviceId2();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(id)) {
                try {
                    id = getAndroidId();
                    // This one Android ID value is discarded and treated as missing.
                    if (TextUtils.equals("9774d56d682e549c", id)) {
                        id = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Both empty IDs and listed placeholder IDs fall back to a random UUID.
        if (TextUtils.isEmpty(id) || KNOWN_INVALID_IDS.contains(id)) {
            id = UUID.randomUUID().toString();
        }
        // The "i" prefix is added before truncation and so uses one of the 16 characters. Example:
        // the UUID "123e4567-e89b-12d3-a456-426614174000" becomes the 37-character
        // "i123e4567-e89b-12d3-…".
        id = "i".concat(id != null ? id : "");

        // 大于指定值取指定值
        if (id.length() > MAX_ID_LENGTH) {
            // Continuing the example, keeping the first 16 characters gives "i123e4567-e89b-1".
            id = id.substring(0, MAX_ID_LENGTH);
        }

        // 非字母数字的字符替换为随机字符
        final int length = id.length();
        final StringBuilder sb = new StringBuilder();
        // Each hyphen in that example is swapped for a random digit or letter, giving something
        // like "i123e4567Ke89b71"; a 15-digit hardware ID plus the prefix is exactly 16 characters
        // and passes through unchanged.
        for (int i = 0; i < length; i++) {
            final char c = id.charAt(i);
            if (this.isAlphanumeric(c)) {
                sb.append(c);
            } else {
                sb.append(this.randomChar());
            }
        }

        // Persisted under the key the constructor restores, so the same ID is returned after a
        // restart.
        uniqueId = sb.toString();
        PrefsStore.putCommonString("pref_device_info_unique_id_v1", uniqueId);
        return uniqueId;
    }

    /**
     * Android 10 及以上使用的唯一 ID 生成方式，最长 16 位字母数字。
     */
    public @NonNull
    String loadUniqueId() {
        // Same early return as getUniqueId, so a stored ID from either path is kept.
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        try {
            String id = null;
            if (!DeviceInfo2.isEmulator()) {
                // Tries the provider ID first, then the system device ID inside
                // getProviderUniqueId, and only then the Android ID.
                id = getProviderUniqueId();

                // 没有获取到唯一id，就退而求其次
                if (TextUtils.isEmpty(id)) {
                    id = getAndroidId();
                    if (TextUtils.equals("9774d56d682e549c", id)) {
                        id = null;
                    }
                }
            }

            // Unlike getUniqueId, no prefix is added: a UUID such as "123e4567-e89b-12d3-…" is cut
            // to "123e4567-e89b-12", and its two hyphens are then replaced with random characters.
            if (TextUtils.isEmpty(id) || KNOWN_INVALID_IDS.contains(id)) {
                id = UUID.randomUUID().toString();
            }

            // 大于指定值取指定值
            if (id.length() > MAX_ID_LENGTH) {
                id = id.substring(0, MAX_ID_LENGTH);
            }

            // 非字母数字的字符替换为随机字符
            final int length = id.length();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                final char c = id.charAt(i);
                if (this.isAlphanumeric(c)) {
                    sb.append(c);
                } else {
                    sb.append(this.randomChar());
                }
            }

            uniqueId = sb.toString();
            PrefsStore.putCommonString("pref_device_info_unique_id_v1", uniqueId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return uniqueId;
    }

    // Builds "i" plus a new UUID and cuts it to 16 characters, for example "i123e4567-e89b-1".
    // Hyphens are not replaced here, and only the in-memory field changes; this method writes
    // nothing to PrefsStore.
    public void regenerateUniqueId() {
        uniqueId = "i".concat(UUID.randomUUID().toString());
        if (uniqueId.length() > MAX_ID_LENGTH) {
            uniqueId = uniqueId.substring(0, MAX_ID_LENGTH);
        }
    }

    // Hashes the Android ID, or a random UUID when that ID is missing or listed, with
    // Md5Utils.md5, then caches and persists the hash. It never consults the telephony IDs.
    public String getUniqueEncode() {
        if (!TextUtils.isEmpty(uniqueEncode)) {
            return uniqueEncode;
        }
        String id = null;
        try {
            id = getAndroidId();
            if (TextUtils.equals("9774d56d682e549c", id)) {
                id = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id) || KNOWN_INVALID_IDS.contains(id)) {
            id = UUID.randomUUID().toString();
        }
        // Persisted so that the next constructor restores the same encoded value instead of
        // hashing a new random UUID.
        uniqueEncode = Md5Utils.md5(id);
        PrefsStore.putCommonString("pref_device_info_unique_encode", uniqueEncode);
        return uniqueEncode;
    }

    // Returns the provider ID after Md5Utils.decode when that is non-empty, otherwise the system
    // device ID, and "" if both fail or an exception is thrown.
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public @NonNull
    String getProviderUniqueId() {
        String id = "";
        try {
            String deviceId = this.getDeviceIdFromProvider();
            if (!TextUtils.isEmpty(deviceId)) {
                // Only a non-empty decoded result is returned directly; an empty decode falls
                // through to the system device ID.
                deviceId = Md5Utils.decode(deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
                id = deviceId;
            }

            // Goes through proxyMode and intercept, so under intercept this is "" and loadUniqueId
            // moves on to the Android ID.
            deviceId = getSystemDeviceId2();

            // 获取通讯模块的唯一标识
            if (deviceId != null) {
                id = deviceId;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return id;
    }

    // True from API 29; the telephony reads above use it to skip identifiers without calling the
    // platform.
    public boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    // Required, in addition to phone state, by the cell-info methods from Android Q onward.
    public boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // ASCII letters and digits only: '-', '_' and accented letters such as 'é' all fail and get
    // replaced.
    public boolean isAlphanumeric(char c) {
        return (c >= '0' && c <= '9')
                || (c >= 'A' && c <= 'Z')
                || (c >= 'a' && c <= 'z');
    }

    /**
     * 随机返回一个数字或大小写字母
     */
    public char randomChar() {
        // A new Random is made on each call. nextInt(3) first picks a class: 0 gives a digit, 1 an
        // uppercase letter and 2 a lowercase letter, each class with probability one third.
        // Example: 1 followed by nextInt(26) = 2 gives 'C'.
        final Random r = new Random();
        char c;
        switch (r.nextInt(3)) {
            case 1:
                c = (char) (r.nextInt(26) + 'A');
                break;
            case 2:
                c = (char) (r.nextInt(26) + 'a');
                break;
            default:
                c = (char) (r.nextInt(10) + '0');
                break;
        }
        return c;
    }

    static {
        // Every listed string is rejected as an ID by getUniqueId, loadUniqueId and
        // getUniqueEncode, which then use a random UUID; "0" here also catches readAndroidId's
        // error value and getImei's placeholder.
        KNOWN_INVALID_IDS.add("000000000000000");
        KNOWN_INVALID_IDS.add("012345678912345");
        KNOWN_INVALID_IDS.add("812345678912345");
        KNOWN_INVALID_IDS.add("867731020001006");
        KNOWN_INVALID_IDS.add("865407010000009");
        KNOWN_INVALID_IDS.add("00000000");
        KNOWN_INVALID_IDS.add("812345678912343");
        KNOWN_INVALID_IDS.add("0");
        KNOWN_INVALID_IDS.add("111111111111111");
        KNOWN_INVALID_IDS.add("111111111111119");
        KNOWN_INVALID_IDS.add("865166026030406");
        KNOWN_INVALID_IDS.add("864892020288317");
    }

    // Forwards the listener to the DeviceIdSource singleton; nothing in this class keeps a
    // reference to it.
    @Deprecated
    public void setDeviceIdListener(DeviceIdSource.DeviceIdListener listener) {
        DeviceIdSource.getInstance().setListener(listener);
    }
}
