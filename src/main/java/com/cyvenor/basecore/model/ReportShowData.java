/*
 * Carries the string fields of one reporting record; each field stays null unless something sets
 * it. The class implements JsonInterface, so instances travel as JSON objects whose keys follow
 * the snake_case field names. Callers either start empty and use the setters, or use one of the
 * two narrower constructors. Those constructors fill only the module fields, or only the element
 * and query fields, and leave everything else null.
 */
package com.cyvenor.basecore.model;

import com.cyvenor.json.JsonInterface;

public class ReportShowData implements JsonInterface {
    private String artifactid;//产品id
    private String channel_id;//运营位id
    private String content_id;//视频id
    private String element_content;//元素类型
    private String element_id;//元素id
    private String item_id;//播单id
    private String item_params;//运营位参数
    private String item_pos;//item位置
    private String item_type;//播单类型
    private String mod_id;//模块id
    /**
     * The position is stored as text, not as an int, so sorting or arithmetic on it needs parsing
     * first.
     */
    private String mod_position;//模块位置:1,2,3…
    private String mod_type;//模块样式
    private String parent_mod_id;//父模块id
    private String query;//搜索word
    private String scene;//操作场景
    private String url;//url
    private String worksid;//视频id

    /**
     * The no-argument constructor leaves every field null, and a JSON binder such as fastjson can
     * use it to create an instance before filling the fields.
     */
    public ReportShowData() {

    }

    public String getArtifactid() {
        return artifactid;
    }

    public String getChannel_id() {
        return channel_id;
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

    public String getParent_mod_id() {
        return parent_mod_id;
    }

    public String getQuery() {
        return query;
    }

    public String getScene() {
        return scene;
    }

    public String getUrl() {
        return url;
    }

    public String getWorksid() {
        return worksid;
    }

    public void setArtifactid(String artifactid) {
        this.artifactid = artifactid;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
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

    public void setParent_mod_id(String parent_mod_id) {
        this.parent_mod_id = parent_mod_id;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWorksid(String worksid) {
        this.worksid = worksid;
    }

    //曝光数据专用构造函数
    public ReportShowData(String mod_id, String mod_type, String mod_position, String channel_id, String parent_mod_id) {
        // The argument order is mod_id, mod_type, mod_position, channel_id, parent_mod_id, so new
        // ReportShowData("m1", "banner", "2", "c9", "p1") stores "banner" as mod_type and "2" as
        // mod_position. All five are Strings, so swapping the middle two still compiles. Fields
        // outside these five stay null.
        this.mod_id = mod_id;
        this.mod_position = mod_position;
        this.channel_id = channel_id;
        this.parent_mod_id = parent_mod_id;
        this.mod_type = mod_type;
    }

    //搜索、搜藏、历史的专用构造函数
    public ReportShowData(String element_id, String element_content, String query) {
        // This fills only element_id, element_content and query. The module, channel, item and url
        // fields remain null, so a record built this way carries no module position.
        this.element_id = element_id;
        this.element_content = element_content;
        this.query = query;
    }
}
