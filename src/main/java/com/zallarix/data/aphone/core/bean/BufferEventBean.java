/*
 * Builds the parameter map for a playback buffering analytics event. The constructor copies values
 * from a BigDataSDKJSParameter into public fields and picks bid by whether PlayerStatisticReporter
 * reports a pad device. getBufferParams then turns those fields into a key/value map: most fields
 * become "0" when empty and the rest become "". It adds a colid pulled out of the lob string and a
 * URL-encoded lob string rebuilt from the kept parameter. The base class's common params go in
 * last. The parameter object is read twice, at construction and again when getLob runs.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zallarix.data.aphone.core.constants.KeysContants;
import com.zallarix.data.aphone.core.webview.BigDataSDKJSParameter;

import player.statistics.PlayerStatisticReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.bigdata.BigDataLog;
import app.util2.StringUtils;

/**
 * 播放缓冲事件埋点
 */

public class BufferEventBean extends BaseBean {


    /**
     * Written into act, and into bid on non-pad devices, by the constructor.
     */
    public static String ACT_BUFFER = "buffer";
    public static String BID_BUFFER = "2.1.26";

    /**
     * These fields hold raw copies from parameter and may be null; getBufferParams replaces null
     * or empty values when it builds the map.
     */
    public String act;
    public String cpn;
    public String fpn; //前播放页
    public String suuid;
    public String vid;
    public String plid;
    public String ct;
    public String cid;
    public String ap;
    public String def; //清晰度
    public String bdid;
    public String bsid;
    public String cf;
    public String istry;
    public String pay;
    public String vts;
    public String isad;
    public String pt;
    public String idx;
    public String bftype;
    public String td;
    public String lob;
    /**
     * Kept after construction because getLob reads did, url, ref and the other lob parts from it
     * only when the map is built.
     */
    public BigDataSDKJSParameter parameter;

    /**
     * A null parameter throws NullPointerException at the first field read, after the pad check.
     */
    public BufferEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
        act = ACT_BUFFER;
        PlayerStatisticReporter playerStatisticReporter = PlayerStatisticReporter.getInstance();
        // Pad devices get their own bid; bid is a field inherited from BaseBean.
        if (playerStatisticReporter.isPad){
            bid = "45.1.25";
        }else {
            bid = BID_BUFFER;
        }
        // The source fields have different names: cpn comes from parameter.cpt and fpn from
        // parameter.lastp.
        this.cpn = parameter.cpt;
        this.fpn = parameter.lastp;

        this.suuid = parameter.suuid;
        this.vid = parameter.vid;
        this.plid = parameter.plid;
        this.ct = parameter.ct;
        this.cid = parameter.cid;
        this.ap = parameter.ap;
        this.def = parameter.def;
        this.bdid = parameter.bdid;
        this.bsid = parameter.bsid;
        this.cf = parameter.cf;
        this.istry = parameter.istry;
        this.pay = parameter.pay;
        this.vts = parameter.vts;
        this.isad = parameter.isad;
        this.pt = parameter.pt;
        this.idx = parameter.idx;
        this.bftype = parameter.bftype;
        this.td = parameter.td;
        this.lob = parameter.lob;

    }


    /**
     * Returns the value under key "colid" in lob, or "" when lob is empty, has no '=', or has no
     * colid key. Example: lob "colid=12&x=3" gives the map {colid=12, x=3} and so "12".
     */
    private String getColid() {
        String ret = "";
        if (TextUtils.isEmpty(lob)) return ret;
        HashMap<String, String> lobmap = toMap(lob);
        try {
            // toMap returns null when lob contains no '=', so this check covers both null and
            // empty results.
            if (lobmap != null && !lobmap.isEmpty()) {
                Iterator<Map.Entry<String, String>> it = lobmap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key.equals("colid")) {
                        ret = value;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // On any exception the value found so far is returned, which is "" unless colid was
            // already matched.
            BigDataLog.errorWithTag("big_data_sdk", "####################  getColid()   e.toString():" + e.toString());
        }

        return ret;
    }

    /**
     * Builds a query string and URL-encodes it. When lob is non-empty it comes first and every
     * extra key is joined with '&'; otherwise the string starts at "did=". Only url and ref are
     * encoded on their own; the other values are appended as they are. UTF-8 must be supported by
     * every Java platform, so the catch should not fire; if it did, "" would be returned.
     */
    private String getLob() {
        String ret = "";
        StringBuffer sb = new StringBuffer();
        // Overwrites the lob copied in the constructor with the parameter's current value.
        // getBufferParams calls getColid first, so colid still comes from the earlier copy.
        this.lob = parameter.lob;


        try {
            if (!StringUtils.isEmpty(lob)) {
                sb.append(lob);
                sb.append("&did=" + StringUtils.nullToEmpty(parameter.did));
                // url and ref are encoded here and again with the whole string below, so their
                // special characters end up encoded twice. A null url or ref is sent as an
                // empty value.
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
                sb.append("&paid=" + StringUtils.nullToEmpty(parameter.paid));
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
                sb.append("&paid=" + StringUtils.nullToEmpty(parameter.paid));
            }

            // Example: lob "a=1" and did "d" give "a=1&did=d&url=..." before this step, which then
            // becomes "a%3D1%26did%3Dd%26url%3D...".
            ret = (URLEncoder.encode(sb.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }


    //拆分成hashmap
    private HashMap<String, String> toMap(String sb) {
        HashMap<String, String> map = null;
        try {
            if (sb != null && sb.indexOf("&") > -1 && sb.indexOf("=") > -1) {
                map = new HashMap<String, String>();
                String[] sbs = sb.split("&");
                for (String temp : sbs) {
                    String[] kv = temp.split("=");

                    if (kv.length == 1) {
                        map.put(kv[0], "");
                    } else if (kv.length >= 2) {
                        map.put(kv[0], kv[1]);
                    }
                }
            } else if (sb != null && sb.indexOf("&") == -1 && sb.indexOf("=") > -1) {
                map = new HashMap<String, String>();
                String[] kv = sb.split("=");
                if (kv.length == 1) {
                    map.put(kv[0], "");
                } else if (kv.length >= 2) {
                    map.put(kv[0], kv[1]);
                }
            }
        } catch (Exception e) {
        }
        // Any exception is swallowed, and the map built so far (or null) is returned.
        return map;

    }


    /**
     * Key names come from KeysContants. Empty cpn, ct, cid, ap, def, cf, istry, pay, vts, pt, idx,
     * bftype and td are sent as "0". Null fpn, suuid, vid, plid, bdid and bsid are sent as "". act
     * and bid are put unchanged.
     */
    public Map<String, String> getBufferParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(KeysContants.Buffer.ACT.getValue(), act);
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        map.put(KeysContants.Buffer.CPN.getValue(), TextUtils.isEmpty(cpn) ? "0" : cpn);
        map.put(KeysContants.Buffer.FPN.getValue(), StringUtils.nullToEmpty(fpn));
        map.put(KeysContants.Buffer.SUUID.getValue(), StringUtils.nullToEmpty(suuid));
        map.put(KeysContants.Buffer.VID.getValue(), StringUtils.nullToEmpty(vid));
        map.put(KeysContants.Buffer.PLID.getValue(), StringUtils.nullToEmpty(plid));
        map.put(KeysContants.Buffer.CT.getValue(), TextUtils.isEmpty(ct) ? "0" : ct);
        map.put(KeysContants.Buffer.CID.getValue(), TextUtils.isEmpty(cid) ? "0" : cid);
        map.put(KeysContants.Buffer.AP.getValue(), TextUtils.isEmpty(ap) ? "0" : ap);
        map.put(KeysContants.Buffer.DEF.getValue(), TextUtils.isEmpty(def) ? "0" : def);
        map.put(KeysContants.Buffer.BDID.getValue(), StringUtils.nullToEmpty(bdid));
        map.put(KeysContants.Buffer.BSID.getValue(), StringUtils.nullToEmpty(bsid));
        map.put(KeysContants.Buffer.CF.getValue(), TextUtils.isEmpty(cf) ? "0" : cf);
        map.put(KeysContants.Buffer.ISTRY.getValue(), TextUtils.isEmpty(istry) ? "0" : istry);
        map.put(KeysContants.Buffer.PAY.getValue(), TextUtils.isEmpty(pay) ? "0" : pay);
        map.put(KeysContants.Buffer.VTS.getValue(), TextUtils.isEmpty(vts) ? "0" : vts);
        map.put(KeysContants.Buffer.PT.getValue(), TextUtils.isEmpty(pt) ? "0" : pt);
        map.put(KeysContants.Buffer.IDX.getValue(), TextUtils.isEmpty(idx) ? "0" : idx);
        map.put(KeysContants.Buffer.BFTYPE.getValue(), TextUtils.isEmpty(bftype) ? "0" : bftype);
        map.put(KeysContants.Buffer.TD.getValue(), TextUtils.isEmpty(td) ? "0" : td);
        // getColid runs before getLob, which re-reads this.lob from parameter.
        map.put(KeysContants.Buffer.COLID.getValue(), getColid());
        map.put(KeysContants.Buffer.LOB.getValue(), getLob());
        // Added last, so any common key with the same name replaces the buffer value put above.
        map.putAll(getCommonParams());
        return map;
    }


}
