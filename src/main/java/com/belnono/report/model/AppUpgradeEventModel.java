/*
 * Collects one app-upgrade event into the string map built by ReportBaseModel. It adds result,
 * action, type, id, count and error fields, plus a JSON array body that is serialized to text.
 * Each addBodyItem call appends a one-key object to that array.
 */
package com.belnono.report.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belnono.base.lib.utils.LogEx;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpgradeEventModel extends ReportBaseModel {
    /** 结果 */
    private String res;
    /** 行为 */
    private String uact;
    /** 升级类型 */
    private String ut;
    private String upid;
    private int count;
    /** 错误码 */
    private String errorcode;
    /** 错误消息 */
    private String errmsg;
    /** 包体内容 */
    private JSONArray body = new JSONArray();

    /** 添加包体内容 */
    public void addBodyItem(String key, String value) {
        // After setBody(null), this becomes a no-op. body.toString() in changeObject2Map then
        // still needs a non-null array.
        if (body != null){
            try {
                // Each pair gets its own object. For example, addBodyItem("a","1") followed by
                // addBodyItem("b","2") yields [{"a":"1"},{"b":"2"}]. A null value makes org.json
                // drop the key, so an empty {} is appended.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                body.put(jsonObject);
            } catch (JSONException e) {
                // A rejected key, such as a null name, is only logged, and nothing is appended.
                LogEx.logError("AppUpgradeEventModel", "JSONException:" + e.toString());
            }
        }
    }

    @Override
    public Map<String, String> changeObject2Map(@NonNull Context context) {
        Map maps = super.changeObject2Map(context);

        maps.put("res", res);
        maps.put("uact", uact);
        maps.put("ut", ut);
        maps.put("upid", upid);
        // The int is sent as text, so an unset count goes out as "0".
        maps.put("count", String.valueOf(count));
        maps.put("errorcode", errorcode);
        maps.put("errmsg", errmsg);
        maps.put("body", body.toString());

        return maps;
    }

    public JSONArray getBody() {
        return body;
    }

    public int getCount() {
        return count;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getRes() {
        return res;
    }

    public String getUact() {
        return uact;
    }

    public String getUpid() {
        return upid;
    }

    public String getUt() {
        return ut;
    }

    public void setBody(JSONArray body) {
        this.body = body;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setUact(String uact) {
        this.uact = uact;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }
}
