/*
 * Wraps a caller-supplied click parameter map with the run session id read from SessionManager at
 * construction. getClickParams returns a new map holding runsid plus every entry of param.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;

import com.zallarix.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

import session.SessionManager;

/**
 *  点击
 */

public class ClickBean extends BaseBean{

    public String runsid;
    public HashMap<String,String> param;

    public ClickBean(Context context, HashMap<String,String> param){
        super(context);
        this.param = param;
        runsid = SessionManager.getInstance().getRunSid();
    }

    public Map<String,String> getClickParams(){
        Map<String,String> map = new HashMap<String, String>();
        map.put(KeysContants.Click.RUNSID.getValue(),runsid);
        // Copied after runsid, so a param entry under the runsid key wins; a null param throws
        // NullPointerException.
        map.putAll(param);
        return  map;
    }

}
