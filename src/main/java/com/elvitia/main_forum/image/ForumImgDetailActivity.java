/*
 * Shows one forum image post above its comment list. onCreate injects route extras, builds the
 * header view and both view models, and subscribes to tip-off, detail and user-data keys;
 * fetchDetail then either loads the post by threadId or passes the injected bean straight on.
 * onDetailFetched stores the bean, derives canComment and commentClosed, creates the comment
 * fragment once and posts setupViewsDeferred, which runs setupViews a single time. setupViews puts
 * HeadContentView at the top of the fragment's list and wires the share, like, comment and
 * scroll-animation handlers. onResume and onStop report page views and stay time for the current
 * post.
 */
package com.elvitia.main_forum.image;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FollowClickListener;
import app.account.UserSession;
import app.common.ClickableTextUtils;
import app.common.CommonDialog;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util2.StringUtils;
import app.common.ToastUtils;
import app.share4.ShareDelegate;
import app.ui2.KeyboardCallback;
import app.util.ScreenUtil;

import analytics.EventTracker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.TopicTag;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.customview.FixSizeImageView2;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.ui.feed.PublishButtonBean;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.main_forum.image.viewmodel.ForumImgDetailActivityViewModel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityForumImgDetailBinding;
import com.elvitia.mainforum.databinding.ItemForumImgDetailHeadBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.clicks.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文帖子详情
 */
@Route(path = "/forum/image_detail")
public class ForumImgDetailActivity extends BaseActivity<ActivityForumImgDetailBinding> {
    /**
     * Replaced by every non-null bean that reaches onDetailFetched, and read again by the click
     * handlers when they run, so handlers act on the most recently fetched post.
     */
    @Autowired(name = "forum_detail_info")
    public ForumImgBean forumDetail;
    /**
     * When non-empty, fetchDetail loads the post by this id instead of using forumDetail, and
     * onResume and onStop report this id in preference to forumDetail's id.
     */
    @Autowired(name = "threadId")
    public String threadId;
    /**
     * When non-empty, the comment fragment is created with its flag set and this text, and an
     * empty comment list scrolls the header mostly out of view.
     */
    @Autowired(name = "comment")
    public String commentContent;
    //话题Id
    public String topicId;

    public ForumApplicationViewmodel applicationViewModel;

    /**
     * Assigned each time showOptionsSheet runs; dismissOptionSheet acts on whichever sheet was
     * created last.
     */
    public BaseFullBottomSheetFragment optionSheet;

    public DMCommentListFragment commentListFragment;

    /**
     * Remembers which toolbar state the scroll listener last animated to, so each fade runs once
     * per crossing of the 40dp threshold instead of on every scroll event.
     */
    public boolean isTitleShown;
    /**
     * Set in onDetailFetched to true only for post status 1; it decides footer and header comment
     * visibility and whether the comment fragment receives the post id.
     */
    public boolean canComment;
    public boolean commentClosed;
    /**
     * Set when the option sheet sends a logged-out user to the login screen; onResume clears it.
     */
    public boolean pendingLogin;
    public HeadContentView headContentView;
    public ForumImgDetailActivityViewModel viewModel;

    /**
     * Reads commentListFragment, its list and headContentView, so it must run after
     * onDetailFetched has created the fragment; setupViewsDeferred calls it at most once.
     */
    public final void setupViews() {
        viewBinding.ivBack.setOnClickListener(this::onBackClicked);
        // If adding the header throws, the exception is dropped and the remaining setup still runs
        // without the header row.
        try {
            commentListFragment.getNodeAdapter().addHeaderView(headContentView);
        } catch (Exception e) {
        }

        // The 55dp bottom padding lets the last rows scroll clear of the bottom edge;
        // setClipToPadding(false) further down lets rows draw inside that padding while scrolling.
        commentListFragment.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(55f));
        // Converted once here and captured by the decoration, rather than converted on every
        // getItemOffsets call.
        int inset = DensityUtils.dp2px(10f);
        commentListFragment.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view being removed can report NO_POSITION (-1). That never equals the header
                // position, so such a view still gets the inset.
                int pos = parent.getChildAdapterPosition(view);
                // The header row gets no horizontal inset, so the post content spans the full
                // width.
                if (pos == commentListFragment.getNodeAdapter().getHeaderViewPosition()) {
                    return;
                }
                // Every row except the header (the post detail) gets a 10dp inset on both sides.
                outRect.right = outRect.left = inset;
            }
        });
        commentListFragment.setCommentListener(new DMCommentListFragment.CommentListListener() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onEmptyState() {
                // Only a page opened with comment text jumps past the header when there are no
                // comments.
                if (!StringUtils.isEmpty(commentContent)) {
                    postOnHandler(this::scrollToHeader);
                }
            }

            @Override
            public void onCountUpdated(int count) {
                // Updates the header and footer text, writes the count into the shared bean and
                // republishes it under "key_comment_count_changed", so observers of that key
                // receive the new count.
                updateCommentCount(count);
                forumDetail.setCommentCount(count);
                applicationViewModel.putValue("key_comment_count_changed", forumDetail);
            }

            // Scrolls so the header's top sits at minus its height plus 40dp. Example: a 1200px
            // header at 3x density gives an offset of -1200 + 120 = -1080, leaving only the
            // header's bottom 120px visible.
            private void scrollToHeader() {
                ((LinearLayoutManager) commentListFragment.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(0, -headContentView.getMeasuredHeight() + DensityUtils.dp2px(40f));
            }
        });

        commentListFragment.getRecyclerView().setClipToPadding(false);
        // Image child visibility is recomputed on every layout change of the list as well as on
        // every scroll in setupScrollAnimation.
        commentListFragment.getRecyclerView().addOnLayoutChangeListener(this::onImageListLayoutChanged);
        bindPublishButton(forumDetail);
        // bindDetail ends by calling setupScrollAnimation, so the scroll listener is added here,
        // after the header has been filled.
        bindDetail(forumDetail);
        viewBinding.ivOption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (forumDetail == null) {
                    return;
                }
                ShareInfo shareInfo = MGShare.createShareInfo(forumDetail.getShareInfo());
                // The owner's list ends with type 17 and everyone else's with 31. shareToPlatform
                // below treats 31 as tip-off and 17 as delete confirmation, and both first send a
                // logged-out user to login.
                if (isOwnPost()) {
                    shareInfo.setTypeList(new int[]{1, 0, 3, 4, 2, 5, 17});
                } else {
                    shareInfo.setTypeList(new int[]{1, 0, 3, 4, 2, 5, 31});
                }
                MGShare.showShareDialog(ForumImgDetailActivity.this, shareInfo, 0, new ShareDelegate() {
                    @Override
                    public void shareToPlatform(Context context, int type, ShareInfo data) {
                        super.shareToPlatform(context, type, data);
                        if (31 == type) {
                            if (!UserSession.getInstance().isLoggedIn()) {
                                ARouter.getInstance().build("/base_core/login").navigation();
                                // Returning here skips the share-click report at the end of this
                                // method for logged-out users choosing 31 or 17.
                                return;
                            } else {
                                applicationViewModel.tipOff(taskStarter, forumDetail);
                            }
                        } else if (17 == type) {
                            if (!UserSession.getInstance().isLoggedIn()) {
                                ARouter.getInstance().build("/base_core/login").navigation();
                                return;
                            } else {
                                CommonDialog deleteDialog = new CommonDialog(ForumImgDetailActivity.this);
                                deleteDialog.setTitleText(ForumImgDetailActivity.this.getString(R.string.forum_detail_delete_tips))
                                        .setTitleTextSize(1, 15f)
                                        .setLeftText(getString(R.string.forum_detail_delete_cacel))
                                        .setRightText(getString(R.string.text_delete))
                                        .setLeftButtonColor(R.color.color_ffba9657)
                                        .setRightButtonColor(R.color.color_767676)
                                        .setTouchOutsideCancelable(true)
                                        .setListener(new CommonDialog.DismissListener(deleteDialog) {
                                            @Override
                                            public void onLeftClick() {
                                                super.onLeftClick();
                                                deleteDialog.cancel();
                                            }

                                            @Override
                                            public void onRightClick() {
                                                super.onRightClick();
                                                applicationViewModel.deletePublish(taskStarter, forumDetail);
                                                // The activity finishes right after the delete
                                                // request is issued, without waiting for its result.
                                                finish();
                                            }

                                        }).showIfActive();
                            }
                        }
                        // Posts with feed type 5 report under a separate page name, as isIxtaVia
                        // decides.
                        MGShare.reportShareClick(isIxtaVia() ? "shubo_sendExplainDetail" : "shubo_postsDetail", type, forumDetail.getId());
                    }
                });

                // This click report is sent on every tap that passes the checks above, whether or
                // not a share target is chosen afterwards.
                ForumShowData eventBean = new ForumShowData();
                eventBean.setPosts(forumDetail.getId());
                eventBean.setElement_content("帖子详情分享点击");
                eventBean.setElement_id("postsDetail_share");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_postsDetail")
                        .add("contents", EventTracker.toJsonFiltered(eventBean)));
            }
        });

        viewBinding.forumDetailFooter.viewLikeIcon.setHideTextTile(true);
        // The callback's boolean is stored as the like state and its int as the like count, then
        // the updated bean is pushed through postLikeState and a like click is reported.
        viewBinding.forumDetailFooter.viewLikeIcon.bind(taskStarter, forumDetail.getId(), 7, forumDetail.getUpCount(), forumDetail.isUp(), new KeyboardCallback() {
            @Override
            public void onKeyboardChanged(boolean show, int newCount) {
                forumDetail.setUp(show);
                forumDetail.setUpCount(newCount);
                applicationViewModel.postLikeState(forumDetail);
                ForumShowData eventBean = new ForumShowData();
                eventBean.setPosts(forumDetail.getId());
                eventBean.setElement_content("帖子详情点赞点击");
                eventBean.setElement_id("postsDetail_follow");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_postsDetail")
                        .add("contents", EventTracker.toJsonFiltered(eventBean)));
            }
        });
        viewBinding.forumDetailFooter.llComment.setOnClickListener(this::onCommentClicked);
    }

    private void onCommentClicked(View v) {
        // Scrolls to position 1, the row after position 0 that scrollToHeader treats as the
        // header, with a 40dp offset.
        commentListFragment.scrollToPosition(1, ScreenUtil.dipToPx(this, 40));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The header always shows the formatted count inside its format string, while the footer shows
     * the number only when it is above zero. Example: 0 puts the forum_detail_comment text in the
     * footer; 12 puts the formatted 12 there.
     */
    public final void updateCommentCount(int count) {
        headContentView.headBinding.tvForumDetailCommentCount.setText(getString(R.string.forum_detail_comment_format, LikeView.formatCount(count)));
        if (count > 0) {
            viewBinding.forumDetailFooter.tvCommentCount.setText(LikeView.formatCount(count));
        } else {
            viewBinding.forumDetailFooter.tvCommentCount.setText(R.string.forum_detail_comment);
        }
    }

    /**
     * Appends one full-width view with a 15dp top margin for each non-null image, its height
     * following the image bounds. A null or empty list adds nothing, and null entries are skipped.
     */
    public final void addImageViews(@NonNull LinearLayout layout, List<ImageInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); ++i) {
            ImageInfo imgInfo = list.get(i);
            if (imgInfo == null) {
                continue;
            }
            // Images with height above 5000 use FixSizeImageView2 fed through setImageFile,
            // without rounded corners; for example, h = 6000 takes this branch and h = 5000 does
            // not.
            if (imgInfo.getH() > 5000) {
                FixSizeImageView2 imgView = new FixSizeImageView2(this);
                imgView.setId(View.generateViewId());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtils.dp2px(15);
                imgView.setAdjustViewBounds(true);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                layout.addView(imgView, params);
                // The URL is captured per image so a click opens the browser at that image, while
                // the full URL list is read from forumDetail at click time.
                String imgUrl = imgInfo.getUrl();
                imgView.setImageFile(imgInfo);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        ARouter.getInstance().build("/library/image_browse")
                                .withStringArrayList("url_list", forumDetail.getImgList())
                                .withString("current_url", imgUrl)
                                .navigation(ForumImgDetailActivity.this);
                    }
                });
            } else {
                // All other images use FixSizeImageView with 10dp rounded corners, fed through
                // setImageInfo.
                FixSizeImageView imgView = new FixSizeImageView(this);
                imgView.setId(View.generateViewId());
                imgView.setCornerRadius(DensityUtils.dp2px(10));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtils.dp2px(15);
                imgView.setAdjustViewBounds(true);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                layout.addView(imgView, params);
                String imgUrl = imgInfo.getUrl();
                imgView.setImageInfo(imgInfo);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        ARouter.getInstance().build("/library/image_browse")
                                .withStringArrayList("url_list", forumDetail.getImgList())
                                .withString("current_url", imgUrl)
                                .navigation(ForumImgDetailActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Returns false when the detail, its owner or the owner's uid is null; otherwise compares the
     * uid with the session's user id.
     */
    public final boolean isOwnPost() {
        return forumDetail != null && forumDetail.getOwner() != null
                && forumDetail.getOwner().getUid() != null
                && forumDetail.getOwner().getUid().equals(UserSession.getInstance().getUserId());

    }

    /**
     * Returns true only for feed type 5 and false when no detail is held; it selects the alternate
     * page name in reports and the alternate title.
     */
    public final boolean isIxtaVia() {
        if (forumDetail == null) {
            return false;
        } else {
            return forumDetail.getFeedType() == 5;
        }
    }

    /**
     * The toolbar avatar, name and follow button start invisible at translation 0, so their first
     * reveal only fades. After each hide they sit 15dp lower, so later reveals also slide up.
     */
    public final void setupScrollAnimation() {
        int slideOffset = DensityUtils.dp2px(15);
        // 初始化滑动条目状态
        viewBinding.ivAvatar.setAlpha(0f);
        viewBinding.tvUserName.setAlpha(0f);
        viewBinding.btnFollow.setAlpha(0f);
        viewBinding.ivAvatar.setTranslationY(0f);
        viewBinding.tvUserName.setTranslationY(0f);
        viewBinding.btnFollow.setTranslationY(0f);
        commentListFragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Image child visibility is recomputed against the list on every scroll event,
                // before the title check.
                headContentView.headBinding.llForumDetailImageList.updateChildVisibility(commentListFragment.getRecyclerView());
                View header = ((View) headContentView.getParent());
                // The switch uses the top of the header view's parent: at 3x density the threshold
                // is -120px, so a top of -130 shows the user bar and -100 shows the title again.
                if (header.getTop() <= -DensityUtils.dp2px(40f)) {
                    if (!isTitleShown) {
                        isTitleShown = true;
                        ViewCompat.animate(viewBinding.tvTitle).alpha(0f).setDuration(200).start();
                        ViewCompat.animate(viewBinding.ivAvatar).alpha(1f).translationY(0f).setDuration(200).start();
                        ViewCompat.animate(viewBinding.tvUserName).alpha(1f).translationY(0f).setDuration(200).start();
                        ViewCompat.animate(viewBinding.btnFollow).alpha(1f).translationY(0f).setDuration(200).start();
                    }
                } else {
                    if (isTitleShown) {
                        isTitleShown = false;
                        ViewCompat.animate(viewBinding.tvTitle).alpha(1f).setDuration(100).start();
                        ViewCompat.animate(viewBinding.ivAvatar).alpha(0f).translationY(slideOffset).setDuration(200).start();
                        ViewCompat.animate(viewBinding.tvUserName).alpha(0f).translationY(slideOffset).setDuration(200).start();
                        ViewCompat.animate(viewBinding.btnFollow).alpha(0f).translationY(slideOffset).setDuration(200).start();
                    }
                }
            }
        });
    }

    public final void dismissOptionSheet() {
        if (optionSheet != null && optionSheet.isVisible()) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the
            // activity's state has been saved.
            optionSheet.dismissAllowingStateLoss();
        }
    }

    private void onImageListLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        headContentView.headBinding.llForumDetailImageList.updateChildVisibility(commentListFragment.getRecyclerView());
    }

    /**
     * Ignores null. canComment must already be set by onDetailFetched, because the footer
     * visibility depends on it.
     */
    public final void bindDetail(ForumImgBean detail) {
        if (detail == null) {
            return;
        }
        headContentView.setDetail(detail);
        viewBinding.tvUserName.setInfo(detail.getOwner());
        ImageLoader2.loadUrlDefault(this, detail.getAvatar(), viewBinding.ivAvatar);
        viewBinding.forumDetailFooter.getRoot().setVisibility(canComment ? View.VISIBLE : View.GONE);
        viewBinding.forumDetailFooter.viewEditBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The edit box opens a reply through the comment fragment and reports a comment
                // click; fast repeat taps do neither.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                commentListFragment.replyToComment("", null, null);
                ForumShowData eventBean = new ForumShowData();
                eventBean.setPosts(forumDetail.getId());
                eventBean.setElement_content("帖子详情评论点击");
                eventBean.setElement_id("postsDetail_comment");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_postsDetail")
                        .add("contents", EventTracker.toJsonFiltered(eventBean)));
            }
        });
        setupScrollAnimation();
    }

    /**
     * The button is hidden first and shown only when the detail has a button view. An empty remark
     * shows the default join text; otherwise the remark gets a leading space, so "Join" is
     * displayed as " Join".
     */
    public final void bindPublishButton(ForumImgBean detail) {
        viewBinding.tvForumTopicPublish.setVisibility(View.GONE);
        if (detail == null) {
            return;
        }
        final PublishButtonBean buttonView = detail.getButtonView();
        if (buttonView == null) {
            return;
        }
        viewBinding.tvForumTopicPublish.setVisibility(View.VISIBLE);
        String remark = StringUtils.isEmpty(buttonView.getRemark())
                ? getString(R.string.forum_topic_join_publish)
                : " " + buttonView.getRemark();
        viewBinding.tvForumTopicPublish.setText(remark);
        // Feed type 5 adds a left icon to the button; other types keep the text only.
        if (forumDetail.getFeedType() == 5) {
            viewBinding.tvForumTopicPublish.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_listen_now), null, null, null);
        }
        viewBinding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Jump type 0 opens the publish screen with jumpContent as the topic tag. Any
                // other type resolves jumpContent as a deep link, but only for posts with status
                // 1; others show the audit toast.
                if (buttonView.getJumpType() == 0) {
                    ARouter.getInstance().build("/forum/publish")
                            .withString("topicTag", buttonView.getJumpContent())
                            .navigation(ForumImgDetailActivity.this);
                } else {
                    if (detail.getStatus() == 1) {
                        ARouter.getInstance().build(DeepLinkRouter.resolve(buttonView.getJumpContent()))
                                .navigation(ForumImgDetailActivity.this);
                    } else {
                        ToastUtils.show(getString(R.string.content_audit_tips));
                    }

                }
                // The listen click is reported only for posts where isIxtaVia is true, and after
                // navigation has already started.
                if (isIxtaVia()) {
                    ForumShowData eventBean = new ForumShowData();
                    eventBean.setArtifactid(detail.getCollectId());
                    eventBean.setElement_content("点击立即聆听");
                    eventBean.setElement_id("now_listen");
                    eventBean.setPosts(detail.getId());
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_sendExplainDetail")
                            .add("contents", EventTracker.toJsonFiltered(eventBean)));
                }
            }
        });
    }

    /**
     * Null beans are ignored, so the previously held detail stays. forumDetail and canComment are
     * assigned before the fragment is created because its arguments depend on them.
     */
    public final void onDetailFetched(ForumImgBean newData) {
        if (newData == null) {
            return;
        }
        forumDetail = newData;
        commentClosed = newData.needCloseComment();
        canComment = 1 == forumDetail.getStatus();
        // Owner data is requested only for logged-in users viewing someone else's post; the result
        // arrives through the "key_user_data" observer.
        if (UserSession.getInstance().isLoggedIn() && forumDetail.getOwner() != null && !isOwnPost()) {
            viewModel.loadUserData(getTaskStarter(), forumDetail.getOwner().getUid());
        }
        // The fragment is created only on the first call. Later fetches keep its original
        // arguments, even if the post status or commentContent has changed.
        if (commentListFragment == null) {
            commentListFragment = DMCommentListFragment.newInstance(3,
                    canComment ? forumDetail.getId() : null,
                    forumDetail.getOwner() != null ? forumDetail.getOwner().getUid() : "",
                    !StringUtils.isEmpty(commentContent),
                    commentClosed,
                    commentContent);
            getSupportFragmentManager().beginTransaction().replace(R.id.fc_forum_comment_detail, commentListFragment).commitAllowingStateLoss();
        }
        // A non-empty page title from the button view wins; otherwise feed type 5 gets the
        // explain-detail title, and any other post keeps the current title.
        if (newData.getButtonView() != null && !TextUtils.isEmpty(newData.getButtonView().getPageTitle())) {
            viewBinding.tvTitle.setText(newData.getButtonView().getPageTitle());
        } else if (isIxtaVia()) {
            viewBinding.tvTitle.setText(R.string.ai_explain_detail);
        }
        Log.i("xxj", "onDetailFetched" + commentListFragment.toString());
        // Posting defers setupViews until after the fragment transaction committed above has had a
        // chance to run and create the list that setupViews uses.
        postOnHandler(this::setupViewsDeferred);
    }

    /**
     * Guards setupViews, because onDetailFetched runs again for every matching "key_forum_detail"
     * update.
     */
    private boolean viewsSetUp;

    private void setupViewsDeferred() {
        if (viewsSetUp) {
            return;
        }
        viewsSetUp = true;
        setupViews();
    }

    /**
     * With a threadId, the result comes back later through the "key_forum_detail" observer.
     * Without one, the injected bean is used at once, and if that is also null nothing gets set
     * up.
     */
    public final void fetchDetail() {
        if (!StringUtils.isEmpty(threadId)) {
            applicationViewModel.loadDetail(this, taskStarter, threadId);
        } else {
            onDetailFetched(forumDetail);
        }
    }

    public final void showOptionsSheet() {
        optionSheet = BaseFullBottomSheetFragment.newInstanceWithDim(new ForumEditFragment(new EditOptionsCallback()),
                0.7f, false);
        optionSheet.show(getSupportFragmentManager(), "option");
    }

    /**
     * Ownership is captured when the callback is built, so option 1 is delete for the owner and
     * tip-off for everyone else; option 2 only closes the sheet.
     */
    public class EditOptionsCallback implements ForumEditFragment.EditOptions {

        public boolean isOwner;

        public EditOptionsCallback() {
            isOwner = isOwnPost();
        }

        @Override
        public View.OnClickListener getOption1Listener() {
            return this::onPrimaryClick;
        }

        @Override
        public String getOption1Text() {
            return getString(isOwner ? R.string.text_delete : R.string.text_tip_off);
        }

        /**
         * Logged-out users are sent to login and the sheet closes. Owners see the sheet close
         * before the delete confirmation appears; others trigger the tip-off first and the sheet
         * closes afterwards.
         */
        private void onPrimaryClick(View view) {
            if (!UserSession.getInstance().isLoggedIn()) {
                pendingLogin = true;
                ARouter.getInstance().build("/base_core/login").navigation();
                dismissOptionSheet();
                return;
            }

            if (isOwner) {
                dismissOptionSheet();
                CommonDialog deleteDialog = new CommonDialog(ForumImgDetailActivity.this);
                deleteDialog.setTitleText(getString(R.string.forum_detail_delete_tips))
                        .setTitleTextSize(1, 15f)
                        .setLeftText(getString(R.string.forum_detail_delete_cacel))
                        .setRightText(getString(R.string.text_delete))
                        .setLeftButtonColor(R.color.color_ffba9657)
                        .setRightButtonColor(R.color.color_767676)
                        .setTouchOutsideCancelable(true)
                        .setListener(new DeleteConfirmCallback(deleteDialog, deleteDialog)).showIfActive();
            } else {
                applicationViewModel.tipOff(taskStarter, forumDetail);
                dismissOptionSheet();
            }
        }

        /**
         * Receives the same dialog twice, once for the base listener and once to cancel it. The
         * left button cancels; the right button requests deletion and finishes the activity.
         */
        private class DeleteConfirmCallback extends CommonDialog.DismissListener {
            private final CommonDialog confirmDialog;

            public DeleteConfirmCallback(CommonDialog deleteDialog, CommonDialog confirmDialog) {
                super(deleteDialog);
                this.confirmDialog = confirmDialog;
            }

            @Override
            public void onLeftClick() {
                super.onLeftClick();
                confirmDialog.cancel();
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
                applicationViewModel.deletePublish(taskStarter, forumDetail);
                finish();
            }
        }

        @Override
        public View.OnClickListener getOption2Listener() {
            return this::onSecondaryClick;
        }

        private void onSecondaryClick(View view) {
            dismissOptionSheet();
        }

    }

    /**
     * Injection runs before anything reads the extras, and headContentView and both view models
     * exist before fetchDetail. The observers are registered before fetchDetail starts the load.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("topic_id");
        ARouter.getInstance().inject(this);
        headContentView = new HeadContentView(this);
        applicationViewModel = getAppViewModel(ForumApplicationViewmodel.class);
        viewModel = getActivityViewModel(ForumImgDetailActivityViewModel.class);
        // A null payload is treated as a failed tip-off and any other value as success.
        applicationViewModel.observeKey(this, "key_tip_off_publish", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean forumFeed) {
                Toast.makeText(ForumImgDetailActivity.this,
                                getString(forumFeed == null ? R.string.text_tip_off_fail : R.string.text_tip_off_success),
                                Toast.LENGTH_SHORT)
                        .show();
            }
        });

        applicationViewModel.observeKey(this, "key_forum_detail", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean simpleBeanBeanResponse) {
                // The update is accepted when no detail is held yet, when the payload is null
                // (onDetailFetched then ignores it), or when the ids match; updates for other
                // posts are dropped.
                if (forumDetail == null || simpleBeanBeanResponse == null
                        || TextUtils.equals(forumDetail.getId(), simpleBeanBeanResponse.getId())) {
                    onDetailFetched(simpleBeanBeanResponse);
                }
            }
        });

        viewModel.observeKey(this, "key_user_data", false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData userData) {
                if (userData != null) {
                    // Follow state 2 is shown as 3 and other states pass through unchanged; the
                    // button is hidden once isFollowed reports true.
                    viewBinding.btnFollow.setFollow(userData.getFollowState() == 2 ? 3 : userData.getFollowState());
                    viewBinding.btnFollow.setTaskStarter(taskStarter);
                    viewBinding.btnFollow.setTargetId(userData.getUid());
                    viewBinding.btnFollow.setFm(getSupportFragmentManager());
                    viewBinding.btnFollow.setVisibility(viewBinding.btnFollow.isFollowed() ? View.GONE : View.VISIBLE);
                }
            }
        });

        fetchDetail();
    }

    public long pageStartTime;

    /**
     * pageStartTime is reset on every resume, so onStop measures each visible period separately.
     * Any exception in the reporting or follow refresh below is swallowed, and the rest of the
     * block is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        if (pendingLogin) {
            pendingLogin = false;

        }
        try {
            ForumShowData eventBean = new ForumShowData();
            // The reported post id is threadId when set, otherwise the held detail's id.
            eventBean.setPosts(TextUtils.isEmpty(threadId) ? forumDetail.getId() : threadId);
            EventTracker.reportPageView(new ReportParams().add("page", isIxtaVia() ? "shubo_sendExplainDetail" : "shubo_postsDetail")
                    .add("contents", EventTracker.toJsonFiltered(eventBean)));
            // Logged-out users see the follow button in state 0. Logged-in users viewing another
            // person's post have the owner's data reloaded, which refreshes the button through
            // "key_user_data".
            if (UserSession.getInstance().isLoggedIn()) {
                if (null != forumDetail && null != forumDetail.getOwner()) {
                    if (!isOwnPost()) {
                        viewModel.loadUserData(getTaskStarter(), forumDetail.getOwner().getUid());
                    }
                }

            } else {
                viewBinding.btnFollow.setFollow(0);
                viewBinding.btnFollow.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reports stay time as now minus pageStartTime. Example: resumed at 10000 ms and stopped at
     * 25000 ms sends "15000".
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            ForumShowData eventBean = new ForumShowData();
            eventBean.setPosts(TextUtils.isEmpty(threadId) ? forumDetail.getId() : threadId);
            EventTracker.reportStay(new ReportParams().add("page", isIxtaVia() ? "shubo_sendExplainDetail" : "shubo_postsDetail")
                    .add("sptime", String.valueOf((System.currentTimeMillis() - pageStartTime)))
                    .add("contents", EventTracker.toJsonFiltered(eventBean)));
        } catch (Exception ex) {
        }
    }

    /**
     * Header row placed at the top of the comment list. It inflates its layout into itself on
     * construction, and setDetail fills it from a bean.
     */
    public class HeadContentView extends FrameLayout {

        public ItemForumImgDetailHeadBinding headBinding;

        public HeadContentView(@NonNull Context context) {
            super(context);
            headBinding = ItemForumImgDetailHeadBinding.inflate(LayoutInflater.from(getContext()), this, true);
        }

        /**
         * Ignores null. It must run after canComment is set, and it calls the activity's
         * addImageViews and updateCommentCount.
         */
        private void setDetail(ForumImgBean detail) {
            if (detail == null) {
                return;
            }

            headBinding.tvForumContentUserName.setInfo(detail.getOwner());
            ImageLoader2.loadUrlDefault(getContext(), detail.getAvatar(), headBinding.ivForumContentAvatar);
            headBinding.tvForumDetailTitle.setText(ClickableTextUtils.buildTitle(detail.getTitle(), detail.isPlusFine(), false));
            if (StringUtils.isEmpty(detail.getContent())) {
                headBinding.tvForumDetailContent.setVisibility(View.GONE);
            } else {
                headBinding.tvForumDetailContent.setMovementMethod(LinkMovementMethod.getInstance());
                // Each topic with a non-empty name becomes a "#name" tag. With no tags the content
                // is shown as plain text; otherwise the tags become clickable spans that call
                // navigateToTopic.
                List<TopicTag> hashTagList = new ArrayList<>();
                if (detail.getTopics() != null) {
                    for (TopicBean topicBean : detail.getTopics()) {
                        if (topicBean != null && !StringUtils.isEmpty(topicBean.getTopicName())) {
                            TopicTag hashTagBean = new TopicTag();
                            hashTagBean.setText("#" + topicBean.getTopicName());
                            hashTagList.add(hashTagBean);
                        }
                    }
                }
                CharSequence contentClickable = hashTagList.isEmpty() ? detail.getContent() : ClickableTextUtils.buildClickableText(detail.getContent(),
                        hashTagList, new ArrayList<>(), topicName -> {
                            return navigateToTopic(detail, topicName);
                        }, false);
                headBinding.tvForumDetailContent.setText(contentClickable);
            }
            headBinding.tvForumContentAddress.setText(detail.getIpAddress());
            // An exception while adding images is dropped, so the address, comment rows and click
            // handlers below are still bound.
            try {
                addImageViews(headBinding.llForumDetailImageList, detail.getImages());
            } catch (Exception ex) {

            }

            // The comment title, count and divider follow canComment together.
            headBinding.tvForumDetailComment.setVisibility(canComment ? VISIBLE : GONE);
            headBinding.tvForumDetailCommentCount.setVisibility(canComment ? VISIBLE : GONE);
            headBinding.viewForumDetailLine.setVisibility(canComment ? VISIBLE : GONE);
            updateCommentCount(detail.getCommentCount());

            headBinding.ivForumContentAvatar.setOnClickListener(this::openOwnerProfile);
            headBinding.tvForumContentUserName.setOnClickListener(this::openOwnerProfile);
            headBinding.tvForumContentAddress.setOnClickListener(this::openOwnerProfile);
            // The AI tip's visibility is changed only when audio data exists; otherwise it keeps
            // its current state.
            if (detail.getAudioResp() != null) {
                headBinding.tvAiTips.setVisibility(detail.getAudioResp().getAiModifyFlag() == 1 ? VISIBLE : GONE);

            }
            // The tag is hidden when the collect name is empty; a tap opens the collect deep link
            // and reports a tag click under the explain-detail page.
            headBinding.tvAntiqueName.setVisibility(TextUtils.isEmpty(detail.getCollectName()) ? GONE : VISIBLE);
            headBinding.tvAntiqueName.setText(detail.getCollectName());
            headBinding.tvAntiqueName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(detail.getCollectJumpUrl()))
                            .navigation(ForumImgDetailActivity.this);
                    ForumShowData eventBean = new ForumShowData();
                    eventBean.setArtifactid(detail.getCollectId());
                    eventBean.setElement_content("点击文物TAG");
                    eventBean.setElement_id("artifact_tag");
                    eventBean.setPosts(detail.getId());
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_sendExplainDetail")
                            .add("contents", EventTracker.toJsonFiltered(eventBean)));
                }
            });

        }

        /**
         * Uses the activity's current forumDetail rather than the bean passed to setDetail, and
         * does nothing without an owner.
         */
        private void openOwnerProfile(View v) {
            if (forumDetail != null && forumDetail.getOwner() != null) {
                ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", forumDetail.getOwner().getUid())
                        .navigation();
            }
        }

        /**
         * Looks the clicked name up among the detail's topics. It returns false when no topic
         * matches, and returns true after opening the topic list with that topic's id and name.
         */
        private boolean navigateToTopic(ForumImgBean detail, String topicName) {
            TopicBean topicBean = ForumApplicationViewmodel.findTopic(detail.getTopics(), topicName);
            if (topicBean == null) {
                return false;
            }
            ARouter.getInstance().build("/forum/topic_list")
                    .withString("topicId", String.valueOf(topicBean.getTopicId()))
                    .withString("topicName", topicBean.getTopicName())
                    .navigation(getContext());
            return true;
        }

    }


    @Override
    public ActivityForumImgDetailBinding createViewBinding() {
        return ActivityForumImgDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Any follow click hides the button and shows the success toast, whatever followState is
     * passed in.
     */
    @Override
    public void onLoadData() {
        // 关注点击回调
        viewBinding.btnFollow.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int followState) {
                viewBinding.btnFollow.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.follow_suc));
            }
        });
    }
}
