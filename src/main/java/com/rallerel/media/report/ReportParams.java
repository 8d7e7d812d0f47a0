/*
 * Keeps one video's report state in plain fields, most exposed by getters only and a few by
 * setters that return this so calls chain. End and KeyInfo are created with the object and handed
 * out as the same instances, so callers change them in place. GlobalSet holds static values shared
 * by every instance in the process. Report builders such as CommonBean read the video type, vid,
 * def and session from here.
 */
package com.rallerel.media.report;

import com.rallerel.media.player.libnative.ImgovsrDeviceInfo;

/**
 * What the app tells the player about the video it plays, for the play reports: the video and
 * session ids, its kind, and the state the player keeps about retries and key info.
 */
public class ReportParams {
    /**
     * Each constant carries the string code written into reports; getVideoTypeStr is how it is
     * read.
     */
    public enum VideoType {
        VOD("1"), LIVE("2"), LOCAL("3"), AD_PRE("4"), AD_MID("5"), HOME("6"), TRY_WATCHING("7"),
        TREASURE_FEED("8"), TREASURE_VOD("9");

        /**
         * Set once per constant; the codes run "1" to "9" in declaration order.
         */
        private final String code;

        VideoType(String code) {
            this.code = code;
        }
    }

    /**
     * Unlike VideoType, this and the two enums below carry no report code; they are only stored
     * and read back here.
     */
    public enum SubVideoType {
        TREASURE_SHORT_VOD, TREASURE_LONG_VOD, TREASURE_AUDIO
    }

    public enum ProxyType {
        NO_PROXY, P2P_DRM, UNICOM_DRM, NOPROXY_DRM
    }

    public enum VideoHdrType {
        VIDEO_HDR_NONE, VIDEO_HDR_10, VIDEO_HDR_VIVID
    }

    /** How the last play ended, for the end report. */
    public static class End {
        public enum Target {
            NONE, CHANGE_SOURCE, CHANGE_DEFINITION, HW_2_SW_RESET, HW_2_SW_DEFAULT
        }

        /**
         * Starts as NONE, so a play that nobody marks keeps that target.
         */
        private Target target = Target.NONE;
        private boolean innerRetry;

        public Target getTarget() {
            return target;
        }

        public void setTarget(Target target) {
            this.target = target;
        }

        public boolean isInnerRetry() {
            return innerRetry;
        }

        public void setInnerRetry(boolean innerRetry) {
            this.innerRetry = innerRetry;
        }
    }

    /** The result of fetching the stream's key info. */
    public static class KeyInfo {
        /**
         * Public and mutable fields, filled in place through getKeyInfo; they start as 0, false
         * and null.
         */
        public int keyInfoRet;
        public boolean keyInfoExist;
        public boolean keyInfoSet;
        public int keyInfoSetLayer;
        public String keyinfoVid;
        public String keyinfoDef;
        public String keyinfoUrl;
        public String reqHttpCode;
        public String reqErrMsg;
    }

    /** The DRM facts of the stream. */
    public static class Drm {
        public String ec;
        public String firm;
        public String lic;
    }

    /** Settings that every player of the app shares. */
    public static class GlobalSet {
        /**
         * Static, so one value serves every ReportParams and player in the process; each getter
         * returns null until its field is assigned.
         */
        private static String sAppVersionName;
        private static String sChannelId;
        private static String sValidPackageNames;
        private static ImgovsrDeviceInfo sImgovsrDeviceInfo;

        /**
         * CommonBean uses this version when it is non-empty and otherwise asks DeviceInfoUtil for
         * one.
         */
        public static String getsAppVersionName() {
            return sAppVersionName;
        }

        public static String getsChannelId() {
            return sChannelId;
        }

        public static String getsValidPackageNames() {
            return sValidPackageNames;
        }

        /**
         * VVEntity.setImgovsrDeviceInfo copies versions from such an info and skips a null one.
         */
        public static ImgovsrDeviceInfo getImgovsrDeviceInfo() {
            return sImgovsrDeviceInfo;
        }
    }

    /**
     * Video type, proxy and HDR start with defaults, so reports carry a value even when the app
     * sets none; svtp has no default and may be null.
     */
    private VideoType videoType = VideoType.VOD;
    private SubVideoType svtp;
    private ProxyType proxyType = ProxyType.NO_PROXY;
    private VideoHdrType hdrType = VideoHdrType.VIDEO_HDR_NONE;
    /**
     * Final and built once, so getEnd and getKeyInfo never return null and edits made through them
     * stay in this object.
     */
    private final End end = new End();
    private final KeyInfo keyInfo = new KeyInfo();
    private Drm drm;
    private boolean isNewDefName;
    private long leaveTimeS;
    private String abt;
    private String acp;
    private String ap;
    private String bdid;
    private String bsid;
    private String cdnip;
    private String cf;
    private String cid;
    private String cpn;
    private String datano;
    private String def;
    private String did;
    private String encinfo;
    private String exCommonFields;
    private String exServiceFields;
    private String flowt;
    private String fpa;
    private String fpid;
    private String fpn;
    private String fstime;
    private String isad;
    private String istry;
    private String p2psr;
    private String pay;
    private String playPreviewType;
    private String plid;
    private String refmdid;
    private String submit;
    private String svds;
    private String switcher;
    private String uipver;
    private String url;
    private String vfps;
    private String vid;
    private String videoFileHash;
    private String videoSession;
    private int abre;
    private int abrm;
    private int abrs;
    private int caseType;
    private int defLevel;
    private int enhanceQualityType;
    private int hasAd;
    private int isndn;
    private int lastErrorCodeExtra;
    private int lastRetry;
    /**
     * Read by isP2p; 0 until setP2ps is called.
     */
    private int p2ps;
    private int renderType;
    private int renvtp;
    private int retryIndex;
    private int sptp;

    /** The report code of a video type: "1" VOD, "2" live, "3" local and so on. */
    public static String getVideoTypeStr(VideoType type) {
        // LIVE gives "2" and TRY_WATCHING gives "7"; a null type gives "0", which no constant
        // uses, so a report still gets a code.
        return type == null ? "0" : type.code;
    }

    /**
     * CommonBean turns this into a report code through getVideoTypeStr.
     */
    public VideoType getVideoType() {
        return videoType;
    }

    /**
     * Setters return this, so calls chain: new
     * ReportParams().setVid(v).setDef(d).setVideoSession(s).
     */
    public ReportParams setVideoType(VideoType videoType) {
        this.videoType = videoType;
        return this;
    }

    public SubVideoType getSvtp() {
        return svtp;
    }

    public ReportParams setSvtp(SubVideoType svtp) {
        this.svtp = svtp;
        return this;
    }

    public ProxyType getProxyType() {
        return proxyType;
    }

    /**
     * Accepts null, in which case getProxyType returns null instead of the default.
     */
    public ReportParams setProxyType(ProxyType proxyType) {
        this.proxyType = proxyType;
        return this;
    }

    /**
     * VIDEO_HDR_NONE until setHDRType is called.
     */
    public VideoHdrType getHDRType() {
        return hdrType;
    }

    public ReportParams setHDRType(VideoHdrType hdrType) {
        this.hdrType = hdrType;
        return this;
    }

    /**
     * Always the same End; set its target and retry flag in place.
     */
    public End getEnd() {
        return end;
    }

    /**
     * Always the same KeyInfo, whose fields are written directly.
     */
    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public Drm getDrm() {
        return drm;
    }

    /** True when the stream comes through a P2P engine (P2P state 1 or 2). */
    public boolean isP2p() {
        // Any other value, including the default 0, counts as no P2P.
        return p2ps == 1 || p2ps == 2;
    }

    public ReportParams setIsNewDefName(boolean isNewDefName) {
        this.isNewDefName = isNewDefName;
        return this;
    }

    public long getLeaveTimeS() {
        return leaveTimeS;
    }

    public String getAbt() {
        return abt;
    }

    public String getAcp() {
        return acp;
    }

    public String getAp() {
        return ap;
    }

    public String getBdid() {
        return bdid;
    }

    public String getBsid() {
        return bsid;
    }

    public String getCdnip() {
        return cdnip;
    }

    public String getCf() {
        return cf;
    }

    public String getCid() {
        return cid;
    }

    public String getCpn() {
        return cpn;
    }

    public String getDatano() {
        return datano;
    }

    public String getDef() {
        return def;
    }

    /**
     * CommonBean copies this into its def field.
     */
    public ReportParams setDef(String def) {
        this.def = def;
        return this;
    }

    public String getDid() {
        return did;
    }

    public String getEncinfo() {
        return encinfo;
    }

    public String getExCommonFields() {
        return exCommonFields;
    }

    public String getExServiceFields() {
        return exServiceFields;
    }

    public String getFlowt() {
        return flowt;
    }

    public String getFpa() {
        return fpa;
    }

    public String getFpid() {
        return fpid;
    }

    public String getFpn() {
        return fpn;
    }

    public String getFstime() {
        return fstime;
    }

    public String getIsad() {
        return isad;
    }

    public String getIstry() {
        return istry;
    }

    public String getP2psr() {
        return p2psr;
    }

    public String getPay() {
        return pay;
    }

    public String getPlayPreviewType() {
        return playPreviewType;
    }

    public String getPlid() {
        return plid;
    }

    public String getRefmdid() {
        return refmdid;
    }

    public String getSubmit() {
        return submit;
    }

    public String getSvds() {
        return svds;
    }

    public String getSwitcher() {
        return switcher;
    }

    public String getUipver() {
        return uipver;
    }

    public String getUrl() {
        return url;
    }

    public String getVfps() {
        return vfps;
    }

    public String getVid() {
        return vid;
    }

    /**
     * CommonBean copies this into its vid field.
     */
    public ReportParams setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public String getVideoFileHash() {
        return videoFileHash;
    }

    public String getVideoSession() {
        return videoSession;
    }

    /**
     * CommonBean copies the session into its suuid field.
     */
    public ReportParams setVideoSession(String videoSession) {
        this.videoSession = videoSession;
        return this;
    }

    public int getAbre() {
        return abre;
    }

    public int getAbrm() {
        return abrm;
    }

    public int getAbrs() {
        return abrs;
    }

    public int getCaseType() {
        return caseType;
    }

    public int getDefLevel() {
        return defLevel;
    }

    public int getEnhanceQualityType() {
        return enhanceQualityType;
    }

    public int getHasAd() {
        return hasAd;
    }

    public int getIsndn() {
        return isndn;
    }

    public int getLastErrorCodeExtra() {
        return lastErrorCodeExtra;
    }

    /**
     * Stored as given, with no range check; a later call replaces the earlier value.
     */
    public ReportParams setLastErrorCodeExtra(int lastErrorCodeExtra) {
        this.lastErrorCodeExtra = lastErrorCodeExtra;
        return this;
    }

    public int getLastRetry() {
        return lastRetry;
    }

    public int getP2ps() {
        return p2ps;
    }

    /**
     * Setting 1 or 2 makes isP2p true; any other value makes it false.
     */
    public ReportParams setP2ps(int p2ps) {
        this.p2ps = p2ps;
        return this;
    }

    public int getRenderType() {
        return renderType;
    }

    /**
     * Stored as given; no check against a set of render types.
     */
    public ReportParams setRenderType(int renderType) {
        this.renderType = renderType;
        return this;
    }

    public int getRenvtp() {
        return renvtp;
    }

    public ReportParams setRenvtp(int renvtp) {
        this.renvtp = renvtp;
        return this;
    }

    public int getRetryIndex() {
        return retryIndex;
    }

    public int getSptp() {
        return sptp;
    }

}
