/*
 * Collects string keys for video feed events as constants on a BeaconFactory subclass. The events
 * cover play and pause clicks, seeking, retrying, ad requests and completion, barrage status,
 * definition, buffering, progress ticks, status and layout changes.
 */
package forum.video.feed;

import com.cyvenor.mgfp.beacon.BeaconFactory;

public class VideoEvents extends BeaconFactory {

    // 暂停开始点击事件
    public static final String PLAY_PAUSE_CLICK_EVENT = "video_play_pause_click_event";

    public static final String SEEK_TO_EVENT= "video_seek_to_event";

    /**
     * This value, like those of AD_FINISHED, MSG_NOTICE_AD_CONTROL and AD_FINISH_PLAY_VIDEO, has
     * no video_ prefix, so a filter on that prefix would not match them.
     */
    public static final String MESSAGE_LAYER_VISIBLE_EVENT= "message_layer_visible_event";

    public static final String RETRY_PLAY = "video_retry_play";

    public static final String MSG_AI_AD = "video_msg_ai_ad";

    public static final String REQUEST_AD = "video_request_ad";
    public static final String AD_FINISHED = "ad_has_finish";

    public static final String MSG_NOTICE_AD_CONTROL = "msg_notice_ad_control";

    public static final String AD_FINISH_PLAY_VIDEO = "ad_finish_play_video";

    public static final String BARRAGE_STATUS = "video_barrage_status";

    public static final String JUMP = "video_jump";

    public static final String DEFINITION = "video_definition";


    public static final String BUFFER_LOADING = "video_buffer_loading";

    public static final String SHOW_VIP_VIEW = "video_show_vip_view";

    public static final String SEEK_BAR_LISTENER = "video_seek_bar_listener";


    public static final String TICK_EVENT = "video_tick_event";

    public static final String STATUS_EVENT = "video_status_event";

    public static final String SEEK_COMPLETE_EVENT = "video_seek_complete_event";


    public static final String LAYOUT_PARAMS_EVENT = "video_layout_params_event";
}
