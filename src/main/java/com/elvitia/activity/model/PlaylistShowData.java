/*
 * Report data carrying chapter_id and bodan_id strings plus its own element_state, which overrides
 * the base class accessors; every field is a plain stored value, null until set.
 */
package com.elvitia.activity.model;

import com.elvitia.basecore.model.ReportShowData;

public class PlaylistShowData extends ReportShowData {

    private String chapter_id;
    private String bodan_id;
    private String element_state;


    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    @Override
    public String getElement_state() {
        return element_state;
    }

    @Override
    public void setElement_state(String state) {
        this.element_state = state;
    }


    public void setBodan_id(String bodan_id) {
        this.bodan_id = bodan_id;
    }

    public String getBodan_id() {
        return bodan_id;
    }


}
