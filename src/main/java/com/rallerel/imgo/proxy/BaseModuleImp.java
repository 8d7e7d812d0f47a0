/*
 * Implements IBaseModule by forwarding every call to the static method of the same name on
 * DeviceInfo2, so code holding an IBaseModule reaches the device, telephony, package and
 * app-version queries that DeviceInfo2 serves. The class keeps no state and adds no logic:
 * arguments pass through unchanged, and each result goes straight back to the caller, null or
 * thrown exception included. Changing what a call returns therefore means changing DeviceInfo2,
 * while this class only has to stay in step with the interface's method list.
 */
package com.rallerel.imgo.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.PersistableBundle;
import android.telecom.PhoneAccountHandle;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;

import com.rallerel.imgo.NoProguard;
import com.cyvenor.host.proxy.base.IBaseModule;

import app.util.DeviceInfo2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Has no fields and only the default constructor, so any number of instances behave identically.
 */
public class BaseModuleImp implements IBaseModule, NoProguard {
    /**
     * Paired with the categories overload below, and each calls its own DeviceInfo2 counterpart,
     * so any difference between the two comes only from DeviceInfo2.
     */
    @Override
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumberList() {
        return DeviceInfo2.getEmergencyNumberList();
    }

    /**
     * No slot index is chosen here; which slot applies, if any, is decided by DeviceInfo2's
     * no-argument form.
     */
    @Override
    public String getSystemDeviceId() {
        return DeviceInfo2.getSystemDeviceId();
    }

    @Override
    public String getSystemImei() {
        return DeviceInfo2.getSystemImei();
    }

    @Override
    public String getSystemMeid() {
        return DeviceInfo2.getSystemMeid();
    }

    /**
     * The categories int is passed on untouched with no range check, so an invalid value reaches
     * DeviceInfo2 as is.
     */
    @Override
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumberList(int categories) {
        return DeviceInfo2.getEmergencyNumberList(categories);
    }

    /**
     * slotIndex is forwarded without a bounds check; for example, a slot of 2 on a two-slot phone
     * goes straight to DeviceInfo2, which decides the outcome.
     */
    @Override
    public String getSystemDeviceId(int slotIndex) {
        return DeviceInfo2.getSystemDeviceId(slotIndex);
    }

    @Override
    public String getSystemImei(int slotIndex) {
        return DeviceInfo2.getSystemImei(slotIndex);
    }

    @Override
    public String getSystemMeid(int slotIndex) {
        return DeviceInfo2.getSystemMeid(slotIndex);
    }

    /**
     * The list returned is DeviceInfo2's own reference, not a copy made here, so a caller that
     * changes it changes whatever DeviceInfo2 handed back.
     */
    @Override
    public List<CellInfo> getAllCellInfo() {
        return DeviceInfo2.getAllCellInfo();
    }

    @Override
    public String getAndroidId() {
        return DeviceInfo2.getAndroidId();
    }

    @Override
    public String getApiLevel() {
        return DeviceInfo2.getApiLevel();
    }

    @Override
    public String getBetaVersion() {
        return DeviceInfo2.getBetaVersion();
    }

    @Override
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        return DeviceInfo2.getCallCapablePhoneAccounts();
    }

    @Override
    public PersistableBundle getCarrierConfig() {
        return DeviceInfo2.getCarrierConfig();
    }

    @Override
    public CellLocation getCellLocation() {
        return DeviceInfo2.getCellLocation();
    }

    @Override
    public String getChannel() {
        return DeviceInfo2.getChannel();
    }

    @Override
    public int getDataNetworkType() {
        return DeviceInfo2.getDataNetworkType();
    }

    @Override
    public String getDecoder_type() {
        return DeviceInfo2.getDecoder_type();
    }

    /**
     * uriScheme is forwarded exactly as given, null included, with no checks on this side.
     */
    @Override
    public PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme) {
        return DeviceInfo2.getDefaultOutgoingPhoneAccount(uriScheme);
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo2.getDeviceId();
    }

    @Override
    public String getGUID() {
        return DeviceInfo2.getGUID();
    }

    @Override
    public String getGetuiToken() {
        return DeviceInfo2.getGetuiToken();
    }

    @Override
    public String getIPAddress() {
        return DeviceInfo2.getIPAddress();
    }

    @Override
    public String getImsiForUnicom() {
        return DeviceInfo2.getImsiForUnicom();
    }

    /**
     * flags pass through unchanged and take whatever meaning DeviceInfo2 gives them; nothing here
     * filters the returned list.
     */
    @Override
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        return DeviceInfo2.getInstalledApplications(flags);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int flags) {
        return DeviceInfo2.getInstalledPackages(flags);
    }

    @Override
    public int getIs_soft() {
        return DeviceInfo2.getIs_soft();
    }

    /**
     * accountHandle is not null-checked before delegating.
     */
    @Override
    public String getLine1Number(PhoneAccountHandle accountHandle) {
        return DeviceInfo2.getLine1Number(accountHandle);
    }

    @Override
    public String getLocalMacAddressFromWifiInfo() {
        return DeviceInfo2.getLocalMacAddressFromWifiInfo();
    }

    @Override
    public String getMac() {
        return DeviceInfo2.getMac();
    }

    @Override
    public String getMacAddress() {
        return DeviceInfo2.getMacAddress();
    }

    @Override
    public String getModel() {
        return DeviceInfo2.getModel();
    }

    @Override
    public String getMp_version() {
        return DeviceInfo2.getMp_version();
    }

    @Override
    public String getNetworkOperator() {
        return DeviceInfo2.getNetworkOperator();
    }

    @Override
    public String getNickName() {
        return DeviceInfo2.getNickName();
    }

    @Override
    public String getOAID() {
        return DeviceInfo2.getOAID();
    }

    @Override
    public String getOpenUDID() {
        return DeviceInfo2.getOpenUDID();
    }

    @Override
    public String getOsVersion() {
        return DeviceInfo2.getOsVersion();
    }

    @Override
    public String getOsVersionWithAphone() {
        return DeviceInfo2.getOsVersionWithAphone();
    }

    @Override
    public int getPlayerType() {
        return DeviceInfo2.getPlayerType();
    }

    @Override
    public String getPushCid() {
        return DeviceInfo2.getPushCid();
    }

    @Override
    public List<PhoneAccountHandle> getSelfManagedPhoneAccounts() {
        return DeviceInfo2.getSelfManagedPhoneAccounts();
    }

    @Override
    public String getSystemLine1Number() {
        return DeviceInfo2.getSystemLine1Number();
    }

    @Override
    public String getSystemSimSerialNumber() {
        return DeviceInfo2.getSystemSimSerialNumber();
    }

    @Override
    public String getSystemSubscriberId() {
        return DeviceInfo2.getSystemSubscriberId();
    }

    @Override
    public String getSystemVoiceMailNumber() {
        return DeviceInfo2.getSystemVoiceMailNumber();
    }

    @Override
    public String getTicket() {
        return DeviceInfo2.getTicket();
    }

    @Override
    public String getUA() {
        return DeviceInfo2.getUA();
    }

    @Override
    public String getUUId() {
        return DeviceInfo2.getUUId();
    }

    /**
     * The only member that takes a Context; it is handed to DeviceInfo2 and not stored, so this
     * class keeps no reference to it after the call.
     */
    @Override
    public int getUniqID(Context context) {
        return DeviceInfo2.getUniqID(context);
    }

    @Override
    public String getUserId() {
        return DeviceInfo2.getUserId();
    }

    @Override
    public String getUserName() {
        return DeviceInfo2.getUserName();
    }

    @Override
    public PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() {
        return DeviceInfo2.getUserSelectedOutgoingPhoneAccount();
    }

    @Override
    public int getVersionCode() {
        return DeviceInfo2.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return DeviceInfo2.getVersionName();
    }

    /**
     * Each version-name variant maps one-to-one onto its DeviceInfo2 namesake, and none is built
     * from another in this class.
     */
    @Override
    public String getVersionNameByTablet() {
        return DeviceInfo2.getVersionNameByTablet();
    }

    @Override
    public String getVersionNameForBigData() {
        return DeviceInfo2.getVersionNameForBigData();
    }

    @Override
    public String getVersionNameWithAphone() {
        return DeviceInfo2.getVersionNameWithAphone();
    }

    /**
     * withP2P is passed straight through, so the choice between the with-P2P and without-P2P forms
     * rests entirely with DeviceInfo2.
     */
    @Override
    public String getVersionNameWithP2PByTablet(boolean withP2P) {
        return DeviceInfo2.getVersionNameWithP2PByTablet(withP2P);
    }

    @Override
    public String getVersionNameWithPatchinfo() {
        return DeviceInfo2.getVersionNameWithPatchinfo();
    }

    @Override
    public String getVoiceMailNumber(PhoneAccountHandle accountHandle) {
        return DeviceInfo2.getVoiceMailNumber(accountHandle);
    }

    @Override
    public String getWebViewUA() {
        return DeviceInfo2.getWebViewUA();
    }

    @Override
    public boolean isDebugChannel() {
        return DeviceInfo2.isDebugChannel();
    }

    @Override
    public boolean isFirstInstalled() {
        return DeviceInfo2.isFirstInstalled();
    }

    @Override
    public boolean isGooglePlayChannel() {
        return DeviceInfo2.isGooglePlayChannel();
    }

    @Override
    public boolean isInCall() {
        return DeviceInfo2.isInCall();
    }

    @Override
    public boolean isInManagedCall() {
        return DeviceInfo2.isInManagedCall();
    }

    /**
     * Returns an int rather than a boolean, relayed unchanged, so callers must compare it against
     * the codes DeviceInfo2 uses instead of reading it as true or false.
     */
    @Override
    public int isMultiSimSupported() {
        return DeviceInfo2.isMultiSimSupported();
    }

    @Override
    public boolean isOverSea() {
        return DeviceInfo2.isOverSea();
    }

    @Override
    public boolean isRunningForeground() {
        return DeviceInfo2.isRunningForeground();
    }

    @Override
    public boolean isTtySupported() {
        return DeviceInfo2.isTtySupported();
    }

    /**
     * Both arguments are forwarded in the same order, and neither is null-checked here.
     */
    @Override
    public boolean isVoiceMailNumber(PhoneAccountHandle accountHandle, String number) {
        return DeviceInfo2.isVoiceMailNumber(accountHandle, number);
    }

    /**
     * One of the two void members: it returns once DeviceInfo2's call returns, and cell-info
     * results arrive later through callback on executor, not as a return value.
     */
    @Override
    public void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback callback) {
        DeviceInfo2.requestCellInfoUpdate(executor, callback);
    }

    /**
     * Only triggers the side effect; the showDialpad flag passes unchanged and nothing is reported
     * back.
     */
    @Override
    public void showInCallScreen(boolean showDialpad) {
        DeviceInfo2.showInCallScreen(showDialpad);
    }
}
