/*
 * Extracts a lowercase extension from a URL by cutting off the fragment, the query and the path in
 * turn, and maps extensions to MIME types through the platform MimeTypeMap.
 */
package com.elvitia.h5.cache;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class UrlUtils {
    /**
     * Example: "/a/App.JS?v=2#top" becomes "/a/app.js?v=2", then "app.js", then "js". A last
     * segment with no dot yields "", and "a.b.c" yields "c".
     */
    public static String getUrlExtension(String url) {
        String extension = "";
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            int n = url.lastIndexOf('#');
            if (n > 0) {
                url = url.substring(0, n);
            }
            n = url.lastIndexOf('?');
            if (n > 0) {
                url = url.substring(0, n);
            }
            n = url.lastIndexOf('/');
            if (n >= 0) {
                url = url.substring(n + 1);
            }
            if (!url.isEmpty()) {
                n = url.lastIndexOf('.');
                if (n >= 0) {
                    url = url.substring(n + 1);
                    extension = url;
                }
            }
        }
        return extension;
    }

    public static String getMimeType(String ext) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    public static String getMimeTypeFromUrl(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getUrlExtension(url));
    }
}
