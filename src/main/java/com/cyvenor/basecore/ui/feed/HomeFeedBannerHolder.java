/*
 * Binds a feed entry's banner slides to a carousel inside a RecyclerView cell. bindData sizes the
 * banner from the screen width, collects each slide's image for a BannerImageAdapter, adds a text
 * page indicator and sets a click listener. A click uses the slide's index to look up its login
 * flag and jump URL, then navigates with ARouter using transition options from the cell's root
 * view.
 */
package com.cyvenor.basecore.ui.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.databinding.ItemHomeFeedBannerBinding;
import com.cyvenor.basecore.ui.banner.adapter.BannerImageAdapter;
import com.cyvenor.basecore.ui.banner.holder.BannerImageHolder;
import com.cyvenor.basecore.ui.banner.indicator.TextIndicator;

import java.util.ArrayList;
import java.util.List;

import lib.common.app.user.UserDataManager;
import lib.common.app.util.ActivityOptionsUtils;
import lib.common.app.util.DensityUtils;
import lib.common.app.util.ImageLoader;
import lib.common.app.util.JumpUrlParser;
import lib.common.app.widget.banner.listener.OnBannerListener;

public class HomeFeedBannerHolder extends RecyclerView.ViewHolder {

    public ItemHomeFeedBannerBinding binding;

    private FeedDataBean feedBean;

    public HomeFeedBannerHolder(@NonNull ItemHomeFeedBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    public void bindData(FeedDataBean feedDataBean) {
        this.feedBean = feedDataBean;
        final List<FeedBannerDataBean> contentInfo = feedBean.getContentInfo();
        // With no slides, the method returns before touching the banner, so a recycled cell keeps
        // whatever the previous bind set.
        if (contentInfo == null || contentInfo.isEmpty()) return;

        try {
            ViewGroup.LayoutParams layoutParams = binding.banner.getLayoutParams();
            // Height comes from the screen width in dp. Half of it is truncated, divided by 0.71
            // and treated as dp. For example, a 420 dp screen gives 210, then 295 dp, then pixels.
            int contentH = (int) ((int) (DensityUtils.getDisplayMetrics(itemView.getContext()).widthPixels
                    / DensityUtils.getDisplayMetrics(itemView.getContext()).density / 2) / 0.71f);
            contentH = (int) DensityUtils.dpToPx(contentH);
            layoutParams.height = contentH;
            binding.banner.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Images are added in contentInfo order, so the position the banner reports on a click
        // indexes the same slide in contentInfo.
        List<String> contentImage = new ArrayList<>();
        for (FeedBannerDataBean dataBean : contentInfo) {
            contentImage.add(dataBean.getContentImage());
        }
        // disable nested scrolling of the ViewPager2's inner RecyclerView so the parent list handles it
        binding.banner.getViewPager2().getChildAt(0).setNestedScrollingEnabled(false);
        // The indicator gets the slide count. The adapter loads each URL into the holder's image
        // view through ImageLoader's banner loader.
        binding.banner.setIndicator(new TextIndicator(binding.banner.getContext(), contentInfo.size())).setIndicatorGravity(2).setAdapter(new BannerImageAdapter<String>(contentImage) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.loadBannerImage(itemView.getContext(), data.toString(), holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void onBannerClick(String s, int i) {
                // When needLogin returns true for the slide's isLogin value, the click stops here
                // and no navigation happens.
                boolean needLogin = UserDataManager.getInstance().needLogin(contentInfo.get(i).getIsLogin());
                if (needLogin) return;
                ARouter.getInstance().
                        build(JumpUrlParser.parse(contentInfo.get(i).getJumpUrl())).
                        withOptionsCompat(ActivityOptionsUtils.makeOptions(binding.getRoot())).
                        navigation((Activity) itemView.getContext());
            }
        });
    }
}
