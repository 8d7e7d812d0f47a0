package com.rallerel.media.report.entity;

/** The report sent at intervals while a video plays. */
public class HeartBeatEntity {
    public CommonEntity common;
    public String current_position;
    public String duration;
}
