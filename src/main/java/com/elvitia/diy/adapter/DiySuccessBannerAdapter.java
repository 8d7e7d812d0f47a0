/*
 * Fills a banner with result images: each page loads its image URL as a center-cropped bitmap
 * through Glide and reports the loaded bitmap with its page position to the listener. Loads still
 * in flight are tracked per holder, so rebinding a holder first cancels its earlier load. The
 * auditing flag hides the download button when holders are created and picks the watermark
 * drawable when images are bound. The attached RecyclerView is captured so Glide has a context and
 * holders can be found by position.
 */
package com.elvitia.diy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.diy.bean.DiyContentBean;
import com.elvitia.diy.viewholder.DiySuccessBannerHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutItemDiySuccessBannerBinding;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.clicks.DoubleClickUtil;

public class DiySuccessBannerAdapter extends BannerAdapter<DiyContentBean.ImageDetail, DiySuccessBannerHolder> {

    /**
     * Gets loaded bitmaps and download clicks; every use checks it for null first.
     */
    public SuccessBannerListener callback;
    /**
     * Set in onAttachedToRecyclerView; onBindView and getViewHolderAt read it, and getViewHolderAt
     * returns null while it is unset.
     */
    public RecyclerView recyclerView;

    public boolean isAuditing;
    /**
     * Maps each holder to its current Glide target. A rebind clears the old target, so an older,
     * slower image cannot land in a holder that now shows another page. Entries are removed when a
     * load succeeds or fails, and the weak keys do not keep holders alive.
     */
    private final Map<DiySuccessBannerHolder, SimpleTarget<Bitmap>> pendingLoads = new WeakHashMap<>();

    public interface SuccessBannerListener {
        void onBitmapLoaded(int position, Bitmap bitmap);

        void onDownloadClick();
    }

    public DiySuccessBannerAdapter(Context mContext, boolean isAuditing, List<DiyContentBean.ImageDetail> mDatas, SuccessBannerListener callback) {
        super(mDatas);
        this.callback = callback;
        this.isAuditing = isAuditing;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public DiySuccessBannerHolder getViewHolderAt(int position) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof DiySuccessBannerHolder) {
                return (DiySuccessBannerHolder) viewHolder;
            }
        }
        return null;
    }

    @Override
    public void onBindView(DiySuccessBannerHolder holder, DiyContentBean.ImageDetail data, int position, int size) {
        // Runs before the URL check, so even a rebind to an item without an image cancels the
        // holder's earlier request.
        SimpleTarget<Bitmap> previous = pendingLoads.remove(holder);
        if (previous != null) {
            Glide.with(recyclerView.getContext()).clear(previous);
        }
        if (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) {
            // DiskCacheStrategy.RESOURCE caches the transformed, center-cropped bitmap on disk
            // rather than the source data.
            SimpleTarget<Bitmap> target = Glide.with(recyclerView.getContext()).asBitmap().load(data.getImage().getUrl()).centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            pendingLoads.remove(holder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            pendingLoads.remove(holder);
                            holder.binding.ivDiyBanner.setImageBitmap(resource);
                            if (callback != null) {
                                // The position passed is the one captured at bind time for this
                                // request.
                                callback.onBitmapLoaded(position, resource);
                            }
                        }
                    });
            pendingLoads.put(holder, target);
            // The watermark is set only on this branch, where the item has an image URL.
            holder.binding.ivWatermark.setImageResource(isAuditing ? R.drawable.ic_auditing : R.drawable.watermark);
        }
    }

    @Override
    public DiySuccessBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutItemDiySuccessBannerBinding binding = LayoutItemDiySuccessBannerBinding.inflate(LayoutInflater.from((parent.getContext())), parent, false);
        // Visibility is decided once per holder at creation, from the auditing flag given to the
        // constructor.
        binding.ivBannerDownload.setVisibility(isAuditing ? View.GONE : View.VISIBLE);
        binding.ivBannerDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped, so a double tap sends only one download request.
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (callback != null) {
                    callback.onDownloadClick();
                }
            }
        });
        return new DiySuccessBannerHolder(binding);
    }

}
