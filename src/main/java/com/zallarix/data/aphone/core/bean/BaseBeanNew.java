/*
 * Collects analytics parameters for a playback report into one object and hands them out as string
 * maps. A constructor fills device, account, session and channel values from global helpers. The
 * three-argument form also copies player values out of a caller's map. The getters build a fresh
 * map from the stored fields on each call, and some of them re-derive values (VIP flag, pt, buffer
 * type) at that moment. Fields are public and mutable, so a value assigned after construction
 * shows up in the next getter call. getParameter can then strip every key containing "service"
 * from any map handed to it.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.velrelor.json.JsonInterface;
import com.zallarix.data.aphone.core.constants.KeysContants;

import player.statistics.PlayerStatisticReporter;

import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

import java.util.HashMap;
import java.util.Map;

import app.bigdata.SystemInfo;
import app.util2.StringUtils;

import config.AppConfig;

import session.SessionManager;
import channel.ChannelManager;

public class BaseBeanNew implements JsonInterface {

	/**
	 * Device and build descriptors, filled only by setBigDataCommonParams. In the three-argument
	 * constructor, os is later overwritten by the value from the player map.
	 */
	public String os;
	public String mf;
	public String model;
	public String bdsv;
	public String isdebug;
	public String platform;

	public String did;//设备id
	public String bid;//点击Id
	public String net;//网络类型
	public String uid;//用户UID
	public String app_ver;//应用内部的安装包版本号
	public String sessionid;//session id
	public String rch;//app归属渠道
	public String ts;//时间戳到毫秒
	public String os_ver;//操作系统版本
	public String ch;//安装包渠道
	/**
	 * Stored as 1 or 0 and sent as the text "1" or "0" through string concatenation in
	 * getCommonParams.
	 */
	public int     is_vip;//是否vip(1:为vip, 0：非vip)
	public String oaid;//OAID
	public String agemod;//用户身份类别
	public String paid ;//用户PAID标识

	/**
	 * Player values copied from the caller's map by setPlayerCommonParams. A key missing from the
	 * map leaves the empty string here, not null.
	 */
	public String pver;//app内部版本号
	public String sdk_version;//播放器版本号
	public String play_sessionid;//播放器会话Id
	public String chip_type;
	public String render_type;//渲染方式
	public String proxy;
	public String package_name;//app包名
	public String source_type;//视频来源类型
	public String video_type;//视频品质
	public String protocol_type;
	public String retry_count;//当前播放视频的重播次数
	public String plat;//app来源类型
	public String resolution_change;//分辨率切换
	public String video_session;//视频回话id
	public String player_type;//播放器类型

	/**
	 * Copied by setPlayerCommon. Only subsets are emitted: getPlayerCommon takes some of them and
	 * getPlayerBufferCommon takes td, vts and cf.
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
	public String buffer_kind;
	public String service_bdid;
	public String service_cpn;
	public String service_acp;
	public String service_refmdid;
	public String service_datano;
	public String renderview_type;//渲染视图类型
	public String statics_num1;
	public String statics_num2;
	public String statics_num3;
	public String statics_num4;
	public String statics_num5;
	public String log_verison;

	/**
	 * Leaves every String field null and is_vip at 0. Until fields are assigned, the getters put
	 * null values into their maps.
	 */
	public BaseBeanNew() {
	}

	/**
	 * Fills only the device and session fields. Player fields stay null, so getPt returns "0" and
	 * getBfType returns "3" for this form.
	 */
	public BaseBeanNew(Context context) {
		setBigDataCommonParams(context);
	}

	/**
	 * The order matters here. setPlayerCommonParams runs after the device step and replaces os
	 * with the map's value, which is "" when that key is absent. params must be non-null, because
	 * getMapValues calls containsKey on it.
	 */
	public BaseBeanNew(Context context, HashMap<String, String> params) {
		setBigDataCommonParams(context);//大数据公共字段
		setPlayerCommonParams(params);//播放器公共字段
		setPlayerCommon(params);//离线渐近点击公共字段
	}

	/**
	 * 大数据接口初始化需要的参数
	 */
	private void setBigDataCommonParams(Context context) {
		// Reads each value from global helpers at call time. ts is the construction moment in
		// milliseconds as text, and platform is a fixed value. The channel prefers
		// AppConfig.channel when it is non-empty and otherwise falls back to the device channel.
		did = DeviceInfo2.getDeviceId();
		app_ver = DeviceInfo2.getAppVersion();
		os_ver = DeviceInfo2.getOsVersion();
		os = SystemInfo.getOs();
		mf = SystemInfo.getManufacturer();
		model = SystemInfo.getModel();
		bdsv = SystemInfo.getBdsv();
		isdebug = SystemInfo.getIsDebug();
		net = String.valueOf(NetworkUtils2.getNetworkType(true));
		uid = DeviceInfo2.getUid();

		//渠道
		ch = StringUtils.isEmpty(AppConfig.channel) ? DeviceInfo2.getChannel() : AppConfig.channel;
		sessionid = SessionManager.getInstance().getSessionId();
		rch = ChannelManager.getInstance().getRch();
		// With no registered listener, the user counts as non-VIP. The flag is fixed here at
		// construction, whereas getPlayerCommon asks the listener again on every call.
		if (PlayerStatisticReporter.getInstance().getListener() != null) {
			is_vip = PlayerStatisticReporter.getInstance().getListener().isVip() ? 1 : 0;
		}else{
			is_vip = 0;
		}

		platform = "aphone";
		ts = System.currentTimeMillis() + "";
		paid = SessionManager.getInstance().getPaid();
		oaid = DeviceInfo2.getOaid();
	}

	/**
	 * 离线渐近点击公共字段
	 */
	private void setPlayerCommon(HashMap<String, String> stringMap) {

		// Keys are looked up with name(), the enum constant's identifier, while the getters write
		// with getValue(). The incoming map must therefore use the constant names for these
		// entries. A key present with a null value reaches String.valueOf as null and is stored as
		// the text "null".
		service_bsid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceBsid.name()));
		service_pay = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.servicePay.name()));
		service_fpid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceFpid.name()));
		service_ap = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceAp.name()));
		service_td = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceTd.name()));
		service_def = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceDef.name()));
		service_fpn = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceFpn.name()));
		service_url = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceUrl.name()));
		service_pver = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.servicePver.name()));
		service_vid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceVid.name()));
		service_cdnip = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceCdnip.name()));
		service_plid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.servicePlid.name()));
		service_fpa = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceFpa.name()));
		service_ct = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceCt.name()));
		service_cid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceCid.name()));
		service_et = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceEt.name()));
		service_istry = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceIstry.name()));
		service_isad = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceIsad.name()));
		service_pt = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.servicePt.name()));
		service_cf = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceCf.name()));
		service_vts = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceVts.name()));
		service_switcher = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceSwitcher.name()));
		service_submit = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceSubmit.name()));
		service_bdid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceBdid.name()));
		service_cpn = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceCpn.name()));
		service_acp = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceAcp.name()));
		buffer_kind = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.buffer_kind.name()));
		service_refmdid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceRefmdid.name()));
		service_datano = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.serviceDatano.name()));

	}

	/**
	 * 播放器公共字段
	 */
	private void setPlayerCommonParams(HashMap<String, String> stringMap) {
		// These lookups use getValue(), the same key strings that getPlayerCommonParams later
		// writes, so a value passes through under one key. For example, an entry with value "abc"
		// under the video_session key ends up as video_session "abc". If the entry is absent, the
		// field becomes "".
		video_session = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.video_session.getValue()));// video_session
		pver = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.pver.getValue()));// pver
		protocol_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.protocol_type.getValue()));// protocol_type
		player_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.player_type.getValue()));// player_type
		plat = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.plat.getValue()));// plat
		source_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.source_type.getValue()));// source_type
		video_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.video_type.getValue()));// video_type
		proxy = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.proxy.getValue()));// proxy
		resolution_change = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.resolution_change.getValue()));// resolution_change
		os = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.os.getValue()));// os
		package_name = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.package_name.getValue()));// package_name
		retry_count = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.retry_count.getValue()));// retry_count
		play_sessionid = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.play_sessionid.getValue()));// play_sessionid
		render_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.render_type.getValue()));// render_type
		sdk_version = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.sdk_version.getValue()));// sdk_version
		log_verison = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.log_verison.getValue()));// log_verison
		chip_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.chip_type.getValue()));// chip_type
		renderview_type = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.renderview_type.getValue()));// renderview_type
		statics_num1 = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.statics_num1.getValue()));// statics_num1
		statics_num2 = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.statics_num2.getValue()));// statics_num2
		statics_num3 = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.statics_num3.getValue()));// statics_num3
		statics_num4 = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.statics_num4.getValue()));// statics_num4
		statics_num5 = String.valueOf(getMapValues(stringMap, KeysContants.PlayerCommonParams.statics_num5.getValue()));// statics_num5

	}

	/**
	 * 大数据公共字段
	 */
	public Map<String, String> getCommonParams() {
		// Builds a new map on each call from the fields as stored at construction, with is_vip
		// rendered as "1" or "0". After the no-arg constructor, the entries hold null values.
		Map<String, String> map = new HashMap<>();
		map.put(KeysContants.CommonParams.DID.getValue(), did);
		map.put(KeysContants.CommonParams.APP_VER.getValue(), app_ver);
		map.put(KeysContants.CommonParams.IS_VIP.getValue(), is_vip + "");
		map.put(KeysContants.CommonParams.OS_VER.getValue(), os_ver);
		map.put(KeysContants.CommonParams.OS.getValue(), os);
		map.put(KeysContants.CommonParams.NET.getValue(), net);
		map.put(KeysContants.CommonParams.PLATFORM.getValue(), platform);
		map.put(KeysContants.CommonParams.SESSIONID.getValue(), sessionid);
		map.put(KeysContants.CommonParams.UID.getValue(), uid);
		map.put(KeysContants.CommonParams.MF.getValue(), mf);
		map.put(KeysContants.CommonParams.MODEL.getValue(), model);
		map.put(KeysContants.CommonParams.DIST_CH.getValue(), ch);
		map.put(KeysContants.CommonParams.BDSV.getValue(), bdsv);
		map.put(KeysContants.CommonParams.RCH.getValue(), rch);
		map.put(KeysContants.CommonParams.TS.getValue(), ts);
		map.put(KeysContants.CommonParams.PAID.getValue(), paid);
		map.put(KeysContants.CommonParams.OAID.getValue(), oaid);
		return map;
	}
	/**
	 * 播放器公共字段
	 */
	public Map<String, String> getPlayerCommon() {
		// VIP is re-read from the listener on each call, so it can differ from the value in
		// getCommonParams. When both maps are merged with putAll, the map added later wins for
		// that shared key. pt is derived from video_type through getPt, not taken from the
		// service_pt field.
		Map<String, String> map = new HashMap<>();
		map.put(KeysContants.PlayerCommonParams.video_session.getValue(), video_session);
		if (PlayerStatisticReporter.getInstance().getListener() != null) {
			 map.put(KeysContants.CommonParams.IS_VIP.getValue(), PlayerStatisticReporter.getInstance().getListener().isVip()? "1":"0");
		}else{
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
		map.put(KeysContants.PlayerCommonParams.servicePt.getValue(), getPt(video_type));
		map.put(KeysContants.PlayerCommonParams.serviceBdid.getValue(), service_bdid);
		map.put(KeysContants.PlayerCommonParams.serviceCpn.getValue(), service_cpn);
		return map;
	}

	/**
	 * Maps video_type to the pt code: "1" gives "0", "2" gives "1" and "3" gives "3". Null, empty
	 * or any other value falls through to "0".
	 */
	private String getPt(String videoType) {
		if(!TextUtils.isEmpty(videoType)){
			if("1".equals(videoType)){
				return "0";
			}else if("2".equals(videoType)){
				return "1";
			}else if("3".equals(videoType)){
				return "3";
			}
		}
		return "0";
	}

	/**
	 * 播放器公共字段
	 */
	public Map<String, String> getPlayerCommonParams() {
		// Unlike the other player fields, renderview_type and statics_num1 to statics_num5 pass
		// through getStr. A null value or "none" in those fields goes out as "".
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
	 * 服务端缓冲数据上传公共字段
	 */
	public Map<String, String> getPlayerBufferCommon() {
		// bftype is derived from buffer_kind by getBfType rather than sent as the raw value.
		Map<String, String> map = new HashMap<>();
		map.put(KeysContants.PlayerCommonParams.serviceTd.getValue(), service_td);
		map.put(KeysContants.PlayerCommonParams.serviceVts.getValue(), service_vts);
		map.put(KeysContants.PlayerCommonParams.serviceCf.getValue(), service_cf);
		map.put(KeysContants.Buffer.BFTYPE.getValue(), getBfType(buffer_kind));
		return map;
	}

	/**
	 * "1" gives "4"; anything else, including null or "", gives "3".
	 */
	private String getBfType(String buffer_kind) {
		if (!TextUtils.isEmpty(buffer_kind) && "1".equals(buffer_kind)) {
			return "4";
		} else {
			return "3";
		}
	}

	/**
	 * Returns "" for an absent key, so the setters store "" rather than null. A key present with a
	 * null value returns null, which String.valueOf in the callers turns into "null". A null map
	 * throws NullPointerException.
	 */
	public String getMapValues(HashMap<String, String> stringMap,String key){
		if(stringMap.containsKey(key)){
			return stringMap.get(key);
		}
		return "";
	}

	/**
	 * Example: "none" gives "", null gives "", and "5" stays "5".
	 */
	public String getStr(String str){
		if(!TextUtils.isEmpty(str) && !"none".equals(str) ){
			return str;
		}
		return "";
	}

	/**
	 * Drops each entry whose key contains "service" anywhere, not only as a prefix, and copies the
	 * rest into a new map. For example, "service_vid" is dropped while "uid" is kept. The input
	 * map is not modified.
	 */
	public Map<String, String> getParameter(Map<String, String> commonParams) {
		Map<String, String> res=new HashMap<>();
		for(String key:commonParams.keySet()){
			String value=commonParams.get(key);
			if(key.indexOf("service")>-1){
				continue;
			}
			res.put(key,value);
		}
		return res;
	}
}
