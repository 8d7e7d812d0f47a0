/*
 * Finds the outlines of opaque regions in a bitmap. findContours turns the alpha channel into a
 * 0/1 mask. traceContours copies that mask into an array with a zero border and scans it row by
 * row, walking each boundary it meets through the 8 neighbours. It then flood-fills that
 * 4-connected region with a label from 2 to 127, so the region's other pixels no longer start a
 * trace. Each point list is then thinned by simplifyContour, measured by polygonArea and passed to
 * filterExternal, which drops hole contours only in EXTERNAL mode.
 */
package com.elvitia.kaca;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 图像轮廓查找算法
 */
public class ImageFindContours {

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
         * Points in unpadded image coordinates, in the order the trace visited them.
         */
        public List<Point> points = new ArrayList<>();
        /**
         * Set from the left-neighbour test in traceContours: true when the starting pixel's left
         * neighbour was already foreground or labelled.
         */
        public boolean isHole;
        /**
         * traceContours sets this to -1 and never changes it, so no hierarchy is built in any
         * retrieval mode.
         */
        public int parentIndex = -1;
        /**
         * Shoelace area of the points after simplification, in square pixels.
         */
        public double area = 0;
    }

    // 去除共线点的简化（用于SIMPLE模式）
    public static List<Point> simplifyContour(List<Point> points, ImageChainApproxMethod method) {
        // NONE, or fewer than three points, returns the very same list instance rather than a new
        // one.
        if (method == ImageChainApproxMethod.IMAGE_CHAIN_APPROX_NONE || points.size() < 3) {
            return points;
        }

        // 简化为只保留关键点（拐点）
        List<Point> simplified = new ArrayList<>();
        simplified.add(points.get(0));

        // Only interior points are tested. The first and last points are always kept, and the wrap
        // from the last point back to the first is not checked.
        for (int i = 1; i < points.size() - 1; i++) {
            Point prev = points.get(i - 1);
            Point curr = points.get(i);
            Point next = points.get(i + 1);

            // 检查是否为拐点（与前后两点不共线）
            if (Math.abs((double) ((curr.x - prev.x) * (next.y - prev.y) - (curr.y - prev.y) * (next.x - prev.x))) > 1e-6) {
                simplified.add(curr);
            }
        }

        simplified.add(points.get(points.size() - 1));
        return simplified;
    }

    // 计算多边形面积（鞋带公式）
    public static double polygonArea(List<Point> points) {
        // Fewer than three points enclose nothing, so one- and two-point contours report 0.
        if (points.size() < 3) return 0;
        double area = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            Point p1 = points.get(i);
            // The modulo pairs the last point with the first to close the polygon. For the square
            // (0,0),(2,0),(2,2),(0,2) the terms are 0+4+4+0 = 8, giving area 4.
            Point p2 = points.get((i + 1) % n);
            area += p1.x * p2.y - p2.x * p1.y;
        }
        // Taking the absolute value makes the result the same for clockwise and counter-clockwise
        // traces.
        return Math.abs(area) / 2.0;
    }

    // 将Bitmap转换为二进制掩码
    public static byte[][] toBinaryMask(Bitmap bitmap, float alphaThreshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Indexed [row][column], the layout traceContours copies from.
        byte[][] mask = new byte[height][width];

        // 阈值限制在 [0, 1] 范围内
        int threshold = (int)(Math.max(0.0f, Math.min(1.0f, alphaThreshold)) * 255);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                mask[y][x] = (alpha >= threshold) ? (byte)1 : (byte)0;
            }
        }
        return mask;
    }

    // 洪水填充函数
    public static void floodFill(byte[][] image, int width, int height, int x, int y, int newValue) {
        // An explicit stack keeps the fill depth off the call stack however large the region is.
        Stack<Point> stack = new Stack<>();
        stack.push(new Point(x, y));

        while (!stack.isEmpty()) {
            Point p = stack.pop();
            int px = p.x, py = p.y;

            // Only pixels still equal to 1 are painted. Background and labelled pixels stop the
            // fill, and a pixel pushed twice is painted once. A start pixel that is not 1 changes
            // nothing.
            if (image[py][px] != 1) continue; // 不是目标像素

            image[py][px] = (byte)newValue;

            // 检查四个方向
            if (px > 0) stack.push(new Point(px - 1, py));
            if (px < width - 1) stack.push(new Point(px + 1, py));
            if (py > 0) stack.push(new Point(px, py - 1));
            if (py < height - 1) stack.push(new Point(px, py + 1));
        }
    }

    // 过滤轮廓（根据检索模式）
    public static List<Contour> filterExternal(List<Contour> contours, ImageRetrievalMode mode) {
        if (mode == ImageRetrievalMode.IMAGE_RETR_EXTERNAL) {
            List<Contour> result = new ArrayList<>();
            for (Contour c : contours) {
                if (!c.isHole) {  // 外轮廓的isHole为false
                    result.add(c);
                }
            }
            return result;
        }
        return contours;
    }

    /**
     * A null image returns an empty list without touching outSize. Otherwise outSize needs at
     * least two slots and receives the width and height after tracing.
     */
    public static List<Contour> findContours(Bitmap image, int[] outSize,
                                             ImageRetrievalMode mode,
                                             ImageChainApproxMethod method,
                                             float alpha_tolerance) {
        if (image == null) return new ArrayList<>();

        int width = image.getWidth();
        int height = image.getHeight();

        // 转换为二进制掩码
        byte[][] binary = toBinaryMask(image, alpha_tolerance);

        // 执行轮廓追踪
        List<Contour> contours = traceContours(binary, width, height, mode, method);

        outSize[0] = width;
        outSize[1] = height;

        return contours;
    }

    // 轮廓追踪核心算法
    public static List<Contour> traceContours(byte[][] image, int width, int height,
                                              ImageRetrievalMode mode,
                                              ImageChainApproxMethod method) {
        List<Contour> out = new ArrayList<>();

        // 创建带边界的图像（添加一个像素的边框便于处理边界）
        int extW = width + 2;
        int extH = height + 2;

        // New Java arrays are zero-filled, so the copy leaves a one-pixel background frame. Every
        // foreground pixel therefore has all eight neighbours inside the array.
        byte[][] extImg = new byte[extH][extW];
        for (int y = 0; y < height; y++) {
            System.arraycopy(image[y], 0, extImg[y + 1], 1, width);
        }

        // 8方向邻域偏移
        int[] dx = {-1, -1,  0,  1,  1,  1, 0, -1};
        int[] dy = { 0, -1, -1, -1,  0,  1, 1,  1};

        int contourId = 0;

        // The border row and column are all 0, so the continue below runs before extImg[y][x - 1]
        // is read at x = 0.
        for (int y = 0; y < extH; y++) {
            for (int x = 0; x < extW; x++) {
                // 跳过背景
                if (extImg[y][x] == 0) continue;

                // 检查是否是边界点
                boolean isOuterBoundary = (extImg[y][x] == 1 && extImg[y][x - 1] == 0);
                // Only unlabelled pixels (value 1) start a contour. A left neighbour of 0 marks an
                // outer edge; a left neighbour of 1 or any label marks a hole.
                boolean isHoleBoundary = (extImg[y][x] == 1 && extImg[y][x - 1] >= 1);

                if (!isOuterBoundary && !isHoleBoundary) continue;

                // 开始新轮廓
                Contour contour = new Contour();
                contour.isHole = isHoleBoundary;
                contour.parentIndex = -1;

                // 边界跟踪 - Moore-Neighbor 边界跟踪
                int startX = x;
                int startY = y;
                int currentX = startX;
                int currentY = startY;

                // 寻找初始方向（没有前景邻点时使用方向0）
                int currentDir = 0;

                // The first foreground neighbour in direction order sets the starting direction.
                // An isolated pixel keeps 0, finds nothing in the loop below and yields a
                // one-point contour.
                for (int d = 0; d < 8; d++) {
                    int nx = currentX + dx[d];
                    int ny = currentY + dy[d];
                    if (extImg[ny][nx] > 0) {
                        currentDir = d;
                        break;
                    }
                }

                // 跟踪轮廓
                boolean contourCompleted = false;
                do {
                    // 添加当前点（转换回原始图像坐标）
                    contour.points.add(new Point(currentX - 1, currentY - 1));

                    // 寻找下一个方向
                    int startDir = (currentDir + 5) % 8; // 搜索的起始方向
                    boolean foundNext = false;

                    for (int i = 0; i < 8; i++) {
                        int searchDir = (startDir + i) % 8;
                        int nx = currentX + dx[searchDir];
                        int ny = currentY + dy[searchDir];

                        // Any nonzero value counts, so the trace may step onto pixels already
                        // labelled by earlier contours.
                        if (extImg[ny][nx] > 0) {
                            currentDir = searchDir;
                            currentX = nx;
                            currentY = ny;
                            foundNext = true;
                            break;
                        }
                    }

                    if (!foundNext) {
                        // 没有找到下一个点，结束跟踪
                        break;
                    }

                    // 检查是否回到起点
                    if (currentX == startX && currentY == startY) {
                        contourCompleted = true;
                    }

                } while (!contourCompleted);

                // 标记已处理区域
                floodFill(extImg, extW, extH, startX, startY, contourId % 126 + 2);
                contourId++;

                // 简化轮廓
                contour.points = simplifyContour(contour.points, method);

                // 计算面积
                contour.area = polygonArea(contour.points);

                out.add(contour);
            }
        }

        // 根据检索模式过滤轮廓
        return filterExternal(out, mode);
    }
}
