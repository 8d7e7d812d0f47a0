package com.alipay.zoloz.toyger;

/**
 * Stand-in for the security SDK's report hook: the app reads the shared reporter (null until one
 * is set) and reports its device-token events through it.
 */
public class SgomInfoManager {

    public interface IReport {
        void onReport(String type, String name, Throwable e, String... keyValues);

        void onReport(String type, String name, Throwable e);
    }

    public static IReport sReportCrash;
}
