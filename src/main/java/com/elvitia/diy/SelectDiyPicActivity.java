/*
 * Lets the user pick one image, from a grid of main images or a grid of component images, and then
 * routes to "/collection/antique_diy". onCreate requests the data through the view model, and its
 * observer fills both grids. When exactly one image comes back, the observer selects it and marks
 * the screen to close after navigating. When createChannel is 0, an intro progress bar and slide
 * animation play first, and the flags repeatAnim and animFinished decide when that single-image
 * jump happens. Both grids share selectedImage and selectType.
 */
package com.elvitia.diy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.FeedImageBean;
import com.elvitia.diy.adapter.SelectDiyPicAdapter;
import com.elvitia.diy.bean.DiyGetPicBean;
import com.elvitia.diy.viewmodel.SelectDiyPicViewmodel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivitySelectDiyPicBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;
import app.dialog.success.OnItemClickListener;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.List;

@Route(path = "/collection/select_diy")
public class SelectDiyPicActivity extends BaseActivity<ActivitySelectDiyPicBinding> {

    @Autowired(name = "id")
    public String artifactId;
    @Autowired(name = "img")
    public String imageUrl;
    @Autowired
    public int createChannel; // 定制渠道标识，为0时播放入场动画
    @Autowired
    public String businessId;

    /**
     * Set in each onResume; onStop subtracts it from the current time to report how long the page
     * stayed visible.
     */
    public long startTime;

    public SelectDiyPicViewmodel viewModel;
    /**
     * Kept so a tap in one grid can clear the marks in the other; each stays null until its setup
     * method receives a non-empty list.
     */
    public List<FeedImageBean> mainList, elementList;
    public SelectDiyPicAdapter mainAdapter, elementAdapter;
    public int selectType;// 被选中图片类型，1：主体图片，2：构件图片
    public FeedImageBean selectedImage;

    /**
     * Set only when the data holds exactly one image; it makes navigateToAntiqueDiy finish this
     * screen after routing.
     */
    public boolean createFlag;
    public ObjectAnimator progressAnimator;
    /**
     * Marks a single-image jump that arrived before the slide animation repeated, so the progress
     * animator's end listener must carry it out.
     */
    public boolean animFinished;
    /**
     * Becomes true once the slide animation reaches its repeat, or at once when createChannel is
     * non-zero, and lets the data observer navigate without waiting for the progress bar.
     */
    public boolean repeatAnim;

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public ActivitySelectDiyPicBinding createViewBinding() {
        return ActivitySelectDiyPicBinding.inflate(getLayoutInflater());
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        viewModel = getActivityViewModel(SelectDiyPicViewmodel.class);
        Logger.info(tag, "Alex onCreate: 文物ID:" + artifactId + " 定制渠道标识：" + createChannel + " 商业ID: " + businessId);
        // The result is delivered under "key_get_data", which the observer below subscribes to.
        viewModel.loadPicData(taskStarter, artifactId, createChannel);
        viewModel.observeKey(this, "key_get_data", false, new LiveDataObserver<DiyGetPicBean>() {
            @Override
            public void onChanged(@Nullable DiyGetPicBean diyGetPicBean) {
                if (diyGetPicBean != null) {
                    // A null list counts as zero, so a response with only one list present still
                    // reaches the single-image check.
                    int size = 0;
                    if (diyGetPicBean.getImages() == null) {
                        size = 0;
                    } else {
                        size = diyGetPicBean.getImages().size();
                    }

                    int previewSize = 0;
                    if (diyGetPicBean.getPreviewImgs() == null) {
                        previewSize = 0;
                    } else {
                        previewSize = diyGetPicBean.getPreviewImgs().size();
                    }
                    // Example: images holds 1 item and previewImgs is null, so 1 + 0 = 1 and the
                    // main image is taken with selectType 1; with 0 + 1, the component image is
                    // taken with selectType 2.
                    if (size + previewSize == 1) { // 如果接口返回图片的数量为1，直接跳转定制页
                        if (size != 0) {
                            selectedImage = diyGetPicBean.getImages().get(0);
                            selectType = 1;
                        } else {
                            selectedImage = diyGetPicBean.getPreviewImgs().get(0);
                            selectType = 2;
                        }
                        createFlag = true;
                        // Navigate now if the slide has already repeated or no intro plays;
                        // otherwise the progress end listener in startAnim navigates.
                        if (repeatAnim) {
                            navigateToAntiqueDiy();
                        } else {
                            animFinished = true;
                        }
                    }
                    // 构件图片列表
                    setupElementList(diyGetPicBean.getPreviewImgs());
                    // 主体图片列表
                    setupMainList(diyGetPicBean.getImages());
                }

            }
        });

    }

    @Override
    public void onLoadData() {
        if (viewBinding.rlTopLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewBinding.rlTopLayout.getLayoutParams();
            // The status bar height is used as the top margin because the status bar was made
            // immersive in onCreate, and the top bar would otherwise sit under it.
            params.topMargin = ScreenUtil.getStatusBarHeight(this);
            viewBinding.rlTopLayout.setLayoutParams(params);
        }

        // With a non-zero channel no intro plays, so repeatAnim is set to let a single-image
        // response navigate at once, and the selection view is shown directly.
        if (createChannel == 0) {
            viewBinding.flAnimLayout.setVisibility(View.VISIBLE);
            ((ActivitySelectDiyPicBinding) viewBinding).icBack.setImageResource(R.drawable.icon_back_white);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.loadUrlDefault(this, imageUrl, viewBinding.ivAnimImg);
            }
            // 播放入场动画
            startAnim(viewBinding.viewDiyAnim);
        } else {
            repeatAnim = true;
            resetSelectView();
        }
        viewBinding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored so the screen is not finished or navigated twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        viewBinding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fast-tap guard, so one image is not routed twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                navigateToAntiqueDiy();
            }
        });
    }

    /**
     * Runs two animators together: the progress bar goes from 0 to 100 over 3600 ms, and the given
     * view slides 650 dp down over 2000 ms and then plays once more (repeatCount 1), about 4000 ms
     * in all. The slide's repeat, at about 2000 ms, sets repeatAnim, and its end or cancel
     * switches to the selection view.
     */
    public final void startAnim(View view) {
        // 设置ProgressBar的动画效果
        progressAnimator = ObjectAnimator.ofInt(viewBinding.progressAnim, "progress", 0, 100);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setDuration(3600); // 设置动画时长
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Fires when the progress reaches 100; it navigates only if the data observer found a
            // single image before the slide repeated.
            @Override
            public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
                // 只有一张图片时，进度动画结束后直接进入下一页
                if (animFinished) {
                    navigateToAntiqueDiy();
                }
                progressAnimator.cancel();
            }
        });
        progressAnimator.start();

        Logger.debug("testsam", "startAnim");
        // The distance is converted from dp to pixels so the slide covers the same physical length
        // at any screen density.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, ScreenUtil.dipToPx(this, 650f));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(1);
        animator.setDuration(2000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                resetSelectView();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                repeatAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetSelectView();
            }
        });
    }

    /**
     * Switches to the selection state with the dark back icon, visible content and the select
     * title. If the intro was shown (createChannel 0), the intro layer fades from full to zero
     * opacity over 400 ms and is then set to GONE so it no longer covers the grids.
     */
    public final void resetSelectView() {
        Logger.debug("testsam", "hideAnim");
        viewBinding.icBack.setImageResource(R.drawable.icon_status_bar_back);
        viewBinding.llContent.setVisibility(View.VISIBLE);
        viewBinding.tvTitle.setText(R.string.select_pic);
        if (createChannel == 0) {
            AlphaAnimation alphaAnimation = AnimationHelper.createAlphaAnimation(1.0f, 0f, 400, new AnimationHelper.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    super.onAnimationEnd();
                    viewBinding.flAnimLayout.setVisibility(View.GONE);
                }
            });
            viewBinding.flAnimLayout.startAnimation(alphaAnimation);
        }

        setStatusBarMode(false);
    }

    /**
     * 构件图片列表及列表内容展示
     */
    public final void setupElementList(List<FeedImageBean> list) {
        // With no component images, the section title is hidden and no adapter is set, so
        // elementList and elementAdapter stay null.
        if (list == null || list.isEmpty()) {
            viewBinding.tvTitleElement.setVisibility(View.GONE);
            return;
        }
        // The first component image becomes the default selection and replaces anything chosen
        // earlier.
        selectType = 2;
        selectedImage = list.get(0);
        list.get(0).setSelect(true);
        elementList = list;
        viewBinding.rvElement.setLayoutManager(new GridLayoutManager(this, 3));
        elementAdapter = new SelectDiyPicAdapter(list, false);
        elementAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectType = 2;
                // Tapping an item that is already selected does nothing; otherwise only the tapped
                // item is marked and stored. Example: with three items and a tap at position 2,
                // items 0 and 1 are unmarked and item 2 is marked.
                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(i == position);
                        if (i == position) {
                            selectedImage = list.get(i);
                        }
                    }
                    elementAdapter.notifyDataSetChanged();
                    // Selection spans both grids, so every main image is unmarked; the check
                    // covers a response without main images, where mainAdapter was never created.
                    if (mainList != null && !mainList.isEmpty()) {
                        for (int i = 0; i < mainList.size(); i++) {
                            mainList.get(i).setSelect(false);
                        }
                        mainAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        viewBinding.rvElement.setAdapter(elementAdapter);
    }

    /**
     * 主体图片列表及列表内容展示
     */
    public final void setupMainList(List<FeedImageBean> list) {
        // With no main images, the section title is hidden and mainList and mainAdapter stay null.
        if (list == null || list.isEmpty()) {
            viewBinding.tvTitleMain.setVisibility(View.GONE);
            return;
        }
        if (selectedImage == null) { // 未选中构件图片时，默认选中第一张主体图片
            selectType = 1;
            selectedImage = list.get(0);
            list.get(0).setSelect(true);
        }
        mainList = list;

        viewBinding.rvMain.setLayoutManager(new GridLayoutManager(this, 3));
        mainAdapter = new SelectDiyPicAdapter(list, true);
        mainAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectType = 1;
                // Same single-selection rule as the component grid, but it sets selectType 1 and
                // clears the component grid instead.
                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(i == position);
                        if (i == position) {
                            selectedImage = list.get(i);
                        }
                    }
                    mainAdapter.notifyDataSetChanged();
                    if (elementList != null && !elementList.isEmpty()) {
                        for (int i = 0; i < elementList.size(); i++) {
                            elementList.get(i).setSelect(false);
                        }
                        elementAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        viewBinding.rvMain.setAdapter(mainAdapter);
    }

    public final void navigateToAntiqueDiy() {
        int materialType;
        // Main images map to material source 4 and component images to 3. Example: a component
        // pick (selectType 2) sends key_single_type 2 and key_material_source 3.
        if (selectType == 1) {
            materialType = 4;
        } else {
            materialType = 3;
        }
        // Passes the chosen image as a serializable extra, along with the artifact ID, business ID
        // and channel, so the next page gets the same context.
        ARouter.getInstance().build("/collection/antique_diy")
                .withInt("key_single_type", selectType)
                .withString("key_antique_id", artifactId)
                .withInt("createChannel", createChannel)
                .withString("businessId", businessId)
                .withSerializable("key_antique_info", selectedImage)
                .withInt("key_material_source", materialType)
                .navigation(this);
        // After a single-image response this screen is closed, so going back from the next page
        // does not return to a one-item choice; otherwise it stays on the back stack.
        if (createFlag) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Paused rather than cancelled because cancel() also fires onAnimationEnd, which would
            // otherwise navigate while the screen is stopped.
            progressAnimator.pause();
        }
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_artifactCreate")
                .add("artifactid", artifactId)
                .add("sptime", String.valueOf(System.currentTimeMillis() - startTime)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the progress bar paused in onStop, so a pending single-image jump still happens
        // after the user returns.
        if (progressAnimator != null && progressAnimator.isPaused()) {
            progressAnimator.resume();
        }
        startTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_artifactCreate")
                .add("artifactid", artifactId));
    }
}
