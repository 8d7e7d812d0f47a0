package com.elvitia.mylibrary.model;

import com.elvitia.basecore.model.ReportShowData;

/**
 * The hot topic (special) that a report row is about. Reported with the module fields of ReportShowData.
 */
public class HotTopicShowData extends ReportShowData {
    private String specialid;

    public HotTopicShowData() {
    }

    public HotTopicShowData(String mod_id, String mod_type, String mod_position, String channel_id, String parent_mod_id) {
        super(mod_id, mod_type, mod_position, channel_id, parent_mod_id);
    }

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }
}
