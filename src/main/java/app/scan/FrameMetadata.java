/*
 * Holds the size and rotation of a camera frame as captured; ImageFrame uses the rotation to
 * decide whether to swap width and height.
 */
package app.scan;

public class FrameMetadata {

    public final int width;     // 宽度
    public final int height;    // 高度
    /**
     * In degrees; only whether it is a multiple of 180 matters here.
     */
    public final int rotation;  // 旋转角度

    // 构造函数
    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    // 获取高度
    public int getHeight() {
        return height;
    }

    // 获取旋转角度
    public int getRotation() {
        return rotation;
    }

    // 获取宽度
    public int getWidth() {
        return width;
    }

    // 转换为字符串表示
    @Override
    public String toString() {
        return "FrameMetadata{" +
                "width=" + width +
                ", height=" + height +
                ", rotation=" + rotation +
                '}';
    }
}
