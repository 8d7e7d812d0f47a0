/*
 * Flat holder of app-side report fields as public strings, all null until filled. Many names match
 * ReportParams getters, among them acp, bdid, cdnip, cpn, plid, refmdid and url, so values can be
 * copied across one to one.
 */
package com.rallerel.media.report.entity;

/** The app's own fields of a play report. */
public class ServiceEntity {
    public String acp;
    public String ap;
    public String bdid;
    public String bsid;
    public String cdnip;
    public String cf;
    public String cid;
    public String cpn;
    public String ct;
    public String datano;
    public String def;
    public String et;
    public String exServiceFields;
    public String fpa;
    public String fpid;
    public String fpn;
    public String isad;
    public String istry;
    public String pay;
    public String plid;
    public String pt;
    public String refmdid;
    public String submit;
    public String switcher;
    public String url;
    public String vid;
    public String vts;
    public String idx;
    public String td;
}
