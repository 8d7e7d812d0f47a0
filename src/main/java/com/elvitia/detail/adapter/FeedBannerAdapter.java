/*
 * Binds a list of image URLs to zoomable photo pages in a banner, loading each URL with Glide into
 * the holder's photo view. Each bound holder keeps its active Glide target in a map, so rebinding
 * a recycled holder cancels its earlier load first. The zoomed state lives in the TapCallback:
 * pinch scaling sets it, and a single tap either resets the view to minimum scale and clears it,
 * or sets it. The static zoomable flag decides whether a page can zoom, and it is applied when an
 * image finishes loading or when the refresh payload arrives.
 */
package com.elvitia.detail.adapter;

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
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.basecore.ui.customview.WaterMarkPhotoView;
import com.elvitia.mylibrary.databinding.ItemFeedBannerBinding;

import app.util.CollectionUtils;
import app.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.DensityUtils;

public class FeedBannerAdapter extends BannerAdapter<String, FeedBannerImageHolder> {
  /**
   * Owns the zoomed flag. When null, taps and scaling change no state.
   */
  public TapCallback tapCallback;
  /**
   * Read once per holder in onCreateHolder, so a later change affects only holders created
   * afterwards.
   */
  public boolean auditing;
  /**
   * Set in onAttachedToRecyclerView. getHolderAt returns null until then.
   */
  public RecyclerView recyclerView;
  /**
   * Static, so all adapter instances share it. It takes effect on a page only when that page's
   * image loads or the refresh payload rebinds it.
   */
  public static boolean zoomable = true;
  private static final String PAY_LOAD_REFRESH_PHOTO_VIEW_STATE = "PAY_LOAD_REFRESH_PHOTO_VIEW_STATE";
  /**
   * Active Glide target per holder. Holders are reused across positions, so without clearing the
   * old target a slower earlier load could finish later and put the previous page's image into the
   * reused view.
   */
  private final Map<FeedBannerImageHolder, CustomTarget<Drawable>> holderTargets = new HashMap<>();

  public FeedBannerAdapter(List<String> data, boolean auditing, TapCallback tapCallback) {
    super(data);
    this.tapCallback = tapCallback;
    this.auditing = auditing;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
  }

  /**
   * 根据当前的item position获取汇总的holder
   */
  public FeedBannerImageHolder getHolderAt(int pos) {
    // Yields null when the adapter is not attached, when no holder is laid out at that adapter
    // position, or when the holder is of another type.
    if (recyclerView != null) {
      RecyclerView.ViewHolder v = recyclerView.findViewHolderForAdapterPosition(pos);
      if (v instanceof FeedBannerImageHolder) {
        return (FeedBannerImageHolder) v;
      }
    }

    return null;
  }

  /**
   * Maps the drawable's intrinsic bounds through the view's image matrix, giving where the image
   * currently sits in view coordinates; a drawable must be set. Example: a 100×200 drawable under
   * a matrix that scales by 2 and translates by (10, 0) yields (10, 0, 210, 400).
   */
  public final RectF getDisplayRect(ImageView v) {

    Matrix m = v.getImageMatrix();

    RectF drawableRect = new RectF(0, 0, v.getDrawable().getIntrinsicWidth(), v.getDrawable().getIntrinsicHeight());

    m.mapRect(drawableRect);

    return drawableRect;
  }

  @Override
  public void onBindView(FeedBannerImageHolder holder, String data, int position, int size) {
    // Zoom is turned on and the old drawable cleared first, so a recycled page shows no stale
    // image while the new one loads. The final zoomable value is applied only once the image
    // arrives.
    holder.photoView.setZoomable(true);
    holder.photoView.setImageDrawable(null);
    // Cancel the load this holder started on its previous bind before starting a new one.
    CustomTarget<Drawable> previousTarget = holderTargets.remove(holder);
    if (previousTarget != null) {
      Glide.with(holder.photoView.getContext()).clear(previousTarget);
    }
    CustomTarget<Drawable> target = Glide.with(holder.photoView.getContext())
          .load(data)
          .into((new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
              holder.photoView.setImageDrawable(resource);
              // Zoom follows the shared static flag as it stands at load time.
              holder.photoView.setZoomable(zoomable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) { }
          }));
    // Recorded so the next bind of this same holder can clear it.
    holderTargets.put(holder, target);
  }

  @Override
  public void onBindViewHolder(@NonNull FeedBannerImageHolder holder, int positionOri, @NonNull List<Object> payloads) {
    // The base class binds first. Afterwards, only a payload whose first element equals the
    // refresh constant re-applies the static zoomable flag; other or extra payloads add nothing
    // here.
    super.onBindViewHolder(holder, positionOri, payloads);
    if (CollectionUtils.isEmpty(payloads)) {
      return;
    }

    Object url = payloads.get(0);

    if (!PAY_LOAD_REFRESH_PHOTO_VIEW_STATE.equals(url)) {
      return;
    }

    holder.photoView.setZoomable(zoomable);

  }

  @Override
  public FeedBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    ItemFeedBannerBinding binding = ItemFeedBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    FeedBannerImageHolder holder = new FeedBannerImageHolder(binding.getRoot());

    // The watermark view gets the auditing flag once, at creation; plain photo views skip this.
    if (holder.photoView instanceof WaterMarkPhotoView) {
      ((WaterMarkPhotoView) holder.photoView).setAuditing(this.auditing);
    }

    holder.photoView.setOnScaleChangeListener(new OnScaleChangedListener() {
      @Override
      public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        Logger.d("testwxy", "onScaleChange");

        // Any pinch scale change marks the page as zoomed. The check makes setZoomed run only on
        // the transition from not zoomed.
        if (tapCallback != null && !tapCallback.isZoomed()) {
          tapCallback.setZoomed(true);
        }
      }
    });

    holder.photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {


      @Override
      public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        Logger.d("testwxy", "onSingleTapConfirmed");
        if (tapCallback != null) {
          // A single tap toggles the state. When zoomed, the view snaps back to minimum scale
          // without animation and the flag is cleared; otherwise only the flag is set and the
          // scale stays as it is.
          if (tapCallback.isZoomed()) {
            holder.photoView.setScale(holder.photoView.getMinimumScale(), false);
            tapCallback.setZoomed(false);
          } else {
            tapCallback.setZoomed(true);
          }
        }
        return false;
      }

      @Override
      public boolean onDoubleTap(@NonNull MotionEvent e) {
        Logger.d("testwxy", "onDoubleTap");
        // No zoom is applied on double tap here, and the event is reported as not consumed.
        return false;
      }

      @Override
      public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        Logger.d("testwxy", "onDoubleTapEvent");
        return false;
      }

    });

    return holder;
  }

  /**
   * Places tabIcon 8dp inside the top-left corner of a displayed-image rect such as getDisplayRect
   * returns. Fractional edges are truncated before the offset is added, so a left of 10.7 becomes
   * 10 plus the pixel value of 8dp. The icon's layout params must be FrameLayout params, or the
   * cast fails.
   */
  public final void setImageMargins(RectF displayRect, ImageView tabIcon) {
    int left = (int) displayRect.left + DensityUtils.toPx(8.0F);
    int top = (int) displayRect.top + DensityUtils.toPx(8.0F);
    FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) tabIcon.getLayoutParams());
    params.leftMargin = left;
    params.topMargin = top;
    tabIcon.setLayoutParams(params);
  }

  /**
   * Holds the zoomed state that the adapter reads and writes. onDismiss is part of the contract
   * but is never invoked by this adapter.
   */
  public interface TapCallback {
    void onDismiss();
    boolean isZoomed();
    void setZoomed(boolean zoomed);
  }

}
