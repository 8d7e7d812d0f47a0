/*
 * Draws the information and control overlay for one forum video in a feed: title, text with topic
 * links, author, like, comment count, activity link, play icon, loading pulse, seek bar and retry
 * prompt. attachTo inflates the views and sets up the handler and listeners. It must run before
 * bindFeedItem, which reads `binding` without a null check. bindFeedItem fills the views from a
 * ForumFeedBean and subscribes three observers on the item's MoonBox, which then drive progress,
 * loading and play state. Taps, seeks and retries leave as VideoEvents through the beacon poster.
 * release and onDestroy drop the observers and any retry view.
 */
package com.elvitia.main_forum.video.layer;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.TopicTag;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.feedbase.view.CornucopiaPlayRetryView;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.main_forum.video.bean.ForumFeedBean;
import com.elvitia.main_forum.video.bean.VideoShowData;
import com.elvitia.main_forum.video.ui.FeedVideoExpandTextView;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.CornucopiaFeedMessageLayerBinding;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.beacon.BeaconPoster;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.mgfp.moonbox.MoonBox;

import app.api.ApiUrls;
import appcontext.AppContext;
import app.ui2.KeyboardCallback;
import app.clicks.DoubleClickUtil;
import app.common.ClickableTextUtils;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util2.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import cornucopia.CornucopiaCenter;
import forum.video.feed.VideoEvents;
import app.player5.PlayerUtil;
import video.PlayStats;
import app.player6.SuperPlayerManager;
import analytics.EventTracker;
import app.util.Logger;
import app.util.NetworkUtils2;
import app.util.ScreenUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoMessageLayer extends VideoBaseLayer {

    public static final String TAG = "VideoMessageLayer";

    /**
     * 手势快进时，预览栏位展示逻辑
     */
    public static final int PREVIEW_SHOW_MSG = 1;
    /**
     * The handler switches on the *_WHAT constants while the seek listener sends the *_MSG ones,
     * so each pair must keep equal values.
     */
    public static final int PREVIEW_HIDE_MSG = 2;

    public static final int PREVIEW_SHOW_WHAT = 1;
    public static final int PREVIEW_HIDE_WHAT = 2;

    /**
     * Adapter index of the bound item; the status observer compares it with CURRENT_SELECTED_INDEX
     * so that only the selected item changes its play icon.
     */
    public int position;
    public BeaconPoster<VideoEvents> beaconSender;
    public CornucopiaFeedMessageLayerBinding binding;
    public ForumFeedBean feedBean;
    public AnimationSet loadingAnimation;
    public Handler handler;
    /**
     * True while a finger is on the seek bar; it stops updateProgress from moving the thumb, and
     * showPreview does nothing unless it is set.
     */
    public boolean seeking = false;
    /**
     * Mirrors whether the loading pulse is running, so setLoadingVisible can skip repeat calls
     * instead of restarting the animation.
     */
    public boolean loadingShown = false;
    public int videoStatus = 1;

    public int initialStatus = 2;
    /**
     * Last non-zero duration passed to updateProgress; the seek math multiplies by it, so it stays
     * 0 and every seek target is 0 until the first tick arrives.
     */
    public int duration;
    public MoonBox moonbox2;
    /**
     * The view currently held in flRemindContainer, if any; the retry methods check its type
     * before reusing or removing it.
     */
    public View remindView;

    public VideoMessageLayer() {

    }

    public VideoMessageLayer(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    @Override
    public String getTargetType() {
        return "type_video_message";
    }

    @Override
    public void bindFeedItem(int position, @Nullable FeedItem item) {
        // The base class runs first so its state is in place before the item checks below.
        super.bindFeedItem(position, item);
        if (isInvalidItem(item)) return;
        if (!(item instanceof ForumFeedBean)) return;
        feedBean = (ForumFeedBean) item;
        this.position = position;
        // The MoonBox and beacon poster belong to the bound item, so rebinding to another item
        // switches both the event source and the event target.
        moonbox2 = createMoonbox(item);
        beaconSender = observeBeacon(item);
        if (moonbox2 != null) {
            moonbox2.observe("video_tick_event", tickObserver);
            moonbox2.observe("video_status_event", statusObserver);
            moonbox2.observe("video_buffer_loading", bufferObserver);
        }
        // Shared by the title and content views: a tap sets FORUM_FEED_EXPAND_TEXT_CONTENT in the
        // data store, as the expand callback below does.
        View.OnClickListener contentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (cornucopiaCenter != null && cornucopiaCenter.getDataStore() != null) {
                    cornucopiaCenter.getDataStore().put("FORUM_FEED_EXPAND_TEXT_CONTENT", true);
                }
            }
        };

        binding.tvVideoAiTips.setVisibility(TextUtils.isEmpty(feedBean.getUseAIStr()) ? View.GONE : View.VISIBLE);
        binding.tvVideoAiTips.setText(feedBean.getUseAIStr());

        if (TextUtils.isEmpty(feedBean.getTitle())) {
            binding.tvFeedVideoTitle.setVisibility(View.GONE);
        } else {
            binding.tvFeedVideoTitle.setVisibility(View.VISIBLE);
            binding.tvFeedVideoTitle.setText(feedBean.getTitle());
            binding.tvFeedVideoTitle.setOnClickListener(contentListener);
        }
        ViewGroup.MarginLayoutParams layoutParams = null;
        if (binding.tvFeedVideoTitle.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = ((ViewGroup.MarginLayoutParams) binding.tvFeedVideoTitle.getLayoutParams());
        }

        // The title's bottom margin depends on the content: 10dp when no content follows it and
        // 5dp when the content view sits below it.
        if (TextUtils.isEmpty(feedBean.getContent())) {
            if (layoutParams != null) {
                layoutParams.bottomMargin = ScreenUtil.dipToPx(AppContext.get(), 10);
                binding.tvFeedVideoTitle.setLayoutParams(layoutParams);
            }
            binding.tvFeedVideoContent.setVisibility(View.GONE);
        } else {
            if (layoutParams != null) {
                layoutParams.bottomMargin = ScreenUtil.dipToPx(AppContext.get(), 5);
                binding.tvFeedVideoTitle.setLayoutParams(layoutParams);
            }
            binding.tvFeedVideoContent.setVisibility(View.VISIBLE);
            binding.tvFeedVideoContent.setCallback(new FeedVideoExpandTextView.FoldCallback() {
                @Override
                public void onExpandClick() {
                    if (cornucopiaCenter != null && cornucopiaCenter.getDataStore() != null) {
                        cornucopiaCenter.getDataStore().put("FORUM_FEED_EXPAND_TEXT_CONTENT", true);
                    }
                }

                @Override
                public int getMaxWidth() {
                    // The expandable view takes its wrap width from measureContentWidth, so
                    // changes to the more button's layout change where the text folds.
                    return measureContentWidth();
                }
            });
            setContentWithTopics(binding.tvFeedVideoContent, feedBean);
            binding.tvFeedVideoContent.setOnClickListener(contentListener);
        }
        // The follow button starts hidden on each bind; followOwner hides it again after a
        // successful request.
        binding.ivAddFollow.setVisibility(View.GONE);

        //关注作者
        binding.ivAddFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                followOwner();
            }
        });
        // The like view takes the requester, item id, the type value 7, and the current count and
        // state. Its callback writes the new state and count back into feedBean, so a later bind
        // shows them.
        binding.tvFeedLike.bind(cornucopiaCenter.getRequester(), feedBean.getId(), 7, item.getUpCount(), item.getIsUp(), new KeyboardCallback() {
            @Override
            public void onKeyboardChanged(boolean keyboardType, int upCount) {
                feedBean.setIsUp(keyboardType);
                feedBean.setUpCount(upCount);
                // Reporting errors are swallowed so a failed report cannot undo or break the like
                // update above.
                try {
                    VideoShowData showData = new VideoShowData();
                    showData.setVideo_id(feedBean.getVideoId());
                    showData.setElement_content("视频点赞点击");
                    showData.setElement_id("vPlayList_follow");
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_vPlayList").add("contents", EventTracker.toJsonFiltered(showData)));
                } catch (Exception e) {
                }

            }
        });
        if (feedBean.getOwner() != null) {
            binding.ivForumAvatar.setVisibility(View.VISIBLE);
            binding.tvForumUserName.setVisibility(View.VISIBLE);
            binding.tvForumUserName.bindOwnerInfoWithPrefix(feedBean.getOwner(), "@");
            ImageLoader2.loadUrlDefault(binding.ivForumAvatar.getContext(), feedBean.getOwner().getAvatar(), binding.ivForumAvatar);
            binding.ivForumAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The avatar route passes workId 1 and tab 0 along with the uid; the name
                    // route below passes only the uid.
                    ARouter.getInstance()
                            .build("/app/other_userinfo")
                            .withInt("workId", 1)
                            .withInt("tab", 0)
                            .withString("targetUid", feedBean.getOwner().getUid())
                            .navigation();
                }
            });
            binding.tvForumUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo")
                            .withString("targetUid", feedBean.getOwner().getUid())
                            .navigation();
                }
            });
        } else {
            // Listeners are cleared when there is no owner so a handler set by an earlier bind
            // does not stay on the hidden views.
            binding.ivForumAvatar.setOnClickListener(null);
            binding.tvForumUserName.setOnClickListener(null);
            binding.ivForumAvatar.setVisibility(View.GONE);
            binding.tvForumUserName.setVisibility(View.GONE);
        }
        ForumFeedBean.ActivityHotLogsJump activityHotLogsJump = feedBean.activityHotLogsJump;
        // The activity row shows only when both the name and the jump URL are non-empty; the URL
        // goes through DeepLinkRouter before ARouter navigates to it.
        if (activityHotLogsJump != null && !TextUtils.isEmpty(activityHotLogsJump.name) && !TextUtils.isEmpty(activityHotLogsJump.jumpUrl)) {
            binding.llActivityJump.setVisibility(View.VISIBLE);
            binding.tvActivityInfo.setText(AppContext.get().getString(R.string.forum_video_info_activity_jump, feedBean.activityHotLogsJump.name));
            binding.llActivityJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(feedBean.activityHotLogsJump.jumpUrl)).navigation();
                }
            });
        } else {
            binding.llActivityJump.setVisibility(View.GONE);
        }
        setCommentCount(feedBean.getCommentCount());
    }

    public void setCommentCount(int commentCount) {
        // Zero and negative counts both show the fixed label string; positive counts are formatted
        // by LikeView.formatCount.
        if (commentCount > 0) {
            binding.tvFeedComment.setText(LikeView.formatCount(commentCount));
        } else {
            binding.tvFeedComment.setText("评论");
        }
    }

    /**
     * 屏幕宽度减去更多按钮及内容边距，得到内容文本的最大宽度
     */
    public final int measureContentWidth() {
        // Screen width minus the more button's width and side margins, minus the content view's
        // side margins. Example: screen 1080, button 120 with margins 20 and 20, content margins
        // 30 and 30, gives 1080 - 160 - 60 = 860. Any exception gives 0.
        try {
            int labelWidth = 0;
            if (binding.tvFeedMore.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.tvFeedMore.getLayoutParams();
                labelWidth += layoutParams.width + layoutParams.getMarginStart() + layoutParams.getMarginEnd();
            }

            if (binding.tvFeedVideoContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.tvFeedVideoContent.getLayoutParams();
                labelWidth += layoutParams.getMarginStart() + layoutParams.getMarginEnd();
            }
            return ScreenUtil.getScreenWidth2(AppContext.get()) - labelWidth;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void followOwner() {
        // Returns without a request when there is no requester or no owner to follow.
        if (cornucopiaCenter == null || cornucopiaCenter.getRequester() == null) return;
        if (feedBean == null || feedBean.getOwner() == null) return;
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        // The body sends followStatus 1 and the owner's uid as a JSON POST to the follow endpoint.
        jsonObject.put("followStatus", 1);
        jsonObject.put("followUid", feedBean.getOwner().getUid());
        httpParams.setBodyJson(jsonObject.toJSONString());
        httpParams.setMethod("POST");
        cornucopiaCenter.getRequester().request(ApiUrls.FOLLOW_USER, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (binding == null) return;
                binding.ivAddFollow.setVisibility(View.GONE);
            }

            @Override
            public void onResult(@Nullable Object data, int resultType, int errCode, @Nullable String msg, @Nullable Throwable throwable) {
                // Either success path hides the follow button; any other errCode shows the server
                // message as a toast.
                if (errCode == 200) {
                    if (binding == null) return;
                    binding.ivAddFollow.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(msg);
                }


            }
        });

    }

    /**
     * Maps clicked "#name" text back to a topic in the item's list. It returns false when no topic
     * matches; otherwise it opens the topic list with that topic's id and name and returns true.
     */
    private boolean openTopic(final ForumFeedBean feedBean, String text) {
        TopicBean topicBean = ForumApplicationViewmodel.findTopic(feedBean.getTopics(), text);
        if (topicBean == null) {
            return false;
        }
        ARouter.getInstance()
                .build("/forum/topic_list")
                .withString("topicId", String.valueOf(topicBean.getTopicId()))
                .withString("topicName", topicBean.getTopicName())
                .navigation(binding.getRoot().getContext());
        return true;
    }

    public final void setContentWithTopics(final FeedVideoExpandTextView textView, final ForumFeedBean feedBean) {
        // LinkMovementMethod is what lets the clickable topic spans receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        List<TopicTag> tags = new ArrayList<>();
        if (feedBean.getTopics() != null) {
            for (TopicBean topicBean : feedBean.getTopics()) {
                // Null topics and topics with empty names are skipped; the rest become "#name"
                // tags. When none remain, the content is set as plain text with no spans.
                if (topicBean != null && !StringUtils.isEmpty(topicBean.getTopicName())) {
                    TopicTag tag = new TopicTag();
                    tag.setText("#" + topicBean.getTopicName());
                    tags.add(tag);
                }
            }
        }
        CharSequence content = tags.isEmpty() ? feedBean.getContent() : ClickableTextUtils.buildClickableText(feedBean.getContent(), tags, new ArrayList<>(), -1, false, true,
                text -> openTopic(feedBean, text));
        textView.setContentText(content);

    }

    @Override
    public void attachTo(ViewGroup parent) {
        // The layout is inflated without attaching and then added with MATCH_PARENT, so the
        // overlay fills the parent whatever its root params say.
        binding = CornucopiaFeedMessageLayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        parent.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The handler is created once and reused across rebinds; it is built on the thread that
        // calls attachTo.
        if (handler == null) {
            handler = new LayerHandler(this);
        }
        // A tap on the overlay does not toggle playback itself; it posts a play/pause click event
        // for the listener on the beacon side.
        binding.clMessageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (beaconSender != null)
                    beaconSender.post(BeaconFactory.create(VideoEvents.class, "video_play_pause_click_event")
                            .build());
            }
        });
        binding.seekBarFeed.setOnSeekBarChangeListener(seekListener);
    }

    @Override
    public void detach() {
    }

    @Override
    public void release() {
        super.release();
        unregisterObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObservers();
    }

    /**
     * Called by both release and onDestroy. It removes any retry view and unsubscribes the three
     * observers. It touches `binding` without a check, so it needs attachTo to have run.
     */
    public void unregisterObservers() {
        binding.flRemindContainer.removeAllViews();
        remindView = null;
        if (null != moonbox2) {
            moonbox2.removeObserver("video_tick_event", tickObserver);
            moonbox2.removeObserver("video_status_event", statusObserver);
            moonbox2.removeObserver("video_buffer_loading", bufferObserver);
        }
    }

    @Override
    public void setPlayerState(int state) {

    }

    @Override
    public void onChanged(VideoEvents t) {

    }

    public void reset() {

    }

    /**
     * Forwards each tick to updateProgress, passing totalFrames, bufferCount and seekCount as its
     * position, duration and percent arguments.
     */
    public final LiveDataObserver<PlayStats> tickObserver = (stats) -> {
        onTick(stats);
    };

    private void onTick(PlayStats stats) {
        if (stats != null) {
            updateProgress(stats.totalFrames, stats.bufferCount, stats.seekCount);
        }
    }

    public final LiveDataObserver<Integer> statusObserver = new LiveDataObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            SuperPlayerManager.logVerbose(TAG, 3, "play status: " + status, "");
            if (status == null) {
                return;
            }
            // 状态 4 时展示重试视图，无网络时按无网提示
            if (status == 4) {
                final boolean networkDown = !NetworkUtils2.isNetworkConnected();
                showRetryView(networkDown);
            } else {
                removeRetryView();
            }
            CornucopiaCenter mcenter = cornucopiaCenter;
            if (mcenter != null) {
                // When the data store has no index, the default 0 is used, so only position 0
                // would update its icon.
                int currentIndex = mcenter.getDataStore().get("CURRENT_SELECTED_INDEX", 0);
                Logger.debug("testwxy", "updatePlayIcon:" + status + "this:" + this + ",currentIndex:" + currentIndex + ",mPosition:" + position + ",moonbox:" + moonbox2);

                // Without a CornucopiaCenter the index check is skipped and the icon always
                // updates.
                if (currentIndex != position) {
                    return;
                }
            }
            updatePlayIcon(status);
        }
    };

    /**
     * The retry view's button posts video_retry_play; the player side decides whether to restart.
     */
    public final CornucopiaPlayRetryView.RetryListener retryListener = () -> {
        sendRetryEvent();
    };

    private void sendRetryEvent() {
        if (beaconSender != null) {
            beaconSender.post(BeaconFactory.create(VideoEvents.class, "video_retry_play")
                    .build());
        }
    }

    public final LiveDataObserver<Boolean> bufferObserver = new LiveDataObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean visible) {
            if (visible == null) {
                return;
            }
            // While buffering, the loading pulse replaces the seek bar; when buffering ends, the
            // seek bar comes back and the pulse stops.
            setLoadingVisible(visible);
            setSeekBarVisible(!visible);
        }
    };


    public void updatePlayIcon(int playStatus) {
        // 状态 1 时显示加载动画，状态 0 或 3 时显示播放图标
        boolean playingAction = 1 == playStatus;
        // Status 2 and status 4 hide both the play icon and the pulse, leaving the seek bar
        // visible.
        boolean showPlayIcon = 0 == playStatus || 3 == playStatus;
        Logger.debug("testwxy", "updatePlayIcon:" + playStatus + "this:" + this);

        binding.jbpPlayIcon.setVisibility(showPlayIcon ? View.VISIBLE : View.GONE);
        setLoadingVisible(playingAction);
        // This reads loadingShown after setLoadingVisible has updated it, so the seek bar is
        // always the opposite of the pulse.
        setSeekBarVisible(!loadingShown);
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so the layout does not jump when loading
     * toggles.
     */
    public void setSeekBarVisible(boolean visible) {
        if (null == binding) {
            return;
        }
        binding.seekBarFeed.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLoadingVisible(boolean visible) {
        if (null == binding) {
            return;
        }
        if (visible == loadingShown) {
            return;
        }
        loadingShown = visible;
        if (visible) {
            binding.loadingContainer.setVisibility(View.VISIBLE);
            binding.loading.startAnimation(getLoadingAnimation());
        } else {
            binding.loading.clearAnimation();
            binding.loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final AnimationSet getLoadingAnimation() {
        if (loadingAnimation == null) {
            // Scales X from 0.1 to 1 with Y fixed, pivoting on the view's centre (type 1 is
            // relative to self), while alpha fades from 1 to 0.2. Both repeat without end, and the
            // 600 ms duration set on the set applies to both.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.2F);
            scaleAnimation.setRepeatCount(-1);
            alphaAnimation.setRepeatCount(-1);
            // Passing true makes the two animations share the set's interpolator.
            loadingAnimation = new AnimationSet(true);
            loadingAnimation.addAnimation(scaleAnimation);
            loadingAnimation.addAnimation(alphaAnimation);
            loadingAnimation.setDuration(600L);
        }
        return loadingAnimation;
    }

    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Logger.info(TAG, "onProgressChanged");
            if (!fromUser) {
                return;
            }
            // Maps the thumb to a time only for user drags. Example: duration 60000, progress 250
            // of max 1000 gives 15000, shown by formatTimeLong.
            long totalTime = duration;
            long newPosition = totalTime * progress / seekBar.getMax();
            binding.previewSeekCurPosTv.setText(PlayerUtil.formatTimeLong(newPosition));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Logger.info(TAG, "onStartTrackingTouch");
            seeking = true;
            if (handler != null) {
                // The preview opens after 150 ms; if the finger lifts first, seeking is already
                // false and showPreview does nothing. The queued message is not removed.
                handler.sendEmptyMessageDelayed(PREVIEW_SHOW_MSG, 150);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Logger.info(TAG, "onStopTrackingTouch");
            seeking = false;
            if (handler != null) {
                // The hide message is sent at once; hidePreview does nothing if the preview never
                // opened.
                handler.sendEmptyMessage(PREVIEW_HIDE_MSG);
            }
            long totalTime = duration;
            // Recomputes the target from the final progress and posts it as an int in
            // video_seek_to_event; the layer does not move playback itself.
            long newPosition = totalTime * seekBar.getProgress() / seekBar.getMax();
            if (beaconSender != null) {
                beaconSender.post(BeaconFactory.create(VideoEvents.class, "video_seek_to_event")
                        .withInt((int) newPosition)
                        .build());
            }
        }
    };

    public final void updateProgress(long position, int duration, int percent) {
        // A zero duration returns early, so there is no division by zero and the stored duration
        // keeps its last value.
        if (duration == 0) {
            return;
        }
        this.duration = duration;

        if (!seeking) {
            // getMax() times the long position gives a long, so the product does not overflow int.
            // Example: max 1000, position 30000, duration 60000 gives progress 500.
            int progress = (int) (binding.seekBarFeed.getMax() * position / duration);
            binding.seekBarFeed.setProgress(progress);
        }
        // The third argument is read as a percentage for the buffered mark: 40 with max 1000 gives
        // secondary progress 400.
        int secondary = (int) ((long) binding.seekBarFeed.getMax() * percent / 100L);
        binding.seekBarFeed.setSecondaryProgress(secondary);
    }

    public static class LayerHandler extends Handler {

        /**
         * Holds the layer weakly so a queued preview message does not keep a released layer
         * reachable; messages that arrive after it is collected are dropped.
         */
        public WeakReference<VideoMessageLayer> layerRef;

        public LayerHandler(VideoMessageLayer controlView) {
            layerRef = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Reference<VideoMessageLayer> ref = layerRef;
            if (ref == null || ref.get() == null) {
                return;
            }
            VideoMessageLayer layer = layerRef.get();
            switch (msg.what) {
                case PREVIEW_SHOW_WHAT:
                    layer.showPreview();
                    break;
                case PREVIEW_HIDE_WHAT:
                    layer.hidePreview();
                    break;
                default:
                    break;
            }
        }
    }

    public final void showPreview() {
        // Hides the info block and stretches the seek bar's height 12 times over 300 ms, then
        // shows the preview with the total duration; the current time comes from
        // onProgressChanged.
        if (binding != null && seeking) {
            binding.clInfoLayout.setVisibility(View.GONE);
            if (binding.seekBarFeed != null) {
                ObjectAnimator mProgressAnimator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 1.0f, 12.0f);
                mProgressAnimator.setDuration(300);
                mProgressAnimator.start();
            }
            binding.previewSeekContainer.setVisibility(View.VISIBLE);
            binding.previewSeekDuration.setText(PlayerUtil.formatTimeLong(duration));
        }
    }

    public final void hidePreview() {
        // Runs only while the preview is visible, so a stray hide message does not replay the
        // shrink animation.
        if (binding != null && binding.previewSeekContainer.getVisibility() != View.GONE) {
            binding.clInfoLayout.setVisibility(View.VISIBLE);
            if (binding.seekBarFeed != null) {
                // Reverses the 12-times stretch from showPreview and clears both preview texts
                // before hiding the container.
                ObjectAnimator mProgressAnimator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 12.0f, 1.0f);
                mProgressAnimator.setDuration(300);
                mProgressAnimator.start();
            }
            binding.previewSeekDuration.setText("");
            binding.previewSeekCurPosTv.setText("");
            binding.previewSeekContainer.setVisibility(View.GONE);
        }
    }


    public final void removeRetryView() {
        // Acts only when the held view is a retry view; any other remind view is left in place.
        if (remindView instanceof CornucopiaPlayRetryView) {
            ((CornucopiaPlayRetryView) remindView).hide();
            binding.flRemindContainer.removeAllViews();
            remindView = null;
        }
    }


    public final void showRetryView(boolean networkDown) {
        // If the current retry view is still in the container, only its text is refreshed;
        // otherwise any old view is removed and a new one is made, wired to retryListener, added
        // and remembered.
        if (remindView instanceof CornucopiaPlayRetryView && ViewUtils.containsView(binding.flRemindContainer, remindView)) {
            ((CornucopiaPlayRetryView) remindView).showRetryTips(networkDown, getVideoUrl());
            return;
        }
        Logger.debug("testwxy", "showRetryView:" + networkDown);
        ViewUtils.removeViewIfPresent(binding.flRemindContainer, remindView);
        CornucopiaPlayRetryView tips = new CornucopiaPlayRetryView(binding.getRoot().getContext());
        tips.setIRetryListener(retryListener);
        ViewUtils.addViewIfAbsent(binding.flRemindContainer, tips);
        tips.showRetryTips(networkDown, getVideoUrl());
        remindView = tips;
    }

    public final String getVideoUrl() {
        // Returns the bound task's errorMessage, or null when the item has no task; it reads
        // feedBean without a check, so it needs a prior bind.
        VideoPlayTask videoTask = feedBean.mVideoTask;
        if (videoTask != null) {
            return videoTask.errorMessage;
        }
        return null;
    }

    public final boolean isPlayerAvailable() {
        // With no center or data store this reports the player as available.
        if (getCornucopiaCenter() != null && getCornucopiaCenter().getDataStore() != null)
            return getCornucopiaCenter().getDataStore().isAvailable();
        return true;
    }

}
