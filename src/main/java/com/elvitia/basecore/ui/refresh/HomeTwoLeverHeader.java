/*
 * Drives a two-level pull-down header: after inflation it looks up the loading animation, the
 * header image and the title, and hides itself with alpha 0. bindData loads the tile image and
 * shifts it up so only a strip shows; onMoving then slides the image and the loading view down
 * with the pull offset while fading the header in. onStateChanged swaps the title text, drives the
 * loading animation, opens the tile's jump link when the second level is entered, and writes a
 * show flag to the view model. bindData must run before the two-level release and finish states,
 * which use viewModel.
 */
package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.fameanimation.LoadingAnimationView;
import com.elvitia.basecore.message.HomeTwoLevelViewModel;
import com.elvitia.basecore.model.TilesDataBean;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.account.UserSession;

import app.refresh.HeaderLoadingAnimHelper;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.ScreenUtil;
import app.common.DensityUtils;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class HomeTwoLeverHeader extends TwoLevelHeader {
    public HomeTwoLevelViewModel viewModel;
    public TilesDataBean tilesData;
    public HeaderLoadingAnimHelper headerAnimator;
    public HeaderBitmapView bitmapView;
    public LoadingAnimationView loadingView;
    public TextView titleView;
    public int imageTranslationY;
    public int screenHeight;

    //需要显示的图片的高度
    public int imageVisibleHeight = DensityUtils.dp2px(53);

    //需要显示的动画距离图片的底部的距离
    public int loadingBaseMargin = DensityUtils.dp2px(30);

    public HomeTwoLeverHeader(Context context) {
        super(context, null);
    }

    public HomeTwoLeverHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the translate spinner style and screenHeight, which bindData
        // depends on.
        mSpinnerStyle = SpinnerStyle.Translate;
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, so initViews can find them by id.
        initViews();
    }

    public final void initViews() {
        setFloorDuration(300);

        // The animation helper and loadingView both wrap the same view id.
        headerAnimator = new HeaderLoadingAnimHelper(findViewById(R.id.srl_header_image));

        // The header starts invisible, and onMoving raises the alpha as the user pulls.
        setAlpha(0f);
        headerAnimator.startAnimation();

        loadingView = findViewById(R.id.srl_header_image);
        bitmapView = findViewById(R.id.iv_two_level);
        titleView = findViewById(R.id.srl_header_title);
    }

    public void bindData(TilesDataBean tilesDataBean, HomeTwoLevelViewModel mainActivityViewModel) {
        tilesData = tilesDataBean;
        viewModel = mainActivityViewModel;

        ImageLoader2.loadUrlDefault(getContext(), tilesData.getContentImage(), bitmapView);

        //将图片隐藏，只显示固定高度
        imageTranslationY = -(screenHeight - imageVisibleHeight);
        // For example, with screenHeight 2400 and imageVisibleHeight 159, imageTranslationY is
        // -2241, so the image moves up by 2241 px.
        bitmapView.setTranslationY(imageTranslationY);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case PullDownToRefresh:
            case None:
                // A non-empty custom prompt from tilesData wins; otherwise a string resource is
                // used, and that is also the case while tilesData is null before bindData.
                if (tilesData != null && !TextUtils.isEmpty(tilesData.getPromptNotPullText())) {
                    titleView.setText(tilesData.getPromptNotPullText());
                } else {
                    titleView.setText(getContext().getString(R.string.two_level_pull_refresh_v2));
                }
                headerAnimator.startAnimation();
                break;
            case ReleaseToRefresh:
                if (tilesData != null && !TextUtils.isEmpty(tilesData.getPromptLess20Text())) {
                    titleView.setText(tilesData.getPromptLess20Text());
                    break;
                }
                titleView.setText(getContext().getString(R.string.two_level_release));
                break;
            case RefreshReleased:
                titleView.setText(getContext().getString(R.string.refreshing));
                // The animation is stopped when the refresh is released and paused when it
                // finishes; the pull states start it again.
                headerAnimator.stopAnimation();
                break;
            case ReleaseToTwoLevel:
                if (tilesData != null && !TextUtils.isEmpty(tilesData.getPromptGreater20Text())) {
                    titleView.setText(tilesData.getPromptGreater20Text());
                } else {
                    titleView.setText(getContext().getString(R.string.two_level_done_v2));
                }
                // Gives haptic feedback as the pull enters the release-to-second-level range.
                titleView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            case RefreshFinish:
                titleView.setText(getContext().getString(R.string.refresh_done));
                headerAnimator.pauseAnimation();
                break;
            case TwoLevel:
                if (tilesData != null) {
                    // When requireLogin returns true for the tile's login flag, this entry into
                    // the second level does not navigate.
                    if (UserSession.getInstance().requireLogin(tilesData.getIsLogin())) {
                        break;
                    }
                    // DeepLinkRouter maps the jump URL to a route, which opens with fade-in and
                    // fade-out transitions.
                    ARouter.getInstance().build(DeepLinkRouter.resolve(tilesData.getJumpUrl()))
                            .withTransition(R.anim.fade_in, R.anim.fade_out)
                            .navigation(getContext());
                }
                break;
            case TwoLevelReleased:
                // The show flag is false while the second level is being released and becomes true
                // again once it finishes.
                viewModel.putValue("key_home_two_level_show", false);
                break;
            case TwoLevelFinish:
                viewModel.putValue("key_home_two_level_show", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Continuing the bindData example, an offset of 600 px moves the image to -1641, and from
        // an offset of 2241 px on it is clamped at 0, fully shown; the header's alpha is percent
        // times two, so a quarter pull gives 0.5.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        //随手指下拉，动态修改图片显示未知，最多显示完整图片
        bitmapView.setTranslationY(Math.min(imageTranslationY + offset, 0));
        //调整动画位置，距离头部图片固定的距离
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
        // The top margin grows with offset, so the loading view keeps loadingBaseMargin plus the
        // pull distance from the top; for example, 90 + 600 = 690 px.
        layoutParams.topMargin = loadingBaseMargin + offset;
        loadingView.setLayoutParams(layoutParams);
        //设置透明度，此handler默认头部是隐藏的，通过透明度切换动画显示、隐藏
        setAlpha(percent * 2);

    }
}
