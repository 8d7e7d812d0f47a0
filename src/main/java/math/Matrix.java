package math;

/**
 * A 4x4 transform, stored column by column: rotation in the upper 3x3, translation in the last
 * column.
 */
public class Matrix {
    public final float[] data = new float[16];

    /** The transform that does nothing. */
    public Matrix() {
        data[0] = 1f;
        data[5] = 1f;
        data[10] = 1f;
        data[15] = 1f;
    }

    /** Makes this a pure rotation; any translation is dropped. */
    public void makeRotation(Quaternion q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        data[0] = 1f - 2f * (y * y + z * z);
        data[1] = 2f * (x * y + z * w);
        data[2] = 2f * (x * z - y * w);
        data[3] = 0f;
        data[4] = 2f * (x * y - z * w);
        data[5] = 1f - 2f * (x * x + z * z);
        data[6] = 2f * (y * z + x * w);
        data[7] = 0f;
        data[8] = 2f * (x * z + y * w);
        data[9] = 2f * (y * z - x * w);
        data[10] = 1f - 2f * (x * x + y * y);
        data[11] = 0f;
        data[12] = 0f;
        data[13] = 0f;
        data[14] = 0f;
        data[15] = 1f;
    }

    /** Sets the translation and keeps the rotation. */
    public void setTranslation(Vector3 translation) {
        data[12] = translation.x;
        data[13] = translation.y;
        data[14] = translation.z;
    }

    /** The point moved by this transform. */
    public Vector3 transformPoint(Vector3 p) {
        return new Vector3(
                data[0] * p.x + data[4] * p.y + data[8] * p.z + data[12],
                data[1] * p.x + data[5] * p.y + data[9] * p.z + data[13],
                data[2] * p.x + data[6] * p.y + data[10] * p.z + data[14]);
    }
}
