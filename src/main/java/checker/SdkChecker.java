package checker;

import com.cyvenor.easydatasource.jni.EasyDataSourceJni;

/**
 * Tells whether the data source SDK can run here: its native core must answer the JNI bindings,
 * which load no library themselves.
 */
public final class SdkChecker {

    private static Boolean available;

    private SdkChecker() {
    }

    public static synchronized boolean check() {
        if (available == null) {
            try {
                EasyDataSourceJni.getInstance().getSdkVersion();
                available = true;
            } catch (UnsatisfiedLinkError e) {
                available = false;
            }
        }
        return available;
    }
}
