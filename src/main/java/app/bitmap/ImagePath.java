/*
 * Carries the two sources of one image: a drawable or asset path given at construction and a local
 * file path set later through the setter.
 */
package app.bitmap;

public final class ImagePath {

    /**
     * drawable图片路径
     */
    public String resPath;

    /**
     * 本地图片路径
     */
    public String localPath;

    public ImagePath() {
        // 默认构造器
    }

    public ImagePath(final String resPath) {
        this.resPath = resPath;
    }

    public String getResPath() {
        return resPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(final String localPath) {
        this.localPath = localPath;
    }
}
