/*
 * Decides by file extension whether a resource is cacheable, HTML or media, and holds a max age
 * value. Two static sets hold the default extensions, and each new instance copies them in its
 * initializer. Later changes to the static web defaults through addWebExtension and
 * removeWebExtension therefore reach only configs created afterwards. Instance methods add, remove
 * or clear entries in the copies, and lookups lower-case and trim the input first.
 */
package com.rallerel.imgo.h5.cache;

import android.text.TextUtils;

import java.util.HashSet;

public class CacheConfig {

    /**
     * Built as an anonymous HashSet subclass whose initializer block adds the defaults.
     */
    private static HashSet webExtensions = new HashSet<String>() {
        {
            add("js");
            add("ico");

            // images
            add("png");
            add("jpg");
            add("jpeg");
            add("gif");
            add("bmp");

            // ttf
            add("ttf");

            // font
            add("woff");
            add("woff2");
            add("otf");
            add("eot");
            add("svg");

            // xml other
            add("css");
            add("xml");
            add("swf");
            add("txt");
            add("text");
            add("conf");
            add("webp");
        }
    };

    private static HashSet mediaExtensions = new HashSet<String>() {
        {
            add("mp4");
            add("mp3");
            add("ogg");
            add("avi");
            add("wmv");
            add("flv");
            add("rmvb");
            add("3gp");
        }
    };

    private static void addExtension(HashSet map, String extension) {
        if (TextUtils.isEmpty(extension)) {
            return;
        }
        // Normalizes before storing: dots are removed, then the text is lower-cased and trimmed,
        // so ' .PNG ' is stored as 'png'.
        map.add(extension.replace(".", "").toLowerCase().trim());
    }

    // *********************************** static ***********************************

    public static void addWebExtension(String extension) {
        addExtension(webExtensions, extension);
    }

    private static void removeExtension(HashSet map, String extension) {
        if (TextUtils.isEmpty(extension)) {
            return;
        }
        // Uses the same normalization as addExtension, so removing '.JS' drops 'js'.
        map.remove(extension.replace(".", "").toLowerCase().trim());
    }

    public static void removeWebExtension(String extension) {
        removeExtension(webExtensions, extension);
    }

    /**
     * 自定义需要参与缓存的静态资源的后缀
     */
    private HashSet customWebExtensions;

    /**
     * 自定义媒体扩展名
     */
    private HashSet customMediaExtensions;

    /**
     * 缓存时间
     */
    private int maxAge = 86400;

    // *********************************** ******** ***********************************

    {
        // Copies are taken per instance, so edits to an instance never touch the static defaults.
        customWebExtensions = new HashSet(webExtensions);
        customMediaExtensions = new HashSet(mediaExtensions);
    }

    public void removeCustomWebExtension(String extension) {
        removeExtension(customWebExtensions, extension);
    }

    public void addCustomWebExtension(String extension) {
        addExtension(customWebExtensions, extension);
    }

    /**
     * 是否可缓存文件
     */
    public boolean isCacheable(String extension) {
        // Only lower-cases and trims, keeping any dots, so 'PNG ' matches 'png' but '.png' does
        // not.
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        extension = extension.toLowerCase().trim();
        return customWebExtensions.contains(extension);
    }

    public void reset() {
        // Clears only the web extension copy: after reset, isCacheable returns false for every
        // input until extensions are added again, while media checks and maxAge are unchanged.
        clearCustomWebExtensions();
    }

    public void clearCustomWebExtensions() {
        customWebExtensions.clear();
    }

    public int getMaxAge() {
        return maxAge;
    }

    public boolean isHtml(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        extension = extension.toLowerCase();
        // A substring test, so 'htm', 'html' and 'shtml' all count as HTML.
        return extension.contains("html") || extension.contains("htm");
    }

    public boolean isMediaExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // The static set is checked first with the input exactly as given; the instance copy is
        // checked after lower-casing and trimming, so 'MP4' matches through the second test.
        if (mediaExtensions.contains(extension)) {
            return true;
        }
        return customMediaExtensions.contains(extension.toLowerCase().trim());
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

}
