/*
 * Data model for one playable stream: format, quality, payment, size and URL fields come from
 * parsed data, together with a nested Disp block and a list of backup streams of the same type.
 * Four display names are private and are reached through getters and setters, with getStandardName
 * falling back to name. toString prints most fields for logging.
 */
package com.cyvenor.feedbase.video.bean;

import android.text.TextUtils;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class PlayerSourceRouterEntity implements JsonInterface {
    private static final long serialVersionUID = -8761341244199103081L;
    public static final int DEFINITION_FLOW = 0;
    public static final int DEFINITION_NORMAL = 1;
    public static final int DEFINITION_HDR = 101;
    public static final int INT_TRUE = 1;

    public String fileFormat; // 文件格式类型
    public String audioFormat; // 音频格式
    public String videoIntroduction;
    public String url;
    public int definition; //视频的清晰度
    public String name; //名字
    public int needPay;

    public String tips;

    public LableStyle cornerLabelStyle; //角标展示

    public String fileHash;
    public String fileSize;
    public String filebitrate;//码率
    public int ftime;//播放时长
    public String videoFormat;

    public String videoHeight;

    public String videoWidth;
    public int layout;
    public Disp disp;
    public boolean isSupportAIQE;//是否支持aiqe
    public String seek;

    public String framerate;

    /**
     * Same type as this class, so a backup can carry its own backups; toString prints the whole
     * nested list.
     */
    public List<PlayerSourceRouterEntity> bakStreams;  //备用地址

    public int fileSourceType;

    public int audioTrack;


    public int defLevel;



    /**
     * Unlike the other fields, these four names are private and are read and written only through
     * the accessors below.
     */
    private String barName;

    private String standardName;
    private String labelName;

    public String m3u8;//hls播放地址

    private String intention;

    public String getBarName() {
        return barName;
    }

    public String getIntention() {
        return intention;
    }

    public String getLabelName() {
        return labelName;
    }

    /**
     * Falls back to name when standardName is null or empty: with standardName "" and name "HD" it
     * returns "HD".
     */
    public String getStandardName() {
        return !TextUtils.isEmpty(standardName) ? standardName : name;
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
        // Omits m3u8, isSupportAIQE, fileSourceType, audioTrack and defLevel, and prints
        // standardName raw rather than through the fallback getter. LableStyle and Disp do not
        // override toString, so they print in Object's default form.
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

    //角标的展示
    public static class LableStyle implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155539L;
        public String font; //内容
        public String color; //角标颜色
    }


    public static class Disp implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155549L;
        public String status;
        public String fmd5;
        public String info;
        public String isothercdn;
        public String pinfo;
        public String t;
        public String ext;
        public String idc;
        public String ver;
        public String loc;

        /**
         * Checks only info: a Disp with status or loc set but info null or empty still counts as
         * empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(info);
        }

    }


}
