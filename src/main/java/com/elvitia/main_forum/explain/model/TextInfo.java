/*
 * Holds one text edit as three strings: the text before the change, the text after it and the
 * selected span.
 */
package com.elvitia.main_forum.explain.model;

import com.velrelor.json.JsonInterface;

public class TextInfo implements JsonInterface {
    private String afterText; //修改后的文本

    private String beforeText; //修改前的文本

    private String selectText; //选中的文本

    /**
     * Arguments run after, before, selection. Passing them in before-then-after order stores the
     * two texts swapped without any error.
     */
    public TextInfo(String afterText, String beforeText, String selectText) {
        this.afterText = afterText;
        this.beforeText = beforeText;
        this.selectText = selectText;
    }

    public String getAfterText() {
        return afterText;
    }

    public String getBeforeText() {
        return beforeText;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setAfterText(String afterText) {
        this.afterText = afterText;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }
}
