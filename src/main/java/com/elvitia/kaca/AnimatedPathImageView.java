/*
 * Shows a cropped part of a bitmap with a glowing stroke that moves along its outline. startCutout
 * passes the bitmap to a worker thread, where extractContour finds the outer contours, crops the
 * bitmap to their bounds and reports the crop. A task posted to the main thread then shows the
 * crop, moves the path into the crop's coordinates and starts a repeating animator. On each
 * animator tick the distance is stored in progress and the view redraws. onDraw draws either a
 * tapered tail starting at progress or, after finish, the whole outline with a shadow and border.
 * reset stops the animator, recycles the source bitmap and clears all path state.
 */
package com.elvitia.kaca;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.view.CropCallback;

import java.util.List;

import app.common.DensityUtils;

public class AnimatedPathImageView extends AppCompatImageView {
    public Path contourPath;
    public PathMeasure pathMeasure;
    /**
     * Length of the path's first contour only, because PathMeasure measures one contour at a time.
     * progress runs from 0 up to this value.
     */
    public float pathLength;
    public float progress = 0f;
    /**
     * Length of the moving tail as a fraction of pathLength. With 0.3 on a 1000 px path, the tail
     * covers 300 px.
     */
    public float tailRatio = 0.3f;
    public Paint shadowPaint;
    public Paint strokePaint;
    public ValueAnimator animator;
    public Paint highlightPaint;
    /**
     * A tail piece is strokeBase wide at the ends of the tail and up to strokeBase + strokeScale
     * wide in the middle, which is 2 dp to 4 dp with these values.
     */
    public float strokeBase = DensityUtils.dpToPx(2);
    public float strokeScale = DensityUtils.dpToPx(2);
    public float glowRadius = DensityUtils.dpToPx(20);
    public Paint copyPaint;
    public Bitmap sourceBitmap;
    public boolean finished = false;
    /**
     * While this is false, onDraw returns before anything is drawn, including the bitmap. reset
     * sets it to false and startCutout sets it to true.
     */
    public boolean enabled = true;

    /**
     * 构造函数，用于初始化自定义的AnimatedPathImageView。
     * 当创建一个AnimatedPathImageView实例时，会调用此构造函数。
     * 通常，你需要调用此构造函数来创建新的AnimatedPathImageView实例。
     *
     * @param context 上下文对象，用于访问应用程序的资源和组件。
     */
    public AnimatedPathImageView(Context context) {
        super(context);
        init(); // 初始化组件和资源
    }


    /**
     * 构造函数，用于初始化自定义的AnimatedPathImageView。
     * 当在XML布局文件中使用此自定义View时，会调用此构造函数。
     *
     * @param context 上下文对象，用于访问应用程序的资源和组件。
     * @param attrs   XML属性集合，包含在XML中配置的View属性信息。
     */
    public AnimatedPathImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(); // 初始化组件和资源
    }


    /**
     * 初始化AnimatedPathImageView的各种绘图Paint对象和相关属性。
     * 此方法在构造函数中被调用，用于初始化绘图Paint对象和View的内边距等属性。
     */
    public final void init() {
        int borderWidth = DensityUtils.dpToPx(10); // 边框宽度
        int shadowColor = Color.parseColor("#30000000"); // 半透明黑色

        /**
         * 初始化阴影画笔对象，用于绘制阴影效果。
         * 阴影画笔为半透明黑色，具有较大的宽度和模糊效果。
         */
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor); // 设置画笔颜色
        shadowPaint.setStyle(Paint.Style.STROKE); // 设置画笔样式为描边
        // The shadow stroke is 3 dp wider than the white border, so its blurred edge shows on both
        // sides of the border.
        shadowPaint.setStrokeWidth(borderWidth + DensityUtils.dpToPx(3)); // 设置画笔宽度
        shadowPaint.setMaskFilter(new BlurMaskFilter(DensityUtils.dpToPx(4), BlurMaskFilter.Blur.NORMAL)); // 设置画笔阴影效果

        /**
         * 初始化边框画笔对象，用于绘制完整轮廓。
         * 边框画笔颜色为白色，样式为描边。
         */
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE); // 设置画笔颜色
        strokePaint.setStyle(Paint.Style.STROKE); // 设置画笔样式为描边
        strokePaint.setStrokeWidth(borderWidth); // 设置画笔宽度


        /**
         * 初始化高亮画笔对象，用于绘制高亮效果。
         * 高亮画笔颜色为白色，样式为描边，具有圆角端点和阴影效果。
         */
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.WHITE); // 设置画笔颜色
        highlightPaint.setStyle(Paint.Style.STROKE); // 设置画笔样式为描边
        highlightPaint.setStrokeCap(Paint.Cap.ROUND); // 设置画笔端点为圆角
        highlightPaint.setShadowLayer(15f, 0f, 0f, Color.WHITE); // 设置画笔阴影效果
        highlightPaint.setAlpha(255); // 设置画笔透明度
        highlightPaint.setShadowLayer(15f, 0, 0, Color.WHITE); // 设置画笔阴影效果


        /**
         * 初始化画笔对象，用于绘制另一部分内容。
         * 画笔属性与高亮画笔相同。
         */
        copyPaint = new Paint(highlightPaint); // 使用高亮画笔的属性
        copyPaint.setAlpha(255); // 设置画笔透明度


        // 使用软件图层绘制，使阴影和模糊效果生效。
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        /**
         * 设置内边距，以确保内容不紧贴视图边缘。
         */
        int p = DensityUtils.dpToPx(8); // 内边距
        // onDraw translates the canvas by the same 8 dp, so the two values must stay equal.
        setPadding(p, p, p, p); // 设置内边距

    }


    /**
     * 启动剪切操作，通过提取轮廓信息并在后台线程中处理。
     *
     * @param bitmap   输入的位图，将从中提取轮廓。
     * @param callback 回调接口，用于处理剪切结果。
     */
    public void startCutout(Bitmap bitmap, CropCallback callback) {
        // The bitmap is stored before the thread starts so that the main-thread step in
        // extractContour can tell whether this call is still the latest one.
        enabled = true; // 设置操作可用
        sourceBitmap = bitmap; // 存储原始位图

        // 使用后台线程提取轮廓信息
        new Thread(() -> {
            extractContour(bitmap, callback);
        }).start();
    }


    /**
     * 标记为完成状态，之后绘制完整轮廓。
     */
    public void finish() {
        // Once this is set, onDraw draws the full outline instead of the moving tail. It stays set
        // until reset.
        finished = true; // 设置操作为已完成状态
        invalidate(); // 通知View重新绘制
    }


    /**
     * 重置AnimatedPathImageView的状态，包括停止动画、清除数据等。
     * 此方法用于重置绘制状态，以便重新开始绘制操作。
     */
    public void reset() {
        // Cancelling stops further progress updates and the redraws they trigger.
        cancelAnimation(); // 取消动画绘制
        enabled = false; // 禁用操作
        finished = false; // 标记操作未完成
        // Setting sourceBitmap to null also makes any pending result from extractContour see a
        // changed bitmap and drop itself.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        contourPath = null;
        pathMeasure = null;
        pathLength = 0;
        progress = 0;
        setImageDrawable(null); // 清除图像显示
        invalidate(); // 通知View重新绘制

    }


    // 提取轮廓
    private void extractContour(Bitmap bitmap, CropCallback callback) {
        try {
            // Only outer contours are requested, with simple chain approximation. The points are
            // in the source bitmap's pixel coordinates.
            List<ImageFindContoursOptimized.Contour> contours = ImageFindContoursOptimized.findContours(
                    bitmap,
                    new int[2],
                    ImageFindContoursOptimized.ImageRetrievalMode.IMAGE_RETR_EXTERNAL,
                    ImageFindContoursOptimized.ImageChainApproxMethod.IMAGE_CHAIN_APPROX_SIMPLE,
                    0.1f,
                    0.5f
            );

            Path path = new Path();
            // Each non-empty contour becomes its own closed subpath of the one Path.
            for (ImageFindContoursOptimized.Contour contour : contours) {
                if (contour.points.isEmpty()) continue;
                Point firstPoint = contour.points.get(0);
                path.moveTo(firstPoint.x, firstPoint.y);
                for (int i = 1; i < contour.points.size(); i++) {
                    Point adjustedPoint = contour.points.get(i);
                    path.lineTo(adjustedPoint.x, adjustedPoint.y);
                }
                path.close();
            }

            // 获取轮廓的边界框
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // The bounds are rounded outward and clamped to the bitmap, so the crop never reaches
            // past its edges. An empty path gives a zero-size rect, which makes createBitmap
            // throw, and that ends in onBitmapReady(null).
            Rect contourBounds = new Rect(
                    Math.max(0, (int) bounds.left),
                    Math.max(0, (int) bounds.top),
                    Math.min(bitmap.getWidth(), (int) Math.ceil(bounds.right)),
                    Math.min(bitmap.getHeight(), (int) Math.ceil(bounds.bottom))
            );


            // 创建子位图
            Bitmap subBitmap = Bitmap.createBitmap(
                    bitmap,
                    contourBounds.left, contourBounds.top,
                    contourBounds.width(), contourBounds.height()
            );

            // 将子位图传给回调
            callback.onBitmapReady(subBitmap);

            // 初始化路径和动画
            new Handler(Looper.getMainLooper()).post(() -> {
                // This runs on the main thread. If reset or a newer startCutout has replaced
                // sourceBitmap since the worker began, the result is dropped. Note that
                // onBitmapReady above is already called on the worker thread, before this check.
                if (sourceBitmap != bitmap) return;
                callback.onRectSelected(contourBounds);
                setImageBitmap(subBitmap);
                // 调整路径坐标以适应子位图
                Matrix matrix = new Matrix();
                // The path was built in source-bitmap coordinates. Shifting it by the crop's
                // top-left corner puts it in the cropped bitmap's coordinates; for example, a
                // point at (150, 220) with the crop at (100, 200) becomes (50, 20).
                matrix.postTranslate(-contourBounds.left, -contourBounds.top);
                path.transform(matrix);

                this.contourPath = path;
                // With forceClosed false, PathMeasure starts at the first contour, so pathLength
                // and every segment drawn later come from that contour alone.
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();
                startAnimation();

            });

        } catch (Exception e) {
            // Any failure, including an empty contour list, is reported from the worker thread as
            // a null bitmap, and no animation starts.
            e.printStackTrace();
            callback.onBitmapReady(null);
        }
    }

    // 根据进度绘制路径段
    public final void drawSegments(Canvas canvas, PathMeasure pathMeasure, float start, float end) {
        // The tail is drawn as 60 short pieces so that width and color can change along it.
        int segments = 60;
        // When the tail wraps past the end of the path, its length is the rest of the path plus
        // end. With length 1000, start 900 and end 200, step is (1000 - 900 + 200) / 60 = 5.
        float step = (end > start) ? (end - start) / segments : (pathMeasure.getLength() - start + end) / segments;
        for (int i = 0; i < segments; i++) {
            float segStart = (start + i * step) % pathMeasure.getLength();
            float segEnd = (start + (i + 1) * step) % pathMeasure.getLength();
            Path segPath = new Path();
            // A piece whose end wrapped to a smaller value crosses the path's start point, so it
            // is joined from two parts: up to the full length, then from 0. In the example above,
            // piece 19 runs from 995 to 0 and becomes 995..1000 plus 0..0.
            if (segEnd > segStart) {
                pathMeasure.getSegment(segStart, segEnd, segPath, true);
            } else {
                Path part1 = new Path();
                Path part2 = new Path();
                pathMeasure.getSegment(segStart, pathMeasure.getLength(), part1, true);
                pathMeasure.getSegment(0, segEnd, part2, true);
                segPath.addPath(part1);
                segPath.addPath(part2);
            }
            float segmentProgress = (i + 0.5f) / segments;
            // The sine of the piece's position peaks at the middle of the tail. So the stroke is
            // thickest there and, through getStrokeColor, brightest there, and it tapers toward
            // both ends.
            float strokeWidth = strokeBase + (float) (strokeScale * Math.sin(segmentProgress * Math.PI));
            highlightPaint.setStrokeWidth(strokeWidth);
            highlightPaint.setColor(getStrokeColor(segmentProgress));
            Path transformedPath = new Path();
            // The image matrix maps cropped-bitmap coordinates to where ImageView draws the bitmap
            // inside the padding.
            segPath.transform(getImageMatrix(), transformedPath);
            canvas.drawPath(transformedPath, highlightPaint);
        }
    }

    // 绘制完整轮廓（阴影与边框）
    public final void drawFullContour(Canvas canvas) {
        Path fullPath = new Path();
        // Copies the measured contour from 0 to its full length, so only the first contour is
        // drawn here as well.
        pathMeasure.getSegment(0, pathMeasure.getLength(), fullPath, true);
        Path transformedFullPath = new Path();
        fullPath.transform(getImageMatrix(), transformedFullPath);
        // The blurred shadow is drawn first so the white border lies on top of it.
        canvas.drawPath(transformedFullPath, shadowPaint);
        canvas.drawPath(transformedFullPath, strokePaint);
    }

    public final void startAnimation() {
        if (animator != null) animator.cancel();
        // progress is a distance along the path. It covers the whole length every 4 s at constant
        // speed and repeats until cancelled. Any earlier animator is cancelled first so only one
        // updates progress.
        animator = ValueAnimator.ofFloat(0f, pathLength);
        animator.setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final int getStrokeColor(float t) {
        // Gives a gray level from 191 at t = 0 or t = 1 up to 255 at t = 0.5. For t = 0.25 it is
        // (int) (191 + 64 * 0.707) = 236.
        int c = (int) (191 + 64 * Math.sin(t * Math.PI));
        return Color.rgb(c, c, c);
    }

    // 在 onDraw() 方法中不实时做耗时操作，直接绘制已生成的路径
    @Override
    public void onDraw(Canvas canvas) {
        // Returning before super.onDraw means the bitmap itself is hidden while the view is
        // disabled.
        if (!enabled) return;
        // 内边距
        int p = DensityUtils.dpToPx(8);
        canvas.save();
        float translateX = p;
        float translateY = p;
        // Shifts drawing by the padding set in init, matching the offset ImageView applies before
        // its image matrix.
        canvas.translate(translateX, translateY);

        // Until the main-thread step of extractContour has run there is no path. This early return
        // also skips super.onDraw.
        if (contourPath == null || pathMeasure == null) {
            canvas.restore();
            return;
        }

        if (finished) {
            drawFullContour(canvas);
        } else {
            float start = progress;
            // The tail runs forward from progress by tailRatio of the length and wraps with %. For
            // example, progress 900 on a 1000 path gives end (900 + 300) % 1000 = 200.
            float end = (progress + tailRatio * pathLength) % pathLength;
            drawSegments(canvas, pathMeasure, start, end);
        }
        canvas.restore();
        // Because the bitmap is drawn after the outline, it is painted over the parts of the
        // stroke that overlap it.
        super.onDraw(canvas);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
