/*
 * Carries a slider captcha response, meaning a code, message and action plus a nested DataBean
 * with the image data. The login risk-control layout checks badImageData first and refuses to show
 * any response it flags. It then loads shadeImage as the background and cutoutImage as the
 * draggable piece. It scales the piece using originX/originY and cutoutX/cutoutY, places it
 * vertically with y, and copies percentageY into the result it reports.
 */
package com.cyvenor.mangopass.capche.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SliderVerificationInfo implements Serializable {


    /**
     * Returns true when data is missing or when either image string is null or empty, because
     * TextUtils.isEmpty covers both cases. The layout then shows its error overlay and does not
     * draw or bind anything.
     */
    public boolean badImageData() {
        return data == null
                || TextUtils.isEmpty(data.getShadeImage())
                || TextUtils.isEmpty(data.getCutoutImage());
    }

    private String action;
    private int code;
    private DataBean data;
    private String msg;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload of the response. Only the image strings, the four size fields, y and percentageY are
     * read by the layout in this document.
     */
    public static class DataBean implements Serializable {

        /**
         * This field and clickWords, operationImage and originImage are typed as Object, so
         * callers must cast them before use.
         */
        private Object charImage;
        private Object clickWords;
        /**
         * Passed unchanged to Glide's load and shown in the draggable piece view.
         */
        private String cutoutImage;
        /**
         * cutoutX and cutoutY act as the piece's width and height in the same units as originX and
         * originY. If any of the four is 0, the layout discards all four and uses 200x120 and
         * 25x25 instead.
         */
        private int cutoutX;
        private int cutoutY;
        private Object operationImage;
        private Object originImage;
        /**
         * originX acts as the background width in source units. The layout's scale ratio is the
         * measured view width divided by this; for example, 400 px / 200 gives 2.
         */
        private int originX;
        private int originY;
        /**
         * Cast to float and copied unchanged into VerifyResult.percentageY when the user releases
         * the slider.
         */
        private double percentageY;
        /**
         * Passed unchanged to Glide's load and shown as the background image.
         */
        private String shadeImage;
        private String token;
        private String type;
        /**
         * Top of the piece in source units, scaled by the same ratio into the piece's top margin;
         * for example, y 30 at ratio 2 gives a 60 px margin.
         */
        private int y;

        public Object getCharImage() {
            return charImage;
        }

        public void setCharImage(Object charImage) {
            this.charImage = charImage;
        }

        public Object getClickWords() {
            return clickWords;
        }

        public void setClickWords(Object clickWords) {
            this.clickWords = clickWords;
        }

        public String getCutoutImage() {
            return cutoutImage;
        }

        public void setCutoutImage(String cutoutImage) {
            this.cutoutImage = cutoutImage;
        }

        public int getCutoutX() {
            return cutoutX;
        }

        public void setCutoutX(int cutoutX) {
            this.cutoutX = cutoutX;
        }

        public int getCutoutY() {
            return cutoutY;
        }

        public void setCutoutY(int cutoutY) {
            this.cutoutY = cutoutY;
        }

        public Object getOperationImage() {
            return operationImage;
        }

        public void setOperationImage(Object operationImage) {
            this.operationImage = operationImage;
        }

        public Object getOriginImage() {
            return originImage;
        }

        public void setOriginImage(Object originImage) {
            this.originImage = originImage;
        }

        public int getOriginX() {
            return originX;
        }

        public void setOriginX(int originX) {
            this.originX = originX;
        }

        public int getOriginY() {
            return originY;
        }

        public void setOriginY(int originY) {
            this.originY = originY;
        }

        public double getPercentageY() {
            return percentageY;
        }

        public void setPercentageY(double percentageY) {
            this.percentageY = percentageY;
        }

        public String getShadeImage() {
            return shadeImage;
        }

        public void setShadeImage(String shadeImage) {
            this.shadeImage = shadeImage;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
