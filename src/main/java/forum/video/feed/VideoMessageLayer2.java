/*
 * Draws the overlay on top of a feed video item: title, foldable content, owner avatar and name, a
 * loading indicator, a seek bar with a drag preview, and a "more" bottom sheet that can confirm
 * deletion. attach() must run first, because it inflates the binding and creates the message
 * handler that the other methods use. bind() fills the overlay for one item and stores the view
 * model. The player pushes state in through onPlayStatusChanged and onProgressUpdate, and user
 * actions go back to the view model as "play", "seek" or deleteVideo. duration and seekTracking
 * are shared between the player callbacks and the seek listener.
 */
package forum.video.feed;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.account.UserSession;
import appcontext.AppContext;
import app.clicks.DoubleClickUtil;
import app.common.CommonDialog;
import app.common.ImageLoader2;
import app.common.task.TaskRequestBuilder;
import app.player5.PlayerUtil;
import app.util.Logger;
import app.util.ScreenUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ForumFeedBean;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.feedbase.view.CornucopiaPlayRetryView;
import com.elvitia.main_forum.video.ui.FeedVideoExpandTextView;
import com.elvitia.main_forum.video.ui.FeedVideoMoreFragment;
import com.elvitia.main_forum.video.viewmodel.VideoPlayViewModel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.VideoPlayLayerBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.lang.ref.WeakReference;

/**
 * 视频播放消息层
 */
public class VideoMessageLayer2 {
    private static final String TAG = "VideoMessageLayer";
    /**
     * Passed to the view model's deleteVideo when deletion is confirmed; stays null when the
     * no-argument constructor is used.
     */
    private TaskRequestBuilder taskStarter;
    /**
     * Null until attach(); setLoadingVisible, setSeekBarVisible, showPreview and hidePreview check
     * for that, but bind, onPlayStatusChanged and onProgressUpdate assume attach already ran.
     */
    private VideoPlayLayerBinding binding;
    private View retryView;
    private ForumFeedBean feedBean;
    private int itemPosition;
    private AnimationSet loadingAnimation;
    private Handler messageHandler;
    private BaseFullBottomSheetFragment moreSheet;
    private VideoPlayViewModel viewModel;
    private CommonDialog deleteDialog;
    /**
     * Last nonzero total length reported by onProgressUpdate, used to turn seek bar progress into
     * a playback position; it is 0 before the first update, so any seek before then maps to
     * position 0.
     */
    private long duration;
    /**
     * True from touch start to touch stop on the seek bar; while set, player progress updates do
     * not move the bar, and only then may the delayed preview appear.
     */
    private boolean seekTracking = false;
    /**
     * Cached so repeated calls with the same value do not restart the loading animation.
     */
    private boolean loadingVisible = false;

    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    /**
     * Message codes handled by ControlHandler to show and hide the seek preview.
     */
    private static final int MSG_SHOW_PREVIEW = 1;
    private static final int MSG_HIDE_PREVIEW = 2;

    private int playState = STATE_PLAYING;

    /**
     * 是否为Loading状态
     */
    private final LiveDataObserver<Boolean> loadingObserver = new LiveDataObserver<Boolean>() {

        @Override
        public void onChanged(@Nullable Boolean isLoading) {
            // A null emission is ignored; otherwise loading and the seek bar are shown as
            // opposites.
            if (isLoading == null) {
                return;
            }
            setLoadingVisible(isLoading);
            setSeekBarVisible(!isLoading);
        }
    };

    /**
     * 操作SeekBar时的监听
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Logger.log(TAG, "onProgressChanged");
            if (!fromUser) {
                return;
            }
            // Long math keeps precision before the division, e.g. duration 60000 ms, progress 250
            // and max 1000 give 60000*250/1000 = 15000 ms shown as the preview time.
            long newPosition = duration * progress / seekBar.getMax();
            String time = PlayerUtil.formatTimeLong(newPosition);
            binding.previewSeekCurPosTv.setText(time);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Logger.log(TAG, "onStartTrackingTouch");
            // Set before posting the delayed message so that showPreview, when it fires 150 ms
            // later, can tell whether the finger is still down; a tap released sooner leaves the
            // flag false and nothing is shown.
            seekTracking = true;
            if (messageHandler != null) {
                // 150毫秒后触发
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_PREVIEW, 150);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Logger.log(TAG, "onStopTrackingTouch");
            seekTracking = false;
            if (messageHandler != null) {
                // Sent without delay; hidePreview returns at once if the preview never became
                // visible.
                messageHandler.sendEmptyMessage(MSG_HIDE_PREVIEW);
            }
            // Same mapping as the preview text; the resulting position in milliseconds is the
            // payload of the "seek" value in the view model.
            long newPosition = duration * seekBar.getProgress() / seekBar.getMax();
            if (viewModel != null) {
                viewModel.putValue("seek", newPosition);
            }
        }
    };

    public VideoMessageLayer2(TaskRequestBuilder taskStarter) {
        this.taskStarter = taskStarter;
    }

    public VideoMessageLayer2() {
    }


    /**
     * 布局注册
     */
    public void attach(ViewGroup container) {
        // Inflated without attaching, then added with MATCH_PARENT on both axes.
        binding = VideoPlayLayerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        container.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Created once and kept across later attach calls; the handler is built on the calling
        // thread's looper.
        if (messageHandler == null) {
            messageHandler = new ControlHandler(this);
        }
        // Drags on the bar now reach the preview and seek logic above.
        binding.seekBarFeed.setOnSeekBarChangeListener(seekBarListener);
    }


    /**
     * Item数据绑定
     */
    public void bind(int position, final ForumFeedBean item, final FragmentManager supportFragmentManager,
                     final VideoPlayViewModel videoPlayActivity) {
        // Fields are replaced on each call, so later clicks and deletions act on the most recently
        // bound item and view model.
        viewModel = videoPlayActivity;
        feedBean = item;
        itemPosition = position;

        if (TextUtils.isEmpty(feedBean.getTitle())) {
            // 标题为空
            binding.tvFeedVideoTitle.setVisibility(View.GONE);
        } else {
            binding.tvFeedVideoTitle.setVisibility(View.VISIBLE);
            binding.tvFeedVideoTitle.setText(feedBean.getTitle());
        }

        // The title's bottom margin depends on whether content follows: 10 dp when content is
        // hidden, 5 dp when it is shown.
        ViewGroup.MarginLayoutParams videoTitleParams = null;
        if (binding.tvFeedVideoTitle.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            videoTitleParams = (ViewGroup.MarginLayoutParams) binding.tvFeedVideoTitle.getLayoutParams();
        }

        if (TextUtils.isEmpty(feedBean.getContent())) {
            // 内容为空
            if (videoTitleParams != null) {
                videoTitleParams.bottomMargin = ScreenUtil.dipToPx(AppContext.getContext(), 10f);
                binding.tvFeedVideoTitle.setLayoutParams(videoTitleParams);
            }
            binding.tvFeedVideoContent.setVisibility(View.GONE);
        } else {
            if (videoTitleParams != null) {
                videoTitleParams.bottomMargin = ScreenUtil.dipToPx(AppContext.getContext(), 5f);
                binding.tvFeedVideoTitle.setLayoutParams(videoTitleParams);
            }
            binding.tvFeedVideoContent.setVisibility(View.VISIBLE);
            // The fold view asks for its maximum line width through measureTitleWidth; expand
            // clicks do nothing here.
            binding.tvFeedVideoContent.setCallback(new FeedVideoExpandTextView.FoldCallback() {
                @Override
                public void onExpandClick() {

                }

                @Override
                public int getMaxWidth() {
                    return measureTitleWidth();
                }
            });
            binding.tvFeedVideoContent.setText(feedBean.getContent());
        }

        // The follow button is hidden for every item.
        binding.ivAddFollow.setVisibility(View.GONE);
        if (feedBean.getOwner() != null) {
            binding.ivForumAvatar.setVisibility(View.VISIBLE);
            binding.tvForumUserName.setVisibility(View.VISIBLE);
            // The owner's name is displayed with an "@" prefix.
            binding.tvForumUserName.bindOwnerInfoWithPrefix(feedBean.getOwner(), "@");
            ImageLoader2.loadUrlDefault(binding.ivForumAvatar.getContext(), feedBean.getOwner().getAvatar(),
                    binding.ivForumAvatar);
            binding.ivForumAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The avatar opens the user page with extra workId and tab values, while the
                    // name click below passes only targetUid.
                    ARouter.getInstance().build("/app/other_userinfo").withInt("workId",
                            1).withInt("tab", 0).withString("targetUid", feedBean.getOwner().getUid()).navigation();
                }
            });
            binding.tvForumUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid",
                            feedBean.getOwner().getUid()).navigation();
                }
            });

        } else {
            // Without an owner, the listeners set by an earlier bind on these same views are
            // cleared so they cannot fire for this item.
            binding.ivForumAvatar.setOnClickListener(null);
            binding.tvForumUserName.setOnClickListener(null);
            binding.ivForumAvatar.setVisibility(View.GONE);
            binding.tvForumUserName.setVisibility(View.GONE);
        }

        binding.tvFeedMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Uses the item and view model captured by this bind call, not the fields.
                showMoreSheet(item, supportFragmentManager, videoPlayActivity);
            }
        });
        binding.clMessageRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // A tap anywhere on the overlay root posts "play" with no payload to the current
                // view model.
                viewModel.putValue("play", null);
            }
        });

    }

    /**
     * 取消更多弹窗
     */
    private void dismissMoreSheet() {
        // Dismisses only a sheet that is showing; allowing state loss keeps it from failing after
        // the host state is saved.
        if (moreSheet != null && moreSheet.isVisible()) {
            moreSheet.dismissAllowingStateLoss();
        }
    }

    /**
     * 获取数据动画
     */
    private AnimationSet getLoadingAnimation() {
        // Built once and reused: X scales from 10% to full size around the center while alpha
        // fades from 1 to 0.2; both children repeat forever and share the set's 600 ms duration.
        if (loadingAnimation == null) {
            Animation scaleAnimation = new ScaleAnimation(0.1f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            Animation alphaAnimation = new AlphaAnimation(1f, 0.2f);
            scaleAnimation.setRepeatCount(-1);
            alphaAnimation.setRepeatCount(-1);
            loadingAnimation = new AnimationSet(true);
            loadingAnimation.addAnimation(scaleAnimation);
            loadingAnimation.addAnimation(alphaAnimation);
            loadingAnimation.setDuration(600);
        }
        return loadingAnimation;
    }

    /**
     * 屏幕宽度减去更多按钮及内容边距后的可用宽度
     */
    private int measureTitleWidth() {
        // Subtracts the more button's width and side margins and the content's side margins from
        // screen width, e.g. 1080 − (100 + 20 + 20) − (30 + 30) = 880; any exception yields 0.
        int otherWidth = 0;
        try {
            if (binding.tvFeedMore.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams commentFollowParams = (ViewGroup.MarginLayoutParams) binding.tvFeedMore.getLayoutParams();
                otherWidth += commentFollowParams.width + commentFollowParams.getMarginStart() + commentFollowParams.getMarginEnd();
            }
            if (binding.tvFeedVideoContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) binding.tvFeedVideoContent.getLayoutParams();
                otherWidth += titleParams.getMarginStart() + titleParams.getMarginEnd();
            }
            return ScreenUtil.getScreenWidth2(AppContext.getContext()) - otherWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 移除重试控件
     */
    private void removeRetryView() {
        if (retryView instanceof CornucopiaPlayRetryView) {
            ((CornucopiaPlayRetryView) retryView).hide();
            binding.flRemindContainer.removeAllViews();
            retryView = null;
        }
    }

    /**
     * Holds the layer only weakly so that delayed preview messages do not keep it alive; once the
     * layer is collected, messages are dropped.
     */
    private static class ControlHandler extends Handler {

        private WeakReference<VideoMessageLayer2> ownerRef;

        private ControlHandler(VideoMessageLayer2 controlView) {
            ownerRef = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            VideoMessageLayer2 controlView = ownerRef.get();
            switch (msg.what) {
                case MSG_SHOW_PREVIEW:
                    controlView.showPreview();
                    break;
                // Falls through into default, which only breaks.
                case MSG_HIDE_PREVIEW:
                    controlView.hidePreview();
                default:
                    break;
            }
        }
    }

    /**
     * 发起进度预览
     */
    private void showPreview() {
        // Does nothing if the finger was lifted before the 150 ms delay ended.
        if (binding == null || !seekTracking) {
            return;
        }
        binding.clInfoLayout.setVisibility(View.GONE);
        if (binding.seekBarFeed != null) {
            // Stretches the bar twelve times taller over 300 ms to act as the scrubbing track,
            // hides the info block, and shows the total duration.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 1.0f, 12.0f);
            animator.setDuration(300);
            animator.start();
        }
        binding.previewSeekContainer.setVisibility(View.VISIBLE);
        binding.previewSeekDuration.setText(PlayerUtil.formatTimeLong(duration));
    }

    /**
     * 取消进度预览
     */
    private void hidePreview() {
        // Skips when the preview is not showing, so the bar is never shrunk from a scale it never
        // reached.
        if (binding == null || binding.previewSeekContainer.getVisibility() == View.GONE) {
            return;
        }
        binding.clInfoLayout.setVisibility(View.VISIBLE);
        if (binding.seekBarFeed != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.seekBarFeed, "scaleY", 12.0f, 1.0f);
            animator.setDuration(300);
            animator.start();
        }
        // Texts are cleared so the next drag does not briefly show old times.
        binding.previewSeekDuration.setText("");
        binding.previewSeekCurPosTv.setText("");
        binding.previewSeekContainer.setVisibility(View.GONE);
    }


    public void setLoadingVisible(boolean visible) {
        if (binding == null) {
            return;
        }

        if (visible == loadingVisible) {
            return;
        }

        loadingVisible = visible;

        // Hidden with INVISIBLE rather than GONE, so the container keeps its layout space.
        if (visible) {
            binding.loadingContainer.setVisibility(View.VISIBLE);
            binding.loading.startAnimation(getLoadingAnimation());
        } else {
            binding.loading.clearAnimation();
            binding.loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Supplies the "more" sheet with two actions: option 1 deletes after confirmation and option 2
     * only closes the sheet.
     */
    private class MoreActionsListener implements FeedVideoMoreFragment.MoreOptions {

        private ForumFeedBean feedItem;
        private VideoPlayViewModel playViewModel;

        public MoreActionsListener(ForumFeedBean item, VideoPlayViewModel model) {
            feedItem = item;
            playViewModel = model;
        }

        private void onDeleteClick(View view) {

            // A user who is not logged in is sent to login and the sheet closes without a dialog.
            if (!UserSession.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/base_core/login").navigation();
                dismissMoreSheet();
                return;
            }
            dismissMoreSheet();
            // Kept in a field so the cancel callback can close this dialog; the callback below
            // receives the instance just created.
            deleteDialog = new CommonDialog(binding.getRoot().getContext());
            deleteDialog.setTitleText(binding.getRoot().getContext().getString(R.string.forum_detail_delete_tips)).setTitleTextSize(Typeface.BOLD, 15f).setLeftText(binding.getRoot().getContext().getString(R.string.forum_detail_delete_cacel)).setRightText(binding.getRoot().getContext().getString(R.string.text_delete)).setLeftButtonColor(R.color.color_ffba9657).setRightButtonColor(R.color.color_767676).setTouchOutsideCancelable(true)
                    .setListener(new DeleteDialogCallback(deleteDialog))
                    .showIfActive();

        }

        private void onCancelClick(View view) {
            dismissMoreSheet();
        }

        @Override
        public String getOption1Text() {
            return binding.getRoot().getContext().getString(R.string.text_delete);
        }

        @Override
        public View.OnClickListener getOption1Listener() {
            return this::onDeleteClick;
        }

        @Override
        public View.OnClickListener getOption2Listener() {
            return this::onCancelClick;
        }

        /**
         * Left button cancels the dialog; right button asks the view model to delete the captured
         * item using taskStarter.
         */
        private class DeleteDialogCallback extends CommonDialog.DismissListener {

            DeleteDialogCallback(CommonDialog commonDialog) {
                super(commonDialog);
            }

            @Override
            public void onLeftClick() {
                super.onLeftClick();
                if (deleteDialog != null) {
                    deleteDialog.cancel();
                }
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
                playViewModel.deleteVideo(taskStarter, feedItem);
            }

        }
    }

    /**
     * 展示更多弹窗
     */
    private void showMoreSheet(ForumFeedBean item, FragmentManager supportFragmentManager, VideoPlayViewModel videoPlayActivity) {
        // Each call creates a new sheet and overwrites the field, so dismissMoreSheet always
        // targets the most recent one.
        moreSheet = BaseFullBottomSheetFragment.newInstanceWithDim(new FeedVideoMoreFragment(new MoreActionsListener(item, videoPlayActivity)), 0.7f, false);
        moreSheet.show(supportFragmentManager, "more");
    }


    public void setSeekBarVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        // INVISIBLE keeps the bar's space reserved while it is hidden.
        binding.seekBarFeed.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 播放状态变化时
     */
    public void onPlayStatusChanged(int vodPlayState) {
        // 状态1显示加载，状态0或3显示播放图标
        boolean isLoading = 1 == vodPlayState;
        // Any other state hides both the play icon and the loading indicator.
        boolean shouldShowIcon = vodPlayState == 0 || vodPlayState == 3;
        binding.jbpPlayIcon.setVisibility(shouldShowIcon ? View.VISIBLE : View.GONE);
        setLoadingVisible(isLoading);
        // Reads the cached flag that setLoadingVisible just updated, so the seek bar shows exactly
        // when loading does not.
        setSeekBarVisible(!loadingVisible);
    }

    /**
     * 播放进度更新时
     */
    public void onProgressUpdate(long position, long duration) {
        // 进度时间
        if (duration == 0) {
            // A zero duration is ignored, which avoids dividing by zero and keeps the previous
            // duration for seeking.
            return;
        }
        this.duration = duration;
        if (!seekTracking) {
            // E.g. max 1000, position 30000 and duration 120000 give 250; skipped while the user
            // drags so their thumb position is not overwritten.
            int newProgress = (int) (binding.seekBarFeed.getMax() * position / duration);
            binding.seekBarFeed.setProgress(newProgress);
        }
    }

}
