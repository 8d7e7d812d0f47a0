/*
 * Holds string fields for a video show report on top of ReportShowData, each with a plain getter
 * and setter. getVideo_id and setVideo_id override the base class and keep the id in this class's
 * own video_id field, which is separate from vid.
 */
package com.elvitia.main_forum.video.bean;

import com.elvitia.basecore.model.ReportShowData;

public class VideoShowData extends ReportShowData {
    private String ap;
    private String def;
    private String pt;
    private String vid;
    private String video_id;
    private String vts;

    public VideoShowData() {
    }

    public String getAp() {
        return this.ap;
    }

    public String getDef() {
        return this.def;
    }

    public String getPt() {
        return this.pt;
    }

    public String getVid() {
        return this.vid;
    }

    @Override
    public String getVideo_id() {
        return this.video_id;
    }

    public String getVts() {
        return this.vts;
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
    public void setVideo_id(String videoId) {
        this.video_id = videoId;
    }

    public void setVts(String vts) {
        this.vts = vts;
    }
}
