/*
 * Plain data holder for 26 optional String fields naming items, elements, modules, videos,
 * content, a scene, a URL and a query, marked with JsonInterface. No method computes anything:
 * each getter returns its field as stored and each setter overwrites it without checks, so a field
 * never set stays null. Each non-default constructor fills one group of fields, either the module
 * fields or the element fields plus query, and leaves every other field null until a setter runs.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class ReportShowData implements JsonInterface {

    /**
     * From here down to url, no constructor assigns these fields, so they are filled only through
     * their setters.
     */
    private String item_type;
    private String id;

    private String element_state;
    private String play_status;
    private String item_id;
    private String item_params;
    private String type;

    private String params;
    private String item_pos;
    private String click_element_content;
    private String video_id;
    /**
     * contentId and content_id are two separate fields with their own accessors, so code reading
     * one never sees a value written to the other.
     */
    private String contentId;
    private String content_id;
    private String artifactid;

    private String worksid;
    private String scene;
    private String pop_id;
    private String url;
    /**
     * element_id, element_content and query are the group filled by the three-argument
     * constructor.
     */
    private String element_id;
    private String query;
    private String element_content;
    /**
     * mod_id through mod_type are the group filled by the five-argument constructor.
     */
    private String mod_id;
    private String mod_position;
    private String channel_id;
    private String parent_mod_id;
    private String mod_type;


    /**
     * Leaves all 26 fields null, so every value has to come from setters.
     */
    public ReportShowData() {

    }

    /**
     * Argument order is mod_id, mod_type, mod_position, channel_id, parent_mod_id, which differs
     * from the field order above. For example, new ReportShowData("m1", "banner", "3", "c9", "p0")
     * sets mod_type to "banner" and mod_position to "3". Because all five are Strings, swapping
     * the second and third arguments compiles and silently exchanges the two values.
     */
    public ReportShowData(String mod_id, String mod_type, String mod_position, String channel_id, String parent_mod_id) {
        this.mod_id = mod_id;
        this.mod_position = mod_position;
        this.channel_id = channel_id;
        this.parent_mod_id = parent_mod_id;
        this.mod_type = mod_type;
    }


    /**
     * Fills only the element id, element content and query; new ReportShowData("e1", "Search",
     * "shoes") leaves mod_id and every item field null.
     */
    public ReportShowData(String element_id, String element_content, String query) {
        this.element_id = element_id;
        this.element_content = element_content;
        this.query = query;
    }

    /**
     * Each getter returns the stored reference unchanged, or null when the field was never set.
     */
    public String getArtifactid() {
        return artifactid;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getClick_element_content() {
        return click_element_content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getElement_content() {
        return element_content;
    }

    public String getElement_id() {
        return element_id;
    }

    public String getElement_state() {
        return element_state;
    }

    public String getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_params() {
        return item_params;
    }

    public String getItem_pos() {
        return item_pos;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getMod_position() {
        return mod_position;
    }

    public String getMod_type() {
        return mod_type;
    }

    public String getParams() {
        return params;
    }

    public String getParent_mod_id() {
        return parent_mod_id;
    }

    public String getPlay_status() {
        return play_status;
    }

    public String getPop_id() {
        return pop_id;
    }

    public String getQuery() {
        return query;
    }

    public String getScene() {
        return scene;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getWorksid() {
        return worksid;
    }

    /**
     * Setters store the argument as given, including null or empty strings, with no trimming or
     * validation.
     */
    public void setArtifactid(String artifactid) {
        this.artifactid = artifactid;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setClick_element_content(String click_element_content) {
        this.click_element_content = click_element_content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setElement_content(String element_content) {
        this.element_content = element_content;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public void setElement_state(String element_state) {
        this.element_state = element_state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_params(String item_params) {
        this.item_params = item_params;
    }

    public void setItem_pos(String item_pos) {
        this.item_pos = item_pos;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public void setMod_position(String mod_position) {
        this.mod_position = mod_position;
    }

    public void setMod_type(String mod_type) {
        this.mod_type = mod_type;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParent_mod_id(String parent_mod_id) {
        this.parent_mod_id = parent_mod_id;
    }

    public void setPlay_status(String play_status) {
        this.play_status = play_status;
    }

    public void setPop_id(String pop_id) {
        this.pop_id = pop_id;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setWorksid(String worksid) {
        this.worksid = worksid;
    }
}
