/*
 * JSON model of one monitoring switch: an int status and a free-form extra string, which default
 * to 0 and null when absent.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

public class MonitorSwitchItem implements JsonInterface {
    private String extra;
    private int status;

    
    public String getExtra() {
        return extra;
    }

    
    public int getStatus() {
        return status;
    }

    
    public void setExtra(String extra) {
        this.extra = extra;
    }

    
    public void setStatus(int status) {
        this.status = status;
    }
}
