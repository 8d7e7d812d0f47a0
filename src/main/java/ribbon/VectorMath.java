package ribbon;

import math.Matrix;
import math.Quaternion;
import i2.e_2;

/**
 * 简易的矩阵变换工具类
 */
public class VectorMath {

    public static final e_2 IDENTITY = e_2.H();

    /**
     * 绕轴旋转
     */
    public static e_2 rotateAboutAxis(
            e_2 vertex, e_2 rotatePoint, float radians, e_2 rotateVector) {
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
    public static e_2 transformPoint(e_2 vector, e_2 translation, e_2 normal) {
        // Every ring builder passes a point with z = 0, the sample center as translation and the
        // sample normal as normal.
        Quaternion q = Quaternion.rotationBetweenVectors(e_2.j(), normal);
        vector = Quaternion.rotateVector(q, vector);
        return e_2.a(vector, translation);
    }
}
