package com.rallerel.media.player.utils;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class UrlUtil {
    /** The path without query or fragment. */
    private static String path(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int q = url.indexOf('?');
        if (q >= 0) {
            end = q;
        }
        int h = url.indexOf('#');
        if (h >= 0 && h < end) {
            end = h;
        }
        return url.substring(0, end);
    }

    /** True when the path (query left out) ends with suffix, ignoring case. */
    public static boolean isSuffixUrl(String url, String suffix) {
        return url != null && suffix != null
                && path(url).toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US));
    }

    public static boolean isM3u8(String url) {
        return isSuffixUrl(url, ".m3u8") || isSuffixUrl(url, ".m3u");
    }

    /** A media segment rather than a playlist: .ts, .m4s or .mp4 pieces. */
    public static boolean isSegment(String url) {
        return isSuffixUrl(url, ".ts") || isSuffixUrl(url, ".m4s") || isSuffixUrl(url, ".mp4");
    }

    /** A file on this device: an absolute path, or a file or content URI. */
    public static boolean isLocal(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return url.startsWith("/") || lower.startsWith("file:") || lower.startsWith("content:");
    }

    /** The last path segment. */
    public static String getFileName(String url) {
        String p = path(url);
        int slash = p.lastIndexOf('/');
        return slash >= 0 ? p.substring(slash + 1) : p;
    }

    public static String getHostName(String url) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /** The scheme, lower case ("http", "https", "file"); empty when there is none. */
    public static String getProtocol(String url) {
        if (url == null) {
            return "";
        }
        int idx = url.indexOf("://");
        return idx > 0 ? url.substring(0, idx).toLowerCase(Locale.US) : "";
    }

    /** The value of one query parameter, or null. */
    public static String getUrlParamsValue(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : url.substring(q + 1).split("[&#]")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                return eq >= 0 ? pair.substring(eq + 1) : "";
            }
        }
        return null;
    }

    public static String urlEncode(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
