/*
 * Holds the playback source description for one video as a tree of JSON-mapped classes, with
 * nearly every value in public fields. Stream choices sit in videoSources and shadowSources; each
 * is a PlayerSourceRouterEntity that can carry its own backup streams. auth_info nests pay_info
 * and interests_info blocks down to components that carry actions. Logic appears only in the
 * mangZhenEntry helpers, which return fallbacks when the entry is absent, and in
 * Action.isHalfDisp.
 */
package com.elvitia.feedbase.video.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class PlayerSourceEntity implements JsonInterface {
    /**
     * Public string constants; nothing in this class compares against them.
     */
    public static final String PAY_INFO_CODE_TITLE = "title";
    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle";
    public static final String PAY_INFO_CODE_BUTTON = "button";
    public static final String PAY_INFO_CODE_LINK = "link";

    /**
     * Pinned so that Java serialization, when used for this type, keeps reading older streams
     * after fields change. Most nested classes pin their own.
     */
    private static final long serialVersionUID = -2798920985523520563L;

    /**
     * Plain int fields such as this one stay 0 for constructor-built instances until a value is
     * assigned.
     */
    public int barrage;
    public int vipProtect;
    public String videoId;
    public String videoName;
    public String videoImage;
    public String clipId;
    public String clipName;
    public String plId;
    public String seriesId;
    public String fstlvlId;
    public User user;
    public int time;
    public int default_quality;
    public int default_quality_force;
    public String fileTag;
    public AuthInfo auth_info;
    public FrameEntity frame;
    /**
     * info here is a String, unlike VideoSourceResponse, where info is an InfoBean.
     */
    public String info;

    public String contentType;

    public int definitionType;
    public String adParams;
    public String drmType;
    public String drmCid;
    public String drmToken;
    /**
     * A list of per-entry DRM values, held alongside the single drmType, drmCid and drmToken
     * fields above.
     */
    public List<DrmInfo> drmInfo;

    //飞行字母遮罩
    public String bulletCommentMask;
    /**
     * Each entry may list further PlayerSourceRouterEntity objects in bakStreams, so the streams
     * form a tree rather than a flat list.
     */
    public List<PlayerSourceRouterEntity> videoSources;
    public List<PlayerSourceRouterEntity> shadowSources;
    public Shadow shadow;
    public List<String> videoDomains;//视频域名
    public int isPreview;
    public int hdcp;
    /**
     * Each PreviewConfig holds two ints, st and et, stored as given.
     */
    public List<PreviewConfig> previewConfig;

    public String playPreviewType;
    public VideoHallEntity videohall;
    public SpeedConfigEntity config;//倍速
    public String audioImg;        //语音模式图片地址
    public AuthButtons bottom;
    public List<AuthButtons> middle;
    public List<PointEntity> point;
    /**
     * An int here, so compare it with 1; VideoSourceResponse keeps its screenMode as a String
     * compared with "1".
     */
    public int screenMode;
    public int videoAdvance;
    /**
     * drmFirm is an int here but a String inside DrmInfo.
     */
    public int drmFirm;
    public int drmFlag;
    public int qualityEnhanceFilter;// 画质增强滤镜
    public String cplan;
    public String start_time;
    public String starPointFlag;
    /**
     * May be null when the JSON has no such entry; the helpers below handle that case.
     */
    public MZEntry mangZhenEntry;

    public static class FrameEntity implements JsonInterface {
        private static final long serialVersionUID = -1511944704924075745L;
        public List<String> images;
        public List<String> second;
        public List<String> imgSize;
    }

    public static class MZEntry implements JsonInterface {
        private static final long serialVersionUID = -5815398017503801238L;
        public String img;//入口icon
        public String url;//点击跳转链接
        /**
         * display starts at 0 and loadImgError at false for constructor-built instances.
         */
        public int display = 0;
        /**
         * Set only through setMZLoadImgError in this class.
         */
        public boolean loadImgError = false;// 加载入口按钮图标是否失败

    }

    /**
     * Two independent branches, either of which may be null.
     */
    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 5599007993057387098L;
        public PayInfo pay_info;
        public InterestsInfo interests_info;

        public static class InterestsInfo implements JsonInterface {
            private static final long serialVersionUID = 5840533950597092230L;
            public PlayTips play_tips;
            public DefTips def_tips;

            public static class PlayTips implements JsonInterface {
                private static final long serialVersionUID = 1263170935650762695L;
                public String text;
                public String icon;
                public String report;
            }

            public static class DefTips implements JsonInterface {
                private static final long serialVersionUID = -342269594008394738L;
                public List<Suite> suites;

                public static class Suite implements JsonInterface {
                    private static final long serialVersionUID = 1139627863510928474L;
                    public int def;
                    public String icon;
                    public String report;
                    public String entry_text;
                    public String finish_text;
                }
            }
        }

        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = 6240645071775522032L;

            /**
             * Five states share the same Info shape, and any of them may be null.
             */
            public Info preview_starting;
            public Info preview_playing;
            public Info free_ad;
            public Info preview_end;
            public Info preview_end_cut;

            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;
                /**
                 * Components keep the order in which they were received.
                 */
                public List<Component> components;
                public Bg bg;

                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = 1530118835305717794L;
                    public String vertical_mode_bg;
                    public String wide_mode_bg;
                }

                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;
                    public String code;
                    public String text;
                    public String tips;
                    //角标文案
                    public String superscript;
                    public List<String> show;
                    public List<String> click;
                    public Action action;
                    public int line_num;

                    /**
                     * Starts at 1 for constructor-built instances. A value assigned while filling
                     * from JSON replaces it.
                     */
                    public int selected = 1;//默认选中

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;
                        /**
                         * Starts as an empty string rather than null for constructor-built
                         * instances.
                         */
                        public String clocation = "";
                        public String videoId;
                        public String clipId;
                        public String tag_ext;
                        public String url;
                        public String coupon_desc;
                        public int tag;
                        public int half_disp; //半屏标识 1-半屏

                        /**
                         * half_disp 1 gives true; 0 (the int default) or 2 gives false.
                         */
                        public boolean isHalfDisp() {
                            return half_disp == 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shape shared by bottom, which holds one value, and middle, which holds a list.
     */
    public static class AuthButtons implements JsonInterface {
        private static final long serialVersionUID = 5611192681757411753L;
        public String info;
        public String title;
        public String desc;
        public String title_tip;
        public int tag;
    }

    public static class User implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765310L;

        public int tstatus;
    }

    public static class PreviewConfig implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765311L;

        public int st;
        public int et;
    }

    public static class VideoHallEntity implements JsonInterface {
        private static final long serialVersionUID = 2028786052462375564L;

        public int code;
        public String msg;

    }

    public static class SpeedConfigEntity implements JsonInterface {
        private static final long serialVersionUID = 1139627863510928475L;
        public SpeedTitle title;
        public List<SpeedEntity> speed;

        public static class SpeedEntity implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928477L;

            public String name;
            /**
             * value is a String, so any numeric use requires parsing it first.
             */
            public String value;
            public String tips;
            public int needPay;
            public LableStyle cornerLabelStyle;

            /**
             * Has the same fields as PlayerSourceRouterEntity.LableStyle but is a separate class,
             * so one cannot be assigned to the other.
             */
            public static class LableStyle implements JsonInterface {
                private static final long serialVersionUID = 2938536252428228225L;
                public String color;
                public String font;
            }
        }

        public static class SpeedTitle implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928476L;

            public int displayable;//是否可显示
        }
    }


    public static class DrmInfo implements JsonInterface {
        private static final long serialVersionUID = -5347314802730735303L;
        /**
         * Every value is a String here, including drmFirm, which the outer class stores as an int.
         */
        public String drmFirm;
        public String drmToken;
        public String drmCid;
        public String drmSolution;
        public String licenseUrl;


    }

    public String getMZEntryImg() {
        // Falls back to "" only when the entry is missing. An existing entry with no img returns
        // null.
        return mangZhenEntry != null ? mangZhenEntry.img : "";
    }

    public String getMZEntryJumpUrl() {
        // Same fallback rule as getMZEntryImg, applied to url.
        return mangZhenEntry != null ? mangZhenEntry.url : "";
    }

    public boolean isMZEntryImgLoadError() {
        // No entry means false.
        return mangZhenEntry == null ? false : mangZhenEntry.loadImgError;
    }

    public void setMZLoadImgError(boolean loadError) {
        // Does nothing when there is no entry, so a later isMZEntryImgLoadError call still returns
        // false.
        if (mangZhenEntry != null) {
            mangZhenEntry.loadImgError = loadError;
        }
    }

    public static class AdPreview implements JsonInterface {
        private static final long serialVersionUID = -3006516269525321379L;
        public int ad_preview;
        /**
         * Each Range holds three ints: st, pt and et.
         */
        public List<Range> p_range_v2;

        public static class Range implements JsonInterface {
            public int et;
            public int pt;
            public int st;

        }
    }

    /**
     * Holds tips text and an int flag, separate from the shadowSources list.
     */
    public static class Shadow implements JsonInterface {
        private static final long serialVersionUID = 2444482580468761431L;
        public String tips;
        public int flag;
    }

    public static class PointEntity implements JsonInterface {
        /**
         * Two public int constants, 1 and 2. Nothing in this class restricts pointType to them.
         */
        public static final int TYPE_POINT_START = 1;
        public static final int TYPE_POINT_END = 2;

        private static final long serialVersionUID = -7342720994597648454L;

        public int pointId;
        public String pointTitle;
        public int pointStart;
        public String pointPic;
        public String imgHash;
        public float cx;
        public int pointType;
        public boolean red;
    }

}
