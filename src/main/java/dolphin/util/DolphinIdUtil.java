/*
 * Builds an ID string from the stored SDK model: a native passcode is taken from the device ID,
 * fault-tolerance settings and a timestamp, then packed with the aid and serverId into a Hashids
 * string. getEncodedId checks that the model holds every field the build needs, then calls
 * buildDolphinId, which calls encodeHashId. Every failure path yields an empty string rather than
 * null or an exception.
 */
package dolphin.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.dolphin.bean.FaultTolerantBean;
import com.cyvenor.dolphin.bean.MGDolphinSDKModel;
import com.cyvenor.dolphin.manager.DolphinClient;
import com.cyvenor.dolphin.manager.DolphinManager;
import com.cyvenor.dolphin.utils.DolphinJniLoad;

import org.hashids.Hashids;

/**
 * @Description Hash生成Id编码
 */
public class DolphinIdUtil {

    public static String getEncodedId() {
        // The model, did and appSecret must be present and non-empty, and aid and serverId must be
        // non-zero. Otherwise nothing is built.
        if (ObjectUtil.isEmpty(DolphinManager.getInstance().getMgDolphinSdkModel())
                || TextUtils.isEmpty(DolphinManager.getInstance().getMgDolphinSdkModel().getDid())
                || DolphinManager.getInstance().getMgDolphinSdkModel().getAid() == 0
                || DolphinManager.getInstance().getMgDolphinSdkModel().getServerId() == 0
                || TextUtils.isEmpty(DolphinManager.getInstance().getMgDolphinSdkModel().getAppSecret())) {
            return "";
        }
        try {
            return buildDolphinId();
        } catch (Exception e) {
            Log.w(DolphinIdUtil.class.getName(), e.toString());
        }
        return "";
    }

    public static String encodeHashId(int passcode, MGDolphinSDKModel mgDolphinSDKModel) {
        // appSecret is the salt, and the output is padded to at least 32 characters.
        Hashids hashids = new Hashids(mgDolphinSDKModel.getAppSecret(), 32);
        // The order aid, serverId, passcode is part of the encoding. Reordering it changes every
        // ID produced.
        long[] ids = {mgDolphinSDKModel.getAid(), mgDolphinSDKModel.getServerId(), passcode};
        return hashids.encode(ids);
    }

    public static String buildDolphinId() {
        try {
            FaultTolerantBean faultTolerantBean = DolphinClient.getInstance().getFaultTolerantBean();
            MGDolphinSDKModel mgDolphinSDKModel = DolphinManager.getInstance().getMgDolphinSdkModel();
            long diff = mgDolphinSDKModel.getDiff();
            String deviceId = mgDolphinSDKModel.getDid();
            // Time is in whole seconds. With timing on, the boot clock plus the stored offset is
            // used: 12,000 ms elapsed plus a diff of 3,500 gives 15,500 ms, which is 15 s.
            // Otherwise the wall clock is used.
            long timestampS = DolphinManager.getInstance().isTiming() ? (SystemClock.elapsedRealtime() + diff) / 1000 : System.currentTimeMillis() / 1000;
            // The device ID is cut to at most getCsdi characters. With csdi 8, a 20-character ID
            // keeps its first 8.
            if (deviceId.length() > faultTolerantBean.getCsdi()) {
                deviceId = deviceId.substring(0, faultTolerantBean.getCsdi());
            }
            String seedText = deviceId + faultTolerantBean.getCs();
            // The seed is the device ID plus getCs. Its length and getCd go to the native call
            // along with the timestamp.
            String pal = DolphinJniLoad.getPasscode(seedText, seedText.length(), faultTolerantBean.getCd(), timestampS);
            if (TextUtils.isEmpty(pal)) {
                return "";
            }
            // A passcode that is not a decimal int makes parseInt throw. The catch below then
            // returns "".
            return encodeHashId(Integer.parseInt(pal), mgDolphinSDKModel);
        } catch (Exception e) {
            Log.w(DolphinIdUtil.class.getName(), e.toString());
        }
        return "";
    }
}
