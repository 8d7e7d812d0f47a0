/*
 * Maps a video source response made of a list of VideoSources streams, a StreamQuality block and
 * an InfoBean with video data. VideoSources keeps every value private behind getters, with no
 * setters, so callers can read parsed streams but not change them. getDefinition is the one getter
 * that converts, parsing the String definition into an int through StringParseUtils. Several
 * values are boxed Integer or Double and are null when absent, so unboxing them needs a check. The
 * info.video.screenMode path matches the one FeedItem.isLandscapeVideo reads.
 */
package com.elvitia.feedbase.video.bean;

import com.velrelor.json.JsonInterface;

import app.util.StringParseUtils;

import java.util.List;

public class VideoSourceResponse implements JsonInterface {
    /**
     * Public and also behind a getter, so it can be reached either way.
     */
    public StreamQuality streamQuality;

    public StreamQuality getStreamQuality() {
        return streamQuality;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this response. It is null
     * when the field was never assigned.
     */
    public List<VideoSources> getVideoSources() {
        return videoSources;
    }

    public List<VideoSources> videoSources;

    /**
     * info and its video may each be null, so reads must check every level.
     */
    public InfoBean info;

    public static final class VideoSources implements JsonInterface {

        private static final long serialVersionUID = -8688747937198299873L;
        private String videoIntroduction;
        private String audioFormat;
        private String videoFormat;
        private String fileFormat;
        private String fileId;
        private String fileSize;
        /**
         * Boxed fields such as this one return null when absent, and unboxing them without a check
         * throws.
         */
        private Double fileStartTime;
        private String videoHeight;
        private String videoWidth;
        private String name;
        private Integer layout;
        private String fileEx;
        private Integer needPay;
        private String url;
        private String tips;
        private String seek;
        private String definition;
        private String filebitrate;
        private String framerate;
        /**
         * ftime is a String here but an int in PlayerSourceRouterEntity.
         */
        private String ftime;
        private String terminalCode;
        private String fileHash;
        /**
         * This Disp is the nested class below, not PlayerSourceRouterEntity.Disp.
         */
        private Disp disp;
        private String standardName;
        private String labelName;
        private String barName;
        private String intention;
        private Integer defLevel;
        private Integer audioTrack;

        public int getDefinition() {
            // The only getter that converts: the String field goes through
            // StringParseUtils.parseInt, so a value such as "101" comes back as 101.
            return StringParseUtils.parseInt(definition);
        }

        public String getUrl() {
            return url;
        }

        public String getFileHash() {
            return fileHash;
        }

        public String getFileFormat() {
            return fileFormat;
        }

        public Integer getLayout() {
            return layout;
        }

        public String getFilebitrate() {
            return filebitrate;
        }

        public String getName() {
            return name;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public String getAudioFormat() {
            return audioFormat;
        }

        public String getFramerate() {
            return framerate;
        }

        public String getSeek() {
            return seek;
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

        public Disp getDisp() {
            return disp;
        }

        public Double getFileStartTime() {
            return fileStartTime;
        }

        public String getFileEx() {
            return fileEx;
        }

        public String getTips() {
            return tips;
        }

        public String getFtime() {
            return ftime;
        }

        public String getTerminalCode() {
            return terminalCode;
        }

        public Integer getNeedPay() {
            return needPay;
        }

        public String getFileId() {
            return fileId;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getBarName() {
            return barName;
        }

        public String getIntention() {
            return intention;
        }

        public Integer getDefLevel() {
            return defLevel;
        }

        public Integer getAudioTrack() {
            return audioTrack;
        }

        /**
         * Differs from PlayerSourceRouterEntity.Disp in two ways: t and isothercdn are Integers,
         * and there is no isEmpty check.
         */
        public static class Disp implements JsonInterface {

            private static final long serialVersionUID = -688567164214853L;

            private String status;
            private Integer t;
            private String loc;
            private String ver;
            private String idc;
            private Integer isothercdn;
            private String ext;
            private String info;

            public String getStatus() {
                return status;
            }

            public Integer getT() {
                return t;
            }

            public String getLoc() {
                return loc;
            }

            public String getVer() {
                return ver;
            }

            public String getIdc() {
                return idc;
            }

            public Integer getIsothercdn() {
                return isothercdn;
            }

            public String getExt() {
                return ext;
            }

            public String getInfo() {
                return info;
            }
        }
    }

    public static class InfoBean implements JsonInterface {
        private static final long serialVersionUID = 2238581469955969246L;
        public VideoBean video;

        public static class VideoBean implements JsonInterface {
            private static final long serialVersionUID = -4876844973940082872L;
            /**
             * A String, so comparisons use "1", unlike the int screenMode in PlayerSourceEntity.
             */
            public String screenMode;
            public String videoId;
        }

    }

    /**
     * Only currentQuality has a getter, and it returns null when the value is absent. The two
     * default values have no accessor in this class.
     */
    public static class StreamQuality implements JsonInterface {
        private Integer defaultQuality;
        private Integer defaultQualityForce;
        private Integer currentQuality;

        public Integer getCurrentQuality() {
            return currentQuality;
        }
    }
}
