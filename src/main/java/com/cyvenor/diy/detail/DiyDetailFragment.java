/*
 * Shows a vertically paged feed of DIY content items that starts from a given id and asks for more
 * items as the user nears the end. Taps on an item open comments, sharing, following, the author's
 * page or jump links. onCreate restores feedId and isPreview from the arguments and gets both view
 * models, which initViews and every observer use. initViews then wires the pager, the refresh
 * layout and the adapter, registers the "FEED_DATA" observer and requests the first page with
 * feedId; later page loads pass an empty id. An application-wide view model broadcasts deletions
 * and privacy changes, which the fragment applies to its own matching item. Page enter and leave,
 * clicks and exposures are all reported under "shubo_artifactCreateDet".
 */
package com.cyvenor.diy.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.login.LoginViewModel;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.comment.ui.DMCommentListFragment;
import com.cyvenor.diy.adapter.DiyDetailAdapter;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.diy.bean.DiyDetailFeedResponse;
import com.cyvenor.diy.viewmodel.DiyApplicationViewModel;
import com.cyvenor.diy.viewmodel.DiyDetailFragmentViewModel;
import com.cyvenor.feedbase.ui.BaseFullBottomSheetFragment;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.FragmentLayoutDiyDetailBinding;
import com.cyvenor.share.MGShare;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import l.c.a.b.a.r.d_2;
import l.g.b.n.d0_2;
import lib.core.base.api.LoginChecker;
import lib.core.base.report.ReportUtils;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.JumpUrlParser;
import lib.core.livedata.observer.LiveDataObserver;
import lib.core.share.callback.ShareDialogListener;
import lib.core.view.helper.ViewUtils;
import l.m.a.b.d.a.f_2;
import l.m.a.b.d.d.e_2;

/**
 * Implements the adapter's visibility callback and the comment list callbacks, so the adapter and
 * the comment sheet can lock paging, update counts and close the sheet.
 */
public class DiyDetailFragment extends BaseFragment<FragmentLayoutDiyDetailBinding> implements DiyDetailAdapter.DetailVisibilityListener, d_2, DMCommentListFragment.CommentListListener {

    /**
     * With 10 items loaded, selecting position 7 (10 - 3) or any later position calls loadFeed
     * again, once for each such selection.
     */
    private static final int PRELOAD_THRESHOLD = 3;

    private String feedId;
    /**
     * Holds the selected page and is set first in onPageSelected. Clicks and exposures report it
     * as the item position.
     */
    private int pageIndex = 0;
    private DiyDetailFragmentViewModel detailViewModel;
    private DiyApplicationViewModel appViewModel;
    private DiyDetailAdapter feedAdapter;
    /**
     * Lags pageIndex during onPageSelected so switchBanner can receive the previous page; once the
     * callback finishes, both hold the same value.
     */
    private int currentItemIndex;

    private BaseFullBottomSheetFragment commentSheet;
    private BaseFullBottomSheetFragment powerEditSheet;
    /**
     * Set when another user's profile is opened. onResume then refetches the current item's up and
     * follow state, and refreshUpStatus clears the flag.
     */
    private boolean needsReload;
    private boolean isPreview;

    /**
     * Used by the framework when it recreates the fragment; onCreate reads the id and preview state
     * back from the arguments.
     */
    public DiyDetailFragment() {
    }

    /**
     * Only a value of exactly 1 turns preview on; any other int means not preview. Both are also
     * kept in the arguments, so a copy recreated by the framework has them.
     */
    public DiyDetailFragment(String id, int isPreview) {
        this.feedId = id;
        this.isPreview = isPreview == 1;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isPreview", this.isPreview);
        setArguments(args);
    }

    @Override
    public void initViews() {
        ViewUtils.disableOverScroll(binding.viewPagerDiyDetail);
        // The top margin is changed only when the navigation container's params carry margins;
        // otherwise its layout is left as it is.
        if (this.binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.binding.llContainerTopNavigation.getLayoutParams();
            layoutParams.topMargin = d0_2.p(getActivity());
            this.binding.llContainerTopNavigation.setLayoutParams(layoutParams);
        }
        this.binding.viewPagerDiyDetail.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        this.binding.viewPagerDiyDetail.setUserInputEnabled(true);
        this.binding.viewPagerDiyDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Order matters: from page 2 to page 3, switchBanner gets (2, 3) because
                // currentItemIndex is overwritten only after the call.
                pageIndex = position;
                feedAdapter.switchBanner(currentItemIndex, position);
                currentItemIndex = position;
                final int size = feedAdapter.getData().size();
                // load the next page when nearing the end of the list
                if (position >= size - PRELOAD_THRESHOLD) {
                    // Only the very first load and the empty-view retry pass feedId; paging
                    // requests pass an empty id.
                    detailViewModel.loadFeed(getRequestHelper(), "", isPreview);
                }
                // reportExposure reads pageIndex, so pageIndex must be updated before this call.
                reportExposure();
            }
        });
        this.binding.ivDiyClose.setOnClickListener(this::onCloseClick);
        this.binding.srlPagerDiyDetail.r0(new e_2() {
            @Override
            public void m(@NonNull f_2 refreshLayout) {
                // Requests another page with an empty id, the same call the pager makes near the
                // end.
                detailViewModel.loadFeed(getRequestHelper(), "", isPreview);
            }
        });
        this.binding.srlPagerDiyDetail.q0(false);
        this.binding.srlPagerDiyDetail.f0(false);
        feedAdapter = new DiyDetailAdapter(R.layout.layout_item_diy_detail, this, getRequestHelper());
        feedAdapter.y1(this);
        this.binding.viewPagerDiyDetail.setAdapter(feedAdapter);
        // The observers are registered before the first load is requested, so the "FEED_DATA"
        // observer is in place when that response is posted.
        observeViewModels();
        detailViewModel.loadFeed(getRequestHelper(), feedId, isPreview);
    }

    @Override
    public void updateCommentCount(int count) {
        // Applies the count to the selected page, on the assumption that the open comment sheet
        // belongs to it.
        this.feedAdapter.updateCommentCount(currentItemIndex, count);
    }

    @Override
    public void onCommentsLoaded() {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // While the adapter reports its detail as visible, vertical paging is locked and the close
        // button is hidden; both come back when it is hidden again.
        this.binding.viewPagerDiyDetail.setUserInputEnabled(!isVisible);
        this.binding.ivDiyClose.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    public void refreshAdapterPosition() {
        // Does nothing until initViews has created the adapter.
        if (feedAdapter != null) {
            feedAdapter.stopHolderPlayback(pageIndex);
        }
    }

    @Override
    public FragmentLayoutDiyDetailBinding createBinding() {
        return FragmentLayoutDiyDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCloseRequested() {
        hideCommentSheet();
    }

    @Override
    public void m0(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Looks up the tapped item by adapter position, ignores anything that is not a
        // DiyContentBean, then branches on the id of the tapped child view.
        Object object = adapter.getData().get(position);
        if (!(object instanceof DiyContentBean)) {
            return;
        }
        DiyContentBean bean = (DiyContentBean) object;
        if (view.getId() == R.id.tv_feed_comment) {
            showCommentSheet(bean);
            reportClick("评论点击", "artifact_comment", bean);
        } else if (view.getId() == R.id.tv_diy_detail_action) {
            ARouter.getInstance().build(JumpUrlParser.parse(bean.getJumpUrl())).navigation();
            // Falls back to a fixed label when the item has no button title.
            reportClick(TextUtils.isEmpty(bean.getJumpButtonTitle()) ? "一键同款" : bean.getJumpButtonTitle(), "go_create", bean);
        } else if (view.getId() == R.id.iv_upload_avatar) {
            String uid = "";
            if (bean.getOwner() != null) {
                uid = bean.getOwner().getUid();
            }
            // Only opening another user's profile sets needsReload, so coming back refreshes the
            // item's up and follow state in onResume.
            if (!TextUtils.equals(UserDataManager.getInstance().getUid(), uid)) {
                needsReload = true;
            }
            ARouter.getInstance().build("/app/other_userinfo").withString("extra_user_id", uid).navigation();
            reportClick("作者点击", "author", bean);
        } else if (view.getId() == R.id.iv_add_follow) {
            //follow
            if (!UserDataManager.getInstance().isLogin()) {
                // Without login, the user is sent to the login route and nothing is reported or
                // changed.
                ARouter.getInstance().build("/base_core/login").navigation(getActivity());
                return;
            }
            reportClick("关注点击", "artifact_follow", bean);
            // The item is marked as followed and the button hidden before the request is sent;
            // followUser ignores the response.
            bean.setFollowStatus(1);
            view.setVisibility(View.GONE);
            if (bean.getOwner() != null) {
                followUser(bean.getOwner().getUid());
            }
        } else if (view.getId() == R.id.tv_feed_share) {
            share(bean);
            reportClick("分享点击", "artifact_share", bean);
        } else if (view.getId() == R.id.iv_relation_collect) {
            // Navigates only when the collection has a non-empty jumpUrl, but the click is
            // reported either way.
            if (bean.getCollection() != null && !TextUtils.isEmpty(bean.getCollection().jumpUrl)) {
                ARouter.getInstance().build(JumpUrlParser.parse(bean.getCollection().jumpUrl)).navigation();
            }
            reportClick("关联文物点击", "association_artifact", bean);
        }
    }

    private void onCloseClick(View view) {
        getActivity().finishAfterTransition();
    }

    private void refreshCurrentItem(Object o) {
        // The observed value is not used; a login change only redraws the selected item's
        // login-dependent state.
        if (feedAdapter == null) {
            return;
        }
        feedAdapter.refreshLoginState(currentItemIndex);
    }

    private void observeViewModels() {
        LoginViewModel loginViewModel = getAppViewModel(LoginViewModel.class);
        loginViewModel.observe(this, "key_login", false, this::refreshCurrentItem);
        detailViewModel.observe(this, "FEED_DATA", true, new LiveDataObserver<DiyDetailFeedResponse>() {
            @Override
            public void onChanged(@Nullable DiyDetailFeedResponse data) {
                if (data != null) {
                    binding.vEmpty.setVisibility(View.GONE);
                    // When the adapter has no items, the response list goes through t1; later
                    // pages are appended with addData.
                    if (feedAdapter.getData().isEmpty()) {
                        feedAdapter.t1(data.getFeedDataList());
                    } else {
                        feedAdapter.addData(data.getFeedDataList());
                    }
                    binding.srlPagerDiyDetail.q0(true);
                    com.cyvenor.mylibrary.R(150, true, !data.getHasNext());
                } else {
                    // A null response shows the empty view with a retry button that reloads from
                    // the starting feedId; fast repeat clicks are dropped.
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            detailViewModel.loadFeed(getRequestHelper(), feedId, isPreview);
                        }
                    });
                    binding.srlPagerDiyDetail.y();
                }
            }
        });
    }

    private void removeFeedBean(@NonNull DiyContentBean bean) {
        // Removing the last remaining item closes the activity. Without an attached activity the
        // item is only removed.
        feedAdapter.remove(bean);
        if (getActivity() == null) {
            return;
        }
        if (feedAdapter.getData().isEmpty()) {
            getActivity().finish();
        }
    }

    private void share(@NonNull DiyContentBean bean) {
        ShareInfo shareInfo = MGShare.createShareInfo(bean.getShareInfo());
        // The dialog's entries depend on ownership and audit state; see buildShareTypes.
        shareInfo.setTypeList(buildShareTypes(isOwner(bean), bean.isAuditing()));
        MGShare.showShareDialog(getContext(), shareInfo, 0, new ShareDialogListener() {
            @Override
            public void onShareItemSelected(Context context, int type, ShareInfo info) {
                super.onShareItemSelected(context, type, info);
                // Only types 17, 31 and 32 are handled here, running delete, report and the
                // privacy sheet; the other types go only to the superclass.
                if (type == 17) {
                    appViewModel.deleteDiy(getRequestHelper(), bean);
                } else if (type == 31) {
                    appViewModel.reportDiy(getRequestHelper(), getContext(), bean);
                } else if (type == 32) {
                    showPowerEdit(bean);
                }
            }
        });
    }

    @NonNull
    private static List<Integer> buildShareTypes(boolean isMine, boolean isAuditing) {
        List<Integer> list = new ArrayList<>();
        if (!isAuditing) {
            list.add(1);
            list.add(0);
            list.add(3);
            list.add(4);
            list.add(2);
            list.add(5);
        }
        if (isMine) {
            list.add(32);
            list.add(17);
        } else {
            list.add(31);
        }
        return list;
    }

    private boolean isOwner(@NonNull DiyContentBean bean) {
        // True only when the user is logged in, the item has an owner, and the uids match.
        return UserDataManager.getInstance().isLogin()
                && bean.getOwner() != null
                && TextUtils.equals(UserDataManager.getInstance().getUid(), bean.getOwner().getUid());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments win over the constructor's fields, so the instance created by the
        // constructor and one rebuilt by the framework end up with the same id and preview state.
        if (getArguments() != null) {
            feedId = getArguments().getString("id");
            isPreview = getArguments().getBoolean("isPreview");
        }
        detailViewModel = getFragmentViewModel(DiyDetailFragmentViewModel.class);
        appViewModel = getAppViewModel(DiyApplicationViewModel.class);
        appViewModel.observe(this, "key_diy_delete", false, new LiveDataObserver<DiyContentBean>() {
            @Override
            public void onChanged(@Nullable DiyContentBean data) {
                // A broadcast for an item that is not in this feed is ignored; otherwise that item
                // is removed from the adapter.
                DiyContentBean oldBean = DiyApplicationViewModel.findMatchingBean(data, feedAdapter.getData());
                if (oldBean == null) {
                    return;
                }
                removeFeedBean(oldBean);
            }
        });
        appViewModel.observe(this, "key_diy_permission", false, new LiveDataObserver<DiyContentBean>() {
            @Override
            public void onChanged(@Nullable DiyContentBean data) {
                DiyContentBean oldBean = DiyApplicationViewModel.findMatchingBean(data, feedAdapter.getData());
                if (oldBean == null) {
                    return;
                }
                // Only the isPrivate value is copied onto this fragment's own instance of the
                // item.
                oldBean.setIsPrivate(data.getIsPrivate());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedAdapter != null) {
            // Stops the selected item's banner auto-loop while the page is not visible; onResume
            // restarts it.
            feedAdapter.disableBannerAutoLoop(currentItemIndex);
        }
        // sptime is the time in milliseconds since lastResumeTime: resuming at 1000 and pausing at
        // 6000 sends "5000".
        ReportUtils.reportPageLeave(new ReportParams()
                .add("page", "shubo_artifactCreateDet")
                .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime))
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedAdapter != null) {
            feedAdapter.enableBannerAutoLoop(currentItemIndex, false);
        }

        if (needsReload) {
            refreshUpStatus();
        }

        ReportUtils.reportPageEnter(new ReportParams().add("page", "shubo_artifactCreateDet"));
    }

    public void showCommentSheet(DiyContentBean bean) {
        // Any visible earlier sheet is dismissed first. The listener lets the sheet push comment
        // counts and close requests back to this fragment.
        hideCommentSheet();
        DMCommentListFragment commentListFragment = DMCommentListFragment.newInstance(2, bean.getId(), bean.getOwner() != null ? bean.getOwner().getUid() : "", true);
        commentListFragment.setListener(this);
        commentSheet = new BaseFullBottomSheetFragment(commentListFragment);
        // Uses the child fragment manager, whereas the privacy sheet uses the activity's manager.
        commentSheet.show(getChildFragmentManager(), "comment");
    }

    /**
     * 隐藏评论面板
     */
    private void hideCommentSheet() {
        // Dismisses only a visible sheet; allowing state loss lets this work even after state has
        // been saved.
        if (commentSheet != null && commentSheet.isVisible()) {
            commentSheet.dismissAllowingStateLoss();
        }
    }

    private void hidePowerEditSheet() {
        if (powerEditSheet != null && powerEditSheet.isVisible()) {
            powerEditSheet.dismissAllowingStateLoss();
        }
    }

    private void refreshUpStatus() {
        final String id;
        // The id stays empty when there is no adapter or the index is past the end of the list,
        // and then nothing is requested.
        if (feedAdapter == null || feedAdapter.getData().size() <= currentItemIndex) {
            id = "";
        } else {
            id = ((DiyContentBean) (feedAdapter.getData().get(currentItemIndex))).getId();
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The item is captured so the response can find it again with indexOf, even if items were
        // inserted or removed meanwhile.
        final DiyContentBean requested = (DiyContentBean) feedAdapter.getData().get(currentItemIndex);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("id", id);
        getRequestHelper().request(LoginChecker.DIY_DETAIL, params, new ImgoHttpCallBack<DiyContentBean>() {
            @Override
            public void success(DiyContentBean detailBean) {
                int index = feedAdapter.getData().indexOf(requested);
                // If the item has left the list before the response arrives, the result is
                // dropped.
                if (index < 0) {
                    return;
                }
                final DiyContentBean bean = ((DiyContentBean) (feedAdapter.getData().get(index)));
                // Only up state, up count and follow status are copied from the response.
                bean.setUp(detailBean.getIsUp());
                bean.setUpCount(detailBean.getUpCount());
                bean.setFollowStatus(detailBean.getFollowStatus());
                feedAdapter.refreshItem(index, bean);
            }
        });
        // Cleared as soon as the request is sent, not when it succeeds.
        needsReload = false;
    }

    private void reportClick(String contentName, String elementId, DiyContentBean bean) {
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content(contentName);
        reportShowData.setElement_id(elementId);
        // item_pos is the selected page, not the tapped item's own adapter position.
        reportShowData.setItem_pos(String.valueOf(pageIndex));
        reportShowData.setWorksid(bean.getId());
        reportShowData.setScene(String.valueOf(bean.getAiScene()));


        ReportUtils.reportClick(new ReportParams()
                .add("page", "shubo_artifactCreateDet")
                .add("contents", ReportUtils.toJson(reportShowData)));
    }

    private void reportExposure() {
        // Any exception, such as an index past the end or a failed cast, is swallowed so exposure
        // reporting cannot interrupt paging.
        try {
            final DiyContentBean bean = (DiyContentBean) (feedAdapter.getData().get(pageIndex));
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setElement_content("二创feed内容曝光");
            reportShowData.setElement_id("feed_list");
            reportShowData.setItem_pos(String.valueOf(pageIndex));
            reportShowData.setWorksid(bean.getId());

            ReportUtils.reportExposure(new ReportParams()
                    .add("page", "shubo_artifactCreateDet")
                    .add("contents", ReportUtils.toJson(reportShowData))
            );
        } catch (Exception e) {
            //ignored
        }
    }

    private void followUser(String followUid) {
        // Sends a POST with JSON body {"followStatus":1,"followUid":<uid>}; success does nothing
        // and no failure handler is set.
        HttpParams params = new ImgoHttpParams();
        JSONObject json = new JSONObject();
        json.put("followStatus", 1);
        json.put("followUid", followUid);
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");
        getRequestHelper().request(LoginChecker.FOLLOW_USER, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object o) {
                //ignore it
            }
        });
    }

    private void showPowerEdit(@NonNull DiyContentBean bean) {
        // Closed only when isPrivate is exactly 1; a null value counts as open. The value is taken
        // once, so the listener's isClosed stays fixed while the sheet is open.
        final boolean isClosed = bean.getIsPrivate() != null && bean.getIsPrivate() == 1;
        powerEditSheet = new BaseFullBottomSheetFragment(new DiyPowerEditFragment(new DiyPowerEditFragment.PowerEditListener() {

            @Override
            public void onDone() {
                hidePowerEditSheet();
            }

            @Override
            public boolean isClosed() {
                return isClosed;
            }

            @Override
            public void onPrivacyChanged(boolean isPrivate) {
                // The change is forwarded to the application view model; its "key_diy_permission"
                // observer in onCreate updates the local item.
                appViewModel.updatePrivacy(getRequestHelper(), bean, isPrivate);
            }
        }), 0f, false);
        powerEditSheet.show(getActivity().getSupportFragmentManager(), "option");
    }
}
