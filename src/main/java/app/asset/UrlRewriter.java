package app.asset;

import androidx.annotation.NonNull;

/**
 * 用作 URL 重写步骤的 API。主要用于给定的相对 URL 需要解析为绝对的地方。
 */
public abstract class UrlRewriter {

    /**
     * 如果给定按原样返回的 URL 是绝对的，则将相对 URL 重写为绝对。
     *
     * @param url 要执行重写的 URL。
     * @return 相对于某个根 URL 或原样的参数的绝对 URL。
     */
    @NonNull
    public abstract String rewrite(@NonNull String url);

    /**
     * The default returns every URL unchanged; subclasses resolve relative URLs.
     */
    @NonNull
    public static UrlRewriter createDefault() {
        return new DefaultUrlRewriter();
    }


    public static class DefaultUrlRewriter extends UrlRewriter {

        @NonNull
        @Override
        public String rewrite(@NonNull String url) {
            return url;
        }
    }
}
