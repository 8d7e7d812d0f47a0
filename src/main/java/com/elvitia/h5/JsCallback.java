/*
 * Wraps results for a page's response callback as JSON with code "200". With no callback, every
 * method does nothing.
 */
package com.elvitia.h5;

import androidx.annotation.Nullable;

import app.net.callback.ResponseCallback;
import app.util.Logger;

import org.json.JSONObject;

public class JsCallback {

    @Nullable
    public ResponseCallback callback;

    public JsCallback(@Nullable ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * For "x" the page receives {"code":"200","data":"x"}. The data stays a string, so JSON text
     * arrives escaped.
     */
    public void callbackWithData(String res) {
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", "200");
                object.put("data", res);
            } catch (Exception ignored) {
            }
            callback.onResponse(object.toString());
        }
    }

    /**
     * Unlike callbackWithData, the data is nested as an object, not as a quoted string.
     */
    public void callbackWithJson(JSONObject data) {
        if (callback != null) {
            JSONObject resp = new JSONObject();
            try {
                resp.put("code", "200");
                resp.put("data", data);
            } catch (Exception ignored) {
            }
            callback.onResponse(resp.toString());
        }
    }

    /**
     * Wraps exactly like callbackWithData and also logs the raw text.
     */
    public void callbackRaw(String res) {
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", "200");
                object.put("data", res);
            } catch (Exception ignored) {
            }
            Logger.log("testdev", "callbackNoPacking:" + res);
            callback.onResponse(object.toString());
        }
    }

}
