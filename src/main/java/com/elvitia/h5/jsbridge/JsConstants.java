/*
 * Gathers constants and shared static state for the H5 bridge: application and signing
 * identifiers, extra and preference key strings, configuration group names, bridge method names,
 * error codes and a page-load timing script. Most fields are final compile-time constants. Several
 * ints, booleans and strings, however, are mutable statics, and two of them are loaded from
 * PrefsStore when the class initializes.
 */
package com.elvitia.h5.jsbridge;

import app.util.PrefsStore;

public class JsConstants {
    // 应用信息
    public static final String SDK_VERSION = "4.3.1";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String WEIBO_SCOPE_ALL = "all";

    public static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    public static final String WX_MINI_PLAYER_PATH = "pages/player/player";
    public static final String WX_MINI_PLAYLIST_PATH = "pages/playlist/playlist";
    public static final String WX_MINI_SHORTVIDEO_PATH = "pages/shortvideo/player";

    /**
     * Compile-time String constants like these are inlined into the classes that read them, so
     * changing one requires rebuilding those classes.
     */
    public static final String AUTH_KEY_HEX = "YOUR_AUTH_KEY";
    public static final String THIRD_PARTY_APP_ID = "YOUR_THIRD_PARTY_APP_ID";
    public static final String PAY_APP_ID = "YOUR_PAY_APP_ID";
    public static final String PAY_APP_KEY = "YOUR_PAY_APP_KEY";

    public static final String NUMERIC_APP_ID = "YOUR_NUMERIC_APP_ID";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String API_SECRET = "YOUR_API_SECRET";
    public static final String SIGN_KEY_ALPHA = "YOUR_SIGN_KEY_ALPHA";
    public static final String SIGN_KEY_BETA = "YOUR_SIGN_KEY_BETA";
    public static final String SIGN_KEY_GAMMA = "YOUR_SIGN_KEY_GAMMA";
    public static final String SIGN_KEY_DELTA = "YOUR_SIGN_KEY_DELTA";
    public static final String SERVICE_APP_ID = "YOUR_SERVICE_APP_ID";
    public static final String SERVICE_APP_SECRET = "YOUR_SERVICE_APP_SECRET";

    // 字符串相关常量
    public static final String PLATFORM_ID = "4";
    /**
     * The value ends with a space, which any comparison or lookup against it must include.
     */
    public static final String TAG_PLAYER_BUFFER_TIMEOUT = "TAG_IMGO_PLAYER_BUFFER_TIMEOUT ";
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_CLIP_ID = "clipId";
    public static final String EXTRA_LIVE_ID = "liveId";
    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_SUBJECT_TYPE = "subjectType";
    public static final String EXTRA_SUBJECT_ID = "subjectId";
    public static final String EXTRA_MEDIA_PATH = "mediaPath";
    public static final String EXTRA_IS_VIDEO = "isVideo";
    public static final String EXTRA_CURSOR = "cursor";

    public static final String DEFAULT_SECRET = "YOUR_DEFAULT_SECRET";

    public static final String PREF_MEDIAINFO_POST_OPEN = "pref_mediainfo_post_open";
    public static final String PREF_MEDIAPLAYER_CONFIG = "pref_mediaplayer_config";
    public static final String PREF_KEY_ABR_SDK_INIT = "PREF_ENABLE_ABR_SDK_INIT";

    public static final String PREF_KEY_P2P_SDK_INIT = "PREF_ENABLE_P2P_SDK_INIT";
    public static final String PREF_KEY_PLAYER_SDK_INIT = "PREF_ENABLE_PLAYER_SDK_INIT";

    public static final String COLLECTION_GROUP = "mg_collection";
    public static final String COLLECTION_AI = "collection_ai";
    public static final String NOTICE_GROUP = "notice";
    public static final String FANTUAN_GROUP = "fantuan";
    public static final String LIVESHOW_GROUP = "liveshow";
    public static final String LIVE_GROUP = "live";
    public static final String FYT_GROUP = "fyt";
    public static final String AUDIO_GROUP = "mg_audio";

    public static final String PREF_KEY_PLAYER_AUDIO_SPACE = "PREF_PLAYER_ENABLE_AUDIO_SPACE";
    public static final String PREF_PLAYER_AIQE_SWITCH_PREFIX = "PREF_PLAYER_AIQE_SWITCH_DEF_";

    /**
     * Read from PrefsStore once, with default 0, when JsConstants is first loaded. Later
     * preference changes are not seen unless the field is reassigned.
     */
    public static int WEBP_SWITCH = PrefsStore.getInt("webp_switch", 0);

    /**
     * These numeric fields are not final, so any code can reassign them at runtime for every
     * reader.
     */
    public static int DEFAULT_MODE_ZERO = 0;
    public static int DEFAULT_MODE_ONE = 1;

    public static int DEFAULT_LIMIT = 200;

    public static boolean DEFAULT_FLAG_FALSE = false;

    /**
     * STATE_OFF and STATE_DEFAULT are both 0, so a default state compares equal to off.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    public static final int STATE_DEFAULT = 0;

    /**
     * Mutable static flags that start false and are shared by every class that reads JsConstants.
     */
    public static boolean sPlayerInitEnabled = false;
    public static boolean sP2pInitEnabled = false;
    public static boolean sAbrInitEnabled = false;

    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_FOUR = 4;
    public static int MODE_FIVE = 5;

    public static final String DEBUG_GROUP = "debug";
    public static final String INTER_GOOGLE_GROUP = "inter_google";

    public static boolean DEBUG_FLAG = false;

    /**
     * Shared counters that start at 0; nothing in this class changes them.
     */
    public static int sFirstCounter = 0;
    public static int sSecondCounter = 0;

    public static String sLastValue = "";

    /**
     * Like WEBP_SWITCH, captured from PrefsStore at class load, with default false.
     */
    public static boolean ACCOUNT_CERTIFICATION_SWITCH = PrefsStore.getBoolean("me_account_certificatoin", false);
    public static final String PREF_VIDEO_CLIPS_RENDER_TYPE = "video_clips_render_type";

    /**
     * A final but non-static inner class. Its members are compile-time constants, so they are read
     * as JsConstants.JsMethodNames.X without an instance.
     */
    public final class JsMethodNames {
        public static final String NATIVE_CALL_JS_METHOD = "nativeCallJSMethod";

        public static final String MGO_PAY_REPORT = "mgoPayReport";

        public static final String SHOW_SHARE_MENUS_CALLBACK = "showShareMenusCallback";
        public static final String INVOKE_H5_CALLBACK = "invokeH5Callback";
        public static final String REGISTER_CLICK_BACK = "registerClickBack";

        public static final String CLOSE_WEB_VIEW = "closeWebView";

        public static final String WEBVIEW_BECOME_ACTIVE = "webviewBecomeActive";
        public static final String WEBVIEW_ENTER_BACKGROUND = "webviewEnterBackground";
        public static final String UPDATE_DOWNLOAD_PROGRESS = "updateDownloadProgress";
        public static final String PAY_RESULT_CALLBACK = "payResultCallBack";
        public static final String CHANGE_SKIN = "changeSkin";
        public static final String FETCH_ZL_COMMENT = "fetchZlComment";
        public static final String WEBVIEW_VIDEO_PAUSE = "webviewVedioPause";
        public static final String RESPONSE_AD = "responseAd";
        public static final String TRANSLUCENT_VIDEO_ENDED = "translucentVideoDidPlayToEnd";
        public static final String SWIPER_BECOME_ACTIVE = "swiperBecomeActive";
        public static final String ON_SHAKE = "onShake";
        public static final String MG_MUSIC_PLAY_STATE = "mgMusicPlayState";
        public static final String VISIBLE_CHANGE_CALLBACK = "visibleChangeCallback";
        public static final String SOFT_INPUT_VISIBLE = "softInputVisible";
    }

    /**
     * Each name embeds its own value, so a name stays accurate only while its value is unchanged.
     */
    public final class ErrorCodes {
        public static final int ERROR_CODE_9999 = 9999;
        public static final int ERROR_CODE_10001 = 10001;
        public static final int ERROR_CODE_10002 = 10002;
        public static final int ERROR_CODE_10003 = 10003;

        public static final int ERROR_CODE_10004 = 10004;
        public static final int ERROR_CODE_10010 = 10010;

        public static final int ERROR_CODE_10005 = 10005;
        public static final int ERROR_CODE_10006 = 10006;
        public static final int ERROR_CODE_10007 = 10007;
        public static final int ERROR_CODE_20001 = 20001;
        public static final int ERROR_CODE_30001 = 30001;
    }

    public static final int FLAG_SYSTEM_UI_CONFIG = 4128;

    public static final int MAX_PERCENT = 100;

    /**
     * Evaluates to the milliseconds between the Navigation Timing fetchStart and loadEventStart;
     * fetchStart 1000 and loadEventStart 1850 give 850. Before the load event starts,
     * loadEventStart is 0, so the result is negative.
     */
    public static final String JS_LOAD_TIME_SCRIPT = "javascript:(function(){" +
                "return (performance.timing.loadEventStart - performance.timing.fetchStart);" +
                "})();";
}
