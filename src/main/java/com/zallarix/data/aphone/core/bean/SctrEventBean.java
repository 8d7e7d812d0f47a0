/*
 * Builds the parameter map for a cv (click) log event from a BigDataSDKJSParameter kept at
 * construction. The constructor copies mod, cntp and lastp and picks bid by the reporter's pad
 * flag. getSctrParams adds logtype, bid, cntp, lastp (falling back to the session's last page),
 * mod and an encoded lob string, adds ISRULES on pads, and merges getCommonParams last. getLob
 * reads parameter on every call, while mod, cntp and lastp stay as copied.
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

import session.SessionManager;

import app.util2.StringUtils;

public class SctrEventBean extends BaseBeanNew {
    /**
     * Used as bid on non-pad devices only; pads get 45.2.1 in the constructor.
     */
    public static String LOGTYPE_BID = "30.2.1";
    public static String LOGTYPE_SCTR = "cv";

    public BigDataSDKJSParameter parameter;

    public String logtype = null;

    public String cntp;
    public String lob;
    public String lastp;
    /**
     * Copied from parameter.mod; getSctrParams sends null as an empty string.
     */
    public String mod;

    public SctrEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
        logtype = LOGTYPE_SCTR;
        if (PlayerStatisticReporter.getInstance().isPad) {
            bid = "45.2.1";
        } else {
            bid = LOGTYPE_BID;
        }
        mod = parameter.mod;
        cntp = parameter.cntp;
        lastp = parameter.lastp;
    }

    /**
     * Joins the parameter fields into one string and URL-encodes the whole string. Unlike the
     * page-view and show variants, the list ends at ver, with no dc or paid. Example: an empty lob
     * with did "d1" starts the string as "did=d1&url=...", which becomes "did%3Dd1%26url%3D...".
     */
    private String getLob() {
        StringBuffer str = new StringBuffer();
        lob = parameter.lob;
        String startTime = "";
        try {
            // A non-empty lob is placed first and every fixed field then follows with a leading
            // '&'.
            if (!StringUtils.isEmpty(lob)) {
                str.append(lob);
                str.append("&did=" + StringUtils.nullToEmpty(parameter.did));
                // url and ref are encoded here and again at the end, so "a b" ends as "a%2Bb".
                // A null url or ref is sent as an empty value.
                str.append("&url=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.url), "UTF-8"));
                str.append("&ref=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.ref), "UTF-8"));
                str.append("&bid=" + StringUtils.nullToEmpty(parameter.bid));
                str.append("&sessionid=" + StringUtils.nullToEmpty(parameter.sessionid));
                str.append("&ch=" + StringUtils.nullToEmpty(parameter.ch));
                str.append("&uuid=" + StringUtils.nullToEmpty(parameter.uuid));
                str.append("&uvip=" + StringUtils.nullToEmpty(parameter.uvip));
                str.append("&pref=" + StringUtils.nullToEmpty(parameter.pref));
                str.append("&abroad=" + StringUtils.nullToEmpty(parameter.abroad));
                str.append("&suuid=" + StringUtils.nullToEmpty(parameter.suuid));
                str.append("&time=" + StringUtils.nullToEmpty(parameter.time));
                str.append("&termid=" + StringUtils.nullToEmpty(parameter.termid));
                str.append("&pix=" + StringUtils.nullToEmpty(parameter.pix));
                str.append("&ver=" + StringUtils.nullToEmpty(parameter.ver));
            } else {
                str.append("did=" + StringUtils.nullToEmpty(parameter.did));
                str.append("&url=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.url), "UTF-8"));
                str.append("&ref=" + URLEncoder.encode(StringUtils.nullToEmpty(parameter.ref), "UTF-8"));
                str.append("&bid=" + StringUtils.nullToEmpty(parameter.bid));
                str.append("&sessionid=" + StringUtils.nullToEmpty(parameter.sessionid));
                str.append("&ch=" + StringUtils.nullToEmpty(parameter.ch));
                str.append("&uuid=" + StringUtils.nullToEmpty(parameter.uuid));
                str.append("&uvip=" + StringUtils.nullToEmpty(parameter.uvip));
                str.append("&pref=" + StringUtils.nullToEmpty(parameter.pref));
                str.append("&abroad=" + StringUtils.nullToEmpty(parameter.abroad));
                str.append("&suuid=" + StringUtils.nullToEmpty(parameter.suuid));
                str.append("&time=" + StringUtils.nullToEmpty(parameter.time));
                str.append("&termid=" + StringUtils.nullToEmpty(parameter.termid));
                str.append("&pix=" + StringUtils.nullToEmpty(parameter.pix));
                str.append("&ver=" + StringUtils.nullToEmpty(parameter.ver));
            }

            // On an encoding exception the method returns the empty string it started with.
            startTime = URLEncoder.encode(str.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * Unlike cntp, lastp and mod pass through nullToEmpty, so they are never null. cntp can be
     * null when parameter.cntp was.
     */
    public Map<String, String> getSctrParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeysContants.Click.LOGTYPE.getValue(), logtype);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.Click.CNTP.getValue(), cntp);
        // nullToEmpty runs first, so both a null and an empty lastp fall back to the session's
        // last page.
        params.put(KeysContants.Click.LASTP.getValue(), getLastp(StringUtils.nullToEmpty(lastp)));
        params.put(KeysContants.Click.MOD.getValue(), StringUtils.nullToEmpty(mod));
        params.put(KeysContants.Click.LOB.getValue(), getLob());
        if(PlayerStatisticReporter.getInstance().isPad){
            params.put(KeysContants.CommonParams.ISRULES.getValue(),"1");
        }
        // Merged last, so a common key equal to any entry above replaces it.
        params.putAll(getCommonParams());
        return params;
    }

    /**
     * Returns lastp unless it is empty, in which case SessionManager's last page is returned.
     */
    private String getLastp(String lastp) {
        if(StringUtils.isEmpty(lastp)) {
            lastp = SessionManager.getInstance().getLastPage();
        }
        return lastp;
    }
}
