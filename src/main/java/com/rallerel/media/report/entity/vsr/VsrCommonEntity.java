/*
 * Shared string block nested as common in the check, error and run-time super-resolution reports.
 * Several names, such as vid, psuuid, suuid, aver and mod, match fields of CommonBean.
 */
package com.rallerel.media.report.entity.vsr;

/** The fields that every super-resolution report carries. */
public class VsrCommonEntity {
    public String appgn;
    public String aver;
    public String devci;
    public String devmf;
    public String logver;
    public String mf;
    public String mod;
    public String plat;
    public String proxy;
    public String psdkv;
    public String psuuid;
    public String rdtp;
    public String suuid;
    public String sver;
    public String svtp;
    public String time;
    public String vid;
    public String vsrver;
    public String vsrsuuid;
    public String vtp;
}
