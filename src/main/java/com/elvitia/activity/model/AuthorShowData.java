/*
 * Report data that keeps its own element_state, overriding the base accessors, and adds a to_uuid
 * string; both stay null until set.
 */
package com.elvitia.activity.model;

import com.elvitia.basecore.model.ReportShowData;

public class AuthorShowData extends ReportShowData {

    private String element_state;
    private String to_uuid;

    @Override
    public String getElement_state() {
        return element_state;
    }

    @Override
    public void setElement_state(String state) {
        this.element_state = state;
    }

    public void setTo_uuid(String to_uuid) {
        this.to_uuid = to_uuid;
    }

    public String getTo_uuid() {
        return to_uuid;
    }
}
