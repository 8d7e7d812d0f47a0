/*
 * Calls a public static method chosen by class name and method name through reflection.
 * getWrapperType maps each argument's runtime class to a parameter type: boxed numbers, booleans
 * and characters become their primitive types. This lets getMethod match methods declared with
 * primitive parameters.
 */
package com.belnono.base.lib.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    public final static String TAG = "q";


    /**
     * 包装类型的对象转换为对应的基本数据类型Class
     */
    public static Class getWrapperType(Object value) {
        LogEx.logDebug(TAG,"arg0:" + value);
        // getClass() never returns a primitive type, so the branch below always runs, and a null
        // value throws here. Classes other than the seven listed wrappers, such as String or
        // Short, are returned unchanged.
        Class classType = value.getClass();
        if (!value.getClass().isPrimitive()) {
            LogEx.logDebug(TAG,"objClass:" + classType);
            if (value instanceof Integer) {
                LogEx.logDebug(TAG,"arg0:" + value);
                classType = Integer.TYPE;
            } else if (value instanceof Long) {
                classType = Long.TYPE;
            } else if (value instanceof Double) {
                classType = Double.TYPE;
            } else if (value instanceof Float) {
                classType = Float.TYPE;
            } else if (value instanceof Boolean) {
                classType = Boolean.TYPE;
            } else if (value instanceof Byte) {
                classType = Byte.TYPE;
            } else if (value instanceof Character) {
                classType = Character.TYPE;
            }
        }
        return classType;
    }

    public static Object invokeStaticMethod(String objectName, String methodName, Object[] args) throws Exception {
        Class<?> clazz = Class.forName(objectName);
        if (args != null && args.length > 0) {
            Class[] argsType = new Class[args.length];
            for (int i = 0, j = args.length; i < j; i++) {
                argsType[i] = getWrapperType(args[i]);
            }
            // getMethod needs exact parameter types. For example, calling foo(Integer) with the
            // argument 5 looks up foo(int), fails, and NoSuchMethodException propagates to the
            // caller.
            Method method = clazz.getMethod(methodName, argsType);
            return method.invoke(null, args);
        } else {
            Method method = clazz.getMethod(methodName);
            return method.invoke(null);
        }
    }


}
