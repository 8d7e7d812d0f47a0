/*
 * Shows one story detail screen, reached by route with a threadId extra, inside a comment list.
 * onCreate asks the view model for the story. When the story arrives, the comment fragment is
 * added once and binding is posted. bindStoryData then sets up the audio player, builds a
 * StoryDetailView header from the JSON paragraphs, and inserts it into the fragment's list. It
 * also wires scrolling, sharing, likes and the comment count. Recommendations reach the header
 * only after detailView exists. Lifecycle callbacks report page view, time on page and, on exit,
 * how far the reader scrolled.
 */
package com.elvitia.main_forum.story;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.main_forum.image.model.DataStoryRecommend;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityAntiqueStoryBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.share4.ShareDelegate;
import app.ui2.KeyboardCallback;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.List;

@Route(path = "/forum/antique_story_detail")
public class AntiqueStoryActivity extends BaseActivity<ActivityAntiqueStoryBinding> {
    /**
     * Ten dp in pixels, fixed when the class loads. The scroll listener uses it as the downward
     * distance that must build up before the bars hide.
     */
    public static final int ITEM_MARGIN = DensityUtils.dpToPx(10);
    /**
     * The story id comes from the route's threadId extra. It is passed to every view model load
     * and every tracking event on this page.
     */
    @Autowired(name = "threadId")
    String storyId;

    /**
     * Created on the first story emission only, so later emissions reuse the same fragment and
     * header list.
     */
    DMCommentListFragment commentFragment;
    AntiqueStoryDetailViewModel viewModel;
    /**
     * Adds up only positive scroll deltas, so it is the total distance scrolled downward, not the
     * current position. Its only reader is the depth report in onDestroy.
     */
    private int scrollOffset;
    /**
     * Set in onResume and read in onPause to compute the time spent on the page.
     */
    private long resumeTimeMillis;
    /**
     * Each animator set is built on its first use and reused after that. The view widths they
     * slide by are read once, at build time.
     */
    private AnimatorSet showBarsAnimator, hideAnimator, showHeaderAnimator;
    private ObjectAnimator footerAnimator;
    private RotateAnimation audioRotateAnimation;
    /**
     * Null until bindStoryData runs. The recommendation observer and onDestroy both depend on it
     * being set by then.
     */
    private StoryDetailView detailView;

    @Override
    public ActivityAntiqueStoryBinding createViewBinding() {
        return ActivityAntiqueStoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity. Its keyed LiveData carries both the story and
        // the recommendations observed below.
        viewModel = getActivityViewModel(AntiqueStoryDetailViewModel.class);
        viewModel.loadStoryDetail(getTaskStarter(), storyId);

        viewModel.observeKey(this, "story_data", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean antiqueStoryDetailData) {
                // The fragment has to exist before binding, because bindStoryData adds the header
                // to its adapter and listeners to its RecyclerView. Posting the bind to the
                // handler runs it in a later message, after this add transaction is queued.
                if (commentFragment == null) {
                    commentFragment = DMCommentListFragment.newInstance(3, antiqueStoryDetailData.getId(), "", false);
                    getSupportFragmentManager().beginTransaction().add(R.id.fc_forum_comment_detail, commentFragment).commitAllowingStateLoss();
                }
                postOnHandler(() -> bindStory(antiqueStoryDetailData));
            }

            private void bindStory(ForumImgBean antiqueStoryDetailData) {
                AntiqueStoryActivity.this.bindStoryData(antiqueStoryDetailData);
            }
        });
        viewModel.observeKey(this, "key_story_recommend", false, new LiveDataObserver<DataStoryRecommend>() {
            @Override
            public void onChanged(@Nullable DataStoryRecommend dataStoryRecommend) {
                // Recommendations are ignored if null, empty, or if the header has not been built
                // yet, since they are shown inside detailView.
                if (dataStoryRecommend == null) {
                    return;
                }
                if (CollectionUtils.isEmpty(dataStoryRecommend.getContents())) {
                    return;
                }
                if (detailView == null) {
                    return;
                }
                detailView.updateRelaList(dataStoryRecommend.getContents());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The player is torn down before super.onDestroy, while the binding's views are still in
        // hand.
        viewBinding.audioPlayerLayout.destroy();
        super.onDestroy();
        // Any exception in this block, for example detailView never having been built, is dropped,
        // and no back-click report is sent.
        try {
            // If the reader never scrolled down, one screen height counts as the distance viewed.
            // Example: screen 2000 px, header total 4000 px, gives depth 0.50. Scrolling 1000 px
            // instead gives 0.25. Because scrollOffset adds up every downward move, scrolling down
            // and up repeatedly can push depth above 1.
            if (scrollOffset == 0) {
                scrollOffset = ScreenUtil.getScreenHeight2(this);
            }
            float depth = (scrollOffset / (float) detailView.getTotalH());
            StoryShowData storyShowData = new StoryShowData();
            storyShowData.setArtifact_story_id(storyId);
            storyShowData.setElement_content("返回点击");
            storyShowData.setElement_id("back");
            storyShowData.setBrowse_depth(String.format("%.2f", depth));
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(storyShowData)));
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        StoryShowData data = new StoryShowData();
        data.setArtifact_story_id(storyId);
        // sptime is milliseconds since the last onResume. Example: resumed at 1,000,000 and paused
        // at 1,045,000 reports 45000. Android always calls onResume before onPause, so the start
        // time is set.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactStoryDetail")
                .add("contents", EventTracker.toJsonFiltered(data))
                .add("sptime", System.currentTimeMillis() - resumeTimeMillis));//停留时长
        viewBinding.audioPlayerLayout.onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        StoryShowData data = new StoryShowData();
        data.setArtifact_story_id(storyId);
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactStoryDetail")
                .add("contents", EventTracker.toJsonFiltered(data)));
        // Playback restarts only if the player was not paused by the user, which matches
        // onHostPause above.
        viewBinding.audioPlayerLayout.resumeIfNotPaused();
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(this::onBackClicked);
        viewBinding.forumDetailFooter.llComment.setOnClickListener(this::onCommentClicked);
        // Tapping the edit area opens a top-level reply on the fragment, using empty target
        // arguments, then logs the click. Rapid repeat taps are dropped.
        viewBinding.forumDetailFooter.viewEditBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (commentFragment != null) {
                    commentFragment.replyToComment("", null, null);
                }
                try {
                    StoryShowData storyShowData = new StoryShowData();
                    storyShowData.setArtifact_story_id(storyId);
                    storyShowData.setElement_content("回复点击");
                    storyShowData.setElement_id("reply_comment");
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(storyShowData)));
                } catch (Exception ignored) {
                }
            }
        });
        viewBinding.ivAudioDefault.setOnClickListener(this::onAudioDefaultClicked);
        viewBinding.flAudioExpand.setOnClickListener(this::onAudioExpandClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onCommentClicked(View view) {
        if (commentFragment != null) {
            // Scrolls the list to adapter position 1 with a 40 dp offset. Position 0 holds the
            // story header, so this jumps to the first entry after it.
            commentFragment.scrollToPosition(1, ScreenUtil.dipToPx(this, 40));
        }
        try {
            StoryShowData storyShowData = new StoryShowData();
            storyShowData.setArtifact_story_id(storyId);
            storyShowData.setElement_content("评论点击");
            storyShowData.setElement_id("comment");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(storyShowData)));
        } catch (Exception ignored) {
        }
    }

    /**
     * The collapsed audio icon always starts playback and reports it as a play.
     */
    private void onAudioDefaultClicked(View view) {
        viewBinding.audioPlayerLayout.startAudioPlayback();
        reportAudioPlay(true);
    }

    private void onAudioExpandClicked(View view) {
        // When the player is paused, the branch depends on isPlaying. Playing calls
        // togglePlayback(false, true) and reports a pause. Otherwise it calls togglePlayback(true,
        // false) and reports a play. When not paused, playback starts fresh and is reported as a
        // play.
        if (viewBinding.audioPlayerLayout.isPaused()) {
            if (viewBinding.audioPlayerLayout.isPlaying()) {
                viewBinding.audioPlayerLayout.togglePlayback(false, true);
                reportAudioPlay(false);
            } else {
                viewBinding.audioPlayerLayout.togglePlayback(true, false);
                reportAudioPlay(true);
            }
        } else {
            viewBinding.audioPlayerLayout.startAudioPlayback();
            reportAudioPlay(true);
        }
    }

    /**
     * Slides the back button left by its own width and the option button right by 45 dp. The audio
     * button moves right by its width plus 45 dp, and the footer drops 55 dp, which matches the
     * list's bottom padding. All four run together over 300 ms.
     */
    private void hideBars() {
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
            ObjectAnimator hideLeft = ObjectAnimator.ofFloat(viewBinding.ivBack, "translationX", 0, -viewBinding.ivBack.getWidth());
            ObjectAnimator hideRight = ObjectAnimator.ofFloat(viewBinding.ivOption, "translationX", 0, DensityUtils.dpToPx(45));
            ObjectAnimator hideRightToo = ObjectAnimator.ofFloat(viewBinding.flAudio, "translationX", 0, viewBinding.flAudio.getWidth() + DensityUtils.dpToPx(45));
            ObjectAnimator hideFooter = ObjectAnimator.ofFloat(viewBinding.forumDetailFooter.getRoot(), "translationY", 0, DensityUtils.dpToPx(55));
            hideAnimator.playTogether(hideLeft, hideRight, hideFooter, hideRightToo);
            hideAnimator.setDuration(300);
        }
        hideAnimator.start();
    }

    private void bindStoryData(ForumImgBean antiqueStoryDetailData) {
        try {
            // The recommendation request needs the story's collection and tag ids. If building it
            // throws, the rest of the binding still runs.
            viewModel.loadStoryRecommend(getTaskStarter(), storyId, antiqueStoryDetailData.getCollectionIds(), antiqueStoryDetailData.getTagIds());
        } catch (Exception ignored) {
        }
        //播放器
        try {
            if (TextUtils.isEmpty(antiqueStoryDetailData.getAudioUrl())) {
                viewBinding.ivAudioDefault.setVisibility(View.GONE);
            } else {
                viewBinding.ivAudioDefault.setVisibility(View.VISIBLE);
                // A saved position above zero means the audio was partly heard, so the collapsed
                // icon shows the pause drawable instead of the default one.
                if (viewBinding.audioPlayerLayout.getSavedPosition(antiqueStoryDetailData.getId()) > 0) {
                    viewBinding.ivAudioDefault.setImageResource(R.drawable.ic_audio_pause_story);
                } else {
                    viewBinding.ivAudioDefault.setImageResource(R.drawable.ic_audio_default);
                }
                viewBinding.audioPlayerLayout.setPlayData(antiqueStoryDetailData, audioListener);
            }
            // The story body is a JSON array of paragraphs. If it fails to parse, or anything else
            // in this try throws, the header and scroll listener are skipped, but the setup below
            // it still runs.
            List<ParagraphDTO> paragraphDTOS = JSON.parseArray(antiqueStoryDetailData.getContent(), ParagraphDTO.class);
            detailView = new StoryDetailView(this);
            detailView.bindData(getSupportFragmentManager(), getTaskStarter(), storyId, antiqueStoryDetailData, paragraphDTOS);
            // The story is the list's header, so the comments scroll under it and position 0 is
            // the header.
            commentFragment.getNodeAdapter().addHeaderView(detailView);
            // One screen height plus 35 dp. Subtracted from the header's total height, it gives
            // the scroll point where the bars come back.
            int title_height = ScreenUtil.getScreenHeight2(this) + DensityUtils.dpToPx(35);
            commentFragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Tracks whether the bars are currently shown, so each hide or show animation
                // starts only once per state change, not on every scroll event.
                private boolean show_title = true; //标题栏是否处于显示状态
                // Downward distance since the last upward scroll, compared against ITEM_MARGIN.
                private int totalDy = 0;
                private int[] location = new int[2];

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //滚动停止后曝光检测
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            // Visibility checks on the header's items run only once scrolling
                            // stops, not on every frame.
                            detailView.checkExposure();
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        scrollOffset += dy;
                    }
                    if (dy > 0) {
                        totalDy += dy;
                        detailView.getLocationOnScreen(location);
                        // Example: header 5000 px, screen 2000 px, 35 dp of 105 px, gives
                        // title_height 2105 and a threshold of 2895. Once the header's top is 2895
                        // px or more above the screen, the end of the header is in view, so the
                        // bars return on a white title bar.
                        int hideTitle_height = detailView.getTotalH() - title_height;
                        if (Math.abs(location[1]) >= hideTitle_height) {
                            if (!show_title) {
                                showBars();
                                viewBinding.llTitle.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                            }
                            show_title = true;
                        } else if (totalDy > ITEM_MARGIN && location[1] != 0) {
                            if (show_title) {
                                hideBars();
                                viewBinding.llTitle.setBackgroundColor(0);
                            }
                            show_title = false; //隐藏
                        }
                    } else if (dy < 0) {
                        // Any upward scroll resets the downward count and brings the bars back at
                        // once.
                        totalDy = 0;
                        if (!show_title) {
                            showBars();
                            viewBinding.llTitle.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                            show_title = true;
                        }
                    }
                }
            });
        } catch (Exception ignored) {

        }

        // The 55 dp bottom padding equals the footer's height and slide distance. Together with
        // setClipToPadding(false) below, the last items can scroll above the footer.
        commentFragment.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dpToPx(55));
        // Same value as ITEM_MARGIN, recomputed locally.
        int itemMargin = DensityUtils.dpToPx(10);
        commentFragment.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // The item at the first adapter position after the headers gets no side margin.
                // Every other position, including the header itself and unresolved positions, gets
                // 10 dp on the left and right.
                if (position == commentFragment.getNodeAdapter().getHeaderLayoutCount()) { //索引header
                    return;
                }
                outRect.left = itemMargin;
                outRect.right = itemMargin;
            }
        });
        commentFragment.setCommentListener(new DMCommentListFragment.CommentListListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onEmptyState() {

            }

            @Override
            public void onCountUpdated(int count) {
                // One new count updates the footer label, the cached story bean and the header's
                // own count, so all three stay in step.
                AntiqueStoryActivity.this.updateCommentCount(count);
                antiqueStoryDetailData.setCommentCount(count);
                detailView.updateCommentCount(count);
            }
        });
        commentFragment.getRecyclerView().setClipToPadding(false);
        viewBinding.ivOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (antiqueStoryDetailData == null) {
                    return;
                }
                // Share targets are listed in this order. Choosing type 31 first runs the default
                // share handling, then opens the login route if no user is signed in.
                ShareInfo shareInfo = MGShare.createShareInfo(antiqueStoryDetailData.getShareInfo());
                shareInfo.setTypeList(new int[]{1, 0, 3, 4, 2, 5, 31});
                MGShare.showShareDialog(AntiqueStoryActivity.this, shareInfo, 0, new ShareDelegate() {
                    @Override
                    public void shareToPlatform(Context context, int shareType, ShareInfo shareInfo) {
                        super.shareToPlatform(context, shareType, shareInfo);
                        if (31 == shareType) {
                            if (!UserSession.getInstance().isLoggedIn()) {
                                ARouter.getInstance().build("/base_core/login")
                                        .navigation();
                            }
                        }
                    }
                });
                StoryShowData storyShowData = new StoryShowData();
                storyShowData.setArtifact_story_id(storyId);
                storyShowData.setElement_content("分享点击");
                storyShowData.setElement_id("share");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(storyShowData)));
            }
        });
        // The like view is bound to this story's id, current up count and up state. Each change it
        // reports is written back into the story bean before the click is logged.
        viewBinding.forumDetailFooter.viewLikeIcon.setHideTextTile(true);
        viewBinding.forumDetailFooter.viewLikeIcon.bind(taskStarter, antiqueStoryDetailData.getId(), 7, antiqueStoryDetailData.getUpCount(),
                antiqueStoryDetailData.isUp(), new KeyboardCallback() {
                    @Override
                    public void onKeyboardChanged(boolean up, int count) {
                        antiqueStoryDetailData.setUp(up);
                        antiqueStoryDetailData.setUpCount(count);
                        try {
                            StoryShowData storyShowData = new StoryShowData();
                            storyShowData.setArtifact_story_id(storyId);
                            storyShowData.setElement_content("点赞点击");
                            storyShowData.setElement_id("like");
                            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(storyShowData)));
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Player callbacks switch between two controls. ivAudioDefault is the collapsed icon shown
     * when idle or paused. flAudioExpand is the expanded view, whose background spins once every 5
     * seconds, forever, while audio plays.
     */
    private final StoryAudioPlayerLayout.PlayerCallback audioListener = new StoryAudioPlayerLayout.PlayerCallback() {
        @Override
        public void onReady() {
            viewBinding.ivAudioDefault.setVisibility(View.GONE);
            viewBinding.flAudioExpand.setVisibility(View.VISIBLE);
            viewBinding.flAudioExpand.setVisibility(View.VISIBLE);
            if (viewBinding.ivAudioExpand.getDrawable() instanceof Animatable) {
                ((Animatable) viewBinding.ivAudioExpand.getDrawable()).start();
            }
            // The rotation is created once and shared with onPlayStateChanged, so whichever
            // callback runs first sets its configuration.
            if (audioRotateAnimation == null) {
                audioRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                audioRotateAnimation.setRepeatMode(Animation.RESTART);
                audioRotateAnimation.setRepeatCount(Animation.INFINITE);
                audioRotateAnimation.setDuration(5000);
            }
            viewBinding.bgAudioExpand.startAnimation(audioRotateAnimation);
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            if (playing) {
                viewBinding.ivAudioDefault.setVisibility(View.GONE);
                viewBinding.flAudioExpand.setVisibility(View.VISIBLE);
                if (viewBinding.ivAudioExpand.getDrawable() instanceof Animatable) {
                    ((Animatable) viewBinding.ivAudioExpand.getDrawable()).start();
                }
                if (audioRotateAnimation == null) {
                    audioRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    audioRotateAnimation.setRepeatCount(Animation.INFINITE);
                    audioRotateAnimation.setDuration(5000);
                }
                viewBinding.bgAudioExpand.startAnimation(audioRotateAnimation);
            } else {
                // On pause, the collapsed icon comes back showing the pause drawable, the same one
                // bindStoryData uses for a partly heard story.
                viewBinding.ivAudioDefault.setVisibility(View.VISIBLE);
                viewBinding.flAudioExpand.setVisibility(View.GONE);
                viewBinding.ivAudioDefault.setImageResource(R.drawable.ic_audio_pause_story);
            }
        }

        @Override
        public void stop() {
            // On stop, the collapsed icon returns to the default drawable, as for a story never
            // played.
            viewBinding.ivAudioDefault.setVisibility(View.VISIBLE);
            viewBinding.flAudioExpand.setVisibility(View.GONE);
            viewBinding.ivAudioDefault.setImageResource(R.drawable.ic_audio_default);
        }
    };

    /**
     * The reverse of hideBars. Each view starts from the same offset hideBars moved it to and
     * slides back to zero over 300 ms.
     */
    private void showBars() {
        if (showBarsAnimator == null) {
            showBarsAnimator = new AnimatorSet();
            ObjectAnimator showLeft = ObjectAnimator.ofFloat(viewBinding.ivBack, "translationX", -viewBinding.ivBack.getWidth(), 0);
            ObjectAnimator showRight = ObjectAnimator.ofFloat(viewBinding.ivOption, "translationX", DensityUtils.dpToPx(45), 0);
            ObjectAnimator showRightToo = ObjectAnimator.ofFloat(viewBinding.flAudio, "translationX", viewBinding.flAudio.getWidth() + DensityUtils.dpToPx(45), 0);
            ObjectAnimator showFooter = ObjectAnimator.ofFloat(viewBinding.forumDetailFooter.getRoot(), "translationY", DensityUtils.dpToPx(55), 0);
            showBarsAnimator.playTogether(showLeft, showRight, showFooter, showRightToo);
            showBarsAnimator.setDuration(300);
        }
        showBarsAnimator.start();
    }

    private void reportAudioPlay(boolean play) {
        ForumImgBean forumImgBean = viewBinding.audioPlayerLayout.getPlayerData();
        // Without player data there is no audio url to report, so nothing is sent.
        if (forumImgBean == null) return;
        StoryShowData storyShowData = new StoryShowData();
        storyShowData.setAudioid(forumImgBean.getAudioUrl());
        storyShowData.setArtifact_story_id(storyId);
        // The play flag selects the element text, element id and play status, where 1 means play
        // and 0 means pause.
        storyShowData.setElement_content(play ? "听文物故事播放点击" : "听文物故事暂停点击");
        storyShowData.setElement_id(play ? "play_listen_artifact_story" : "pause_listen_artifact_story");
        storyShowData.setPlay_status(play ? "1" : "0");
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail")
                .add("contents", EventTracker.toJsonFiltered(storyShowData)));
    }

    private void updateCommentCount(int count) {
        // A positive count is shown through LikeView's formatter. Zero or less shows the plain
        // comment label string instead.
        if (count > 0) {
            viewBinding.forumDetailFooter.tvCommentCount.setText(LikeView.formatCount(count));
        } else {
            viewBinding.forumDetailFooter.tvCommentCount.setText(R.string.forum_detail_comment);
        }
    }

    /**
     * Slides only the footer up from 55 dp to its resting place over 300 ms. The animator is built
     * once and reused.
     */
    private void showFooter() {
        if (footerAnimator == null) {
            footerAnimator = ObjectAnimator.ofFloat(viewBinding.forumDetailFooter.getRoot(), "translationY", DensityUtils.dpToPx(55), 0);
            footerAnimator.setDuration(300);
        }
        footerAnimator.start();
    }

    /**
     * The same top slide-in as showBars, without the footer. It is kept in its own lazily built
     * set.
     */
    private void showHeader() {
        if (showHeaderAnimator == null) {
            showHeaderAnimator = new AnimatorSet();
            ObjectAnimator showLeft = ObjectAnimator.ofFloat(viewBinding.ivBack, "translationX", -viewBinding.ivBack.getWidth(), 0);
            ObjectAnimator showRight = ObjectAnimator.ofFloat(viewBinding.ivOption, "translationX", DensityUtils.dpToPx(45), 0);
            ObjectAnimator showRightToo = ObjectAnimator.ofFloat(viewBinding.flAudio, "translationX", viewBinding.flAudio.getWidth() + DensityUtils.dpToPx(45), 0);
            showHeaderAnimator.playTogether(showLeft, showRight, showRightToo);
            showHeaderAnimator.setDuration(300);
        }
        showHeaderAnimator.start();
    }

}
