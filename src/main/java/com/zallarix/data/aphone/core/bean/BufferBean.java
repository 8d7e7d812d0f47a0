/*
 * Builds a buffer-event report: the parent receives the context and player map, then act and bid
 * are fixed to the buffer constants and the buffer time is stored as idx.
 */
package com.zallarix.data.aphone.core.bean;

import android.content.Context;

import com.zallarix.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

public class BufferBean extends BaseBean {
    public String act;
    public String idx;
    public static String ACT_BUFFER = "buffer";
    public static String BID_BUFFER = "2.1.26";


   public BufferBean(Context context, HashMap<String, String> stringMap, String bufferTime) {
        super(context, stringMap);
        act = ACT_BUFFER;
        idx=bufferTime;
        bid = BID_BUFFER;
    }

    public Map<String, String> getBufferParams() {
        Map<String, String> map = new HashMap<>();
        map.put(KeysContants.Buffer.ACT.getValue(),act);
        map.put(KeysContants.Buffer.BID.getValue(),bid);
        map.put(KeysContants.Buffer.IDX.getValue(),idx);

        // Each putAll overwrites matching keys already in the map, so an inherited map holding
        // act, bid or idx would replace these three.
        map.putAll(getCommonParams());//大数据公共字段
        map.putAll(getPlayerCommon());//离线渐近点击公共字段
        map.putAll(getPlayerBufferCommon());//服务端缓冲统计公共字段
        return map;
    }

}
