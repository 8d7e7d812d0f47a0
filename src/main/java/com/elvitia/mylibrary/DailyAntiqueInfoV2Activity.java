/*
 * Shows daily antique items in a horizontal ViewPager2 that grows in both directions from a given
 * collection date. Paging starts with resetPaging, which loads the "desc" list first. Selecting a
 * page near either end asks for the next "asc" or "desc" page. Each result handler inserts into
 * the shared contents list, notifies the adapter and switches the empty view. The current page's
 * image is revealed by widening its clip rectangle. Share, download and click reports all act on
 * the item at the pager's current position.
 */
package com.elvitia.mylibrary;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.statusbar.StatusBarHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.DailyAntiqueInfoV2Adapter;
import com.elvitia.mylibrary.databinding.ActivityDailyAntiqueInfoV2Binding;
import com.elvitia.mylibrary.view.DailyAntiqueInfoViewV2;
import com.elvitia.mylibrary.viewmodel.DailyAntiqueInfoV2ViewModel;

import app.api.ApiUrls;

import permission.PermissionChecker2;

import analytics.EventTracker;
import analytics.HttpReporter;
import analytics.PageTimer;

import app.device5.ServiceFactory;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

import app.clicks.DoubleClickUtil;

import appcontext.AppContext;

import app.util.CollectionUtils;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/collection/daily_antique_info")
public class DailyAntiqueInfoV2Activity extends BaseActivity<ActivityDailyAntiqueInfoV2Binding> {

  @Override
  public boolean isRouteInjectEnabled() {
    return true;
  }

  @Override
  public ActivityDailyAntiqueInfoV2Binding createViewBinding() {
    return ActivityDailyAntiqueInfoV2Binding.inflate(getLayoutInflater());
  }

  /**
   * Sent as "collectionDate" with every list request in both directions; filled from the routing
   * extras before use.
   */
  @Autowired(name = "collectionDate")
  public String collectionDate;
  /**
   * Added to list requests only when non-empty.
   */
  @Autowired(name = "preview")
  public String preview;

  public DailyAntiqueInfoV2ViewModel viewModel;
  public DailyAntiqueInfoV2Adapter adapter;//适配器
  public StatusBarHelper statusBarHelper;
  /**
   * Request code passed to ActivityCompat.requestPermissions for the storage permission prompt.
   */
  public static final int REQUEST_STORAGE_PERMISSION = 0x13;

  /**
   * Handed to the adapter in onLoadData; the result handlers append or prepend to it and then
   * notify the adapter of the inserted range.
   */
  public List<DailyAntiqueListBean.ContentBean> contents = new ArrayList<>();//历史内容列表
  public List<DailyAntiqueListBean.ContentBean> pendingContents = null;

  /**
   * Pages fetched so far in each direction; 0 means none, and a failed request steps its counter
   * back so the same page is asked for again.
   */
  public int descPage = 0;//往上分页
  public int ascPage = 0;//往下分页

  /**
   * Cleared when the server says no more pages (hasNext) or an "asc" page comes back empty
   * (hasPrevious), which stops the pager from asking again.
   */
  public boolean hasPrevious = true;
  public boolean hasNext = true;

  /**
   * Set while a request in that direction is in flight, so repeated page selections don't start a
   * second request; cleared in onComplete.
   */
  public boolean descLoading = false;
  public boolean ascLoading = false;
  /**
   * True while the title bar is hidden by a tap on an item.
   */
  public boolean titleHidden = false;

  public PageTimer pageTracker = new PageTimer();

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enableImmersiveStatusBar();
    statusBarHelper = (StatusBarHelper) ServiceFactory.create(this, ServiceFactory.STATUS_BAR_HELPER);
    statusBarHelper.setLightStatusBar(this, true);
    // Pushes the title bar down by the status bar height, because the immersive status bar lets
    // the layout draw beneath it.
    if (viewBinding.titleLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) viewBinding.titleLayout.getLayoutParams())
              .topMargin = ScreenUtil.getStatusBarHeight(AppContext.get());
    }
  viewModel = getActivityViewModel(DailyAntiqueInfoV2ViewModel.class);
}

@Override
public void onPause() {
    super.onPause();
  // Reports the time spent on the page, measured from the start() call made in onResume.
  pageTracker.reportStay("shubo_artifactStartDetail");
}

  @Override
  public void onResume() {
    super.onResume();
    // 上报页面浏览
    pageTracker.reportPageView("shubo_artifactStartDetail");
    // Restarts the stay timer each time the page comes back to the foreground.
    pageTracker.start();
  }

@Override
public void onLoadData() {
    viewBinding.ivBack.setOnClickListener(this::onBackClick);
    viewBinding.ivCalender.setOnClickListener(this::onCalendarClick);
    viewBinding.ivShare.setOnClickListener(this::onShareClick);
    viewBinding.ivDownload.setOnClickListener(this::onDownloadClick);
    adapter = new DailyAntiqueInfoV2Adapter(contents);
    // A tap on the detail area opens the item's jumpUrl through DeepLinkRouter; the click is
    // reported even when the item is null.
    adapter.setActionListener(new DailyAntiqueInfoV2Adapter.ItemActionListener() {
      @Override
      public void onDetailClick(DailyAntiqueListBean.ContentBean contentBean) {
        if (contentBean != null) {
          ARouter.getInstance().build(DeepLinkRouter.resolve(contentBean.jumpUrl)).navigation();
        }
        reportClick("click_det_artifact", "点击每日文物详情页文物");
      }

      @Override
      public void onItemClick() {
        toggleTitleVisibility();
      }
    });
    viewBinding.vpPager.setAdapter(adapter);
    viewBinding.vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    viewBinding.vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (adapter != null && adapter.getData() != null) {
          // Example with 20 items: positions 0 to 2 fetch an earlier ("asc") page and positions 18
          // and 19 (greater than 17) fetch a later ("desc") page, each only while more is expected
          // in that direction.
          if (position < 3) {
            if (hasPrevious) {
              loadAscPage();
            }
          } else if (position > adapter.getData().size() - 3) {
            if (hasNext) {
              loadDescPage();
            }
          }
          // Collapses the previously revealed page's image to zero width, so it can be revealed
          // again when it is next selected; the lookup throws when that page has no view holder,
          // and the exception is ignored.
          if (currentPosition >= 0) {
            try {
              View pageView = ((BaseViewHolder) ((RecyclerView) viewBinding.vpPager.getChildAt(0)).findViewHolderForAdapterPosition(currentPosition)).getViewOrNull(R.id.iv_detail);
              pageView.setClipBounds(new Rect(0, 0,0, DensityUtils.dp2px(27.0F)));
            } catch (Exception ignored) {}
          }
          playItemAnimation();
        }
      }
    });
    viewBinding.layoutInfo.setCallback(new DailyAntiqueInfoViewV2.AnimationCallback() {
      @Override
      public void onShowEnd() {
        // When the info overlay's show animation ends, the overlay is hidden and the pager is made
        // fully opaque again.
        viewBinding.layoutInfo.setVisibility(View.INVISIBLE);
        viewBinding.vpPager.setAlpha(1);
      }

      @Override
      public void onHideStart() {

      }

      @Override
      public void onHideEnd() {

      }

      @Override
      public void cancel() {

      }
    });
    // Starts the first load once the adapter and listeners exist, because the result handlers
    // return early without an adapter.
    resetPaging();
  }

  /**
   * Adapter position of the page whose image was last revealed; -1 until the first reveal.
   */
  public int currentPosition = -1;

  /**
   * 返回
   *
   * @param view
   */
  private void onBackClick(View view) {
    finish();
  }

  /**
   * 显示日历
   *
   * @param view
   */
  private void onCalendarClick(View view) {
    ARouter.getInstance().build("/collection/daily_antique_list").navigation();
    reportClick("click_det_calendar", "点击日历");
  }

  /**
   * 分享
   *
   * @param view
   */
  private void onShareClick(View view) {
    shareContent();
    reportClick("click_det_share", "点击分享");
  }

  /**
   * 下载
   *
   * @param view
   */
  private void onDownloadClick(View view) {
    downloadImage();
    reportClick("click_det_download", "点击下载");
  }

  /**
   * 按动画进度更新裁剪区域
   */
  public static void updateClipBounds(View pageView, int viewHeight, ValueAnimator valueAnimator) {
    int currentWidth = (int) valueAnimator.getAnimatedValue();
    pageView.setClipBounds(new Rect(0, 0,currentWidth, viewHeight));
  }

  /**
   * Starts the image at zero width and widens it to its full width over 1000 ms, then records the
   * pager's current item so the next page change can collapse this image again.
   */
  private void playRevealAnimation(View pageView) {
    int viewWidth = pageView.getWidth();
    int viewHeight = pageView.getHeight();
    pageView.setClipBounds(new Rect(0, 0,0, viewHeight));
    ValueAnimator revealAnim = ValueAnimator.ofInt(0, viewWidth);
    revealAnim.setDuration(1000);
    revealAnim.addUpdateListener(it -> {
      updateClipBounds(pageView, viewHeight, it);
    });
    revealAnim.start();
    currentPosition = viewBinding.vpPager.getCurrentItem();
  }

  /**
   * On Android 13 (TIRAMISU) and later it returns true without checking. On older versions, a
   * missing WRITE_EXTERNAL_STORAGE grant triggers the permission prompt and returns false, so
   * downloadImage saves nothing on that tap.
   */
  public final boolean checkStoragePermission(Activity activity) {
    PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return true;
    }
    boolean hasPermission = permissionChecker.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (!hasPermission) {
      ActivityCompat.requestPermissions(activity,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          REQUEST_STORAGE_PERMISSION);
      return false;
    }
    return true;
  }

  /**
   * Returns the adapter item at the pager's current position, or null when the binding or adapter
   * is missing or the lookup throws, for example on an empty list.
   */
  public final DailyAntiqueListBean.ContentBean getCurrentContent() {
    DailyAntiqueListBean.ContentBean currentContent = null;
    try {
      if (viewBinding != null && adapter != null) {
        currentContent = adapter.getItem(viewBinding.vpPager.getCurrentItem());
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return currentContent;
  }

  /**
   * 点击隐藏所有信息
   */
  public final void toggleTitleVisibility() {
    titleHidden =! titleHidden;
    if (viewBinding != null) {
      viewBinding.titleLayout.setVisibility(titleHidden ? View.GONE : View.VISIBLE);
    }
    if (adapter != null) {
      adapter.setDetailVisibility(titleHidden);
    }
  }

  /**
   * 下载图片
   */
  public final void downloadImage() {
    // Saves the current item's listImage through the view model only after the permission check
    // passes.
    if (checkStoragePermission(this)) {
      if (viewModel != null && getCurrentContent() != null) {
        viewModel.saveImage(getCurrentContent().listImage);
      }
    }
  }

  /**
   * 分享
   */
  public final void shareContent() {
    if (viewModel != null && getCurrentContent() != null) {
      viewModel.shareDailyAntique(this, getCurrentContent());
    }
  }

  /**
   * Handles a "desc" page. A null result only shows the empty view when nothing has loaded yet.
   * Page 1 clears the list, because it is the first page after a reset or retry. New items are
   * appended at the old size, and the load-more footer is ended or completed from hasNext. On page
   * 1 the info overlay is bound to the first item.
   */
  public final void handleDescResult(DailyAntiqueListBean resultData) {
    if (adapter == null) {
      return;
    }
    if (viewBinding == null) {
      return;
    }
    if (resultData == null) {
      if (contents.isEmpty()) {
        showEmpty(true);
      }
      return;
    }
    hasNext = resultData.hasNext;
    if (descPage == 1) {
      contents.clear();
    }
    if (resultData.contents != null) {
      int oldSize = contents.size();
      contents.addAll(resultData.contents);
      adapter.notifyItemRangeInserted(oldSize, resultData.contents.size());
    }
    if (contents.isEmpty()) {
      showEmpty(true);
    } else {
      showEmpty(false);
      if (!hasNext) {
        adapter.getLoadMoreModule().loadMoreEnd();
      } else {
        adapter.getLoadMoreModule().loadMoreComplete();
      }
      if (descPage == 1) {
        viewBinding.layoutInfo.bind(contents.get(0));
      }
    }
    playItemAnimation();
  }

  /**
   * Handles an "asc" page by prepending its items. An empty or null item list sets hasPrevious to
   * false, which stops further "asc" requests. Example: with 10 items loaded and 5 returned, the
   * new items fill positions 0 to 4 and the old ones move to 5 to 14.
   */
  public final void handleAscResult(DailyAntiqueListBean resultData) {
    if (adapter == null) {
      return;
    }
    if (viewBinding == null) {
      return;
    }
    if (resultData == null) {
      if (contents.isEmpty()) {
        showEmpty(true);
      }
      return;
    }
    hasPrevious = !CollectionUtils.isEmpty(resultData.contents);
    if (resultData.contents != null) {
      contents.addAll(0, resultData.contents);
      adapter.notifyItemRangeInserted(0, resultData.contents.size());
    }
    if (contents.isEmpty()) {
      showEmpty(true);
    } else {
      showEmpty(false);
    }
  }

  /**
   * Zeroes both page counters and re-enables both directions, then fetches the first "desc" page;
   * "asc" pages load only when the user nears the start.
   */
  public final void resetPaging() {
    ascPage = descPage = 0;
    hasPrevious = hasNext = true;
    loadDescPage();
  }

  public final View.OnClickListener retryListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Fast repeated taps on the retry button are ignored, so a reset is not requested twice.
      if (DoubleClickUtil.isFastDoubleClick()) {
        return;
      }
      resetPaging();
    }
  };

  /**
   * Sends a click event for page "shubo_artifactStartDetail", adding the current item's
   * collectionId as artifactid when an item is showing.
   */
  public final void reportClick(String  element_id, String  element_content){
    ReportShowData reportShowData = new ReportShowData();
    reportShowData.setElement_id(element_id);
    reportShowData.setElement_content(element_content);
    if(getCurrentContent() != null) {
      reportShowData.setArtifactid(getCurrentContent().collectionId);
    }
    EventTracker.reportNewClick(new ReportParams().add("page","shubo_artifactStartDetail").add("contents",EventTracker.toJsonFiltered(reportShowData)));
  }

  /**
   * Called when the empty view appears; it reports the last HTTP trace and response stored on the
   * view model with the current item's collectionId, or "" when no item is showing.
   */
  public final void reportPageShow(){
    if (viewModel == null) {
      return;
    }
    HttpReporter.reportHttpError("shubo_artifactStartDetail", getCurrentContent() != null ? getCurrentContent().collectionId : "", viewModel.getHttpTrace(), viewModel.getHttpResponse());
  }
  
  public final void loadDescPage() {
    if (descLoading) {
      return;
    }
    descLoading = true;
    ImgoHttpParams params = new ImgoHttpParams();
    params.put("order", "desc");
    params.put("collectionDate", collectionDate);
    if (!TextUtils.isEmpty(preview)) {
      params.put("preview", preview);
    }
    // From the reset value 0 the counter becomes 1, so the first request sends page 1.
    descPage++;
    if(descPage == 0){
      descPage = 1;
    }
    params.put("page", Integer.valueOf(descPage));
    taskStarter.request((ApiUrls.DAILY_ANTIQUE_LIST), params, new ImgoHttpCallBack<DailyAntiqueListBean>() {
      @Override
      public void onDataReceived(DailyAntiqueListBean resultData) {
        handleDescResult(resultData);
      }

      @Override
      public void onResult(@Nullable DailyAntiqueListBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        super.onResult(resultData, httpStatus, code, info, e);
        // A null result steps the page counter back, so the next request retries the same page
        // number.
        if (resultData == null) {
          descPage--;
        }
        handleDescResult(resultData);
      }

      @Override
      public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
        // Stores this request's trace and response on the view model before the base callback
        // runs, so reportPageShow can send them later.
        if (viewModel != null) {
          viewModel.setRequestInfo((HttpTraceObject) extra, result);
        }
        super.onComplete(result, extra, throwable);
        // Clearing the flag here, after success or failure, lets the next "desc" page be
        // requested.
        descLoading = false;
      }
    });
  }

  public final void loadAscPage() {
    if (ascLoading) {
      return;
    }
    ascLoading = true;

    ImgoHttpParams params = new ImgoHttpParams();
    params.put("order", "asc");
    params.put("collectionDate", collectionDate);
    if (!TextUtils.isEmpty(preview)) {
      params.put("preview", preview);
    }
    // Same numbering as loadDescPage, counted separately for the "asc" direction.
    ++ascPage;
    if(ascPage == 0){
      ascPage = 1;
    }
    params.put("page", Integer.valueOf(ascPage));
    taskStarter.request(ApiUrls.DAILY_ANTIQUE_LIST, params, new ImgoHttpCallBack<DailyAntiqueListBean>() {
      @Override
      public void onDataReceived(DailyAntiqueListBean resultData) {
        handleAscResult(resultData);
      }

      @Override
      public void onResult(@Nullable DailyAntiqueListBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        super.onResult(resultData, httpStatus, code, info, e);
        // A failed "asc" request steps ascPage back so the same page is asked for next time.
        if (resultData == null) {
          ascPage--;
        }
        handleAscResult(resultData);
      }

      @Override
      public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
        if (viewModel != null) {
          viewModel.setRequestInfo((HttpTraceObject) extra, result);
        }
        super.onComplete(result, extra, throwable);
        // Re-allows "asc" loading once this request finishes.
        ascLoading = false;
      }
    });
  }

  /**
   * Finds the current page's view holder in the ViewPager2's inner RecyclerView (child 0) and
   * starts the reveal 500 ms later. Any failure, such as the holder not being laid out yet, skips
   * the animation silently.
   */
  public final void playItemAnimation() {
    try {
      RecyclerView mRecyclerView = (RecyclerView)viewBinding.vpPager.getChildAt(0);
      BaseViewHolder baseViewHolder = (BaseViewHolder)mRecyclerView.findViewHolderForAdapterPosition(viewBinding.vpPager.getCurrentItem());
      View pageView = baseViewHolder.getViewOrNull(R.id.iv_detail);
      pageView.postDelayed(() -> {
        playRevealAnimation(pageView);
      }, 500);
    } catch (Exception e){}
  }

  /**
   * 切换显示/隐藏空布局
   *
   * @param show
   */
  public void showEmpty(boolean show) {
    // The retry button gets a listener only while the empty view is shown, and share and download
    // are hidden while there is nothing to act on.
    viewBinding.vEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    viewBinding.vEmpty.setRetryBtn(show ? retryListener : null);
    viewBinding.ivShare.setVisibility(show ? View.GONE : View.VISIBLE);
    viewBinding.ivDownload.setVisibility(show ? View.GONE : View.VISIBLE);
    if(show) {
      reportPageShow();
    }
  }
}
