/*
 * Mutable holder for one share request, filled by ShareHelper and read by the WeChat handler and
 * QqShare. Fields are public and most also have a getter and setter, while miniId, appId and scene
 * have neither and are set directly. Which fields matter depends on the kind of share: local image
 * shares fill localPath, WeChat mini program shares fill path and miniUserName, and the scene-3
 * mini app shares fill miniId and appId.
 */
package app.share5;

import android.graphics.Bitmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 用于封装分享信息
public class WeChatMessage {

    /**
     * Compressed thumbnail bytes, kept apart from thumbBitmap; ShareHelper fills them only from
     * live, non-recycled bitmaps.
     */
    public byte[] thumbData;
    public String description;
    public String url;
    public String localPath;
    public String path; // 小程序页面路径
    public String miniUserName;
    public String imageUrl; // 图片url
    public Bitmap thumbBitmap;
    public String title;
    public String extraInfo;

    // 小程序ID
    public String miniId;

    public String appId;

    // 指定该消息通过哪些scene发送出去
    public int scene;
    /**
     * ShareHelper sets scene to 1 or 2 from its session flag and to 3 for mini app shares, and
     * these constants name the same numbers; a new message starts at 0.
     */
    public static final class Scene2 {
        public static final int SCENE_SESSION = 1;
        public static final int SCENE_TIMELINE = 2;
        public static final int SCENE_MINI_PROGRAM = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface SceneDef {
        }

    }

    public WeChatMessage() {

    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getMiniUserName() {
        return miniUserName;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getTitle() {
        return title;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setMiniUserName(String miniUserName) {
        this.miniUserName = miniUserName;

    }

    public void setDescription(String description) {
        this.description = description;

    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;

    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
