/*
 * Extends the report display data with four string fields, each stored and returned unchanged. The
 * play status accessors override the parent's, so calls through a ReportShowData reference read
 * and write this class's own field.
 */
package com.elvitia.mylibrary.model;

import com.elvitia.basecore.model.ReportShowData;

public class AiSpeakerShowData extends ReportShowData {
    private String fold_status;
    private String audioid;
    private String fcv;
    private String play_status;

    public String getAudioid() {
        return audioid;
    }

    public String getFcv() {
        return fcv;
    }

    public String getFold_status() {
        return fold_status;
    }

    /**
     * Overrides the parent getter, so code holding the base type gets this subclass's play_status
     * value.
     */
    @Override
    public String getPlay_status() {
        return play_status;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setFcv(String fcv) {
        this.fcv = fcv;
    }

    public void setFold_status(String fold_status) {
        this.fold_status = fold_status;
    }

    @Override
    public void setPlay_status(String play_status) {
        this.play_status = play_status;
    }
}
