package com.elvitia.h5.param;

import com.velrelor.json.JsonInterface;

/**
 * Parameter of the page's enablePullRefresh call: reload 1 turns pull-to-refresh on, any other
 * value turns it off.
 */
public class JsParameterRefresh implements JsonInterface {
    public int reload;

    public boolean needReload() {
        return reload == 1;
    }
}
