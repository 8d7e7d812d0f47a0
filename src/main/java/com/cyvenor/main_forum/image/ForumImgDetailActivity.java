/*
 * Shows one image forum post above its comment list. onCreate injects the route extras, registers
 * view-model observers and loads the post, either by threadId through the view model or straight
 * from the passed bean. Both paths end in onForumDetailChanged, which sets forumDetailInfo,
 * commentEnabled and commentClosed, installs a fresh comment fragment, then posts setupListeners.
 * setupListeners attaches HeadContentView as the list header and binds the footer, like, publish
 * button and collapsing toolbar. The option sheet, through ForumEditActions, deletes the user's
 * own post or reports someone else's, sending the user to login first if needed. onResume and
 * onStop report page show and stay time.
 */
package com.cyvenor.main_forum.image;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.FixSizeImageView;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.comment.ui.DMCommentListFragment;
import com.cyvenor.feedbase.ui.BaseFullBottomSheetFragment;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.model.ForumShowData;
import com.cyvenor.main_forum.image.model.PublishButtonBean;
import com.cyvenor.main_forum.image.model.TopicBean;
import com.cyvenor.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.ActivityForumImgDetailBinding;
import com.cyvenor.mainforum.databinding.ItemForumImgDetailHeadBinding;
import com.cyvenor.share.MGShare;

import java.util.ArrayList;
import java.util.List;

import lib.core.arch.livedata.LiveDataObserver;
import lib.core.base.like.LikeCallback;
import lib.core.base.report.ReportUtils;
import lib.core.base.span.TopicSpan;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.ConfirmDialog;
import lib.core.base.util.DensityUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;
import lib.core.base.util.StringUtils;
import lib.core.base.util.TextFormatter;

@Route(path = "/forum/image_detail")
public class ForumImgDetailActivity extends BaseActivity<ActivityForumImgDetailBinding> {

    private BaseFullBottomSheetFragment mOptionSheet;

    @Autowired(name = "forum_detail_info")
    public ForumImgBean forumDetailInfo;

    @Autowired(name = "comment")
    public String comment;

    @Autowired(name = "threadId")
    public String threadId;

    private DMCommentListFragment commentFragment;
    private ForumApplicationViewmodel forumViewModel;

    private HeadContentView headContent;
    /**
     * True while the toolbar shows avatar and name instead of the title. The scroll listener flips
     * it so each fade animation starts only on a change of state.
     */
    private boolean headCollapsed;
    /**
     * Set when the post's status is 1. It decides whether the comment fragment gets the post id
     * and whether the footer and header comment rows are shown.
     */
    private boolean commentEnabled;
    private boolean commentClosed;
    /**
     * Set on every onResume, so the stay time reported in onStop counts from the last resume.
     */
    private long enterTime;
    /**
     * Set when an option needs login; onResume clears it.
     */
    private boolean needReload;
    private String topicId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("topic_id");
        // Injection must come before loadForumDetail, which reads threadId and may fall back to
        // the injected forumDetailInfo.
        ARouter.getInstance().inject(this);
        headContent = new HeadContentView(this);
        forumViewModel = getCachedViewModel(ForumApplicationViewmodel.class);
        // The view model posts the report result here; null data means the report failed.
        forumViewModel.observe(this, "key_tip_off_publish", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean data) {
                Toast.makeText(ForumImgDetailActivity.this, getString(data == null ? R.string.text_tip_off_fail : R.string.text_tip_off_success), Toast.LENGTH_SHORT).show();
            }
        });

        // Delivers the result of loadPublishDetail when the post is fetched by threadId.
        forumViewModel.observe(this, "key_forum_detail", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean data) {
                onForumDetailChanged(data);
            }
        });
        loadForumDetail();
    }

    private void onForumDetailChanged(ForumImgBean data) {
        // A null result leaves the screen, fields and any existing fragment as they were.
        if (data == null) {
            return;
        }
        forumDetailInfo = data;
        commentClosed = forumDetailInfo.needCloseComment();
        commentEnabled = 1 == forumDetailInfo.getStatus();
        // When commentEnabled is false, the fragment gets a null post id. The owner uid falls back
        // to an empty string. The fourth flag is true only when a comment extra was passed.
        commentFragment = DMCommentListFragment.newInstance(3, commentEnabled ? forumDetailInfo.getId() : null, forumDetailInfo.getOwner() != null ? forumDetailInfo.getOwner().getUid() : "", !StringUtils.isEmpty(comment), commentClosed);
        // commitAllowingStateLoss lets the replacement go through even if data arrives after the
        // activity state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fc_forum_comment_detail, commentFragment).commitAllowingStateLoss();
        // The commit runs asynchronously, so setup is posted to run after it instead of calling
        // the fragment's recycler view at once. Each detail change builds a new fragment and
        // reruns this setup.
        postRunnable(this::onFragmentReady);
    }


    private void onFragmentReady() {
        setupListeners();
    }

    @Override
    public void onInitData() {
    }

    /**
     * Expects commentFragment and forumDetailInfo to be set already by onForumDetailChanged.
     */
    private void setupListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openOptionSheet();
            }
        });
        // Adding the post as a header view lets it scroll together with the comments.
        commentFragment.getCommentAdapter().addHeaderView(headContent);
        // The 55dp bottom padding keeps the last comments clear of the footer.
        // setClipToPadding(false) below still lets items draw into that area while scrolling.
        commentFragment.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(55.0F));
        // The 10dp horizontal inset goes on comment rows only, so the header spans the full width.
        int offset = DensityUtils.dp2px(10.0F);
        commentFragment.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Horizontal inset for every item except the one at the header position
                if (parent.getChildAdapterPosition(view) == commentFragment.getCommentAdapter().getHeaderPosition()) {
                    return;
                }
                outRect.right = outRect.left = offset;
            }
        });
        commentFragment.setListener(new DMCommentListFragment.CommentListListener() {
            @Override
            public void onCloseRequested() {
            }

            @Override
            public void updateCommentCount(int count) {
                setCommentCount(count);
                forumDetailInfo.setCommentCount(count);
                forumViewModel.post("key_comment_count_changed", forumDetailInfo);
            }

            @Override
            public void onCommentsLoaded() {
                // Only when the activity was opened with a comment extra does it jump past the
                // post to the comments.
                if (!StringUtils.isEmpty(comment)) {
                    postRunnable(() -> {
                        LinearLayoutManager llm = (LinearLayoutManager) commentFragment.getRecyclerView().getLayoutManager();
                        // Scrolls item 0 up by its height minus 40dp. For example, a 1200px header
                        // at density 3 gives -1200 + 120 = -1080, leaving the header's last 120px
                        // visible above the comments. The step is posted so the header's measured
                        // height is current.
                        int from = -headContent.getMeasuredHeight() + DensityUtils.dp2px(40.0F);
                        llm.scrollToPositionWithOffset(0, from);
                    });
                }
            }
        });
        commentFragment.getRecyclerView().setClipToPadding(false);
        // Layout changes refresh the visible images just as scrolling does, so images stay in step
        // without a scroll.
        commentFragment.getRecyclerView().addOnLayoutChangeListener(this::onHeadLayoutChanged);
        bindPublishButton(forumDetailInfo);
        bindDetail(forumDetailInfo);
        binding.forumDetailFooter.ivShare.setOnClickListener(this::onShareClick);
        binding.forumDetailFooter.viewLikeIcon.setHideTextTile(true);
        // The like view starts from the bean's count and liked state. The callback writes each
        // change back into the bean and passes it to the view model.
        binding.forumDetailFooter.viewLikeIcon.bind(presenter, forumDetailInfo.getId(), 7, forumDetailInfo.getUpCount(), forumDetailInfo.isUp(), new LikeCallback() {
            @Override
            public void onLikeChanged(boolean liked, int count) {
                ForumImgDetailActivity.this.forumDetailInfo.setUp(liked);
                ForumImgDetailActivity.this.forumDetailInfo.setUpCount(count);
                forumViewModel.notifyLikeChanged(ForumImgDetailActivity.this.forumDetailInfo);
            }
        });
    }

    /**
     * The old and new bounds are ignored; any layout change only triggers the image refresh.
     */
    private void onHeadLayoutChanged(View view, int l, int t, int r, int b, int l2, int t2, int r2, int b2) {
        headContent.headBinding.llForumDetailImageList.refreshVisibleImages(commentFragment.getRecyclerView());
    }

    /**
     * A non-empty threadId fetches asynchronously, with the result reaching the "key_forum_detail"
     * observer. Otherwise the injected bean is applied synchronously.
     */
    private void loadForumDetail() {
        if (!StringUtils.isEmpty(threadId)) {
            forumViewModel.loadPublishDetail(this, presenter, threadId);
        } else {
            onForumDetailChanged(forumDetailInfo);
        }
    }

    /**
     * Skips null info. It must run after commentFragment exists, because both the edit click and
     * initScrollAnimation use it.
     */
    private void bindDetail(ForumImgBean info) {
        if (info == null) {
            return;
        }
        headContent.setDetail(info);
        binding.tvUserName.setInfo(info.getOwner());
        ImageLoader.loadAvatar(this, info.getAvatar(), binding.ivAvatar);
        // The whole footer (edit box, share, like) is hidden when comments are not enabled.
        binding.forumDetailFooter.getRoot().setVisibility(commentEnabled ? View.VISIBLE : View.GONE);
        binding.forumDetailFooter.viewEditBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                commentFragment.showCommentInput("", null, null);
            }
        });
        initScrollAnimation();
    }

    /**
     * Avatar and name start fully transparent with no offset, so the first collapse only fades
     * them in. Each later expand slides them down 15dp while they fade out.
     */
    private void initScrollAnimation() {
        final int offset = DensityUtils.dp2px(15.0F);
        binding.ivAvatar.setAlpha(0f);
        binding.tvUserName.setAlpha(0f);
        binding.ivAvatar.setTranslationY(0f);
        binding.tvUserName.setTranslationY(0f);
        commentFragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                headContent.headBinding.llForumDetailImageList.refreshVisibleImages(commentFragment.getRecyclerView());
                ViewGroup headContentParent = (ViewGroup) headContent.getParent();
                // Collapses once the header row's top has moved 40dp or more above the list top,
                // for example at or below -120px at density 3. Scrolling back past that point
                // expands again.
                if (headContentParent.getTop() <= -DensityUtils.dp2px(40.0F)) {
                    if (!headCollapsed) {
                        headCollapsed = true;
                        ViewCompat.animate(binding.tvTitle).alpha(0f).setDuration(200).start();
                        ViewCompat.animate(binding.ivAvatar).alpha(1f).translationY(0f).setDuration(200).start();
                        ViewCompat.animate(binding.tvUserName).alpha(1f).translationY(0f).setDuration(200).start();
                    }
                } else if (headCollapsed) {
                    headCollapsed = false;
                    // The title fades back in over 100ms, faster than the 200ms used for the
                    // avatar and name.
                    ViewCompat.animate(binding.tvTitle).alpha(1f).setDuration(100).start();
                    ViewCompat.animate(binding.ivAvatar).alpha(0f).translationY(offset).setDuration(200).start();
                    ViewCompat.animate(binding.tvUserName).alpha(0f).translationY(offset).setDuration(200).start();
                }
            }
        });
    }

    private void setCommentCount(int count) {
        // The count is shortened by LikeView.formatCount before it is put into the format string.
        headContent.headBinding.tvForumDetailCommentCount.setText(getString(R.string.forum_detail_comment_format, LikeView.formatCount(count)));
    }

    private void bindPublishButton(ForumImgBean info) {
        // Hidden first, so null info or a missing button leaves it hidden.
        binding.tvForumTopicPublish.setVisibility(View.GONE);
        if (info == null) {
            return;
        }
        PublishButtonBean button = info.getButtonView();
        if (button == null) {
            return;
        }
        binding.tvForumTopicPublish.setVisibility(View.VISIBLE);
        // An empty remark falls back to the default join text. Otherwise the remark is shown with
        // a leading space.
        String text = StringUtils.isEmpty(button.getRemark()) ? getString(R.string.forum_topic_join_publish) : " " + button.getRemark();
        binding.tvForumTopicPublish.setText(text);
        binding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Jump type 0 opens the publish screen with jumpContent as the topic tag. Any
                // other type treats jumpContent as a link and routes to the path JumpUrlParser
                // returns.
                if (button.getJumpType() == 0) {
                    ARouter.getInstance().build("/forum/publish")
                            .withString("topicTag", button.getJumpContent()).navigation(ForumImgDetailActivity.this);
                } else {
                    ARouter.getInstance().build(JumpUrlParser.parse(button.getJumpContent())).navigation(ForumImgDetailActivity.this);
                }
            }
        });
    }

    /**
     * Appends one full-width, 10dp-rounded image per non-null entry, 15dp apart, to the container.
     * Null or empty lists add nothing. It does not clear views already in the container.
     */
    private void addImageViews(@NonNull LinearLayout container, List<ImageInfo> imagesBean) {
        if (imagesBean == null || imagesBean.isEmpty()) {
            return;
        }
        for (int i = 0; i < imagesBean.size(); i++) {
            final ImageInfo imageInfo = imagesBean.get(i);
            if (imageInfo == null) {
                continue;
            }
            FixSizeImageView imageView = new FixSizeImageView(this);
            imageView.setId(View.generateViewId());
            imageView.setCornerRadius(DensityUtils.dp2px(10.0F));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dp2px(15.0F);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView, layoutParams);
            final String url = imageInfo.getUrl();
            imageView.setImageInfo(imageInfo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The browser gets the bean's full image list, read at click time, with this
                    // image's URL as the starting one.
                    ARouter.getInstance().build("/library/image_browse")
                            .withStringArrayList("url_list", forumDetailInfo.getImgList())
                            .withString("current_url", url).navigation(ForumImgDetailActivity.this);
                }
            });
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        // Share parameters come from the current bean, so it must be set before the footer is
        // tapped.
        MGShare.showShareDialog(this, MGShare.toShareParams(forumDetailInfo.getShareInfo()), 0, null);
    }

    /**
     * Inner, non-static class, so it reads the activity's commentEnabled and forumDetailInfo. The
     * header layout is inflated and attached to this frame.
     */
    public class HeadContentView extends FrameLayout {

        public ItemForumImgDetailHeadBinding headBinding;

        public HeadContentView(@NonNull Context context) {
            super(context);
            headBinding = ItemForumImgDetailHeadBinding.inflate(LayoutInflater.from(getContext()), this, true);
        }

        /**
         * Looks the tapped topic name up in the post's topics. It returns false when nothing
         * matches, or true after opening that topic's list with its id converted to a string.
         */
        private boolean openTopic(ForumImgBean info, String topic) {
            TopicBean topicFind = ForumApplicationViewmodel.findTopicByName(info.getTopics(), topic);
            if (topicFind == null) {
                return false;
            }
            ARouter.getInstance().build("/forum/topic_list")
                    .withString("topicId", String.valueOf(topicFind.getTopicId())).withString("topicName", topicFind.getTopicName()).navigation(getContext());
            return true;
        }

        /**
         * Content is hidden when empty. Otherwise every non-null topic with a name becomes a
         * "#name" span, and the text is formatted with tap handling only when at least one span
         * exists. Visibility of the comment rows depends on commentEnabled, which must already be
         * set.
         */
        private void setDetail(ForumImgBean info) {
            if (info == null) {
                return;
            }
            headBinding.tvForumContentUserName.setInfo(info.getOwner());
            ImageLoader.loadAvatar(getContext(), info.getAvatar(), headBinding.ivForumContentAvatar);
            headBinding.tvForumDetailTitle.setText(TextFormatter.formatTitle(info.getTitle(), info.isPlusFine(), false));
            if (StringUtils.isEmpty(info.getContent())) {
                headBinding.tvForumDetailContent.setVisibility(GONE);
            } else {
                // LinkMovementMethod is needed for the clickable topic spans to receive taps.
                headBinding.tvForumDetailContent.setMovementMethod(LinkMovementMethod.getInstance());
                List<TopicSpan> topicSpans = new ArrayList<>();
                if (info.getTopics() != null) {
                    for (TopicBean t : info.getTopics()) {
                        if (t == null || StringUtils.isEmpty(t.getTopicName())) {
                            continue;
                        }
                        TopicSpan span = new TopicSpan();
                        span.setTopicText("#" + t.getTopicName());
                        topicSpans.add(span);
                    }
                }
                CharSequence content;
                if (topicSpans.isEmpty()) {
                    content = info.getContent();
                } else {
                    content = TextFormatter.formatContent(info.getContent(), topicSpans, new ArrayList<>(), topic -> openTopic(info, topic), false);
                }
                headBinding.tvForumDetailContent.setText(content);
            }
            headBinding.tvForumContentAddress.setText(info.getIpAddress());
            addImageViews(headBinding.llForumDetailImageList, info.getImages());

            headBinding.tvForumDetailComment.setVisibility(commentEnabled ? VISIBLE : GONE);
            headBinding.tvForumDetailCommentCount.setVisibility(commentEnabled ? VISIBLE : GONE);
            headBinding.viewForumDetailLine.setVisibility(commentEnabled ? VISIBLE : GONE);

            setCommentCount(info.getCommentCount());

            // One listener serves avatar, name and address, all opening the owner's profile.
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOwnerProfile(v);
                }
            };
            headBinding.ivForumContentAvatar.setOnClickListener(clickListener);
            headBinding.tvForumContentUserName.setOnClickListener(clickListener);
            headBinding.tvForumContentAddress.setOnClickListener(clickListener);
        }

        /**
         * Reads the activity's current forumDetailInfo, not the bean passed to setDetail. It does
         * nothing when there is no owner.
         */
        private void openOwnerProfile(View view) {
            if (forumDetailInfo != null && forumDetailInfo.getOwner() != null)
                ARouter.getInstance().build("/app/other_userinfo").withString("extra_user_id", forumDetailInfo.getOwner().getUid()).navigation();
        }
    }

    /**
     * True only when the owner uid is non-null and equals the logged-in user's uid.
     */
    private boolean isPostOwner() {
        return forumDetailInfo != null && forumDetailInfo.getOwner() != null &&
                forumDetailInfo.getOwner().getUid() != null && forumDetailInfo.getOwner().getUid().equals(UserDataManager.getInstance().getUid());
    }

    /**
     * A new instance is made on each sheet opening, so isOwnPost reflects the login state at that
     * moment.
     */
    public class ForumEditActions implements ForumEditFragment.OptionsProvider {

        public boolean isOwnPost;

        private ForumEditActions() {
            isOwnPost = isPostOwner();
        }

        @Override
        public String getOption1Text() {
            return getString(isOwnPost ? R.string.text_delete : R.string.text_tip_off);
        }

        @Override
        public View.OnClickListener getOption1ClickListener() {
            return view -> onActionClick(view);
        }

        @Override
        public View.OnClickListener getOption2ClickListener() {
            return view -> onCancelClick(view);
        }

        private void onActionClick(View view) {
            // A user who is not logged in is sent to login with needReload set, and the sheet
            // closes without any action.
            if (!UserDataManager.getInstance().isLogin()) {
                needReload = true;
                ARouter.getInstance().build("/base_core/login").navigation();
                dismissOptionSheet();
                return;
            }
            // The owner gets a confirmation dialog. Confirming calls deletePost and finishes the
            // activity right after.
            if (isOwnPost) {
                dismissOptionSheet();
                ConfirmDialog dialog = new ConfirmDialog(ForumImgDetailActivity.this);
                dialog.setMessage(getString(R.string.forum_detail_delete_tips)).setMessageTextSize(1, 15.0F)
                        .setCancelText(getString(R.string.forum_detail_delete_cacel))
                        .setConfirmText(getString(R.string.text_delete)).setCancelTextColor(R.color.color_ffba9657).
                        setConfirmTextColor(R.color.color_767676).setOutsideCancelable(true).setListener(new ConfirmDialog.ConfirmListener(dialog) {
                            @Override
                            public void onNegative() {
                                super.onNegative();
                                dialog.cancel();
                            }

                            @Override
                            public void onPositive() {
                                super.onPositive();
                                forumViewModel.deletePost(presenter, forumDetailInfo);
                                ForumImgDetailActivity.this.finish();
                            }
                        }).showDialog();
            } else {
                // For other users' posts the report result comes back through the
                // "key_tip_off_publish" observer as a toast.
                forumViewModel.tipOffPost(presenter, forumDetailInfo);
                dismissOptionSheet();
            }
        }

        private void onCancelClick(View view) {
            dismissOptionSheet();
        }
    }

    private void openOptionSheet() {
        Fragment fragment = new ForumEditFragment(new ForumEditActions());
        mOptionSheet = new BaseFullBottomSheetFragment(fragment, 0.7f, false);
        mOptionSheet.show(getSupportFragmentManager(), "option");
    }

    private void dismissOptionSheet() {
        // Dismisses only a sheet that is showing, allowing state loss so it works after the state
        // is saved.
        if (mOptionSheet != null && mOptionSheet.isVisible()) {
            mOptionSheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public ActivityForumImgDetailBinding createBinding() {
        return ActivityForumImgDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * The reported post id is threadId when one was passed, otherwise the bean's id. If both are
     * missing, getId on a null bean throws, and the catch swallows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        if (needReload) {
            needReload = false;
        }
        try {
            ForumShowData showData = new ForumShowData();
            showData.setPosts(TextUtils.isEmpty(threadId) ? forumDetailInfo.getId() : threadId);
            ReportUtils.reportPageShow(new ReportParams().add("page", "shubo_postsDetail")
                    .add("contents", ReportUtils.toJson(showData)));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    /**
     * Stay time is the milliseconds since the last resume. For example, resuming at 10000 and
     * stopping at 25500 reports "15500".
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            ForumShowData showData = new ForumShowData();
            showData.setPosts(TextUtils.isEmpty(threadId) ? forumDetailInfo.getId() : threadId);
            ReportUtils.reportPageStay(new ReportParams().add("page", "shubo_postsDetail").add("sptime", String.valueOf(System.currentTimeMillis() - enterTime))
                    .add("contents", ReportUtils.toJson(showData)));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }
}
