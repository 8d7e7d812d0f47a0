/*
 * Makes each banner page one image view filling the pager and wraps it in BannerImageHolder;
 * subclasses only bind items to it.
 */
package com.elvitia.basecore.ui.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of full-page images; subclasses load each item into holder.imageView.
 */
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 requires pages that match its size and throws otherwise, so both dimensions
        // are MATCH_PARENT.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}
