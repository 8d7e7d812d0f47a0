/*
 * Overlay of video controls that turns taps into calls on a linked AntiqueStoryVideoPlayerLayout
 * and reports each handled tap as an element click. A tap anywhere on the overlay toggles between
 * pause and play according to the player layout's state. The play button only ever starts or
 * refreshes playback. Both handlers also set the static PlayerManager.debugEnabled flag, and reset
 * restores a visible play button with the loading indicator hidden.
 */
package com.elvitia.story.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks.DoubleClickUtil;
import app.player2.PlayerManager;

import com.elvitia.mylibrary.databinding.LayoutAntiqueCoVideoControlBinding;

/**
 * Description : 文物详情-视频控制
 */
public class AntiqueStoryVideoControlLayout extends AntiqueStoryBaseLayout {
    public LayoutAntiqueCoVideoControlBinding binding;
    public AntiqueStoryVideoPlayerLayout playerLayout;

    public AntiqueStoryVideoControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueStoryVideoControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryVideoControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AntiqueStoryVideoControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void initViews() {
        // Inflated without a parent and then added. binding is assigned during construction, which
        // is why setPlayVisible and setFullscreenVisible use it without a null check.
        binding = LayoutAntiqueCoVideoControlBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, and nothing happens until setPlayerLayout has
                // linked a player layout.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (playerLayout == null) return;
                // With play already requested, a ready video is paused and reported as a pause,
                // while a video not yet ready gets another play request. Without a play request,
                // the video is refreshed instead.
                if (playerLayout.isPlayRequested()) {
                    if (playerLayout.isVideoReady()) {
                        playerLayout.setPlayState(false, true);
                        PlayerManager.debugEnabled = false;
                        reportElement("video_pause", "点击视频暂停");
                    } else {
                        playerLayout.setPlayState(true, false);
                        PlayerManager.debugEnabled = true;
                        reportElement("video_play", "点击视频播放");
                    }
                } else {
                    playerLayout.refreshVideo();
                    PlayerManager.debugEnabled = true;
                    reportElement("video_play", "点击视频播放");
                }
            }
        });
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (playerLayout == null) return;
                // This button never pauses: it either repeats the play request or refreshes, and
                // it always reports a play click.
                boolean playRequested = playerLayout.isPlayRequested();
                if (playRequested) {
                    playerLayout.setPlayState(true, false);
                } else {
                    playerLayout.refreshVideo();
                }
                PlayerManager.debugEnabled = true;
                reportElement("video_play", "点击视频播放");
            }
        });
    }

    public void setPlayVisible(boolean visible) {
        binding.ivPlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean isLoading) {
        if (binding == null) return;
        if (isLoading) {
            binding.flLoading.setVisibility(VISIBLE);
        } else {
            binding.flLoading.setVisibility(GONE);
        }
    }

    public void setPlayerLayout(AntiqueStoryVideoPlayerLayout playerLayout) {
        this.playerLayout = playerLayout;
    }

    public static AntiqueStoryVideoPlayerLayout getPlayerLayout(AntiqueStoryVideoControlLayout layout) {
        return layout.playerLayout;
    }

    public void reset() {
        // Returns the overlay to its idle look: play button shown, loading indicator hidden.
        setPlayVisible(true);
        setLoading(false);
    }

    public void setFullscreenVisible(boolean visible) {
        binding.btnFullscreen.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
