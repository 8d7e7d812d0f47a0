package com.elvitia.basecore.net;

import android.text.TextUtils;

import com.velrelor.task.http.HttpParams;

import java.util.Map;

import app.account.UserSession;
import devicedata.DeviceParams;

/**
 * Parameters of every request to the app's own servers: they start with the device's common
 * parameters (DeviceParams: model, os, version, channel, device ids, ticket...) and, once signed
 * in, the user's token, so the server knows the device and the user of each call.
 */
public class ImgoHttpParams extends HttpParams {
    private static final long serialVersionUID = 6178533482760335197L;

    public ImgoHttpParams() {
        for (Map.Entry<String, String> entry : DeviceParams.toMap().entrySet()) {
            String value = entry.getValue();
            // Missing device values are sent as "", never as null.
            put(entry.getKey(), value == null ? "" : value);
        }
        String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            put("token", token);
        }
    }
}
