package com.rallerel.media.report.entity;

/** A seek report. */
public class SeekEntity {
    public CommonEntity common;
    public String seek_type;
}
