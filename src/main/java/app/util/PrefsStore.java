/*
 * Reads and writes app settings in SharedPreferences files opened in private mode: a common file
 * for most keys, an error file and a raw-data file, each named by a static field. The commitX
 * methods write synchronously and return whether the write succeeded. The putX methods use apply,
 * which updates the in-memory values at once and writes to disk in the background. The named-file
 * methods at the end take a file name and fall back to the common file for a null or empty name.
 * The KEY_ constants only name entries; which file an entry lives in depends on the method a
 * caller uses.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import appcontext.AppContext;

/**
 * 应用首选项的存取工具类
 */
public final class PrefsStore {

    public static final String KEY_TAG_D = "TAG_D";

    public static final String KEY_TAG_P = "TAG_P";

    /**
     * 是否是调试模式
     */
    public static final String KEY_IS_DEBUG_MODE = "pref_is_debug_mode";

    public static final String KEY_IS_SHOW_BINDPHONE = "isShowBindphone";

    public static final String KEY_GUIDE_SHOWED = "guide_showed";

    public static final String KEY_HARDWARE_RENDER_OPEN = "pref_player_hardware_render_open";
    /**
     * 是否开启异步变更源
     */
    public static final String KEY_PLAYER_CHANGE_SOURCE_ASYNC = "pref_player_change_source_async";

    /**
     * 是否上报过硬解错误
     */
    public static final String KEY_HARDWARE_RENDER_UNSUPPORT_REPORTED = "pref_player_hardware_render_unsupport_reported";

    /**
     * 播放器类型
     */
    public static final String KEY_PREF_PLAYER_TYPE = "pref_player_type";

    /**
     * 相关播放器内部设置
     */
    public static final String KEY_PLAYER_PLAY_SPEED_ALERT = "pref_player_play_speed_alert";

    public static final String KEY_UUID = "uuid";
    //用户信息
    public static final String KEY_UID = "uid";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_PIC_URL = "picUrl";
    public static final String KEY_REDIRECT_URL = "redirectUrl";
    public static final String KEY_MF_TOKEN = "mfToken";
    public static final String KEY_RELATE_MOBILE = "relateMobile";
    public static final String KEY_IS_THIRD = "isThird";
    public static final String KEY_IS_VALIDATED = "isValidated";
    public static final String KEY_IS_MOBILE = "isMobile";
    public static final String KEY_RSA_KEY = "rsaKey";

    public static final String KEY_TICKET = "ticket";
    public static final String KEY_VIP_INFO = "vipInfo";
    public static final String KEY_VIP_TIPS = "vipTips";
    /**
     * KEY_PLAYER_TYPE and KEY_PREF_PLAYER_TYPE are different strings, so a value written under one
     * is not seen under the other.
     */
    public static final String KEY_PLAYER_TYPE = "playerType";
    public static final String KEY_VIP_EXPIRE_TIME = "vipExpiretime";
    public static final String KEY_VIP_EXPIRE_DATE = "vipExpireDate";

    public static final String KEY_IS_VIP = "isVip";
    public static final String KEY_VIDEO_DEFINITION = "video_definition";
    public static final String KEY_IMSI = "pref_key_imsi";
    public static final String KEY_SCREEN_SHOT_SWITCH = "pref_key_screen_shot_switch";
    public static final String KEY_INSTALL = "pref_key_install";

    public static final String KEY_LAST_PUSHHOT_DIALOG_DATE = "pref_last_pushhot_setting_dialog_date";

    public static final String KEY_MESSAGE_UNREAD_COMMENT = "message_center_unread_comment";
    public static final String KEY_MESSAGE_UNREAD_LIKE = "message_center_unread_like";
    public static final String KEY_MESSAGE_UNREAD_NOTICE = "message_center_unread_notice";

    public static final String KEY_MESSAGE_UNREAD_VIP = "message_center_unread_vip";

    /**
     * 登录历史记录，手机号
     */
    public static final String KEY_LOGIN_HISTORY_MOBILE = "imgo_login_history_mobile";
    /**
     * 登录历史记录，账号
     */
    public static final String KEY_LOGIN_HISTORY_ACCOUNT = "imgo_login_history_account";
    /**
     * 登录历史记录，昵称
     */
    public static final String KEY_LOGIN_HISTORY_NICKNAME = "imgo_login_history_nickname";
    /**
     * 登录历史记录，头像
     */
    public static final String KEY_LOGIN_HISTORY_AVATAR = "imgo_login_history_avator";
    /**
     * 登录历史记录，密码
     */
    public static final String KEY_LOGIN_HISTORY_PASSWORD = "imgo_login_history_password";
    /**
     * 登录历史记录，短信验证码
     */
    public static final String KEY_LOGIN_HISTORY_SMSCODE = "imgo_login_history_smscode";
    //userinfo.KEY
    public static final String KEY_USERINFO_MOBILE = "userinfo_mobile";

    public static final String KEY_USER_SCREEN_BRIGHTNESS = "user_screen_brightness";
    /**
     * This field is not final. Reassigning it moves every common-file accessor, including the
     * null-or-empty fallback of the named-file methods, to another file. Values already stored in
     * the old file are not carried over.
     */
    public static String PREF_NAME_COMMON = "MGTVCommon";
    //本地存储信息
    public static final String KEY_PUSH_CID = "push_cid";
    public static final String KEY_PUSH_CID_HAS_SEND = "push_cid_has_send";
    public static final String KEY_DOWNLOAD_NEED_REFRESH = "download_need_refresh";
    public static final String KEY_RECOMMEND_GUID = "recommend_guid";
    public static final String KEY_PV_STID = "pv_stid";
    public static final String KEY_UNIQID = "uniqid";
    public static final String KEY_INTRADAY_REPORT_COUNTER = "intradayReportCounter";
    public static final String KEY_IS_NOTIFICATION = "is_notification";
    /**
     * Also not final; putErrorString, commitErrorString, removeErrorValue and getAllErrorValues
     * all resolve their file through it.
     */
    public static String PREF_NAME_ERROR = "ERROR";
    public static final String KEY_HUAWEI_LOGIN_ICON = "huawei_login_icon";

    public static final String KEY_DLNA_GLOBAL = "pref_key_dlna_global";
    public static final String KEY_RDC = "pref_key_rdc";
    public static final String KEY_RCH = "pref_key_rch";
    public static final String KEY_SHARE_CONFIG = "pref_key_share_config";

    public static final String KEY_VIDEO_CLIPS_SHARE_CONFIG = "video_clips_share_config";
    public static final String KEY_VIDEO_CLIPS_SHARE_DEST_URL = "video_clips_share_dest_url";
    public static final String KEY_VIDEO_CLIPS_STREAM_DOMAIN = "video_clips_stream_domain";
    public static final String KEY_CHANNEL_CACHE_TIME = "channel_cache_time";
    public static final String KEY_SYSTEM_DEVICE_ID_SLOT = "pref_system_device_id_SLOT";
    public static final String KEY_SYSTEM_IMEI_SLOT = "pref_system_imei_slot";
    public static final String KEY_SYSTEM_MEID_SLOT = "pref_system_meid_slot";
    public static final String KEY_SYSTEM_NETWORK_OPERATOR = "pref_system_network_operator";
    public static final String KEY_SYSTEM_MEID = "pref_system_meid";
    public static final String KEY_SYSTEM_LINE1_NUMBER = "pref_system_line1_number";
    public static final String KEY_SYSTEM_VOICEMAIL_NUMBER = "pref_system_voicemail_number";
    public static final String KEY_SYSTEM_SUBSCRIBER_ID = "pref_system_subscriber_id";
    public static final String KEY_SYSTEM_SIM_SERIAL = "pref_system_sim_serial_number";
    public static final String KEY_SYSTEM_DEVICE_ID = "pref_system_device_id";
    public static final String KEY_SYSTEM_IMEI = "pref_system_imei";
    /** 代理模式 */
    public static final String KEY_SYSTEM_PROXY_MODE = "pref_system_proxy_mode";
    public static final String KEY_SYSTEM_FORCE_INTERCEPT = "pref_system_force_intercept";
    public static final String KEY_IGNORE_OPEN_PUSHHOT = "pref_ignore_open_pushhot";
    public static final String KEY_DEVICE_UNIQUE_ID = "pref_device_info_unique_id_v1";
    public static final String KEY_DEVICE_UNIQUE_ENCODE = "pref_device_info_unique_encode";
    public static final String KEY_DEVICE_IMEI = "pref_device_info_imei";
    public static final String KEY_DEVICE_OAID = "pref_device_info_oaid";
    public static final String KEY_DEVICE_ANDROID_ID = "pref_device_info_android_id";
    /**
     * 网络相关
     */
    public static final String KEY_NETWORK_SESSION_ID = "network_sessionId";
    /**
     * 是否已展示个人信息保护指引
     */
    public static final String KEY_HAS_SHOW_USER_PRIVACY = "has_show_user_privacy";

    public static final String KEY_ME_MAIN_SYNC_CANCELED = "me_main_sync_canceled";

    //是否已登录
    public static final String KEY_USER_LOGIN = "user_login";
    public static final String KEY_SHOW_IN_LIVE_ADDFOLLOW = "pref_is_show_in_live_addfollow";
    public static final String KEY_SHOW_IN_VOD_ADDDOWNLOAD = "pref_is_show_in_vod_adddownload";
    public static final String KEY_SHOW_IN_OFFLINE_ADDDOWNLOAD = "pref_is_show_in_offline_adddownload";
    /**
     * 用于记录app启动次数
     */
    public static final String KEY_APP_RUNS_TIMES = "key_app_runs_times";
    public static final String KEY_REPORT_TIME = "reporttime";
    public static final String KEY_THIRD_SCHEME = "pref_key_third_scheme";
    public static final String KEY_NATIVE_CRASH_HANDLER = "pref_native_crash_handler";
    public static final String KEY_NATIVE_CRASH_VERSION = "pref_native_crash_version";
    public static final String KEY_SEARCH_HOT_WORD = "search_hot_word";
    public static final String KEY_HAS_SHOW_SQUARE_FUNCTION = "has_show_square_fanction";
    public static final String KEY_COLLECT_GUIDE_SHOWED = "collect_guide_showed";
    public static final String KEY_HAS_SHOW_SQUARE_TAB = "has_show_square_tab";
    public static final String KEY_FOLLOW_LATEST_DYNAMIC_ID = "follow_latest_dynamic_id";
    public static final String KEY_WEBP_SWITCH = "webp_switch";
    /**
     * 我的
     */
    public static final String KEY_VIP_PAY_CONFIG_PIC_URL = "me_vip_pay_config_pic_url";
    public static final String KEY_VIP_PAY_CONFIG_HOST = "me_vip_pay_config_host";
    public static final String KEY_ME_ACCOUNT_CERTIFICATION = "me_account_certificatoin";
    public static final String KEY_ME_REGISTER_CAPTCHA = "me_register_captcha";
    public static final String KEY_ME_PLAY_WARN_NON_WIFI = "me_setting_play_warn_non_wifi";
    public static final String KEY_ME_DOWNLOAD_NON_WIFI = "me_setting_download_non_wifi";
    public static final String KEY_ME_DOWNLOAD_RESOLUTION = "me_setting_download_resolution";
    public static final String KEY_ME_PUSH_HOT = "me_setting_push_hot";
    public static final String KEY_ME_SEARCH_BAR = "me_setting_search_bar";
    public static final String KEY_ME_MESSAGE_COMMENT = "me_setting_message_comment";
    public static final String KEY_ME_MESSAGE_LIKE = "me_setting_message_like";
    public static final String KEY_ME_SECURITY_ACCOUNT = "me_setting_security_account";
    public static final String KEY_ME_HISTORY_SYNC = "me_setting_history_sync";
    public static final String KEY_ME_PLAY_JUMP_TT = "me_setting_play_jump_tt";
    /**
     * Read only by the DATA_RAW methods, which open the file directly instead of going through
     * getPreferences.
     */
    public static String PREF_NAME_DATA_RAW = "DATA_RAW";
    public static final String KEY_PLAY_MODE_SETTING_CORRECT = "pref_key_play_mode_setting_correct";
    public static final String KEY_IS_SOFT = "is_soft";
    public static final String KEY_PLAYER_PLAY_SPEED = "pref_player_play_speed";
    public static final String KEY_PLAYER_PLAY_SPEED_GUILD = "pref_player_play_speed_guild";
    public static final String KEY_PLAY_RECORD_SYNC_GUIDE = "play_record_sync_guide";
    public static final String KEY_IS_RENEW = "isRenew";
    public static final String KEY_PLAY_RECORD_FILTER = "play_record_filter";
    public static final String KEY_MP_VERSION = "mp_version";
    public static final String KEY_ALLOWED_SAVE_SCREEN_SHOT = "pref_key_is_allowed_save_screen_shot";
    public static final String KEY_DECODER_TYPE = "decoder_type";

    public static SharedPreferences getPreferences(String name) {
        // Each call asks the context for the file by name, and Android returns the same cached
        // instance for a given name within the process, so repeated calls are cheap. A null
        // application context throws here, and every accessor in the class inherits that.
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static boolean commitCommonString(String key, String value) {
        // Writes synchronously on the calling thread. commitEditor turns both a failed commit and
        // a thrown exception into false.
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putString(key, value);
        return commitEditor(editor);
    }

    public static void putCommonString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putString(key, value);
        // apply returns at once. A read right after it sees the new value, though the disk write
        // may still be pending.
        editor.apply();
    }

    public static void removeErrorValue(String key) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_ERROR).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void removeCommonValue(String key) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.remove(key);
        // The removal is committed synchronously and its result is discarded, so the caller cannot
        // tell whether it failed.
        commitEditor(editor);
    }

    public static boolean containsKey(String key) {
        SharedPreferences preferences = getPreferences(PREF_NAME_COMMON);
        // Only the common file is checked; keys that exist only in the error or raw-data file give
        // false.
        return preferences != null && preferences.contains(key);
    }

    public static Map getAllErrorValues() {
        SharedPreferences preferences = getPreferences(PREF_NAME_ERROR);

        // The map holds the error file's whole contents, keyed by entry name, with each value in
        // the type it was stored as.
        return preferences.getAll();
    }

    public static boolean getBooleanFromContext(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = getPreferences(PREF_NAME_COMMON);
        // Reads the common file exactly as getBoolean does.
        return sp != null && sp.getBoolean(key, defaultValue);
    }



    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = getPreferences(PREF_NAME_COMMON);
        // Returns the stored value, or defaultValue when the key is missing. A null file yields
        // false even when defaultValue is true.
        return sp != null && sp.getBoolean(key, defaultValue);
    }



    public static float getFloat(String key, float defaultValue) {
        SharedPreferences sp = getPreferences(PREF_NAME_COMMON);
        // If the key holds another type, for example a String written by putCommonString,
        // SharedPreferences throws ClassCastException. The same applies to getInt and getLong.
        return sp.getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences sp = getPreferences(PREF_NAME_COMMON);
        return sp.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences sp = getPreferences(PREF_NAME_COMMON);
        return sp.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = getPreferences(PREF_NAME_COMMON);
        if (sp == null) {
            // A null file and a missing key both yield defaultValue, which may itself be null.
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    @Deprecated
    public static boolean commitBoolean(String key, boolean boolval) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putBoolean(key, boolval);
        return commitEditor(editor);
    }

    public static void putBoolean(String key, boolean boolval) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putBoolean(key, boolval);
        editor.apply();
    }

    @Deprecated
    public static boolean commitErrorString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_ERROR).edit();
        editor.putString(key, value);
        return commitEditor(editor);
    }

    public static void putErrorString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_ERROR).edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Deprecated
    public static boolean commitFloat(String key, float floatVal) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putFloat(key, floatVal);
        return commitEditor(editor);
    }

    public static void putFloat(String key, float floatVal) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putFloat(key, floatVal);
        editor.apply();
    }

    @Deprecated
    public static boolean commitInt(String key, int intval) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putInt(key, intval);
        return commitEditor(editor);
    }

    public static void putInt(String key, int intval) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putInt(key, intval);
        editor.apply();
    }

    @Deprecated
    public static boolean commitLong(String key, long longVal) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putLong(key, longVal);
        return commitEditor(editor);
    }

    public static void putLong(String key, long longVal) {
        SharedPreferences.Editor editor = getPreferences(PREF_NAME_COMMON).edit();
        editor.putLong(key, longVal);
        editor.apply();
    }

    @Deprecated
    public static boolean commitDataRawString(String key, String value) {
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences(PREF_NAME_DATA_RAW, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // This calls editor.commit() directly rather than commitEditor, so an exception from the
        // commit reaches the caller instead of becoming false.
        return editor.commit();
    }

    public static void putDataRawString(String key, String value) {
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences(PREF_NAME_DATA_RAW, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean commitEditor(SharedPreferences.Editor editor) {
        boolean commit = false;
        try{
            // commit blocks until the write to disk finishes and returns false when it fails. Any
            // exception is swallowed and also reported as false.
            commit = editor.commit();
        }catch (Exception e){
            // 提交失败时返回 false
        }
        return commit;
    }





    public static boolean getBooleanOrFalse(String key) {
        // A missing key and a stored false both give false here; use containsKey to tell them
        // apart.
        return getBoolean(key, false);
    }


    public static float getFloatOrDefault(String key) {
        // -1 marks a missing key here, and the same holds for the int and long versions below. A
        // stored -1 cannot be told apart: after putInt("k", -1), getIntOrDefault("k") returns -1
        // as if the key were unset.
        return getFloat(key, -1f);
    }

    public static int getIntOrDefault(String key) {
        return getInt(key, -1);
    }

    public static long getLongOrDefault(String key) {
        return getLong(key, -1L);
    }

    public static String getStringOrNull(String key) {
        // null means the key is missing, or that a null value was stored.
        return getString(key, null);
    }

    // ---- named files: an empty or null name means the common file

    private static SharedPreferences prefs(String name) {
        // Example: prefs(null) and prefs("") both open the common file, so putInt(null, "k", 3)
        // and putInt("k", 3) write the same entry.
        return getPreferences(name == null || name.isEmpty() ? PREF_NAME_COMMON : name);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String under its own type; any other value is
     * stored as its string form, and null removes the key.
     */
    public static void put(String name, String key, Object value) {
        // Values of other types are stored by their toString form. A Double 1.5 becomes the String
        // "1.5", and a later getFloat on that key throws ClassCastException instead of returning
        // 1.5. Each call opens and applies its own editor, so two puts are two separate writes.
        SharedPreferences.Editor editor = prefs(name).edit();
        if (value == null) {
            // Null removes the key instead of storing null, so later reads return their default.
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putValue(String name, String key, Object value) {
        // Delegates straight to put and behaves identically.
        put(name, key, value);
    }

    public static void putBoolean(String name, String key, boolean value) {
        // Queued asynchronously through apply like putBoolean(key, value), but written to the file
        // that prefs(name) selects.
        prefs(name).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String name, String key, int value) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public static void putLong(String name, String key, long value) {
        prefs(name).edit().putLong(key, value).apply();
    }

    public static void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        // There is no null or type guard here. A key stored under another type throws
        // ClassCastException, and a null or empty name falls back to the common file.
        return prefs(name).getBoolean(key, defaultValue);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return prefs(name).getInt(key, defaultValue);
    }

    public static long getLong(String name, String key, long defaultValue) {
        return prefs(name).getLong(key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        // Returns defaultValue, possibly null, when the key is absent from the selected file.
        return prefs(name).getString(key, defaultValue);
    }
}
