/*
 * Static helpers that place flat ring points in 3D; transformPoint turns a point so
 * Vector3.forward() maps onto a given normal, then offsets it, which is how every ring is oriented
 * along the tube.
 */
package ribbon;

import math.Matrix;
import math.Quaternion;
import math.Vector3;

/**
 * 简易的矩阵变换工具类
 */
public class VectorMath {

    public static final Vector3 IDENTITY = Vector3.zero();

    /**
     * 绕轴旋转
     */
    public static Vector3 rotateAboutAxis(
            Vector3 vertex, Vector3 rotatePoint, float radians, Vector3 rotateVector) {
        // The matrix carries the axis-angle rotation together with rotatePoint as its translation.
        Quaternion quaternion = Quaternion.axisAngle(rotateVector, radians);
        Matrix localRotationMatrix = new Matrix();
        localRotationMatrix.makeRotation(quaternion);
        localRotationMatrix.setTranslation(rotatePoint);
        vertex = localRotationMatrix.transformPoint(vertex);

        return vertex;
    }

    /**
     * 旋转并移动一个点
     * @param vector 当前点的坐标
     * @param translation   移动的距离分量
     * @param normal 当前法向量
     * @return 移动后的坐标
     */
    public static Vector3 transformPoint(Vector3 vector, Vector3 translation, Vector3 normal) {
        Quaternion q = Quaternion.rotationBetweenVectors(Vector3.forward(), normal);
        vector = Quaternion.rotateVector(q, vector);
        return Vector3.add(vector, translation);
    }

    /**
     * The straight-line distance between two points.
     */
    public static float distance(Vector3 a, Vector3 b) {
        return Vector3.subtract(a, b).length();
    }
}
