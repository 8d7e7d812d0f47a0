/*
 * Builds a show-action map: act is set to "show" and the SDK version is added. The caller's param
 * map is merged last, so its entries win on any shared key. param must be non-null, because
 * HashMap.putAll throws on null.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;

import com.zallarix.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

import app.bigdata.SystemInfo;

public class ShowBean extends BaseBean {

    public static String ACT_SHOW = "show";
    public String act = null;
    public HashMap<String, String> param;

    public ShowBean(Context context, HashMap<String, String> param) {
        super(context);
        act = ACT_SHOW;
        this.param = param;
    }

    public Map<String, String> getShowParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeysContants.Click.ACT.getValue(), act);
        params.put(KeysContants.CommonParams.BDSV.getValue(), SystemInfo.getSdkVersion());
        params.putAll(param);
        return params;
    }
}
