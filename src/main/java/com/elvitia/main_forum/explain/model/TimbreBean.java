/*
 * One selectable voice option, with strings for cover, style, type and preview audio plus two UI
 * flags. TimbreAdapter reads the cover, the style and both flags to draw a row. The flags change
 * only through setSelect and setPlaying.
 */
package com.elvitia.main_forum.explain.model;

import com.velrelor.json.JsonInterface;

/**
 * 音色对象Bean
 */
public class TimbreBean implements JsonInterface {
    private String timbreCover;//音色封面
    private String timbreStyle;//音色风格介绍
    private String timbreType;//音色类型
    private String timbrePreview;//音色预览音频
    /**
     * Nothing here keeps the selection to a single item. If only one bean should be selected,
     * whoever calls setSelect must clear the others.
     */
    private boolean isSelect;//是否为当前选择的音色
    private boolean isPlaying;//当前音色是否在试听中

    public String getTimbreCover() {
        return timbreCover;
    }

    public String getTimbrePreview() {
        return timbrePreview;
    }

    public String getTimbreStyle() {
        return timbreStyle;
    }

    public String getTimbreType() {
        return timbreType;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTimbreCover(String timbreCover) {
        this.timbreCover = timbreCover;
    }

    public void setTimbrePreview(String timbrePreview) {
        this.timbrePreview = timbrePreview;
    }

    public void setTimbreStyle(String timbreStyle) {
        this.timbreStyle = timbreStyle;
    }

    public void setTimbreType(String timbreType) {
        this.timbreType = timbreType;
    }
}
