/*
 * Adds a width segment to image links that carry an "imageView2/" processing path. resizeUrl
 * checks the sizes and whether the link is empty, and insertWidthParam inserts the segment at the
 * position findParamStart reports.
 */
package app.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /**
     * 查找 "imageView2/" 之后的位置，未找到返回 -1。
     */
    public static int findParamStart(String url) {
        Pattern pattern = Pattern.compile("imageView2/");
        Matcher matcher = pattern.matcher(url);
        boolean result = matcher.find();
        // end() is the index just past the match, which is where the new segment goes.
        return result ? matcher.end() : -1;
    }

    public static String resizeUrl(@Nullable String url, int width, int height) {
        // Both sizes must be positive for any change, but only the width is inserted.
        if (width > 0 && height > 0) {
            if (TextUtils.isEmpty(url)) return url;
            return insertWidthParam(url, width, height);
        }
        return url;
    }

    public static String insertWidthParam(String originalUrl, Integer newWidth, Integer newHeight) {
        if (originalUrl == null) {
            return null;
        }
        // URL中已有"/w/"参数时不重复添加
        if (newWidth != null && !originalUrl.contains("/w/")) {
            int start = findParamStart(originalUrl);
            if (start != -1) {
                String widthParam = "w/" + newWidth + "/";
                // For example, "a.jpg?imageView2/1/q/80" with width 300 becomes
                // "a.jpg?imageView2/w/300/1/q/80". Links without the marker, or already holding
                // "/w/", are returned unchanged.
                return originalUrl.substring(0, start) + widthParam + originalUrl.substring(start);
            }
        }
        return originalUrl;
    }
}
