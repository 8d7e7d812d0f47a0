/*
 * Read-only model of a video source response: a list of VideoSources and a StreamQuality block,
 * both exposed only through getters with no setters. Unlike PlayerSourceRouterEntity, numeric
 * values use boxed Integer or Double that can be null, several values are kept as strings, and
 * definition is converted to int only when it is read.
 */
package com.cyvenor.feedbase.video.bean;

import com.cyvenor.json.JsonInterface;

import java.util.List;

import lib.common.base.util.MathUtils;

/**
 * 视频源信息
 */


public class VideoSourceResponse implements JsonInterface {

    /**
     * Null when absent; getVideoSources returns the field itself, so callers share and can modify
     * the same list.
     */
    private List<VideoSources> videoSources;
    private StreamQuality streamQuality;

    public StreamQuality getStreamQuality() {
        return streamQuality;
    }

    public List<VideoSources> getVideoSources() {
        return videoSources;
    }

    public static class StreamQuality implements JsonInterface {
        /**
         * Only currentQuality has a getter, and it returns null rather than 0 when the value was
         * not provided.
         */
        private Integer currentQuality;
        private Integer defaultQuality;
        private Integer defaultQualityForce;

        public Integer getCurrentQuality() {
            return currentQuality;
        }
    }

    /**
     * Carries most of the stream fields of PlayerSourceRouterEntity, but ftime and definition are
     * strings here, and it has no bakStreams, m3u8 or corner label; fileStartTime, fileEx, fileId
     * and terminalCode are extra.
     */
    public static class VideoSources implements JsonInterface {

        /**
         * 文件格式
         */
        private String fileFormat;
        /**
         * Boxed fields such as audioTrack, needPay, defLevel and layout come back as null when
         * absent, and unboxing that result into an int throws NullPointerException.
         */
        private Integer audioTrack;
        private String fileSize;
        private String fileHash;
        private Integer needPay;
        private String audioFormat;
        private String seek;
        /**
         * A Double, unlike the string ftime, so the two timing values need different handling.
         */
        private Double fileStartTime;
        private String fileEx;
        /**
         * 帧率
         */
        private String framerate;
        /**
         * 码率值
         */
        private String filebitrate;
        private String name;
        private String url;
        private String fileId;
        /**
         * 清晰度
         */
        private String definition;
        private Integer defLevel;
        private String barName;
        private String labelName;
        private String standardName;
        private String videoFormat;
        private String terminalCode;
        /**
         * 播放时长
         */
        private String ftime;
        private String videoIntroduction;
        private String videoHeight;
        private String videoWidth;
        private Integer layout;
        private String tips;
        private String intention;
        private Disp disp;

        public String getAudioFormat() {
            return audioFormat;
        }

        public Integer getAudioTrack() {
            return audioTrack;
        }

        public String getBarName() {
            return barName;
        }

        public Integer getDefLevel() {
            return defLevel;
        }

        /**
         * Parses the string field on every call; what a null or non-numeric definition yields is
         * decided by MathUtils.parseInt.
         */
        public int getDefinition() {
            return MathUtils.parseInt(definition);
        }

        public Disp getDisp() {
            return disp;
        }

        public String getFileEx() {
            return fileEx;
        }

        public String getFileFormat() {
            return fileFormat;
        }

        public String getFileHash() {
            return fileHash;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileSize() {
            return fileSize;
        }

        public Double getFileStartTime() {
            return fileStartTime;
        }

        public String getFilebitrate() {
            return filebitrate;
        }

        public String getFramerate() {
            return framerate;
        }

        public String getFtime() {
            return ftime;
        }

        public String getIntention() {
            return intention;
        }

        public String getLabelName() {
            return labelName;
        }

        public Integer getLayout() {
            return layout;
        }

        public String getName() {
            return name;
        }

        public Integer getNeedPay() {
            return needPay;
        }

        public String getSeek() {
            return seek;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getTerminalCode() {
            return terminalCode;
        }

        public String getTips() {
            return tips;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public String getVideoIntroduction() {
            return videoIntroduction;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        /**
         * Differs from PlayerSourceRouterEntity.Disp: t and isothercdn are Integer here, and there
         * is no fmd5, pinfo or isEmpty check.
         */
        public static class Disp implements JsonInterface {
            private String info;
            private String ver;
            private String loc;
            private String status;
            private String ext;
            private String idc;
            private Integer t;
            private Integer isothercdn;

            public String getExt() {
                return ext;
            }

            public String getIdc() {
                return idc;
            }

            public String getInfo() {
                return info;
            }

            public Integer getIsothercdn() {
                return isothercdn;
            }

            public String getLoc() {
                return loc;
            }

            public String getStatus() {
                return status;
            }

            public Integer getT() {
                return t;
            }

            public String getVer() {
                return ver;
            }
        }
    }

}
