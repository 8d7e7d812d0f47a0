package com.rallerel.media.player.libnative;

/** Stand-in for the native super-resolution engine's view of the GPU. */
public class ImgovsrDeviceInfo {
    public String vsr_api_version = "";
    public String vsr_bug_feature = "";
    public String vsr_device_id = "";
    public String vsr_device_name = "";
    public String vsr_fp16_int8_feature = "";
    public String vsr_gpu_type = "";
    public String vsr_hard_limit = "";
    public String vsr_npu_version = "";
    public String vsr_support_subgroup = "";
    public String vsr_vendor_id = "";
    public String vsr_vulkan_version = "";
}
