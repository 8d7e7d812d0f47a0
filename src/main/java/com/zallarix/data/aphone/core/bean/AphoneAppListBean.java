/*
 * Builds the request parameters for the app-list report from the fixed act and bid plus the
 * caller's list string, merged with the common parameters from the base bean.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;

import com.zallarix.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

public class AphoneAppListBean extends BaseBean {
    public static String ACT_APPLS = "appls";
    public static final String APPLS_BID = "2.9.1";

    public String act = ACT_APPLS;
    public String bid = APPLS_BID;
    public String list;

    public AphoneAppListBean(Context context, String list) {
        super(context);
        this.list = list;
    }

    public Map<String, String> getApplsParams() {
        Map<String,String> map = new HashMap<>();
        map.put(KeysContants.Appls.ACT.getValue(), act);
        map.put(KeysContants.Appls.BID.getValue(), bid);
        map.put(KeysContants.Appls.LIST.getValue(), list);
        // Added last, so a common parameter with the same key replaces the entry above.
        map.putAll(getCommonParams());
        return map;
    }
}
