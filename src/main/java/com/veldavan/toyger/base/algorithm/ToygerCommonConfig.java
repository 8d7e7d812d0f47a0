/*
 * Packs upload settings and client extension parameters into a JSON string stored in extraConfig.
 * parseConfig puts the Upload's captureConfig under one key and the rest of the Upload,
 * serialized, under blobConfig, then adds the client config parameters.
 */
package com.veldavan.toyger.base.algorithm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;

import app.sdk.ClientSdkInstance;

import java.util.Map;

public class ToygerCommonConfig {
    public int logLevel = 0;
    public int productCode = 0;
    public long useXNN = 0;
    public String extraConfig = "{}";

    public void parseConfig(Map<String, Object> config) {
        JSONObject extraJson = new JSONObject();
        try {
            if (config!= null && config.containsKey("upload")) {
                Object uploadObj = config.get("upload");
                if (uploadObj instanceof  Upload) {
                    Upload upload = (Upload) uploadObj;
                    if (upload.captureConfig != null) {
                        extraJson.put("captureConfig", upload.captureConfig);
                    }
                    // The full Upload is serialized and its captureConfig removed, since that part
                    // already sits under its own key.
                    JSONObject captureConfig = (JSONObject) JSON.toJSON(uploadObj);
                    captureConfig.remove("captureConfig");
                    extraJson.put("blobConfig", captureConfig);
                }
            }
            extraJson.put("wlclientcfg", ClientSdkInstance.getInstance().getClientConfig().clientExtParams);
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }

        // This is added after the try block, so extraConfig is always set, with this flag false.
        extraJson.put("canContinueDetectAction", false);
        this.extraConfig = extraJson.toJSONString();
    }

}
