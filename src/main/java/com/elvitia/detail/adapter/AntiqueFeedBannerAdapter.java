/*
 * Shows a collection's image files as zoomable banner pages sized to the screen. `onBindView`
 * sizes and loads each image through Glide into a target kept on the view tag. The view's zoom
 * setting follows the static `zoomable` flag once loading finishes, or whenever the refresh
 * payload arrives. The gesture listeners set in `onCreateHolder` share a zoomed state with the
 * caller through `BannerTapCallback`.
 */
package com.elvitia.detail.adapter;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.mylibrary.databinding.ItemAntiqueFeedBannerBinding;

import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ColorParser;
import app.util.ScreenUtil;
import app.common.UrlUtils;

import java.util.List;

public class AntiqueFeedBannerAdapter extends BannerAdapter<FeedListResponse.CollectionDetail.CollectionFile.ImgFile, FeedBannerImageHolder> {

    /**
     * Static, so one value is shared by every instance of this adapter. It is applied on image
     * load and on the refresh payload.
     */
    public static boolean zoomable = true;
    /**
     * Holds the zoomed state read and written by the scale and single-tap listeners. While null,
     * taps and scale changes update nothing.
     */
    public BannerTapCallback tapCallback;
    /**
     * Set on attach and used by `getViewHolderAt`.
     */
    public RecyclerView recyclerView;

    public AntiqueFeedBannerAdapter(List<FeedListResponse.CollectionDetail.CollectionFile.ImgFile> data, BannerTapCallback callback) {
        super(data);
        this.tapCallback = callback;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null before attach, or when no banner holder is laid out at that position.
     */
    public FeedBannerImageHolder getViewHolderAt(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof FeedBannerImageHolder) {
                return (FeedBannerImageHolder) viewHolder;
            }
        }
        return null;
    }

    @Override
    public void onBindView(FeedBannerImageHolder holder, final FeedListResponse.CollectionDetail.CollectionFile.ImgFile imgFile, int position, int size) {
        // Clears the old image and allows zoom until the new image arrives, because the holder may
        // be reused from another page.
        holder.photoView.setZoomable(true);
        holder.photoView.setImageDrawable(null);


        Logger.debug("testlog",  "originUrl: " + imgFile.getUrl());
        int w = ScreenUtil.getScreenWidth(holder.photoView.getContext());
        // The target height is the screen plus navigation bar height, minus the view's bottom
        // margin. For example, 2340 + 126 − 60 gives 2406 pixels requested.
        int h = ScreenUtil.getScreenHeight(holder.photoView.getContext()) + ScreenUtil.getNavigationBarHeight(holder.photoView.getContext());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.photoView.getLayoutParams();
        if (layoutParams != null) {
            h = h - layoutParams.bottomMargin;
        }
        String resizeUrl = UrlUtils.resizeUrl(imgFile.getUrl(), w, h);
        Logger.debug("testlog","resizedUrl: " + resizeUrl);
        Object previousTarget = holder.photoView.getTag();
        // Cancels the previous request on this view, so a slow earlier load cannot land on a
        // holder now showing another image.
        if (previousTarget instanceof CustomTarget) {
            Glide.with(holder.photoView.getContext()).clear((CustomTarget<?>) previousTarget);
        }
        holder.photoView.setTag(Glide.with(holder.photoView.getContext()).load(resizeUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A missing color falls back to an empty string, which the parser maps to the
                // default 0. Alpha 102 of 255 gives 40% opacity.
                int bgColorAlphaInt = ColorUtils.setAlphaComponent(ColorParser.parseColor(imgFile.getBgColor() == null ? "" : imgFile.getBgColor(), 0), 102);
                holder.rootLayout.setBackgroundColor(bgColorAlphaInt);
                holder.photoView.setImageDrawable(resource);
                // The static flag decides zoom only after the image is shown.
                holder.photoView.setZoomable(zoomable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBannerImageHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Compares only the first payload. A refresh payload reapplies the zoom flag on top of the
        // normal bind.
        if (!CollectionUtils.isEmpty(payloads) && AntiqueDetailFeedAdapter.PhotoPayload.REFRESH_PHOTO_PAYLOAD.equals(payloads.get(0))) {
            holder.photoView.setZoomable(zoomable);
        }
    }
    @Override
    public FeedBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        FeedBannerImageHolder helper = new FeedBannerImageHolder(ItemAntiqueFeedBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

        // Any scale change marks the shared state as zoomed, once only.
        helper.photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Logger.debug("testlog","onScaleChange");
                if (tapCallback != null && !tapCallback.isZoomed()){
                    tapCallback.setZoomed(true);
                }
            }
        });
        helper.photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent event) {
                Logger.debug("testlog","onDoubleTap");
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(@NonNull MotionEvent event) {
                Logger.debug("testlog","onDoubleTapEvent");
                return false;
            }

            // Toggles the shared state. When already zoomed, the image snaps back to minimum scale
            // without animation and the state is cleared; otherwise the state becomes zoomed.
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
                Logger.debug("testlog","onSingleTapConfirmed");
                if (tapCallback != null){
                    if (tapCallback.isZoomed()){
                        helper.photoView.setScale(helper.photoView.getMinimumScale(),false);
                        tapCallback.setZoomed(false);
                    } else {
                        tapCallback.setZoomed(true);
                    }
                }
                // Returns false, reporting the tap as not handled by this listener.
                return false;
            }
        });
        return helper;
    }


    /**
     * Owned by the caller, this keeps the zoomed state that the banner pages read and change.
     */
    public interface BannerTapCallback{
        boolean isZoomed();
        void setZoomed(boolean zoomed);
        void reset();
    }

}
