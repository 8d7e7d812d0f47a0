/*
 * Report data that keeps its own video_id, overriding the base accessors, and adds five more
 * string fields, ap, pt, def, vts and vid, each a plain getter and setter pair.
 */
package com.elvitia.activity.model;

import com.elvitia.basecore.model.ReportShowData;

public class VideoShowData extends ReportShowData {

    /**
     * video_id and vid are separate fields with separate setters, so setting one leaves the other
     * unchanged.
     */
    private String video_id;
    private String ap;
    private String pt;
    private String def;
    private String vts;
    private String vid;

    public String getAp() {
        return ap;
    }

    public String getDef() {
        return def;
    }

    public String getPt() {
        return pt;
    }

    public String getVid() {
        return vid;
    }

    @Override
    public String getVideo_id() {
        return video_id;
    }

    public String getVts() {
        return vts;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVts(String vts) {
        this.vts = vts;
    }

}
