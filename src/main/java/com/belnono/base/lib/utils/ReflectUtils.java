package com.belnono.base.lib.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    public final static String TAG = "q";


    /**
     * 包装类型的对象转换为对应的基本数据类型Class
     */
    public static Class getWrapperType(Object arg0) {
        LogEx.logDebug(TAG,"arg0:" + arg0);
        // A null argument throws here.
        Class classType = arg0.getClass();
        if (!arg0.getClass().isPrimitive()) {
            LogEx.logDebug(TAG,"objClass:" + classType);
            // Boxed values are mapped to primitive classes, so getMethod only matches methods
            // declared with primitive parameters, e.g. Integer 5 matches foo(int) but not
            // foo(Integer). Short is not mapped.
            if (arg0 instanceof Integer) {
                LogEx.logDebug(TAG,"arg0:" + arg0);
                classType = Integer.TYPE;
            } else if (arg0 instanceof Long) {
                classType = Long.TYPE;
            } else if (arg0 instanceof Double) {
                classType = Double.TYPE;
            } else if (arg0 instanceof Float) {
                classType = Float.TYPE;
            } else if (arg0 instanceof Boolean) {
                classType = Boolean.TYPE;
            } else if (arg0 instanceof Byte) {
                classType = Byte.TYPE;
            } else if (arg0 instanceof Character) {
                classType = Character.TYPE;
            }
        }
        return classType;
    }

    public static Object invokeStaticMethod(String objectName, String methodName, Object[] args) throws Exception {
        // Only public methods are found, because getMethod is used. The receiver is null, so the
        // method must be static. Lookup and invocation exceptions propagate to the caller.
        Class<?> clazz = Class.forName(objectName);
        if (args != null && args.length > 0) {
            Class[] argsType = new Class[args.length];
            for (int i = 0, j = args.length; i < j; i++) {
                argsType[i] = getWrapperType(args[i]);
            }
            Method method = clazz.getMethod(methodName, argsType);
            return method.invoke(null, args);
        } else {
            Method method = clazz.getMethod(methodName);
            return method.invoke(null);
        }
    }


}
