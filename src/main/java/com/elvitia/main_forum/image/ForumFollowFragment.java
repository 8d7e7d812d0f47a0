/*
 * Shows the followed-posts feed in a pull-to-refresh RecyclerView, with paging, a block of
 * recommended users, and click and exposure reporting. initView builds the adapter, click routing,
 * load-more and dividers. onCreate gets the view models and subscribes to their keys, so every
 * network result arrives through handleFollowResponse or the user-list observer instead of as a
 * return value. Pull-to-refresh asks for page one, load-more asks for the next page, and
 * handleFollowResponse uses followViewModel.currentPage() to decide whether to replace or append
 * rows. Global events for delete, like and comment count patch the matching row in place, and
 * login state picks between the feed, a load-fail view and a logged-out prompt.
 */
package com.elvitia.main_forum.image;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.SmoothScrollLayoutManager;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.image.adapter.ForumFollowAdapter;
import com.elvitia.main_forum.image.model.ForumFollowResponse;
import com.elvitia.main_forum.image.model.ForumFollowUserBean;
import com.elvitia.main_forum.image.model.ForumFollowUserRec;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.main_forum.image.ui.DividerItemDecoration;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.main_forum.image.viewmodel.ForumFollowFragmentViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.FragmentForumImageBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;

import app.util.CollectionUtils;

import analytics.EventTracker;
import analytics.HttpReporter;

import java.util.HashSet;

import app.ui2.LikeReportListener;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

import app.share4.ShareDelegate;

import app.core.Enabler;

import app.clicks.DoubleClickUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.widget2.ThemedLoadMoreView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 关注列表
 */
public class ForumFollowFragment extends BaseFragment<FragmentForumImageBinding> {

    public static final String TOPIC_ID_KEY = "topic_id";
    /**
     * Shared by every listener below. Its rows mix ForumImgBean posts with ForumFollowUserBean
     * users and header beans, so each handler checks instanceof before casting.
     */
    public ForumFollowAdapter adapter;
    public ForumFollowFragmentViewmodel followViewModel;
    public ForumApplicationViewmodel applicationViewModel;
    public LoginViewModel loginViewModel;
    /**
     * Set only by newInstance and read once in onCreate, where it is handed to followViewModel. It
     * lives in a field, not in the arguments bundle, so a fragment built any other way passes the
     * default null.
     */
    public ChannelDataBean channelData;

    @Override
    public FragmentForumImageBinding createBinding() {
        return FragmentForumImageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The adapter gets false, null, the child fragment manager and the task starter. Its like
        // callback reports the tap as a "posts_follow" element event for that single position
        // through reportItemShow.
        adapter = new ForumFollowAdapter(false, null, getChildFragmentManager(), getTaskStarter(), new LikeReportListener() {
            @Override
            public void onLikeClick(int position) {
                reportItemShow(position, "posts_follow", "帖子点赞点击");
            }
        });
        binding.viewForumPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped so the publish page opens only once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/forum/publish").navigation(getContext());
            }
        });
        binding.rvForumListContent.setLayoutManager(new SmoothScrollLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvForumListContent.setAdapter(adapter);

        // Item 内容点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the fragment's adapter field, because the lambda parameter with the same
                // name shadows it. Header and user rows are not ForumImgBean, so tapping them does
                // nothing here.
                Object item = ForumFollowFragment.this.adapter.getItem(position);
                if (!(item instanceof ForumImgBean)) {
                    return;
                }

                ForumImgBean forumImgBean = (ForumImgBean) item;
                // Posts of feed type 4 open the route that DeepLinkRouter resolves from their
                // video jump url. Every other type opens the image detail page with the bean
                // passed as a Serializable. The click is reported after navigation in both cases.
                if (forumImgBean.getFeedType() == 4) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(forumImgBean.getVideoResp().getVideoJumpUrl())).navigation(getContext());
                } else {
                    ARouter.getInstance().build("/forum/image_detail").withSerializable("forum_detail_info", forumImgBean).navigation(getContext());
                }
                reportItemShow(position, "posts_content", "帖子内容点击");
            }
        });

        // 各item按钮点击事件
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object item = ForumFollowFragment.this.adapter.getItem(position);
                // Non-post rows only react to the refresh control. It reloads the recommended
                // users and spins the control's second child through one full turn in 300 ms. The
                // cast assumes cl_refresh is a ViewGroup with at least two children, and the new
                // users arrive through the key_forum_user_list observer.
                if (!(item instanceof ForumImgBean)) {
                    // 刷新、并播放动画
                    if (view.getId() == R.id.cl_refresh) {
                        followViewModel.loadUserRecommendations(getTaskStarter());
                        ObjectAnimator animator = ObjectAnimator.ofFloat(((ViewGroup) view).getChildAt(1), "rotation", 0f, 360f);
                        animator.setDuration(300);
                        animator.start();
                    }
                    return;
                }
                ForumImgBean forumImgBean = (ForumImgBean) item;
                if (view.getId() == R.id.tv_share) {
                    // 分享
                    MGShare.showShareDialog(getContext(), MGShare.createShareInfo(forumImgBean.getShareInfo()), 0, new ShareDelegate() {
                        @Override
                        public void shareToPlatform(Context context, int type, ShareInfo shareInfo) {
                            super.shareToPlatform(context, type, shareInfo);
                            MGShare.reportShareClick(getPageName(), type, forumImgBean.getId());
                        }
                    });
                    reportItemShow(position, "posts_share", "帖子分享点击");
                } else if (view.getId() == R.id.container_comment_count) {
                    // 评论
                    if (forumImgBean.getFeedType() == 4) {
                        // The same feed-type split as the item click, with an extra "comment"
                        // string of "_". The video branch navigates with the tapped view's context
                        // rather than the fragment's.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(forumImgBean.getVideoResp().getVideoJumpUrl())).withString("comment", "_").navigation(view.getContext());
                    } else {
                        ARouter.getInstance().build("/forum/image_detail").withString("comment", "_").withSerializable("forum_detail_info", forumImgBean).navigation(getContext());
                    }
                    reportItemShow(position, "posts_comment", "帖子评论点击");
                } else if (view.getId() == R.id.iv_forum_content_image) {
                    // 大图
                    if (forumImgBean.getImages() == null || forumImgBean.getImages().isEmpty()) {
                        return;
                    }
                    ARouter.getInstance().build("/library/image_browse").withString("current_url", forumImgBean.getImages().get(0).getUrl()).navigation(getContext());
                } else if (view.getId() == R.id.iv_forum_avatar || view.getId() == R.id.tv_forum_user_name || view.getId() == R.id.tv_forum_address) {
                    // Avatar, name and address all open the owner's profile. A post without an
                    // owner skips both the navigation and the report.
                    if (forumImgBean.getOwner() == null) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", forumImgBean.getOwner().getUid()).navigation();
                    reportItemShow(position, "author", "点击用户");
                } else if (view.getId() == R.id.tv_antique_name) {
                    // Opens the route that DeepLinkRouter resolves from the post's collect jump
                    // url, then reports the artifact click.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(forumImgBean.getCollectJumpUrl())).navigation(getContext());
                    ForumFollowFragment.this.reportItemShow(position, "association_artifact", "点击关联文物");
                }
            }
        });

        // 加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView());
        // With a preload count of 5, the next page starts loading once the list scrolls to within
        // five rows of its end, not only at the last row.
        adapter.getLoadMoreModule().setPreLoadNumber(5);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Despite its name, refreshList loads the next page and does not reload page one.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> refreshList());

        // item 分割线
        binding.rvForumListContent.addItemDecoration(new DividerItemDecoration(adapter, 0xFFF0F3F5, DensityUtils.dp2px(7)) {
            @Override
            public boolean isPositionExcluded(int position) {
                // Rows of view type 5 or 6 are excluded before the superclass's own exclusion rule
                // is asked.
                if (ForumFollowFragment.this.adapter.getItemViewType(position) == 5 || ForumFollowFragment.this.adapter.getItemViewType(position) == 6) {
                    return true;
                }
                return super.isPositionExcluded(position);
            }

            @Override
            public void drawDivider(Canvas c, int adapterPos, float left, float top, float right, float bottom, @NonNull Paint mPaint) {
                // Any exception from getItemViewType here is swallowed, and the divider is then
                // drawn as usual.
                try {
                    // View types 3, 5 and 6 get no painted divider. Type 3 still goes through
                    // isPositionExcluded, so only its drawing is skipped here.
                    if (ForumFollowFragment.this.adapter.getItemViewType(adapterPos) == 3 ||
                            ForumFollowFragment.this.adapter.getItemViewType(adapterPos) == 5 ||
                            ForumFollowFragment.this.adapter.getItemViewType(adapterPos) == 6) {
                        return;
                    }
                } catch (Exception ignored) {

                }
                super.drawDivider(c, adapterPos, left, top, right, bottom, mPaint);
            }
        });

        // 刷新
        binding.srlForumListContent.setOnRefreshListener(this::onRefreshRequested);

        // Default exposure data with forum type 6 and no element fields. reportItemShow swaps it
        // out for one report and then restores it.
        ForumShowData showData = new ForumShowData();
        showData.setForumType(6);
        binding.rvForumListContent.setReportShowData(showData);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Requests page one. The spinner is stopped by finishRefresh in handleFollowResponse once
        // currentPage() is 1.
        followViewModel.loadFollowFeed(getTaskStarter(), true);
    }

    private void refreshList() {
        // Shows the loading footer before the request. handleFollowResponse later ends it with
        // loadMoreComplete or loadMoreEnd.
        adapter.getLoadMoreModule().loadMoreToLoading();
        followViewModel.loadMore(getTaskStarter());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen-scoped model owns the feed requests. The two global models are shared across
        // screens, which is how delete, like, comment and login events from other pages reach this
        // list.
        followViewModel = getViewModel(ForumFollowFragmentViewmodel.class);
        applicationViewModel = getGlobalViewModel(ForumApplicationViewmodel.class);
        loginViewModel = getGlobalViewModel(LoginViewModel.class);

        // The channel is set before any observer is attached or any page is requested. The feed
        // key is then routed to handleFollowResponse and the delete key to updateForumItem.
        followViewModel.setChannel(channelData);

        // 请求、刷新列表
        followViewModel.observeKey(this, "key_forum_image", false, this::handleFollowResponse);

        // 删除帖子
        applicationViewModel.observeKey(this, "key_delete_publish", false, this::updateForumItem);

        // The row that findMatching finds takes the new like flag and count, and refreshItem
        // redraws only that row. A null value or no match changes nothing.
        applicationViewModel.observeKey(this, "key_switch_like_state", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean liveValue) {
                if (liveValue == null) {
                    return;
                }
                ForumImgBean forumImgBean = ForumApplicationViewmodel.findMatching(liveValue, adapter.getData());
                if (forumImgBean != null) {
                    forumImgBean.setUp(liveValue.isUp());
                    forumImgBean.setUpCount(liveValue.getUpCount());
                    adapter.refreshItem(forumImgBean);
                }
            }
        });

        // The same matching as for likes, but only the comment count is copied.
        applicationViewModel.observeKey(this, "key_comment_count_changed", false, new LiveDataObserver<ForumImgBean>() {
            @Override
            public void onChanged(@Nullable ForumImgBean liveValue) {
                if (liveValue == null) {
                    return;
                }
                ForumImgBean forumImgBean = ForumApplicationViewmodel.findMatching(liveValue, adapter.getData());
                if (forumImgBean != null) {
                    forumImgBean.setCommentCount(liveValue.getCommentCount());
                    adapter.refreshItem(forumImgBean);
                }
            }
        });

        // 登录回调
        loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object liveValue) {
                // The event's value is ignored and the session is checked again. Logging in
                // reloads page one and hides the empty view, while logging out only shows the
                // empty view.
                if (UserSession.getInstance().isLoggedIn()) {
                    followViewModel.loadFollowFeed(getTaskStarter(), true);
                    binding.vEmpty.setVisibility(View.GONE);
                } else {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        followViewModel.observeKey(this, "key_forum_user_list", false, new LiveDataObserver<ForumFollowUserRec>() {
            @Override
            public void onChanged(@Nullable ForumFollowUserRec liveValue) {
                if (liveValue != null && !CollectionUtils.isEmpty(liveValue.getUsers())) {
                    // setList replaces every row, posts included, with the recommended users.
                    adapter.setList(liveValue.getUsers());
                    // The header bean with noFollow 1 is inserted at position 0 of the new user
                    // list. A null or empty user list leaves the current rows as they are.
                    ForumFollowUserBean forumFollowUserBean = new ForumFollowUserBean();
                    forumFollowUserBean.setNoFollow(1);
                    adapter.addData(0, forumFollowUserBean);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // handleFollowResponse reads this flag to decide whether to schedule the exposure scan.
        resumed = false;

        Fragment fragmentParent = getParentFragment();
        // Stay time, measured in milliseconds since resumeTimeMillis, is reported here only when
        // the parent is an Enabler whose isEnabled() is false.
        if (fragmentParent instanceof Enabler && !((Enabler) fragmentParent).isEnabled()) {
            EventTracker.reportStay(new ReportParams().add("page", "shubo_postsFollow")
                    .add("sptime", String.valueOf((System.currentTimeMillis() - this.resumeTimeMillis))));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        Fragment fragmentParent = getParentFragment();
        // The same parent check gates the page-view report on resume.
        if (fragmentParent instanceof Enabler && !((Enabler) fragmentParent).isEnabled()) {
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_postsFollow"));
        }
    }

    /**
     * 恢复列表至默认状态
     */
    public void scrollToTopAndRefresh() {
        // Jumps to the top without animating, then autoRefresh fires the refresh listener, which
        // ends in onRefreshRequested and a page-one request.
        binding.rvForumListContent.scrollToPosition(0);
        binding.srlForumListContent.autoRefresh();
    }

    /**
     * 需要登录时展示登录提示, 否则触发刷新
     */
    public void handleRefreshFinished() {
        // When requireLogin("1") returns true, the logged-out prompt replaces the list and no
        // refresh starts.
        if (UserSession.getInstance().requireLogin("1")) {
            showUnloginView();
            return;
        }
        binding.srlForumListContent.autoRefresh();

    }

    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    /**
     * 是否列表滑到顶部
     */
    public boolean isListAtTop() {
        // canScrollVertically(-1) is false when the list cannot move further up, meaning the first
        // row is at the top.
        return !binding.rvForumListContent.canScrollVertically(-1);
    }

    /**
     * 上报帖子列表曝光事件
     *
     * @param position 曝光的Item的position
     */
    public final void reportItemShow(int position, String elementId, String elementName) {
        // Each call replaces the report data set in initView with this element's id and name,
        // keeping forum type 6, reports only this one position, then restores the default data.
        HashSet<Integer> integers = new HashSet<>();
        integers.add(position);
        ForumShowData showData = new ForumShowData();
        showData.setElement_content(elementName);
        showData.setElement_id(elementId);
        showData.setForumType(6);
        binding.rvForumListContent.setReportShowData(showData);
        // Reports exposure for just this one position with the element data set above. Restoring
        // the default data afterwards keeps later scroll exposures free of element fields.
        binding.rvForumListContent.onSelectionChanged(false, integers);
        ForumShowData defaultShowData = new ForumShowData();
        defaultShowData.setForumType(6);
        binding.rvForumListContent.setReportShowData(defaultShowData);
    }

    public RecyclerView getRecyclerView() {
        return binding.rvForumListContent;
    }

    /**
     * Reports the same stay time as onPause, but with no check on the parent.
     */
    public void reportPageStay() {
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_postsFollow");
        reportParams.add("sptime", String.valueOf((System.currentTimeMillis() - this.resumeTimeMillis)));
        EventTracker.reportStay(reportParams);
    }

    /**
     * This page name is used for share and HTTP error reports, while the page-view and stay events
     * use "shubo_postsFollow".
     */
    public final String getPageName() {
        return "shubo_community";
    }

    public void reportPageStart() {
        ReportParams reportParams = new ReportParams();
        reportParams.add("page", "shubo_postsFollow");
        EventTracker.reportPageView(reportParams);
    }

    public final void reportPageDisplay() {
        // followViewModel is null until onCreate runs, so calls made earlier do nothing.
        if (followViewModel == null) {
            return;
        }
        HttpReporter.reportHttpError(getPageName(), "", followViewModel.getHttpTrace(), followViewModel.getHttpResponse());
    }

    /**
     * 处理关注数据请求结果
     *
     * @param response 数据
     */
    private void handleFollowResponse(ForumFollowResponse response) {
        // && binds tighter than ||. This branch runs when the user is logged out, or when the
        // response is null or has no contents and no recommended authors while the adapter is
        // already empty. For example, an empty page two arriving over 20 rows skips this branch
        // and ends in loadMoreEnd.
        if ((response == null || CollectionUtils.isEmpty(response.getContents()) && CollectionUtils.isEmpty(response.getRecommendAuthorList()))
                && adapter.getData().isEmpty() || !UserSession.getInstance().isLoggedIn()) {
            reportPageDisplay();
            if (UserSession.getInstance().isLoggedIn()) {
                showLoadFailView();
            } else {
                showUnloginView();
            }
            return;
        }
        binding.vEmpty.setVisibility(View.GONE);
        // Page one replaces the rows, and every later page appends to them.
        if (followViewModel.currentPage() == 1) {
            binding.srlForumListContent.finishRefresh();
            // Reached with an empty response only when rows already exist. Those rows stay, and
            // load-more is marked as failed.
            if (response == null || CollectionUtils.isEmpty(response.getContents()) && CollectionUtils.isEmpty(response.getRecommendAuthorList())) {
                adapter.getLoadMoreModule().loadMoreFail();
            } else {
                // Follow page status 1 shows the recommended authors instead of the contents. Any
                // status above 0 also puts a header bean at position 0 that carries the status.
                // Status 2 shows contents plus a header with noFollow 2, while status 0 shows
                // contents with no header.
                boolean recommendUser = response.getFollowPageStatus() == 1;
                adapter.setList(recommendUser ? response.getRecommendAuthorList() : response.getContents());
                ForumFollowUserBean forumFollowUserBean = new ForumFollowUserBean();
                forumFollowUserBean.setNoFollow(response.getFollowPageStatus());
                if (response.getFollowPageStatus() > 0) {
                    adapter.addData(0, forumFollowUserBean);
                }
                // The exposure scan waits 500 ms so the rows can lay out first, and it runs only
                // while the fragment is resumed.
                if (resumed) {
                    binding.rvForumListContent.postDelayed(this::triggerExposureScan, 500);
                }
            }
            if (response != null) {
                // The unread toast is only considered for page-one responses.
                showUnreadToast(response.getUnreadToast());
            }
        } else {
            if (response == null || CollectionUtils.isEmpty(response.getContents()) && CollectionUtils.isEmpty(response.getRecommendAuthorList())) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // Later pages append only the contents list.
                adapter.addData(response.getContents());
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * 触发曝光扫描
     */
    private void triggerExposureScan() {
        // Asks the list's exposure listener to collect the rows now on screen, so rows shown by a
        // refresh are reported without waiting for a scroll.
        binding.rvForumListContent.getExposureTrackingScrollListener().collectVisibleItems();
    }

    /**
     * 从列表中移除已删除的帖子
     *
     * @param updatedPost 已删除的帖子
     */
    private void updateForumItem(ForumImgBean updatedPost) {
        // findMatching locates the adapter's own instance of the deleted post, and that instance
        // is removed. A post that is not in the list is ignored.
        ForumImgBean localPost = ForumApplicationViewmodel.findMatching(updatedPost, adapter.getData());
        if (localPost != null) {
            adapter.remove(localPost);
        }
    }

    /**
     * 创建关注列表
     *
     * @param channelData 模块数据
     */
    public static ForumFollowFragment newInstance(ChannelDataBean channelData) {
        // The no-argument constructor keeps the fragment creatable by the framework. The channel
        // is attached only as a field.
        ForumFollowFragment forumFollowFragment = new ForumFollowFragment();
        forumFollowFragment.channelData = channelData;
        return forumFollowFragment;
    }

    /**
     * Starts true, so the first call to showUnreadToast is swallowed.
     */
    public boolean skipToast = true;

    public final void showUnreadToast(String toast) {
        // The first call only clears the flag and shows nothing, even with text. Later page-one
        // responses show their toast when it is not empty.
        if (skipToast) {
            skipToast = false;
            return;
        }
        if (TextUtils.isEmpty(toast)) {
            return;
        }
        // The toast_custom layout root must be a TextView for this cast. It is inflated with no
        // parent and shown near the top, 200 pixels down.
        TextView toastView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toast_custom, null);
        toastView.setText(toast);
        Toast customToast = new Toast(getContext());
        customToast.setView(toastView);
        customToast.setGravity(Gravity.TOP, 0, 200);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.show();
    }

    /**
     * 展示请求失败
     */
    public final void showLoadFailView() {
        // Clears every row so only the empty view shows. Retry requests page one again, with fast
        // repeated taps dropped.
        adapter.setList(null);
        binding.vEmpty.setVisibility(View.VISIBLE);
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                followViewModel.loadFollowFeed(getTaskStarter(), true);
            }
        });
    }


    public final void showUnloginView() {
        // Clears the rows, removes the retry button and shows the feed-empty image above the login
        // hint.
        adapter.setList(null);
        binding.vEmpty.setVisibility(View.VISIBLE);
        binding.vEmpty.removeRetryButton();
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        SpannableStringBuilder sp = new SpannableStringBuilder(getString(R.string.unlogin_hint));
        // Characters 12 to 14 of the hint become a login link without an underline. The string
        // must be at least 14 characters long, or setSpan throws.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/base_core/login").navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColorCompat(com.elvitia.basecore.R.color.color_ff04cbcd));
                ds.setUnderlineText(false);
            }
        }, 12, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps inside the TextView.
        binding.vEmpty.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        binding.vEmpty.setEmptyText(sp);
        binding.vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

            }
        });
    }
}
