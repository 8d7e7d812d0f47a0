package math;

/**
 * A rotation in 3D space.
 */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w;

    /** The rotation that does nothing. */
    public Quaternion() {
        w = 1f;
    }

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** Rotation by angleDegrees around axis. */
    public Quaternion(Vector3 axis, float angleDegrees) {
        Vector3 n = axis.normalize();
        double half = Math.toRadians(angleDegrees) / 2.0;
        float s = (float) Math.sin(half);
        x = n.x * s;
        y = n.y * s;
        z = n.z * s;
        w = (float) Math.cos(half);
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }

    /** Rotation by degrees around axis. */
    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        return new Quaternion(axis, degrees);
    }

    /** The rotation lhs applied after rhs. */
    public static Quaternion multiply(Quaternion lhs, Quaternion rhs) {
        return new Quaternion(
                lhs.w * rhs.x + lhs.x * rhs.w + lhs.y * rhs.z - lhs.z * rhs.y,
                lhs.w * rhs.y - lhs.x * rhs.z + lhs.y * rhs.w + lhs.z * rhs.x,
                lhs.w * rhs.z + lhs.x * rhs.y - lhs.y * rhs.x + lhs.z * rhs.w,
                lhs.w * rhs.w - lhs.x * rhs.x - lhs.y * rhs.y - lhs.z * rhs.z);
    }

    /** The shortest rotation that turns direction start into direction end. */
    public static Quaternion rotationBetweenVectors(Vector3 start, Vector3 end) {
        Vector3 from = start.normalize();
        Vector3 to = end.normalize();
        float cos = Vector3.dot(from, to);
        if (cos < -0.999999f) {
            // Opposite directions: half a turn around any axis at right angles to start.
            Vector3 axis = Vector3.cross(new Vector3(0f, 0f, 1f), from);
            if (axis.length() < 0.000001f) {
                axis = Vector3.cross(new Vector3(1f, 0f, 0f), from);
            }
            return axisAngle(axis, 180f);
        }
        Vector3 axis = Vector3.cross(from, to);
        Quaternion q = new Quaternion(axis.x, axis.y, axis.z, 1f + cos);
        float len = (float) Math.sqrt(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w);
        return new Quaternion(q.x / len, q.y / len, q.z / len, q.w / len);
    }

    /** vector turned by rotation q. */
    public static Vector3 rotateVector(Quaternion q, Vector3 vector) {
        Quaternion v = new Quaternion(vector.x, vector.y, vector.z, 0f);
        Quaternion conjugate = new Quaternion(-q.x, -q.y, -q.z, q.w);
        Quaternion r = multiply(multiply(q, v), conjugate);
        return new Vector3(r.x, r.y, r.z);
    }
}
