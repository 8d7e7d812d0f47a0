/*
 * Describes one playable stream: definition level, URL, format details, payment flag and dispatch
 * info. Backup streams are nested as further instances of the same class. Most values are public
 * fields filled from JSON, while four naming strings are private with accessors, and
 * getStandardName falls back to name. toString prints most fields as text, recursing into
 * bakStreams through the list's own toString.
 */
package com.elvitia.feedbase.video.bean;

import android.text.TextUtils;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class PlayerSourceRouterEntity implements JsonInterface {
    /**
     * Public int constants; none is read inside this class.
     */
    public static final int DEFINITION_FLOW = 0;
    public static final int DEFINITION_NORMAL = 1;
    public static final int DEFINITION_HDR = 101;
    public static final int INT_TRUE = 1;

    private static final long serialVersionUID = -8761341244199103081L;

    /**
     * An int here, while VideoSourceResponse.VideoSources keeps definition as a String and parses
     * it in getDefinition.
     */
    public int definition;
    public String name;
    public int needPay;
    public String tips;
    public LableStyle cornerLabelStyle;
    public String url;
    /**
     * ftime is an int here but a String in VideoSourceResponse.VideoSources.
     */
    public int ftime;
    public String filebitrate;
    public String videoFormat;
    public String audioFormat;
    public String fileFormat;
    public String fileSize;
    public String videoHeight;
    public String videoWidth;
    public String seek;
    /**
     * Has the same type as the outer class, so each backup can have backups of its own, and
     * toString prints the whole nested tree.
     */
    public List<PlayerSourceRouterEntity> bakStreams;
    public int layout;
    public String videoIntroduction;
    public int fileSourceType;
    public String m3u8;
    public String fileHash;
    public String framerate;
    public Disp disp;
    public int defLevel;
    public int audioTrack;//音轨
    public boolean isSupportAIQE;//是否支持AIQE增强

    /**
     * Private, unlike the fields above, so reads go through the accessors below.
     */
    private String standardName;
    private String labelName;
    private String barName;
    private String intention;

    public String getStandardName() {
        // Falls back to name when standardName is null or empty. For example, standardName "" with
        // name "HD" returns "HD".
        if (!TextUtils.isEmpty(standardName)) {
            return standardName;
        }
        return name;
    }

    public String getBarName() {
        return barName;
    }

    public String getIntention() {
        return intention;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    @Override
    public String toString() {
        // Prints standardName as stored, not the getStandardName fallback, and leaves out m3u8,
        // fileSourceType, defLevel, audioTrack and isSupportAIQE. cornerLabelStyle and disp have
        // no toString override here, so they print as class name and hash.
        return "PlayerSourceRouterEntity{" +
                "definition=" + definition +
                ", name='" + name + '\'' +
                ", needPay=" + needPay +
                ", tips='" + tips + '\'' +
                ", cornerLabelStyle=" + cornerLabelStyle +
                ", url='" + url + '\'' +
                ", ftime=" + ftime +
                ", filebitrate='" + filebitrate + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                ", audioFormat='" + audioFormat + '\'' +
                ", fileFormat='" + fileFormat + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", videoHeight='" + videoHeight + '\'' +
                ", videoWidth='" + videoWidth + '\'' +
                ", seek='" + seek + '\'' +
                ", bakStreams=" + bakStreams +
                ", layout=" + layout +
                ", videoIntroduction='" + videoIntroduction + '\'' +
                ", fileHash='" + fileHash + '\'' +
                ", framerate='" + framerate + '\'' +
                ", disp=" + disp +
                ", standardName='" + standardName + '\'' +
                ", labelName='" + labelName + '\'' +
                ", barName='" + barName + '\'' +
                ", intention='" + intention + '\'' +
                '}';
    }


    public static class LableStyle implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155539L;
        public String color;
        public String font;
    }

    /**
     * String-only dispatch fields. The Disp in VideoSourceResponse keeps t and isothercdn as
     * Integers instead.
     */
    public static class Disp implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155549L;
        public String status;

        public String info;
        public String fmd5;
        public String isothercdn;
        public String ver;
        public String pinfo;
        public String idc;
        public String ext;
        public String loc;
        public String t;

        public boolean isEmpty() {
            // Checks only info. A Disp with status and loc set but with info null or "" still
            // counts as empty.
            return TextUtils.isEmpty(info);
        }
    }
}
