/*
 * Base for video layers that links each layer to one feed item through a unique key stored on that
 * item. bind moves the layer's beacon observer to the handle for the item's key, and createRequest
 * builds a pending task under the same key. Layers bound to the same item therefore obtain their
 * handle and task for one shared key. onDestroy and release both clear the pending task and
 * unregister the observer; onActive and onInactive keep the active flag.
 */
package com.cyvenor.main_forum.video.layer;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvenor.main_forum.video.bean.VideoFeedItem;

import java.util.UUID;

import lib.app.observer.beacon.ObserverHandle;
import lib.app.observer.beacon.ObserverRegistry;
import lib.app.observer.task.PendingTask;
import lib.app.video.layer.base.BeaconEvent;
import lib.app.video.layer.base.TaskFactory;
import lib.app.video.layer.host.VideoHost;

public abstract class VideoBaseLayer implements IVideoLayer {
    public VideoHost host;
    public PendingTask pendingTask;
    public ObserverHandle observer;

    /**
     * Starts false; onActive sets it and onInactive clears it.
     */
    public boolean active = false;

    /**
     * A null item gets a fresh UUID on every call, so its key is never reused. An item without a
     * key gets one stored on it, so every later call for that item returns the same key.
     */
    private static String ensureUniqueKey(VideoFeedItem.FeedItem data) {
        if (data == null) {
            return UUID.randomUUID().toString();
        } else if (TextUtils.isEmpty(data.uniqueKey)) {
            data.uniqueKey = UUID.randomUUID().toString();
            return data.uniqueKey;
        } else {
            return data.uniqueKey;
        }
    }

    @Override
    public void bind(int position, VideoFeedItem.FeedItem data) {
        // Null data registers no observer, so the layer gets no beacon events for that item. The
        // layer leaves the previous item's handle first.
        if (observer != null) {
            observer.removeObserver(this);
        }
        if (data != null) {
            observe(data).addObserver(this);
        }
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onInactive() {
        active = false;
    }

    @Override
    public void onActive() {
        active = true;
    }

    @Override
    public void onCreate(Bundle args) {
    }

    @Override
    public void onDestroy() {
        if (pendingTask != null) {
            pendingTask.clear();
        }
        if (observer != null) {
            observer.removeObserver(this);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void release() {
        if (pendingTask != null) {
            pendingTask.clear();
        }
        if (observer != null) {
            observer.removeObserver(this);
        }
    }

    /**
     * Also true when the video id is an empty string, not only when it is null.
     */
    public boolean isEmptyVideo(VideoFeedItem.FeedItem data) {
        return data == null || TextUtils.isEmpty(data.getVideoId());
    }

    public VideoHost getHost() {
        return host;
    }

    public ObserverHandle<BeaconEvent> observe(VideoFeedItem.FeedItem data) {
        // Overwrites the stored handle, so later unbinds, onDestroy and release remove the
        // observer only from the latest handle.
        observer = ObserverRegistry.obtain(ensureUniqueKey(data), BeaconEvent.class);
        return observer;
    }


    public PendingTask createRequest(VideoFeedItem.FeedItem data) {
        // Overwrites pendingTask, so onDestroy and release clear only the most recently created
        // task.
        pendingTask = TaskFactory.create(ensureUniqueKey(data));
        return pendingTask;
    }

    public void setHost(VideoHost host) {
        this.host = host;
    }
}
