package com.rallerel.media.report.entity.vsr;

/** A super-resolution run-time report. */
public class VsrrtEntity {
    /**
     * Run-time report holding every field of the check report plus avgt, count, limtt, maxt, mint
     * and rt.
     */
    public String avgt;
    public VsrCommonEntity common;
    public String count;
    public String devt;
    public String is;
    public String limtt;
    public String maxt;
    public String mdid;
    public String mint;
    public String os;
    public String pre;
    public String rt;
    public String scalet;
    public VulkanEntity vulkan;
}
