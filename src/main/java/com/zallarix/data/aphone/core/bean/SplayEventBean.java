/*
 * Builds the parameter map for a splay video event from a lob map supplied by the caller and the
 * player reporter's counters. The constructor keeps lob and captures std once from the counters.
 * getSplayParams calls getLob, which moves six known keys out of lob into fields and encodes the
 * remaining entries as one string. The field entries are put after that call, so it must run
 * first. bid is chosen by the pad flag when the map is built.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zallarix.data.aphone.core.constants.KeysContants;

import player.statistics.PlayerStatisticReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.util2.StringUtils;

/**
 * @description: 视频打点数据
 */
public class SplayEventBean extends BaseBeanNew {

    public static String LOGTYPE_ERROR = "splay";

    /**
     * Sent only on non-pad devices; getSplayParams puts 45.4.1 for pads instead.
     */
    public String bid = "2.4.1";
    public String logtype = LOGTYPE_ERROR;
    public String std;
    public String cntp;
    public String vid;
    public String isad;
    public String isqs;
    public String isqst;
    public String sptype;
    public HashMap<String, String> lob;

    public SplayEventBean(Context context, String sessionid, int states, float velocity, int rate, HashMap<String, String> lob) {
        super(context);

        this.lob = lob;

        this.std = getStd();
    }


    /**
     * Returns only the piece to append, not the joined string: "&key=value" when params already
     * has content, "key=value" when it is empty. A null value is appended as the text "null".
     */
    private String addParam(String params, String key, String value) {
        String str = key + "=";
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(params)) {
            stringBuilder.append('&');
        }
        stringBuilder.append(str);
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    /**
     * Known keys (vid, isad, isqs, isqst, cntp, sptype) are kept out of the encoded string and
     * copied into fields only when non-empty, so an empty value leaves the field as it was. Other
     * entries are joined in HashMap iteration order, which is unspecified. Example: {vid=9, a=1}
     * sets vid to "9" and returns "a=1", encoded as "a%3D1".
     */
    private String getLob() {
        String _param = "";
        if ((null != lob) && !lob.isEmpty()) {
            for (Map.Entry<String, String> entry : lob.entrySet()) {
                if (entry.getKey().equals("vid")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        vid = entry.getValue();
                    }
                }else if (entry.getKey().equals("isad")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        isad = entry.getValue();
                    }
                }else if (entry.getKey().equals("isqs")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        isqs = entry.getValue();
                    }
                }else if (entry.getKey().equals("isqst")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        isqst = entry.getValue();
                    }
                }else if (entry.getKey().equals("cntp")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        cntp = entry.getValue();
                    }
                }else if (entry.getKey().equals("sptype")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        sptype = entry.getValue();
                    }
                } else {
                    if (!entry.getKey().equals("vid") && !entry.getKey().equals("isad") && !entry.getKey().equals("isqs") && !entry.getKey().equals("isqst")
                            && !entry.getKey().equals("cntp")&& !entry.getKey().equals("sptype")) {
                        _param += addParam(_param, entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        // An empty result is returned as is, without encoding; a non-empty one is encoded, so its
        // separators become %3D and %26.
        if(TextUtils.isEmpty(_param)){
            _param = "";
        }else{
            try {
                _param = URLEncoder.encode(_param,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return _param;
        }
        return  _param;
    }


    /**
     * Joins the reporter's counters with commas, so counters 3, 0, 7 give "3,0,7". Null counters
     * give the empty string. It is called once from the constructor, so std reflects the counters
     * at construction, not at map time.
     */
    private String getStd() {
        StringBuffer std = new StringBuffer();
        try {
            if (PlayerStatisticReporter.getInstance().counters != null) {

                for (int i = 0; i < PlayerStatisticReporter.getInstance().counters.length; i++) {
                    if (i > 0) std.append(",");
                    std.append(PlayerStatisticReporter.getInstance().counters[i]);
                }
            }
        } catch (Exception e) {
        }
        return std.toString();
    }

    public Map<String, String> getSplayParams() {
        Map<String, String> params = new HashMap<>();

        params.put(KeysContants.Splay.LOGTYPE.getValue(), logtype);
        if (PlayerStatisticReporter.getInstance().isPad) {
            params.put(KeysContants.Splay.BID.getValue(), "45.4.1");
        } else {
            params.put(KeysContants.Splay.BID.getValue(), bid);
        }
        params.put(KeysContants.Splay.STD.getValue(), std);
        // getLob must run before the entries below, because it fills cntp, vid, isad, isqs, isqst
        // and sptype from lob.
        params.put(KeysContants.Splay.LOB.getValue(), getLob());
        // cntp skips nullToEmpty, so its value is null when lob had no non-empty cntp.
        params.put(KeysContants.Splay.CNTP.getValue(), cntp);
        params.put(KeysContants.Splay.VID.getValue(), StringUtils.nullToEmpty(vid));
        params.put(KeysContants.Splay.ISAD.getValue(), StringUtils.nullToEmpty(isad));
        params.put(KeysContants.Splay.ISQS.getValue(), StringUtils.nullToEmpty(isqs));
        params.put(KeysContants.Splay.ISQST.getValue(), StringUtils.nullToEmpty(isqst));
        params.put(KeysContants.Splay.SPTYPE.getValue(), StringUtils.nullToEmpty(sptype));
        // Merged last, so common keys override any matching splay key set above.
        params.putAll(getCommonParams());
        return params;
    }
}
