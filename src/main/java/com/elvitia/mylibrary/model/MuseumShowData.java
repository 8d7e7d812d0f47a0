package com.elvitia.mylibrary.model;

import com.elvitia.basecore.model.ReportShowData;

/**
 * The museum that a report row is about. Reported with the module fields of ReportShowData.
 */
public class MuseumShowData extends ReportShowData {
    private String museumid;

    public MuseumShowData() {
    }

    public MuseumShowData(String mod_id, String mod_type, String mod_position, String channel_id, String parent_mod_id) {
        super(mod_id, mod_type, mod_position, channel_id, parent_mod_id);
    }

    public String getMuseumid() {
        return museumid;
    }

    public void setMuseumid(String museumid) {
        this.museumid = museumid;
    }
}
