/*
 * Adds a filter name string to the report display data, stored and returned unchanged.
 */
package com.elvitia.mylibrary.model;

import com.elvitia.basecore.model.ReportShowData;

public class AllAntiqueShowData extends ReportShowData {

    private String filtername;

    public String getFiltername() {
        return filtername;
    }

    public void setFiltername(String filtername) {
        this.filtername = filtername;
    }
}
