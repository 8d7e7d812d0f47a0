/*
 * Check report with the shared common block, several string fields and the nested GPU block.
 */
package com.rallerel.media.report.entity.vsr;

/** A super-resolution check report. */
public class VsrckEntity {
    public VsrCommonEntity common;
    public String devt;
    public String is;
    public String mdid;
    public String os;
    public String pre;
    public String scalet;
    public VulkanEntity vulkan;
}
