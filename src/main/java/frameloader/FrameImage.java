package frameloader;

/**
 * One frame of a frame animation: a picture in the app's assets, or a file on disk.
 */
public class FrameImage {

    public final String assetPath;
    public final String filePath;

    /**
     * A frame read from the assets, e.g. "Onelight_frame/Onelight_frame_1.png".
     */
    public FrameImage(String assetPath) {
        this(assetPath, null);
    }

    public FrameImage(String assetPath, String filePath) {
        this.assetPath = assetPath;
        this.filePath = filePath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getFilePath() {
        return filePath;
    }
}
