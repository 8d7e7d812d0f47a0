package math;

/**
 * A half line in 3D space: a start point and a direction of length 1.
 */
public class Ray {
    private final Vector3 origin;
    private final Vector3 direction;

    public Ray(Vector3 origin, Vector3 direction) {
        this.origin = origin;
        this.direction = direction.normalize();
    }

    public Vector3 getOrigin() {
        return origin;
    }

    public Vector3 getDirection() {
        return direction;
    }

    /** The point at distance along the ray from its origin. */
    public Vector3 getPoint(float distance) {
        return Vector3.add(origin, direction.scaled(distance));
    }

    @Override
    public String toString() {
        return "[origin=" + origin + ", direction=" + direction + "]";
    }
}
