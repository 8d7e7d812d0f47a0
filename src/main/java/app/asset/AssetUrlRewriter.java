/*
 * Maps scheme-less URLs onto packaged asset file URLs. Relative input is resolved against the
 * asset prefix, and that prefix is then swapped for the file prefix. URLs that carry a scheme go
 * to the optional delegate, or are returned unchanged when there is none.
 */
package app.asset;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 将相对 URL 解析到 {@value #ASSET_PREFIX} 下，再转换为 {@value #FILE_PREFIX} 路径；
 * 带方案的 URL 交给委托的重写器处理。
 */
public class AssetUrlRewriter extends UrlRewriter {
    public static final String ASSET_PREFIX = "https://android.asset/";
    public static final String FILE_PREFIX = "file:///android_asset/";

    public final UrlBase assetBase = UrlBase.of(ASSET_PREFIX);
    public final UrlRewriter delegate;

    @NonNull
    public static AssetUrlRewriter create(@Nullable UrlRewriter rewriter) {
        return new AssetUrlRewriter(rewriter);
    }

    public AssetUrlRewriter() {
        this(null);
    }

    public AssetUrlRewriter(@Nullable UrlRewriter rewriter) {
        this.delegate = rewriter;
    }

    @NonNull
    @Override
    public String rewrite(@NonNull String url) {
        String urlResult;
        Uri uri = Uri.parse(url);

        // 这是一个相对 URL 吗？
        if (TextUtils.isEmpty(uri.getScheme())) {
            urlResult = assetBase.rewrite(url).replace(ASSET_PREFIX, FILE_PREFIX);
        } else {
            urlResult = this.delegate == null ? url : this.delegate.rewrite(url);
        }

        return urlResult;
    }
}
