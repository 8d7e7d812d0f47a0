/*
 * Shows the daily antique for the routed collectionDate and preview values, and offers share,
 * image download, calendar and artifact-detail actions. onCreate sets up the light status bar, the
 * title margin and the view model, then onLoadData wires the click handlers, observes the
 * "KEY_DATA" result and issues the first request. The observer stores the loaded bean in content,
 * which the share, download, artifact and click-report paths read. A null result shows the empty
 * view with a retry button. onResume and onPause report page views and stay time under one page
 * name.
 */
package com.elvitia.mylibrary;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ActivityDailyAntiqueInfoBinding;
import com.elvitia.mylibrary.view.DailyAntiqueInfoView;
import com.elvitia.mylibrary.viewmodel.DailyAntiqueInfoViewModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import permission.PermissionChecker2;

import analytics.EventTracker;
import analytics.PageTimer;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.device5.ServiceFactory;
import app.statusbar.StatusBarHelper;
import app.util.ScreenUtil;

import appcontext.AppContext;

@Deprecated
public class DailyAntiqueInfoActivity extends BaseActivity<ActivityDailyAntiqueInfoBinding> {
    /**
     * Passed with preview to every requestDailyAntique call, from onLoadData and from
     * retryListener.
     */
    @Autowired(name = "collectionDate")
    public String collectionDate;
    @Autowired(name = "preview")
    public String preview;

    public DailyAntiqueInfoViewModel viewModel;

    public StatusBarHelper statusBarHelper2;
    public boolean titleHidden = false;

    /**
     * Null until the observer receives a non-null bean, so each action that reads it checks for
     * null first and does nothing otherwise.
     */
    public DailyAntiqueListBean.ContentBean content;

    public PageTimer pageTracker = new PageTimer();

    /**
     * Request code handed to ActivityCompat.requestPermissions when write storage permission is
     * missing.
     */
    public static final int REQUEST_CODE_STORAGE = 0x13;



    @Override
    public ActivityDailyAntiqueInfoBinding createViewBinding() {
        return ActivityDailyAntiqueInfoBinding.inflate(getLayoutInflater());
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCalendarClick(View view) {
        ARouter.getInstance().build("/collection/daily_antique_list").navigation();
        reportClick("click_det_calendar", "点击日历");
    }

    private void onShareClick(View view) {
        shareArtifact();//分享
        reportClick("click_det_share", "点击分享");
    }

    private void onDownloadClick(View view) {
        downloadImage();//下载图片
        reportClick("click_det_download", "点击下载");
    }

    private void onArtifactClick(View view) {
        if (content != null) {
            // jumpUrl goes through DeepLinkRouter.resolve before ARouter builds the route, and the
            // click is reported only when content exists.
            ARouter.getInstance().build(DeepLinkRouter.resolve(content.jumpUrl)).navigation();
            reportClick("click_det_artifact", "点击每日文物详情页文物");
        }
    }

    /**
     * 显示详情按钮
     */
    public final void setDetailVisible(boolean visible) {
        // The click listener is attached only on the visible path, and hiding leaves any earlier
        // listener in place.
        if (visible) {
            viewBinding.ivDetail.setVisibility(View.VISIBLE);
            viewBinding.ivDetail.setOnClickListener(this::onArtifactClick);
        } else {
            viewBinding.ivDetail.setVisibility(View.GONE);
        }
    }

    /**
     * 发生异常，显示空页面
     */
    public void showEmptyState(boolean show) {
        // While the empty view shows, share and download are hidden and retryListener is attached;
        // clearing the state passes null so the retry button loses its listener.
        viewBinding.vEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.vEmpty.setRetryBtn(show ? retryListener : null);
        viewBinding.ivShare.setVisibility(show ? View.GONE : View.VISIBLE);
        viewBinding.ivDownload.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Fast repeated taps are dropped so one tap issues at most one new request.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            if (viewModel != null) {
                viewModel.requestDailyAntique(taskStarter, collectionDate, preview);
            }
        }
    };

    /**
     * Returns true only when permission is already held; otherwise it asks for it and returns
     * false, so the tap that triggered the request saves nothing.
     */
    public final boolean checkStoragePermission(Activity activity) {
        // 4 selects the permission service
        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
        boolean isWriteExternal = permissionChecker.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isWriteExternal) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE_STORAGE);
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();

        // 2 selects the status bar service
        statusBarHelper2 = (StatusBarHelper) ServiceFactory.create(this, ServiceFactory.STATUS_BAR_HELPER);
        //此页永远是浅色状态栏模式
        statusBarHelper2.setLightStatusBar(this, true);
        // The title bar is pushed down by the status bar height because the status bar is
        // immersive; this is skipped if the layout params carry no margins.
        if (viewBinding.titleLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) viewBinding.titleLayout.getLayoutParams()).topMargin =
                    ScreenUtil.getStatusBarHeight(AppContext.getContext());
        }
        // onLoadData calls the view model without a null check, so it depends on this assignment.
        viewModel = getActivityViewModel(DailyAntiqueInfoViewModel.class);
    }


    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay time is reported under the same page name that onResume used for the page view.
        pageTracker.reportStay("shubo_artifactStartDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.reportPageView("shubo_artifactStartDetail");
        // Starts the stay timer after the page view is reported, so each resume and pause pair
        // measures one visible span.
        pageTracker.start();
    }

    /**
     * 点击中间区域隐藏标题
     */
    public final void toggleTitleVisibility() {
        // The flag flips even when viewBinding is null. Only the views depend on viewBinding.
        titleHidden = !titleHidden;
        // Starting from false, the first tap hides both the title bar and the detail button, and a
        // second tap shows them again.
        if (viewBinding != null) {
            viewBinding.titleLayout.setVisibility(titleHidden ? View.GONE : View.VISIBLE);
            viewBinding.ivDetail.setVisibility(titleHidden ? View.GONE : View.VISIBLE);
        }

    }

    public final void downloadImage() {
        boolean ok = checkStoragePermission(this);
        if (ok) {
            // The image is saved only when permission is held and a bean has loaded.
            if (viewModel != null && content != null) {
                viewModel.saveImage(content.listImage);
            }
        }
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(this::onBackClick);//返回键
        viewBinding.ivCalender.setOnClickListener(this::onCalendarClick);//日历
        viewBinding.ivShare.setOnClickListener(this::onShareClick);//分享
        viewBinding.ivDownload.setOnClickListener(this::onDownloadClick);//下载图片
        viewBinding.layoutInfo.startDelay = 300;
        viewBinding.layoutInfo.setCallback(new DailyAntiqueInfoView.AnimationCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onShowStart() {

            }

            // The detail button appears, with its click listener, only once the info view's show
            // animation has ended.
            @Override
            public void onShowEnd() {
                setDetailVisible(true);
            }

            @Override
            public void onHideStart() {

            }

            @Override
            public void onHideEnd() {

            }
        });


        viewModel.observeKey(this, "KEY_DATA", false, new LiveDataObserver<DailyAntiqueListBean.ContentBean>() {
            @Override
            public void onChanged(@Nullable DailyAntiqueListBean.ContentBean contentBean) {
                // A non-null bean is stored before binding so later clicks can use it. The info
                // area's click then toggles the title and detail visibility.
                if (contentBean != null) {
                    content = contentBean;
                    if (viewBinding != null) {
                        viewBinding.layoutInfo.bindContent(contentBean);
                        viewBinding.layoutInfo.setOnClickListener(this::onTitleClick);//点击切换标题栏和详情的显隐
                    }
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                }
            }

            private void onTitleClick(View v) {
                toggleTitleVisibility();
            }
        });


        // The first request is issued after the observer is registered, and retryListener repeats
        // the same call.
        viewModel.requestDailyAntique(taskStarter, collectionDate, preview);
    }

    public final void shareArtifact() {
        if (viewModel != null && content != null) {
            viewModel.shareAntique(this, content);
        }
    }

    /**
     * Builds one click event under the page name used by pageTracker. The artifact id is added
     * only when content is loaded, and the data is passed through toJsonFiltered before it is
     * sent.
     */
    public final void reportClick(String element_id, String element_content) {
        ReportShowData data = new ReportShowData();
        data.setElement_id(element_id);
        data.setElement_content(element_content);
        if (content != null) {
            data.setArtifactid(content.collectionId);
        }
        EventTracker.reportNewClick(new ReportParams()
                .add("page","shubo_artifactStartDetail")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }
}
