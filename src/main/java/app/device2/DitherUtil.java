/*
 * Reduces a bitmap's colors to one of the fixed palettes, either by mapping each pixel to its
 * nearest palette color or by error-diffusion dithering. ditherBitmap stores the source bitmap,
 * the sizes and the chosen palette in static fields, and the distance, nearest-index and pixel
 * helpers read those fields, so they give meaningful results only after ditherBitmap has set them.
 * Target pixels outside the source area are filled with a checkerboard of the palette's first two
 * entries. scaleBitmap stands apart and can resize a bitmap before dithering.
 */
package app.device2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

/**
 * 位图颜色转换(减少色域/颜色抖动算法)
 * 根据颜色差值将原始RGB颜色转换到调色板中最近的颜色，可选误差扩散抖动。
 * 每个像素与颜色的距离计算方法：(a1-a2)^2 + (b1-b2)^2 + (c1-c2)^2
 */
public class DitherUtil {

    /**
     * Selected by colorPaletteIndex in ditherBitmap, so that index must lie between 0 and 9.
     */
    public static int[][] palettes = {
            // 0x00 黑、白
            {-16777216, -1},
            // 0x01 红、黑、白
            {-16777216, -1, -65536},
            // 0x02 红、黄、黑、白
            {-16777216, -1, -65536, -256},
            // 0x03 红、蓝、黄、绿、黑、白
            {-16777216, -1, -65536, -256, -16711936, -16776961},
            // 0x04 灰、黑、白
            {-16777216, -1, -7829368},
            // 0x05 红、黑、白、灰
            {-16777216, -1, -7829368, -65536},
            // 0x06 黑、白
            {-16777216, -1},
            // 0x07 黄、黑、白
            {-16777216, -1, -256},
            // 0x08 无色域
            {},
            // 0x09 黑、白、绿、蓝、红、黄、橙
            {-16777216, -1, -16711936, -16776961, -65536, -256, -32768},
    };

    /**
     * Shared static state: each ditherBitmap call overwrites all of these fields, and the helpers
     * below read them.
     */
    public static Bitmap ditheredBitmap;
    // 转换颜色范围数组
    public static int[] palette;

    // 目标图片宽高
    public static int dstWidth, dstHeight;
    // 原图宽高
    public static int srcWidth, srcHeight;
    // 原始位图
    public static Bitmap sourceBitmap;

    /**
     * Squared RGB distance without a square root, which is enough for comparing. Example: (200,
     * 100, 50) against a color with channels (255, 255, 255) gives 55² + 155² + 205² = 3025 +
     * 24025 + 42025 = 69075.
     */
    public static double colorDistance(double red, double green, double blue, int otherColor) {
        double deltaR = red - Color.red(otherColor);
        double deltaG = green - Color.green(otherColor);
        double deltaB = blue - Color.blue(otherColor);
        return deltaR * deltaR + deltaG * deltaG + deltaB * deltaB;
    }

    // 找到与给定颜色最接近的调色板颜色的索引
    public static int nearestPaletteIndex(double requiredRed, double requiredGreen, double requiredBlue) {
        // Linear scan that keeps the first minimum: the comparison is strict, so when distances
        // are equal the lower index wins.
        int index = 0;
        double bestDiff = colorDistance(requiredRed, requiredGreen, requiredBlue, palette[index]);
        for (int i = 1; i < palette.length; i++) {
            double diff = colorDistance(requiredRed, requiredGreen, requiredBlue, palette[i]);
            if (diff < bestDiff) {
                bestDiff = diff;
                index = i;
            }
        }
        return index;
    }

    /**
     * Only the RGB channels are compared; alpha plays no part.
     */
    public static int nearestPaletteIndexOf(int color) {
        return nearestPaletteIndex(Color.red(color), Color.green(color), Color.blue(color));
    }

    // (x, y) 处像素在原图范围内时返回最接近的调色板颜色，越界时返回棋盘颜色
    public static int pixelColor(int x, int y) {
        // Only upper bounds are checked, and callers start at 0. Example: x + y = 4 picks
        // palette[1] and x + y = 5 picks palette[0], so padding alternates cell by cell.
        if (x >= srcWidth || y >= srcHeight) {
            return palette[(x + y) % 2 == 0 ? 1 : 0];
        }
        int color = sourceBitmap.getPixel(x, y);
        int nearestIndex = nearestPaletteIndexOf(color);
        return palette[nearestIndex];
    }

    // 给定原始图像，使用抖动算法优化图像，生成新图像
    public static Bitmap ditherBitmap(Bitmap bitmap, boolean dither, int dstWidth, int dstHeight, int colorPaletteIndex) {
        sourceBitmap = bitmap;
        // 目标图片实际宽高
        ditheredBitmap = Bitmap.createBitmap(dstWidth, dstHeight, bitmap.getConfig());
        // 当前转换颜色范围数组
        palette = palettes[colorPaletteIndex];

        // 转换
        DitherUtil.dstWidth = ditheredBitmap.getWidth();
        // The dstWidth and dstHeight parameters shadow the static fields, so the class name is
        // needed to assign the fields and to read them below.
        DitherUtil.dstHeight = ditheredBitmap.getHeight();

        DitherUtil.srcWidth = sourceBitmap.getWidth();
        DitherUtil.srcHeight = sourceBitmap.getHeight();

        // pixels is read only in the dithering branch; the plain branch reads the source through
        // getPixel inside pixelColor.
        int[] pixels = new int[srcWidth * srcHeight];
        int[] newPixels = new int[DitherUtil.dstWidth * DitherUtil.dstHeight];
        sourceBitmap.getPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

        // Plain mapping: each target pixel becomes the nearest palette color of the source pixel,
        // or checkerboard padding.
        if (!dither) {
            int newPos = 0;
            for (int y = 0; y < DitherUtil.dstHeight; y++) {
                for (int x = 0; x < DitherUtil.dstWidth; x++) {
                    newPixels[newPos++] = pixelColor(x, y);
                }
            }
        } else {
            // Two rows of RGB error, three doubles per target column at index 3*x. For each source
            // row the roles swap: errors[next] holds error already pushed into the current row and
            // is read, while errors[cur] is cleared and collects error for the row below.
            double[][] errors = new double[2][];
            errors[0] = new double[DitherUtil.dstWidth * 3];
            errors[1] = new double[DitherUtil.dstWidth * 3];

            for (int x = 0; x < DitherUtil.dstWidth; x++) {
                errors[1][3 * x] = 0;
                errors[1][3 * x + 1] = 0;
                errors[1][3 * x + 2] = 0;
            }

            int cur = 0;
            int next = 1;
            int newPos = 0;
            for (int y = 0; y < DitherUtil.dstHeight; y++) {
                // Rows below the source get padding and do not swap buffers; every later row is
                // also beyond the source, so their error is never read.
                if (y >= srcHeight) {
                    for (int x = 0; x < DitherUtil.dstWidth; x++) {
                        newPixels[newPos++] = palette[(x + y) % 2 == 0 ? 1 : 0];
                    }
                } else {
                    // On the first row cur becomes 1 and next becomes 0, so that row reads
                    // errors[0], which is still all zero from allocation.
                    cur = 1 - cur;
                    next = 1 - next;
                    for (int x = 0; x < DitherUtil.dstWidth; x++) {
                        errors[cur][3 * x] = 0;
                        errors[cur][3 * x + 1] = 0;
                        errors[cur][3 * x + 2] = 0;
                    }

                    for (int x = 0; x < DitherUtil.dstWidth; x++) {
                        if (x >= srcWidth) {
                            newPixels[newPos++] = palette[(x + y) % 2 == 0 ? 1 : 0];
                        } else {
                            int originalPixel = pixels[y * srcWidth + x];
                            int originalRed = Color.red(originalPixel);
                            int originalGreen = Color.green(originalPixel);
                            int originalBlue = Color.blue(originalPixel);
                            // Error is added without clamping, so a channel can go below 0 or
                            // above 255; the nearest-color search works on the raw values.
                            double curRed = originalRed + errors[next][3 * x];
                            double curGreen = originalGreen + errors[next][3 * x + 1];
                            double curBlue = originalBlue + errors[next][3 * x + 2];
                            int index = nearestPaletteIndex(curRed, curGreen, curBlue);
                            int color = palette[index];
                            newPixels[newPos++] = color;
                            // Residual between the adjusted color and the chosen palette color;
                            // this is what gets diffused.
                            double errRed = curRed - Color.red(color);
                            double errGreen = curGreen - Color.green(color);
                            double errBlue = curBlue - Color.blue(color);

                            // Weights are in sixteenths. Width 1: all 16 go to the same column in
                            // the next row. First column: 7 below, 2 below-right and 7 to the
                            // right in this row. Last column: 7 below-left and 9 below. Interior:
                            // 1.5, 2.5 and 1 below-left, below and below-right, plus 3.5 to the
                            // right, 8/16 in total.
                            if (DitherUtil.dstWidth == 1) {
                                spreadError(errors[cur], x, errRed, errGreen, errBlue, 16);
                            } else if (x == 0) {
                                spreadError(errors[cur], x, errRed, errGreen, errBlue, 7);
                                spreadError(errors[cur], x + 1, errRed, errGreen, errBlue, 2);
                                spreadError(errors[next], x + 1, errRed, errGreen, errBlue, 7);
                            } else if (x == DitherUtil.dstWidth - 1) {
                                spreadError(errors[cur], x - 1, errRed, errGreen, errBlue, 7);
                                spreadError(errors[cur], x, errRed, errGreen, errBlue, 9);
                            } else {
                                spreadError(errors[cur], x - 1, errRed, errGreen, errBlue, 1.5);
                                spreadError(errors[cur], x, errRed, errGreen, errBlue, 2.5);
                                spreadError(errors[cur], x + 1, errRed, errGreen, errBlue, 1);
                                spreadError(errors[next], x + 1, errRed, errGreen, errBlue, 3.5);
                            }
                        }
                    }
                }
            }
        }

        // Now put them back
        ditheredBitmap.setPixels(newPixels, 0, DitherUtil.dstWidth, 0, 0,
                DitherUtil.dstWidth, DitherUtil.dstHeight);

        return ditheredBitmap;
    }

    /**
     * Adds coef/16 of each channel error to slot 3*x of the given row buffer. Example: errRed 32
     * with coef 7 adds 14.0 to the red slot.
     */
    public static void spreadError(double[] cur, int x, double errRed, double errGreen, double errBlue,
                                    double coef) {
        cur[3 * x] = cur[3 * x] + errRed * coef / 16.0;
        cur[3 * x + 1] = cur[3 * x + 1] + errGreen * coef / 16.0;
        cur[3 * x + 2] = cur[3 * x + 2] + errBlue * coef / 16.0;
    }

    // 调整位图的大小
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The float cast avoids integer division. Example: scaling 200x100 to 100x100 gives
        // factors 0.5 and 1.0.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The final true turns on filtering while the matrix resamples the whole source.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

}
