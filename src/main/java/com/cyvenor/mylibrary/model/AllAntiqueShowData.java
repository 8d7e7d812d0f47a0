/*
 * Extends ReportShowData with one extra string, filtername, which its setter stores and its getter
 * returns as given.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.basecore.model.ReportShowData;

public class AllAntiqueShowData extends ReportShowData {
    private String filtername;

    public String getFiltername() {
        return filtername;
    }

    public void setFiltername(String filtername) {
        this.filtername = filtername;
    }
}
