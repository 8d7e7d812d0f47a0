/*
 * Builds a share-page URL through chained setters, each storing one field and returning this, then
 * buildUrl joins the set fields into a query string in a fixed order. Title, text, image, link and
 * extra are URL-encoded with StringUtils.urlEncode, while timestamp and theme are appended raw.
 */
package app.share5;

import android.text.TextUtils;

import app.util2.StringUtils;

public class ShareUrlBuilder {

    // 主题
    public static final String THEME_LIGHT = "light";
    public static final String THEME_DARK = "dark";

    public static final String EMPTY = "";

    /**
     * 0 means unset; buildUrl turns it into 1 and writes that back to the field.
     */
    public int version;

    // 顶部标题
    public String title;

    // 排版标题
    public String text;

    // 海报
    public String image;

    // 短链
    public String link;

    // 时间戳
    public String timestamp;

    // 主题
    public String theme;

    // 页面本身 url
    public String url;

    public String extra;

    public ShareUrlBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ShareUrlBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareUrlBuilder setImage(String image) {
        this.image = image;
        return this;
    }

    public ShareUrlBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public ShareUrlBuilder setVersion(int version) {
        this.version = version;
        return this;
    }

    public ShareUrlBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareUrlBuilder setTheme(String theme) {
        this.theme = theme;
        return this;
    }

    public ShareUrlBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ShareUrlBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String buildUrl() {
        if (version == 0) {
            version = 1;
        }
        // Without url the result is a bare query, e.g. version=1&timestamp=99; with url
        // "page?id=5" it becomes page?id=5&version=1 followed by the other pairs.
        String sb = "version=" + version;
        if (!TextUtils.isEmpty(url)) {
            sb = url + (url.contains("?") ? "&" : "?") + sb;
        }
        if (!TextUtils.isEmpty(title)) {
            sb = sb + "&title=" + StringUtils.urlEncode(title);
        }
        if (!TextUtils.isEmpty(text)) {
            sb = sb + "&text=" + StringUtils.urlEncode(text);
        }
        if (!TextUtils.isEmpty(image)) {
            sb = sb + "&image=" + StringUtils.urlEncode(image);
        }
        if (!TextUtils.isEmpty(link)) {
            sb = sb + "&link=" + StringUtils.urlEncode(link);
        }
        if (!TextUtils.isEmpty(timestamp)) {
            sb = sb + "&timestamp=" + timestamp;
        }
        if (!TextUtils.isEmpty(extra)) {
            sb = sb + "&extra=" + StringUtils.urlEncode(extra);
        }
        if (!TextUtils.isEmpty(theme)) {
            sb = sb + "&theme=" + theme;
        }
        return sb;
    }
}
