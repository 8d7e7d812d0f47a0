/*
 * Holds the IMGUIModule used by callers. It is set from a ready instance or from a class that
 * getProxy() instantiates on first use.
 */
package com.cyvenor.host.proxy.mgui;

/**
 * mgui proxy
 */
public class MGUIModuleProxy {
    private static IMGUIModule sProxy;
    private static Class<? extends IMGUIModule> sProxyClass;

    public static IMGUIModule getProxy() {
        if (sProxy == null) {
            lazyInit();
        }
        return sProxy;
    }

    public static void inject(Class<? extends IMGUIModule> proxyClass) {
        // Ignored once an instance exists, or if proxyClass is null.
        if (sProxy != null || proxyClass == null) {
            return;
        }
        sProxyClass = proxyClass;
    }

    private static void lazyInit() {
        if (sProxy == null && sProxyClass != null) {
            try {
                // Needs an accessible no-arg constructor; if it fails, getProxy() returns null.
                sProxy = sProxyClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any current instance; null re-enables lazy creation.
     */
    public static void inject(IMGUIModule proxy) {
        sProxy = proxy;
    }
}
