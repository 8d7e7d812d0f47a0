/*
 * Report payload for the explain feature that adds a voice category and a style id to the shared
 * ReportShowData fields.
 */
package com.elvitia.main_forum.explain.model;

import com.elvitia.basecore.model.ReportShowData;

public class ExplainShowData extends ReportShowData {
    /**
     * 风格类别（男声、女声、儿童等）
     */
    private String ai_type ;
    /**
     * 风格id
     */
    private String style;

    public String getAi_type() {
        return ai_type;
    }

    public String getStyle() {
        return style;
    }

    public void setAi_type(String ai_type) {
        this.ai_type = ai_type;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
