package com.belnono.money.config.api.bean;

import com.alibaba.fastjson.JSONArray;

/** The answer of a file upload: one object a stored file, with its address. */
public class UploadFileBean {
    private JSONArray files;

    public JSONArray getFiles() {
        return files;
    }
}
