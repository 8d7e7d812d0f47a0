/*
 * Mutable holder for one on-demand playback item: its URL, id, quality values, tags and timing.
 * Setters each return this so an item can be filled in one chained expression, and getters read
 * the fields back unchanged. Nothing here validates, derives or cross-checks fields, so string
 * fields stay null and numeric fields zero until a setter runs. toString prints every field for
 * logging.
 */
package com.rallerel.media.player.widget.entity;

public class VodPlayDataEntity {

    private String videoUrl;
    private String videoId;
    private int definition;
    private int defLevel;
    private String hash;
    private String abrTag;
    private String isothercdn;
    private String pInfo;
    private String suuid;
    private String flowTagWithUrl;

    /**
     * Set to 0, the same as the int default, so an unset duration or preheat time looks the same
     * as an explicit 0 to readers of the getters.
     */
    private int duration = 0;
    private int p2pPreHeatTime = 0;

    // jbp贴片视频(包括正片),表示当前播报的是否是贴片
    private boolean isJBPCurrentPlay = false;


    public String getAbrTag() {
        return abrTag;
    }

    public int getDefLevel() {
        return defLevel;
    }

    public int getDefinition() {
        return definition;
    }

    public int getDuration() {
        return duration;
    }

    public String getFlowTagWithUrl() {
        return flowTagWithUrl;
    }

    public String getHash() {
        return hash;
    }

    public String getIsothercdn() {
        return isothercdn;
    }

    public int getP2pPreHeatTime() {
        return p2pPreHeatTime;
    }

    public String getSuuid() {
        return suuid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The accessors keep the field's lower-case p (getpInfo, setpInfo, not getPInfo), so callers
     * and any reflection-based mapping must use this spelling.
     */
    public String getpInfo() {
        return pInfo;
    }

    public boolean isJBPCurrentPlay() {
        return isJBPCurrentPlay;
    }

    public VodPlayDataEntity setAbrTag(String abrTag) {
        this.abrTag = abrTag;
        return this;
    }

    public VodPlayDataEntity setDefLevel(int defLevel) {
        this.defLevel = defLevel;
        return this;
    }

    public VodPlayDataEntity setDefinition(int definition) {
        this.definition = definition;
        return this;
    }

    public VodPlayDataEntity setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public VodPlayDataEntity setFlowTagWithUrl(String flowTagWithUrl) {
        this.flowTagWithUrl = flowTagWithUrl;
        return this;
    }

    public VodPlayDataEntity setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public VodPlayDataEntity setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
        return this;
    }

    /**
     * The setter name drops the is prefix. The assignment works without this. because the
     * parameter differs from the field in case (JBPCurrentPlay vs isJBPCurrentPlay).
     */
    public VodPlayDataEntity setJBPCurrentPlay(boolean JBPCurrentPlay) {
        isJBPCurrentPlay = JBPCurrentPlay;
        return this;
    }

    public VodPlayDataEntity setP2pPreHeatTime(int p2pPreHeatTime) {
        this.p2pPreHeatTime = p2pPreHeatTime;
        return this;
    }

    public VodPlayDataEntity setSuuid(String suuid) {
        this.suuid = suuid;
        return this;
    }

    public VodPlayDataEntity setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public VodPlayDataEntity setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public VodPlayDataEntity setpInfo(String pInfo) {
        this.pInfo = pInfo;
        return this;
    }

    @Override
    public String toString() {
        // duration is printed inside quotes like the string fields although it is an int, so an
        // unset item logs duration='0'. The remaining numeric and boolean fields print without
        // quotes.
        return "VodPlayDataEntity{" +
                "videoUrl='" + videoUrl + '\'' +
                ", videoId='" + videoId + '\'' +
                ", definition=" + definition +
                ", defLevel=" + defLevel +
                ", hash='" + hash + '\'' +
                ", abrTag='" + abrTag + '\'' +
                ", isothercdn='" + isothercdn + '\'' +
                ", pInfo='" + pInfo + '\'' +
                ", suuid='" + suuid + '\'' +
                ", flowTagWithUrl='" + flowTagWithUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", p2pPreHeatTime=" + p2pPreHeatTime +
                ", isJBPCurrentPlay=" + isJBPCurrentPlay +
                '}';
    }
}
