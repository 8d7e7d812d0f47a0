/*
 * Shows a paged list of users, either followers or followed accounts of the given user, with data
 * from FollowFansViewmodel. Requests go through viewModel.loadFollowFans with a page number.
 * First-page results arrive on the "key_list" observer, which replaces the rows or shows an empty
 * or failure view. Later pages arrive on "KEY_LIST_MORE", which appends them. The page field is
 * shared: pull-to-refresh resets it to 1, and the load-more callback increments it before each
 * request. The first request is held back until the first onResume.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.FragmentFollowFansBinding;
import com.cyvenor.mylibrary.model.FollowFansBean;
import com.cyvenor.mylibrary.model.FollowFansUserBean;
import com.cyvenor.mylibrary.view.Followbutton;
import com.cyvenor.mylibrary.viewmodel.FollowFansViewmodel;

import java.util.List;

import l.c.a.b.a.t.h_2;
import l.c.a.b.a.t.l_2;
import l.c.a.b.a.t.m_2;
import lib.base.common.util.ClickUtils;
import lib.base.common.util.ImageLoader;
import lib.base.common.widget.loadmore.LoadMoreFooterView;
import l.m.a.b.d.a.f_2;
import l.m.a.b.d.d.g_2;
import lib.base.livedata.observer.LiveDataObserver;

public class FollowFansFragment extends BaseFragment<FragmentFollowFansBinding> {
    private FollowFansViewmodel viewModel;
    private FollowFansAdapter adapter;//关注、粉丝adapter
    private boolean isFans;//是否是粉丝
    /**
     * Page number of the latest request. It starts at 1, refresh resets it, and each load-more
     * adds one, so after two load-mores it is 3.
     */
    private int page = 1;
    private boolean isSelf;
    private String userId;
    /**
     * Set after the first onResume request so that later resumes do not reload the list.
     */
    private boolean loaded;

    /**
     * Stores the values both in fields and in the argument bundle. The fields serve this instance
     * at once. The bundle lets onCreate restore them when the system recreates the fragment
     * through its no-arg constructor, which would otherwise leave them false and null.
     */
    public static FollowFansFragment newInstance(boolean isFans, boolean isSelf, String userId) {
        FollowFansFragment fragment = new FollowFansFragment();
        fragment.isFans = isFans;
        fragment.isSelf = isSelf;
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putBoolean("is_fans", isFans);
        args.putBoolean("is_self", isSelf);
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets vEmpty up for a failed load. Its retry button requests page 1 again and ignores taps
     * that ClickUtils.isFastClick flags.
     */
    private void showLoadFailView() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setBackgroundColor(0);
        binding.vEmpty.setRetryBtn(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            viewModel.loadFollowFans(getRequestHelper(), isFans, isSelf, userId, 1);
        });
    }

    /**
     * Sets vEmpty up for a successful but empty result, picking the no-fans or no-follow text from
     * isFans and hiding the retry button.
     */
    private void showEmptyView() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        binding.vEmpty.setEmptyText(getString(isFans ? R.string.no_fans : R.string.no_follow));
        binding.vEmpty.setBackgroundColor(0);
        binding.vEmpty.hideRetryBtn();
    }

    @Override
    public void initViews() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh restarts from page 1, and the result comes back through the "key_list"
        // observer.
        binding.sfl.U(new g_2() {
            @Override
            public void f(@NonNull f_2 refreshLayout) {
                page = 1;
                viewModel.loadFollowFans(getRequestHelper(), isFans, isSelf, userId, page);
                binding.sfl.w(2000);
            }
        });
        // Gives vEmpty its empty-list image and text before the first result arrives.
        showEmptyView();
    }

    @Override
    public FragmentFollowFansBinding createBinding() {
        return FragmentFollowFansBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The current field values serve as defaults, so a missing key keeps what newInstance
            // set.
            isFans = args.getBoolean("is_fans", isFans);
            isSelf = args.getBoolean("is_self", isSelf);
            userId = args.getString("user_id", userId);
        }
        viewModel = getFragmentViewModel(FollowFansViewmodel.class);
        viewModel.observe(this, "key_list", false, new LiveDataObserver<FollowFansBean>() {
            @Override
            public void onChanged(@Nullable FollowFansBean bean) {
                // Hides the empty view first, so it stays visible only when this result is null or
                // has no contents.
                binding.vEmpty.setVisibility(View.GONE);
                // A null bean counts as a failed load: the failure view is shown and the rows are
                // left untouched. A bean with a null or empty list shows the empty view but still
                // falls through, so that list is still handed to the adapter and hasNext still
                // decides the i0() call.
                if (bean == null || bean.getContents() == null || bean.getContents().isEmpty()) {
                    if (bean == null) {
                        showLoadFailView();
                    } else {
                        showEmptyView();
                    }
                    try {
                        binding.vEmpty.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    if (bean == null) {
                        return;
                    }
                }
                // The adapter and its i0() setup are created on the first result only. Later
                // first-page results, such as a refresh, go to t1 on the existing adapter instead.
                if (adapter == null) {
                    adapter = new FollowFansAdapter(R.layout.item_follow_fans, bean.getContents());
                    binding.rv.setAdapter(adapter);
                    adapter.i0().J(new LoadMoreFooterView(true));
                    adapter.i0().K(3);
                    adapter.i0().a(() -> onLoadMore());
                } else {
                    adapter.t1(bean.getContents());
                }
                // hasNext decides which i0() call ends this round: y() when more pages exist,
                // A(false) on the last page.
                if (bean.isHasNext()) {
                    adapter.i0().y();
                } else {
                    adapter.i0().A(false);
                }
            }

            // Increments page before requesting, so the first load-more after a page-1 load asks
            // for page 2. Its result arrives on "KEY_LIST_MORE".
            private void onLoadMore() {
                adapter.i0().D();
                page++;
                viewModel.loadFollowFans(getRequestHelper(), isFans, isSelf, userId, page);
            }
        });
        // Handles pages after the first. A null or empty result calls A(false) and keeps the
        // current rows. Otherwise the rows go to o on the existing adapter, or a new adapter is
        // built if none exists yet.
        viewModel.observe(this, "KEY_LIST_MORE", false, new LiveDataObserver<FollowFansBean>() {
            @Override
            public void onChanged(@Nullable FollowFansBean bean) {
                if (bean == null || bean.getContents() == null || bean.getContents().isEmpty()) {
                    adapter.i0().A(false);
                    return;
                }
                if (adapter == null) {
                    adapter = new FollowFansAdapter(R.layout.item_follow_fans, bean.getContents());
                    binding.rv.setAdapter(adapter);
                } else {
                    adapter.o(bean.getContents());
                }
                if (bean.isHasNext()) {
                    adapter.i0().y();
                } else {
                    adapter.i0().A(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first list request waits until the first onResume rather than onCreate, and runs
        // once per fragment instance.
        if (!loaded) {
            viewModel.loadFollowFans(getRequestHelper(), isFans, isSelf, userId, 1);
            loaded = true;
        }
    }

    /**
     * Binds each FollowFansUserBean to an item_follow_fans row. As an inner class, it reaches the
     * fragment's request helper and child fragment manager for the follow button.
     */
    public class FollowFansAdapter extends BaseQuickAdapter<FollowFansUserBean, BaseViewHolder>
            implements m_2 {

        public FollowFansAdapter(int layoutResId, @Nullable List<FollowFansUserBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills in the name and avatar, then sets up the Followbutton. It is marked followed only
         * when followStatus equals 1, and it receives the fragment's request helper, the uid
         * converted to a string as target id, and the child fragment manager.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, FollowFansUserBean user) {
            ((TextView) holder.getView(R.id.tv_name)).setText(user.getNickname());
            ImageLoader.load(N(), user.getAvatar(), ((ImageView) holder.getView(R.id.iv)));
            ((Followbutton) holder.getView(R.id.view_follow)).setFollow(user.getFollowStatus() == 1);
            ((Followbutton) holder.getView(R.id.view_follow)).setTaskStarter(getRequestHelper());
            ((Followbutton) holder.getView(R.id.view_follow)).setTargetId(String.valueOf(user.getUid()));
            ((Followbutton) holder.getView(R.id.view_follow)).setFm(getChildFragmentManager());
            // Tapping a row opens the /app/other_userinfo route for that user through ARouter,
            // ignoring taps flagged by ClickUtils.isFastClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo")
                            .withString("extra_user_id", user.getUid()).navigation();
                }
            });
        }

        @NonNull
        @Override
        public h_2 f(@NonNull BaseQuickAdapter<?, ?> adapter) {
            return l_2.a(this, adapter);
        }
    }
}
