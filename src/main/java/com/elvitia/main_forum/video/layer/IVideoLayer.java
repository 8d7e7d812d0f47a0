/*
 * Defines the contract for one layer of a feed video item: it is a VideoLayer and also observes
 * VideoEvents through a beacon channel. The string constants name layer kinds, and bindFeedItem
 * receives the item with its adapter position.
 */
package com.elvitia.main_forum.video.layer;

import com.elvitia.feedbase.video.bean.FeedItem;
import com.cyvenor.mgfp.beacon.BeaconObserver;

import forum.video.feed.VideoEvents;
import forum.video.feed.VideoLayer;

public interface IVideoLayer extends VideoLayer, BeaconObserver<VideoEvents> {
    public static final String AD_TYPE2 = "type_video_ad";
    public static final String BARRAGE_TYPE2 = "type_video_barrage";
    public static final String CONTROL_TYPE2 = "type_video_control";
    public static final String MESSAGE_TYPE2 = "type_video_message";
    public static final String PLAYER_TYPE2 = "type_video_player";
    public static final String REMIND_TYPE2 = "type_video_remind";
    public static final String SETTING_TYPE2 = "type_video_setting";

    @Override
    void bindFeedItem(int position, FeedItem feedItem);
}
