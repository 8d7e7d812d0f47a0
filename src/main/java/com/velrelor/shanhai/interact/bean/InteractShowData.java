/*
 * Adds one interact_type string to the fields inherited from ReportShowData, with a plain getter
 * and setter.
 */
package com.velrelor.shanhai.interact.bean;

import com.elvitia.basecore.model.ReportShowData;

public class InteractShowData extends ReportShowData {

    private String interact_type;

    public String getInteract_type() {
        return interact_type;
    }

    public void setInteract_type(String interact_type) {
        this.interact_type = interact_type;
    }

}
