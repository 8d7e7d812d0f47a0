/*
 * Holds web view settings parsed from JSON. The two helpers compare the navigation bar text style
 * against exact, case-sensitive strings.
 */
package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

public class JsParameterSetWebview implements JsonInterface {

    private static final long serialVersionUID = -1893708398476513553L;

    public String navigationBarTextStyle;

    public int  fullScreenRuler;

    /**
     * A null or unrecognized style makes both helpers return false.
     */
    public boolean isBlackNaviBar() {
        return "black".equals(navigationBarTextStyle);
    }

    public boolean isWhiteNaviBar() {
        return "white".equals(navigationBarTextStyle);
    }
}
