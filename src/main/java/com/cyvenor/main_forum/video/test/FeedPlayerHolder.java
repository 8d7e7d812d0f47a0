/*
 * Gives one feed item view a video player layer and a message layer, both attached to the item's
 * content frame and stored in a map keyed by class name. It passes lifecycle events from the
 * adapter to every stored layer: pause, resume, selection, window attach and detach, and
 * recycling. The content frame must be found before the layers are built, because each layer
 * attaches to it.
 */
package com.cyvenor.main_forum.video.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.main_forum.video.bean.VideoFeedItem;
import com.cyvenor.main_forum.video.layer.VideoBaseLayer;
import com.cyvenor.main_forum.video.layer.VideoMessageLayer;
import com.cyvenor.main_forum.video.layer.VideoPlayerLayer;
import com.cyvenor.mainforum.R;

import java.util.HashMap;
import java.util.Map;

import lib.common.base.util.LogUtils;
import lib.player.video.base.host.VideoHost;
import lib.player.video.base.layer.VideoLayer;

public class FeedPlayerHolder extends BaseViewHolder {
    // Layers keyed by their class name
    public     HashMap<String, VideoLayer> layers = new HashMap<>(5);
    /**
     * Also stored in the layers map; kept here for typed access to the player layer.
     */
    public     VideoPlayerLayer     playerLayer;
    /**
     * Also stored in the layers map; the adapter calls it directly to show it and to set its
     * comment count.
     */
    public     VideoMessageLayer    messageLayer;
    /**
     * Each layer receives this as its host in addLayer.
     */
    public     VideoHost            callback;
    public     FrameLayout          contentFrame;
    private    VideoFeedItem.FeedItem feedItem;

    public FeedPlayerHolder(@NonNull View itemView, VideoHost callback) {
        super(itemView);
        this.callback = callback;
        // Must run before initLayers, which uses this frame as the parent of every layer.
        contentFrame = itemView.findViewById(R.id.fr_content);
        initLayers(this.contentFrame);
    }

    /**
     * Sets the host before attaching the layer to the parent. Because put replaces an existing
     * key, two layers with the same key would leave only the last one in the map.
     */
    private void addLayer(VideoBaseLayer layer, ViewGroup parent, String key) {
        layer.setHost(callback);
        layer.attachToParent(parent);
        layers.put(key, layer);
    }

    /**
     * The player layer is added before the message layer, and both use their class name as the
     * key.
     */
    private void initLayers(ViewGroup contentFrame) {
        playerLayer = new VideoPlayerLayer();
        addLayer(playerLayer, contentFrame, playerLayer.getClass().getName());

        messageLayer = new VideoMessageLayer();
        addLayer(messageLayer, contentFrame, messageLayer.getClass().getName());
    }

    /**
     * The map is a HashMap, so the order in which layers are paused is not fixed. The instanceof
     * test is false only for a null value.
     */
    public void pauseLayers() {
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).onPause();
            }
        }
    }

    public void resumeLayers() {
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).onResume();
            }
        }
    }

    /**
     * The position is used only in the log line; every layer gets the same onLayerSelected call.
     */
    public void onSelected(int position) {
        LogUtils.log("testwxy", "onHolderSelected position:" + position);
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).onLayerSelected();
            }
        }
    }

    /**
     * Callers pass the newly selected position, not this holder's own position.
     */
    public void onUnselected(int position) {
        LogUtils.log("testwxy", "onHolderUnselected position:" + position);
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).onLayerUnselected();
            }
        }
    }

    public void onAttached() {
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).onViewAttached();
            }
        }
    }

    public void onDetached() {
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).onViewDetached();
            }
        }
    }

    /**
     * Each layer is released but stays in the map, so the holder still holds the same layer
     * objects afterwards.
     */
    public void onRecycled() {
        for (Map.Entry<String, VideoLayer> layerEntry : layers.entrySet()) {
            if (layerEntry.getValue() instanceof VideoLayer) {
                ((VideoLayer) layerEntry.getValue()).release();
            }
        }
    }


}
