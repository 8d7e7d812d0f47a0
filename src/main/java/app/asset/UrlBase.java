/*
 * Resolves URLs against a fixed base using java.net.URL relative resolution. The base is parsed
 * once at construction and becomes null if it is malformed. rewrite returns its input unchanged
 * when there is no base or when resolution fails.
 */
package app.asset;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 根 URL 的相关性实现。如果 URL 是相对的，它将与根对象串联。
 */
public class UrlBase extends UrlRewriter {
    @Nullable
    public static URL parseUrl(String urlString) {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static UrlBase of(@NonNull String base) {
        return new UrlBase(base);
    }

    public final URL baseUrl;

    public UrlBase(@NonNull String baseUrl) {
        this.baseUrl = parseUrl(baseUrl);
    }

    @NonNull
    @Override
    public String rewrite(@NonNull String url) {
        String urlResult = url;
        // URL 确实有效
        if (baseUrl != null) {
            try {
                URL asd = new URL(baseUrl, url);
                urlResult = asd.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return urlResult;
    }

    public UrlBase(@NonNull URL baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static UrlBase of(@NonNull URL baseUrl) {
        return new UrlBase(baseUrl);
    }
}
