/*
 * Reports a share outcome to the page as JSON: a status code, nested platform data and the JS
 * method to call back.
 */
package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

public class JsParameterShareResult implements JsonInterface {
    /**
     * 状态码
     */
    public int code;
    /**
     * 成功返回的分享平台相关数据
     */
    public JsShareResultData data;
    /**
     * 回调 JS 方法
     */
    public String methodName;


    /**
     * Being nested, it serializes as an object under the data key.
     */
    public static class JsShareResultData implements JsonInterface{
        /**
         * 分享平台名称
         */
        public String name;
        /**
         * 分享平台标识
         */
        public int value;
    }
}
