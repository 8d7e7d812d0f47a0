/*
 * Report payload for video events, extending ReportShowData with string fields for video details.
 * RankViewHolder fills element id, element content and video_id. It then passes the object to
 * EventTracker.toJsonFiltered to build the contents value of a click report.
 */
package com.elvitia.activity;

import com.elvitia.basecore.model.ReportShowData;

public class VideoShowData extends ReportShowData {
    private String vts;
    private String ap;
    private String vid;
    private String def;
    private String pt;
    private String video_id;

    public String getVts() {
        return vts;
    }

    public void setVts(String vts) {
        this.vts = vts;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    /**
     * These overrides keep video_id in this class's own field, which RankViewHolder sets before
     * reporting a tap.
     */
    @Override
    public String getVideo_id() {
        return video_id;
    }

    @Override
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }


}
