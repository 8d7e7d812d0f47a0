/*
 * GPU facts as strings, nested as vulkan in each of the three super-resolution reports.
 */
package com.rallerel.media.report.entity.vsr;

/** The GPU facts of a super-resolution report. */
public class VulkanEntity {
    public String apiver;
    public String bugft;
    public String devid;
    public String devnm;
    public String drv;
    public String fp16i8;
    public String hdwr;
    public String npuver;
    public String subgp;
    public String venid;
    public String vktp;
    public String vkver;
}
