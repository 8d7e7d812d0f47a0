/*
 * Carries string fields for a video show report on top of ReportShowData, each with a plain getter
 * and setter.
 */
package com.cyvenor.main_forum.video.bean;

import com.cyvenor.basecore.model.ReportShowData;

public class VideoShowData extends ReportShowData {
    private String ap;

    private String def;

    private String pt;

    private String vid;

    /**
     * A field separate from vid; each is set and read on its own.
     */
    private String video_id;

    private String vts;

    public String getAp() {
        return ap;
    }

    public String getDef() {
        return this.def;
    }

    public String getPt() {
        return pt;
    }

    public String getVid() {
        return vid;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVts() {
        return vts;
    }

    /**
     * The parameter is named page_id, but it is stored in ap.
     */
    public void setAp(String page_id) {
        this.ap = page_id;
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

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVts(String vts) {
        this.vts = vts;
    }
}
