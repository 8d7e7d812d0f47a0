/*
 * Builds the pages of a banner of generated images: each page loads its image URL as a Glide
 * bitmap into a custom target and shows either a watermark or an auditing badge. The download
 * button is hidden while auditing. pendingLoads keeps the in-flight target for each holder, so
 * rebinding a holder first cancels its earlier load, and an entry is dropped when its load
 * succeeds or fails. The listener receives download taps and each loaded bitmap with the position
 * it was bound at. recyclerView is captured on attach and used for holder lookup and as Glide's
 * context, so binding needs the adapter to be attached first.
 */
package com.cyvenor.diy.adapter;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.basecore.ui.banner.adapter.BannerAdapter;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.diy.viewholder.DiySuccessBannerHolder;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.LayoutItemDiySuccessBannerBinding;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.lib.base.util.ClickUtils;

public class DiySuccessBannerAdapter extends BannerAdapter<DiyContentBean.ImageDetail, DiySuccessBannerHolder> {


    private BannerActionListener listener;
    private boolean isAuditing;
    private RecyclerView recyclerView;
    /**
     * Weak keys let recycled or discarded holders be collected without the map keeping them alive.
     */
    private final Map<DiySuccessBannerHolder, SimpleTarget<Bitmap>> pendingLoads = new WeakHashMap<>();

    public DiySuccessBannerAdapter(Context context, boolean isAuditing, List<DiyContentBean.ImageDetail> datas, BannerActionListener listener) {
        super(datas);
        this.listener = listener;
        this.isAuditing = isAuditing;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null before attach or when no holder is laid out at the position.
     */
    public DiySuccessBannerHolder getViewHolder(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
            if (vh instanceof DiySuccessBannerHolder) {
                return (DiySuccessBannerHolder) vh;
            }
        }
        return null;
    }

    @Override
    public void onBindView(final DiySuccessBannerHolder holder, DiyContentBean.ImageDetail data, final int position, int size) {
        // A holder rebound before its previous load finished has that request cleared. Otherwise
        // the late bitmap of the old page could land in the new one.
        SimpleTarget<Bitmap> previous = pendingLoads.remove(holder);
        if (previous != null) {
            Glide.with(recyclerView.getContext()).clear(previous);
        }
        if (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) {

            // centerCrop plus the RESOURCE disk strategy caches the transformed bitmap, not the
            // original download.
            SimpleTarget<Bitmap> target = Glide.with(recyclerView.getContext()).asBitmap()
                    .load(data.getImage().getUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The holder's request is done, so there is nothing left to cancel on
                            // its next bind.
                            pendingLoads.remove(holder);
                            holder.binding.ivDiyBanner.setImageBitmap(resource);
                            if (listener != null) {
                                // position is the one captured at bind time.
                                listener.onBitmapLoaded(position, resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            pendingLoads.remove(holder);
                        }
                    });
            // Recorded so that the next onBindView for this holder can clear it.
            pendingLoads.put(holder, target);

            // The auditing badge replaces the watermark while isAuditing is true.
            holder.binding.ivWatermark.setImageResource(isAuditing ? R.drawable.ic_auditing : R.drawable.watermark);
        }
    }

    @Override
    public DiySuccessBannerHolder onCreateHolder(ViewGroup viewGroup, int position) {
        LayoutItemDiySuccessBannerBinding binding = LayoutItemDiySuccessBannerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Set once per holder at creation, so the auditing flag from the constructor holds for all
        // pages.
        binding.ivBannerDownload.setVisibility(isAuditing ? View.GONE : View.VISIBLE);
        binding.ivBannerDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are dropped before reaching the
                // listener.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDownloadClick();
                }
            }
        });
        return new DiySuccessBannerHolder(binding);
    }

    public interface BannerActionListener {
        void onDownloadClick();

        void onBitmapLoaded(int position, Bitmap resource);
    }
}
