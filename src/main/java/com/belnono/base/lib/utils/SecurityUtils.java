/*
 * Runs several checks on the current process and device. It scans this process's memory map and a
 * fresh stack trace for fixed hooking-framework names, probes two su paths for root, reads
 * TracerPid to spot a tracer, and reads the debuggable flag and the ADB setting.
 * isEnvironmentUnsafe combines only the emulator and hook checks, and isEmulator always returns
 * false. The checks that read files or run commands catch their errors and then report false.
 */
package com.belnono.base.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.core2.AppContextHolder;

/**
 * 多种安全检查
 */
public class SecurityUtils {

    /**
     * 检查环境是否安全
     *
     * @param context 上下文
     * @return true - 异常环境，存在安全隐患, false - 正常环境
     */
    public static boolean isEnvironmentUnsafe(Context context) {
        return isEmulator(context) || hasHookFrameworkLibrary() || hasHookStackTrace();
    }

    /**
     * 检测是否有注入的 Hook 框架库
     *
     * @return true - 有注入，false - 无
     */
    public static boolean hasHookFrameworkLibrary() {
        try {
            Set<String> libraries = new HashSet<>();
            // /proc/<pid>/maps lists every mapped region. For lines ending in .so or .jar, the
            // text after the last space is taken as the path. Paths go into a set, so each one is
            // checked once.
            String mapsPath = "/proc/" + android.os.Process.myPid() + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsPath));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    libraries.add(line.substring(n + 1));
                }
            }
            reader.close();
            for (String library : libraries) {
                if (library.contains("com.saurik.substrate")) {
                    return true;
                }
                if (library.contains("XposedBridge.jar")) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检测文件权限第4位是否为 s 或 x
     *
     * @param filePath 文件路径
     * @return true - 是，false - 否
     */
    public static boolean hasSetuidBit(String filePath) {
        Process process = null;
        try {
            // Reads the first line of ls -l, where index 3 is the owner execute slot of the mode
            // string; for example, -rwsr-xr-x gives 's' and so returns true.
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null)
                process.destroy();
        }
        return false;
    }

    /**
     * 检测是否存在 Hook 调用栈
     *
     * @return true - 有，false - 无
     */
    public static boolean hasHookStackTrace() {
        try {
            // Throwing and catching a local exception yields the current call stack. The method
            // returns true on a second ZygoteInit frame, or on any frame whose class and method
            // match one of the fixed pairs below.
            throw new Exception("findhook");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            int number = 0;
            for (StackTraceElement element : elements) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    number++;
                    if (number == 2) {
                        return true;
                    }
                } else if (element.getClassName().equals("com.saurik.substrate.MS$2")
                        && element.getMethodName().equals("invoked")) {
                    return true;
                } else if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("main")) {
                    return true;
                } else if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查是否模拟器，当前始终返回false
     *
     * @param context 上下文
     * @return false
     */
    public static boolean isEmulator(Context context) {
        return false;
    }

    /**
     * 检查是否获取root权限
     *
     * @return true - 获取, false - 未获取
     */
    public static boolean isRooted() {
        // Each path must both exist and show s or x in the owner execute slot. The /system/bin
        // path is tried before /system/xbin.
        File su = new File("/system/bin/su");
        if (su.exists() && hasSetuidBit("/system/bin/su")) {
            return true;
        }
        su = new File("/system/xbin/su");
        if (su.exists() && hasSetuidBit("/system/xbin/su")) {
            return true;
        }
        return false;
    }

    /**
     * 检测进程是否被调试
     *
     * @return true - 被调试，false - 未被调试
     */
    public static boolean isBeingTraced() {
        // Locale.US keeps the pid in ASCII digits whatever the default locale is.
        String statusFile = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(statusFile);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // A line such as "TracerPid:\t1234" splits into two parts; any non-zero number
                // after trimming returns true, while 0 lets reading continue. A value that is not
                // a number throws, the exception is printed, and the method gives false.
                if (line.contains("TracerPid")) {
                    String[] split = line.split(":");
                    if (split.length == 2) {
                        String traceId = split[1].trim();
                        int id = Integer.parseInt(traceId);
                        if (id != 0) {
                            return true;
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * 检查是否为debug模式
     *
     * @param context 上下文
     * @return true - debug模式，false - release模式
     */
    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the app's own ApplicationInfo flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 检查是否启用usb调试模式
     *
     * @return true - 已启用，false - 未启用
     */
    public static boolean isAdbEnabled() {
        // Reads through AppContextHolder instead of taking a context parameter, so the holder must
        // already have one. A missing setting reads as 0, which counts as off.
        int adbEnabled = Settings.Global.getInt(AppContextHolder.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        return adbEnabled > 0;
    }

}
