package com.rallerel.media.report.entity;

import com.rallerel.media.player.libnative.ImgovsrDeviceInfo;

/** The report sent when a video starts: the times of each step up to the first frame. */
public class VVEntity {
    public String ccformat;
    public String cdtp;
    public String cip;
    public CommonEntity common;
    public String dectp;
    public String dlpt;
    public String hddc;
    public String ltst;
    public String netd;
    public String p2psr;
    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public String t5;
    public String t6;
    public String vsinfo;
    public String vsrnpuver;
    public String vsrver;
    public String vsrvkver;
    public String vvbt;
    public String vvs;
    public String vvt;

    /** Copies the super-resolution engine's versions; a null info leaves them unset. */
    public void setImgovsrDeviceInfo(ImgovsrDeviceInfo info) {
        if (info != null) {
            vsrver = info.vsr_api_version;
            vsrvkver = info.vsr_vulkan_version;
            vsrnpuver = info.vsr_npu_version;
        }
    }
}
