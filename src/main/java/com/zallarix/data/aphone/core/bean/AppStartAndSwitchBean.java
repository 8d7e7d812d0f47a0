/*
 * Collects the parameters for the startup event. Session, ctype, device id, aid and CPU ABI values
 * are read in the constructor, and an optional extra map (lob) is flattened into one URL-encoded
 * string when the params are built. The bid follows the player reporter's pad mode. The body field
 * takes CommonParamsBean's mphoneFlag only when bodyParsed is set and then clears that flag, so
 * only the first bean built after a parse carries it.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zallarix.data.aphone.core.constants.KeysContants;

import player.statistics.PlayerStatisticReporter;

import app.util.DeviceInfoProvider;
import util.AidUtil;

import app.bigdata.SystemInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import session.SessionManager;

public class AppStartAndSwitchBean extends BaseBean {

    public static String ACT_ST = "sdk_st";
    public static String BID_ST = "52.13.20";

    public String act = ACT_ST;
    public String body;
    public String runsid;
    public String ctype;
    public String code;
    public String odid;
    public String a_id;
    public String cpu;
    public String runcpu;
    private HashMap<String, String> lob;

    public AppStartAndSwitchBean(Context context, String code) {
        super(context);
        if (PlayerStatisticReporter.getInstance().isPad) {
            bid = "45.1.3";
        } else {
            bid = BID_ST;
        }
        if (CommonParamsBean.bodyParsed) {
            body = CommonParamsBean.mphoneFlag;
            CommonParamsBean.bodyParsed = false;
        } else {
            body = "";
        }

        runsid = SessionManager.getInstance().getRunSessionId();
        ctype = SystemInfo.getCtype();
        this.code = code;
        odid = DeviceInfoProvider.getInstance().getUniqueId();
        a_id = AidUtil.getAid();
        cpu = getAbi();
        runcpu = SystemInfo.getRunCpu(context);
    }

    private String addParam(String buffer, String key, String value) {
        String ret = key + "=";
        StringBuilder sb = new StringBuilder();
        // Only the emptiness of buffer matters here: a non-empty buffer means an earlier pair
        // exists, so a separator is prepended. The returned text is just the new pair.
        if (!TextUtils.isEmpty(buffer)) sb.append('&');
        sb.append(ret).append(value);
        return sb.toString();
    }

    private String getAbi() {
        StringBuilder builder = new StringBuilder();
        try {
            String[] abi64x = Build.SUPPORTED_ABIS;
            // Each ABI is followed by a comma, including the last, as in "arm64-v8a,armeabi-v7a,".
            for (String anAbi64x : abi64x) {
                builder.append(anAbi64x);
                builder.append(",");
            }
        } catch (Exception e) {
        }

        return builder.toString();
    }

    private String getLob() {
        StringBuilder sb = new StringBuilder();
        if (lob != null && !lob.isEmpty()) {
            // Pairs come out in HashMap iteration order, not insertion order.
            Iterator iter = lob.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                sb.append(addParam(sb.toString(), key, val));
            }
        }

        String res = sb.toString();
        if (TextUtils.isEmpty(res)) {
            return "";
        }
        try {
            // The whole joined string is encoded, separators included, so {a=1, b=2} becomes
            // a%3D1%26b%3D2 (order may vary). On an encoding exception the raw string is kept.
            res = URLEncoder.encode(res, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return res;
    }

    public Map<String, String> getAppStartAndSwitchParams() {
        Map<String,String> map = new HashMap<>();
        map.put(KeysContants.St.EVENT.getValue(), act);
        map.put(KeysContants.St.A_ID.getValue(), a_id);
        // bid is inherited from BaseBean and set in the constructor.
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        map.put(KeysContants.St.RUNSID.getValue(), runsid);
        map.put(KeysContants.St.CTYPE.getValue(), ctype);
        map.put(KeysContants.St.CODE.getValue(), code);
        map.put(KeysContants.St.ODID.getValue(), odid);
        map.put(KeysContants.St.CPU.getValue(), cpu);
        map.put(KeysContants.St.RUNCPU.getValue(), runcpu);
        // setLob must be called before this for the extra pairs to appear; otherwise lob is sent
        // as an empty string.
        map.put(KeysContants.St.LOB.getValue(), getLob());
        map.putAll(getCommonParams());
        return map;
    }

    public void setLob(HashMap<String, String> lob) {
        this.lob = lob;
    }
}
