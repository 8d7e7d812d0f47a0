/*
 * Wraps a single vibration type string parsed from JSON.
 */
package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

public class JsParameterVibrate implements JsonInterface {

    private static final long serialVersionUID = 5928046092711251127L;

    public String vibrationType;
}
