/*
 * Binds a feed item whose content is a list of banner entries into an image carousel sized from
 * the screen width. Each entry's image URL goes to the adapter in list order, and a tap on a page
 * looks up the entry at the same index to check login, open its deep link and report the item's
 * adapter position to the exposure listener.
 */
package com.elvitia.basecore.ui.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SelectionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.databinding.ItemHomeFeedBannerBinding;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.banner.adapter.BannerImageAdapter;
import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;
import com.elvitia.basecore.ui.banner.indicator.TextIndicator;

import app.account.UserSession;

import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

import app.listener2.ItemClickListener;
import banner.BannerConfig;

public class HomeFeedBannerHolder extends RecyclerView.ViewHolder {
    public ItemHomeFeedBannerBinding binding;
    public SelectionListener exposureListener;
    public FeedDataBean feedData;
    public HomeFeedBannerHolder(SelectionListener onRvExposureListener, @NonNull ItemHomeFeedBannerBinding itemHomeFeedImageBinding) {
        super(itemHomeFeedImageBinding.getRoot());
        binding = itemHomeFeedImageBinding;
        exposureListener = onRvExposureListener;
    }


    /**
     * Stores the item before checking content, so feedData is updated even when a null or empty
     * list returns early and leaves the banner as it was.
     */
    public void bindData(FeedDataBean feedBannerData) {
        feedData = feedBannerData;
        List<FeedBannerDataBean> contentInfo = feedBannerData.getContentInfo();
        if (contentInfo == null || contentInfo.isEmpty()) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams = binding.banner.getLayoutParams();
            // Width is half of the real screen width after 40dp; height keeps a 0.71
            // width-to-height ratio. On a 1080px screen at density 3 this gives (1080 - 120) / 2 =
            // 480 wide and 480 / 0.71 = 676 high. Any exception only prints, and binding goes on
            // with the old size.
            int mWidth = (ScreenUtil.getRealScreenSize(itemView.getContext()).x - DensityUtils.dpToPx(40)) / 2;
            layoutParams.height = (int) (mWidth / 0.71f);
            layoutParams.width = mWidth;
            binding.banner.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Banner mBanner = binding.banner;
        ArrayList<String> contentImage = new ArrayList<>();
        for (FeedBannerDataBean item : contentInfo) {
            contentImage.add(item.getContentImage());
        }
        // Child 0 of ViewPager2 is its internal RecyclerView; turning off its nested scrolling
        // keeps page swipes from being passed on to the enclosing feed list.
        mBanner.getViewPager2().getChildAt(0).setNestedScrollingEnabled(false);
        mBanner.setIndicator(new TextIndicator(binding.banner.getContext(), contentInfo.size()))
                .setIndicatorGravity(BannerConfig.RIGHT)
                .setAdapter(new BannerImageAdapter<String>(contentImage) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        ImageLoader2.loadThumbnail(itemView.getContext(), data.toString(), holder.imageView);
                    }
                })
                .setOnBannerListener(new ItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, int position) {
                        // When requireLogin returns true for the entry's login flag, the tap stops
                        // here without navigating or reporting.
                        if (UserSession.getInstance().requireLogin(contentInfo.get(position).getIsLogin())) {
                            return;
                        }
                        ARouter.getInstance().build(DeepLinkRouter.resolve(contentInfo.get(position).getJumpUrl())).navigation((Activity) itemView.getContext());

                        // Reports this holder's absolute adapter position with false as the first
                        // argument, after navigation has been started.
                        if (exposureListener != null) {
                            HashSet<Integer> objects = new HashSet<>();
                            objects.add(getAbsoluteAdapterPosition());
                            exposureListener.onSelectionChanged(false, objects);
                        }
                    }
                })
        ;
    }

}
