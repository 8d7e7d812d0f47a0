/*
 * Binds the top item of a playlist chapter: a title shown as text or as a picture, chapter-colored
 * backgrounds, the author, a like control and an inline video player sized by orientation. bind
 * stores the item in worksData, and the click listeners set up in the constructor read that field
 * later, so they depend on bind having run. Tapping the row navigates through DeepLinkRouter to
 * the item's jump URL and then sends a click report. Tapping ivPlay toggles, starts or refreshes
 * the player and updates the shared static PlayerManager.debugEnabled flag, and stopPlayer lets
 * the owner reset the player from outside.
 */
package com.elvitia.activity.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.model.PlaylistShowData;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemPlaylistDetailTopBinding;

import analytics.EventTracker;

import app.player2.PlayerManager;

import app.ui2.KeyboardCallback;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class PlaylistDetailChapterTopViewHolder extends RecyclerView.ViewHolder {

    public ItemPlaylistDetailTopBinding binding;
    /**
     * Last bound item, read by the row click listener; it is null until the first bind.
     */
    public PlaylistChapterDTO.PlaylistWorksDTO worksData;

    public PlaylistDetailChapterTopViewHolder(@NonNull ItemPlaylistDetailTopBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when DoubleClickUtil flags the tap as a fast double click, so
                // neither navigation nor the report runs for it.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build(DeepLinkRouter.resolve(worksData.getJumpUrl())).navigation(v.getContext());

                // Reporting runs after navigation has been started and swallows any exception, so
                // a failed report cannot stop the navigation.
                try {
                    PlaylistShowData playlistShowData = new PlaylistShowData();
                    playlistShowData.setElement_content("视频内容点击");
                    playlistShowData.setElement_id("video_content");
                    playlistShowData.setVideo_id(worksData.getVideoId());
                    playlistShowData.setChapter_id(worksData.getChapterId());
                    // element_state is 1 when the player is playing and 0 otherwise, matching
                    // reportVideoClick's playing argument.
                    playlistShowData.setElement_state(String.valueOf(binding.videoPlayer.isPlaying() ? 1 : 0));

                    // The payload is the PlaylistShowData converted by EventTracker.toJsonFiltered
                    // with channel_id as its filter argument, sent under the page shubo_boDan.
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_boDan")
                            .add("contents", EventTracker.toJsonFiltered(playlistShowData, "channel_id")));
                } catch (Exception e) {

                }

            }
        });

        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Guards the player view before any of its state is read.
                if (binding.videoPlayer == null) {
                    return;
                }

                // A prepared player is toggled: if playing it is paused and debugEnabled is
                // cleared, otherwise it resumes and the flag is set. A player that is not prepared
                // is refreshed instead, which also sets the flag.
                if (binding.videoPlayer.isPrepared()) {

                    if (binding.videoPlayer.isPlaying()) {

                        binding.videoPlayer.setPlaying(false, true);
                        PlayerManager.debugEnabled = false;
                    } else {
                        binding.videoPlayer.setPlaying(true, false);
                        PlayerManager.debugEnabled = true;
                    }
                } else {
                    binding.videoPlayer.refresh();
                    PlayerManager.debugEnabled = true;
                }
            }
        });
    }

    /**
     * Sends the same click report as the row listener, but takes the video id, chapter id and
     * playing state from its arguments instead of from worksData and the player; any failure is
     * swallowed.
     */
    public final void reportVideoClick(String videoId, int playing, String chapterId) {
        try {
            PlaylistShowData playlistShowData = new PlaylistShowData();
            playlistShowData.setElement_content("视频内容点击");
            playlistShowData.setElement_id("video_content");
            playlistShowData.setVideo_id(videoId);
            playlistShowData.setChapter_id(chapterId);
            playlistShowData.setElement_state(String.valueOf(playing));

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_boDan")
                    .add("contents", EventTracker.toJsonFiltered(playlistShowData, "channel_id")));
        } catch (Exception e) {

        }
    }

    /**
     * Sets worksData, which the row click listener needs. builder is handed to the like control.
     */
    public void bind(TaskRequestBuilder builder,
                     FragmentManager fm,
                     PlaylistChapterDTO.PlaylistWorksDTO playlistWorksDTO) {
        this.worksData = playlistWorksDTO;

        // With no title picture, the text title and the vTitle view behind it are shown; otherwise
        // the picture is loaded into ivTitle and the other two are hidden. Both branches set all
        // three visibilities, so a recycled row never keeps the previous item's combination.
        if (TextUtils.isEmpty(playlistWorksDTO.getTitlePic())) {
            binding.tvTitle.setText(playlistWorksDTO.getTitleTxt());

            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.vTitle.setVisibility(View.VISIBLE);
            binding.ivTitle.setVisibility(View.GONE);
        } else {
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), playlistWorksDTO.getTitlePic(), binding.ivTitle);

            binding.tvTitle.setVisibility(View.GONE);
            binding.vTitle.setVisibility(View.GONE);
            binding.ivTitle.setVisibility(View.VISIBLE);
        }

        // An empty or unparsable color resets both views to opaque white, so the background from
        // the previous bind does not remain.
        if (!TextUtils.isEmpty(playlistWorksDTO.getChapterColor())) {
            try {
                binding.vTitle.setBackgroundColor(Color.parseColor(playlistWorksDTO.getChapterColor()));
                binding.rlBg.setBackgroundColor(Color.parseColor(playlistWorksDTO.getChapterColor()));
            } catch (Exception e) {
                binding.vTitle.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                binding.rlBg.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        } else {
            binding.vTitle.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            binding.rlBg.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        binding.tvIntro.setText(playlistWorksDTO.getTitle());

        // Name and avatar are updated only when an owner is present.
        if (playlistWorksDTO.getOwner() != null) {
            binding.tvUser.setText(playlistWorksDTO.getOwner().getNickname());
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), playlistWorksDTO.getOwner().getAvatar(), binding.ivUser);
        }

        // The like control receives the post id, the current up count and whether the item is
        // already liked; the keyboard callback passed does nothing.
        binding.ivLike.bind(builder, playlistWorksDTO.getPostId(),8, playlistWorksDTO.getUpCount(), playlistWorksDTO.isIsUp(), new KeyboardCallback() {
            @Override
            public void onKeyboardChanged(boolean visible, int keyboardHeight) {

            }
        });

        // The ratio is height over width. Landscape items use 16:9, giving 9 / 16 = 0.5625, and
        // others use 335:168, giving about 0.5015. requestLayout then lets the new ratio take
        // effect.
        if (playlistWorksDTO.isLandscape()) {
            binding.rationalLayout.setRatioWidth(16);
            binding.rationalLayout.setRatioHeight(9);
            binding.rationalLayout.setRatio((float) 9 / 16);
        } else {
            binding.rationalLayout.setRatioWidth(335);
            binding.rationalLayout.setRatioHeight(168);
            binding.rationalLayout.setRatio((float) 168 / (float) 335);
        }
        binding.rationalLayout.requestLayout();
        // The player is reset before the new works are bound, so the state left from the row's
        // previous item is cleared first; ivPlay is then attached as its control layout.
        binding.videoPlayer.reset();
        binding.videoPlayer.bindWorks(playlistWorksDTO);
        binding.videoPlayer.setControlLayout(binding.ivPlay);
    }

    /**
     * Resets the player on request from outside the holder and ignores any exception from the
     * reset.
     */
    public void stopPlayer() {
        try {
            binding.videoPlayer.reset();
        } catch (Exception e) {

        }
    }
}
