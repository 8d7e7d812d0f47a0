/*
 * Plain holder for two strings, result and info, typed as JsonInterface.
 */
package com.zallarix.data.aphone.core.bean;

import com.velrelor.json.JsonInterface;

public class ResultBean implements JsonInterface {

    public String result;
    public String info;
}
