/*
 * Returns a DeviceService implementation chosen by an integer key. Each recognised key maps to a
 * shared instance from another factory or singleton, and any other key yields null.
 */
package app.device5;

import app.environment.EnvironmentChecks;

import android.content.Context;

import app.statusbar.StatusBarHelperFactory;

import app.channel.ApkChannelInfo;

/**
 * 组件工厂
 */
public class ServiceFactory {
    public static final int STATUS_BAR_HELPER = 0x2;
    public static final int APK_CHANNEL = 0x3;
    public static final int ENVIRONMENT_CHECKS = 0x4;

    /**
     * 获取对应服务
     *
     * @param key 组件类型
     * @return 实例对象，类型未知时为 null
     */
    @SuppressWarnings("unchecked")
    public static < T extends DeviceService > T create(Context context, int key) {
        // The cast to T is unchecked, so assigning the result to the wrong subtype fails with
        // ClassCastException at the caller.
        switch (key) {
            case STATUS_BAR_HELPER: return (T) StatusBarHelperFactory.getStatusBarHelper();
            case APK_CHANNEL: return (T) ApkChannelInfo.getInstance();
            case ENVIRONMENT_CHECKS: return (T) EnvironmentChecks.getInstance();
            default: break;
        }
        return null;
    }

}
