/*
 * Has a single JSON-mapped field, and the class is final so it cannot be extended.
 */
package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

/**
   调起APP指定页面(跳转)
 *
 */
public final class JsParameterJumpPage implements JsonInterface {
    public String destinationUrl;
}
