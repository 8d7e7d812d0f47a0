/*
 * A small mutable vector type: the static builders and every arithmetic method return a new
 * instance and leave their operands unchanged, so only direct writes to x, y and z alter an
 * existing vector.
 */
package math;

/**
 * A point or direction in 3D space.
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;

    /**
     * All components keep Java's default of 0, the same value as zero().
     */
    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 zero() {
        return new Vector3(0f, 0f, 0f);
    }

    public static Vector3 one() {
        return new Vector3(1f, 1f, 1f);
    }

    public static Vector3 up() {
        return new Vector3(0f, 1f, 0f);
    }

    public static Vector3 down() {
        return new Vector3(0f, -1f, 0f);
    }

    /** The direction a camera looks along when not rotated. */
    public static Vector3 forward() {
        return new Vector3(0f, 0f, -1f);
    }

    public static Vector3 back() {
        return new Vector3(0f, 0f, 1f);
    }

    public static Vector3 left() {
        return new Vector3(-1f, 0f, 0f);
    }

    public static Vector3 right() {
        return new Vector3(1f, 0f, 0f);
    }

    public static Vector3 add(Vector3 a, Vector3 b) {
        return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    /** a minus b. */
    public static Vector3 subtract(Vector3 a, Vector3 b) {
        return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static float dot(Vector3 a, Vector3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /**
     * The result is at right angles to both inputs in a right-handed frame; for example, right()
     * crossed with up() gives (1,0,0)x(0,1,0) = (0,0,1), which is back().
     */
    public static Vector3 cross(Vector3 a, Vector3 b) {
        return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    /** The angle between a and b in degrees (0 when either is the zero vector). */
    public static float angleBetweenVectors(Vector3 a, Vector3 b) {
        // A zero product means at least one vector has no direction, so the angle is reported as 0
        // instead of dividing by zero.
        float lengths = a.length() * b.length();
        if (lengths == 0f) {
            return 0f;
        }
        // Float rounding can push the ratio slightly past 1 or -1, where acos returns NaN, so it
        // is clamped; for example, (1,0,0) and (0,1,0) give 0, so the angle is 90.
        float cos = Math.max(-1f, Math.min(1f, dot(a, b) / lengths));
        return (float) Math.toDegrees(Math.acos(cos));
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** This vector times a. */
    public Vector3 scaled(float a) {
        return new Vector3(x * a, y * a, z * a);
    }

    public Vector3 negated() {
        return new Vector3(-x, -y, -z);
    }

    /** Same direction with length 1; the zero vector stays zero. */
    public Vector3 normalize() {
        float len = length();
        // Only an exact length of 0 takes the zero branch; for example, (3,0,4) has length 5 and
        // becomes (0.6,0,0.8).
        return len == 0f ? zero() : new Vector3(x / len, y / len, z / len);
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
