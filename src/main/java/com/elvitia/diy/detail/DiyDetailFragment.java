/*
 * Shows a vertically paged feed of DIY works that starts from a given collection id, loads further
 * pages through DiyDetailFragmentViewModel and renders them with DiyDetailAdapter. Each page
 * change updates currentIndex and currentPosition, moves banner playback to the new page, loads
 * the next page near the end of the list and reports exposure. Taps on parts of an item open
 * comments, sharing, following, a profile or a linked page. Events from the global view model
 * remove deleted items or update their privacy flag. After a visit to another user's profile,
 * returning re-fetches like and follow state for the current item.
 */
package com.elvitia.diy.detail;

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
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.comment.ui.DMCommentListFragment;
import com.elvitia.diy.adapter.DiyDetailAdapter;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.diy.bean.DiyDetailFeedResponse;
import com.elvitia.diy.viewmodel.DiyApplicationViewModel;
import com.elvitia.diy.viewmodel.DiyDetailFragmentViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentLayoutDiyDetailBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.share4.ShareDelegate;
import app.util.ScreenUtil;
import app.viewpager.ViewPagerUtils;
import analytics.EventTracker;
import analytics.HttpReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Diy详情页Fragment
 *
 */
public class DiyDetailFragment extends BaseFragment<FragmentLayoutDiyDetailBinding> implements
    DiyDetailAdapter.StateListener,
    OnItemChildClickListener,
    DMCommentListFragment.CommentListListener
    {

  /**
   * Number of items from the end of the list at which selecting a page triggers the next feed
   * load.
   */
  public static final int PREFETCH_OFFSET = 3;

  public DiyDetailFragmentViewModel viewModel;
  public DiyDetailAdapter adapter;
  public String collectionId;
  public String singleId;
  public boolean isMine;
  public int currentIndex;
  /**
   * Set when the user leaves for another user's profile; onResume checks it to re-fetch the
   * current item's state.
   */
  public boolean needReload;

  //评论弹窗
  public BaseFullBottomSheetFragment commentSheet;

  public DiyApplicationViewModel appViewModel;
  public BaseFullBottomSheetFragment optionSheet;

  /**
   * Page last selected in the pager; click and exposure reports use it as the item position.
   */
  public int currentPosition = 0;

  /**
   * @param collectionId 收藏id
   * @param isMine       是否是我的diy
   * @return 实例化对象
   */
  public static DiyDetailFragment newInstance(String collectionId, int isMine, String singleId) {
    // The arguments are kept in fields rather than a Bundle; isMine is true only when the int is
    // exactly 1.
    DiyDetailFragment fragment = new DiyDetailFragment();
    fragment.collectionId = collectionId;
    fragment.isMine = isMine == 1;
    fragment.singleId = singleId;
    return fragment;
  }

  @Override
  public FragmentLayoutDiyDetailBinding createBinding() {
    return FragmentLayoutDiyDetailBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = getViewModel(DiyDetailFragmentViewModel.class);

    appViewModel = getGlobalViewModel(DiyApplicationViewModel.class);
    // A work deleted elsewhere is matched by id against the loaded items and removed; works not in
    // this feed are ignored.
    appViewModel.observeKey(this, "key_diy_delete", false,
        new LiveDataObserver<DiyContentBean>() {
          @Override
          public void onChanged(@Nullable DiyContentBean contentBean) {
            DiyContentBean target = DiyApplicationViewModel.findById(contentBean, adapter.getData());
            if (target == null) {
              return;
            }
            onArtifactDeleted(target);
          }
        });

    // Keeps the privacy flag of a loaded item in step with a permission change made elsewhere.
    appViewModel.observeKey(this, "key_diy_permission", false,
        new LiveDataObserver<DiyContentBean>() {
          @Override
          public void onChanged(@Nullable DiyContentBean contentBean) {
            DiyContentBean target = DiyApplicationViewModel.findById(contentBean, adapter.getData());
            if (target == null) {
              return;
            }
            target.setIsPrivate(contentBean.getIsPrivate());
          }
        });
  }

  /**
   * 初始化视图
   */
  @Override
  public void initView() {
    ViewPagerUtils.doubleTouchSlop(binding.viewPagerDiyDetail);
    // Moves the top bar below the status bar, but only when the layout params support margins.
    if (binding.llContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.llContainerTopNavigation.getLayoutParams();
      params.topMargin = ScreenUtil.getStatusBarHeight(getActivity());
      binding.llContainerTopNavigation.setLayoutParams(params);
    }
    binding.viewPagerDiyDetail.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
    binding.viewPagerDiyDetail.setUserInputEnabled(true);
    binding.viewPagerDiyDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        currentPosition = position;
        // Runs before currentIndex is updated, so it receives both the previous page and the new
        // one.
        adapter.switchBannerPage(currentIndex, position);
        currentIndex = position;
        // With 10 items loaded, selecting position 7 or later starts the next load. Later loads
        // pass an empty collection id; only the first load uses collectionId.
        if (position >= adapter.getData().size() - PREFETCH_OFFSET) {
          viewModel.loadFeed(getTaskStarter(), "", isMine);
        }
        reportExposure();
      }
    });

    binding.ivDiyClose.setOnClickListener(v -> onCloseClick(v));

    binding.srlPagerDiyDetail.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadFeed(getTaskStarter(), "", isMine);
      }
    });
    // Load-more stays disabled until the first page arrives.
    binding.srlPagerDiyDetail.setEnableLoadMore(false);
    binding.srlPagerDiyDetail.setEnableAutoLoadMore(false);

    adapter = new DiyDetailAdapter(R.layout.layout_item_diy_detail, this, getTaskStarter());
    adapter.setOnItemChildClickListener(this);
    binding.viewPagerDiyDetail.setAdapter(adapter);

    observeFeedData();
    viewModel.loadFeed(getTaskStarter(), collectionId, isMine);

    // A non-empty singleId opens the comment sheet at once for the collection id; openComments
    // then clears singleId.
    if (!TextUtils.isEmpty(singleId)) {
      DiyContentBean contentBean = new DiyContentBean();
      contentBean.setId(collectionId);
      openComments(contentBean);
    }
  }

  /**
   * Finishes the activity with its exit transition, not just this fragment.
   */
  private void onCloseClick(View view) {
    getActivity().finishAfterTransition();
  }

    /**
   * 设置Feed数据
   */
  public final void observeFeedData() {
    ((LoginViewModel) getGlobalViewModel(LoginViewModel.class))
        .observeKey(this, "key_login", false, o -> {
          // A login or logout redraws only the login-dependent state of the current item.
          refreshCurrentItem(o);
        });

    viewModel.observeKey(this, "FEED_DATA", true,
        new LiveDataObserver<DiyDetailFeedResponse>() {
          @Override
          public void onChanged(@Nullable DiyDetailFeedResponse feedListResponse) {
            if (feedListResponse != null) {
              binding.vEmpty.setVisibility(View.GONE);
              // The first response replaces the list; later pages are appended.
              if (adapter.getData().isEmpty()) {
                adapter.setList(feedListResponse.getFeedDataList());
              } else {
                adapter.addData(feedListResponse.getFeedDataList());
              }
              binding.srlPagerDiyDetail.setEnableLoadMore(true);
              // Ends the load-more state after 150 ms as a success, and marks it as having no more
              // data when hasNext is false.
              binding.srlPagerDiyDetail.finishLoadMore(150, true, !feedListResponse.getHasNext());
            } else {
              // A null response counts as a failed load: the error is reported, the empty view
              // with a retry button is shown and load-more is closed.
              reportFeedLoadFailed();
              binding.vEmpty.setVisibility(View.VISIBLE);
              binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
              binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                  }
                  // Retry repeats the initial request with the original collection id.
                  viewModel.loadFeed(getTaskStarter(), DiyDetailFragment.this.collectionId,
                      DiyDetailFragment.this.isMine);
                }
              });
              binding.srlPagerDiyDetail.finishLoadMoreWithNoMoreData();
            }
          }
        });
  }

  /**
   * 刷新当前的item 刷新的是登录登出的状态
   */
  private void refreshCurrentItem(Object o) {
    // Login events can arrive before initView has created the adapter.
    if (adapter == null) {
      return;
    }
    adapter.refreshLoginState(currentIndex);
  }

  /**
   * 列表点击事件的处理
   */
  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
      int position) {
    // Only DiyContentBean rows are handled. Each branch acts on the tapped view and then reports
    // the click for that item.
    Object item = adapter.getData().get(position);
    if (!(item instanceof DiyContentBean)) {
      return;
    }
    DiyContentBean diyData = (DiyContentBean) item;
    if (view.getId() == R.id.tv_feed_comment) {
      //评论点击
      openComments(diyData);
      reportClick("评论点击", "artifact_comment", diyData);
      return;
    } else if (view.getId() == R.id.tv_diy_detail_action) {
      //模板同款点击
      ARouter.getInstance().build(DeepLinkRouter.resolve(diyData.getJumpUrl())).navigation();
      String elementContent =
          TextUtils.isEmpty(diyData.getJumpButtonTitle()) ? "一键同款" : diyData.getJumpButtonTitle();
      reportClick(elementContent, "go_create", diyData);
      return;
    } else if (view.getId() == R.id.iv_upload_avatar) {
      //用户头像点击
      String otherId = diyData.getOwner() != null ? diyData.getOwner().getUid() : "";
      // Only another user's profile sets needReload, so returning from your own profile triggers
      // no refresh.
      if (!TextUtils.equals(UserSession.getInstance().getUserId(), otherId)) {
        needReload = true;
      }
      ARouter.getInstance().build("/app/other_userinfo")
          .withString("targetUid", otherId)
          .navigation();
      reportClick("作者点击", "author", diyData);
      return;
    } else if (view.getId() == R.id.iv_add_follow) {
      //关注点击
      if (!UserSession.getInstance().isLoggedIn()) {
        ARouter.getInstance().build("/base_core/login").navigation(getActivity());
        return;
      }
      reportClick("关注点击", "artifact_follow", diyData);
      // Follow is applied locally first: the flag is set and the button hidden before the request
      // is sent, and the request's result is not used.
      diyData.setFollowStatus(1);
      view.setVisibility(View.GONE);
      if (diyData.getOwner() != null) {
        followUser(diyData.getOwner().getUid());
      }
      return;
    } else if (view.getId() == R.id.tv_feed_share) {
      //分享
      shareArtifact(diyData);
      reportClick("分享点击", "artifact_share", diyData);
      return;
    } else if (view.getId() == R.id.iv_relation_collect) {
      //关联文物点击
      if (diyData.getCollection() != null && !TextUtils.isEmpty(diyData.getCollection().jumpUrl)) {
        ARouter.getInstance().build(DeepLinkRouter.resolve(diyData.getCollection().jumpUrl))
            .navigation();
      }
      reportClick("关联文物点击", "association_artifact", diyData);
    }
  }

  /**
   * 文物删除
   */
  public final void onArtifactDeleted(@NonNull DiyContentBean diyContentBean) {
    // If this removes the last item, the hosting activity is closed.
    adapter.remove(diyContentBean);
    if (getActivity() == null) {
      return;
    }
    if (adapter.getData().isEmpty()) {
      getActivity().finish();
    }
  }

  /**
   * 文物分享
   */
  public final void shareArtifact(@NonNull DiyContentBean diyContentBean) {
    ShareInfo shareInfo = MGShare.createShareInfo(diyContentBean.getShareInfo());
    boolean isMine = isOwner(diyContentBean);
    // Items under audit get no platform share targets, only the owner actions or the report
    // action.
    List<Integer> shareList = buildShareTypes(isMine, diyContentBean.isAuditing());
    shareInfo.setTypeList(shareList);

    MGShare.showShareDialog(getContext(),
        shareInfo,
        0,
        new ShareDelegate() {
          @Override
          public void shareToPlatform(Context context, int shareType, ShareInfo shareInfo) {
            super.shareToPlatform(context, shareType, shareInfo);
            // Type 17 deletes the work, 31 reports it and 32 opens the permission sheet. Every
            // tapped type is reported afterwards.
            if (shareType == 17) {
              appViewModel.deleteDiy(getTaskStarter(), diyContentBean);
            } else if (shareType == 31) {
              appViewModel.report(getTaskStarter(), DiyDetailFragment.this.getContext(), diyContentBean);
            } else if (shareType == 32) {
              showPowerEditSheet(diyContentBean);
            }
            MGShare.reportShareClick("shubo_artifactCreateDet",
                shareType,
                diyContentBean.getId());
          }
        });
  }

  @NonNull
  public static List<Integer> buildShareTypes(boolean isMine, boolean isUploading) {
    // isMine true with isUploading false gives [1, 0, 3, 4, 2, 5, 32, 17]. A work that is not
    // yours and is still uploading gives [31].
    List<Integer> shareList = new ArrayList<>();
    if (!isUploading) {
      shareList.add(1);
      shareList.add(0);
      shareList.add(3);
      shareList.add(4);
      shareList.add(2);
      shareList.add(5);
    }
    if (isMine) {
      shareList.add(32);
      shareList.add(17);
    } else {
      shareList.add(31);
    }
    return shareList;
  }

  /**
   * 重新加载当前二创作品
   */
  public final void reloadCurrentItem() {
    // Stops if the adapter is missing, if currentIndex is past the end of the list or if the item
    // has no id.
    String artifactId = (adapter != null && adapter.getData().size() > currentIndex)
        ? adapter.getData().get(currentIndex).getId()
        : "";
    if (TextUtils.isEmpty(artifactId)) {
      return;
    }
    // The item object is kept so the response goes to that item even if the list shifts while the
    // request is running.
    final DiyContentBean requested = adapter.getData().get(currentIndex);
    ImgoHttpParams params = new ImgoHttpParams();
    params.put("id", artifactId);
    getTaskStarter().request(ApiUrls.DIY_DETAIL, params, new ImgoHttpCallBack<DiyContentBean>() {
      @Override
      public void onSuccess(DiyContentBean diyContentBean) {
        // If the item was removed before the reply arrives, the update is dropped.
        int index = adapter.getData().indexOf(requested);
        if (index < 0) {
          return;
        }
        DiyContentBean target = adapter.getData().get(index);
        // Only like state, like count and follow status are copied; setData redraws the row.
        target.setUp(diyContentBean.getIsUp());
        target.setUpCount(diyContentBean.getUpCount());
        target.setFollowStatus(diyContentBean.getFollowStatus());
        adapter.setData(index, target);
      }
    });
    // Cleared as soon as the request is sent, not when it returns.
    needReload = false;
  }

  /**
   * 点击事件上报
   */
  public final void reportClick(String moduleId, String elementId, DiyContentBean itemData) {
    ReportShowData data = new ReportShowData();
    data.setElement_content(moduleId);
    data.setElement_id(elementId);
    // The position is currentPosition, the selected page, not a position passed in from the
    // clicked row.
    data.setItem_pos(String.valueOf(currentPosition));
    data.setWorksid(itemData.getId());
    data.setScene(String.valueOf(itemData.getAiScene()));
    EventTracker.reportNewClick(new ReportParams()
        .add("page", "shubo_artifactCreateDet")
        .add("contents", EventTracker.toJsonFiltered(data)));
  }

  /**
   * 卡片曝光上报
   */
  public final void reportExposure() {
    // Any exception, such as an index out of range on an empty list, is swallowed so reporting
    // cannot interrupt paging.
    try {
      DiyContentBean diyContentBean = adapter.getData().get(currentPosition);
      ReportShowData data = new ReportShowData();
      data.setElement_content("二创feed内容曝光");
      data.setElement_id("feed_list");
      data.setItem_pos(String.valueOf(currentPosition));
      data.setWorksid(diyContentBean.getId());
      EventTracker.reportShow(new ReportParams()
          .add("page", "shubo_artifactCreateDet")
          .add("contents", EventTracker.toJsonFiltered(data)));
    } catch (Exception ignore) {
    }
  }

  public final void reportFeedLoadFailed() {
    // Read as a BaseViewModel to reach the trace and response of the last request.
    BaseViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    HttpReporter.reportHttpError(
        "shubo_artifactCreateDet",
        "",
        viewModel.getHttpTrace(),
        viewModel.getHttpResponse());
  }

  @Override
  public void onClose() {
    // The comment list asked to close; only the comment sheet is dismissed.
    dismissCommentSheet();
  }

    /**
     * 关注用户
     */
    public final void followUser(String otherId) {
        // Sends followStatus 1 and the target uid as a JSON POST body; the success callback does
        // nothing.
        HttpParams params = new ImgoHttpParams();
        JSONObject jo = new JSONObject();
        jo.put("followStatus", 1);
        jo.put("followUid", otherId);
        params.setBodyJson(jo.toJSONString());
        params.setMethod("POST");
        getTaskStarter().request(ApiUrls.FOLLOW_USER, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        // While an item is playing, swiping between pages is disabled and the close button is
        // hidden.
        binding.viewPagerDiyDetail.setUserInputEnabled(!isPlaying);
        binding.ivDiyClose.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The banner auto-loop runs only for the current item while the fragment is resumed;
            // onPause stops it.
            adapter.startBannerAutoLoop(currentIndex, false);
        }
        if (needReload) {
            reloadCurrentItem();
        }
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_artifactCreateDet"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stopBannerAutoLoop(currentIndex);
        }
        // Stay time is measured from resumeTimeMillis up to now.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactCreateDet")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    public final boolean isOwner(@NonNull DiyContentBean diyContentBean) {
        // True only for a logged-in user whose id equals the owner's uid.
        return UserSession.getInstance().isLoggedIn()
                && diyContentBean.getOwner() != null
                && TextUtils.equals(UserSession.getInstance().getUserId(),
                diyContentBean.getOwner().getUid());
    }

    public void openComments(DiyContentBean itemData) {
        // Any open comment sheet is closed before a new one is shown.
        dismissCommentSheet();
        DMCommentListFragment dmCommentListFragment =
                DMCommentListFragment.newInstance(2,
                        itemData.getId(),
                        itemData.getOwner() != null ? itemData.getOwner().getUid() : "",
                        true,
                        singleId
                );
        dmCommentListFragment.setCommentListener(this);
        commentSheet = BaseFullBottomSheetFragment.newInstance(dmCommentListFragment);
        commentSheet.show(getChildFragmentManager(), "comment");
        // singleId goes only to the first sheet opened and is then cleared.
        singleId = "";    }

    public final void dismissCommentSheet() {
        // Dismisses only a visible sheet. Allowing state loss avoids an exception once the
        // instance state has been saved.
        if (commentSheet != null && commentSheet.isVisible()) {
            commentSheet.dismissAllowingStateLoss();
        }
    }

    public final void dismissOptionSheet() {
        if (optionSheet != null && optionSheet.isVisible()) {
            optionSheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCountUpdated(int commentCount) {
        // The new count is applied to the item at currentIndex.
        adapter.updateCommentCount(currentIndex, commentCount);
    }

    @Override
    public void onEmptyState() {

    }


    public void updateCurrentPosition() {
        if (adapter != null) {
            adapter.refreshItemState(currentPosition);
        }
    }


    public final void showPowerEditSheet(@NonNull DiyContentBean bean) {
        // A privacy value of 1 means closed; a null value counts as open.
        boolean initialClosed = bean.getIsPrivate() != null && bean.getIsPrivate() == 1;
        DiyPowerEditFragment fragment = new DiyPowerEditFragment(new DiyPowerEditFragment.PowerEditCallback() {

            @Override
            public void onComplete() {
                dismissOptionSheet();
            }

            @Override
            public boolean isClosed() {
                // Returns the state captured when the sheet was opened, not a live value.
                return initialClosed;
            }

            @Override
            public void onOptionChanged(boolean opened) {
                appViewModel.updatePermission(getTaskStarter(), bean, opened);
            }
        });
        // Shown through the activity's fragment manager, with no background dim.
        optionSheet = BaseFullBottomSheetFragment.newInstanceWithDim(fragment, 0.0F, false);
        optionSheet.show(getActivity().getSupportFragmentManager(), "option");
    }
}
