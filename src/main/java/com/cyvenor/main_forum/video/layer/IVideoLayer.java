/*
 * Declares a video layer that follows the layer lifecycle and observes beacon events. It provides
 * string keys for the layer kinds, and its bind takes a video feed item as data.
 */
package com.cyvenor.main_forum.video.layer;

import com.cyvenor.main_forum.video.bean.VideoFeedItem;
import com.cyvenor.mgfp.beacon.BeaconObserver;

import lib.app.video.layer.base.BeaconEvent;
import lib.app.video.layer.base.LayerLifecycle;

/**
 *
 * <h1>视频主体</h1>
 *
 */

public interface IVideoLayer extends LayerLifecycle, BeaconObserver<BeaconEvent> {
    /**
     * Type keys that tell the layer kinds apart.
     */
    String TYPE_CONTROL = "type_video_control";
    String TYPE_MESSAGE = "type_video_message";
    String TYPE_PLAYER = "type_video_player";
    String TYPE_BARRAGE = "type_video_barrage";
    String TYPE_SETTING = "type_video_setting";
    String TYPE_REMIND = "type_video_remind";
    String TYPE_AD = "type_video_ad";


    /**
     * Redeclares the inherited bind so that the data is a feed item.
     */
    @Override
    void bind(int position, VideoFeedItem.FeedItem data);
}
