/*
 * Image viewer pages for a banner. Each page is a zoomable BrowsePhotoView that loads one URL
 * string, can draw a watermark or auditing bitmap at the image's top-left, and supports
 * swipe-down-to-close. Touches go first to the zoom attacher unless a drag is under way. At
 * original scale with one finger, handleDragTouch tracks a vertical drag, moves and shrinks the
 * view through applyDragTransform, and on release either calls AnimCloseListener.onClose or snaps
 * back. Set the adapter's listener before pages are created, because onCreateHolder copies it into
 * each view once.
 */
package com.elvitia.mylibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;

import java.util.List;

import app.clicks.DoubleClickUtil;

import app.common.DensityUtil;
import app.common.ImageLoader2;

/**
 * 图片查看器
 */
public class BannerPhotoImageAdapter extends BannerAdapter<String, BannerImageHolder> {
    /**
     * Copied into each view at creation, so changing it later does not affect pages already built.
     */
    public boolean showWatermark;
    public AnimCloseListener animCloseListener;
    /**
     * Chooses which bitmap each view decodes: ic_auditing when true, watermark otherwise.
     */
    public boolean auditing;

    public BannerPhotoImageAdapter(List<String> datas, boolean isShowWatermark, boolean isAuditing) {
        super(datas);
        showWatermark = isShowWatermark;
        auditing = isAuditing;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        holder.itemView.setTag(position);
        ImageLoader2.loadUrlDefault(holder.itemView.getContext(), getData(position), holder.imageView);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // A new view is built per holder, so each page decodes its own watermark bitmap in the
        // constructor.
        BrowsePhotoView photoView = new BrowsePhotoView(parent.getContext(), showWatermark, auditing);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(params);
        photoView.setAdjustViewBounds(true);
        // The listener is copied here. A later setAnimCloseListener on the adapter reaches only
        // pages created after that call.
        photoView.setAnimCloseListener(animCloseListener);
        return new BannerImageHolder(photoView);
    }

    public static class BrowsePhotoView extends PhotoView implements OnViewDragListener, View.OnTouchListener, View.OnClickListener {
        /**
         * Pixel threshold, compared with integer-truncated raw deltas. A move counts as a drag
         * only once vertical travel exceeds 2 px, and a release within 2 px of the press counts as
         * a tap in onClick.
         */
        public int touchSlop = 2;
        /**
         * Raw screen coordinates of the last ACTION_DOWN. Every drag offset is measured from this
         * point.
         */
        public float downX;
        public float downY;
        /**
         * Raw y of the last up or cancel, read by onClick to tell a tap from a drag.
         */
        public float lastY;
        /**
         * True from the first qualifying move until up or cancel. While it is set, onTouch stops
         * feeding events to the zoom attacher, and further moves keep translating even if they
         * turn horizontal.
         */
        public boolean dragging;
        public boolean showWatermark;
        public AnimCloseListener animCloseListener;
        public final Bitmap bitmap;
        public final Paint paint;

        public BrowsePhotoView(Context context, boolean isWaterMark, boolean isAuditing) {
            super(context);
            setOnViewDragListener(this);
            // With this view as its own touch listener, onTouch decides when the attacher sees
            // events.
            setOnTouchListener(this);
            setOnClickListener(this);
            showWatermark = isWaterMark;
            // Decoded once per view and drawn in onDraw only when showWatermark is set.
            bitmap = BitmapFactory.decodeResource(context.getResources(), isAuditing ? R.drawable.ic_auditing : R.drawable.watermark);
            paint = new Paint();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While not dragging, the zoom handler's result is returned. During a drag the event
            // is claimed.
            boolean handled = true;
            if (dragging) {
                handled = true;
            } else {
                handled = getAttacher().onTouch(v, event);
            }

            // Swipe-to-close applies only with one pointer at unzoomed scale, so pinch and zoomed
            // panning stay with the attacher alone.
            if (event.getPointerCount() == 1 && isAtOriginalScale()) {
                handleDragTouch(event);
            }
            return handled;
        }

        public final void handleDragTouch(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Raw screen coordinates are used so the deltas are unaffected by this view's
                    // own translation during the drag.
                    int deltaX = Math.abs((int)(event.getRawX() - downX));
                    int deltaY = Math.abs((int)(event.getRawY() - downY));
                    // A drag starts when vertical travel exceeds touchSlop and is at least the
                    // horizontal travel. For example, dx=3, dy=5 starts one, while dx=6, dy=5 does
                    // not, which leaves horizontal swipes to the parent.
                    if (dragging || (deltaY > touchSlop && deltaX <= deltaY)) {
                        dragging = true;
                        // Keeps the parent from taking the gesture while the image follows the
                        // finger.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        applyDragTransform(event.getRawX(), event.getRawY());
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    dragging = false;
                    lastY = event.getRawY();
                    int deltaY = (int)(event.getRawY() - downY);
                    // Closes only for a downward release past an eighth of the view height. For
                    // example, a height of 1600 gives a threshold of 200 px, so 250 px down
                    // closes, while 150 px down or any upward release snaps back.
                    if (deltaY > getHeight() / 8) {
                        if (animCloseListener != null) {
                            animCloseListener.onClose(this);
                        }
                    }else {
                        // Passing the press point gives zero deltas, which resets translation to 0
                        // and scale to 1.
                        applyDragTransform(downX, downY);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        /**
         * Moves the view by its offset from the press point. Only a downward offset shrinks the
         * view and lowers the reported progress. For deltaY=400 on height 1600, scale = 1-400/1600
         * = 0.75 and progress = 1-400/800 = 0.5. Progress reaches 0 at half the height and goes
         * negative beyond it, and upward drags keep both at 1.
         */
        public final void applyDragTransform(float x, float y) {
            float deltaX = x - downX;
            float deltaY = y - downY;

            float translationScale = 1;
            float translationY = 1;
            if (deltaY > 0) {
                translationScale = 1 - Math.abs(deltaY) / getHeight();
                translationY = 1 - Math.abs(deltaY) / (getHeight() / 2);
            }
            //set translation
            setTranslationX(deltaX);
            setTranslationY(deltaY);

            setScaleX(translationScale);
            setScaleY(translationScale);
            if (animCloseListener != null) {
                animCloseListener.onDragProgress(deltaY, translationY);
            }
        }

        public final boolean isAtOriginalScale() {
            // Exact float equality, so any zoom at all disables swipe-to-close in onTouch.
            return getScale() == 1.0f;
        }

        /**
         * Maps the drawable's intrinsic rectangle through the current image matrix, giving where
         * the image actually sits in view coordinates after fitting and zoom. It needs a non-null
         * drawable, which onDraw checks before calling.
         */
        public final RectF getImageBounds() {
            Matrix matrix = getImageMatrix();
            RectF drawableRect = new RectF(0, 0,
                    getDrawable().getIntrinsicWidth(),
                    getDrawable().getIntrinsicHeight());
            RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
            matrix.mapRect(drawableRect);
            return drawableRect;
        }

        @Override
        public void onClick(View v) {
            // Fast repeated clicks are ignored. Otherwise it closes only if the last release was
            // within touchSlop vertically of the press, so a click that ends a drag does not close
            // here.
            if (DoubleClickUtil.isFastDoubleClick()) return;
            if (Math.abs(lastY - downY) <= touchSlop) {
                if (animCloseListener != null) {
                    animCloseListener.onClose(this);
                }
            }
        }

        @Override
        public void onDrag(float dx, float dy) {
            // At or above base scale the parent may intercept once the image reaches an edge,
            // letting the pager turn pages. Below base scale it may not.
            if (getScale() >= 1f) {
                getAttacher().setAllowParentInterceptOnEdge(true);
            } else {
                getAttacher().setAllowParentInterceptOnEdge(false);
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The watermark is drawn after the image so it sits on top.
            super.onDraw(canvas);
            Drawable drawable = getDrawable();
            if (drawable == null) return;
            if (!showWatermark) return;
            RectF bounds = getImageBounds();
            // Placed 8 dp inside the top-left of the mapped image bounds, so it follows the image
            // when zoomed or panned rather than staying at the view corner.
            int x = ((int) bounds.left) + DensityUtil.dpToPx(8.0F);
            int y = ((int) bounds.top) + DensityUtil.dpToPx(8.0F);
            canvas.drawBitmap(bitmap, x, y, paint);
        }

        public void setAnimCloseListener(AnimCloseListener listener) {
            animCloseListener = listener;
        }

    }


    /**
     * Affects only views created after this call, because onCreateHolder copies the listener.
     */
    public void setAnimCloseListener(AnimCloseListener listener) {
        animCloseListener = listener;
    }

    /**
     * onDragProgress fires on each drag step with the vertical offset and a progress that is 1 at
     * rest and falls as the image is pulled down. onClose fires on a tap or on a far enough
     * downward release.
     */
    public interface AnimCloseListener {
        public void onDragProgress(float drag, float progress);

        public void onClose(View view);
    }

}
