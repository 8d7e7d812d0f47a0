/*
 * Collects the common parameters for a player statistics event as public String fields and returns
 * them as key/value maps for the different event kinds. The full constructor first takes a device
 * and app snapshot. It then copies player values out of the caller's map in two passes: one looks
 * up each enum entry by its getValue() string, the other by its name(). The get methods then pick
 * subsets of these fields, passing some through translation helpers such as getPt, getIsad,
 * getBfType and getStr. getParameter can strip service keys from any built map. Because every
 * field is public, a value a caller assigns after construction appears in every later map.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.velrelor.json.JsonInterface;
import com.zallarix.data.aphone.core.constants.KeysContants;

import player.statistics.PlayerStatisticReporter;
import player.statistics.VipInfo;

import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.bigdata.SystemInfo;
import app.util2.StringUtils;

import config.AppConfig;

import session.SessionManager;

import channel.ChannelManager;

public class BaseBean implements JsonInterface {

    /**
     * Most fields from proxy through plat are filled by setBigDataCommonParams. The exceptions are
     * proxy, pver and plat, which come from the player map in setPlayerCommonParams. os is written
     * by both methods.
     */
    public String proxy;
    public String os;
    public String rdc;
    public String mf;
    public String model;
    public String isdebug;
    public String pver;
    public String sessionid;
    public String net;
    public String os_ver;
    public String app_ver;
    public String patver;
    public String did;
    public String dist_ch;
    public String uid;
    public String bid;
    public String bdsv;
    public String rch;
    public String platform;
    public String plat;

    public String oaid;

    /**
     * Fields from video_session through statics_num5 are read in setPlayerCommonParams by
     * getValue() keys, and an absent key leaves an empty string.
     */
    public String video_session;

    public String protocol_type;

    public String player_type;

    public String source_type;

    public String video_type;

    public String resolution_change;

    public String package_name;

    public String retry_count;

    public String play_sessionid;

    public String render_type;

    public String sdk_version;

    public String log_verison;

    public String chip_type;

    public String renderview_type;

    public String statics_num1;

    public String statics_num2;

    public String statics_num3;

    public String statics_num4;

    public String statics_num5;

    /**
     * Fields from service_bsid through service_datano, together with buffer_kind, are read in
     * setPlayerCommon by enum name() keys.
     */
    public String service_bsid;

    public String service_pay;

    public String service_fpid;

    public String service_ap;

    public String service_td;

    public String service_def;

    public String service_fpn;

    public String service_url;

    public String service_pver;

    public String service_vid;

    public String service_cdnip;

    public String service_plid;

    public String service_fpa;

    public String service_ct;

    public String service_cid;

    public String service_et;

    public String service_istry;

    public String service_isad;

    public String service_pt;

    public String service_cf;

    public String service_vts;

    public String service_switcher;

    public String service_submit;

    public String service_bdid;

    public String service_cpn;

    public String service_acp;

    public String buffer_kind;

    public String service_refmdid;

    public String service_datano;

    /**
     * Leaves every field null. Maps built from such an instance carry null values except where a
     * helper supplies a default, such as getStr, getPt, getBfType or the vip flag.
     */
    public BaseBean() {
    }

    /***
     * 构造函数，
     */
    public BaseBean(Context context, HashMap<String, String> params) {
        // Order matters here. setBigDataCommonParams sets os from SystemInfo, and
        // setPlayerCommonParams then overwrites it with the map's os entry, or with an empty
        // string when that key is absent. Swapping these calls changes the reported os.
        setBigDataCommonParams(context);
        setPlayerCommonParams(params);
        setPlayerCommon(params);
    }

    /***
     * 构造函数
     */
    public BaseBean(Context context) {
        // Only the device and app snapshot is filled, so every player and service field stays
        // null.
        setBigDataCommonParams(context);
    }

    /***
     * 设置大数据公共参数
     */
    private void setBigDataCommonParams(Context context) {
        // Each value is read once here, so the bean keeps the state at construction time. A later
        // change of network, user or session needs a new bean to be reported.
        this.did = DeviceInfo2.getDeviceId();
        this.app_ver = DeviceInfo2.getAppVersion();
        this.patver = DeviceInfo2.getPatchVersion();
        this.os_ver = DeviceInfo2.getOsVersion();
        this.mf = SystemInfo.getManufacturer();
        this.model = SystemInfo.getModel();
        this.os = SystemInfo.getOs();
        this.bdsv = SystemInfo.getBdsv();
        this.isdebug = SystemInfo.getIsDebug();
        // The integer network type is stored as its decimal string, because every field of this
        // bean is a String.
        int nettype = NetworkUtils2.getNetworkType(true);
        this.net = String.valueOf(nettype);
        // A userId from AppConfig wins over the device-derived id. Only when StringUtils.isEmpty
        // rejects it does the value fall back to DeviceInfo2, and the channel below follows the
        // same rule.
        this.uid = StringUtils.isEmpty(AppConfig.userId) ?
                DeviceInfo2.getUserId() : AppConfig.userId;
        this.dist_ch = StringUtils.isEmpty(AppConfig.channel) ?
                DeviceInfo2.getChannel() : AppConfig.channel;
        this.sessionid = SessionManager.getInstance().getSessionId();
        this.rch = ChannelManager.getInstance().getRch();
        // platform is the same fixed value for every instance, and both getCommonParams overloads
        // report it.
        platform = "aphone";
        this.oaid = DeviceInfo2.getOaid();
    }

    /***
     * 设置缓冲通用参数
     */
    public Map<String, String> getPlayerBufferCommon() {
        // The values come from service fields set by setPlayerCommon, so a bean built with the
        // Context-only constructor puts nulls here. The bfType entry still gets "3", because
        // getBfType(null) falls through to its default.
        Map<String, String> map = new HashMap<>();
        //td 视频的总观看时长 int
        map.put(KeysContants.PlayerCommonParams.serviceTd.getValue(), service_td);
        //vts 服务器时间 long
        map.put(KeysContants.PlayerCommonParams.serviceVts.getValue(), service_vts);
        //cf 前周期累计缓冲次数int
        map.put(KeysContants.PlayerCommonParams.serviceCf.getValue(), service_cf);
        //bfType 缓冲类型 int
        map.put(KeysContants.Buffer.BFTYPE.getValue(), getBfType(buffer_kind));

        return map;
    }

    /**
     * Only the exact string "1" maps to "4". Everything else maps to "3", including null, empty,
     * and the literal "null" stored for a key mapped to null.
     */
    private String getBfType(String buffer_kind) {
        if (!TextUtils.isEmpty(buffer_kind) && "1".equals(buffer_kind)) {
            return "4";
        } else {
            return "3";
        }
    }

    /**
     * Normalises optional values for output: null, empty or the literal "none" become an empty
     * string, and any other value passes through unchanged. For example, "none" gives "" and "720"
     * gives "720".
     */
    public String getStr(String key) {
        if (TextUtils.isEmpty(key) || "none".equals(key)) {
            return "";
        }
        return key;
    }


    /***
     * 设置通用参见，和getPlayerCommonParams 联用
     */
    private void setPlayerCommonParams(HashMap<String, String> params) {
        // Lookups here use each enum entry's getValue() string, whereas setPlayerCommon uses
        // name(), so a parameter is picked up only if stored under that exact key. String.valueOf
        // resolves to the Object overload, so a key mapped to null yields the string "null" rather
        // than null.
        video_session = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.video_session.getValue()));
        pver = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.pver.getValue()));
        protocol_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.protocol_type.getValue()));
        player_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.player_type.getValue()));
        plat = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.plat.getValue()));
        source_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.source_type.getValue()));
        video_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.video_type.getValue()));
        proxy = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.proxy.getValue()));
        resolution_change = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.resolution_change.getValue()));
        os = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.os.getValue()));
        package_name = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.package_name.getValue()));
        retry_count = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.retry_count.getValue()));
        play_sessionid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.play_sessionid.getValue()));
        render_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.render_type.getValue()));
        sdk_version = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.sdk_version.getValue()));
        log_verison = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.log_verison.getValue()));
        chip_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.chip_type.getValue()));

        renderview_type = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.renderview_type.getValue()));
        statics_num1 = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.statics_num1.getValue()));
        statics_num2 = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.statics_num2.getValue()));
        statics_num3 = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.statics_num3.getValue()));
        statics_num4 = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.statics_num4.getValue()));
        statics_num5 = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.statics_num5.getValue()));
    }

    /***
     * 获取播放器通用参数，和setPlayerCommonParams 联用
     */
    public Map<String, String> getPlayerCommonParams() {
        // Entries are written back under the same getValue() keys that setPlayerCommonParams read,
        // so each input entry under those keys comes back unchanged. The exceptions are
        // renderview_type and the statics_num fields, which go through getStr: for them "none"
        // becomes empty, while the other fields pass "none" through as is.
        Map<String, String> map = new HashMap<>();
        map.put(KeysContants.PlayerCommonParams.video_session.getValue(), video_session);
        map.put(KeysContants.PlayerCommonParams.pver.getValue(), pver);
        map.put(KeysContants.PlayerCommonParams.protocol_type.getValue(), protocol_type);
        map.put(KeysContants.PlayerCommonParams.player_type.getValue(), player_type);
        map.put(KeysContants.PlayerCommonParams.plat.getValue(), plat);
        map.put(KeysContants.PlayerCommonParams.source_type.getValue(), source_type);
        map.put(KeysContants.PlayerCommonParams.video_type.getValue(), video_type);
        map.put(KeysContants.PlayerCommonParams.proxy.getValue(), proxy);
        map.put(KeysContants.PlayerCommonParams.resolution_change.getValue(), resolution_change);
        map.put(KeysContants.PlayerCommonParams.os.getValue(), os);
        map.put(KeysContants.PlayerCommonParams.package_name.getValue(), package_name);
        map.put(KeysContants.PlayerCommonParams.retry_count.getValue(), retry_count);
        map.put(KeysContants.PlayerCommonParams.play_sessionid.getValue(), play_sessionid);
        map.put(KeysContants.PlayerCommonParams.render_type.getValue(), render_type);
        map.put(KeysContants.PlayerCommonParams.sdk_version.getValue(), sdk_version);
        map.put(KeysContants.PlayerCommonParams.log_verison.getValue(), log_verison);
        map.put(KeysContants.PlayerCommonParams.chip_type.getValue(), chip_type);
        map.put(KeysContants.PlayerCommonParams.renderview_type.getValue(), getStr(renderview_type));
        map.put(KeysContants.PlayerCommonParams.statics_num1.getValue(), getStr(statics_num1));
        map.put(KeysContants.PlayerCommonParams.statics_num2.getValue(), getStr(statics_num2));
        map.put(KeysContants.PlayerCommonParams.statics_num3.getValue(), getStr(statics_num3));
        map.put(KeysContants.PlayerCommonParams.statics_num4.getValue(), getStr(statics_num4));
        map.put(KeysContants.PlayerCommonParams.statics_num5.getValue(), getStr(statics_num5));
        return map;
    }

    /**
     * Tells an absent key, which gives "", apart from a key mapped to null, which returns null.
     * data must not be null, or containsKey throws NullPointerException.
     */
    public String getMapValues(HashMap<String, String> data, String key) {
        if (data.containsKey(key)) {
            return data.get(key);
        }
        return "";
    }

    private void setPlayerCommon(HashMap<String, String> params) {
        // Keys here are the enum constant names from name(). For example, the constant serviceTd
        // is looked up as "serviceTd", not as its getValue() string, even though the output maps
        // write it under getValue().
        service_bsid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceBsid.name()));
        service_pay = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.servicePay.name()));
        service_fpid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceFpid.name()));
        service_ap = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceAp.name()));
        service_td = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceTd.name()));
        service_def = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceDef.name()));
        service_fpn = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceFpn.name()));
        service_url = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceUrl.name()));
        service_pver = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.servicePver.name()));
        service_vid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceVid.name()));
        service_cdnip = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceCdnip.name()));
        service_plid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.servicePlid.name()));
        service_fpa = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceFpa.name()));
        service_ct = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceCt.name()));
        service_cid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceCid.name()));
        service_et = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceEt.name()));
        service_istry = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceIstry.name()));
        service_isad = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceIsad.name()));
        service_pt = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.servicePt.name()));
        service_cf = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceCf.name()));
        service_vts = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceVts.name()));
        service_switcher = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceSwitcher.name()));
        service_submit = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceSubmit.name()));
        service_bdid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceBdid.name()));
        service_cpn = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceCpn.name()));
        service_acp = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceAcp.name()));
        // buffer_kind is never reported directly: getPlayerBufferCommon turns it into the bfType
        // entry through getBfType.
        buffer_kind = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.buffer_kind.name()));
        service_refmdid = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceRefmdid.name()));
        service_datano = String.valueOf(getMapValues(params, KeysContants.PlayerCommonParams.serviceDatano.name()));

    }

    /***
     * 获取播放通用参数
     */
    public Map<String, String> getPlayerCommon() {
        // Writes under getValue() keys, so a value read in setPlayerCommon under an enum's name()
        // comes out under that enum's value spelling.
        Map<String, String> map = new HashMap<>();
        map.put(KeysContants.PlayerCommonParams.video_session.getValue(), video_session);
        //是否vip
        VipInfo vipInfo = PlayerStatisticReporter.getInstance().getVipInfo();
        // A missing VipInfo is reported as non-VIP "0" rather than omitting the key, so IS_VIP is
        // present in every map this method returns.
        if (vipInfo != null) {
            VipInfo vipInfo1 = PlayerStatisticReporter.getInstance().getVipInfo();
            map.put(KeysContants.CommonParams.IS_VIP.getValue(), vipInfo1.isVip() ? "1" : "0");
        } else {
            map.put(KeysContants.CommonParams.IS_VIP.getValue(), "0");
        }

        map.put(KeysContants.PlayerCommonParams.serviceBsid.getValue(), service_bsid);
        map.put(KeysContants.PlayerCommonParams.servicePay.getValue(), service_pay);
        map.put(KeysContants.PlayerCommonParams.serviceAp.getValue(), service_ap);
        map.put(KeysContants.PlayerCommonParams.serviceDef.getValue(), service_def);
        map.put(KeysContants.PlayerCommonParams.serviceVid.getValue(), service_vid);
        map.put(KeysContants.PlayerCommonParams.servicePlid.getValue(), service_plid);
        map.put(KeysContants.PlayerCommonParams.serviceCt.getValue(), service_ct);
        map.put(KeysContants.PlayerCommonParams.serviceCid.getValue(), service_cid);
        map.put(KeysContants.PlayerCommonParams.serviceIstry.getValue(), service_istry);
        // The pt entry is derived from video_type through getPt, not taken from the service_pt
        // field read in setPlayerCommon.
        map.put(KeysContants.PlayerCommonParams.servicePt.getValue(), getPt(video_type));
        map.put(KeysContants.PlayerCommonParams.serviceBdid.getValue(), service_bdid);
        map.put(KeysContants.PlayerCommonParams.serviceCpn.getValue(), service_cpn);

        return map;
    }


    private String getP2p(String p2p_cfg) {
        if (!TextUtils.isEmpty(p2p_cfg) && "0".equals(p2p_cfg)) {
            return "0";
        } else {
            return "1";
        }
    }

    //pt  露出类型 0-点播  1-直播
    private String getPt(String pt) {
        // Maps video_type codes: "1" gives "0", "2" gives "1" and "3" gives "3". Any other value,
        // including null, empty or "null", falls back to "0".
        if (!TextUtils.isEmpty(pt) && "1".equals(pt)) {
            //点播
            return "0";
        } else if (!TextUtils.isEmpty(pt) && "2".equals(pt)) {
            //直播
            return "1";
        } else if (!TextUtils.isEmpty(pt) && "3".equals(pt)) {
            //下载
            return "3";
        }
        return "0";
    }

    /**
     * The comparison is case-sensitive, so only "TRUE" gives "1", while "true", "FALSE", empty or
     * null all give "0".
     */
    private String getIsad(String isad) {
        if (!TextUtils.isEmpty(isad) && "FALSE".equals(isad)) {
            return "0";
        } else if (!TextUtils.isEmpty(isad) && "TRUE".equals(isad)) {
            return "1";
        }
        return "0";
    }

    public Map<String, String> getPlayerVvCommon() {
        // Only refmdid and datano pass through getStr. isad is translated by getIsad, and et
        // ignores the service_et field entirely.
        Map<String, String> map = new HashMap<>();
        //fpid  首片ID String
        map.put(KeysContants.PlayerCommonParams.serviceFpid.getValue(), service_fpid);
        //url 播放地址  String
        map.put(KeysContants.PlayerCommonParams.serviceUrl.getValue(), service_url);
        //et 固定值0
        map.put(KeysContants.PlayerCommonParams.serviceEt.getValue(), "0");
        //fpa 首片广告类型 int
        map.put(KeysContants.PlayerCommonParams.serviceFpa.getValue(), service_fpa);
        //isad 该视频是否存在广告 int 0：不存在广告 1：存在广告
        map.put(KeysContants.PlayerCommonParams.serviceIsad.getValue(), getIsad(service_isad));
        //fpn 首片广告个数 int
        map.put(KeysContants.PlayerCommonParams.serviceFpn.getValue(), service_fpn);
        //cdnip  CDN调度源ip地址和端口 String
        map.put(KeysContants.PlayerCommonParams.serviceCdnip.getValue(), service_cdnip);

        //refmdid 引用  mdid  String
        map.put(KeysContants.PlayerCommonParams.serviceRefmdid.getValue(), getStr(service_refmdid));
        //datano String
        map.put(KeysContants.PlayerCommonParams.serviceDatano.getValue(), getStr(service_datano));
        //acp 自动回播  int
        map.put(KeysContants.PlayerCommonParams.serviceAcp.getValue(), service_acp);
        return map;
    }

    public Map<String, String> getPlayerOflineVvCommon() {
        // Holds only pver, which setPlayerCommonParams reads, so a Context-only bean yields a null
        // value here.
        Map<String, String> map = new HashMap<>();
        //pver 播放器的版本 String
        map.put(KeysContants.PlayerCommonParams.pver.getValue(), pver);
        return map;
    }


    public Map<String, String> getPlayerHbCommon() {
        // All four values are copied as stored, without defaults. Absent inputs appear as empty
        // strings, and a Context-only bean gives nulls.
        Map<String, String> map = new HashMap<>();
        //服务器合并上报标志位 int 0或1  1：标识为合批报
        map.put(KeysContants.PlayerCommonParams.serviceSwitcher.getValue(), service_switcher);
        //服务器合并上报时提交的数据条数 int 当该字段>1时，表示本次上报了多个心跳
        map.put(KeysContants.PlayerCommonParams.serviceSubmit.getValue(), service_submit);
        //服务器时间 long
        map.put(KeysContants.PlayerCommonParams.serviceVts.getValue(), service_vts);
        //前周期累计缓冲次数 int
        map.put(KeysContants.PlayerCommonParams.serviceCf.getValue(), service_cf);
        return map;
    }

    /**
     * 获取大数据参数
     */
    public Map<String, String> getCommonParams() {
        // Most values are the construction-time snapshot from setBigDataCommonParams, but ts and
        // paid are read when this method runs, so two calls on one bean can differ in those
        // entries. After the full constructor, os is the player map's value.
        Map<String, String> map = new HashMap<>();
        map.put(KeysContants.CommonParams.DID.getValue(), did);//did
        map.put(KeysContants.CommonParams.APP_VER.getValue(), app_ver);//app_ver
        map.put(KeysContants.CommonParams.OS_VER.getValue(), os_ver);//os_ver
        map.put(KeysContants.CommonParams.OS.getValue(), os);//os
        map.put(KeysContants.CommonParams.NET.getValue(), net);//net
        map.put(KeysContants.CommonParams.SESSIONID.getValue(), sessionid);//sessionid
        map.put(KeysContants.CommonParams.UID.getValue(), uid);//uid
        map.put(KeysContants.CommonParams.ISDEBUG.getValue(), isdebug);//isdebug
        map.put(KeysContants.CommonParams.MF.getValue(), mf);//mf
        map.put(KeysContants.CommonParams.MODEL.getValue(), model);//model
        map.put(KeysContants.CommonParams.DIST_CH.getValue(), dist_ch);//dist_ch
        map.put(KeysContants.CommonParams.BDSV.getValue(), bdsv);//bdsv
        map.put(KeysContants.CommonParams.RCH.getValue(), rch);//rch
        map.put(KeysContants.CommonParams.PLATFORM.getValue(), platform);//platform
        map.put(KeysContants.CommonParams.OAID.getValue(), oaid);//oaid
        // ts is milliseconds since the epoch as a decimal string, taken at call time rather than
        // when the bean was built.
        map.put(KeysContants.CommonParams.TS.getValue(), System.currentTimeMillis() + "");//ts
        map.put(KeysContants.CommonParams.PAID.getValue(), SessionManager.getInstance().getPaid());//保留字段
        return map;
    }

    /***
     * 获取出缓冲参数
     */
    public Map<String, String> getCommonParams(String bfType) {
        // Carries the same device snapshot as the no-argument overload, but without the ts and
        // paid entries.
        Map<String, String> map = new HashMap<>();
        map.put(KeysContants.CommonParams.DID.getValue(), did);
        map.put(KeysContants.CommonParams.OS_VER.getValue(), os_ver);
        map.put(KeysContants.CommonParams.OS.getValue(), os);
        map.put(KeysContants.CommonParams.NET.getValue(), net);
        map.put(KeysContants.CommonParams.UID.getValue(), uid);
        map.put(KeysContants.CommonParams.ISDEBUG.getValue(), isdebug);
        map.put(KeysContants.CommonParams.MF.getValue(), mf);
        map.put(KeysContants.CommonParams.DIST_CH.getValue(), dist_ch);
        map.put(KeysContants.CommonParams.BDSV.getValue(), bdsv);
        map.put(KeysContants.CommonParams.RCH.getValue(), rch);
        map.put(KeysContants.CommonParams.PLATFORM.getValue(), platform);
        map.put(KeysContants.CommonParams.OAID.getValue(), oaid);
        map.put(KeysContants.CommonParams.APP_VER.getValue(), app_ver);
        map.put(KeysContants.CommonParams.SESSIONID.getValue(), sessionid);
        map.put(KeysContants.CommonParams.MODEL.getValue(), model);
        return map;
    }


    /***
     * 转化map，去掉service开头的参数
     */
    public Map<String, String> getParameter(Map<String, String> params) {
        // Builds a new map and leaves params untouched. Values are copied as they are, including
        // nulls.
        Map<String, String> param = new HashMap<>();
        Set<String> strings = params.keySet();
        for (String key : strings) {
            String value = params.get(key);
            // The test is a case-sensitive substring match anywhere in the key. For example,
            // "service_td" and "my_service" are both dropped, while "Service_x" is kept.
            if (key.indexOf("service") > -1) {

            } else {
                param.put(key, value);
            }
        }
        return param;
    }
}
