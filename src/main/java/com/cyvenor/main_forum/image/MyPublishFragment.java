/*
 * Fragment that shows a list of publish entries loaded through MyPublishFragmentViewmodel. Its
 * settings come from newInstance and are read back from the arguments in onCreate, which also
 * subscribes to the view model events. The first request goes out on the first onResume. Results
 * arrive at onListLoaded, which fills the adapter page by page and switches the empty view between
 * its empty and failure content. Refresh and retry reset the page before requesting again, and
 * deletion events from the app-wide view model remove the matching entry.
 */
package com.cyvenor.main_forum.image;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.main_forum.image.adapter.MyPublishAdapter;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.model.ForumImgListResponse;
import com.cyvenor.main_forum.image.ui.DividerItemDecoration;
import com.cyvenor.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.cyvenor.main_forum.image.viewmodel.MyPublishFragmentViewmodel;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.FragmentMyPublishBinding;

import java.util.List;

import l.c.a.b.a.r.d_2;
import l.c.a.b.a.r.f_2;
import l.base.common.util.DensityUtils;
import l.base.common.util.ClickUtils;
import l.base.common.util.TipsDialog;
import l.base.common.user.UserDataManager;
import l.base.common.constant.LoginChecker;
import l.base.common.widget.loadmore.CommonLoadMoreView;
import l.base.mvvm.livedata.LiveDataObserver;

/**
 * 我（所有用户）的发帖列表
 * <p>
 */

public class MyPublishFragment extends BaseFragment<FragmentMyPublishBinding> {

    /**
     * App-scoped view model; here it is only observed for deletion events.
     */
    private ForumApplicationViewmodel appViewModel;
    private MyPublishFragmentViewmodel viewModel;
    private MyPublishAdapter adapter;

    /**
     * Passed with every list request.
     */
    private String userId;
    /**
     * Chooses USER_PUBLISH_LIST over PUBLISH_LIST for every request, enables navigation to the
     * owner's profile, and hides the post button in the empty view.
     */
    private boolean isOwner;
    /**
     * Keeps the initial request in onResume to once per fragment instance, so later resumes keep
     * the list already loaded.
     */
    private boolean dataRequested;
    private boolean showDivider = true;
    private boolean refreshEnabled;

    /**
     * Static accessors that the anonymous listener classes below use to reach this fragment's
     * fields.
     */
    public static MyPublishAdapter getAdapterFrom(MyPublishFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isOwnerOf(MyPublishFragment fragment) {
        return fragment.isOwner;
    }

    public static MyPublishFragmentViewmodel getViewModelFrom(MyPublishFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Builds the list and its callbacks. It reads showDivider and refreshEnabled, so the settings
     * from newInstance or onCreate must already be in place. It ends by preparing the empty-state
     * content, while onListLoaded later decides whether vEmpty is visible.
     */
    @Override
    public void initViews() {
        adapter = new MyPublishAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvMyPublishContent.setLayoutManager(layoutManager);
        binding.rvMyPublishContent.setAdapter(adapter);
        binding.rvMyPublishContent.addItemDecoration(new DividerItemDecoration(adapter, 0xfff0f3f5, DensityUtils.dp2px(7.0F), showDivider));

        adapter.i0().J(new CommonLoadMoreView());
        adapter.i0().K(5);

        adapter.i0().a(this::reloadList);

        // The callback sends the entry at the given position to the image detail route as a
        // Serializable extra under forum_detail_info.
        adapter.C1(new f_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ARouter.getInstance().build("/forum/image_detail").withSerializable("forum_detail_info", getAdapterFrom(MyPublishFragment.this).getItem(position)).navigation(getContext());
            }
        });

        // The callback ignores positions with no entry, then acts on the id of the view it
        // receives.
        adapter.y1(new d_2() {
            @Override
            public void m0(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ForumImgBean data = getAdapterFrom(MyPublishFragment.this).getItem(position);
                if (data == null) {
                    return;
                }
                // Only the first image URL is sent to the browse route.
                if (view.getId() == R.id.iv_my_publish_content_image) {
                    // Показываем изображение в полноэкранном режиме, если оно есть
                    if (data.getImgList() == null || data.getImgList().isEmpty()) {
                        return;
                    }
                    ARouter.getInstance().build("/library/image_browse")
                            .withString("current_url", data.getImgList().get(0))
                            .navigation(getContext());
                }
                else if (view.getId() == R.id.iv_forum_avatar || view.getId() == R.id.tv_forum_user_name || view.getId() == R.id.tv_forum_address) {
                    // Avatar, name and address views lead to the owner's profile only when the
                    // entry has an owner and isOwner is true.
                    if (data.getOwner() == null) {
                        return;
                    }
                    if (!MyPublishFragment.isOwnerOf(MyPublishFragment.this)) {
                        return;
                    }
                    ARouter.getInstance().build("/app/other_userinfo")
                            .withString("extra_user_id", data.getOwner().getUid())
                            .navigation();
                }
            }
        });
        // The refresh callback is wired only when refreshEnabled is true; it resets the page and
        // then requests the same list as the other paths.
        if (refreshEnabled) {
            binding.refreshLayoutMain.E(true);
            binding.refreshLayoutMain.U(new l.m.a.b.d.d.g_2() {
                @Override
                public void f(@NonNull l.m.a.b.d.a.f_2 refreshLayout) {
                    MyPublishFragment.getViewModelFrom(MyPublishFragment.this).resetPage();
                    MyPublishFragment.getViewModelFrom(MyPublishFragment.this)
                            .requestPublishList(getRequestHelper(), isOwner ? LoginChecker.USER_PUBLISH_LIST : LoginChecker.PUBLISH_LIST, userId);
                    binding.refreshLayoutMain.w(2000);
                }
            });
        }
        showEmptyView();
    }

    /**
     * Requests the list without calling resetPage first, unlike retryLoad and the refresh
     * callback; results come back through key_get_my_publish.
     */
    private void reloadList() {
        adapter.i0().D();
        viewModel.requestPublishList(getRequestHelper(), isOwner ? LoginChecker.USER_PUBLISH_LIST : LoginChecker.PUBLISH_LIST, userId);
    }

    /**
     * Handles each key_get_my_publish result; a null response counts as a failed load.
     */
    private void onListLoaded(ForumImgListResponse response) {
        binding.refreshLayoutMain.L();
        List<ForumImgBean> datas = response == null ? null : response.getContents();
        boolean empty = datas == null || datas.isEmpty();
        // Page 1 replaces what the adapter shows. For example, a response with an empty contents
        // list shows the empty-state content and makes vEmpty visible, while a null response shows
        // the load-failure content instead.
        if (viewModel.getPage() == 1) {
            if (empty) {
                if (response == null) { // ошибка загрузки
                    showLoadFailView();
                } else {
                    showEmptyView();
                }
                binding.vEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.vEmpty.setVisibility(View.GONE);
            }
            adapter.t1(datas);
            adapter.i0().y();
        } else {
            if (empty) {
                adapter.i0().z();
            } else {
                adapter.o(datas);
                adapter.i0().y();
            }
        }
    }

    /**
     * Runs on key_delete_publish events. A null bean, or one with no match in the adapter's O()
     * collection, leaves the list unchanged; after a removal, vEmpty is shown once that collection
     * is empty.
     */
    private void onBeanDeleted(ForumImgBean bean) {
        if (bean == null) {
            return;
        }
        ForumImgBean target = ForumApplicationViewmodel.findMatchingPublish(bean, adapter.O());
        if (target != null) {
            adapter.J0(target);
            binding.vEmpty.setVisibility(adapter.O().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restarts from the first page. It does nothing before onCreate has created the view model,
     * and nothing when the user is not logged in unless isOwner is true. The retry button of the
     * failure view calls it.
     */
    public void retryLoad() {
        if (viewModel == null) {
            return;
        }
        if (!UserDataManager.getInstance().isLogin() && !isOwner) {
            // not login
            return;
        }
        viewModel.resetPage();
        viewModel.requestPublishList(getRequestHelper(), isOwner ? LoginChecker.USER_PUBLISH_LIST : LoginChecker.PUBLISH_LIST, userId);
    }

    private void showDeleteDialog(ForumImgBean data) {
        TipsDialog dialog = new TipsDialog(getContext());
        dialog.setContent(getString(R.string.forum_my_publish_delete_tips))
                .setContentTextSize(1, 15.0F)
                .setCancelText(getString(R.string.text_cancel))
                .setConfirmText(getString(R.string.forum_my_publish_delete_sure))
                .setOutsideCancelable(true)
                .setOnDialogClickListener(new TipsDialog.OnDialogClickListener(dialog) {
                    @Override
                    public void onCancelClick() {
                        super.onCancelClick();
                        dialog.cancel();
                    }

                    @Override
                    public void onConfirmClick() {
                        super.onConfirmClick();
                    }
                }).showDialog();
    }

    @Override
    public FragmentMyPublishBinding createBinding() {
        return FragmentMyPublishBinding.inflate(getLayoutInflater());
    }

    /**
     * Stores the settings both in the arguments Bundle and directly in the fields. The fields are
     * lost when the system recreates the fragment, so onCreate reads them back from the Bundle.
     */
    public static MyPublishFragment newInstance(boolean isOwner, String userId, boolean showDivider, boolean refreshEnabled) {
        MyPublishFragment fragment = new MyPublishFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putBoolean("is_owner", isOwner);
        args.putBoolean("show_divider", showDivider);
        args.putBoolean("refresh_enabled", refreshEnabled);
        fragment.setArguments(args);
        fragment.userId = userId;
        fragment.isOwner = isOwner;
        fragment.showDivider = showDivider;
        fragment.refreshEnabled = refreshEnabled;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("user_id");
            isOwner = args.getBoolean("is_owner");
            // A missing show_divider defaults to true, matching the field's initial value; the
            // other keys fall back to null or false.
            showDivider = args.getBoolean("show_divider", true);
            refreshEnabled = args.getBoolean("refresh_enabled");
        }
        viewModel = getFragmentViewModel(MyPublishFragmentViewmodel.class);
        appViewModel = getAppViewModel(ForumApplicationViewmodel.class);
        // These subscriptions route list results, end-of-list signals and deletions to the
        // handlers of this fragment.
        viewModel.observeEvent(this, "key_get_my_publish", false, this::onListLoaded);
        viewModel.observeEvent(this, "key_no_next", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                MyPublishFragment.getAdapterFrom(MyPublishFragment.this).i0().z();
            }
        });
        appViewModel.observeEvent(this, "key_delete_publish", false, this::onBeanDeleted);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataRequested) {
            dataRequested = true;
            viewModel.requestPublishList(getRequestHelper(), isOwner ? LoginChecker.USER_PUBLISH_LIST : LoginChecker.PUBLISH_LIST, userId);
        }
    }

    /**
     * Reads the list from binding, so it is only usable while the view binding exists.
     */
    public RecyclerView getRecyclerView() {
        return binding.rvMyPublishContent;
    }

    public MyPublishAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets the empty-state text and image. The post button is added only when isOwner is false,
     * and rapid repeat taps on it are ignored.
     */
    private void showEmptyView() {
        binding.vEmpty.setEmptyText(getString(R.string.empty_forum));
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
        if (!isOwner) {
            binding.vEmpty.setActionButton(getString(R.string.post_now), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/forum/publish").navigation();
                }
            });
        }
    }

    /**
     * Sets the failure text and image, plus a retry button that calls retryLoad and also ignores
     * rapid repeat taps.
     */
    private void showLoadFailView() {
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastDoubleClick()) {
                    return;
                }
                retryLoad();
            }
        });
    }
}
