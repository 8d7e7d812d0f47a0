/*
 * Feeds a banner pager with full-screen zoomable photos loaded from a list of image URLs, and lets
 * the user dismiss them by pulling down or tapping. Each page is a BrowsePhotoView. Single-finger
 * touches at scale 1 go to handleTouchEvent, which records the down point, turns vertical moves
 * into translation, shrink and a reported fade, and on release either asks the listener to dismiss
 * or snaps back. While a drag runs, the PhotoView attacher stops seeing touches and the parent is
 * told not to intercept. An optional badge bitmap is drawn over the image's top-left corner.
 */
package com.cyvenor.mylibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.ui.banner.adapter.BannerAdapter;
import com.cyvenor.basecore.ui.banner.holder.BannerImageHolder;

import java.util.List;

import app.lib.base.util.ClickUtils;
import app.lib.base.util.DensityUtils;
import app.lib.base.util.ImageLoader;

public class BannerPhotoImageAdapter extends BannerAdapter<String, BannerImageHolder> {
    /**
     * Handed to each page view only in onCreateHolder, so setPhotoListener must be called before
     * pages are created; a later call does not reach views that already exist.
     */
    private OnPhotoActionListener photoListener;
    private boolean showWatermark,showAuditing;

    public BannerPhotoImageAdapter(List<String> mDatas, boolean showWatermark,boolean showAuditing) {
        super(mDatas);
        this.showWatermark = showWatermark;
        this.showAuditing = showAuditing;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        holder.itemView.setTag(position);
        ImageLoader.loadImage(
                holder.itemView.getContext(),
                getData(position),
                holder.imageView
        );
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        BrowsePhotoView photoView = new BrowsePhotoView(parent.getContext(), showWatermark,showAuditing);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setAdjustViewBounds(true);
        photoView.setPhotoListener(photoListener);
        return new BannerImageHolder(photoView);
    }

    public void setPhotoListener(OnPhotoActionListener listener) {
        this.photoListener = listener;
    }


    public interface OnPhotoActionListener {

        void onDragProgress(float offset,float alpha);

        void onDismiss(View view);
    }

    public static class BrowsePhotoView extends PhotoView implements OnViewDragListener, View.OnTouchListener, View.OnClickListener {
        private float downX, downY, currentY;
        private boolean isDragging, showWatermark;
        /**
         * Pixels of vertical movement needed before a move starts a drag, and also the most a tap
         * may move for onClick to dismiss.
         */
        private int touchSlop = 2;
        private OnPhotoActionListener photoListener;
        private final Bitmap watermarkBitmap;
        private final Paint paint;

        public BrowsePhotoView(Context context, boolean showWatermark,boolean showAuditing) {
            super(context);
            setOnViewDragListener(this);
            setOnTouchListener(this);
            setOnClickListener(this);
            this.showWatermark = showWatermark;
            // Decoded once per view: the auditing drawable when showAuditing is set, otherwise the
            // watermark drawable. It is drawn only when showWatermark is true.
            watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), showAuditing ? R.drawable.ic_auditing : R.drawable.watermark);
            paint = new Paint();
        }


        private void handleTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    isDragging = false;
                    currentY = event.getRawY();
                    // Signed here, so only a downward pull can dismiss. With a view height of
                    // 1600, the threshold is 200 px, so a release 250 px below the down point
                    // dismisses.
                    int deltaY = (int) (event.getRawY() - downY);
                    // 下拉超过高度的1/8时关闭，否则复位
                    if (deltaY > getHeight() / 8) {
                        if (photoListener != null) {
                            photoListener.onDismiss(this);
                        }
                    } else {
                        // Passing the down point gives zero deltas, which resets translation, sets
                        // scale back to 1 and reports offset 0 with alpha 1.
                        applyDragTransform(downX, downY);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int deltaX = Math.abs((int) (event.getRawX() - downX));
                    int deltaY = Math.abs((int) (event.getRawY() - downY));
                    // Once a drag has begun it continues in any direction. Before that, it starts
                    // only when vertical movement exceeds touchSlop and is at least the horizontal
                    // movement, which leaves sideways swipes to the pager.
                    if (isDragging || deltaY > touchSlop && deltaY >= deltaX) {
                        isDragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        applyDragTransform(event.getRawX(), event.getRawY());
                    }
                    break;
                }
            }
        }

        private boolean isAtNormalScale() {
            return getScale() == 1.0f; // 检查图片是否处于初始缩放状态
        }

        private void applyDragTransform(float currentX, float currentY) {
            float deltaX = currentX - downX;
            float deltaY = currentY - downY;
            float scale = 1.0f;
            float alpha = 1.0f;
            if (deltaY > 0) {
                // Upward drags leave scale and alpha at 1. With a height of 1000 and a 200 px
                // pull, scale is 0.8 and alpha is 1 - 200/500 = 0.6, so the fade runs twice as
                // fast as the shrink.
                scale = 1 - Math.abs(deltaY) / getHeight();
                alpha = 1 - Math.abs(deltaY) / (getHeight() / 2);
            }
            setTranslationX(deltaX);
            setTranslationY(deltaY);
            setScaleX(scale);
            setScaleY(scale);
            if (photoListener != null) {
                photoListener.onDragProgress(deltaY,alpha);
            }
        }

        private RectF getImageBounds() {
            // Maps the drawable's intrinsic rectangle through the image matrix, giving where the
            // image is drawn in view coordinates at the current zoom and pan. A drawable is
            // required, which onDraw checks first.
            Matrix matrix = getImageMatrix();
            RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            RectF drawableBounds = new RectF(0, 0, getWidth(), getHeight());
            matrix.mapRect(bounds);
            return bounds;
        }

        public void setPhotoListener(OnPhotoActionListener photoListener) {
            this.photoListener = photoListener;
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // currentY is set only on up or cancel in handleTouchEvent, so a click counts as a tap
            // only when the last release ended within touchSlop of its down point.
            float deltaY = Math.abs(currentY - downY);
            if (deltaY <= touchSlop) {
                if (photoListener != null) {
                    photoListener.onDismiss(BrowsePhotoView.this);
                }
            }
        }

        @Override
        public void onDrag(float dx, float dy) {
            // Lets the parent pager take over at the image's edge at scale 1 or above, but not
            // when zoomed out below 1.
            if (getScale() >= 1f) {
                setAllowParentInterceptOnEdge(true);
            } else {
                setAllowParentInterceptOnEdge(false);
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getDrawable() == null) return;
            if (!showWatermark) return;

            RectF bounds = getImageBounds();
            // Places the badge 8dp inside the image's top-left corner, so it follows zoom and pan;
            // it is drawn after the photo itself.
            int x = (int) bounds.left + DensityUtils.dp2px(8.0F);
            int y = (int) bounds.top + DensityUtils.dp2px(8.0F);

            canvas.drawBitmap(watermarkBitmap, x, y, paint);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While dragging, the short-circuit keeps the attacher from seeing the touch, so zoom
            // and pan are frozen and the touch is reported as consumed.
            boolean b = isDragging || getAttacher().onTouch(v, event);
            if (event.getPointerCount() == 1) {
                // 只在单指触摸且未缩放时处理下拉关闭
                if (isAtNormalScale()){
                    handleTouchEvent(event);
                }
            }
            return b;
        }
    }

}
