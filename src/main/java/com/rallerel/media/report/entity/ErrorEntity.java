/*
 * Error fields as public strings plus the nested common block, all null until something fills
 * them.
 */
package com.rallerel.media.report.entity;

/** A play error report. */
public class ErrorEntity {
    public String cdtp;
    public String cip;
    public CommonEntity common;
    public String dectp;
    public String et;
    public String exr;
    public String hddc;
    public String licurl;
    public String ptst;
    public String sc;
    public String surl;
}
