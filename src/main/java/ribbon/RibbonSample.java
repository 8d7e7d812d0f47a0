/*
 * Mutable frame for one tube ring: center places it, normal gives the direction it faces (the way
 * the tube runs), radius sets its size; translate moves only the center.
 */
package ribbon;

import math.Vector3;

/**
 * 采样点数据，用于创建管道模型
 */
public class RibbonSample {
    public Vector3 normal;
    public Vector3 center;
    public float radius;

    public Vector3 getNormal() {
        return normal;
    }

    public void setNormal(Vector3 normal) {
        this.normal = normal;
    }

    public Vector3 getCenter() {
        return center;
    }

    public void setCenter(Vector3 center) {
        this.center = center;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void translate(Vector3 translate){
        center = Vector3.add(center, translate);
    }
}
