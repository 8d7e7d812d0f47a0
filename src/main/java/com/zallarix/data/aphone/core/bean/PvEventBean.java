/*
 * Builds the parameter map for a page-view log event from a BigDataSDKJSParameter handed in at
 * construction. The constructor copies cntp and lastp and picks bid by the reporter's pad flag.
 * getPvParams then adds logtype, an encoded lob string, cntp, lastp and bid, adds ISRULES on pads,
 * and merges getCommonParams last. The parameter object is kept and read again by getLob on each
 * call, so later changes to it show up in lob but not in cntp or lastp.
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

public class PvEventBean extends BaseBeanNew {

    /**
     * Used as bid only on non-pad devices; pads get the fixed value 45.1.2 in the constructor.
     */
    public static String LOGTYPE_BID = "30.1.2";
    public static String LOGTYPE_PVS = "pv";

    public BigDataSDKJSParameter parameter;

    public String logtype = null;

    public String cntp;
    /**
     * Not set by the constructor; each getLob call overwrites it with parameter.lob.
     */
    public String lob;
    public String lastp;

    public PvEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
        logtype = LOGTYPE_PVS;
        if (PlayerStatisticReporter.getInstance().isPad) {
            bid = "45.1.2";
        } else {
            bid = LOGTYPE_BID;
        }
        // cntp and lastp are copies taken once, so later edits to parameter do not reach them.
        cntp = parameter.cntp;
        lastp = parameter.lastp;
    }

    /**
     * Joins the parameter fields into one query-style string and URL-encodes all of it, so it
     * travels as a single map value. Example: lob "k=v" and did "d1" give "k=v&did=d1&url=...",
     * which encodes to "k%3Dv%26did%3Dd1%26url%3D...".
     */
    private String getLob() {
        StringBuffer str = new StringBuffer();
        lob = parameter.lob;
        String startTime = "";
        try {
            // The branches differ only in the leading segment: a non-empty lob goes first and the
            // fixed fields follow with a leading '&'; otherwise the string starts at "did=". Both
            // end with dc and paid.
            if (!StringUtils.isEmpty(lob)) {
                str.append(lob);
                str.append("&did=" + StringUtils.nullToEmpty(parameter.did));
                // url and ref are encoded here and again at the end, so they come out
                // double-encoded: "a b" becomes "a+b", then "a%2Bb". A null url or ref is
                // sent as an empty value.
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
                str.append("&dc=" + StringUtils.nullToEmpty(parameter.dc));
                str.append("&paid=" + StringUtils.nullToEmpty(parameter.paid));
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
                str.append("&dc=" + StringUtils.nullToEmpty(parameter.dc));
                str.append("&paid=" + StringUtils.nullToEmpty(parameter.paid));
            }

            // If encoding throws, startTime keeps its initial empty string and that is returned.
            startTime = URLEncoder.encode(str.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * Each call runs getLob and the lastp fallback again, so the map reflects parameter and the
     * session at call time. getCommonParams is merged last, so any common key equal to one set
     * above replaces it.
     */
    public Map<String, String> getPvParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeysContants.Pv.LOGTYPE.getValue(), logtype);
        params.put(KeysContants.Pv.LOB.getValue(), getLob());
        params.put(KeysContants.Pv.CNTP.getValue(), cntp);
        params.put(KeysContants.Pv.LASTP.getValue(), getLastp(lastp));
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        // On phones the ISRULES key is left out of the map rather than set to another value.
        if(PlayerStatisticReporter.getInstance().isPad){
            params.put(KeysContants.CommonParams.ISRULES.getValue(),"1");
        }
        params.putAll(getCommonParams());
        return params;
    }

    /**
     * Returns lastp unless it is empty; then the session's last recorded page is used.
     */
    private String getLastp(String lastp) {
        if(StringUtils.isEmpty(lastp)) {
            lastp = SessionManager.getInstance().getLastPage();
        }
        return lastp;
    }

}
