package com.velrelor.shanhai.game.model;

import com.elvitia.basecore.model.ReportShowData;

/**
 * Extends ReportShowData with an fcv string and overrides the type accessors.
 */
public class GameReportShowData extends ReportShowData {
    /**
     * getType and setType in this class read and write this field.
     */
    private String type;
    private String fcv;

    public String getFcv() {
        return fcv;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setFcv(String fcv) {
        this.fcv = fcv;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }
}
