/*
 * Shared string keys with no logic: an sp_-prefixed group, then pageCode and channelId, then a
 * group of page names. Readers and writers that use these constants stay on the same key.
 */
package app.core2;

public class PrefKeys {
    public static final String domainChangeKey = "sp_domain_change";
    public static final String allowRcKey = "sp_allow_rc";
    public static final String myRewardKey = "sp_my_reward";
    public static final String isBetaKey = "sp_is_beta";
    public static final String lastFlashShowKey = "sp_last_flash_show";
    public static final String lastUpRankShowKey = "sp_last_up_rank_show";
    public static final String antiqueStoryTabKey = "sp_antique_story_tab";
    public static final String showLocationTipsKey = "sp_show_location_tips";
    public static final String showLocationKey = "sp_show_location";


    public static final String showGuideVideoKey = "sp_show_guide_video";
    public static final String showHomeAbKey = "sp_show_home_ab";
    public static final String getuiBindKey = "sp_getui_bind";
    public static final String switchNotificationKey = "sp_switch_notification";

    /**
     * The only mutable member. This static flag defaults to false and is set nowhere in this
     * class, so its value depends entirely on outside writers.
     */
    public static boolean enabled;


    /**
     * Unlike the group above, these keys carry no sp_ prefix.
     */
    public static final String pageCodeKey = "pageCode";
    public static final String channelIdKey = "channelId";

    public static final String resourceHomeKey = "resourceHome";
    public static final String myHomeKey = "myHome";
    public static final String specialTopicsKey = "specialTopics";
    public static final String communityHomeKey = "communityHome";
    public static final String mobileHomeKey = "mobileHome";
    public static final String interactionHomeKey = "interactionHome";
    public static final String myHomeGameKey = "myHomeGame";
}
