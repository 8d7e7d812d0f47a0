/*
 * Shows a paged list of posts published by the signed-in user, or by another user when isOther is
 * set, filtered by one content type. onCreate restores the arguments and subscribes to the
 * fragment's view model for list pages and the end-of-list signal, and to a global view model for
 * deletions. initView builds the adapter, load-more paging, click routing and the empty view. The
 * first request starts in onResume, and later loads come from load-more, pull-to-refresh, retry
 * and reset. Each load goes through loadMyPublish, and onPublishListLoaded either replaces or
 * appends rows, depending on the view model's current page.
 */
package com.elvitia.main_forum.image;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.Resettable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.image.adapter.MyPublishAdapter;
import com.elvitia.main_forum.image.model.ForumImgListResponse;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.main_forum.image.ui.DividerItemDecoration;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.main_forum.image.viewmodel.MyPublishFragmentViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.FragmentMyPublishBinding;
import com.elvitia.share.MGShare;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.CommonDialog;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.widget2.ThemedLoadMoreView;

import analytics.HttpReporter;

import java.util.HashSet;
import java.util.List;

/**
 * 我的发布fragments
 */
public class MyPublishFragment extends BaseFragment<FragmentMyPublishBinding> implements Resettable {

    /**
     * Created in initView with no data; both click listeners read rows from it by adapter
     * position.
     */
    public MyPublishAdapter adapter;
    public MyPublishFragmentViewmodel viewModel;
    public ForumApplicationViewmodel forumViewModel;
    /**
     * Makes onResume start the first load only once; setHasRefreshed(false) lets the next onResume
     * load again.
     */
    public boolean hasRefreshed;
    /**
     * Holds one of the TYPE_ constants and selects the requested feed, the empty-state text and
     * the forumType sent with reports.
     */
    public int contentType;
    public boolean firstLoad = true;
    public boolean topDecoration = true;
    /**
     * When true, requests use OTHER_USER_PUBLISH with targetUid instead of MY_PUBLISH, and loads
     * skip the login check; taps on the author open their profile.
     */
    public boolean isOther;
    public String targetUid;
    /**
     * When true, initView turns on pull-to-refresh.
     */
    public boolean needRefresh;
    public static final int TYPE_FORUM = 0;
    public static final int TYPE_AI_EXPLAIN = 2;
    public static final int TYPE_STORY = 5;

    public MyPublishFragment() {
    }

    /**
     * Values are saved in the Bundle so onCreate can restore them after the fragment is recreated;
     * they are also set on the fields directly, so the fields are filled before onCreate runs.
     */
    public static MyPublishFragment newInstance(int type, boolean isOther, String targetUid, boolean topDecoration, boolean needRefresh) {
        MyPublishFragment myPublishFragment = new MyPublishFragment();
        Bundle args = new Bundle();
        args.putInt("content_type", type);
        args.putBoolean("is_other", isOther);
        args.putString("target_uid", targetUid);
        args.putBoolean("top_decoration", topDecoration);
        args.putBoolean("need_refresh", needRefresh);
        myPublishFragment.setArguments(args);
        myPublishFragment.targetUid = targetUid;
        myPublishFragment.isOther = isOther;
        myPublishFragment.topDecoration = topDecoration;
        myPublishFragment.needRefresh = needRefresh;
        myPublishFragment.customFlag = true;
        myPublishFragment.contentType = type;
        return myPublishFragment;
    }

    public MyPublishAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return binding.rvMyPublishContent;
    }

    /**
     * Passed to the MyPublishAdapter constructor; it becomes true whenever arguments exist, so it
     * stays false only for an instance built without arguments.
     */
    public boolean customFlag = false;

    @Override
    public FragmentMyPublishBinding createBinding() {
        return FragmentMyPublishBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        adapter = new MyPublishAdapter(null, customFlag, getTaskStarter());
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.rvMyPublishContent.setLayoutManager(layout);
        binding.rvMyPublishContent.setAdapter(adapter);
        // The decoration gets the adapter, a fixed int, 7dp converted to pixels, and topDecoration
        // from the arguments.
        binding.rvMyPublishContent.addItemDecoration(new DividerItemDecoration(adapter, -986123, DensityUtils.dp2px(7), topDecoration));
        adapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView());
        // Load-more fires loadNextPage once the list scrolls to within five items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(5);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ForumImgBean item = MyPublishFragment.this.adapter.getItem(position);
                if (item == null) return;
                // Rows with feed type 6 open the story detail only when their status is 1, and a
                // tap on them does nothing otherwise; every other row opens the image detail with
                // the whole bean serialized.
                if (item.getFeedType() == 6) {
                    if (item.getStatus() == 1) {
                        ARouter.getInstance()
                                .build("/forum/antique_story_detail")
                                .withString("threadId", item.getId())
                                .navigation(MyPublishFragment.this.getContext());
                    }
                    return;
                }
                ARouter.getInstance().build("/forum/image_detail").withSerializable("forum_detail_info", MyPublishFragment.this.adapter.getItem(position)).navigation(MyPublishFragment.this.getContext());
                // Only the AI-explain type reports item clicks.
                if (isIxtaViaType()) {
                    reportExposure(position, "explain_item_click", "点击讲解帖");
                }
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            ForumImgBean forumImgBean = this.adapter.getItem(position);
            if (forumImgBean == null) return;
            // Child clicks are dispatched by the id of the tapped view.
            if (view.getId() == R.id.iv_my_publish_content_image) {
                // Opens the image browser on the first image URL; a null or empty image list makes
                // the tap do nothing.
                if (forumImgBean.getImgList() == null || forumImgBean.getImgList().isEmpty()) return;
                ARouter.getInstance()
                        .build("/library/image_browse")
                        .withString("current_url", forumImgBean.getImgList().get(0))
                        .navigation(getContext());
            } else if (view.getId() == R.id.iv_forum_avatar || view.getId() == R.id.tv_forum_user_name || view.getId() == R.id.tv_forum_address) {
                if (forumImgBean.getOwner() == null) return;
                // On the user's own list, taps on the avatar, name or address do nothing and
                // report nothing.
                if (!isOther) {
                    return;
                }
                ARouter.getInstance()
                        .build("/app/other_userinfo")
                        .withString("targetUid", forumImgBean.getOwner().getUid())
                        .navigation();
                reportExposure(position, "author", "点击用户");
            } else if (view.getId() == R.id.tv_antique_name) {
                ARouter.getInstance()
                        .build(DeepLinkRouter.resolve(forumImgBean.getCollectJumpUrl()))
                        .navigation(getContext());
                reportExposure(position, "association_artifact", "点击关联文物");
            } else if (view.getId() == R.id.tv_share) {
                // The share dialog opens only for posts whose status is 1.
                if (forumImgBean.getStatus() == 1) {
                    MGShare.showShareDialog(getContext(),
                            MGShare.createShareInfo(forumImgBean.getShareInfo()
                            ),0, null);
                }
            } else if (view.getId() == R.id.container_comment_count) {
                if (forumImgBean.getFeedType() == 6) {
                    if (forumImgBean.getStatus() == 1) {
                        ARouter.getInstance()
                                .build("/forum/antique_story_detail")
                                .withString("threadId", forumImgBean.getId())
                                .navigation(MyPublishFragment.this.getContext());
                    }
                    return;
                }
                ARouter.getInstance().build("/forum/image_detail")
                        .withString("comment", String.valueOf(0))
                        .withSerializable("forum_detail_info", forumImgBean)
                        .navigation(MyPublishFragment.this.getContext());
            }
        });
        // 下拉刷新
        if (needRefresh) {
            binding.refreshLayoutMain.setEnableRefresh(true);
            // Paging is reset before the request so that the response counts as page 1 and
            // replaces the list; finishRefresh(2000) closes the spinner after two seconds, even if
            // onPublishListLoaded has not closed it first.
            binding.refreshLayoutMain.setOnRefreshListener(refreshLayout -> {
                MyPublishFragment.this.viewModel.resetPaging();
                viewModel.loadMyPublish(getTaskStarter(), contentType, isOther ? ApiUrls.OTHER_USER_PUBLISH : ApiUrls.MY_PUBLISH, targetUid);
                binding.refreshLayoutMain.finishRefresh(2 * 1000);
            });
        }
        // Sets up the empty view's text and button in advance; whether it is shown is decided by
        // onPublishListLoaded and onResume.
        showEmptyState();
        ForumShowData showData = new ForumShowData();
        // forumType is 4 for AI explain and 3 for forum, and the story type keeps the default of
        // ForumShowData.
        if (isIxtaViaType()) {
            showData.setForumType(4);
        } else if (!isStoryType()) {
            showData.setForumType(3);
        }
        binding.rvMyPublishContent.setReportShowData(showData);
    }

    public final boolean isIxtaViaType() {
        return contentType == TYPE_AI_EXPLAIN;
    }

    public final boolean isForumType() {
        return contentType == TYPE_FORUM;
    }

    public final boolean isStoryType() {
        return contentType == TYPE_STORY;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            contentType = args.getInt("content_type");
            isOther = args.getBoolean("is_other");
            targetUid = args.getString("target_uid");
            topDecoration = args.getBoolean("top_decoration");
            needRefresh = args.getBoolean("need_refresh");
            customFlag = true;
        }
        // Paging and request state live in the fragment-scoped view model, and the deletion events
        // come from the global one.
        viewModel = getViewModel(MyPublishFragmentViewmodel.class);
        forumViewModel = getGlobalViewModel(ForumApplicationViewmodel.class);
        viewModel.observeKey(this, "key_get_my_publish", false, (ForumImgListResponse forumImgListResponse) -> {
            onPublishListLoaded(forumImgListResponse);
        });
        // Fires when the view model has no further page, and ends load-more so that the footer
        // shows its end state.
        viewModel.observeKey(this, "key_no_next", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object value) {
                MyPublishFragment.this.adapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        // Removes the matching row when a deletion is published on the global view model.
        forumViewModel.observeKey(this, "key_delete_publish", false, (ForumImgBean imgBean) -> {
            onPublishDeleted(imgBean);
        });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Puts the footer into its loading state before the request; the view model tracks which
        // page is fetched next.
        adapter.getLoadMoreModule().loadMoreToLoading();
        viewModel.loadMyPublish(getTaskStarter(), contentType, isOther ? ApiUrls.OTHER_USER_PUBLISH : ApiUrls.MY_PUBLISH, targetUid);
    }

    /**
     * 上报接口
     */
    public final void reportPageStatus() {
        // Does nothing before onCreate has created the view model; otherwise it sends a label
        // built from the content type and login state, together with the view model's last HTTP
        // trace and response.
        if (viewModel == null) return;
        String msg = "作品-帖子，是否登录=" + UserSession.getInstance().isLoggedIn();
        if (isIxtaViaType()) {
            msg = "作品-讲解，是否登录=" + UserSession.getInstance().isLoggedIn();
        } else if (isStoryType()) {
            msg = "作品-故事，是否登录=" + UserSession.getInstance().isLoggedIn();
        }
        HttpReporter.reportHttpError("shubo_myCurator",
                msg,
                viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    /**
     * A null response means the load failed, and a response whose contents are null or empty means
     * there are no posts. For example, if page 2 returns an empty list, load-more ends and the
     * rows already shown stay as they are.
     */
    private void onPublishListLoaded(ForumImgListResponse forumImgListResponse) {
        binding.refreshLayoutMain.finishRefresh();
        List<ForumImgBean> imgList = forumImgListResponse != null ? forumImgListResponse.getContents() : null;
        boolean empty = imgList == null || imgList.isEmpty();
        // On the first page the list is replaced; later pages are appended.
        if (viewModel.getCurrentPage() == 1) {
            if (empty) {
                // A failed first page shows the error view with a retry button, and an empty one
                // shows the type-specific empty view.
                if (forumImgListResponse == null) showLoadError();
                else {
                    showEmptyState();
                }
                binding.vEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.vEmpty.setVisibility(View.GONE);
            }
            // setList also runs with a null or empty list, so a failed or empty first page clears
            // the old rows.
            adapter.setList(imgList);
            adapter.getLoadMoreModule().loadMoreComplete();
            // Exposure collection runs 500 ms later, after the new rows have been handed to the
            // RecyclerView.
            binding.rvMyPublishContent.postDelayed(this::triggerExposure, 500);
        } else {
            if (empty) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.addData(imgList);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    private void triggerExposure() {
        binding.rvMyPublishContent.getExposureTrackingScrollListener().collectVisibleItems();
    }

    private void onPublishDeleted(ForumImgBean imgBean) {
        if (imgBean == null) return;
        // Only a row matched by findMatching is removed, and the empty view appears once the last
        // row is gone.
        ForumImgBean find = ForumApplicationViewmodel.findMatching(imgBean, adapter.getData());
        if (find != null) {
            adapter.remove(find);
            binding.vEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There are three cases on the first resume: with no targetUid and no login, the empty
        // view is shown and nothing is requested; when logged in or viewing another user, the list
        // is requested; otherwise nothing happens.
        if (!hasRefreshed) {
            hasRefreshed = true;
            if (!TextUtils.isEmpty(targetUid) || UserSession.getInstance().isLoggedIn()) {
                if (UserSession.getInstance().isLoggedIn() || isOther) {
                    firstLoad = false;
                    viewModel.loadMyPublish(getTaskStarter(), contentType, isOther ? ApiUrls.OTHER_USER_PUBLISH : ApiUrls.MY_PUBLISH, targetUid);
                } else {
                    return;
                }
            } else {
                binding.vEmpty.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public final void showDeleteDialog(ForumImgBean imgBean) {
        // Builds a two-button confirmation from string resources; a tap outside cancels it, and
        // the left button cancels it after its base handler runs.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitleText(getString(R.string.forum_my_publish_delete_tips))
                .setTitleTextSize(1, 15)
                .setLeftText(getString(R.string.text_cancel))
                .setRightText(getString(R.string.forum_my_publish_delete_sure))
                .setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(dialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        dialog.cancel();
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                    }
                })
                .showIfActive();
    }

    /**
     * 重新刷新作品列表
     */
    public void reloadData() {
        // Returns before onCreate has run, and also when the user's own list is shown while logged
        // out, since that case has nothing to request.
        if (viewModel == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn() && !isOther) {
            return;
        }
        viewModel.resetPaging();
        viewModel.loadMyPublish(getTaskStarter(), contentType, isOther ? ApiUrls.OTHER_USER_PUBLISH : ApiUrls.MY_PUBLISH, targetUid);
    }

    /**
     * 显示空页面状态
     */
    public final void showEmptyState() {
        // On the user's own list while logged out, a login prompt is shown and the method returns
        // early. Otherwise the text depends on the type: the story type removes the button, and
        // the user's own lists get a post-now button.
        reportPageStatus();
        if (isOther) {
        } else {
            if (!UserSession.getInstance().isLoggedIn()) {
                binding.vEmpty.setEmptyText(getString(R.string.empty_forum_unlogin));
                binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
                binding.vEmpty.setButton(getString(R.string.login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) return;
                        ARouter.getInstance()
                                .build("/base_core/login")
                                .navigation(getActivity());
                    }
                });
                return;
            }
        }

        if (isIxtaViaType()) {
            binding.vEmpty.setEmptyText(getString(R.string.empty_ai_explain));
        } else if (isStoryType()) {
            binding.vEmpty.setEmptyText(getString(R.string.empty_story));
        } else {
            binding.vEmpty.setEmptyText(getString(R.string.empty_forum));
        }
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        if (isStoryType()) {
            binding.vEmpty.removeRetryButton();
        } else if (!isOther) {
            binding.vEmpty.setButton(getString(R.string.post_now), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) return;
                    // The post-now button opens the AI-explain publisher for that type and the
                    // general publisher for the others.
                    if (isIxtaViaType()) {
                        ARouter.getInstance()
                                .build("/forum/publish_ai_explain")
                                .navigation();
                    } else {
                        ARouter
                                .getInstance()
                                .build("/forum/publish")
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * 页面出错
     */
    public final void showLoadError() {
        // Shows the no-network image and a retry button, which reloads from page 1 and ignores
        // rapid double taps.
        reportPageStatus();
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                reloadData();
            }
        });
    }

    /**
     * Story lists never report. For other types, the single position is wrapped in a set, and the
     * element id and content are stored on the RecyclerView's report data, replacing what initView
     * set, before onSelectionChanged sends it.
     */
    public final void reportExposure(int position, String title, String ext) {
        if (isStoryType()) {
            return;
        }
        HashSet<Integer> positions = new HashSet<>();
        positions.add(position);
        ForumShowData showData = new ForumShowData();
        showData.setElement_content(ext);
        showData.setElement_id(title);
        if (isIxtaViaType()) {
            showData.setForumType(4);
        } else {
            showData.setForumType(3);
        }
        binding.rvMyPublishContent.setReportShowData(showData);
        binding.rvMyPublishContent.onSelectionChanged(false, positions);
    }

    /**
     * 重置，重新加载作品列表
     */
    @Override
    public void reset() {
        // Called through Resettable; it reloads from page 1 under the same guards as reloadData.
        reloadData();
    }

    public void setHasRefreshed(boolean hasRefresh) {
        this.hasRefreshed = hasRefresh;
    }
}
