package scenegraph;

import math.Quaternion;
import math.Ray;
import math.Vector3;

/**
 * The camera of a 3D scene: a perspective view from its position along its rotation (looking
 * down -Z when not rotated), with a vertical field of view in degrees, near and far planes, and
 * the pixel size of the view it draws into, which the scene view sets.
 */
public class Camera {
    private float fieldOfView = 90f;
    private float near = 0.01f;
    private float far = 30f;
    private int viewportWidth;
    private int viewportHeight;
    private Vector3 position = new Vector3();
    private Quaternion rotation = new Quaternion();

    public float getFieldOfView() {
        return fieldOfView;
    }

    public void setFieldOfView(float degrees) {
        this.fieldOfView = degrees;
    }

    public float getNear() {
        return near;
    }

    public void setNear(float near) {
        this.near = near;
    }

    public float getFar() {
        return far;
    }

    public void setFar(float far) {
        this.far = far;
    }

    public void setViewportSize(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }

    public Vector3 getWorldPosition() {
        return position;
    }

    public void setWorldPosition(Vector3 position) {
        this.position = position;
    }

    public Quaternion getWorldRotation() {
        return rotation;
    }

    public void setWorldRotation(Quaternion rotation) {
        this.rotation = rotation;
    }

    /**
     * Where a world point lands on the view, in pixels from its top-left corner; z is the point's
     * distance in front of the camera. A view of no size yet gives (0, 0).
     */
    public Vector3 worldToScreenPoint(Vector3 point) {
        Quaternion inverse = new Quaternion(-rotation.x, -rotation.y, -rotation.z, rotation.w);
        Vector3 local = Quaternion.rotateVector(inverse, Vector3.subtract(point, position));
        float depth = -local.z;
        if (viewportWidth <= 0 || viewportHeight <= 0 || depth == 0f) {
            return new Vector3(0f, 0f, depth);
        }
        float f = (float) (1.0 / Math.tan(Math.toRadians(fieldOfView) / 2.0));
        float aspect = (float) viewportWidth / viewportHeight;
        float ndcX = (f / aspect) * local.x / depth;
        float ndcY = f * local.y / depth;
        return new Vector3((ndcX + 1f) / 2f * viewportWidth, (1f - ndcY) / 2f * viewportHeight, depth);
    }

    /**
     * The ray from the camera through a point of the view, given in pixels from its top-left
     * corner; it starts on the near plane. A view of no size yet gives the ray along the camera's
     * looking direction.
     */
    public Ray screenPointToRay(float x, float y) {
        Vector3 local;
        if (viewportWidth <= 0 || viewportHeight <= 0) {
            local = new Vector3(0f, 0f, -1f);
        } else {
            float f = (float) (1.0 / Math.tan(Math.toRadians(fieldOfView) / 2.0));
            float aspect = (float) viewportWidth / viewportHeight;
            float ndcX = 2f * x / viewportWidth - 1f;
            float ndcY = 1f - 2f * y / viewportHeight;
            local = new Vector3(ndcX * aspect / f, ndcY / f, -1f);
        }
        Vector3 direction = Quaternion.rotateVector(rotation, local);
        Vector3 origin = Vector3.add(position, direction.scaled(near));
        return new Ray(origin, direction);
    }
}
