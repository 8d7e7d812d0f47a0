package com.rallerel.media.player.libnative;

/** Stand-in for the native video super-resolution engine's run figures. */
public class ImgoVsrRunningInfo {
    public String device_type = "";
    public String model_id = "";
    public String precision_type = "";
    public String scale_type = "";
    public int input_width;
    public int input_height;
    public int output_width;
    public int output_height;
    public String avg_time = "";
    public String max_time = "";
    public String min_time = "";
    public String lmt_time = "";
    public String count = "";
}
