package scan;

/**
 * Rotates a camera preview frame in NV21 layout (width*height luma bytes, then interleaved VU at
 * half resolution) clockwise by 90, 180 or 270 degrees; other angles return the frame as it is.
 * After 90 or 270 the frame is height wide and width high.
 */
public final class FrameRotator {

    private FrameRotator() {
    }

    public static byte[] rotate(byte[] data, int width, int height, int angle) {
        if (data == null || width <= 0 || height <= 0) {
            return data;
        }
        switch (((angle % 360) + 360) % 360) {
            case 90:
                return rotate90(data, width, height);
            case 180:
                return rotate180(data, width, height);
            case 270:
                return rotate180(rotate90(data, width, height), height, width);
            default:
                return data;
        }
    }

    private static byte[] rotate90(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        int frame = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = data[frame + y * width + x];
                out[i++] = data[frame + y * width + x + 1];
            }
        }
        return out;
    }

    private static byte[] rotate180(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        int frame = width * height;
        int i = 0;
        for (int p = frame - 1; p >= 0; p--) {
            out[i++] = data[p];
        }
        for (int p = frame + frame / 2 - 2; p >= frame; p -= 2) {
            out[i++] = data[p];
            out[i++] = data[p + 1];
        }
        return out;
    }
}
