package com.cyvenor.task.http;

import com.google.gson.JsonElement;
import com.cyvenor.json.JsonInterface;

/*
*  http 返回体
* */
public class HttpResponseObject implements JsonInterface {
    /**
     * Business response code, Interface status success flag
     */
    private int code;
    /**
     * Fallback fields for responses that use err_code and err_msg names instead of code and msg.
     */
    private int err_code;

    /**
     * Business response information
     */
    private String msg;
    private String err_msg;

    /**
     * Business data
     */
    public JsonElement data;

    /**
     * response channel
     */
    public transient HttpChannel channel;

    /**
     * Description Gets the service code
     *
     * @return business code
     **/
    public int getCode() {
        // A code of 0 counts as absent, so err_code is used instead. When both are 0, the result
        // is 0.
        return code == 0 ? err_code : code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Description Get service message
     *
     * @return return message
     **/
    public String getMsg() {
        // Only a null msg falls back to err_msg. An empty msg is returned as it is.
        return msg == null ? err_msg : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
