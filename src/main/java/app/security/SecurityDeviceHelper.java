/*
 * Loads a device-security SDK by reflection and keeps its classes, singleton instance and two
 * looked-up methods in static fields that every call shares. initSdk runs initDevice once to
 * resolve those fields. It then initialises the SDK, trying initWithOptions first and falling back
 * to the older init signature. getToken, invokeReport and invokeTokenCheck return without effect
 * while their fields are unset. Every reflection failure is sent to SgomInfoManager's crash
 * reporter when one is set. loadState records which class name was found.
 */
package app.security;

import android.content.Context;

import com.alipay.zoloz.toyger.SgomInfoManager;

import face.security.device.api.FaceSecInitListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SecurityDeviceHelper {

    public static Class<?> deviceClass;
    public static Class<?> listenerClass;
    public static Object deviceInstance;
    public static boolean initialized;
    public static Method tokenMethod;
    public static Method reportMethod;

    /**
     * Reset to "0" at the start of each initDevice call, so a load that fails completely leaves it
     * at "0".
     */
    public static String loadState = "0";

    public static int SEED_A = 1981886512;
    public static int SEED_B = -1773006078;



    public static String resolveToken(Context ctx, SecurityCallback callback, SgomInfoManager.IReport reporter) {

        String result = "";

        return result;
    }

    public static String getToken(String obj) {
        SgomInfoManager.IReport report = SgomInfoManager.sReportCrash;

        // Called before initSdk has loaded the SDK, this returns an empty string and reports
        // nothing.
        if (deviceClass == null || deviceInstance == null) {
            return "";
        }

        String result = "";
        String token = "";
        try {
            // getDeviceToken is looked up on every call rather than cached. A null argument is
            // passed to it as an empty string.
            Method method = deviceClass.getMethod("getDeviceToken", String.class);
            Object tokenObj = method.invoke(deviceInstance, obj == null ? "" : obj);
            if (tokenObj != null) {
                Class<?> tokenClass = tokenObj.getClass();
                Field codeField = tokenClass.getField("code");
                // The code and token are read as public fields of the returned object. An unboxing
                // or cast failure is caught by the Throwable handler below.
                int code = (Integer) codeField.get(tokenObj);
                Field tokenField = tokenClass.getField("token");
                Object rawToken = tokenField.get(tokenObj);
                token = rawToken == null ? "" : String.valueOf(rawToken);

                // If the code is 10000 or the token is non-empty, the token is returned. For
                // example, code 0 with token "abc" returns "abc".
                if (10000 == code || !token.isEmpty()) {
                    result = token;
                }
                if (report != null) {
                    // Every non-null response reports its code and token, whether or not the token
                    // was accepted.
                    report.onReport("securityDevcie", "", null, "code", String.valueOf(code), "deviceToken", token);
                }
            } else if (report != null) {
                report.onReport("securityDevcie", "", null, "getDeviceTokenError", "Security token is null.");
            }
        } catch (Throwable e) {
            if (report != null) {
                // Any failure, such as a missing method or field, is reported and leaves the
                // result empty.
                report.onReport("securityDevcie", "getDeviceTokenError", e);
            }
        }
        return result;
    }



    public static void initSdk(Context context, boolean ipv6) {
        SgomInfoManager.IReport report = SgomInfoManager.sReportCrash;
        Method initMethod = null;

        // This string is the second argument to both init variants below.
        String code = "YOUR_APP_KEY";


        // The flag is set even when loading fails, so initDevice runs at most once and later calls
        // reuse whatever it found.
        if (!initialized) {
            initDevice();
            initialized = true;
        }

        // Skips initialisation when the classes or instance could not be loaded, or when no
        // context is given.
        if (deviceClass == null || listenerClass == null || context == null || deviceInstance == null) {
            return;
        }

        try {
            try {
                // The options map is null unless IPv6 is requested, in which case it holds only
                // "IPv6" mapped to "1". The listener argument is always null.
                initMethod = deviceClass.getMethod("initWithOptions", Context.class, String.class, Map.class, listenerClass);

                Map<String, String> map = null;
                if (ipv6) {
                    map = new HashMap<String, String>();
                    map.put("IPv6", "1");
                }

                initMethod.invoke(deviceInstance, context, code, map, null);
            } catch (Throwable ee) {
                // Any failure of the four-argument call, whether the method is missing or throws,
                // falls back to the three-argument init.
                Method initMethodOld = deviceClass.getMethod("init", Context.class, String.class, listenerClass);
                initMethodOld.invoke(deviceInstance, context, code, null);
            }
        } catch (Throwable e) {
            // Reached only when the fallback init also fails.
            if (report != null) {
                report.onReport("securityDevcie", "initError", e);
            }

        }

    }

    public static void initDevice() {
        // The locals shadow the static fields. They are copied over at the end even when null, so
        // stale values from an earlier call are cleared.
        Class<?> deviceClass = null;
        Class<?> listenerClass = null;
        loadState = "0"; //类加载状态 0-未加载 1-新类名加载 2-老类名加载
        SgomInfoManager.IReport report = SgomInfoManager.sReportCrash;
        try {
            try {
                // The newer class name is tried first. If it is missing, the older device and
                // listener class pair is loaded instead.
                deviceClass = Class.forName("face.security.device.api.FaceSecDevice");
                listenerClass = FaceSecInitListener.class;
                loadState = "1";
            } catch (ClassNotFoundException e) {
                deviceClass = Class.forName("net.security.device.api.SecurityDevice");
                listenerClass = Class.forName("net.security.device.api.SecurityInitListener");
                loadState = "2";
            }
        } catch (ClassNotFoundException e) {
            // Neither class name was found, so deviceClass stays null and the method returns right
            // after the static fields are cleared.
            if (report != null) {
                report.onReport("securityDevcie", "initError", e);
            }
        }

        SecurityDeviceHelper.deviceClass = deviceClass;
        SecurityDeviceHelper.listenerClass = listenerClass;

        if (deviceClass == null) {
            return;
        }

        try {
            // getInstance is static, so it is invoked with a null target.
            Method getInstanceMethod = deviceClass.getMethod("getInstance");
            deviceInstance = getInstanceMethod.invoke(null);

            // The lookups run in order, so a missing "lp" still leaves deviceInstance and
            // tokenMethod set, while reportMethod stays null.
            tokenMethod = deviceClass.getMethod("lx");
            reportMethod = deviceClass.getMethod("lp", int.class, String.class);


        } catch (Throwable e) {
            if (report != null) {
                report.onReport("securityDevcie", "initError", e);
            }
        }
    }

    /**
     * Passes the code and string to the SDK's lp method. This is a no-op until initDevice has
     * found both the instance and the method.
     */
    public static void invokeReport(int code, String s) {
        SgomInfoManager.IReport report = SgomInfoManager.sReportCrash;
        if (deviceInstance != null && reportMethod != null) {
            try {
                reportMethod.invoke(deviceInstance, code, s);
            } catch (Throwable e) {
                if (report != null) {
                    report.onReport("securityDevcie", "lpError", e);
                }
            }
        }
    }

    /**
     * Calls the SDK's lx method with no arguments and discards its result. This is a no-op until
     * the method was found.
     */
    public static void invokeTokenCheck() {
        SgomInfoManager.IReport report = SgomInfoManager.sReportCrash;

        if (deviceInstance != null && tokenMethod != null) {
            try {
                tokenMethod.invoke(deviceInstance);
            } catch (Throwable e) {
                if (report != null) {
                    report.onReport("securityDevcie", "lxError", e);
                }
            }
        }
    }

    public static String getState() {
        return loadState;
    }

    /**
     * Delegates directly to getToken.
     */
    public static String fetchToken(String obj) {
        return getToken(obj);
    }
}
