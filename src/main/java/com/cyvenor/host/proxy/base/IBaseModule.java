/*
 * Declares the host-app services a module reaches through BaseModuleProxy. These cover version,
 * channel and build data; device, SIM, network and MAC identifiers; user account fields; installed
 * apps and packages; and telephony and telecom queries built on Android TelephonyManager and
 * TelecomManager types. The interface has no logic of its own: what each value holds, and what
 * happens when a permission or the data is missing, depends on the injected implementation.
 * Getters that return String can therefore return whatever that implementation chooses.
 */
package com.cyvenor.host.proxy.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.PersistableBundle;
import android.telecom.PhoneAccountHandle;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * base interface
 * Access to the application self interface collection
 *
 */

public interface IBaseModule {

    String getAndroidId();

    int getVersionCode();

    String getVersionName();

    String getVersionNameByTablet();

    String getApiLevel();

    String getDeviceId();

    String getSystemDeviceId();

    String getChannel();

    String getBetaVersion();

    /**
     * Same parameter and return types as PackageManager.getInstalledApplications(int).
     */
    List<ApplicationInfo> getInstalledApplications(int flag);

    /**
     * Same parameter and return types as PackageManager.getInstalledPackages(int).
     */
    List<PackageInfo> getInstalledPackages(int flags);

    int getUniqID(Context context);

    boolean isFirstInstalled();

    boolean isRunningForeground();

    /**
     * The map is keyed by an Integer, like TelephonyManager.getEmergencyNumberList, which keys by
     * subscription id.
     */
    Map<Integer, List<EmergencyNumber>> getEmergencyNumberList();

    Map<Integer, List<EmergencyNumber>> getEmergencyNumberList(int subId);

    List<CellInfo> getAllCellInfo();

    CellLocation getCellLocation();

    String getLine1Number(PhoneAccountHandle accountHandle);

    String getSystemLine1Number();

    String getSystemVoiceMailNumber();

    boolean isVoiceMailNumber(PhoneAccountHandle accountHandle, String number);

    String getVoiceMailNumber(PhoneAccountHandle accountHandle);

    /**
     * Returns an int rather than a boolean, so the meaning of its values is set by the
     * implementation.
     */
    int isMultiSimSupported();

    boolean isTtySupported();

    /**
     * The result is delivered later through cb on executor, not returned.
     */
    void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback cb);

    List<PhoneAccountHandle> getCallCapablePhoneAccounts();

    List<PhoneAccountHandle> getSelfManagedPhoneAccounts();

    PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme);

    PhoneAccountHandle getUserSelectedOutgoingPhoneAccount();

    void showInCallScreen(boolean showDialpad);

    boolean isInCall();

    boolean isInManagedCall();

    String getOsVersion();

    String getOsVersionWithAphone();

    int getDataNetworkType();

    String getNetworkOperator();

    String getVersionNameWithP2PByTablet(boolean isP2P);

    String getVersionNameWithPatchinfo();

    String getVersionNameWithAphone();

    String getVersionNameForBigData();

    String getLocalMacAddressFromWifiInfo();

    String getUserId();

    String getUserName();

    String getNickName();

    String getTicket();

    String getWebViewUA();

    String getUUId();

    String  getIPAddress();

    String getMac();

    String getMacAddress();

    String getUA();

    String getGetuiToken();

    String getGUID();

    String getImsiForUnicom();

    String getModel();

    String getOpenUDID();

    String getPushCid();

    int getPlayerType();

    int getIs_soft();

    String getDecoder_type();

    String getMp_version();

    boolean isDebugChannel();

    /**
     * These overloads take an int index; the no-argument forms appear separately below.
     */
    String getSystemDeviceId(int index);

    String getSystemSimSerialNumber();

    String getSystemImei(int index);

    String getSystemMeid(int index);

    String getSystemImei();

    String getSystemMeid();

    String getSystemSubscriberId();

    String getOAID();

    /**
     * Returns a PersistableBundle, the type TelephonyManager uses for carrier configuration.
     */
    PersistableBundle getCarrierConfig();

    boolean isGooglePlayChannel();

    boolean isOverSea();
}
