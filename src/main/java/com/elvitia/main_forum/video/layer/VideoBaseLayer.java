/*
 * Gives feed video layers shared plumbing keyed by each item's unique key: a beacon channel for
 * VideoEvents and a key-scoped Moonbox store. bindFeedItem moves the layer's observer from the
 * previous channel to the new item's channel. release and onDestroy both clear the store and drop
 * the observation. show and hide only toggle the attached flag, and the other lifecycle hooks are
 * empty so subclasses can override them.
 */
package com.elvitia.main_forum.video.layer;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvitia.feedbase.video.bean.FeedItem;
import com.cyvenor.mgfp.beacon.Beacon;
import com.cyvenor.mgfp.beacon.BeaconPoster;
import com.cyvenor.mgfp.moonbox.Moonbox;

import java.util.UUID;

import forum.video.feed.MoonboxStore;
import forum.video.feed.VideoEvents;

import cornucopia.CornucopiaCenter;

public abstract class VideoBaseLayer implements IVideoLayer {
    public BeaconPoster beaconObserver;
    public CornucopiaCenter cornucopiaCenter;
    public Moonbox moonbox;
    public boolean attached = false;

    /**
     * A null item gets a fresh random key on every call, and that key is not stored anywhere, so
     * two calls never share a channel or store. An item with an empty key gets one written back,
     * so all later calls for that item return the same key.
     */
    public static String ensureUniqueKey(FeedItem feedItem) {
        if (feedItem == null) {
            return UUID.randomUUID().toString();
        }
        if (TextUtils.isEmpty(feedItem.uniqueKey)) {
            feedItem.uniqueKey = UUID.randomUUID().toString();
        }
        return feedItem.uniqueKey;
    }

    @Override
    public void bindFeedItem(int pos, FeedItem feedItem) {
        // The old registration is removed first so a recycled layer stops hearing events from its
        // previous item; a null item leaves the existing registration in place.
        if (feedItem != null) {
            if (beaconObserver != null) {
                beaconObserver.removeObserver(this);
            }
            // The forever observer stays registered until the next bind, release or onDestroy removes it.
            observeBeacon(feedItem).observeForever(this);
        }
    }

    public Moonbox createMoonbox(FeedItem feedItem) {
        this.moonbox = MoonboxStore.getStore(VideoBaseLayer.ensureUniqueKey(feedItem));
        return this.moonbox;
    }

    public boolean isCenterReady() {
        // With no center set, the layer counts as ready.
        if (cornucopiaCenter != null) {
            return this.cornucopiaCenter.isReady();
        }

        return true;
    }

    public boolean isInvalidItem(FeedItem feedItem) {
        return feedItem == null || TextUtils.isEmpty(feedItem.getVideoId());
    }

    @Override
    public void onDestroy() {
        if (moonbox != null) {
            moonbox.clear();
        }
        if (beaconObserver != null) {
            beaconObserver.removeObserver(this);
        }
    }

    public CornucopiaCenter getCornucopiaCenter() {
        return this.cornucopiaCenter;
    }

    @Override
    public void hide() {
        this.attached = false;
    }

    @Override
    public void hideControls() {
    }

    public BeaconPoster<VideoEvents> observeBeacon(FeedItem feedItem) {
        this.beaconObserver = Beacon.getChannelByKey(
                VideoBaseLayer.ensureUniqueKey(feedItem), VideoEvents.class);
        return this.beaconObserver;
    }

    @Override
    public void release() {
        if (this.moonbox != null) {
            this.moonbox.clear();
        }
        if (this.beaconObserver != null) {
            this.beaconObserver.removeObserver(this);
        }
    }

    public void setCornucopiaCenter(CornucopiaCenter center) {
        this.cornucopiaCenter = center;
    }

    @Override
    public void show() {
        this.attached = true;
    }

    @Override
    public void showControls() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
