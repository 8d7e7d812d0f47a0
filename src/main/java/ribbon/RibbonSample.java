package ribbon;

import i2.e_2;

/**
 * 采样点数据，用于创建管道模型
 */
public class RibbonSample {
    public e_2 normal;
    public e_2 center;
    public float radius;

    public e_2 getNormal() {
        return normal;
    }

    public void setNormal(e_2 normal) {
        this.normal = normal;
    }

    public e_2 getCenter() {
        return center;
    }

    public void setCenter(e_2 center) {
        this.center = center;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * This replaces center with a new value and never changes another sample's field. buildTube
     * relies on this to move its fake sample while st keeps its center.
     */
    public void translate(e_2 translate){
        center = e_2.a(center, translate);
    }
}
