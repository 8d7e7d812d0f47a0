/*
 * Data model for a video playback source: top-level fields carry video and clip identity, quality
 * defaults, preview and payment state, DRM data and UI entry data, while nested static classes
 * model the sub-objects. Every type implements JsonInterface and most pin a serialVersionUID.
 * Stream choices arrive as lists of PlayerSourceRouterEntity in videoSources and shadowSources.
 * The only logic is a set of null-tolerant accessors for mangZhenEntry and the half-display check
 * on a payment component's action.
 */
package com.cyvenor.feedbase.video.bean;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class PlayerSourceEntity implements JsonInterface {

    private static final long serialVersionUID = -2798920985523520563L;

    public static final String PAY_INFO_CODE_TITLE = "title";
    public static final String PAY_INFO_CODE_LINK = "link";
    public static final String PAY_INFO_CODE_BUTTON = "button";
    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle";


    /**
     * 视频的名称
     */
    public String videoName;

    public String seriesId;
    /**
     * 视频关联的剧集名称
     */
    public String clipName;
    /**
     * 视频的图片
     */
    public String videoImage;
    public List<String> videoDomains;
    /**
     * 视频文件的id
     */
    public String videoId;
    public String clipId;
    public String contentType;
    public int barrage;

    public SpeedConfigEntity config;
    /**
     * 视频的时长
     */
    public int time;

    public int isPreview;
    public int vipProtect;

    /**
     * Same element type as videoSources, so both lists can go through the same handling; each
     * entry may also hold its own bakStreams.
     */
    public List<PlayerSourceRouterEntity> shadowSources;

    /**
     * Each element is one selectable stream whose definition and needPay fields describe its
     * quality and payment state.
     */
    public List<PlayerSourceRouterEntity> videoSources;

    public FrameEntity frame;

    /**
     * 默认码率
     */
    public int default_quality;
    public int default_quality_force;

    public int definitionType;

    public String cplan;

    public int videoAdvance;

    public VideoHallEntity videohall;

    public String info;
    public int hdcp;
    public int qualityEnhanceFilter;
    /**
     * 音频海报
     */
    public String audioImg;
    /**
     * 屏幕模式
     */
    public int screenMode;
    /**
     * start_time
     */
    public String start_time;

    public User user;

    public AuthInfo auth_info;

    public List<AuthButtons> middle;

    public AuthButtons bottom;

    public String playPreviewType; //预览状态 start, playing,end
    public Shadow shadow;
    public String fstlvlId;
    public String plId;

    public String bulletCommentMask;

    public String fileTag;
    public String starPointFlag;
    public List<PreviewConfig> previewConfig;
    public List<PointEntity> point;
    public MZEntry mangZhenEntry; //芒镇入口数据及状态

    /**
     * Per-solution DRM entries; drmFirm is an int at the top level but a String inside DrmInfo, so
     * values from the two places need converting before they are compared.
     */
    public List<DrmInfo> drmInfo;

    public int drmFirm;
    public int drmFlag;
    public String drmToken;
    public String drmCid;
    public String drmType;

    public String adParams;

    /**
     * display and loadImgError start at 0 and false and keep those values unless the parsed data
     * sets them.
     */
    public static class MZEntry implements JsonInterface {
        private static final long serialVersionUID = -5815398017503801238L;
        public String img;
        public String url;
        public int display = 0;
        public boolean loadImgError = false;
    }

    /**
     * Returns an empty string rather than null when there is no entry; a present entry whose img
     * is null still yields null.
     */
    public String getMZEntryImg() {
        return mangZhenEntry != null ? mangZhenEntry.img : "";
    }

    /**
     * Uses the same empty-string fallback as getMZEntryImg and passes through a null url in the
     * same way.
     */
    public String getMZEntryJumpUrl() {
        return mangZhenEntry != null ? mangZhenEntry.url : "";
    }

    /**
     * False when there is no entry, so a missing entry reads the same as an image that loaded.
     */
    public boolean isMZEntryImgLoadError() {
        return mangZhenEntry == null ? false : mangZhenEntry.loadImgError;
    }

    /**
     * Does nothing while mangZhenEntry is null, so an error reported before the entry exists is
     * not remembered.
     */
    public void setMZLoadImgError(boolean loadImgError) {
        if (mangZhenEntry != null) {
            mangZhenEntry.loadImgError = loadImgError;
        }
    }

    public static class PointEntity implements JsonInterface {
        /**
         * 打点类型，1打点开始，2打点结束
         */
        public static final int TYPE_POINT_START = 1;
        public static final int TYPE_POINT_END = 2;

        private static final long serialVersionUID = -7342720994597648454L;
        public int pointStart;
        public int pointType; //打点类型，1打点开始，2打点结束
        public int pointId; //打点ID
        public String pointTitle; //打点标题
        public String pointPic; //打点配图
        public String imgHash;
        public boolean red;
        public float cx;
    }

    public static class PreviewConfig implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765311L;
        public int st; //开始时间
        public int et; //结束时间
    }

    public static class Shadow implements JsonInterface {
        private static final long serialVersionUID = 2444482580468761431L;
        public int flag;
        public String tips;

    }

    /**
     * Playback speed options: title.displayable plus a list of speed entries, each with its own
     * payment flag, tips and corner label style.
     */
    public static class SpeedConfigEntity implements JsonInterface {
        private static final long serialVersionUID = 1139627863510928475L;
        public SpeedTitle title;
        public List<SpeedEntity> speed;

        public static class SpeedEntity implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928477L;
            public String name;
            public String value;
            public int needPay;
            public String tips;
            public LableStyle cornerLabelStyle;

            public static class LableStyle implements JsonInterface {
                private static final long serialVersionUID = 2938536252428228225L;
                public String color;
                public String font;
            }
        }

        public static class SpeedTitle implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928476L;
            public int displayable;
        }

    }

    /**
     * Ad preview flag plus time ranges; each Range holds st, et and pt as ints, in the same st/et
     * form as PreviewConfig.
     */
    public static class AdPreview implements JsonInterface {

        private static final long serialVersionUID = -3006516269525321379L;
        public int ad_preview;
        public List<Range> p_range_v2;

        public static class Range implements JsonInterface {
            public int st;
            public int et;
            public int pt;
        }
    }

    public static class User implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765310L;
        public int tstatus;
    }

    public static class VideoHallEntity implements JsonInterface {
        private static final long serialVersionUID = 2028786052462375564L;
        public int code;
        public String msg;
    }

    public static class FrameEntity implements JsonInterface {
        private static final long serialVersionUID = -1511944704924075745L;
        public List<String> images;
        public List<String> second;
        public List<String> imgSize;
    }

    public static class AuthButtons implements JsonInterface {
        private static final long serialVersionUID = 5611192681757411753L;
        public int tag;
        public String title;
        public String info;
        public String desc;
        public String title_tip;
    }

    /**
     * Payment and benefit data: pay_info holds one Info screen per preview phase, and
     * interests_info holds the quality and sound tips.
     */
    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 5599007993057387098L;
        public PayInfo pay_info;
        public InterestsInfo interests_info; //权益信息，包含清晰度和声音效果提示

        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = 6240645071775522032L;
            /**
             * 预览开始
             */
            public Info preview_starting;
            /**
             * 预览中
             */
            public Info preview_playing;
            public Info free_ad;
            /**
             * 预览结束
             */
            public Info preview_end;
            public Info preview_end_cut;

            /**
             * One screen description: background images for vertical and wide modes plus a list of
             * components.
             */
            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;
                public Bg bg;
                public List<Component> components;

                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = 1530118835305717794L;
                    public String vertical_mode_bg;
                    public String wide_mode_bg;
                }

                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;
                    public String code;
                    public String text;
                    public Action action;
                    public List<String> show;
                    public List<String> click;
                    public String superscript;
                    public String tips;

                    /**
                     * Starts at 1 and stays 1 when the parsed data leaves it out; line_num has no
                     * such initializer and starts at 0.
                     */
                    public int selected = 1;

                    public int line_num;

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;
                        public String url;
                        public String videoId;
                        public String clipId;

                        public int tag;
                        /**
                         * Starts as an empty string instead of null, so it can be concatenated or
                         * compared without a null check unless the data sets it to null.
                         */
                        public String clocation = "";
                        public int half_disp;
                        public String tag_ext;
                        public String coupon_desc;

                        /**
                         * True only when half_disp is exactly 1; 0, which is also the value of an
                         * omitted field, and any other number give false.
                         */
                        public boolean isHalfDisp() {
                            return half_disp == 1;
                        }

                    }
                }
            }

        }

        /**
         * def_tips lists suites keyed by the def quality ID, and play_tips is a single tip; both
         * carry a report string.
         */
        public static class InterestsInfo implements JsonInterface {
            private static final long serialVersionUID = 5840533950597092230L;

            public DefTips def_tips;
            public PlayTips play_tips;

            public static class DefTips implements JsonInterface {
                private static final long serialVersionUID = -342269594008394738L;
                public List<Suite> suites;

                public static class Suite implements JsonInterface {
                    private static final long serialVersionUID = 1139627863510928474L;
                    public int def; // 清晰度ID
                    public String icon;
                    public String entry_text; // 入口文案
                    public String finish_text; // 入口点击后变更文案
                    public String report;//领取上报参数
                }
            }

            public static class PlayTips implements JsonInterface {
                private static final long serialVersionUID = 1263170935650762695L;
                public String icon;
                public String text;
                public String report;//领取上报参数
            }
        }
    }

    /**
     * One entry per DRM solution, each with its own license URL, firm, token and cid; the
     * top-level drm fields sit alongside this list.
     */
    public static class DrmInfo implements JsonInterface {
        private static final long serialVersionUID = -5347314802730735303L;
        public String drmSolution;
        public String licenseUrl;
        public String drmFirm;
        public String drmToken;
        public String drmCid;
    }

}
