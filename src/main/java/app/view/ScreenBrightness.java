/*
 * Chooses a brightness offset and contrast factor from a guessed screen type and applies them to
 * an ImageView as a color matrix filter. detectScreenType maps the manufacturer string to a type,
 * and applySmartBrightness picks the values for that type. averageLuminance separately estimates
 * an image's mean brightness from a grid of sampled pixels.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

public class ScreenBrightness {

    public static void applySmartBrightness(Context context, ImageView imageView) {
        String screenType = detectScreenType(context);
        float brightness;
        float contrast;

        // 根据屏幕类型调整参数
        switch (screenType) {
            // Any type other than the first two, LCD included, gets the default values.
            case "AMOLED":
                brightness = 12;
                contrast = 1.035f;
                break;
            case "OLED":
                brightness = 16;
                contrast = 1.15f;
                break;
            case "LCD":
            default:
                brightness = 22;
                contrast = 1.2074999f;
                break;
        }
        Log.i("xxj","applySmartBrightness"+screenType+contrast);
        // 创建亮度调整矩阵
        ColorMatrix colorMatrix = new ColorMatrix();
        // Each color channel becomes channel * contrast + brightness, in 0-255 units, and alpha is
        // unchanged; for OLED a channel of 100 becomes 131.
        colorMatrix.set(new float[] {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });

        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    // 计算图像平均亮度
    public static float averageLuminance(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Samples about 20 steps along the shorter side: a 400x300 bitmap uses step 15, reading 27
        // columns by 20 rows.
        int step = Math.max(1, Math.min(width, height) / 20); // 动态步长
        long sum = 0;
        long count = 0;

        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = bitmap.getPixel(x, y);
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                // Weighted sum of red, green and blue, truncated to an int per sample before
                // averaging.
                sum += (int)(0.299f * r + 0.587f * g + 0.114f * b);
                count++;
            }
        }
        return (float) sum / count;
    }

    // 检测屏幕类型
    public static String detectScreenType(Context context) {
        // Matched against a fixed list of lower-cased manufacturer substrings; anything that does
        // not match counts as LCD.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();

        // 根据厂商判断屏幕类型
        if (manufacturer.contains("samsung") ||
                manufacturer.contains("vivo") ||
                manufacturer.contains("oppo") ||
                manufacturer.contains("huawei")) {
            return "AMOLED";
        } else if (manufacturer.contains("sony") ||
                manufacturer.contains("lg")) {
            return "OLED";
        } else {
            return "LCD";
        }
    }
}
