/*
 * Shows the result of a DIY creation: a swipeable banner of images, a top thumbnail strip, a
 * bottom strip of each image's app images, and share, download and customize actions. onLoadData
 * reads the intent, wires the listeners and adapters, then calls loadContentData. Its network
 * result fills contentBean, builds the banner once through initBanner and picks the button layout
 * through updateButtonsByChannel. Banner page changes update currentPosition, jumpUrl, the bottom
 * list and the blurred background, and the download, bottom-item and offline-button handlers read
 * that state later. Share actions can delete the work or open a privacy editor, and results come
 * back through observed view-model keys that finish the page or update contentBean.
 */
package com.elvitia.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.BlurUtils;
import app.common.DeepLinkRouter;
import app.common.GalleryImageUtils;
import app.common.ToastUtils;
import app.dialog.success.SuccessDialog;
import app.listener2.ItemClickListener;
import app.share4.ShareDelegate;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ScreenUtil;

import analytics.EventTracker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.diy.adapter.DiyBottomRVAdapter;
import com.elvitia.diy.adapter.DiySuccessBannerAdapter;
import com.elvitia.diy.adapter.DiyTopRVAdapter;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.diy.detail.DiyPowerEditFragment;
import com.elvitia.diy.viewholder.DiySuccessBannerHolder;
import com.elvitia.diy.viewmodel.DiyApplicationViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivityDiySuccessBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/collection/diy_success")
public class DiySuccessActivity extends BaseActivity<ActivityDiySuccessBinding> {
    public static final String KEY_ID = "id";

    public static final String KEY_AUDIT_STATUS = "auditStatus";

    public static final String KEY_AI_SCENE = "aiScene";

    public static final String KEY_IMAGE_DETAIL_LIST = "key_image_detail_list";

    public static final String KEY_IS_ME = "isMe";

    public static final String KEY_CREATE_CHANNEL = "createChannel";

    /**
     * Work id; when it is empty, loadContentData skips the request and shows the channel-0
     * buttons.
     */
    @Autowired
    public String id;

    @Autowired
    public int aiScene;

    /**
     * A nonzero injected value is kept by onLoadData; a non-null channel from the server later
     * replaces it.
     */
    @Autowired(name = KEY_CREATE_CHANNEL)
    public int createChannel = 0;


    /**
     * True when the intent's auditStatus is 2, then replaced by the server's value; while true,
     * the first six share types are left out and the image browser is opened with downloading off.
     */
    public boolean isAuditing;

    /**
     * Null until the detail request returns; the share button does nothing while it is null.
     */
    public DiyContentBean contentBean;

    public DiyApplicationViewModel viewModel;

    @Autowired(name = KEY_IS_ME)
    public int isMe;

    /**
     * Set only from the first detail response, so later responses never rebuild the banner.
     */
    public List<DiyContentBean.ImageDetail> imageDetails;

    public DiyTopRVAdapter topAdapter;

    public DiyBottomRVAdapter bottomAdapter;

    public DiySuccessBannerAdapter bannerAdapter;

    /**
     * Jump url of the currently selected banner page, refreshed in onPageSelected and opened by
     * the channel-1 offline button.
     */
    public String jumpUrl;

    /**
     * Index of the last selected banner page; the download and bottom-item handlers read it.
     */
    public int currentPosition = 0;

    /**
     * Holds the privacy editor sheet so its completion callback can dismiss it.
     */
    public BaseFullBottomSheetFragment bottomSheet;

    /**
     * Resolves jumpUrl into a route through DeepLinkRouter; with no url, the not-supported toast
     * shows instead.
     */
    private void onJumpUrlClick(View view) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            ARouter.getInstance().build(DeepLinkRouter.resolve(jumpUrl)).navigation(this);
        } else {
            showNotSupportedToast();
        }
    }

    private void onOfflineCustomizeClick(View view) {
        // Dialog type 1 goes with the phone case choice and 2 with the T-shirt; onLoadData selects
        // the phone case at start, so 1 is the default.
        new SuccessDialog(DiySuccessActivity.this, viewBinding.ivPhoneCase.isSelected() ? 1 : 2).showSafely();

        ReportShowData elementClick = new ReportShowData();
        elementClick.setElement_content("点击开始定制");
        elementClick.setElement_id("start_customized");
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactSucc").add("contents", EventTracker.toJsonFiltered(elementClick)));

        // Reports exposure of the dialog just shown, with an element id that matches the selected
        // product.
        ReportShowData elementShow = new ReportShowData();
        String elementContent = viewBinding.ivPhoneCase.isSelected() ? "手机壳提示弹窗曝光" : "t恤提示弹窗曝光";
        String elementId = viewBinding.ivPhoneCase.isSelected() ? "phone_shell_pop" : "t_shirt_pop";
        elementShow.setElement_content(elementContent);
        elementShow.setElement_id(elementId);
        EventTracker.reportShow(new ReportParams().add("page", "shubo_artifactSucc").add("contents", EventTracker.toJsonFiltered(elementShow)));
    }


    public final void hideRecyclerViewsForAi() {
        // Scene 3 hides both image strips and the customize button; INVISIBLE keeps their space in
        // the layout.
        if (aiScene == 3) {
            viewBinding.rvDiySuccessTop.setVisibility(View.INVISIBLE);
            viewBinding.rvDiySuccessBottom.setVisibility(View.INVISIBLE);
            viewBinding.tvCustomizeProduct.setVisibility(View.INVISIBLE);
        }
    }

    public final void dismissBottomSheet() {
        // dismissAllowingStateLoss lets this run even after the activity's state has been saved.
        if (bottomSheet != null && bottomSheet.isVisible()) {
            bottomSheet.dismissAllowingStateLoss();
        }
    }

    public long lastResumeTime;

    @NonNull
    public final List<Integer> buildShareTypeList() {
        List<Integer> shareTypes = new ArrayList<>();
        if (!isAuditing) {
            shareTypes.add(1);
            shareTypes.add(0);
            shareTypes.add(3);
            shareTypes.add(4);
            shareTypes.add(2);
            shareTypes.add(5);
        }
        shareTypes.add(32); //权限
        shareTypes.add(17); //去除
        return shareTypes;
    }

    public final void blurBackground(int position) {
        DiySuccessBannerHolder holder = bannerAdapter.getViewHolderAt(position);
        // Acts only when the holder at position exists and its image is a BitmapDrawable;
        // otherwise the background stays as it was.
        if (holder instanceof DiySuccessBannerHolder && holder.binding.ivDiyBanner.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) holder.binding.ivDiyBanner.getDrawable()).getBitmap();
            if (bitmap != null) {
                // Blurs a copy scaled to 0.125 of the size, so a 1080×1920 image is blurred at
                // 135×240 before it becomes the root background.
                bitmap = BlurUtils.blurBitmapScaled(this, bitmap, 0.125f);
                viewBinding.clDiySuccessRoot.setBackground(new BitmapDrawable(bitmap));
            }
        }
    }

    public final void shareContent(@NonNull DiyContentBean bean) {
        ShareInfo shareInfo = MGShare.createShareInfo(bean.getShareInfo());
        shareInfo.setTypeList(buildShareTypeList());
        MGShare.showShareDialog(this, shareInfo, 0, new ShareDelegate() {
            @Override
            public void shareToPlatform(Context context, int shareTypeId, ShareInfo shareInfo) {
                super.shareToPlatform(context, shareTypeId, shareInfo);
                // After the default handling, 17 asks the view model to delete the work, which the
                // key_diy_delete observer turns into finish, and 32 opens the privacy editor.
                if (shareTypeId == 17) {
                    viewModel.deleteDiy(taskStarter, bean);
                } else if (shareTypeId == 32) {
                    showPowerEditDialog(bean);
                }
            }
        });
    }


    public final void loadContentData() {
        if (!TextUtils.isEmpty(id)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("id", id);
            // isMe of 1 requests the MY_DIY_DETAIL endpoint; any other value uses DIY_DETAIL.
            String url = isMe == 1 ? ApiUrls.MY_DIY_DETAIL : ApiUrls.DIY_DETAIL;
            taskStarter.request(url, params, new ImgoHttpCallBack<DiyContentBean>() {
                @Override
                public void onDataReceived(DiyContentBean result) {
                    contentBean = result;
                    // The server's audit flag overrides the one derived from the intent's
                    // auditStatus.
                    isAuditing = contentBean.isAuditing();
                    // Only the first response with images builds the banner, since imageDetails
                    // stays non-null afterwards.
                    if (imageDetails == null) {
                        imageDetails = result.getImageDetail();
                        if (!CollectionUtils.isEmpty(imageDetails)) {
                            initBanner();
                        }
                    }
                    Integer channelValue = result.getCreateChannel();
                    // A null channel keeps the intent's value; a response channel of 2 becomes
                    // createChannel 2 and then gets layout 4.
                    if (channelValue != null) {
                        createChannel = channelValue;
                    }
                    // every channel other than 1 is shown as channel 4
                    updateButtonsByChannel(createChannel == 1 ? createChannel : 4);
                }
            });
        } else {
            // Without an id, no request is made and layout 0 shows the online button group.
            updateButtonsByChannel(0);
        }
    }

    public final void initBanner() {
        // An empty image list shows the invalid-data toast and leaves the banner unset.
        if (CollectionUtils.isEmpty(imageDetails)) {
            ToastUtils.show(R.string.data_is_invalid);
            return;
        }
        bannerAdapter = new DiySuccessBannerAdapter(this, isAuditing, imageDetails, new DiySuccessBannerAdapter.SuccessBannerListener() {

            @Override
            public void onDownloadClick() {
                // Downloads the image of the page last selected; an out-of-range index or a
                // missing url skips the download, but the click is still reported.
                if (!CollectionUtils.isEmpty(imageDetails) && imageDetails.size() > currentPosition) {
                    DiyContentBean.ImageDetail bean = imageDetails.get(currentPosition);
                    if (bean.getImage() != null && !TextUtils.isEmpty(bean.getImage().getUrl())) {
                        downloadImage(bean.getImage().getUrl());
                    }
                }
                ReportShowData elementClick = new ReportShowData();
                elementClick.setElement_content("下载点击");
                elementClick.setElement_id("download");
                elementClick.setWorksid(id);
                elementClick.setScene(String.valueOf(aiScene));
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactSucc").add("contents", EventTracker.toJsonFiltered(elementClick)));
            }

            @Override
            public void onBitmapLoaded(int position, Bitmap bitmap) {
                // A bitmap can finish loading after the delayed blur in onPageSelected, so a load
                // for the visible page blurs again; loads for other pages are ignored.
                if (position == viewBinding.bannerDiyContent.getCurrentItem()) {
                    blurBackground(position);
                }
            }
        });
        viewBinding.bannerDiyContent.setAutoLoop(false);
        viewBinding.bannerDiyContent.setAdapter(bannerAdapter, false).addBannerLifecycleObserver(this)
                .setOnBannerListener(new ItemClickListener<DiyContentBean.ImageDetail>() {
                    @Override
                    public void onItemClick(DiyContentBean.ImageDetail data, int position) {
                        // Pages without an image are not clickable.
                        if (data.getImage() == null) {
                            return;
                        }
                        ARouter.getInstance().build("/library/image_browse")
                                .withBoolean("is_show_watermark", true)
                                .withString("current_url", data.getImage().getUrl())
                                .withBoolean("need_down_load", !isAuditing)
                                .navigation(DiySuccessActivity.this);
                    }
                });
        // topAdapter already exists here because onLoadData creates it before calling
        // loadContentData, whose callback reaches this method.
        topAdapter.setList(imageDetails);
    }

    /**
     * Returns a copy of the view's drawing cache, so the bitmap stays usable after caching is
     * turned off; with no cache built, it returns null.
     */
    public Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public final void showPowerEditDialog(@NonNull DiyContentBean bean) {
        // The sheet starts closed only when isPrivate is 1; a null value counts as open. The sheet
        // is kept in bottomSheet so onComplete can dismiss it.
        boolean closed = bean.getIsPrivate() == null ? false
                : bean.getIsPrivate() == 1;
        (bottomSheet = BaseFullBottomSheetFragment.newInstanceWithDim(new DiyPowerEditFragment(new DiyPowerEditFragment.PowerEditCallback() {
            @Override
            public void onComplete() {
                dismissBottomSheet();
            }

            @Override
            public boolean isClosed() {
                return closed;
            }

            @Override
            public void onOptionChanged(boolean isClosed) {
                // Each toggle is sent to the view model at once; the key_diy_permission observer
                // then copies the new isPrivate into contentBean.
                viewModel.updatePermission(taskStarter, bean, isClosed);
            }
        }), 0.0F, false)).show(getSupportFragmentManager(), "option");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getAppViewModel(DiyApplicationViewModel.class);
        // Any delete result posted under key_diy_delete closes the page, whatever work it carries.
        viewModel.observeKey(this, "key_diy_delete", false, new LiveDataObserver<DiyContentBean>() {

            @Override
            public void onChanged(@Nullable DiyContentBean object) {
                finish();
            }
        });
        viewModel.observeKey(this, "key_diy_permission", false, new LiveDataObserver<DiyContentBean>() {
            @Override
            public void onChanged(@Nullable DiyContentBean object) {
                // The new isPrivate applies only when the changed work has the same id as the one
                // shown.
                if (contentBean != null && object != null) {
                    if (TextUtils.equals(contentBean.getId(), object.getId())) {
                        contentBean.setIsPrivate(object.getIsPrivate());
                    }
                }
            }
        });
        enableImmersiveStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactSucc"));
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stay time is the milliseconds since the last onResume; resumed at 10000 and stopped at
        // 25000 reports sptime 15000.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactSucc")
                .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
    }

    @Override
    public void onLoadData() {
        // Reads the extras again, overwriting the injected id, aiScene and isMe.
        id = getIntent().getStringExtra(KEY_ID);
        aiScene = getIntent().getIntExtra(KEY_AI_SCENE, 0);
        // Only auditStatus 2 marks the work as auditing; a missing extra counts as 0.
        isAuditing = getIntent().getIntExtra(KEY_AUDIT_STATUS, 0) == 2;
        isMe = getIntent().getIntExtra(KEY_IS_ME, 0);
        // createChannel is taken from the intent only while it is still 0, so a nonzero injected
        // value wins.
        if (createChannel == 0) {
            createChannel = getIntent().getIntExtra(KEY_CREATE_CHANNEL, 0);
        }
        // Pushes the top navigation below the status bar, because the page draws behind it after
        // enableImmersiveStatusBar.
        if (viewBinding.flContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewBinding.flContainerTopNavigation.getLayoutParams();
            lp.topMargin = ScreenUtil.getStatusBarHeight(this);
            viewBinding.flContainerTopNavigation.setLayoutParams(lp);
        }
        // -1 hits the default branch, which hides both button groups and the bottom strip until
        // the channel is known.
        updateButtonsByChannel(-1);
        viewBinding.tvDiyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast in a row are dropped, so the share dialog opens once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                if (contentBean == null) {
                    return;
                }
                shareContent(contentBean);

                ReportShowData elementClick = new ReportShowData();
                elementClick.setElement_content("分享点击");
                elementClick.setElement_id("artifact_share");
                elementClick.setWorksid(id);
                elementClick.setScene(String.valueOf(aiScene));
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactSucc").add("contents", EventTracker.toJsonFiltered(elementClick)));
            }
        });
        viewBinding.ivDiySuccessBack.setOnClickListener(v -> onBackClick(v));
        viewBinding.tvNftCasting.setOnClickListener(v -> onNftCastingClick(v));
        viewBinding.tvCustomizeProduct.setOnClickListener(v -> onCustomizeClick(v));

        bottomAdapter = new DiyBottomRVAdapter(R.layout.item_diy_success_bottom);
        viewBinding.rvDiySuccessBottom.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false));
        viewBinding.rvDiySuccessBottom.setAdapter(bottomAdapter);

        viewBinding.bannerDiyContent.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The blur runs 150 ms after selection rather than at once; onBitmapLoaded covers
                // images that arrive later.
                viewBinding.bannerDiyContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        blurBackground(position);
                    }
                }, 150);
                if (topAdapter != null) {
                    // The old currentPosition is passed before it is updated at the end of this
                    // callback, so the top strip gets both the previous and the new page.
                    topAdapter.updateTopSelected(position, currentPosition);
                }
                if (!CollectionUtils.isEmpty(imageDetails) && imageDetails.size() > position) {
                    DiyContentBean.ImageDetail bean = imageDetails.get(position);
                    List<DiyContentBean.ImageDetail.AppImage> appImages = bean.getAppImage();
                    Logger.log("Pebble", "jumpUrl:" + bean.getJumpUrl());
                    jumpUrl = bean.getJumpUrl();
                    if (!CollectionUtils.isEmpty(appImages)) {
                        // Posts the reset to the first item, then the swap to this page's app
                        // images.
                        viewBinding.rvDiySuccessBottom.post(new Runnable() {
                            @Override
                            public void run() {
                                viewBinding.rvDiySuccessBottom.scrollToPosition(0);
                                bottomAdapter.setNewInstance(appImages);
                            }
                        });
                    } else {
                        // A page without app images hides the bottom strip.
                        viewBinding.rvDiySuccessBottom.setVisibility(View.INVISIBLE);
                    }
                }
                currentPosition = position;
            }
        });
        topAdapter = new DiyTopRVAdapter(R.layout.item_diy_success_top);
        viewBinding.rvDiySuccessTop.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false));
        viewBinding.rvDiySuccessTop.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                viewBinding.bannerDiyContent.setCurrentItem(position, false);
            }
        });
        bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items come from the page last selected in the banner.
                DiyContentBean.ImageDetail bean = imageDetails.get(currentPosition);
                if (bean != null && !CollectionUtils.isEmpty(bean.getAppImage()) && bean.getAppImage().size() > position) {
                    // Every non-empty app image url of the page goes into the browser's list, and
                    // the tapped item's url picks the starting image; skipped entries mean list
                    // indexes need not match adapter positions.
                    ArrayList<String> paths = new ArrayList<>();
                    for (DiyContentBean.ImageDetail.AppImage img : bean.getAppImage()) {
                        if (img != null && img.getImageX() != null && !TextUtils.isEmpty(img.getImageX().getUrl())) {
                            paths.add(img.getImageX().getUrl());
                        }
                    }
                    DiyContentBean.ImageDetail.Image image = bean.getAppImage().get(position).getImageX();
                    if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                        ARouter.getInstance().build("/library/image_browse")
                                .withStringArrayList("url_list", paths)
                                .withString("current_url", image.getUrl())
                                .withBoolean("is_show_watermark", true)
                                .withBoolean("need_down_load", !isAuditing)
                                .navigation(DiySuccessActivity.this);
                    }
                }
            }
        });
        // Called after both adapters and the page callback exist, because the response handler
        // fills them.
        loadContentData();

        viewBinding.ivPhoneCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Phone case and T-shirt are exclusive; the selected one picks the dialog type in
                // onOfflineCustomizeClick.
                viewBinding.ivPhoneCase.setSelected(true);
                viewBinding.ivTShirt.setSelected(false);

                ReportShowData elementClick = new ReportShowData();
                elementClick.setElement_content("点击创作品类");
                elementClick.setElement_id("create_class");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactSucc").add("contents", EventTracker.toJsonFiltered(elementClick)));

            }
        });
        viewBinding.ivTShirt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.ivPhoneCase.setSelected(false);
                viewBinding.ivTShirt.setSelected(true);

                ReportShowData elementClick = new ReportShowData();
                elementClick.setElement_content("点击创作品类");
                elementClick.setElement_id("create_class");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactSucc").add("contents", EventTracker.toJsonFiltered(elementClick)));
            }
        });

        // The phone case starts selected, so the offline dialog defaults to type 1.
        viewBinding.ivPhoneCase.setSelected(true);
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void onNftCastingClick(View view) {
        showNotSupportedToast();
    }

    private void onCustomizeClick(View view) {
        showNotSupportedToast();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    public final void exitPage() {
        finish();
    }

    @Override
    public ActivityDiySuccessBinding createViewBinding() {
        return ActivityDiySuccessBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * 0 shows the online button group. 1 and 4 show the offline button and hide the online group,
     * bottom strip and customize button: 4 opens the product dialog, and 1 drops the banner's top
     * margin, hides the product choices, shows the create tip and opens jumpUrl. Any other value
     * hides both groups and the strip.
     */
    public final void updateButtonsByChannel(int value) {
        switch (value) {
            case 0: {
                viewBinding.tvCustomizeProductOffline.setVisibility(View.GONE);
                viewBinding.layoutBtnGroupOnline.setVisibility(View.VISIBLE);
            }
            break;
            case 4: {
                viewBinding.tvCustomizeProductOffline.setVisibility(View.VISIBLE);
                viewBinding.layoutBtnGroupOnline.setVisibility(View.GONE);
                viewBinding.rvDiySuccessBottom.setVisibility(View.GONE);
                viewBinding.tvCustomizeProduct.setVisibility(View.INVISIBLE);
                viewBinding.tvCustomizeProductOffline.setOnClickListener(this::onOfflineCustomizeClick);
            }
            break;
            case 1: {
                viewBinding.tvCustomizeProductOffline.setVisibility(View.VISIBLE);
                viewBinding.layoutBtnGroupOnline.setVisibility(View.GONE);
                viewBinding.rvDiySuccessBottom.setVisibility(View.GONE);
                viewBinding.tvCustomizeProduct.setVisibility(View.INVISIBLE);
                // The banner's layout params are cast to ConstraintLayout params, so the banner
                // must sit in a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.bannerDiyContent.getLayoutParams();
                layoutParams.topMargin = 0;
                viewBinding.bannerDiyContent.setLayoutParams(layoutParams);
                viewBinding.tvCustomizeProductOffline.setOnClickListener(this::onJumpUrlClick);
                viewBinding.llPhoneCase.setVisibility(View.GONE);
                viewBinding.llShirt.setVisibility(View.GONE);
                viewBinding.tvCreateTips.setVisibility(View.VISIBLE);

            }
            break;
            default:
                viewBinding.tvCustomizeProductOffline.setVisibility(View.GONE);
                viewBinding.layoutBtnGroupOnline.setVisibility(View.GONE);
                viewBinding.rvDiySuccessBottom.setVisibility(View.GONE);
                // Returning here skips the scene-3 check, which runs only for 0, 1 and 4.
                return;
        }
        hideRecyclerViewsForAi();
    }

    public final void downloadImage(String imageUrl) {
        // Glide loads the full bitmap, then addWatermarkAndSave stores it in the gallery with
        // isAuditing passed along; its boolean result picks the success or failure toast, and a
        // failed load shows the failure toast.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl) // 这里是你要下载的图片URL
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 图片下载完成后，将其保存到相册
                        if (GalleryImageUtils.addWatermarkAndSave(DiySuccessActivity.this, resource, isAuditing)) {
                            Toast.makeText(DiySuccessActivity.this, "图片下载成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DiySuccessActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Toast.makeText(DiySuccessActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Shared response for NFT casting, product customizing and an offline button with no jumpUrl.
     */
    public final void showNotSupportedToast() {
        ToastUtils.show(R.string.operation_not_support);
    }

}
