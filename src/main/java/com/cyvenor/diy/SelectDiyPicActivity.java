/*
 * Lets the user pick one picture for an artifact and opens the "/collection/antique_diy" route
 * with it. The view model loads two lists for artifactId. If there is exactly one picture in
 * total, the page navigates by itself and then finishes. Otherwise the preview list and the main
 * list fill two three-column grids. selectedImage and singleType hold the single choice across
 * both grids. When imageUrl is set, an overlay with a moving view and a progress bar covers the
 * page, and dataLoaded and animRepeated decide whether the automatic navigation happens in the
 * data callback or when the animation repeats.
 */
package com.cyvenor.diy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.feed.FeedImageBean;
import com.cyvenor.diy.adapter.SelectDiyPicAdapter;
import com.cyvenor.diy.bean.DiyGetPicBean;
import com.cyvenor.diy.viewmodel.SelectDiyPicViewmodel;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ActivitySelectDiyPicBinding;

import java.util.List;

import lib.app.core.helper.ClickUtils;
import lib.app.core.helper.ImageLoader;
import lib.app.core.report.ReportUtils;
import lib.app.listener.OnItemClickListener;
import lib.app.observer.livedata.LiveDataObserver;
import lib.common.base.util.AnimUtils;
import lib.common.base.util.DensityUtils;
import lib.common.base.util.LogUtils;

/**
 * 选择DIY图片页面
 */
@Route(path = "/collection/select_diy")
public class SelectDiyPicActivity extends BaseActivity<ActivitySelectDiyPicBinding> {
    /**
     * Passed to the view model and to both page reports, and forwarded as key_antique_id.
     */
    @Autowired(name = "id")
    public String artifactId;
    /**
     * When empty, no loading overlay runs, and the single-picture case navigates as soon as data
     * arrives.
     */
    @Autowired(name = "img")
    public String imageUrl;
    /**
     * Set in onResume and read in onStop, so sptime covers the most recent resume-to-stop span.
     */
    private long startTime;

    private List<FeedImageBean> mainList;
    private List<FeedImageBean> elementList;
    private SelectDiyPicAdapter mainAdapter;
    private SelectDiyPicAdapter elementAdapter;
    private SelectDiyPicViewmodel viewModel;
    /*** 当前已选中的图片 */
    private FeedImageBean selectedImage;
    /*** 选图准备逻辑结束， 执行跳入DIY页面 */
    private boolean dataLoaded;

    /*** 结束页面 */
    private boolean finishAfterNav;

    /*** 动画已重复执行一次 */
    private boolean animRepeated;
    /**
     * 1 when selectedImage comes from the main (images) list, 2 when it comes from the preview
     * (element) list, and 0 until one is chosen; forwarded as key_single_type and used to choose
     * key_material_source.
     */
    private int singleType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        viewModel = getViewModel(SelectDiyPicViewmodel.class);
        viewModel.loadDiyPic(mPresenter, artifactId);
        viewModel.observe(this, "key_get_data", false, new LiveDataObserver<DiyGetPicBean>() {
            @Override
            public void onChanged(@Nullable DiyGetPicBean diyGetPicBean) {
                if (null != diyGetPicBean) {
                    // For example, one image and zero previews sum to 1, which selects that image
                    // with singleType 1; zero images and one preview selects the preview with
                    // singleType 2.
                    if (diyGetPicBean.getImages().size() + diyGetPicBean.getPreviewImgs().size() == 1) {
                        if (!diyGetPicBean.getImages().isEmpty()) {
                            selectedImage = diyGetPicBean.getImages().get(0);
                            singleType = 1;
                        } else {
                            selectedImage = diyGetPicBean.getPreviewImgs().get(0);
                            singleType = 2;
                        }
                        // navigateToAntiqueDiy reads this flag when it runs. Because it is set
                        // before the call below, it affects both navigation paths.
                        finishAfterNav = true;
                        // The loading animation's first pass may end before or after this
                        // callback. If it has already ended, or no animation runs, navigate now;
                        // otherwise dataLoaded lets onAnimationRepeat do it.
                        if (animRepeated || TextUtils.isEmpty(imageUrl)) {
                            navigateToAntiqueDiy();
                        } else {
                            dataLoaded = true;
                        }
                        // Skips filling the grids, because this branch leaves the page.
                        return;
                    }
                    // Previews go first so their first item becomes the default; showMainList then
                    // keeps that choice. With both lists non-empty, the first preview is
                    // preselected with singleType 2.
                    showElementList(diyGetPicBean.getPreviewImgs());
                    showMainList(diyGetPicBean.getImages());
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        ReportUtils.reportPageShow(new ReportParams().add("page", "shubo_artifactCreate").add("artifact_id", artifactId));
    }

    @Override
    public void onStop() {
        super.onStop();
        ReportUtils.reportPageLeave(new ReportParams().add("page", "shubo_artifactCreate").add("artifact_id", artifactId)
                .add("sptime", String.valueOf(System.currentTimeMillis() - startTime)));
    }

    @Override
    public void onInitData() {
        // Pushes the top bar below the status bar, but only when its layout params support
        // margins.
        if (mBinding.rlTopLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.rlTopLayout.getLayoutParams();
            params.topMargin = DensityUtils.getStatusBarHeight(this);
            mBinding.rlTopLayout.setLayoutParams(params);
        }
        // The overlay appears only for a non-empty imageUrl; otherwise hideAnimLayout reveals the
        // content right away.
        if (!TextUtils.isEmpty(imageUrl)) {
            mBinding.flAnimLayout.setVisibility(View.VISIBLE);
            mBinding.icBack.setImageResource(R.drawable.icon_back_white);
            ImageLoader.loadImage(this, imageUrl, mBinding.ivAnimImg);
            startLoadingAnim(mBinding.viewDiyAnim);
        } else {
            hideAnimLayout();
        }
        mBinding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which ClickUtils.isFastClick returns true are ignored.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        mBinding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // finishAfterNav is set only in the single-picture branch, so after a normal
                // create tap this page stays open behind the DIY page.
                navigateToAntiqueDiy();
            }
        });
    }

    @Override
    public ActivitySelectDiyPicBinding createBinding() {
        return ActivitySelectDiyPicBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needsRouteInject() {
        return true;
    }

    /**
     * 跳转到创建文物页面
     *
     */
    private void navigateToAntiqueDiy() {
        // Source 4 for a main-list pick (singleType 1), otherwise 3; for example, a preview pick
        // (singleType 2) sends 3.
        int from = 3;
        if (singleType == 1) {
            from = 4;
        }
        ARouter.getInstance().build("/collection/antique_diy")
                .withInt("key_single_type", singleType)
                .withString("key_antique_id", artifactId)
                .withSerializable("key_antique_info", selectedImage)
                .withInt("key_material_source", from)
                .navigation(this);
        if (finishAfterNav) {
            finish();
        }
    }

    /**
     * 隐藏动画页面
     */
    private void hideAnimLayout() {
        LogUtils.debug("testwxy", "hideAnim");
        // Restores the normal back icon, shows the content and the title, then fades the overlay
        // from opaque to transparent over 400 ms and sets it to GONE once the fade finishes.
        mBinding.icBack.setImageResource(R.drawable.icon_status_bar_back);
        mBinding.llContent.setVisibility(View.VISIBLE);
        mBinding.tvTitle.setText(R.string.select_pic);
        AlphaAnimation animation = AnimUtils.createAlphaAnimation(1f, 0f, 400, new AnimUtils.SimpleAnimationListener() {
            @Override
            public void onAnimationFinish() {
                super.onAnimationFinish();
                mBinding.flAnimLayout.setVisibility(View.GONE);
            }
        });
        mBinding.flAnimLayout.startAnimation(animation);
        mStatusBarHelper.setStatusBarMode(this, false);
    }

    /**
     * 显示备用图片列表
     *
     * @param list 后台返回候补图片列表
     */
    private void showElementList(final List<FeedImageBean> list) {
        // An empty or null list hides its section title and leaves the current selection
        // unchanged.
        if (null == list || list.isEmpty()) {
            mBinding.tvTitleElement.setVisibility(View.GONE);
            return;
        }
        // Preselects the first preview as the default choice.
        singleType = 2;
        selectedImage = list.get(0);
        list.get(0).setSelect(true);
        this.elementList = list;
        mBinding.rvElement.setLayoutManager(new GridLayoutManager(this, 3));
        elementAdapter = new SelectDiyPicAdapter(list, false);
        elementAdapter.setSelectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                singleType = 2;
                // Tapping the already selected item changes nothing. Otherwise only the tapped
                // item keeps its flag, and the main grid is cleared, so one item at most is
                // selected across both grids.
                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(i == position);
                        if (i == position) {
                            selectedImage = list.get(i);
                        }
                    }
                    elementAdapter.notifyDataSetChanged();
                    // mainList stays null when the images list was empty, so this grid may have
                    // nothing to clear.
                    if (null != mainList && !mainList.isEmpty()) {
                        for (int i = 0; i < mainList.size(); i++) {
                            mainList.get(i).setSelect(false);
                        }
                        mainAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mBinding.rvElement.setAdapter(elementAdapter);
    }

    /**
     * 显示可创建成文物的图片列表
     *
     */
    private void showMainList(final List<FeedImageBean> list) {
        if (null == list || list.isEmpty()) {
            mBinding.tvTitleMain.setVisibility(View.GONE);
            return;
        }
        // Keeps a preview choice made by showElementList; the first image is selected only when no
        // preview exists.
        if (null == selectedImage) {
            singleType = 1;
            selectedImage = list.get(0);
            list.get(0).setSelect(true);
        }
        mainList = list;
        mBinding.rvMain.setLayoutManager(new GridLayoutManager(this, 3));
        mainAdapter = new SelectDiyPicAdapter(list, true);
        mainAdapter.setSelectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Mirrors the preview grid's handler with singleType 1 and clears the preview grid
                // instead.
                singleType = 1;
                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(i == position);
                        if (i == position) {
                            selectedImage = list.get(i);
                        }
                    }
                    mainAdapter.notifyDataSetChanged();
                    // elementList stays null when there were no previews.
                    if (null != elementList && !elementList.isEmpty()) {
                        for (int i = 0; i < elementList.size(); i++) {
                            elementList.get(i).setSelect(false);
                        }
                        elementAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mBinding.rvMain.setAdapter(mainAdapter);
    }

    /**
     * 开始展示等待动画
     *
     * @param imBackground 移动的图片
     */
    private void startLoadingAnim(View imBackground) {
        LogUtils.debug("testwxy", "startAnim");
        // Moves the view down 650 dp over 2000 ms and repeats once, giving two passes and about 4
        // seconds in total.
        ObjectAnimator xObjectAn = ObjectAnimator.ofFloat(imBackground, "translationY", 0, DensityUtils.dp2px(this, 650));
        xObjectAn.setInterpolator(new AccelerateDecelerateInterpolator());
        xObjectAn.setRepeatCount(2 - 1);
        xObjectAn.setDuration(2000);
        xObjectAn.start();
        xObjectAn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // The divisor is 650 / 100 * 2 = 13, so each pass maps 0 to 650 dp onto 0 to 50;
                // at 325 dp this gives 25. The second pass adds 50, so the bar runs from 50 to
                // 100, and the result is clamped to between 0 and 100.
                float percent = DensityUtils.px2dp(SelectDiyPicActivity.this, value) / (650 / 100F * 2);
                if (percent < 0) {
                    percent = 0;
                }
                if (animRepeated) {
                    percent += 50;
                }
                if (percent > 100) {
                    percent = 100;
                }
                mBinding.progressAnim.setProgress((int) percent);
            }
        });
        xObjectAn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancelling also reveals the content, so the overlay is never left in place.
                hideAnimLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after both passes and removes the overlay.
                hideAnimLayout();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                //进度条一圈结束
                if (dataLoaded) {
                    navigateToAntiqueDiy();
                }
                animRepeated = true;
            }
        });
    }
}
