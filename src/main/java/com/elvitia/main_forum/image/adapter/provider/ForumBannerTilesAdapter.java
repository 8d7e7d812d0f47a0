/*
 * Binds each banner tile by loading its content image URL into the holder's image view, using the
 * owning provider's context. The provider is passed in because the base adapter is an inner class
 * of ForumBannerProvider.
 */
package com.elvitia.main_forum.image.adapter.provider;

import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;

import java.util.List;

import app.common.ImageLoader2;

public class ForumBannerTilesAdapter extends ForumBannerProvider.BannerImageAdapter<TilesDataBean> {
    private final ForumBannerProvider provider;

    public ForumBannerTilesAdapter(ForumBannerProvider provider, List mDatas) {
        provider.super(mDatas);
        this.provider = provider;
    }

    @Override
    public void onBindView(BannerImageHolder holder, TilesDataBean data, int position, int size) {
        ImageLoader2.loadUrlDefault(provider.getContext(), data.getContentImage(), holder.imageView);
    }
}
