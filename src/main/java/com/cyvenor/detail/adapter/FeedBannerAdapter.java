/*
 * Shows a banner of image URLs, each in a zoomable photo view loaded at full resolution through
 * Glide. Zoom state is shared with the host through ZoomCallback: any scale change marks it
 * zoomed, and a single tap either snaps back to minimum scale and clears the mark or sets it. The
 * static zoomEnabled flag decides whether a loaded image may be zoomed and is reapplied to bound
 * pages by the "PAY_LOAD_REFRESH_PHOTO_VIEW_STATE" payload. The auditing flag reaches the photo
 * view when the layout supplies a WaterMarkPhotoView, and two helpers can place a watermark view
 * relative to the drawn image.
 */
package com.cyvenor.detail.adapter;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.cyvenor.basecore.ui.banner.adapter.BannerAdapter;
import com.cyvenor.basecore.ui.customview.WaterMarkPhotoView;
import com.cyvenor.mylibrary.databinding.ItemFeedBannerBinding;

import java.util.List;

import lib.core.common.utils.ListUtils;
import lib.core.common.utils.LogUtils;
import lib.module.app.utils.DensityUtils;

public class FeedBannerAdapter extends BannerAdapter<String, FeedBannerImageHolder> {
    private ZoomCallback callback;
    private RecyclerView recyclerView;
    /**
     * Fixed at construction and handed only to holders created afterwards in onCreateHolder.
     */
    private boolean auditing;
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static boolean zoomEnabled = true;


    public FeedBannerAdapter(List<String> datas, boolean auditing, ZoomCallback callback) {
        super(datas);
        this.callback = callback;
        this.auditing = auditing;
    }

    /**
     * Maps the drawable's intrinsic bounds through the view's image matrix to get where the image
     * is drawn in view coordinates; e.g. a 1000x500 image scaled by 0.5 and shifted down 125 px
     * gives the rect (0, 125, 500, 375).
     */
    private RectF getImageRect(ImageView image) {
        // 获取图片矩阵
        Matrix imageMatrix = image.getImageMatrix();
        // 获取图片原始尺寸
        Drawable drawable = image.getDrawable();
        // The view must already hold a drawable; a drawable without an intrinsic size reports -1
        // here.
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // 创建一个矩形变量来存储原始图片矩阵
        RectF originalImageRect = new RectF(0, 0, imageWidth, imageHeight);
        // 使用矩阵将矩形映射到图片矩阵
        imageMatrix.mapRect(originalImageRect);
        return originalImageRect;
    }

    // 定位水印到左上角
    private void positionWatermark(RectF imageRect, ImageView watermark) {
        // Margin from the image's top-left corner, not the view's; e.g. with the image at (0, 125)
        // and dp2px(8) giving 24, the margins become 24 and 149.
        int marginDp = 8;

        // 计算水印的位置
        int left = (int) imageRect.left + DensityUtils.dp2px(marginDp);
        int top = (int) imageRect.top + DensityUtils.dp2px(marginDp);

        // 设置水印位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) watermark.getLayoutParams();
        layoutParams.leftMargin = (int) left;
        layoutParams.topMargin = (int) top;

        // Reassigning the params makes the changed margins take effect on the next layout pass.
        watermark.setLayoutParams(layoutParams);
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
    public void onBindView(FeedBannerImageHolder holder, String data, final int position, int size) {
        holder.photoView.setZoomable(true);
        //清除之前的出现的bug bug
        holder.photoView.setImageDrawable(null);
        // SIZE_ORIGINAL loads the image at its full pixel size instead of the view's size, so
        // zooming in shows real detail; the view-bound target lets Glide replace any earlier
        // request made on the same view.
        Glide.with(holder.photoView.getContext()).load(data).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<ImageView, Drawable>(holder.photoView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.photoView.setImageDrawable(resource);

                holder.photoView.setZoomable(zoomEnabled);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }

            // On failure the view stays empty, since the old drawable was cleared at the start of
            // the bind.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }
        });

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
        ItemFeedBannerBinding binding = ItemFeedBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FeedBannerImageHolder holder = new FeedBannerImageHolder(binding.getRoot());
        // The auditing flag is applied only when the layout actually inflates a
        // WaterMarkPhotoView.
        if (holder.photoView instanceof WaterMarkPhotoView) {
            ((WaterMarkPhotoView) holder.photoView).setAuditing(auditing);
        }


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
     * Implemented by the host; nothing in this adapter calls reset.
     */
    public interface ZoomCallback {
        void setZoomed(boolean val);

        boolean isZoomed();

        void reset();
    }

}
