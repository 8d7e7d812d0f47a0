/*
 * Builds the parameter map for a click analytics event. The constructor copies cntp, lastp, label
 * and mod from a BigDataSDKJSParameter and creates a fresh random UUID as dc. It chooses bid by
 * whether PlayerStatisticReporter reports a pad device. getClickParams assembles the map, falling
 * back to the session's last page when lastp is empty. It adds a URL-encoded lob string rebuilt
 * from the kept parameter, then the common params from BaseBeanNew.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;

import com.zallarix.data.aphone.core.constants.KeysContants;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import session.SessionManager;

import app.util2.StringUtils;

public class ClickEventBean extends BaseBeanNew {


    /**
     * LOGTYPE_BID is the bid used on non-pad devices.
     */
    public static String LOGTYPE_CLICK = "click";
    public static String LOGTYPE_BID = "30.5.5.5";

    public String logtype;
    public String cntp;
    public String lastp;
    public String pos;
    public String label;
    public String mod;
    /**
     * A new random UUID for each bean, so two beans built for one click carry different dc values.
     * The lob string uses parameter.dc, not this field.
     */
    public String dc;
    public String isrules;
    /**
     * Filled only when getLob runs, from parameter.lob.
     */
    public String lob;
    public BigDataSDKJSParameter parameter;

    public ClickEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
        logtype = LOGTYPE_CLICK;
        PlayerStatisticReporter playerStatisticReporter = PlayerStatisticReporter.getInstance();
        // On pad devices isrules is set to "1"; on other devices it stays null. getClickParams
        // checks isPad again instead of reading this field.
        if (playerStatisticReporter.isPad){
            bid = "45.5.5.5";
            isrules = "1";
        }else {
            bid = LOGTYPE_BID;
        }
        this.cntp = parameter.cntp;
        this.lastp = parameter.lastp;
        dc = UUID.randomUUID().toString();
        this.label = parameter.label;
        this.mod = parameter.mod;
        // pos always starts as KeysContants.EMPTY_STRING_VALUE and is not taken from parameter.
        this.pos = KeysContants.EMPTY_STRING_VALUE;
    }


    /**
     * Same layout as the buffer lob, but it ends with vid, cont, direct and addr in place of paid.
     * url and ref end up encoded twice; a null one is sent empty. Returns "" on
     * UnsupportedEncodingException.
     */
    private String getLob() {
        String ret = "";
        StringBuffer sb = new StringBuffer();
        // Replaces any earlier lob value with the parameter's current one each time the map is
        // built.
        this.lob = parameter.lob;
        try {
            if (!StringUtils.isEmpty(lob)) {
                sb.append(lob);
                sb.append("&did=" + StringUtils.nullToEmpty(parameter.did));
                sb.append("&url=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.url), "UTF-8"));
                sb.append("&ref=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.ref), "UTF-8"));
                sb.append("&bid=" + StringUtils.nullToEmpty(parameter.bid));
                sb.append("&sessionid=" + StringUtils.nullToEmpty(parameter.sessionid));
                sb.append("&ch=" + StringUtils.nullToEmpty(parameter.ch));
                sb.append("&uuid=" + StringUtils.nullToEmpty(parameter.uuid));
                sb.append("&uvip=" + StringUtils.nullToEmpty(parameter.uvip));
                sb.append("&pref=" + StringUtils.nullToEmpty(parameter.pref));
                sb.append("&abroad=" + StringUtils.nullToEmpty(parameter.abroad));
                sb.append("&suuid=" + StringUtils.nullToEmpty(parameter.suuid));
                sb.append("&time=" + StringUtils.nullToEmpty(parameter.time));
                sb.append("&termid=" + StringUtils.nullToEmpty(parameter.termid));
                sb.append("&pix=" + StringUtils.nullToEmpty(parameter.pix));
                sb.append("&ver=" + StringUtils.nullToEmpty(parameter.ver));
                sb.append("&dc=" + StringUtils.nullToEmpty(parameter.dc));
                sb.append("&vid=" + StringUtils.nullToEmpty(parameter.vid));
                sb.append("&cont=" + StringUtils.nullToEmpty(parameter.cont));
                sb.append("&direct=" + StringUtils.nullToEmpty(parameter.direct));
                sb.append("&addr=" + StringUtils.nullToEmpty(parameter.addr));
            } else {
                // Same keys in the same order, with no leading lob and no leading '&'.
                sb.append("did=" + StringUtils.nullToEmpty(parameter.did));
                sb.append("&url=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.url), "UTF-8"));
                sb.append("&ref=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.ref), "UTF-8"));
                sb.append("&bid=" + StringUtils.nullToEmpty(parameter.bid));
                sb.append("&sessionid=" + StringUtils.nullToEmpty(parameter.sessionid));
                sb.append("&ch=" + StringUtils.nullToEmpty(parameter.ch));
                sb.append("&uuid=" + StringUtils.nullToEmpty(parameter.uuid));
                sb.append("&uvip=" + StringUtils.nullToEmpty(parameter.uvip));
                sb.append("&pref=" + StringUtils.nullToEmpty(parameter.pref));
                sb.append("&abroad=" + StringUtils.nullToEmpty(parameter.abroad));
                sb.append("&suuid=" + StringUtils.nullToEmpty(parameter.suuid));
                sb.append("&time=" + StringUtils.nullToEmpty(parameter.time));
                sb.append("&termid=" + StringUtils.nullToEmpty(parameter.termid));
                sb.append("&pix=" + StringUtils.nullToEmpty(parameter.pix));
                sb.append("&ver=" + StringUtils.nullToEmpty(parameter.ver));
                sb.append("&dc=" + StringUtils.nullToEmpty(parameter.dc));
                sb.append("&vid=" + StringUtils.nullToEmpty(parameter.vid));
                sb.append("&cont=" + StringUtils.nullToEmpty(parameter.cont));
                sb.append("&direct=" + StringUtils.nullToEmpty(parameter.direct));
                sb.append("&addr=" + StringUtils.nullToEmpty(parameter.addr));

            }

            // The whole joined string is encoded once more, so '&' and '=' reach the map as %26
            // and %3D.
            ret = (URLEncoder.encode(sb.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public Map<String, String> getClickParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(KeysContants.Click.LOGTYPE.getValue(), logtype);
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        // cntp is put unchanged and may be null, which HashMap accepts.
        map.put(KeysContants.Click.CNTP.getValue(), cntp);

        // nullToEmpty turns a null lastp into "", which getLastp then treats as empty.
        map.put(KeysContants.Click.LASTP.getValue(), getLastp(StringUtils.nullToEmpty(lastp)));

        map.put(KeysContants.Click.POS.getValue(), StringUtils.nullToEmpty(pos));
        map.put(KeysContants.Click.LABEL.getValue(), StringUtils.nullToEmpty(label));
        map.put(KeysContants.Click.MOD.getValue(), StringUtils.nullToEmpty(mod));
        map.put(KeysContants.Click.DC.getValue(), dc);
        map.put(KeysContants.Click.LOB.getValue(), getLob());

        // Pad status is read at map time, so ISRULES follows the reporter's state now, not at
        // construction.
        PlayerStatisticReporter playerStatisticReporter = PlayerStatisticReporter.getInstance();
        if (playerStatisticReporter.isPad){
            map.put(KeysContants.CommonParams.ISRULES.getValue(), "1");
        }
        // Added last, so common keys override any click key of the same name.
        map.putAll(getCommonParams());
        return map;
    }

    /**
     * Returns lastp unchanged when it is non-empty; otherwise returns SessionManager's last page
     * as it stands.
     */
    private String getLastp(String lastp) {
        if (StringUtils.isEmpty(lastp)) {
            lastp = SessionManager.getInstance().getLastPage();
            return lastp;
        } else {
            return lastp;
        }
    }
}
