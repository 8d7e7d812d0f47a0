/*
 * Page-view report payload: fixed action ppv, a detail string and shared common fields.
 */
package com.rallerel.media.report.entity;

public class PVEntity {
    public String act = "ppv";
    public String cdtp;//convivaDetails
    public CommonEntity common;
}
