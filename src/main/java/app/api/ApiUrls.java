/*
 * Builds each endpoint once, at class load, by joining one of the host bases from ApiConfig with a
 * fixed, versioned path, so changing a host moves all of its URLs together. The constants are
 * grouped by feature, and several are aliases that hold the very same String reference as another
 * constant rather than a second copy of the path. Callers only read these values; the private
 * constructor keeps the class from being instantiated.
 */
package app.api;

/**
 * Every URL that the app requests or opens, on the hosts of ApiConfig (which point at the server
 * that the "shanhai.server" setting names). Names that the code compares with each other for the
 * same list share one URL: the values passed in by one page are the ones the feed and report code
 * match against.
 */
public final class ApiUrls {

    /**
     * The bases are read into private fields declared before every URL because static fields are
     * set in textual order, so each concatenation below reads an assigned base. The API host
     * serves account, login, profile, config, message, push, upload, feedback, report and share
     * endpoints.
     */
    private static final String API = ApiConfig.API_BASE_URL;
    /**
     * The CONTENT host serves channels, modules, antiques, museums, playlists, stories, search and
     * the collect lists.
     */
    private static final String CONTENT = ApiConfig.CONTENT_BASE_URL;
    /**
     * The COMMUNITY host serves feeds, forum posts, topics, publishing, drafts, comments, pk votes
     * and the AI works.
     */
    private static final String COMMUNITY = ApiConfig.COMMUNITY_BASE_URL;
    /**
     * The ACTIVITY host serves activities, hot lists, the interact games and the talk endpoints.
     */
    private static final String ACTIVITY = ApiConfig.ACTIVITY_BASE_URL;
    private static final String DIGITAL = ApiConfig.DIGITAL_BASE_URL;
    /**
     * The portal base serves the "/h5" pages that are opened in the web view rather than requested
     * as data.
     */
    private static final String PORTAL = ApiConfig.SZWB_BASE_URL;

    private ApiUrls() {
    }

    // Account, login and the user's profile.
    public static final String SMS_CODE_URL = API + "/user/v1/sms/code";
    /**
     * Every URL is a base followed by a path like "/user/v1/...": with API set to "h", SMS_LOGIN
     * is "h/user/v1/login/sms". A host change belongs in ApiConfig, while these paths stay the
     * same.
     */
    public static final String MOBILE_CODE_LOGIN = API + "/user/v1/sms/mobileCode";
    public static final String SMS_LOGIN = API + "/user/v1/login/sms";
    public static final String SMS_TOKEN_LOGIN = API + "/user/v1/login/token";
    public static final String THIRD_PARTY_LOGIN = API + "/user/v1/login/thirdParty";
    public static final String BIND_OAUTH = API + "/user/v1/oauth/bind";
    public static final String UNBIND_OAUTH = API + "/user/v1/oauth/unbind";
    public static final String LOGOUT = API + "/user/v1/logout";
    public static final String USER_INFO_SELF = API + "/user/v1/info";
    /**
     * USER_INFO is an alias, not a copy: it holds the same reference as USER_INFO_SELF, so both
     * names always denote one endpoint and compare equal even with ==.
     */
    public static final String USER_INFO = USER_INFO_SELF;
    public static final String USER_INFO_OTHER = API + "/user/v1/info/other";
    /**
     * OTHER_USER_INFO is an alias of USER_INFO_OTHER in the same way, so a page may use either
     * name.
     */
    public static final String OTHER_USER_INFO = USER_INFO_OTHER;
    public static final String UPDATE_USER_INFO = API + "/user/v1/info/update";
    public static final String UPDATE_INTRO = API + "/user/v1/intro/update";
    public static final String ME_PAGE = API + "/user/v1/mePage";
    public static final String RED_DOT = API + "/user/v1/redDot";
    public static final String PREVIEW_CONFIG = API + "/user/v1/preview/config";
    public static final String PREVIEW_UPDATE = API + "/user/v1/preview/update";
    public static final String FOLLOW_USER = API + "/user/v1/follow";
    /**
     * FOLLOW is an alias of FOLLOW_USER. The list, recommend and red-dot endpoints below extend
     * the same "/user/v1/follow" prefix.
     */
    public static final String FOLLOW = FOLLOW_USER;
    public static final String FOLLOW_FANS_LIST = API + "/user/v1/follow/list";
    public static final String FOLLOW_USER_REC = API + "/user/v1/follow/recommend";
    public static final String FOLLOW_RED = API + "/user/v1/follow/redDot";

    // App configuration, messages, push, upload and reports.
    public static final String MOBILE_CONFIG = API + "/config/v1/mobile";
    /**
     * The configuration endpoints share the "/config/v1" prefix. CHECK_UPDATE and UPDATE_URL
     * differ only by the final "/check" segment, so they are two separate endpoints.
     */
    public static final String BOTTOM_NAV_URL = API + "/config/v1/bottomNav";
    public static final String POPUP_INFO = API + "/config/v1/popup";
    public static final String PUBLISH_CONFIG = API + "/config/v1/publish";
    public static final String CHECK_UPDATE = API + "/config/v1/update/check";
    public static final String UPDATE_URL = API + "/config/v1/update";
    public static final String MESSAGE_CONFIG = API + "/message/v1/config";
    public static final String MESSAGE_LIST = API + "/message/v1/list";
    public static final String MESSAGE_SET_STATUS = API + "/message/v1/status/set";
    public static final String MESSAGE_RESET_STATUS = API + "/message/v1/status/reset";
    public static final String MESSAGE_CLEAR = API + "/message/v1/clear";
    public static final String GETUI_BIND = API + "/push/v1/bind";
    public static final String GETUI_UNBIND = API + "/push/v1/unbind";
    public static final String UPLOAD_TOKEN_FORM = API + "/upload/v1/token/form";
    public static final String UPLOAD_TOKEN_JSON = API + "/upload/v1/token/json";
    public static final String FEEDBACK = API + "/feedback/v1/submit";
    public static final String REPORT = API + "/report/v1/submit";
    public static final String SHARE_URL = API + "/share/v1/info";
    /**
     * Despite its lower-camel name this is a constant like the others. It sits on the API host,
     * while REC and CUTOUT share its "/kacha" path segment on the CONTENT host.
     */
    public static final String ticketInfoUrl = API + "/kacha/v1/ticket";

    // Antiques, museums, channels and modules.
    public static final String CHANNEL_LIST = CONTENT + "/channel/v1/list";
    /**
     * The v1 and v2 module lists are separate strings, so code that matches one will never match
     * the other.
     */
    public static final String CHANNEL_MODULE_LIST = CONTENT + "/channel/v1/modules";
    public static final String CHANNEL_MODULES_V2 = CONTENT + "/channel/v2/modules";
    public static final String MODULE_LIST = CONTENT + "/module/v1/list";
    public static final String HOME_MODULES = CONTENT + "/module/v1/home";
    public static final String PAGE_MODULES = CONTENT + "/module/v1/page";
    public static final String ANTIQUE_LIST = CONTENT + "/collection/v1/list";
    public static final String CATEGORY_LIST = CONTENT + "/collection/v1/categories";
    public static final String ANTIQUE_TAG_SEARCH = CONTENT + "/collection/v1/tagSearch";
    public static final String ANTIQUE_RECOMMEND_CHANGE = CONTENT + "/collection/v1/recommend/change";
    public static final String ANTIQUE_STORY_FEED_LIST = CONTENT + "/collection/v1/story/feeds";
    public static final String ADD_COLLECTION = CONTENT + "/collection/v1/add";
    public static final String READ_RECORD = CONTENT + "/collection/v1/readRecord";
    public static final String AI_AUDIO_LIST = CONTENT + "/collection/v1/aiAudio";
    public static final String DAILY_ANTIQUE_LIST = CONTENT + "/daily/v1/list";
    public static final String DAILY_ANTIQUE_DETAIL = CONTENT + "/daily/v1/detail";
    public static final String DAILY_ANTIQUE_URL = CONTENT + "/daily/v1/today";
    public static final String MUSEUM_LIST = CONTENT + "/museum/v1/list";
    public static final String MUSEUM_SIDE = CONTENT + "/museum/v1/side";
    public static final String MUSEUM_RECOMMEND_URL = CONTENT + "/museum/v1/recommend";
    public static final String UPDATE_MUSEUM = CONTENT + "/museum/v1/update";
    public static final String PUT_ANTIQUE = CONTENT + "/museum/v1/putAntique";
    public static final String USER_ANTIQUE_LIST = CONTENT + "/museum/v1/user/antiques";
    /**
     * COLLECTED_ANTIQUES_URL is an alias of USER_ANTIQUE_LIST, and COLLECTED_SHOWS_URL below is an
     * alias of USER_SHOW_LIST, so each pair names a single endpoint.
     */
    public static final String COLLECTED_ANTIQUES_URL = USER_ANTIQUE_LIST;
    public static final String USER_SHOW_LIST = CONTENT + "/museum/v1/user/shows";
    public static final String COLLECTED_SHOWS_URL = USER_SHOW_LIST;
    public static final String PLAYLIST_DETAIL = CONTENT + "/playlist/v1/detail";
    public static final String TOP_PLAYLIST_LIST = CONTENT + "/playlist/v1/top";
    public static final String STORY_DETAIL = CONTENT + "/story/v1/detail";
    public static final String STORY_RECOMMEND = CONTENT + "/story/v1/recommend";
    public static final String REC = CONTENT + "/kacha/v1/recognize";
    public static final String CUTOUT = CONTENT + "/kacha/v1/cutout";

    // Search.
    public static final String SEARCH_RECOMMEND = CONTENT + "/search/v1/recommend";
    public static final String SEARCH_ALL = CONTENT + "/search/v1/all";
    public static final String SEARCH_ANTIQUE = CONTENT + "/search/v1/antique";
    /**
     * SEARCH is the antique search and not SEARCH_ALL: it holds the same reference as
     * SEARCH_ANTIQUE.
     */
    public static final String SEARCH = SEARCH_ANTIQUE;
    public static final String SEARCH_IMAGE = CONTENT + "/search/v1/image";
    public static final String SEARCH_VIDEO = CONTENT + "/search/v1/video";
    public static final String SEARCH_FEEDS_URL = CONTENT + "/search/v1/feeds";

    // Collections of the user ("my collect" tabs).
    public static final String COLLECT_ANTIQUE_URL = CONTENT + "/collect/v1/antiques";
    /**
     * Each pair in this group is one URL under two names, so a page that passes in one name and
     * the code that matches against the other still agree.
     */
    public static final String COLLECT_ARTIFACTS = COLLECT_ANTIQUE_URL;
    public static final String COLLECT_DIY_URL = CONTENT + "/collect/v1/creations";
    public static final String COLLECT_CREATIONS = COLLECT_DIY_URL;
    public static final String COLLECT_PLAYLIST_URL = CONTENT + "/collect/v1/playlists";
    public static final String COLLECT_PLAYLISTS = COLLECT_PLAYLIST_URL;
    /**
     * This differs from COLLECT_PLAYLIST_URL only by its trailing "/user" segment, so matching on
     * one of them never picks up the other.
     */
    public static final String COLLECT_PLAYLIST_ALT_URL = CONTENT + "/collect/v1/playlists/user";
    public static final String COLLECT_PLAYLISTS_OF_USER = COLLECT_PLAYLIST_ALT_URL;

    // Feeds.
    public static final String FEED_LIST = COMMUNITY + "/feed/v1/list";
    /**
     * The feed lists that follow differ only in their path after "/feed/v1". Each one is a
     * distinct string except where a line assigns an alias.
     */
    public static final String NON_RECOMMEND_FEED = COMMUNITY + "/feed/v1/nonRecommend";
    public static final String GROUPED_FEED = COMMUNITY + "/feed/v1/grouped";
    public static final String VIDEO_FEED_LIST = COMMUNITY + "/feed/v1/video/list";
    public static final String USER_FEED_LIST = COMMUNITY + "/feed/v1/user/list";
    public static final String COLLECTION_FEED_LIST = COMMUNITY + "/feed/v1/collection/list";
    public static final String ACTIVITY_FEED_LIST = COMMUNITY + "/feed/v1/activity/list";
    public static final String WORK_FEED_LIST = COMMUNITY + "/feed/v1/work/list";
    public static final String FOLLOW_FEED = COMMUNITY + "/feed/v1/follow";
    public static final String USER_FEED = COMMUNITY + "/feed/v1/user";
    public static final String USER_MUSEUM_FEED = COMMUNITY + "/feed/v1/user/museum";
    public static final String USER_GROUPED_FEED = COMMUNITY + "/feed/v1/user/grouped";
    /** The diy works ("secondary creations") of another user. */
    public static final String USER_SECONDARY_FEED = COMMUNITY + "/feed/v1/user/secondary";
    /**
     * USER_DIY_WORKS is an alias of USER_SECONDARY_FEED.
     */
    public static final String USER_DIY_WORKS = USER_SECONDARY_FEED;
    /** The videos of another user. */
    public static final String USER_VIDEO_FEED = COMMUNITY + "/feed/v1/user/video";
    /**
     * USER_VIDEOS is an alias of USER_VIDEO_FEED.
     */
    public static final String USER_VIDEOS = USER_VIDEO_FEED;
    /** The current user's videos: a login-only video list. */
    public static final String VIDEO_FEED = COMMUNITY + "/feed/v1/my/video";
    /**
     * VIDEO_FEED, MY_VIDEOS_URL and MY_VIDEOS are three names for one reference, the
     * "/feed/v1/my/video" list. It is separate from VIDEO_FEED_LIST and from USER_VIDEO_FEED.
     */
    public static final String MY_VIDEOS_URL = VIDEO_FEED;
    public static final String MY_VIDEOS = VIDEO_FEED;
    /** The current user's diy works: a login-only list. */
    public static final String MY_WORKS_URL = COMMUNITY + "/feed/v1/my/works";
    /**
     * MY_DIY_WORKS is an alias of MY_WORKS_URL.
     */
    public static final String MY_DIY_WORKS = MY_WORKS_URL;
    public static final String DELETE_FEED = COMMUNITY + "/feed/v1/delete";
    public static final String DELETE_VIDEO = COMMUNITY + "/feed/v1/video/delete";
    /**
     * The like/unlike pair and the praise add/cancel pair below are four distinct endpoints; no
     * one of them aliases another.
     */
    public static final String LIKE_URL = COMMUNITY + "/feed/v1/like";
    public static final String UNLIKE_URL = COMMUNITY + "/feed/v1/unlike";
    public static final String PRAISE_ADD = COMMUNITY + "/feed/v1/praise/add";
    public static final String PRAISE_CANCEL = COMMUNITY + "/feed/v1/praise/cancel";

    // Forum posts, topics, drafts and publishing.
    public static final String FORUM_IMAGE_LIST = COMMUNITY + "/forum/v1/images";
    public static final String FORUM_DETAIL = COMMUNITY + "/forum/v1/detail";
    public static final String TOPIC_DETAIL = COMMUNITY + "/topic/v1/detail";
    public static final String TOPIC_IMAGE_LIST = COMMUNITY + "/topic/v1/images";
    public static final String TOPIC_REC_LIST = COMMUNITY + "/topic/v1/recommend";
    public static final String TOPIC_SEARCH = COMMUNITY + "/topic/v1/search";
    /**
     * PUBLISH_FEED is the "/publish/v1/feed" endpoint. It is a different URL from FEED_PUBLISH,
     * which sits under "/ai/v1/explain".
     */
    public static final String PUBLISH_FEED = COMMUNITY + "/publish/v1/feed";
    public static final String PUBLISH_VIDEO = COMMUNITY + "/publish/v1/video";
    public static final String PUBLISH_LABEL = COMMUNITY + "/publish/v1/labels";
    public static final String MY_PUBLISH = COMMUNITY + "/publish/v1/mine";
    public static final String OTHER_USER_PUBLISH = COMMUNITY + "/publish/v1/user";
    public static final String DELETE_PUBLISH = COMMUNITY + "/publish/v1/delete";
    /**
     * The drafts list and its delete endpoint sit under their own "/drafts/v1" prefix on the
     * community host.
     */
    public static final String DRAFTS_LIST = COMMUNITY + "/drafts/v1/list";
    public static final String DELETE_DRAFTS = COMMUNITY + "/drafts/v1/delete";

    // Comments and pk votes.
    public static final String COMMENT_LIST = COMMUNITY + "/comment/v1/list";
    /**
     * The comment endpoints share "/comment/v1", while the pk detail and vote endpoints below use
     * "/pk/v1".
     */
    public static final String COMMENT_REPLY_LIST = COMMUNITY + "/comment/v1/replies";
    public static final String POST_COMMENT = COMMUNITY + "/comment/v1/post";
    public static final String DELETE_COMMENT = COMMUNITY + "/comment/v1/delete";
    public static final String COMMENT_LIKE = COMMUNITY + "/comment/v1/like";
    public static final String PK_DETAIL = COMMUNITY + "/pk/v1/detail";
    public static final String PK_VOTE = COMMUNITY + "/pk/v1/vote";

    // Diy (AI image) works and AI explaining.
    public static final String AI_SCENES = COMMUNITY + "/ai/v1/scenes";
    /**
     * These are on the community host under "/ai/v1", not on the content host.
     */
    public static final String RECOMMEND_STYLE = COMMUNITY + "/ai/v1/recommendStyle";
    public static final String CREATE_IMAGE = COMMUNITY + "/ai/v1/createImage";
    public static final String DIY_PIC_URL = COMMUNITY + "/ai/v1/pictures";
    public static final String DIY_RESULT = COMMUNITY + "/ai/v1/result";
    public static final String DIY_DETAIL = COMMUNITY + "/ai/v1/work/detail";
    public static final String MY_DIY_DETAIL = COMMUNITY + "/ai/v1/work/myDetail";
    public static final String DIY_DELETE_URL = COMMUNITY + "/ai/v1/work/delete";
    /**
     * DELETE_DIY is an alias of DIY_DELETE_URL.
     */
    public static final String DELETE_DIY = DIY_DELETE_URL;
    public static final String DIY_PRIVACY_URL = COMMUNITY + "/ai/v1/work/privacy";
    public static final String AI_EXPLAIN_IMAGE_LIST = COMMUNITY + "/ai/v1/explain/images";
    public static final String AI_WRITE_COMMIT = COMMUNITY + "/ai/v1/explain/write";
    public static final String AI_TTS_COMMIT = COMMUNITY + "/ai/v1/explain/tts";
    public static final String TIMBRE_LIST = COMMUNITY + "/ai/v1/explain/timbres";
    /**
     * The name looks like PUBLISH_FEED, but the path is "/ai/v1/explain/publish", so the two never
     * compare equal.
     */
    public static final String FEED_PUBLISH = COMMUNITY + "/ai/v1/explain/publish";

    // Activities, hot lists, the interact games and AI talk.
    public static final String ACTIVITY_LIST = ACTIVITY + "/activity/v1/list";
    public static final String ACTIVITY_DETAIL = ACTIVITY + "/activity/v1/detail";
    public static final String ACTIVITY_FEEDS = ACTIVITY + "/activity/v1/feeds";
    /**
     * VIDEO_ACTIVITY is an alias of ACTIVITY_FEEDS.
     */
    public static final String VIDEO_ACTIVITY = ACTIVITY_FEEDS;
    public static final String HOT_LIST = ACTIVITY + "/hot/v1/list";
    /**
     * The interact endpoints share "/interact/v1". Their rule and gift pages are the portal URLs
     * further down, not these data endpoints.
     */
    public static final String INTERACT_CHANNELS = ACTIVITY + "/interact/v1/channels";
    public static final String FALLOW_GAME_INFO = ACTIVITY + "/interact/v1/fallow/game";
    public static final String USER_PRIZE = ACTIVITY + "/interact/v1/prize";
    /**
     * The four talk endpoints share the "/talk/v1" prefix on the activity host.
     */
    public static final String TALK_TOPIC = ACTIVITY + "/talk/v1/topic";
    public static final String TALK_REFRESH = ACTIVITY + "/talk/v1/refresh";
    public static final String TALK_NEW_TOPIC = ACTIVITY + "/talk/v1/newTopic";
    public static final String TALK_SEND = ACTIVITY + "/talk/v1/send";

    // Web pages opened in the app's web view.
    public static final String GOLD_WEB_URL = PORTAL + "/h5/gold";
    /**
     * Each of these is a full page URL on the portal base under "/h5", so its path is part of the
     * address loaded in the web view.
     */
    public static final String STORE_URL = PORTAL + "/h5/store";
    public static final String RULE_URL = PORTAL + "/h5/interact/rule";
    public static final String FALLOW_RULE_URL = PORTAL + "/h5/interact/fallow/rule";
    public static final String FALLOW_GIFT_URL = PORTAL + "/h5/interact/fallow/gift";
    public static final String WEB_TEST_URL = PORTAL + "/h5/test";
}
