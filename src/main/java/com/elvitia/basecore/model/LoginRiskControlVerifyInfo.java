/*
 * Carries the login risk-control verification data as fastjson maps it: a type string, several
 * String and Object fields named for images, integer X and Y values, a clickWords string and a
 * fractional percentageY. Every field has a @JSONField name equal to its own name, so the JSON
 * keys stay fixed even if a Java field is renamed, as long as the annotation is kept. The class
 * only stores and returns values and runs no checks, and toString prints all thirteen fields.
 */
package com.elvitia.basecore.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;

public class LoginRiskControlVerifyInfo implements JsonInterface {

    /**
     * The annotation pins the JSON key, so renaming the field alone does not change which key
     * fills it.
     */
    @JSONField(name = "type")
    private String type;
    /**
     * Declared as Object rather than String, so fastjson keeps whatever JSON value arrives
     * (string, object or array) in its parsed form. Callers must check its runtime type before
     * use.
     */
    @JSONField(name = "charImage")
    private Object charImage;
    @JSONField(name = "operationImage")
    private Object operationImage;
    @JSONField(name = "originImage")
    private String originImage;
    @JSONField(name = "shadeImage")
    private String shadeImage;
    @JSONField(name = "cutoutImage")
    private String cutoutImage;
    /**
     * The int coordinates default to 0 when their key is absent, so a real 0 cannot be told apart
     * from a missing value.
     */
    @JSONField(name = "originX")
    private int originX;
    @JSONField(name = "originY")
    private int originY;
    @JSONField(name = "cutoutX")
    private int cutoutX;
    @JSONField(name = "cutoutY")
    private int cutoutY;
    /**
     * Filled from the bare key "y", separately from originY and cutoutY.
     */
    @JSONField(name = "y")
    private int y;
    @JSONField(name = "clickWords")
    private String clickWords;
    /**
     * The only floating-point field: a value such as 0.37 keeps its fraction here, while the int
     * fields would not.
     */
    @JSONField(name = "percentageY")
    private double percentageY;

    public Object getCharImage() {
        return charImage;
    }

    public String getClickWords() {
        return clickWords;
    }

    public String getCutoutImage() {
        return cutoutImage;
    }

    public int getCutoutX() {
        return cutoutX;
    }

    public int getCutoutY() {
        return cutoutY;
    }

    public Object getOperationImage() {
        return operationImage;
    }

    public String getOriginImage() {
        return originImage;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public double getPercentageY() {
        return percentageY;
    }

    public String getShadeImage() {
        return shadeImage;
    }

    public String getType() {
        return type;
    }

    public int getY() {
        return y;
    }

    public void setCharImage(Object charImage) {
        this.charImage = charImage;
    }

    public void setClickWords(String clickWords) {
        this.clickWords = clickWords;
    }

    public void setCutoutImage(String cutoutImage) {
        this.cutoutImage = cutoutImage;
    }

    public void setCutoutX(int cutoutX) {
        this.cutoutX = cutoutX;
    }

    public void setCutoutY(int cutoutY) {
        this.cutoutY = cutoutY;
    }

    public void setOperationImage(Object operationImage) {
        this.operationImage = operationImage;
    }

    public void setOriginImage(String originImage) {
        this.originImage = originImage;
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    public void setPercentageY(double percentageY) {
        this.percentageY = percentageY;
    }

    public void setShadeImage(String shadeImage) {
        this.shadeImage = shadeImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Long string values are printed in full, so one log line can be as long as all of its
        // fields together.
        return "LoginRiskControlVerifyInfo{" +
                "type='" + type + '\'' +
                ", charImage=" + charImage +
                ", operationImage=" + operationImage +
                ", originImage='" + originImage + '\'' +
                ", shadeImage='" + shadeImage + '\'' +
                ", cutoutImage='" + cutoutImage + '\'' +
                ", originX=" + originX +
                ", originY=" + originY +
                ", cutoutX=" + cutoutX +
                ", cutoutY=" + cutoutY +
                ", y=" + y +
                ", clickWords='" + clickWords + '\'' +
                ", percentageY=" + percentageY +
                '}';
    }
}
