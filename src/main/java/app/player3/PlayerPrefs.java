/*
 * Gathers player preferences and shared player constants in one place. Getter and setter pairs
 * read and write single PrefsStore keys, and most getters pass their own default for an absent
 * key. Two cases carry extra logic: timestamp strings checked or pruned against a 30-day window,
 * and the full-screen video size, which is cached in a static field that its setter updates
 * together with the store. Mutable static session fields hold in-memory state shared by every
 * caller, and resetCache clears part of it. The remaining constants name audio and music service
 * actions, flags, states and codes.
 */
package app.player3;

import android.text.TextUtils;
import android.text.format.DateUtils;

import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @dec 播放器偏好设置统一提取
 */
public class PlayerPrefs {
    /**
     * MODE_INVALID is -1, one below MODE_A0, and MODE_A0 to MODE_A2 run from 0 to 2.
     */
    public static final int MODE_INVALID = -1;
    public static final int MODE_A0 = 0;
    public static final int MODE_A1 = 1;
    public static final int MODE_A2 = 2;

    /**
     * Each key string is the exact PrefsStore key used by the matching getter and setter, so
     * changing a value leaves anything already saved under the old string unread.
     */
    public static final String FULL_SCREEN_VIDEO_SIZE_KEY = "pref_player_full_screen_setting_video_size";
    public static final String SHOW_SCREEN_TIPS_KEY = "sp_key_show_screen_tips";
    public static final String IMMERSIVE_AUTO_PLAY_KEY = "sp_key_immersive_auto_play";
    public static final String SPEED_PLAY_FUNCTION_KEY = "sp_key_speed_play_function";
    public static final String SPEED_PLAY_TOAST_KEY = "sp_key_speed_play_toast";
    public static final String COUNT_PREVIEW_GUIDE_KEY = "sp_key_count_preview_guide";
    public static final String EFFECT_STATUS_KEY = "sp_key_effect_status";
    public static final String KEY_SELECTION_STYLE = "key_selection_style";
    public static final String QUALITY_ENHANCE_KEY = "sp_key_quality_enhance";
    public static final String AUTO_STOP_KEY = "sp_key_auto_stop";

    /**
     * Both keys are read through getBooleanOrFalse rather than with an explicit default.
     */
    public static final String MEET_GUIDE_SHOWN_KEY = "PREF_KEY_HAS_SHOWN_MEET_GUIDE_NEW";
    public static final String SUBSCRIBE_GUIDE_SHOWN_KEY = "PREF_KEY_HAS_SHOWN_SUBSCRIBE_GUIDE";

    /**
     * 播放类型
     */
    public static final String PL_PLAY_TYPE_KEY = "sp_key_pl_play_type";
    public static final String COMMENT_FOLDING_SWITCH_KEY = "sp_key_comment_folding_switch";

    public static final String HDR_INTRODUCE_KEY = "key_hdr_introduce";
    public static final String HDR_GUIDE_KEY = "key_hdr_guide";
    /**
     * 播放器进入小窗播放
     */
    public static final String POPUP_PLAY_KEY = "sp_key_popup_play";

    public static final String MEET_PLAYLIST_GUIDE_KEY = "sp_key_meet_playlist_guide";

    public static final String SEEK_THUMBNAIL_KEY = "sp_key_seek_thumbnail";
    public static final String ENTER_PREVIEW_KEY = "sp_key_enter_preview";
    public static final String MEET_MATCH_INVITE_KEY = "SP_KEY_VOD_MEET_MATCH_INVITE";
    public static final String CLICK_EFFECT_SWITCH_KEY = "SP_KEY_VOD_CLICK_EFFECT_SWITCH";
    public static final String PORTRAIT_SHARE_SHORTCUT_KEY = "sp_key_portrait_share_shortcut";
    public static final String PORTRAIT_SHARE_POSTER_KEY = "sp_key_portrait_share_poster";
    public static final String SHARE_SHORTCUT_PERMISSION_KEY = "sp_key_share_shortcut_permission";
    // 默认图片
    public static final String DEFAULT_IMAGE_URL = "https://img.cdn.example/vod/desktopImg_default.jpg";

    public static final String DANMU_SYN_CHAT_GUIDE_KEY = "danmu_syn_chat_guide";


    public static class PlayerFlags {
        public static final int VALUE_1 = 1;
        public static final int VALUE_258 = 258;
        public static final int VALUE_264 = 264;
        public static final int VALUE_4096 = 4096;
        public static final int VALUE_65536 = 65536;
    }


    public static final String SPEED_PREFIX_1 = "1.";
    public static final String SPEED_PREFIX_2 = "2.";
    public static final String SPEED_PREFIX_3 = "3.";
    public static final String SPEED_PREFIX_4 = "4.";

    public static final String ON_VALUE = "1";

    /**
     * Session state lives only in memory and is shared by every caller in the process. resetCache
     * restores sessionFlag, sessionCounter, sessionIndex and sessionTag, but pendingFlag,
     * pendingFlagExt and shownToastSet are left as they are.
     */
    public static String sessionTag = "";

    public static int sessionCounter;

    public static int sessionIndex;

    public static boolean sessionFlag, pendingFlag, pendingFlagExt;

    public static Set<String> shownToastSet = new HashSet<>();

    /**
     * In-memory copy of the full-screen video size. The value -1 means not loaded yet and makes
     * the next getFullScreenVideoSize read PrefsStore.
     */
    public static int cachedVideoSize = -1;


    // 时间戳距今是否在30天内
    public static boolean isRecent(String time) {
        // time is parsed as epoch milliseconds. Null, empty or non-numeric input throws inside the
        // try and yields false. Math.abs makes a timestamp up to 30 days in the future count as
        // recent as well.
        try {
            long timeMillis = Long.parseLong(time);
            long diff = Math.abs(System.currentTimeMillis() - timeMillis);
            // Integer division floors to whole days. A gap of 29 days 23 hours gives 29 and
            // returns true, while exactly 30 days gives 30 and returns false.
            int day = (int) (diff / DateUtils.DAY_IN_MILLIS);
            if (day < 30) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean isClickEffectSwitchOn() {
        // Defaults to true, so the effect counts as on until false has been stored.
        return PrefsStore.getBoolean(CLICK_EFFECT_SWITCH_KEY, true);
    }

    public static void setClickEffectSwitch(boolean effectIsOn) {
        PrefsStore.putBoolean(CLICK_EFFECT_SWITCH_KEY, effectIsOn);
    }


    public static void setSpeedPlayFunction(String versionCode) {
        // The value is stored as a string, and isSpeedPlayFunctionValid later parses it with
        // isRecent, so only an epoch-millisecond string can ever test valid.
        PrefsStore.putCommonString(SPEED_PLAY_FUNCTION_KEY, versionCode);
    }

    public static boolean isSpeedPlayFunctionValid() {
        // A missing key gives null, which isRecent rejects. The result is true only while the
        // stored timestamp is less than 30 whole days away.
        return isRecent(PrefsStore.getStringOrNull(SPEED_PLAY_FUNCTION_KEY));
    }

    // 只保留30天内的记录，再追加新记录
    public static void addSpeedPlayToast(String versionCode) {
        // The list is kept as one comma-separated string. With a new value N, a stored value of
        // old,recent, where old is more than 30 days back, becomes recent,N. If every entry has
        // expired or none parses as a number, only N is stored.
        String toasts = PrefsStore.getString(SPEED_PLAY_TOAST_KEY, null);
        // Nothing is stored yet, so the new value becomes the whole list, and it is not
        // age-checked itself.
        if (TextUtils.isEmpty(toasts)) {
            PrefsStore.putCommonString(SPEED_PLAY_TOAST_KEY, versionCode);
        } else {
            String[] strings = toasts.split(",");
            List<String> toastList = new ArrayList<>(1);
            for (String str : strings) {
                if (isRecent(str)) {
                    toastList.add(str);
                }
            }
            // The kept entries are rejoined with commas. temp stays null when none survive, and
            // the write below tests for that to avoid a leading comma.
            String temp = null;
            for (int i = 0; i < toastList.size(); i++) {
                if (TextUtils.isEmpty(temp)) {
                    temp = toastList.get(i);
                } else {
                    temp += "," + toastList.get(i);
                }
            }
            PrefsStore.putCommonString(SPEED_PLAY_TOAST_KEY,
                    TextUtils.isEmpty(temp) ? versionCode : temp + "," + versionCode);
        }
    }

    /**
     * Returns null rather than an empty array when nothing is stored. Entries are not age-filtered
     * here, so expired ones remain until the next addSpeedPlayToast prunes them.
     */
    public static String[] getSpeedPlayToasts() {
        String toasts = PrefsStore.getString(SPEED_PLAY_TOAST_KEY, null);
        if (TextUtils.isEmpty(toasts)) {
            return null;
        }
        return toasts.split(",");
    }

    public static void setCountPreviewGuide(int countPreview) {
        PrefsStore.putInt(COUNT_PREVIEW_GUIDE_KEY, countPreview);
    }

    public static int getCountPreviewGuide() {
        // No default is given here; the result for an absent key comes from
        // PrefsStore.getIntOrDefault.
        return PrefsStore.getIntOrDefault(COUNT_PREVIEW_GUIDE_KEY);
    }

    public static void setEffectStatus(boolean effectIsOn) {
        PrefsStore.putBoolean(EFFECT_STATUS_KEY, effectIsOn);
    }

    public static boolean isEffectStatusOn() {
        return PrefsStore.getBoolean(EFFECT_STATUS_KEY, false);
    }

    public static void setSelectionStyle(boolean isOn) {
        PrefsStore.putBoolean(KEY_SELECTION_STYLE, isOn);
    }

    public static void setQualityEnhance(boolean isOn) {
        PrefsStore.putBoolean(QUALITY_ENHANCE_KEY, isOn);
    }

    public static boolean isQualityEnhance() {
        return PrefsStore.getBoolean(QUALITY_ENHANCE_KEY, false);
    }

    public static void setAutoStop(boolean isOn) {
        PrefsStore.putBoolean(AUTO_STOP_KEY, isOn);
    }

    public static boolean isAutoStop() {
        return PrefsStore.getBoolean(AUTO_STOP_KEY, false);
    }

    public static void setHdrGuideShown() {
        PrefsStore.putBoolean(HDR_GUIDE_KEY, true);
    }

    public static boolean isHdrGuideShown() {
        return PrefsStore.getBoolean(HDR_GUIDE_KEY, false);
    }

    public static void setHdrIntroduceShown() {
        PrefsStore.putBoolean(HDR_INTRODUCE_KEY, true);
    }

    public static boolean isHdrIntroduceShown() {
        return PrefsStore.getBoolean(HDR_INTRODUCE_KEY, false);
    }

    public static void setMeetGuideShown(boolean isOn) {
        PrefsStore.putBoolean(MEET_GUIDE_SHOWN_KEY, isOn);
    }

    public static boolean isMeetGuideShown() {
        return PrefsStore.getBooleanOrFalse(MEET_GUIDE_SHOWN_KEY);
    }

    public static void setSubscribeGuideShown(boolean isOn) {
        PrefsStore.putBoolean(SUBSCRIBE_GUIDE_SHOWN_KEY, isOn);
    }

    public static boolean isSubscribeGuideShown() {
        return PrefsStore.getBooleanOrFalse(SUBSCRIBE_GUIDE_SHOWN_KEY);
    }

    public static void setPlPlayType(int playType) {
        PrefsStore.putInt(PL_PLAY_TYPE_KEY, playType);
    }

    public static int getPlPlayType() {
        // Defaults to 1 when no play type has been stored.
        return PrefsStore.getInt(PL_PLAY_TYPE_KEY, 1);
    }

    public static void setPopupPlay(boolean isOn) {
        PrefsStore.putBoolean(POPUP_PLAY_KEY, isOn);
    }

    public static boolean isPopupPlay() {
        return PrefsStore.getBoolean(POPUP_PLAY_KEY, false);
    }

    public static void setSeekThumbnail(boolean isOn) {
        PrefsStore.putBoolean(SEEK_THUMBNAIL_KEY, isOn);
    }

    public static void setFullScreenVideoSize(int value) {
        // The cache and the store are written together, so later getFullScreenVideoSize calls
        // return the new value without reading the store.
        cachedVideoSize = value;
        PrefsStore.putInt(FULL_SCREEN_VIDEO_SIZE_KEY, value);
    }

    public static int getFullScreenVideoSize() {
        // Lazy load: the first call reads the store, using 0 when the key is absent, and caches
        // the result. A stored -1 equals the not-loaded marker, so that value is re-read on every
        // call.
        if (cachedVideoSize == -1) {
            cachedVideoSize = PrefsStore.getInt(FULL_SCREEN_VIDEO_SIZE_KEY, 0);
        }
        return cachedVideoSize;
    }

    public static void setEnterPreviewShown() {
        PrefsStore.putBoolean(ENTER_PREVIEW_KEY, true);
    }

    public static boolean isEnterPreviewShown() {
        return PrefsStore.getBooleanOrFalse(ENTER_PREVIEW_KEY);
    }

    public static void setMeetMatchInvite(boolean meetInviteShown) {
        PrefsStore.putBoolean(MEET_MATCH_INVITE_KEY, meetInviteShown);
    }

    public static boolean isMeetMatchInvite() {
        // Defaults to true, so the invite counts as set until false has been stored.
        return PrefsStore.getBoolean(MEET_MATCH_INVITE_KEY, true);
    }

    public static boolean isImmersiveAutoPlay() {
        return PrefsStore.getBooleanOrFalse(IMMERSIVE_AUTO_PLAY_KEY);
    }

    public static void setImmersiveAutoPlay(boolean autoPlay) {
        PrefsStore.putBoolean(IMMERSIVE_AUTO_PLAY_KEY, autoPlay);
    }

    public static void setCommentFoldingSwitch(String foldingSwitch) {
        PrefsStore.putCommonString(COMMENT_FOLDING_SWITCH_KEY, foldingSwitch);
    }

    public static String getCommentFoldingSwitch() {
        // Returns null when no value has been stored.
        return PrefsStore.getString(COMMENT_FOLDING_SWITCH_KEY, null);
    }

    public static void resetCache() {
        // Only these four session fields are reset. Stored preferences and cachedVideoSize are
        // untouched.
        sessionFlag = false;
        sessionCounter = 0;
        sessionIndex = 0;
        sessionTag = "";
    }


    public static final String AUDIO_SERVICE_ACTION = "vod_audio_service_action";
    public static final String ACTION_PAUSE_PLAY = "com.cyvenor.ui.player.vod.audio.service.pause_play";
    public static final String ACTION_NEXT_PRE = "com.cyvenor.ui.player.vod.audio.service.next_pre";
    public static final String ACTION_SEEK_TO = "com.cyvenor.ui.player.vod.audio.service.seekto";

    /**
     * INVALID is -1, and the states run from STATE_0 to STATE_14 in steps of one.
     */
    public static final int INVALID = -1;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final String AUDIO_IS_PLAYING_KEY = "audio.service.is.playing";
    public static final String AUDIO_POSITION_KEY = "audio.service.position";


    /**
     * Holds the same string as AUDIO_IS_PLAYING_KEY, so the two constants address one and the same
     * key.
     */
    public static final String AUDIO_IS_PLAYING_STATE_KEY = "audio.service.is.playing";

    /**
     * These codes are strings, so they must be compared with equals, not against int values.
     */
    public static final String CODE_101 = "101";
    public static final String CODE_103 = "103";
    public static final String CODE_104 = "104";
    public static final String CODE_105 = "105";
    public static final String CODE_106 = "106";

    public static final String MUSIC_PLAY_SERVICE_ACTION = "mg_music_play_service_action";

    public static final String MUSIC_START_FLAG = "mg_music_start_flag";
    public static final String MUSIC_STOP_FLAG = "mg_music_stop_flag";
    public static final String MUSIC_SHOW_NOTIFICATION_FLAG = "mg_music_show_notification_flag";
    public static final String MUSIC_CANCEL_NOTIFICATION_FLAG = "mg_music_cancel_notification_flag";
    public static final String MUSIC_NOTIFICATION_DATA_FLAG = "mg_music_notification_data_flag";
    public static final String MUSIC_NOTIFICATION_SHOULD_BIND_FLAG = "mg_music_notification_should_bind_flag";
    public static final String MUSIC_NOTIFICATION_PLAY_STATE_FLAG = "mg_music_notification_play_state_flag";

    /**
     * The vod_audio_ names parallel the mg_music_ names above for start, stop and notification
     * entries, and add restore, position and speed entries.
     */
    public static final String AUDIO_RESTORE_STATE_FLAG = "vod_audio_restore_state_flag";
    public static final String AUDIO_RESTORE_SAVE_FLAG = "vod_audio_restore_save_flag";
    public static final String AUDIO_START_FLAG = "vod_audio_start_flag";
    public static final String AUDIO_STOP_FLAG = "vod_audio_stop_flag";
    public static final String AUDIO_SHOW_NOTIFICATION_FLAG = "vod_audio_show_notification_flag";
    public static final String AUDIO_CANCEL_NOTIFICATION_FLAG = "vod_audio_cancel_notification_flag";
    public static final String AUDIO_NOTIFICATION_DATA_FLAG = "vod_audio_notification_data_flag";
    public static final String AUDIO_NOTIFICATION_SHOULD_BIND_FLAG = "vod_audio_notification_should_bind_flag";
    public static final String AUDIO_NOTIFICATION_PLAY_STATE_FLAG = "vod_audio_notification_play_state_flag";
    public static final String AUDIO_NOTIFICATION_UPDATE_PLAY_STATE_FLAG = "vod_audio_notification_update_play_state_flag";
    public static final String AUDIO_NOTIFICATION_POSITION_STATE_FLAG = "vod_audio_notification_position_state_flag";
    public static final String AUDIO_NOTIFICATION_POSITION_SPEED_FLAG = "vod_audio_notification_position_speed_flag";
}
