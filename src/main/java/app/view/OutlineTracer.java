/*
 * Finds the largest outline of a bitmap's opaque area and turns it into a smoothed, closed Path.
 * The path can be drawn onto a copy of the bitmap as a static white stroke, or as a glowing
 * segment that runs around the path without end. traceOutline downsamples the image and scans it
 * for edge pixels with isEdgePixel. It walks each unvisited edge pixel with traceContour, all
 * walks sharing one visited grid, keeps the contour with the most points and thins it with the
 * recursive simplifier before joining the points with cubic curves. animateOutline measures the
 * path once, and each animator tick calls drawFrame, which redraws the base image and the moving
 * segment into the same output bitmap.
 */
package app.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.common.DensityUtils;

public class OutlineTracer {

    /**
     * Path coordinates are in the pixel grid of the downscaled image, not the source bitmap. The
     * method throws when no contour longer than three points is found.
     */
    public static Path traceOutline(Bitmap bitmap, Size pathSize, int maxSamplePixels) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int scaledWidth = width;
        int scaledHeight = height;

        // 仅缩小大图，不放大
        if (width > height) {
            // The longer side is capped at maxSamplePixels and the aspect ratio kept with integer
            // division: 1000x500 with a cap of 200 becomes 200x100. Square images take the height
            // branch.
            if (width > maxSamplePixels) {
                scaledHeight = height * maxSamplePixels / width;
                scaledWidth = maxSamplePixels;
            }
        } else if (height > maxSamplePixels) {
            scaledWidth = width * maxSamplePixels / height;
            scaledHeight = maxSamplePixels;
        }

        // Unfiltered scaling copies source pixels instead of blending them, so alpha values at the
        // edge are not smeared into partial values.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        int[] pixels = new int[scaledWidth * scaledHeight];
        scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);

        // Shared across every traceContour call, so each edge pixel joins at most one contour and
        // the row-major scan skips pixels already traced.
        boolean[][] visited = new boolean[scaledHeight][scaledWidth];
        List<List<PointF>> allPaths = new ArrayList<>();

        for (int y = 0; y < scaledHeight; y++) {
            for (int x = 0; x < scaledWidth; x++) {
                int pixel = pixels[y * scaledWidth + x];
                int alpha = (pixel >>> 24) & 0xFF;
                if (alpha > 0 && !visited[y][x] && isEdgePixel(pixels, x, y, scaledWidth, scaledHeight)) {
                    List<PointF> path = traceContour(pixels, x, y, scaledWidth, scaledHeight, visited);
                    // Walks of three points or fewer are treated as noise.
                    if (path.size() > 3) {
                        allPaths.add(path);
                    }
                }
            }
        }

        if (allPaths.isEmpty()) throw new Exception("路径分析失败");

        // Picks the contour with the most points, not necessarily the largest area; epsilon 2.0 is
        // in downscaled pixels.
        List<PointF> largestContour = Collections.max(allPaths, Comparator.comparingInt(List::size));
        List<PointF> simplifiedContour = simplifyPoints(largestContour, 2.0);

        if (simplifiedContour.isEmpty()) throw new Exception("路径点生成失败");

        Path fullPath = new Path();
        fullPath.moveTo(simplifiedContour.get(0).x, simplifiedContour.get(0).y);

        if (simplifiedContour.size() == 1) {
            fullPath.lineTo(simplifiedContour.get(0).x, simplifiedContour.get(0).y);
        } else if (simplifiedContour.size() == 2) {
            fullPath.lineTo(simplifiedContour.get(1).x, simplifiedContour.get(1).y);
        } else {
            // The first segment is a straight line. Each later point is reached by a cubic whose
            // controls lie a tenth of the neighbouring chord away from each end. For the last
            // point the following neighbour wraps to index 0. With before (0,0), prev (10,0), curr
            // (10,10) and next (0,10), the controls are (11,1) and (11,9).
            for (int i = 1; i < simplifiedContour.size(); i++) {
                PointF curr = simplifiedContour.get(i);
                PointF prev = simplifiedContour.get(i - 1);

                if (i == 1) {
                    fullPath.lineTo(curr.x, curr.y);
                } else {
                    PointF before = simplifiedContour.get(i - 2);
                    PointF next = (i + 1 < simplifiedContour.size()) ? simplifiedContour.get(i + 1) : simplifiedContour.get(0);

                    float controlX1 = prev.x + 0.1f * (curr.x - before.x);
                    float controlY1 = prev.y + 0.1f * (curr.y - before.y);
                    float controlX2 = curr.x - 0.1f * (next.x - prev.x);
                    float controlY2 = curr.y - 0.1f * (next.y - prev.y);

                    fullPath.cubicTo(controlX1, controlY1, controlX2, controlY2, curr.x, curr.y);
                }
            }
        }

        // close() adds a straight segment from the last point back to the first.
        fullPath.close();
        return fullPath;
    }

    // 沿不透明的边缘像素追踪轮廓
    public static List<PointF> traceContour(int[] pixels, int startX, int startY, int width, int height, boolean[][] visited) {
        List<PointF> contour = new ArrayList<>();
        int[][] directions = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
        int startDirection = 0;
        int currentDirection = startDirection;

        int x = startX;
        int y = startY;
        do {
            contour.add(new PointF(x, y));
            visited[y][x] = true;

            boolean moved = false;
            for (int i = 0; i < 4; i++) {
                int direction = (currentDirection + i) % 4;
                int nextX = x + directions[direction][0];
                int nextY = y + directions[direction][1];

                if (nextX >= 0 && nextX < width && nextY >= 0 && nextY < height) {
                    int pixel = pixels[nextY * width + nextX];
                    int alpha = (pixel >>> 24) & 0xFF;
                    if (alpha > 0 && !visited[nextY][nextX] && isEdgePixel(pixels, nextX, nextY, width, height)) {
                        x = nextX;
                        y = nextY;
                        currentDirection = direction;
                        moved = true;
                        break;
                    }
                }
            }
            if (!moved) break;
        } while (!(x == startX && y == startY));
        return contour;
    }

    // 周围八个像素中有越界或全透明的即为边缘像素
    public static boolean isEdgePixel(int[] pixels, int x, int y, int width, int height) {
        int[][] neighbors = {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};

        for (int[] neighbor : neighbors) {
            int nx = x + neighbor[0];
            int ny = y + neighbor[1];

            if (nx < 0 || nx >= width || ny < 0 || ny >= height) {
                return true;
            }
            int pixel = pixels[ny * width + nx];
            int alpha = (pixel >>> 24) & 0xFF;
            if (alpha == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws onto a mutable ARGB_8888 copy, so the original bitmap is never changed, and returns
     * that copy for the caller to show; each frame is drawn into it before the listener is told.
     * The animation repeats indefinitely.
     */
    public static Bitmap animateOutline(Bitmap originalBitmap, Path fullPath, float tailLengthFactor,
                                      long durationMillis, ValueAnimator.AnimatorUpdateListener updateListener) {
        // The copy is made once, so every frame is drawn into this same bitmap.
        Bitmap outputBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputBitmap);
        PathMeasure pathMeasure = new PathMeasure(fullPath, false);
        float totalLength = pathMeasure.getLength();

        // The animated value is the head's distance along the path, from 0 to its full length.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, totalLength);
        animator.setDuration(durationMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> drawFrame(totalLength, tailLengthFactor,pathMeasure,canvas,originalBitmap,updateListener,animation));
        animator.start();
        return outputBitmap;
    }

    /**
     * t is not clamped to [0,1], so this is the distance to the infinite line through v and w. For
     * p (1,1), v (0,0) and w (2,0), t is 0.5, the projection is (1,0) and the distance is 1.
     */
    public static double distanceToSegment(PointF p, PointF v, PointF w) {
        double dx = w.x - v.x;
        double dy = w.y - v.y;
        if (dx == 0 && dy == 0) return Math.hypot(p.x - v.x, p.y - v.y);
        double t = ((p.x - v.x) * dx + (p.y - v.y) * dy) / (dx * dx + dy * dy);
        PointF projection = new PointF((float) (v.x + t * dx), (float) (v.y + t * dy));
        return Math.hypot(p.x - projection.x, p.y - projection.y);
    }

    // Douglas-Peucker 折线简化
    public static List<PointF> simplifyPath(List<PointF> points, double epsilon) {
        double dmax = 0;
        int index = 0;
        for (int i = 1; i < points.size() - 1; i++) {
            double d = distanceToSegment(points.get(i), points.get(0), points.get(points.size() - 1));
            if (d > dmax) {
                index = i;
                dmax = d;
            }
        }
        if (dmax > epsilon) {
            List<PointF> left = simplifyPath(points.subList(0, index + 1), epsilon);
            List<PointF> right = simplifyPath(points.subList(index, points.size()), epsilon);
            List<PointF> result = new ArrayList<>(left);
            // The first point of the right half is the split point, which already ends the left
            // half, so it is skipped.
            result.addAll(right.subList(1, right.size()));
            return result;
        } else {
            // This list is fixed-size, and the recursive halves are subList views of the input, so
            // the input must not change during the call.
            return Arrays.asList(points.get(0), points.get(points.size() - 1));
        }
    }

    /**
     * The path must use src's pixel coordinates; the stroke width is 5dp converted to pixels.
     */
    public static Bitmap renderPath(Bitmap src, Path path) {
        Bitmap overlay = src.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(DensityUtils.dp2px(5.0f));
        canvas.drawPath(path, paint);
        return overlay;
    }



    public static void drawFrame(float totalLength, float tailLengthFactor,PathMeasure pathMeasure,Canvas canvas,Bitmap originalBitmap,ValueAnimator.AnimatorUpdateListener updateListener,ValueAnimator animation) {
        float headDistance = (float) animation.getAnimatedValue();
        // The segment runs forward from the head by tailLengthFactor of the length, modulo the
        // total. With total 100 and factor 0.2, head 30 gives 30 to 50, while head 90 gives 10, so
        // the segment wraps as 90 to 100 plus 0 to 10.
        float tailDistance = (totalLength * tailLengthFactor + headDistance) % totalLength;

        Path segmentPath = new Path();

        // 片段跨过路径终点时分两段截取
        if (tailDistance > headDistance) {
            pathMeasure.getSegment(headDistance, tailDistance, segmentPath, true);
        } else {
            segmentPath = new Path();
            Path subPath1 = new Path();

            pathMeasure.getSegment(headDistance, totalLength, segmentPath, true);
            pathMeasure.getSegment(0f, tailDistance, subPath1, true);
            segmentPath.addPath(subPath1);
        }

        // The original pixels are repainted under this frame's stroke before it is drawn.
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        // A wide pass with a white shadow forms the glow, and a narrower pass without a shadow
        // draws the bright core on top; both widths are raw pixels.
        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(Color.WHITE);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND); // 设置线条端点为圆形
        glowPaint.setShadowLayer(15f, 0f, 0f, Color.WHITE);
        glowPaint.setStrokeWidth(10f);
        canvas.drawPath(segmentPath, glowPaint);

        Paint corePaint = new Paint(glowPaint);
        corePaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        corePaint.setStrokeWidth(4f);
        canvas.drawPath(segmentPath, corePaint);

        // Called after drawing, so the listener sees the finished frame in the output bitmap, for
        // example to invalidate the view showing it.
        if (updateListener != null) {
            updateListener.onAnimationUpdate(animation);
        }
    }


    public static List<PointF> simplifyPoints(List<PointF> points, double epsilon) {
        // Lists of two points or fewer are returned as the same list object, unchanged.
        if (points.size() <= 2) return points;
        return simplifyPath(points, epsilon);
    }
}
