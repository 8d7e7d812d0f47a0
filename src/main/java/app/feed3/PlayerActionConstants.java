/*
 * Defines 24 string constants naming player and feed actions and events, on a class that extends
 * BeaconFactory and adds no methods or state. Every value is distinct, so two constants never
 * compare equal. Most values are the constant name with an ACTION_ prefix. The two screen-click
 * values end in _EVENT instead, and the last four use the bare name.
 */
package app.feed3;

import com.cyvenor.mgfp.beacon.BeaconFactory;

/**
 * As compile-time String constants, these values are copied into the classes that use them, so
 * changing a value needs those classes recompiled.
 */
public class PlayerActionConstants extends BeaconFactory {
    public static final String SCREEN_CLICK = "SCREEN_CLICK_EVENT";//视频画面单击事件
    public static final String SCREEN_DOUBLE_CLICK = "SCREEN_DOUBLE_CLICK_EVENT";//视频画面双击事件
    public static final String CHANGE_MUSIC_FROM_BOTTOM = "ACTION_CHANGE_MUSIC_FROM_BOTTOM";//背景音发生切换
    public static final String RESTART_PLAY_MUSIC = "ACTION_RESTART_PLAY_MUSIC";//重新开始播放音乐
    public static final String REQUEST_INSERT_VIDEO = "ACTION_REQUEST_INSERT_VIDEO";

    public static final String ON_NEW_INTENT = "ACTION_ON_NEW_INTENT";

    public static final String DEF_CHANGE = "ACTION_DEF_CHANGE";
    public static final String FIRST_POP_COMPLETE = "ACTION_FIRST_POP_COMPLETE";
    public static final String AUDIO_SHARE = "ACTION_AUDIO_SHARE"; // 分享音频
    public static final String AD_CLICK = "ACTION_AD_CLICK"; // 广告点击
    public static final String VIP_PAY_OR_LOGIN = "ACTION_VIP_PAY_OR_LOGIN"; // 播放VIP没有拉起支付或者登录或者切换到登录页
    public static final String BOTTOM_LAYER_CLICK = "ACTION_BOTTOM_LAYER_CLICK"; // 底部视频详情区域点击
    public static final String VIDEO_COMPLETION = "ACTION_VIDEO_COMPLETION"; // 播放完成
    public static final String SIDEBAR_REQUEST_COMPLETE = "ACTION_SIDEBAR_REQUEST_COMPLETE";
    public static final String CONFIG_REQUEST_COMPLETE = "ACTION_CONFIG_REQUEST_COMPLETE";
    public static final String USER_INFO_CHANGED = "ACTION_USER_INFO_CHANGED"; // 用户信息发生变化

    public static final String SHOW_HALF_WEBVIEW = "ACTION_SHOW_HALF_WEBVIEW"; // 展开半屏评论或者H5
    public static final String SHOW_COMMENT_FLOAT = "ACTION_SHOW_COMMENT_FLOAT";
    public static final String PLAY_ERROR_OR_VIP = "ACTION_PLAY_ERROR_OR_VIP";
    public static final String CREDIT_WIDGET = "ACTION_CREDIT_WIDGET";  //积分组件
    /**
     * From here on, each value equals the constant's own name with no prefix.
     */
    public static final String PLAY_APTYPE = "PLAY_APTYPE";
    public static final String SHOW_PLAY_RECORD_TOAST = "SHOW_PLAY_RECORD_TOAST"; // 显示“播到xxx继续播放”
    public static final String SAVE_PLAY_RECORD = "SAVE_PLAY_RECORD";
    public static final String SHOW_BOTTOM_TAB = "SHOW_BOTTOM_TAB";

}
