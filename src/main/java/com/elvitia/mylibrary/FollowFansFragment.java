/*
 * Shows one paged list of users, either fans or followed accounts, for the current or another
 * user, fed by a FollowFansViewmodel. onResume requests page 1 once, pull-to-refresh and the retry
 * button request page 1 again, and scrolling near the end requests the next page. Results come
 * back through two observed keys: "key_list" replaces the list and picks the empty or error view,
 * while "KEY_LIST_MORE" appends rows or rolls the page counter back. The page field is shared by
 * the refresh listener, the load-more callback and the later-page observer.
 */
package com.elvitia.mylibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.FragmentFollowFansBinding;
import com.elvitia.mylibrary.model.FollowFansBean;
import com.elvitia.mylibrary.model.FollowFansUserBean;
import com.elvitia.mylibrary.view.Followbutton;
import com.elvitia.mylibrary.viewmodel.FollowFansViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.widget2.ThemedLoadMoreView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FollowFansFragment extends BaseFragment<FragmentFollowFansBinding> {

    /**
     * Sets the fields directly and also stores them in the arguments Bundle, so a fragment the
     * system recreates with the no-argument constructor gets them back in onCreate.
     */
    public static FollowFansFragment newInstance(boolean isFans, boolean isOther, String targetUid) {
        FollowFansFragment fragment = new FollowFansFragment();
        fragment.isFans = isFans;
        fragment.isOther = isOther;
        fragment.targetUid = targetUid;
        Bundle args = new Bundle();
        args.putBoolean("is_fans", isFans);
        args.putBoolean("is_other", isOther);
        args.putString("target_uid", targetUid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 1-based number of the last page requested; raised before each load-more request and lowered
     * again when that request returns null.
     */
    public int page = 1;

    public FollowFansViewmodel viewModel;
    public FollowFansAdapter adapter;
    public boolean isFans;
    public boolean isOther;
    public String targetUid;
    /**
     * Set after the first page-1 request so that returning to this page does not reload it; a new
     * fragment instance starts with it false.
     */
    public boolean dataRequested;

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Setting page back to 1 first means the next load-more asks for page 2.
                viewModel.fetchFollowList(getTaskStarter(), isFans, isOther, targetUid, page);
                // Closes the refresh indicator after a fixed 2000 ms delay, whether or not the
                // request has answered.
                binding.sfl.finishRefresh(2000);
            }
        });
        // Only fills in the empty view's image and text; its visibility is decided later by the
        // first-page observer.
        renderEmptyView();
    }

    public final void renderErrorView() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setBackgroundColor(Color.TRANSPARENT);
        // Retry asks for page 1, and rapid repeat taps are ignored.
        binding.vEmpty.setRetryBtn((view) -> {
            if (!DoubleClickUtil.isFastDoubleClick())
            viewModel.fetchFollowList(getTaskStarter(), isFans, isOther, targetUid, 1);
        });
    }

    public final void renderEmptyView() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        // The empty text depends on isFans, so each tab shows its own message.
        binding.vEmpty.setEmptyText(getString(isFans ? R.string.no_fans : R.string.no_follow));
        binding.vEmpty.setBackgroundColor(Color.TRANSPARENT);
        // Only the error view offers retry, so the button is removed when switching to the plain
        // empty state.
        binding.vEmpty.removeRetryButton();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each default is the value newInstance already set, so a missing key keeps it.
            isFans = args.getBoolean("is_fans", isFans);
            isOther = args.getBoolean("is_other", isOther);
            targetUid = args.getString("target_uid", targetUid);
        }
        viewModel = getViewModel(FollowFansViewmodel.class);
        viewModel.observeKey(this, "key_list", false, new LiveDataObserver<FollowFansBean>() {
            @Override
            public void onChanged(@Nullable FollowFansBean followFansBean) {
                // The empty view is hidden first and shown again only when there is nothing to
                // list: a null bean gives the error view with retry, and a bean with null or empty
                // contents gives the plain empty view.
                binding.vEmpty.setVisibility(View.GONE);
                if (followFansBean == null || followFansBean.getContents() == null || followFansBean.getContents().isEmpty()) {
                    if (followFansBean == null) {
                        renderErrorView();
                    } else {
                        renderEmptyView();
                    }
                    try {
                        binding.vEmpty.setVisibility(View.VISIBLE);
                    } catch (Exception ignore) {
                    }
                }
                // A null bean leaves any existing adapter and its rows untouched.
                if (followFansBean == null) {
                    return;
                }
                // Load-more is set up only when the adapter is first built here; later first-page
                // results, for example after a refresh, replace the rows through setList.
                if (adapter == null) {
                    adapter = new FollowFansAdapter(R.layout.item_follow_fans, followFansBean.getContents());
                    binding.rv.setAdapter(adapter);
                    adapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView(true));
                    // Starts loading the next page once the user scrolls within 3 items of the
                    // end.
                    adapter.getLoadMoreModule().setPreLoadNumber(3);
                    adapter.getLoadMoreModule().setOnLoadMoreListener(this::reloadData);
                } else {
                    adapter.setList(followFansBean.getContents());
                }
                // loadMoreComplete lets the next scroll call reloadData again; loadMoreEnd(false)
                // stops paging and keeps the end-of-list footer visible.
                if (followFansBean.isHasNext()) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }

            // Loads the next page when the list is scrolled to its end
            private void reloadData() {
                adapter.getLoadMoreModule().loadMoreToLoading();
                page++;
                viewModel.fetchFollowList(getTaskStarter(), isFans, isOther, targetUid, page);
            }
        });
        // "KEY_LIST_MORE" carries pages after the first. An empty list ends paging; a null bean
        // steps the page back and lets load-more retry it.
        viewModel.observeKey(this, "KEY_LIST_MORE", false, new LiveDataObserver<FollowFansBean>() {
            @Override
            public void onChanged(@Nullable FollowFansBean followFansBean) {
                if (followFansBean == null) {
                    // For example, a failed request for page 3 leaves page at 2, so the next
                    // load-more raises it to 3 and asks for the same page.
                    page--;
                    if (adapter != null) {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    return;
                }
                if (followFansBean.getContents() == null || followFansBean.getContents().isEmpty())
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                else {
                    // If no first page has built an adapter yet, one is created here without the
                    // load-more setup done in the first-page observer.
                    if (adapter == null) {
                        adapter = new FollowFansAdapter(R.layout.item_follow_fans, followFansBean.getContents());
                        binding.rv.setAdapter(adapter);
                    } else {
                        adapter.addData(followFansBean.getContents());
                    }
                    if (followFansBean.isHasNext()) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataRequested) {
            // Runs on the first resume only; under the pager's resume-only-current behaviour, that
            // is when this page first becomes visible.
            viewModel.fetchFollowList(getTaskStarter(), isFans, isOther, targetUid, 1);
            dataRequested = true;
        }
    }

    /**
     * Binds each user row; implementing LoadMoreModule is what makes BaseQuickAdapter create the
     * module returned by getLoadMoreModule(), which both observers use.
     */
    public class FollowFansAdapter extends BaseQuickAdapter<FollowFansUserBean, BaseViewHolder> implements LoadMoreModule {
        public FollowFansAdapter(@LayoutRes int layoutResId, @Nullable List<FollowFansUserBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, FollowFansUserBean item) {
            ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(item.getNickname());
            // The follow button then gets its state (a follow status of 1 counts as followed), the
            // task starter, the uid as its target id and this fragment's child fragment manager.
            ImageLoader2.loadUrlDefault(getContext(), item.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv));
            ((Followbutton) baseViewHolder.getView(R.id.view_follow)).setFollow(item.getFollowStatus() == 1);
            ((Followbutton) baseViewHolder.getView(R.id.view_follow)).setTaskStarter(getTaskStarter());
            ((Followbutton) baseViewHolder.getView(R.id.view_follow)).setTargetId(String.valueOf(item.getUid()));
            ((Followbutton) baseViewHolder.getView(R.id.view_follow)).setFm(getChildFragmentManager());
            // Tapping a row opens the other-user profile route with this row's uid; fast repeat
            // taps are ignored.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DoubleClickUtil.isFastDoubleClick())
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", item.getUid()).navigation();
                }
            });
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
            // Only delegates to the interface's default method.
            return LoadMoreModule.super.addLoadMoreModule(adapter);
        }
    }

    @Override
    public FragmentFollowFansBinding createBinding() {
        return FragmentFollowFansBinding.inflate(getLayoutInflater());
    }
}
