package com.elvitia.h5.param;

import com.velrelor.json.JsonInterface;

/**
 * Answer to the page's getDolphinToken call: the device's current dynamic token.
 */
public class DolphinToken implements JsonInterface {
    public String token;

    public DolphinToken(String token) {
        this.token = token;
    }
}
