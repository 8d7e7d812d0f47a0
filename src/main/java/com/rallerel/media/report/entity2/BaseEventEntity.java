/*
 * Builds one flat string map for a playback report event from optional sub-beans. The caller first
 * fills reportConfigs, then calls setData, which creates and fills one bean for each listed
 * ReportConfig from the player, the report params, static config and device queries. parse then
 * merges this entity's own toMap output with the toMap output of every non-null bean into one
 * HashMap. Beans whose config is not listed stay null and add nothing. A bean built by an earlier
 * setData call stays set unless a later call rebuilds it. If two sources produce the same key, the
 * one merged later in parse wins.
 */
package com.rallerel.media.report.entity2;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.utils.HarmonyUtils;
import com.rallerel.media.zygote.dynamic.DySoCheckRequestEntity;
import com.rallerel.media.zygote.dynamic.ImgoPlayerDynamicHelper;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseEventEntity extends ScanEntity {
    public AbrBean abrBean;
    public DrmBean drmBean;
    public P2pFreeBean p2pFreeBean;
    public MgAudioEffectBean mgAudioEffectBean;
    public DynamicSoBean dynamicSoBean;
    public CapabilitySupportBean capabilitySupportBean;
    public NetConfigBean netConfigBean;
    public MgVideoUnion mgVideoUnion;
    public Extend4ClientBean extend4ClientBean;
    public AiFilterBean aiFilterBean;
    public OtherBean otherBean;
    /**
     * Selects which beans setData builds. When it is null or empty, setData does nothing. A
     * repeated entry rebuilds the same bean, and the last build is the one kept.
     */
    public ReportConfig[] reportConfigs;

    /**
     * Each constant maps to exactly one bean through the switch in setData. The order of entries
     * in reportConfigs does not change the map that parse produces.
     */
    public enum ReportConfig {
        NEED_Abr,
        NEED_CapabilitySupport,
        NEED_Drm,
        NEED_P2p,
        NEED_DynamicSo,
        NEED_MgAudioEffect,
        NEED_NetConfig,
        NEED_MgVideoUnion,
        NEED_ClientExtend,
        NEED_Aifilter,
        NEED_Other;
    }


    /**
     * The entity's own fields go in first, then the beans in the fixed order below. Each putAll
     * replaces equal keys already in the map, so a later bean overrides an earlier one on a clash.
     */
    public HashMap<String, String> parse() {
        HashMap<String, String> map = this.toMap();

        if (abrBean != null)
            map.putAll(abrBean.toMap());
        if (drmBean != null)
            map.putAll(drmBean.toMap());
        if (p2pFreeBean != null)
            map.putAll(p2pFreeBean.toMap());
        if (mgAudioEffectBean != null)
            map.putAll(mgAudioEffectBean.toMap());
        if (dynamicSoBean != null)
            map.putAll(dynamicSoBean.toMap());
        if (capabilitySupportBean != null)
            map.putAll(capabilitySupportBean.toMap());
        if (netConfigBean != null)
            map.putAll(netConfigBean.toMap());
        if (mgVideoUnion != null)
            map.putAll(mgVideoUnion.toMap());
        if (extend4ClientBean != null)
            map.putAll(extend4ClientBean.toMap());
        if (aiFilterBean != null)
            map.putAll(aiFilterBean.toMap());
        if (otherBean != null)
            map.putAll(otherBean.toMap());
        return map;
    }

    public class AbrBean extends ScanEntity {
        public String abre;
        public String abrs;
        public String abrm;
    }

    /**
     * drmt starts as "0" and keeps that value when there is no player or no DRM session. The other
     * DRM fields then stay null, except drmveri and the method-name suffix, which depend only on
     * the player.
     */
    public class DrmBean extends ScanEntity {
        public String drmt = "0";
        public String drmdi;
        public String drmveri;//是否DRM鉴权：“0”无drm许可证，走验证流程，“1”有且未到期，不走验证流程
        public String sdrm;//服务端是否开启drm：“0”未开启，“1”开启

    }

    public class P2pFreeBean extends ScanEntity {
        public String p2ps; //p2p状态：“1”：开始，“0”：停止
        public String p2pt; //p2p开关：“1“：打开，“0”：关闭
        public String proxy; //p2p proxy类型 0为讯飞，1为mgp2p
    }

    public class MgAudioEffectBean extends ScanEntity {
        public String waev; //是否开启了音效设置
        public String wadls; //支持的音频变速功能列表 string (long 64位，十进制) 0: 不支持，1: 支持
    }

    public class DynamicSoBean extends ScanEntity {
        public String vsrdys;
    }

    public class CapabilitySupportBean extends ScanEntity {
        public String s4k; //是否支持4K  0:<2160P,1:>=2160P
        public String sshdr; //是否支持硬件编解码 0：不支持，1：打开，默认是关闭
        public String srpf; //硬解的性能
        public String srpll; //硬解码能力列表（整数类型）
        public String srplh; //软解码能力列表（整数类型）
        public String cdpf; // 硬件解码能力
        public String s4kmf; //4K HEVC（H265）硬解最大帧率
        public String sfhdamf; //AVC（H264）硬解最大帧率
        public String sfhdhmf; //HEVC(H265) 硬解最大帧率
        public String shdrt; //屏幕及视频支援的HDR类型（类型值以逗号分隔）（私有的汇集公开的，汇集逻辑由播放器负责）
        public String pshdrt; //公开HDR类型
    }

    //记录创建dns池时所用的addrinfo type,
    //记录b7播放器setIndiceConfig 接口值,
    //dns池创建的时候调用创建方法的类型,
    //是否上报
    public class NetConfigBean extends ScanEntity {
        public String dnsft; //dns创建类型
        public String addrty; //addrinfo type
        public String prst; //1 b7 2 others
    }

    public class MgVideoUnion extends ScanEntity {
        public String emdid; //参考合作方要求分配锁定的渠道id
        public String tappgn; //app的包名
        public String taver; //app的版本号
        public String lastretry; //是否是重复上报 0：不是，1：是
    }

    //实验室埋点
    public class Extend4ClientBean extends ScanEntity {
        public String tappgn;
        public String taver;
        public String did;
    }

    public class AiFilterBean extends ScanEntity {
        public String aiftp;
        public String aifsc;
    }

    public class OtherBean extends ScanEntity {
        public String lastretry; //是否是重复上报 0：不是，1：是
    }

    /**
     * Only params is required. player may be null: the DRM and AI filter beans are then created
     * with fields left unset, the audio-effect bean is not created, and the P2P case skips its
     * mismatch suffix. context is passed straight to device queries in the capability, union and
     * client-extend cases.
     */
    public void setData(Context context, MgtvMediaPlayer player, ReportParams params, SmoothMediaSource smoothMediaSource, boolean reportInclusion, String fvid, String plid) {
        // Returning early leaves any beans from a previous call in place, so parse would still
        // include them.
        if (reportConfigs == null || reportConfigs.length == 0 || params == null) {
            return;
        }
        for (int i = 0; i < reportConfigs.length; i++) {
            switch (reportConfigs[i]) {
                case NEED_Abr:
                    abrBean = new AbrBean();
                    // Appending "" turns each value into its string form; a null reference becomes
                    // the text "null".
                    abrBean.abre = params.getAbre() + "";
                    abrBean.abrs = params.getAbrs() + "";
                    abrBean.abrm = params.getAbrm() + "";
                    break;
                case NEED_Drm:
                    drmBean = new DrmBean();
                    if (player != null) {
                        IDrmSession iDrmSession = player.getDrmSession();
                        if (iDrmSession != null) {
                            drmBean.drmt = iDrmSession.getDrmt();
                            drmBean.drmdi = iDrmSession.getDrmdi();
                            // A non-empty DRM library load error is appended with a __de_ marker,
                            // e.g. drmdi "x" with error "e" becomes "x__de_e".
                            String drmLibErrorMsg = ImgoLibLoader.getInstance().getDrmLibLoadErrorMsg();
                            if (!StringUtil.isEmpty(drmLibErrorMsg)) {
                                drmBean.drmdi = drmBean.drmdi + "__de_" + drmLibErrorMsg;
                            }
                            if (iDrmSession.getSessionConfig() != null) {
                                drmBean.sdrm = iDrmSession.getSessionConfig().sDrm + "";
                            }
                        }

                        // This runs even without a session. drmdi is then still null, and
                        // concatenation gives "null__km_<name>".
                        String currentDrmMetodName = player.getCurrentDrmMetodName();
                        if (!StringUtil.isEmpty(currentDrmMetodName)) {
                            drmBean.drmdi = drmBean.drmdi + "__km_" + currentDrmMetodName;
                        }
                        // Set to "n" whenever a player is present, whether or not a session
                        // exists.
                        drmBean.drmveri = "n";
                    }
                    break;
                case NEED_P2p:
                    p2pFreeBean = new P2pFreeBean();
                    // Reports the ordinal of the proxy type, so reordering that enum changes the
                    // reported value.
                    p2pFreeBean.proxy = params.getProxyType().ordinal() + "";
                    // Configured state: 0 when P2P is off, 1 when it is on, 2 when it is on and
                    // P2pMgr reports mg P2P. Example: params have P2P on and isMgP2p is true, so
                    // p2pt is 2. If the playing URL is then recognised as a yf proxy URL,
                    // currentP2pt is 1 and p2pt becomes "2_1".
                    int p2pt = params.isP2p() ? 1 : 0;
                    if (1 == p2pt && P2pMgr.isMgP2p()) {
                        p2pt = 2;
                    }
                    String extra = "";
                    // The comparison with the actually used proxy runs only when a player exists
                    // and its read data source type is not 2. Otherwise p2pt is reported without a
                    // suffix.
                    if (player != null && player.getReadDataSourceType() != 2) { //非splus使用的是正常逻辑
                        int currentP2pt = 0;
                        // The yf proxy check is tried first, so a URL matching both checks counts
                        // as 1.
                        if (P2pMgr.isYfProxyP2p(player.getPlayingUrl())) {
                            currentP2pt = 1;
                        } else if (P2pMgr.isMgProxyP2p(player.getPlayingUrl())) {
                            currentP2pt = 2;
                        }

                        if (p2pt != currentP2pt) {
                            extra = "_" + currentP2pt;
                        }
                    }
                    p2pFreeBean.p2pt = p2pt + extra;

                    // With reportInclusion set, the value comes from the player's switch state, or
                    // is "00" when there is no player. Otherwise it comes from params.
                    p2pFreeBean.p2ps = reportInclusion ? (player == null ? "00" : player.getSwitchP2ps() + "") : params.getP2ps() + "";
                    break;

                case NEED_DynamicSo:
                    dynamicSoBean = new DynamicSoBean();
                    // The value is the tag value and the so-check status, joined by an underscore.
                    dynamicSoBean.vsrdys = DySoCheckRequestEntity.SOCHECK_TAG.IMGO_VSR.value() + "_" + ImgoPlayerDynamicHelper.getVsrSoCheckResult().getSoStatusForReport();
                    break;

                case NEED_MgAudioEffect:
                    if (player != null) {
                        // The bean is created only when a player exists, so without one parse adds
                        // no audio-effect keys. The DRM and AI filter beans, by contrast, are
                        // created even without a player.
                        mgAudioEffectBean = new MgAudioEffectBean();
                        mgAudioEffectBean.waev = player.waev;
                        mgAudioEffectBean.wadls = player.wadls + "";
                    }
                    break;

                case NEED_CapabilitySupport:
                    capabilitySupportBean = new CapabilitySupportBean();
                    // avcinfo and hevcinfo collect one entry per decoder of that MIME type, joined
                    // by a double underscore. If no decoder of a type is listed, the value stays
                    // null and cdpf carries "null", e.g. "H264_x__null".
                    String hevcinfo = null;
                    String avcinfo = null;
                    boolean s4k_avc = false;
                    boolean s4k_hevc = false;
                    try {
                        ArrayList<MediaCodecHelp.CodecPerformance> mList;
                        mList = MediaCodecHelp.getDecoderPerformanceList();
                        for (int i1 = 0; i1 < mList.size(); i1++) {
                            String mimeType = mList.get(i1).mimeType;
                            String performance = mList.get(i1).performance;
                            String hdr = mList.get(i1).hdr;
                            if (mimeType.equals(MediaCodecHelp.AMIME_VIDEO_AVC)) {
                                // A decoder counts toward 4K support when its performance string
                                // contains the UHD or SHD marker.
                                if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
                                    s4k_avc = true;
                                }

                                if (StringUtil.isEmpty(avcinfo)) {
                                    avcinfo = "H264_" + performance + hdr;
                                } else {
                                    avcinfo = avcinfo + "__H264_" + performance + hdr;
                                }

                                // With several AVC decoders, the last one in the list decides
                                // sfhdamf. The HEVC fields below work the same way.
                                capabilitySupportBean.sfhdamf = mList.get(i1).max_fps_1080p;
                            }


                            if (mimeType.equals(MediaCodecHelp.AMIME_VIDEO_HEVC)) {
                                if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
                                    s4k_hevc = true;
                                }
                                if (StringUtil.isEmpty(hevcinfo)) {
                                    hevcinfo = "H265_" + performance + hdr;
                                } else {
                                    hevcinfo = hevcinfo + "__H265_" + performance + hdr;
                                }

                                capabilitySupportBean.s4kmf = mList.get(i1).max_fps_4k;
                                capabilitySupportBean.sfhdhmf = mList.get(i1).max_fps_1080p;
                                capabilitySupportBean.shdrt = mList.get(i1).shdrt;
                            }

                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        DebugLog.e("BaseEventEntity", e.getMessage());
                    }

                    // Two digits, AVC first and HEVC second: "10" means only AVC has a UHD or SHD
                    // decoder, "11" means both do, "00" neither.
                    capabilitySupportBean.s4k = (s4k_avc ? 1 : 0) + "" + (s4k_hevc ? 1 : 0);

                    // Screen performance is fetched separately for each of the four fields.
                    capabilitySupportBean.sshdr = MediaCodecHelp.getScreenPerformance(context).sshdr;
                    capabilitySupportBean.srpf = MediaCodecHelp.getScreenPerformance(context).srpf;
                    capabilitySupportBean.srpll = MediaCodecHelp.getScreenPerformance(context).srpll;
                    capabilitySupportBean.srplh = MediaCodecHelp.getScreenPerformance(context).srplh;
                    capabilitySupportBean.cdpf = avcinfo + "__" + hevcinfo;
                    capabilitySupportBean.pshdrt = getPrivateSupportHDR(context);
                    break;

                case NEED_NetConfig:
                    netConfigBean = new NetConfigBean();
                    netConfigBean.dnsft = NetPlayConfigV3.dns_family_type + "";
                    netConfigBean.addrty = NetPlayConfigV3.addrinfo_type;
                    netConfigBean.prst = NetPlayConfigV3.player_support;
                    break;

                case NEED_MgVideoUnion:
                    mgVideoUnion = new MgVideoUnion();
                    // The package names come from global report settings, while Extend4ClientBean
                    // reads the package name from the context.
                    mgVideoUnion.tappgn = ReportParams.GlobalSet.getsValidPackageNames();
                    mgVideoUnion.taver = DeviceInfoUtil.getAppVersionName(context);
                    mgVideoUnion.emdid = ReportParams.GlobalSet.getsChannelId();
                    break;

                case NEED_ClientExtend:
                    extend4ClientBean = new Extend4ClientBean();
                    extend4ClientBean.tappgn = DeviceInfoUtil.getPackageName(context);
                    extend4ClientBean.taver = DeviceInfoUtil.getAppVersionName(context);
                    extend4ClientBean.did = params.getDid();
                    break;

                case NEED_Aifilter:
                    aiFilterBean = new AiFilterBean();
                    if (player != null) {
                        // These stay null when there is no player, though the bean itself exists.
                        aiFilterBean.aifsc = player.getImgoAIFilterLutScale() + "";
                        aiFilterBean.aiftp = player.getImgoAIFilterMode() + "";
                    }
                    break;
                case NEED_Other:
                    otherBean = new OtherBean();
                    // The retry flag from params, stored as text.
                    otherBean.lastretry = params.getLastRetry() + "";
                    break;
                default:

                    break;
            }

        }
    }


    // 四位标志串，每位表示一种私有HDR能力是否支持
    private String getPrivateSupportHDR(Context context) {
        // On HarmonyOS the platform helper's string is returned as is. Elsewhere, four device
        // checks each give one character, first to fourth; e.g. when only the second is supported
        // the result is "0100".
        if (HarmonyUtils.isHarmonyOs()) {
            return HarmonyUtils.getPrivateSupportHDR();
        } else {
            return (DeviceInfoUtil.isFirstPrivateHdrSupported(context) ? "1" : "0") + (DeviceInfoUtil.isSecondPrivateHdrSupported(context) ? "1" : "0") + (DeviceInfoUtil.isThirdPrivateHdrSupported(context) ? "1" : "0") + (DeviceInfoUtil.isFourthPrivateHdrSupported(context) ? "1" : "0");
        }
    }
}
