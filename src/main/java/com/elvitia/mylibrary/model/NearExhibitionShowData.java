/*
 * Report data for a nearby-exhibition item: the fields inherited from ReportShowData plus an
 * exhibition id string.
 */
package com.elvitia.mylibrary.model;

import com.elvitia.basecore.model.ReportShowData;

public class NearExhibitionShowData extends ReportShowData {
    private String exhibitionid;

    public String getExhibitionid() {
        return exhibitionid;
    }

    public void setExhibitionid(String exhibitionid) {
        this.exhibitionid = exhibitionid;
    }
}
