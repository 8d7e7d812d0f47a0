package ribbon;

import i2.b_2;
import i2.c_2;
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
        c_2 quaternion = c_2.b(rotateVector, radians);
        b_2 localRotationMatrix = new b_2();
        localRotationMatrix.h(quaternion);
        localRotationMatrix.p(rotatePoint);
        vertex = localRotationMatrix.r(vertex);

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
        c_2 q = c_2.p(e_2.j(), normal);
        vector = c_2.o(q, vector);
        return e_2.a(vector, translation);
    }
}
