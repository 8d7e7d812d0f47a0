/*
 * Shows a finished DIY work as a swipeable image banner, with a thumbnail row above it and a row
 * of per-image app images below it, plus home, back and share actions. onInitData reads the work
 * id, scene, audit status, owner flag and an optional image list from the launching intent and
 * wires the views. If the intent carried images it builds the banner right away; it then requests
 * the work's detail, and uses that response for images only when the intent had none. The banner's
 * page-change callback drives the shared currentPosition, the thumbnail selection, the bottom
 * row's contents and a blurred page background. From the share dialog the user can delete the work
 * or change its privacy, and the results come back through the view model observers registered in
 * onCreate.
 */
package com.cyvenor.diy;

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
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.cyvenor.diy.adapter.DiyBottomRVAdapter;
import com.cyvenor.diy.adapter.DiySuccessBannerAdapter;
import com.cyvenor.diy.adapter.DiyTopRVAdapter;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.diy.detail.DiyPowerEditFragment;
import com.cyvenor.diy.viewholder.DiySuccessBannerHolder;
import com.cyvenor.diy.viewmodel.DiyApplicationViewModel;
import com.cyvenor.feedbase.ui.BaseFullBottomSheetFragment;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ActivityDiySuccessBinding;
import com.cyvenor.share.MGShare;
import com.cyvenor.share.bean.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import l.c.a.b.a.r.f_2;
import lib.app.core.api.LoginChecker;
import lib.app.core.report.ReportUtils;
import lib.app.core.utils.BlurUtils;
import lib.app.core.utils.ClickUtils;
import lib.app.core.utils.ImageUtils;
import lib.app.core.utils.ToastUtils;
import lib.app.core.widget.banner.listener.ImageClickListener;
import lib.app.event.observer.LiveDataObserver;
import lib.app.share.callback.ShareCallback;
import lib.common.base.utils.DensityUtils;
import lib.common.base.utils.ListUtils;
import lib.common.base.utils.LogUtils;

@Route(path = "/collection/diy_success")
public class DiySuccessActivity extends BaseActivity<ActivityDiySuccessBinding> {

    /**
     * Extra keys read in onInitData; ID_KEY is also the parameter name that loadDiyContent sends
     * with the detail request.
     */
    public static final String ID_KEY = "id";
    public static final String AUDIT_STATUS_KEY = "auditStatus";
    public static final String AI_SCENE_KEY = "aiScene";
    public static final String IMAGE_DETAIL_LIST_KEY = "key_image_detail_list";
    public static final String IS_ME_KEY = "isMe";

    /**
     * Sent as worksid in click reports and as the detail request id; when it is empty,
     * loadDiyContent sends no request.
     */
    @Autowired
    public String workId;
    /**
     * When this is 3, the top row, the bottom row and the customize button are made invisible; it
     * is also sent as the scene in click reports.
     */
    @Autowired
    public int aiScene;
    /**
     * The value 1 makes loadDiyContent use ME_DIY_DETAIL_URL instead of DIY_DETAIL_URL.
     */
    @Autowired(name = IS_ME_KEY)
    public int isMe;

    /**
     * Index of the last selected banner page. onPageSelected passes the old value to topAdapter
     * before overwriting it, and the download and bottom-row clicks index imageDetails with it.
     */
    private int currentPosition = 0;
    /**
     * Set in onResume and read in onStop. For example, a resume at 10000 ms and a stop at 13500 ms
     * report sptime "3500".
     */
    private long resumeTime;
    /**
     * Stays null until the detail request succeeds, and share clicks are ignored until then.
     */
    private DiyContentBean diyContent;
    /**
     * Starts true only when the intent's audit status is 2, and is replaced by the response's
     * value. It picks the share entries, the browser's need_down_load flag, the share button text
     * and the flag passed to the banner adapter and to saveBitmap.
     */
    private boolean isAuditing;

    /**
     * Comes from the intent if present, otherwise from the detail response. Once it is non-null,
     * the response never replaces it.
     */
    private List<DiyContentBean.ImageDetail> imageDetails;
    private DiySuccessBannerAdapter bannerAdapter;
    private DiyBottomRVAdapter bottomAdapter;
    private DiyTopRVAdapter topAdapter;
    /**
     * Holds the sheet most recently opened by showPowerEdit; dismissPowerEdit closes it only while
     * it is visible.
     */
    private BaseFullBottomSheetFragment powerEditSheet;
    private DiyApplicationViewModel viewModel;

    @Override
    public ActivityDiySuccessBinding createBinding() {
        return ActivityDiySuccessBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Returns null when the view built no drawing cache.
     */
    public Bitmap captureView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap bitmap = v.getDrawingCache();
        Bitmap newBmp = null;
        if (bitmap != null) {
            // The cached bitmap belongs to the view and is released when caching is turned off, so
            // a copy is made first to keep the result usable.
            newBmp = Bitmap.createBitmap(bitmap);
            v.setDrawingCacheEnabled(false);
        }
        return newBmp;
    }

    @Override
    public void onBackPressed() {
        // System back and the on-screen back button both go through finishPage, so both exits
        // share one path.
        finishPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both observers are registered before initPage, so delete and privacy events raised later
        // from this page's dialogs reach it.
        viewModel = getCachedViewModel(DiyApplicationViewModel.class);
        // Any emitted value closes the page, including null.
        viewModel.observe(DiySuccessActivity.this, "key_diy_delete", false, new LiveDataObserver<DiyContentBean>() {
            @Override
            public void onChanged(@Nullable DiyContentBean value) {
                DiySuccessActivity.this.finish();
            }
        });
        // Copies only the isPrivate flag, and only for the same work id. This lets the next
        // showPowerEdit start from the updated state; a change made to another work is ignored.
        viewModel.observe(DiySuccessActivity.this, "key_diy_permission", false, new LiveDataObserver<DiyContentBean>() {
            @Override
            public void onChanged(@Nullable DiyContentBean value) {
                if (diyContent == null || value == null) return;
                if (!TextUtils.equals(diyContent.getId(), value.getId())) return;
                diyContent.setIsPrivate(value.getIsPrivate());
            }
        });
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportUtils.reportPageShow(new ReportParams()
                .add("page", "shubo_artifactSucc"));
        // Taken after the show report, so sptime measures the time from this resume to the next
        // stop.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        ReportUtils.reportPageStop(new ReportParams()
                .add("page", "shubo_artifactSucc")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onInitData() {
        workId = getIntent().getStringExtra(ID_KEY);
        aiScene = getIntent().getIntExtra(AI_SCENE_KEY, 0);
        // Only an audit status of 2 makes isAuditing true; a missing extra defaults to 0, which
        // gives false.
        isAuditing = getIntent().getIntExtra(AUDIT_STATUS_KEY, 0) == 2;
        isMe = getIntent().getIntExtra(IS_ME_KEY, 0);
        // Null when the extra is missing, in which case the banner waits for the detail response.
        imageDetails = (List<DiyContentBean.ImageDetail>) getIntent().getSerializableExtra(IMAGE_DETAIL_LIST_KEY);

        // Moves the top navigation below the status bar; this is skipped when the layout params
        // carry no margins.
        if (binding.flContainerTopNavigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.flContainerTopNavigation.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtils.getStatusBarHeight(DiySuccessActivity.this);
            binding.flContainerTopNavigation.setLayoutParams(marginLayoutParams);
        }
        binding.ivDiyHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so navigation or the dialog is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/app/main").navigation();
            }
        });
        binding.tvDiyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The share dialog needs the loaded content, so taps before the detail response
                // does nothing.
                if (diyContent == null) {
                    return;
                }
                shareDiy(diyContent);
                ReportShowData callback_data = new ReportShowData();
                callback_data.setElement_content("分享点击");
                callback_data.setElement_id("artifact_share");
                callback_data.setWorksid(workId);
                callback_data.setScene(String.valueOf(aiScene));
                ReportUtils.reportClick(new ReportParams()
                        .add("page", "shubo_artifactSucc")
                        .add("contents", ReportUtils.toJson(callback_data)));
            }
        });
        binding.ivDiySuccessBack.setOnClickListener(this::onBackClick);
        binding.tvNftCasting.setOnClickListener(this::onNftCastingClick);
        binding.tvCustomizeProduct.setOnClickListener(this::onCustomizeClick);

        // Runs before the page callback is registered; the callback also keeps the bottom row
        // invisible when aiScene is 3.
        hideViewsForAi();

        bottomAdapter = new DiyBottomRVAdapter(R.layout.item_diy_success_bottom);
        binding.rvDiySuccessBottom.setLayoutManager(new LinearLayoutManagerWrapper(DiySuccessActivity.this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        binding.rvDiySuccessBottom.setAdapter(bottomAdapter);

        binding.bannerDiyContent.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // updateBackground reads the drawable of the page's holder, which may not be set
                // yet. If the image arrives later, onBitmapLoaded repaints the background for the
                // current page.
                binding.bannerDiyContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateBackground(position);
                    }
                }, 150);
                if (topAdapter != null) {
                    // currentPosition still holds the previous page here, which is why it is
                    // assigned only at the end of this callback.
                    topAdapter.switchSelected(position, currentPosition);
                }
                if (!ListUtils.isEmpty(imageDetails)) {
                    // A position past the list end leaves the bottom row unchanged.
                    if (imageDetails.size() > position) {
                        List<DiyContentBean.ImageDetail.AppImage> bottomData = imageDetails.get(position).getAppImage();
                        if (!ListUtils.isEmpty(bottomData)) {
                            LogUtils.debug("testwxy", "setNewInstance(bottomData)");
                            // Posted to the list view: it scrolls back to the first item and
                            // reapplies visibility before calling bottomAdapter.w1 with this
                            // page's app images.
                            binding.rvDiySuccessBottom.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.rvDiySuccessBottom.scrollToPosition(0);
                                    binding.rvDiySuccessBottom.setVisibility(aiScene == 3 ? View.INVISIBLE : View.VISIBLE);
                                    bottomAdapter.w1(bottomData);
                                }
                            });
                        } else {
                            // A page without app images hides the row instead of leaving the
                            // previous page's items showing.
                            binding.rvDiySuccessBottom.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                currentPosition = position;
            }
        });

        topAdapter = new DiyTopRVAdapter(R.layout.item_diy_success_top);
        binding.rvDiySuccessTop.setLayoutManager(new LinearLayoutManagerWrapper(DiySuccessActivity.this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        binding.rvDiySuccessTop.setAdapter(topAdapter);
        topAdapter.C1(new f_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                binding.bannerDiyContent.K(position, false);
            }
        });
        // Collects every non-empty app-image URL of the current page and opens the image browser
        // at the clicked one. For example, with three items where the second has no URL, the list
        // holds two URLs, and a click on index 1 returns without navigating.
        bottomAdapter.C1(new f_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DiyContentBean.ImageDetail currentItem = imageDetails.get(currentPosition);
                if (currentItem == null || ListUtils.isEmpty(currentItem.getAppImage()) || currentItem.getAppImage().size() <= position) {
                    return;
                }
                ArrayList<String> imageList = new ArrayList<>();
                for (DiyContentBean.ImageDetail.AppImage appImage : currentItem.getAppImage()) {
                    // Entries without a URL are skipped, so the list can be shorter than the row;
                    // the browser's start is therefore given by current_url rather than by index.
                    if (appImage == null || appImage.getImageX() == null || TextUtils.isEmpty(appImage.getImageX().getUrl())) {
                        continue;
                    }
                    imageList.add(appImage.getImageX().getUrl());
                }
                DiyContentBean.ImageDetail.Image imageX = currentItem.getAppImage().get(position).getImageX();
                if (imageX == null || TextUtils.isEmpty(imageX.getUrl())) {
                    return;
                }
                ARouter.getInstance()
                        .build("/library/image_browse")
                        .withStringArrayList("url_list", imageList)
                        .withString("current_url", imageX.getUrl())
                        .withBoolean("is_show_watermark", true)
                        .withBoolean("need_down_load", !isAuditing)
                        .navigation(DiySuccessActivity.this);
            }
        });

        // With images from the intent the banner appears at once; otherwise setupBanner runs from
        // the detail response.
        if (!ListUtils.isEmpty(imageDetails)) {
            setupBanner();
        }
        loadDiyContent();
    }

    private void hideViewsForAi() {
        if (aiScene == 3) {
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            binding.rvDiySuccessTop.setVisibility(View.INVISIBLE);
            binding.rvDiySuccessBottom.setVisibility(View.INVISIBLE);
            binding.tvCustomizeProduct.setVisibility(View.INVISIBLE);
        }
    }

    private void finishPage() {
        finish();
    }

    private void onBackClick(View view) {
        finishPage();
    }

    private void onNftCastingClick(View view) {
        showNotSupported();
    }

    private void onCustomizeClick(View view) {
        showNotSupported();
    }

    private void dismissPowerEdit() {
        if (powerEditSheet != null && powerEditSheet.isVisible()) {
            // The state-loss variant does not throw when dismissing after the activity has saved
            // its state.
            powerEditSheet.dismissAllowingStateLoss();
        }
    }

    private void downloadImage(String originUrl) {
        // Loads the full bitmap, saves it with isAuditing passed to ImageUtils.saveBitmap, and
        // shows a success or failure toast; a failed load also shows the failure toast.
        Glide.with(DiySuccessActivity.this).asBitmap().load(originUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                boolean isSaveSuc = ImageUtils.saveBitmap(DiySuccessActivity.this, resource, isAuditing);
                if (isSaveSuc) {
                    Toast toast = Toast.makeText(DiySuccessActivity.this, "图片下载成功", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(DiySuccessActivity.this, "图片下载失败", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Toast toast = Toast.makeText(DiySuccessActivity.this, "图片下载失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void updateBackground(int position) {
        // Returns silently when no holder exists for the position or its image is not a
        // BitmapDrawable; otherwise it sets a blurred copy of that bitmap as the root background.
        DiySuccessBannerHolder viewHolder = bannerAdapter.getViewHolder(position);
        if (!(viewHolder instanceof DiySuccessBannerHolder)) {
            return;
        }
        if (!(viewHolder.binding.ivDiyBanner.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) viewHolder.binding.ivDiyBanner.getDrawable()).getBitmap();
        if (bitmap != null) {
            Bitmap newBitmap = BlurUtils.blur(DiySuccessActivity.this, bitmap, 0.125F);
            binding.clDiySuccessRoot.setBackground(new BitmapDrawable(newBitmap));
        }
    }

    // share panel entries; 32 opens the privacy editor, 17 deletes the work
    @NonNull
    private List<Integer> buildShareTypeList() {
        List<Integer> typeList = new ArrayList<>();
        // While auditing, the list holds only the two entries added below; otherwise it holds six
        // share entries first, eight in total.
        if (!isAuditing) {
            typeList.add(1);
            typeList.add(0);
            typeList.add(3);
            typeList.add(4);
            typeList.add(2);
            typeList.add(5);
        }
        typeList.add(32);
        typeList.add(17);
        return typeList;
    }

    private void shareDiy(@NonNull final DiyContentBean diyContent) {
        // The callback reacts only to types 17 and 32; every other type is left to the base
        // ShareCallback.
        ShareInfo build = MGShare.createShareInfo(diyContent.getShareInfo());
        build.setTypeList(buildShareTypeList());
        MGShare.showShareDialog(this, build, 0, new ShareCallback() {
            @Override
            public void onShareSelected(Context context, int type, ShareInfo shareInfo) {
                super.onShareSelected(context, type, shareInfo);
                if (type == 17) {
                    // The page is not closed here but by the key_diy_delete observer from
                    // onCreate.
                    viewModel.deleteDiy(presenter, diyContent);
                } else if (type == 32) {
                    showPowerEdit(diyContent);
                }
            }
        });
    }

    private void loadDiyContent() {
        // Without a work id no request is made, so the banner depends entirely on the intent's
        // images.
        if (TextUtils.isEmpty(workId)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put(ID_KEY, workId);
        presenter.request(isMe == 1 ? LoginChecker.ME_DIY_DETAIL_URL : LoginChecker.DIY_DETAIL_URL, params, new ImgoHttpCallBack<DiyContentBean>() {
            @Override
            public void success(DiyContentBean bean) {
                diyContent = bean;
                // Overwrites the audit flag from the intent. Later reads, such as
                // buildShareTypeList and the browser's need_down_load flag, use the response's
                // value.
                isAuditing = diyContent.isAuditing();
                if (imageDetails == null) {
                    imageDetails = bean.getImageDetail();
                    if (!ListUtils.isEmpty(imageDetails)) {
                        setupBanner();
                    }
                }
            }
        });
    }

    private void setupBanner() {
        // Guards direct callers; both current call sites already check that the list is non-empty.
        if (ListUtils.isEmpty(imageDetails)) {
            ToastUtils.showToast(R.string.data_is_invalid);
            return;
        }
        //banner
        bannerAdapter = new DiySuccessBannerAdapter(DiySuccessActivity.this, isAuditing, imageDetails, new DiySuccessBannerAdapter.BannerActionListener() {
            @Override
            public void onDownloadClick() {
                // Uses currentPosition with a bounds check; the click is reported even when the
                // current image has no URL.
                if (!ListUtils.isEmpty(imageDetails) && imageDetails.size() > currentPosition) {
                    DiyContentBean.ImageDetail currentItem = imageDetails.get(currentPosition);
                    if (currentItem.getImage() != null && !TextUtils.isEmpty(currentItem.getImage().getUrl())) {
                        downloadImage(currentItem.getImage().getUrl());
                    }
                }
                ReportShowData callback_data = new ReportShowData();
                callback_data.setElement_content("下载点击");
                callback_data.setElement_id("download");
                callback_data.setWorksid(workId);
                callback_data.setScene(String.valueOf(aiScene));
                ReportUtils.reportClick(new ReportParams()
                        .add("page", "shubo_artifactSucc")
                        .add("contents", ReportUtils.toJson(callback_data)));
            }

            @Override
            public void onBitmapLoaded(int position, Bitmap resource) {
                // Only the page on screen repaints the background, so a neighbouring page that
                // finishes loading late cannot replace it.
                if (position == binding.bannerDiyContent.getCurrentItem()) {
                    updateBackground(position);
                }
            }
        });
        binding.bannerDiyContent.setAutoLoop(false);
        binding.bannerDiyContent.A(bannerAdapter, false).g(DiySuccessActivity.this).e0(new ImageClickListener<DiyContentBean.ImageDetail>() {
            @Override
            public void onImageClick(DiyContentBean.ImageDetail data, int position) {
                // Opens the browser with only this image's URL and no url_list, unlike the
                // bottom-row click.
                if (data.getImage() == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/library/image_browse")
                        .withBoolean("is_show_watermark", true)
                        .withString("current_url", data.getImage().getUrl())
                        .withBoolean("need_down_load", !isAuditing)
                        .navigation(DiySuccessActivity.this);
            }
        });

        topAdapter.t1(imageDetails);
        // While auditing, the share button shows the diy_set text, since its dialog then offers
        // only the privacy and delete entries.
        binding.tvDiyShare.setText(getString(isAuditing ? R.string.diy_set : R.string.diy_share));
    }

    private void showNotSupported() {
        ToastUtils.showToast(R.string.operation_not_support);
    }

    private void showPowerEdit(@NonNull DiyContentBean diyContent) {
        // Private only when getIsPrivate is exactly 1; null or any other value counts as public.
        final boolean isPrivate = diyContent.getIsPrivate() != null && diyContent.getIsPrivate() == 1;
        powerEditSheet = new BaseFullBottomSheetFragment(new DiyPowerEditFragment(new DiyPowerEditFragment.PowerEditListener() {
            @Override
            public boolean isClosed() {
                // Returns the state captured when the sheet was opened, not a live value.
                return isPrivate;
            }

            @Override
            public void onPrivacyChanged(boolean isClosed) {
                // Each toggle is sent to the view model; diyContent is updated only when
                // key_diy_permission reports back with a matching id.
                viewModel.updatePrivacy(presenter, diyContent, isClosed);
            }

            @Override
            public void onDone() {
                dismissPowerEdit();
            }
        }), 0, false);
        powerEditSheet.show(getSupportFragmentManager(), "option");
    }
}
