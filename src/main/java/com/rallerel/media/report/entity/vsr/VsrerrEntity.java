/*
 * Error report: shared common block, error code and source, GPU block.
 */
package com.rallerel.media.report.entity.vsr;

/** A super-resolution error report. */
public class VsrerrEntity {
    public VsrCommonEntity common;
    public String errcode;
    public String errsrc;
    public VulkanEntity vulkan;
}
