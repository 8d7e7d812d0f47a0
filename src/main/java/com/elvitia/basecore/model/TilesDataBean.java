/*
 * Holds one tile's data on top of InfHomeBean: title, image, jump URL, login flag, display mode,
 * background and three prompt texts, plus fields kept only in memory. fastjson's @JSONField pins
 * the JSON key of five fields. Room's @Ignore marks the in-memory fields so that Room leaves them
 * out of its column mapping. Accessors only store and return values, and toString prints almost
 * every field for logging.
 */
package com.elvitia.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

public class TilesDataBean extends InfHomeBean {

    @JSONField(name = "title")
    private String title;
    private String contentImage;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    /**
     * isLogin is a String rather than a boolean, so it keeps whatever text is supplied, and no
     * method here turns it into a flag.
     */
    private String isLogin;
    //显示类名 1: 瀑布一行显示一个，2：瀑布一行显示两个，3：瀑布一行显示三个
    private int display;
    private int aiScene;

    /**
     * 以下为内部使用
     */
    @Ignore
    private int itemType;
    @Ignore
    private String itemId;
    @Ignore
    private boolean isReport; //true: 已上报远层数据
    @Ignore
    private int contId;
    @Ignore
    private boolean isSelect;
    /**
     * display is a plain int with no range check. It is 0 when never set, which matches none of
     * these constants, and setDisplay accepts any other value as well.
     */
    public static final int DISPLAY_ONE_MORE = 1;
    public static final int DISPLAY_TWO = 2;
    public static final int DISPLAY_THREE = 3;
    private String bgColor;
    private String bgImage;
    @Ignore
    private String localImgPath;

    @JSONField(name = "promptGreater20Text")
    private String promptGreater20Text;

    @JSONField(name = "promptLess20Text")
    private String promptLess20Text;

    @JSONField(name = "promptNotPullText")
    private String promptNotPullText;

    /**
     * redDot is public and has no accessor, so it is read and written directly; toString also
     * leaves it out.
     */
    public String redDot;

    /**
     * Only runs the InfHomeBean constructor, so every field here starts as null, 0 or false.
     */
    public TilesDataBean() {
        super();
    }

    public int getAiScene() {
        return aiScene;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public int getContId() {
        return contId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public int getDisplay() {
        return display;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public String getPromptGreater20Text() {
        return promptGreater20Text;
    }

    public String getPromptLess20Text() {
        return promptLess20Text;
    }

    public String getPromptNotPullText() {
        return promptNotPullText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReport() {
        return isReport;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAiScene(int aiScene) {
        this.aiScene = aiScene;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setContId(int contId) {
        this.contId = contId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    public void setPromptGreater20Text(String promptGreater20Text) {
        this.promptGreater20Text = promptGreater20Text;
    }

    public void setPromptLess20Text(String promptLess20Text) {
        this.promptLess20Text = promptLess20Text;
    }

    public void setPromptNotPullText(String promptNotPullText) {
        this.promptNotPullText = promptNotPullText;
    }

    /**
     * The boolean setters drop the is prefix: setReport writes isReport and setSelect writes
     * isSelect.
     */
    public void setReport(boolean report) {
        isReport = report;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field except redDot, and a null field is concatenated as the text "null".
     */
    @Override
    public String toString() {
        return "TilesDataBean{" +
                "title='" + title + '\'' +
                ", contentImage='" + contentImage + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", display=" + display +
                ", aiScene=" + aiScene +
                ", itemType=" + itemType +
                ", itemId='" + itemId + '\'' +
                ", isReport=" + isReport +
                ", contId=" + contId +
                ", isSelect=" + isSelect +
                ", bgColor='" + bgColor + '\'' +
                ", bgImage='" + bgImage + '\'' +
                ", localImgPath='" + localImgPath + '\'' +
                ", promptGreater20Text='" + promptGreater20Text + '\'' +
                ", promptLess20Text='" + promptLess20Text + '\'' +
                ", promptNotPullText='" + promptNotPullText + '\'' +
                '}';
    }
}
