/*
 * Response envelope for an AI writing request, mapped from JSON by fastjson through the JSONField
 * names, with a message, a status code and a payload holding generated text and a task id.
 */
package com.elvitia.main_forum.explain.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;

/**
 * Unlike IxtaViaGenSucInfo, code here is a primitive long. A missing key reads as 0, not null.
 */
public class AiWriteInfo implements JsonInterface{

    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "data")
    private DataDTO data;
    @JSONField(name = "code")
    private long code;

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public long getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public static class DataDTO implements JsonInterface {

        @JSONField(name = "text")
        public String text;
        /**
         * Has no JSONField name, so fastjson binds it under the key taskId taken from the field
         * name.
         */
        public String taskId;
    }
}
