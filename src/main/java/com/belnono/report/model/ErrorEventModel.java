/*
 * Adds a request URL, response, error message and error code to the base report map for an error
 * event. Only the URL is encoded before it is stored.
 */
package com.belnono.report.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 错误上报实体
 *
 */
public class ErrorEventModel extends ReportBaseModel {

    /** 请求的URL */
    private String url = "";
    /** 结果 */
    private String response = "";
    /** 错误信息 */
    private String errorMessage = "";
    /** 错误码 */
    private String errorCode = "";

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);
        try {
            // The URL is form-encoded as UTF-8. For example, "a b?c=1" becomes "a+b%3Fc%3D1". A
            // null url would make URLEncoder throw, so setUrl needs a non-null value.
            maps.put("url", URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If this branch ever ran, the map would carry no "url" key at all.
            e.printStackTrace();
        }
        maps.put("response", response);
        maps.put("errorMessage", errorMessage);
        maps.put("errorCode", errorCode);

        return maps;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw url, not the encoded form that goes into the map.
        return "ErrorEventModel{" +
                "url='" + url + '\'' +
                ", response='" + response + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
