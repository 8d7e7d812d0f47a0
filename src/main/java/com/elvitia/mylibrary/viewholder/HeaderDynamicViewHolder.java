/*
 * Shows the first dynamic picture banner of a header module as a wide image scaled to the banner's
 * aspect ratio, and opens the banner's deep link when the card is tapped.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.TopBannerDataBean;
import com.elvitia.mylibrary.databinding.ItemHeaderDynamicPicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.util.CollectionUtils;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.ScreenUtil;
import app.common.DensityUtils;

public class HeaderDynamicViewHolder extends RecyclerView.ViewHolder{
    public ItemHeaderDynamicPicBinding binding;
    public TopBannerDataBean banner;

    public HeaderDynamicViewHolder(@NonNull ItemHeaderDynamicPicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Navigation failures, including a tap before any bind has set banner, are
                // swallowed.
                try {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(banner.getJumpUrl()))
                            .navigation(v.getContext());
                } catch (Exception ignore) {

                }
            }
        });
    }

    public void bind(HeaderRvData data) {
        List<TopBannerDataBean> list = data.getDataDynamicPic();
        if (CollectionUtils.isEmpty(list)) return;
        banner = list.get(0);

        // Example: on a 1080 px screen where dp2px(30) is 90, the width is 990 px; a 750×375 image
        // then gives scale 0.5 and a height of 495 px.
        int screenWidth = ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dp2px(30.0F);
        ViewGroup.LayoutParams layoutParams = binding.iv.getLayoutParams();
        layoutParams.width = screenWidth;
        float scale = 1f;
        // A missing or non-positive width or height keeps scale 1, so the image is laid out
        // square; the float cast keeps the ratio fractional.
        if (banner.getImgHeight() > 0 && banner.getImgWidth() > 0) {
            scale = banner.getImgHeight() / (float) banner.getImgWidth();
        }
        layoutParams.height = (int) (screenWidth * scale);
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(),banner.getContentImage(), binding.iv);
    }
}
