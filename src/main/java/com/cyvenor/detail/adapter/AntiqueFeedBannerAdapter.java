/*
 * Shows a banner of collection images, each in a zoomable photo view, and tints each page with
 * that image's own background color at 40% opacity once the image arrives. Zoom state is shared
 * with the host through ZoomCallback: any scale change marks it zoomed, and a single tap either
 * snaps back to minimum scale and clears the mark or sets it. The static zoomEnabled flag decides
 * whether a loaded image may be zoomed; bound pages pick up a change only on rebind or through the
 * "PAY_LOAD_REFRESH_PHOTO_VIEW_STATE" payload.
 */
package com.cyvenor.detail.adapter;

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
import com.cyvenor.basecore.ui.banner.adapter.BannerAdapter;
import com.cyvenor.detail.bean.FeedListResponse;
import com.cyvenor.mylibrary.databinding.ItemAntiqueFeedBannerBinding;

import java.util.List;

import lib.core.common.utils.ColorParser;
import lib.core.common.utils.ListUtils;
import lib.core.common.utils.LogUtils;

public class AntiqueFeedBannerAdapter extends BannerAdapter<FeedListResponse.CollectionDetail.CollectionFile.ImgFile, FeedBannerImageHolder> {
    /**
     * May be null; every listener below checks it before use.
     */
    private ZoomCallback callback;
    private RecyclerView recyclerView;
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static boolean zoomEnabled = true;


    public AntiqueFeedBannerAdapter(List<FeedListResponse.CollectionDetail.CollectionFile.ImgFile> datas, ZoomCallback callback) {
        super(datas);
        this.callback = callback;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so getHolderAt can look holders up; until this runs, getHolderAt always returns
        // null.
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null when not attached or when no holder is currently laid out for that adapter
     * position.
     */
    public FeedBannerImageHolder getHolderAt(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof FeedBannerImageHolder) {
                return (FeedBannerImageHolder) viewHolder;
            }
        }
        return null;
    }

    @Override
    public void onBindView(FeedBannerImageHolder holder, FeedListResponse.CollectionDetail.CollectionFile.ImgFile data, final int position, int size) {
        holder.photoView.setZoomable(true);
        //清除之前的出现的bug bug
        holder.photoView.setImageDrawable(null);
        // The previous Glide target for a recycled holder is kept in the view's tag; clearing it
        // stops an older request from delivering its image into this reused page.
        if (holder.photoView.getTag() instanceof CustomTarget) {
            Glide.with(holder.photoView.getContext()).clear((CustomTarget<?>) holder.photoView.getTag());
        }
        // into() returns the target itself, which is stored as the tag so the next bind of this
        // holder can clear it.
        holder.photoView.setTag(Glide.with(holder.photoView.getContext()).load(data.getUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                // A missing color becomes an empty string, and 0 is given to the parser as the
                // fallback.
                String bgColor = data.getBgColor() == null ? "" : data.getBgColor();
                int backgroundColor = ColorParser.parseColor(bgColor, 0);
                // 0.4f * 255 truncates to 102, so a fallback of 0 becomes 0x66000000, a
                // translucent black.
                backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, (int) (0.4f * 255));
                holder.rootLayout.setBackgroundColor(backgroundColor);
                holder.photoView.setImageDrawable(resource);
                // Zooming is only switched to the shared setting after the image is in place.
                holder.photoView.setZoomable(zoomEnabled);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }));

    }

    @Override
    public void onBindViewHolder(@NonNull FeedBannerImageHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is inspected; any other payload leaves the zoom setting as the
        // normal bind left it.
        if (!ListUtils.isEmpty(payloads)) {
            //刷新的时候把是否可缩放修改
            if ("PAY_LOAD_REFRESH_PHOTO_VIEW_STATE".equals(payloads.get(0))) {
                holder.photoView.setZoomable(zoomEnabled);
            }
        }
    }

    @Override
    public FeedBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemAntiqueFeedBannerBinding binding = ItemAntiqueFeedBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FeedBannerImageHolder holder = new FeedBannerImageHolder(binding.getRoot());
        // Listeners are attached once per created holder and capture that holder, so they act on
        // whichever page it is bound to at the time.
        holder.photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {

                LogUtils.d("testabc", "onScaleChange");
                // Only the first scale event of a zoom sets the flag; later ones see it already
                // true and skip the call.
                if (callback != null && !callback.isZoomed()) {
                    callback.setZoomed(true);
                }

            }
        });
        holder.photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
                LogUtils.d("testabc", "onSingleTapConfirmed");
                if (callback != null) {
                    // A tap while zoomed resets scale to the minimum without animation and clears
                    // the flag; a tap while not zoomed just sets it.
                    if (callback.isZoomed()) {
                        holder.photoView.setScale(holder.photoView.getMinimumScale(), false);
                        callback.setZoomed(false);
                    } else {
                        callback.setZoomed(true);
                    }
                }
                // Returning false reports the tap as not consumed.
                return false;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent event) {

                LogUtils.d("testabc", "onDoubleTap");
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(@NonNull MotionEvent event) {

                LogUtils.d("testabc", "onDoubleTapEvent");
                return false;
            }
        });

        return holder;
    }


    /**
     * Nothing in this adapter calls reset; it reads and writes the zoomed flag only.
     */
    public interface ZoomCallback {
        void setZoomed(boolean value);

        boolean isZoomed();

        void reset();
    }

}
