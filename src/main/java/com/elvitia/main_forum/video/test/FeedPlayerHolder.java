/*
 * Wraps one feed row's view and owns its video layers. The constructor finds fr_content and
 * attaches a player layer and a message layer to it, both sharing the adapter's CornucopiaCenter.
 * Each fan-out method forwards one event to every layer in the layers map: select goes to
 * showControls, unselect to hideControls, attach to show and detach to hide, and pause, resume,
 * release and destroy go to the matching layer method. The adapter drives these methods from its
 * own callbacks.
 */
package com.elvitia.main_forum.video.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.main_forum.video.layer.VideoBaseLayer;
import com.elvitia.main_forum.video.layer.VideoMessageLayer;
import com.elvitia.main_forum.video.layer.VideoPlayerLayer;
import com.elvitia.mainforum.R;

import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

import forum.video.feed.VideoLayer;

import cornucopia.CornucopiaCenter;

public class FeedPlayerHolder extends BaseViewHolder {
    public FeedItem feedItem;
    public VideoMessageLayer messageLayer;
    public VideoPlayerLayer playerLayer;
    public CornucopiaCenter cornucopiaCenter;
    public FrameLayout frameLayout;
    /**
     * Keyed by layer class name, so adding a second layer of the same class replaces the first;
     * HashMap iteration gives no fixed order between layers.
     */
    public HashMap<String, VideoLayer> layers = new HashMap<>(5);
    public FeedPlayerHolder(@NonNull View view, CornucopiaCenter apkChannelInfo) {
        super(view);
        cornucopiaCenter = apkChannelInfo;
        // The row layout must contain a FrameLayout with id fr_content, since the layers are
        // attached to it.
        FrameLayout content = (FrameLayout) itemView.findViewById(R.id.fr_content);
        frameLayout = content;
        initLayers(content);
    }

    public void destroyLayers() {
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            // The type test also skips null map values.
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).onDestroy();
            }
        }
    }

    public void pauseLayers() {
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).onPause();
            }
        }
    }

    public void resumeLayers() {
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).onResume();
            }
        }
    }

    public void selectLayers(int pos) {
        // The position is only logged; every layer gets the call whichever row is selected.
        Logger.debug("testfeed", "onHolderSelected position:" + pos);
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).showControls();
            }
        }
    }

    public void unselectLayers(int pos) {
        Logger.debug("testfeed", "onHolderUnselected position:" + pos);
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).hideControls();
            }
        }
    }

    public void attachLayers() {
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).show();
            }
        }
    }

    public void detachLayers() {
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).hide();
            }
        }
    }

    public void releaseLayers() {
        for (Map.Entry<String, VideoLayer> entry : layers.entrySet()) {
            VideoLayer value = entry.getValue();
            if (value instanceof VideoLayer) {
                ((VideoLayer) value).release();
            }
        }
    }

    public final void addLayer(VideoBaseLayer videoBaseLayer, ViewGroup viewGroup, String key) {
        // The center is set before attachTo so the layer already has it when it is attached.
        videoBaseLayer.setCornucopiaCenter(cornucopiaCenter);
        videoBaseLayer.attachTo(viewGroup);
        layers.put(key, videoBaseLayer);
    }

    public final void initLayers(ViewGroup viewGroup) {
        // The player layer is added first and the message layer second, both to the same
        // container. The typed fields keep direct references for the adapter's calls such as
        // messageLayer.reset.
        VideoPlayerLayer videoPlayerLayer = new VideoPlayerLayer();
        playerLayer = videoPlayerLayer;
        addLayer(videoPlayerLayer, viewGroup, VideoPlayerLayer.class.getName());
        VideoMessageLayer videoMessageLayer = new VideoMessageLayer();
        messageLayer = videoMessageLayer;
        addLayer(videoMessageLayer, viewGroup, VideoMessageLayer.class.getName());
    }

}
