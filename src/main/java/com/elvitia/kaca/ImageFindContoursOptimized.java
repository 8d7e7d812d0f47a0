/*
 * Finds outlines of opaque regions as ImageFindContours does, but on flat row-major byte arrays
 * indexed y * width + x, with optional downscaling first. findContours can shrink the bitmap by
 * scaleFactor and builds a 0/1 alpha mask. traceContours copies the mask into a zero-bordered
 * array, scans only interior cells and follows each boundary through 8 neighbours. It then
 * flood-fills the region with a label from 2 to 127 so the region is traced once. Points are
 * simplified, measured and, in EXTERNAL mode, stripped of holes. findContours finally maps the
 * points back to the original size.
 */
package com.elvitia.kaca;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 优化的图像找轮廓算法
 */
public class ImageFindContoursOptimized {

    /**
     * 轮廓近似方法
     */
    public enum ImageChainApproxMethod {
        IMAGE_CHAIN_APPROX_NONE,    // 保存所有轮廓点
        IMAGE_CHAIN_APPROX_SIMPLE   // 压缩水平、垂直和对角线段，仅保留端点
    }

    /**
     * 轮廓检索模式
     */
    public enum ImageRetrievalMode {
        IMAGE_RETR_EXTERNAL,  // 只检索外轮廓
        IMAGE_RETR_LIST,      // 检索所有轮廓，不建立层次关系
        IMAGE_RETR_CCOMP,     // 检索所有轮廓（与 LIST 相同处理）
        IMAGE_RETR_TREE       // 检索所有轮廓（与 LIST 相同处理）
    }

    // 轮廓类
    public static class Contour {
        /**
         * Unpadded coordinates. After findContours downscales, they are rescaled to the original
         * bitmap.
         */
        public List<Point> points = new ArrayList<>();
        public boolean isHole;
        /**
         * Stays -1 in the shown code; no hierarchy is built.
         */
        public int parentIndex = -1;
        /**
         * Computed inside traceContours before findContours rescales the points, so with
         * scaleFactor < 1 it stays in square pixels of the shrunken image.
         */
        public double area = 0;
    }

    // 简化轮廓（保留关键点）
    public static List<Point> simplifyContour(List<Point> points, ImageChainApproxMethod method) {
        // Returns the very same list for NONE or fewer than three points.
        if (method == ImageChainApproxMethod.IMAGE_CHAIN_APPROX_NONE || points.size() < 3) {
            return points;
        }

        List<Point> simplified = new ArrayList<>();
        simplified.add(points.get(0));

        for (int i = 1; i < points.size() - 1; i++) {
            Point prev = points.get(i - 1);
            Point curr = points.get(i);
            Point next = points.get(i + 1);

            // 与前后两点不共线的点才保留
            if (Math.abs((double) ((curr.x - prev.x) * (next.y - prev.y) - (curr.y - prev.y) * (next.x - prev.x))) > 1e-6) {
                simplified.add(curr);
            }
        }

        simplified.add(points.get(points.size() - 1));
        return simplified;
    }

    // 计算多边形面积
    public static double polygonArea(List<Point> points) {
        if (points.size() < 3) return 0;
        double area = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            Point p1 = points.get(i);
            // The modulo closes the polygon. For the square (0,0),(2,0),(2,2),(0,2) the terms sum
            // to 8, giving area 4.
            Point p2 = points.get((i + 1) % n);
            area += p1.x * p2.y - p2.x * p1.y;
        }
        return Math.abs(area) / 2.0;
    }

    // 将Bitmap转换为二进制掩码（一维数组版本）
    public static byte[] toBinaryMask(Bitmap bitmap, float alphaThreshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixel (x, y) lives at y * width + x; with width 10, (3, 2) is index 23.
        byte[] mask = new byte[width * height];

        // 阈值限制在 [0, 1] 范围内
        int threshold = (int)(Math.max(0.0f, Math.min(1.0f, alphaThreshold)) * 255);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                mask[y * width + x] = (alpha >= threshold) ? (byte)1 : (byte)0;
            }
        }
        return mask;
    }

    // 洪水填充函数（一维数组版本）
    public static void floodFill(byte[] image, int width, int height, int x, int y, byte newValue) {
        Stack<Point> stack = new Stack<>();
        stack.push(new Point(x, y));

        while (!stack.isEmpty()) {
            Point p = stack.pop();
            int px = p.x, py = p.y;
            // width here must be the row length of the array, which traceContours passes as extW.
            int idx = py * width + px;

            // Only value-1 pixels are painted, so labels and background stop the fill.
            if (image[idx] != 1) continue;

            image[idx] = newValue;

            // Four-way spread only; diagonal-only pixels keep value 1 and can start their own
            // contour.
            if (px > 0) stack.push(new Point(px - 1, py));
            if (px < width - 1) stack.push(new Point(px + 1, py));
            if (py > 0) stack.push(new Point(px, py - 1));
            if (py < height - 1) stack.push(new Point(px, py + 1));
        }
    }

    // 过滤轮廓
    public static List<Contour> filterExternal(List<Contour> contours, ImageRetrievalMode mode) {
        if (mode == ImageRetrievalMode.IMAGE_RETR_EXTERNAL) {
            List<Contour> result = new ArrayList<>();
            for (Contour c : contours) {
                if (!c.isHole) {
                    result.add(c);
                }
            }
            return result;
        }
        return contours;
    }

    public static List<Contour> findContours(Bitmap image, int[] outSize,
                                             ImageRetrievalMode mode,
                                             ImageChainApproxMethod method,
                                             float alpha_tolerance,
                                             float scaleFactor) {
        // A null image returns an empty list and leaves outSize untouched.
        if (image == null) return new ArrayList<>();

        // 缩放图片（scaleFactor 小于 1 时）
        Bitmap processedImage = image;
        // Downscales only below 1. A 1000x600 bitmap at 0.25 becomes 250x150. Math.max keeps each
        // side at least 1 when rounding gives 0, as with 3 * 0.1.
        if (scaleFactor < 1.0f) {
            int newWidth = Math.max(1, Math.round(image.getWidth() * scaleFactor));
            int newHeight = Math.max(1, Math.round(image.getHeight() * scaleFactor));
            processedImage = Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
        }

        int width = processedImage.getWidth();
        int height = processedImage.getHeight();

        // 转换为二进制掩码（一维数组）
        byte[] binary = toBinaryMask(processedImage, alpha_tolerance);

        // 执行轮廓追踪
        List<Contour> contours = traceContours(binary, width, height, mode, method);

        // 如果图片被缩放，需要调整轮廓坐标
        if (scaleFactor < 1.0f) {
            // An inverse of 4 maps (10, 20) to (40, 80). The Points are changed in place; they
            // were created in traceContours. Rescaled coordinates fall on steps of about
            // scaleInverse.
            float scaleInverse = 1.0f / scaleFactor;
            for (Contour contour : contours) {
                for (Point p : contour.points) {
                    p.x = Math.round(p.x * scaleInverse);
                    p.y = Math.round(p.y * scaleInverse);
                }
            }
        }

        // Always the input bitmap's size, even when tracing ran on the scaled copy.
        outSize[0] = image.getWidth();  // 原始尺寸
        outSize[1] = image.getHeight();

        return contours;
    }

    // 轮廓追踪核心算法（优化版本）
    public static List<Contour> traceContours(byte[] image, int width, int height,
                                              ImageRetrievalMode mode,
                                              ImageChainApproxMethod method) {
        List<Contour> out = new ArrayList<>();

        // 创建带边界的图像
        int extW = width + 2;
        int extH = height + 2;
        // Zero-filled, so the copy leaves a background frame one cell wide around the mask.
        byte[] extImg = new byte[extW * extH];

        // 复制到扩展图像
        for (int y = 0; y < height; y++) {
            // Source row y starts at y * width and lands in padded row y + 1, column 1, that is at
            // (y + 1) * extW + 1.
            System.arraycopy(image, y * width, extImg, (y + 1) * extW + 1, width);
        }

        // 8方向邻域偏移
        int[] dx = {-1, -1,  0,  1,  1,  1,  0, -1};
        int[] dy = { 0, -1, -1, -1,  0,  1,  1,  1};

        int contourId = 0;

        // Only interior cells are scanned, so idx - 1 and all eight neighbours stay inside the
        // array.
        for (int y = 1; y < extH - 1; y++) {
            for (int x = 1; x < extW - 1; x++) {
                int idx = y * extW + x;

                // 跳过背景
                if (extImg[idx] == 0) continue;

                // 检查是否是边界点
                boolean isOuterBoundary = (extImg[idx] == 1 && extImg[idx - 1] == 0);
                // Only pixels still at 1 start a contour. A 0 on the left means an outer edge; a 1
                // or a label on the left means a hole.
                boolean isHoleBoundary = (extImg[idx] == 1 && extImg[idx - 1] >= 1);

                if (!isOuterBoundary && !isHoleBoundary) continue;

                // 开始新轮廓
                Contour contour = new Contour();
                contour.isHole = isHoleBoundary;
                contour.parentIndex = -1;

                // 边界跟踪
                int startX = x;
                int startY = y;
                int currentX = startX;
                int currentY = startY;
                int currentDir = 0;
                boolean contourCompleted = false;

                // 寻找初始方向
                for (int d = 0; d < 8; d++) {
                    int nx = currentX + dx[d];
                    int ny = currentY + dy[d];
                    int nidx = ny * extW + nx;
                    if (extImg[nidx] > 0) {
                        currentDir = d;
                        break;
                    }
                }

                // 跟踪轮廓
                do {
                    // 添加点
                    contour.points.add(new Point(currentX - 1, currentY - 1));

                    // 寻找下一个方向
                    int startDir = (currentDir + 5) % 8;
                    boolean foundNext = false;

                    for (int i = 0; i < 8; i++) {
                        int searchDir = (startDir + i) % 8;
                        int nx = currentX + dx[searchDir];
                        int ny = currentY + dy[searchDir];
                        int nidx = ny * extW + nx;

                        // Any nonzero cell counts, including labels of earlier regions.
                        if (extImg[nidx] > 0) {
                            currentDir = searchDir;
                            currentX = nx;
                            currentY = ny;
                            foundNext = true;
                            break;
                        }
                    }

                    // Tracing stops here or when the walk returns to the start pixel.
                    if (!foundNext) break;

                    // 检查是否回到起点
                    if (currentX == startX && currentY == startY) {
                        contourCompleted = true;
                    }

                } while (!contourCompleted);

                // 标记已处理区域
                floodFill(extImg, extW, extH, startX, startY, (byte)(contourId % 126 + 2));
                contourId++;

                // 简化轮廓
                contour.points = simplifyContour(contour.points, method);
                // This area is in processed-image units; see the rescaling in findContours.
                contour.area = polygonArea(contour.points);

                out.add(contour);
            }
        }

        return filterExternal(out, mode);
    }
}
