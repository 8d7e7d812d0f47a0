/*
 * Wraps a single result code for a calendar call, sent back as JSON.
 */
package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

public class JsParameterCalenderResult implements JsonInterface {

    /**
     * 结果码
     */
    public int resultCode;
}
