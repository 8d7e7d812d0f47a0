/*
 * Overlays a feed video with its title, like and comment counts, a play icon, a retry view and a
 * seek bar. bindFeedItem fills the views, subscribes to tick and status events on the hub from
 * createRequest, and keeps the sender from observe for play/pause, retry and seek requests. Tick
 * events move the seek bar, and status events swap the retry view and toggle the play icon.
 * Dragging the bar shows a preview through delayed handler messages and sends a seek on release.
 * inflateView must run before bindFeedItem or unregisterAll, since both use mBinding.
 */
package com.cyvenor.main_forum.video.layer;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.feedbase.view.CornucopiaPlayRetryView;
import com.cyvenor.main_forum.video.bean.VideoFeedItem;
import com.cyvenor.mainforum.databinding.CornucopiaFeedMessageLayerBinding;

import java.lang.ref.WeakReference;

import lib.common.base.utils.LogUtils;
import lib.common.base.utils.NetworkUtils;
import lib.feed.app.like.LikeCallback;
import lib.feed.app.utils.ClickUtils;
import lib.feed.app.utils.ViewUtils;
import lib.feed.bus.event.EventBuilder;
import lib.feed.bus.event.EventSender;
import lib.feed.bus.observe.EventHub;
import lib.feed.bus.observe.LiveDataObserver;
import lib.feed.player.core.event.VideoEvent;
import lib.feed.player.core.log.PlayerLog;
import lib.feed.player.core.progress.PlayProgress;
import lib.feed.video.core.format.TimeFormatter;
import lib.feed.video.core.model.PlayData;

public class VideoMessageLayer extends VideoBaseLayer {

    private static final String TAG = "VideoMessageLayer";


    /**
     * Message codes for MessageHandler; the show message is posted 150 ms after a drag starts, the
     * hide message at once when it ends.
     */
    private static final int MSG_SHOW_PREVIEW = 1;
    private static final int MSG_HIDE_PREVIEW = 2;
    private Handler mHandler;
    private CornucopiaFeedMessageLayerBinding mBinding;
    private EventHub mEventBus;
    private VideoFeedItem.FeedItem mFeedItem;
    private View mRetryView;
    private int mMode = 2;
    /**
     * Index from the last bindFeedItem, compared with the host's CURRENT_SELECTED_INDEX before the
     * play icon changes.
     */
    private int mPosition;
    /**
     * Last non-zero duration from a tick event; it stays 0 until the first tick, so a seek before
     * then sends position 0.
     */
    private int mDuration;     // 总时长
    private EventSender<VideoEvent> mEventSender;
    /**
     * True between start and stop of a drag; it stops ticks from moving the thumb and gates
     * showPreview.
     */
    private boolean mSeekTracking = false;

    @Override
    public void onChanged(VideoEvent event) {

    }

    private final LiveDataObserver<PlayProgress> mTickListener = progressEvent -> onProgress(progressEvent);

    /**
     * Status 4 shows the retry view, with netError true when no network is available, and any
     * other status removes it. This runs for every layer that receives the event; the play icon,
     * however, changes only when there is no host or this layer's index is the selected one.
     */
    private final LiveDataObserver<Integer> mStatusListener = new LiveDataObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            PlayerLog.log(TAG, 3, "play status: " + integer, "");
            if (integer == null) {
                return;
            }
            switch (integer) {
                case 4:
                    showRetryView(!NetworkUtils.isNetworkAvailable());
                    break;
                default:
                    removeRetryView();
                    break;
            }
            if (mHost != null) {
                // The data store returns an object, so this cast assumes the stored index is an
                // Integer; the default of 0 covers a missing key.
                int currentIndex = (int) mHost.getDataStore().get("CURRENT_SELECTED_INDEX", 0);
                LogUtils.debug("devtrace","updatePlayIcon:"+integer+"this:"+this+",currentIndex:"+currentIndex+",mPosition:"+mPosition+",moonbox:"+mEventBus);

                if (currentIndex != mPosition){
                    return;
                }
            }
            updatePlayIcon(integer);
        }
    };

    private final CornucopiaPlayRetryView.RetryListener mRetryListener = () -> {
        onRetry();
    };


    @Override
    public String getLayerType() {
        return "type_video_message";
    }

    /**
     * Adds the layer's root to the parent at full size. The handler is created only once, on the
     * looper of the calling thread, so a second inflate reuses it.
     */
    @Override
    public void inflateView(final ViewGroup parent) {
        mBinding = CornucopiaFeedMessageLayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        parent.addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mHandler == null) {
            mHandler = new MessageHandler(this);
        }

        // A tap anywhere on the root asks the player to toggle play and pause. Nothing is sent for
        // a fast repeat tap or before bindFeedItem has set the sender.
        mBinding.clMessageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防重复点击
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (VideoMessageLayer.this.mEventSender != null) {
                    VideoMessageLayer.this.mEventSender.send(EventBuilder.create(VideoEvent.class, "video_play_pause_click_event").build());
                }
            }
        });

        mBinding.seekBarFeed.setOnSeekBarChangeListener(mSeekBarListener);

    }

    /**
     * 设置评论数
     *
     * @param count
     */
    public void setCommentCount(int count) {
        // Counts of 0 or below show the fixed label instead of a number.
        if (count > 0) {
            mBinding.tvFeedComment.setText(LikeView.formatCount(count));
        } else {
            mBinding.tvFeedComment.setText("评论");
        }
    }

    @Override
    public void bindFeedItem(int index, VideoFeedItem.FeedItem feedItem) {
        super.bindFeedItem(index, feedItem);
        // An empty video returns before any field or view is touched, so the layer keeps whatever
        // the previous bind left.
        if (isEmptyVideo(feedItem)) {
            return;
        }
        mFeedItem = feedItem;
        mPosition = index;
        // Tags become a bold white prefix. For tags "#A" and title "T", the text is "#A T" and
        // both spans cover indexes 0 to 2, leaving the space and title unstyled.
        if (!TextUtils.isEmpty(feedItem.getTags())) {
            SpannableString spandString = new SpannableString(feedItem.getTags() + " " + feedItem.getVideoTitle());
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
            spandString.setSpan(styleSpan, 0, feedItem.getTags().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spandString.setSpan(colorSpan, 0, feedItem.getTags().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 配置给TextView
            mBinding.tvFeedVideoTitle.setText(spandString);
        } else {
            mBinding.tvFeedVideoTitle.setText(feedItem.getVideoTitle());
        }

        // events
        mEventBus = createRequest(feedItem);
        mEventSender = observe(feedItem);
        if (mEventBus != null) {
            mEventBus.observe("video_tick_event", mTickListener);
            mEventBus.observe("video_status_event", mStatusListener);
        }

        // like
        mBinding.tvFeedLike.bind(mHost.getOwner(), mFeedItem.getVideoId(), 8, feedItem.getUpCount(), feedItem.getIsUp(), new LikeCallback() {
            @Override
            public void onLikeChanged(boolean isFavor, int count) {
                mFeedItem.setIsUp(isFavor);
                mFeedItem.setUpCount(count);
            }
        });
        setCommentCount(mFeedItem.getCommentCount());
    }

    public void onShow() {

    }

    @Override
    public void onVisibilityChanged(int visibility) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAll();
    }

    @Override
    public void detach() {

    }

    @Override
    public void release() {
        super.release();
        unregisterAll();
    }

    /**
     * Needs a non-null mBinding; clearing mRetryView makes the next showRetryView build a fresh
     * view.
     */
    public void unregisterAll() {
        mBinding.flRemindContainer.removeAllViews();
        mRetryView = null;
        if (mEventBus != null) {
            mEventBus.removeObserver("video_tick_event", mTickListener);
            mEventBus.removeObserver("video_status_event", mStatusListener);
        }
    }

    /**
     * Returns null when the item has no video task; the retry view receives that null as is.
     */
    private String getVideoTaskUrl() {
        PlayData playData = mFeedItem.mVideoTask;
        if (playData != null) {
            return playData.url;
        }
        return null;
    }

    private void onProgress(PlayProgress playProgress) {
        if (playProgress == null) {
            return;
        }
        updateProgress(playProgress.position, playProgress.duration);
    }

    private void onRetry() {
        if (mEventSender != null) {
            mEventSender.send(EventBuilder.create(VideoEvent.class, "video_retry_play").build());
        }
    }

    /**
     * The retry view is built only once per failure and reused while still attached; otherwise any
     * stale view is removed first, then a new one is attached and remembered.
     */
    private void showRetryView(boolean netError) {
        //只有原来的view不为null 且还挂在在指定的parent上 才复用
        if (mRetryView instanceof CornucopiaPlayRetryView
                && ViewUtils.containsChild(mBinding.flRemindContainer, mRetryView)) {
            ((CornucopiaPlayRetryView) mRetryView).showErrorMessage(netError, getVideoTaskUrl());
            return;
        }
        LogUtils.debug("devtrace","showRetryView:"+netError);
        ViewUtils.removeChild(mBinding.flRemindContainer, mRetryView);
        CornucopiaPlayRetryView view = new CornucopiaPlayRetryView(mBinding.getRoot().getContext());
        view.setIRetryListener(mRetryListener);
        ViewUtils.addChild(mBinding.flRemindContainer, view);
        view.showErrorMessage(netError, getVideoTaskUrl());
        mRetryView = view;
    }

    /**
     * Acts only when a retry view is tracked, and empties the whole container, not just that view.
     */
    private void removeRetryView() {
        if (mRetryView instanceof CornucopiaPlayRetryView) {
            ((CornucopiaPlayRetryView) mRetryView).hide();
            mBinding.flRemindContainer.removeAllViews();
            mRetryView = null;
        }
    }

    public void updatePlayIcon(int status) {
        // The icon shows only for status 0 or 3 and is hidden for every other status.
        boolean show = (status == 0 || 3 == status);
        LogUtils.debug("devtrace","updatePlayIcon:"+status+"this:"+this);
        mBinding.jbpPlayIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * With no host or data store, play is allowed by default.
     */
    private boolean canPlay() {
        if (getHost() != null && getHost().getDataStore() != null) {
            return getHost().getDataStore().canPlay();
        }
        return true;
    }

    private final SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogUtils.verbose(TAG, "onProgressChanged");

            if (!fromUser) {
                return;
            }
            // Converts the thumb to a time. For mDuration 60000, progress 500 and max 1000, the
            // label shows the format of 30000. The long cast keeps the product from overflowing
            // int.
            long plantTimer = (long) mDuration * progress / seekBar.getMax();
            mBinding.previewSeekCurPosTv.setText(TimeFormatter.format(plantTimer));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtils.verbose(TAG, "onStartTrackingTouch");
            // The preview appears only if the finger is still down after 150 ms; a shorter touch
            // ends tracking first, so showPreview returns early.
            mSeekTracking = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_PREVIEW, 150);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtils.verbose(TAG, "onStopTrackingTouch");
            mSeekTracking = false;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_HIDE_PREVIEW);
            }
            // Uses the same formula as the label; the result is cut to int for the seek event.
            long plantTimer = (long) mDuration * seekBar.getProgress() / seekBar.getMax();
            if (mEventSender != null) {
                mEventSender.send(EventBuilder.create(VideoEvent.class, "video_seek_to_event").withInt((int) plantTimer).build());
            }
        }
    };


    private void updateProgress(long position, int duration) {
        // A zero duration would divide by zero below, so the tick is dropped and mDuration keeps
        // its last value.
        if (duration == 0) {
            return;
        }
        mDuration = duration;
        if (!mSeekTracking) {
            // The product is computed in long because position is long. For position 30000, max
            // 1000 and duration 60000, progress is 500.
            int progress = (int) (position * mBinding.seekBarFeed.getMax() / duration);
            mBinding.seekBarFeed.setProgress(progress);
        }
    }

    private void showPreview() {
        if (!mSeekTracking) {
            return;
        }

        // Hides the normal group, stretches the bar twelvefold in height over 300 ms and shows the
        // total time in the preview.
        mBinding.groupSeekHide.setVisibility(View.GONE);
        if (mBinding.seekBarFeed != null) {
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(mBinding.seekBarFeed, "scaleY", 1F, 12F);
            animator5.setDuration(300);
            animator5.start();
        }

        mBinding.previewSeekContainer.setVisibility(View.VISIBLE);
        mBinding.previewSeekDuration.setText(TimeFormatter.format(mDuration));
    }

    /**
     * Reverses showPreview and clears both preview labels, so the next drag starts with empty
     * text.
     */
    private void hidePreview() {
        mBinding.groupSeekHide.setVisibility(View.VISIBLE);
        if (mBinding.seekBarFeed != null) {
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(mBinding.seekBarFeed, "scaleY", 12F, 1F);
            animator5.setDuration(300);
            animator5.start();
        }
        mBinding.previewSeekDuration.setText("");
        mBinding.previewSeekCurPosTv.setText("");
        mBinding.previewSeekContainer.setVisibility(View.GONE);
    }


    /**
     * Holds the layer only weakly, so a pending delayed message does not keep a destroyed layer in
     * memory.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<VideoMessageLayer> mLayerRef;

        public MessageHandler(VideoMessageLayer layer) {
            mLayerRef = new WeakReference<>(layer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the layer has been collected, messages are dropped.
            if (mLayerRef == null || mLayerRef.get() == null) {
                return;
            }
            VideoMessageLayer videoMessageLayer = mLayerRef.get();
            switch (msg.what) {
                case MSG_SHOW_PREVIEW:
                    videoMessageLayer.showPreview();
                    break;
                case MSG_HIDE_PREVIEW:
                    videoMessageLayer.hidePreview();
                    break;
            }
        }
    }

}
