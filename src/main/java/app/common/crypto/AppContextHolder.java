/*
 * Finds the application Context without being given one. It returns the cached static field when
 * set; otherwise it reflectively calls ActivityThread.currentActivityThread() and then
 * getApplication() on that object, and caches the result. getPackageName builds on this and falls
 * back to an empty string when no context is found, and every reflection failure is printed and
 * yields null.
 */
package app.common.crypto;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextHolder {
    public static Context appContext;

    public static Context getApplicationContext() {
        if (null != appContext) {
            return appContext;
        }
        // A failed lookup leaves appContext null, so the next call tries the reflection again.
        Object currentActivityThread = AppContextHolder.currentActivityThread();
        if (currentActivityThread != null) {
            try {
                Class<?> baseClazz = currentActivityThread.getClass();
                Method method = baseClazz.getDeclaredMethod("getApplication");
                method.setAccessible(true);
                appContext = (Context) method.invoke(currentActivityThread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }

    public static String getPackageName() {
        String pkgName = "";
        try {
            Context context = getApplicationContext();
            if (null == context) {
                return pkgName;
            }
            pkgName = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgName;
    }

    public static Object currentActivityThread() {
        Object result = null;
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method atMethod = atClass.getDeclaredMethod("currentActivityThread");
            atMethod.setAccessible(true);
            // currentActivityThread is static, so invoke is given a null receiver.
            result = atMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
