/*
 * Serializable holder of an integer code and a text message, typed as a JsonInterface.
 */
package com.velrelor.entity;

import com.velrelor.json.JsonInterface;

import java.io.Serializable;

public class JsonEntity implements Serializable, JsonInterface {
    private static final long serialVersionUID = 3588625224632164419L;

    public int code;
    public String msg;
}
