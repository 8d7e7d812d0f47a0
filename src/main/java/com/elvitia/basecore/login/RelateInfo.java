/*
 * Holds three integer values read from JSON. UserData keeps it as an @Ignore field, so Room never
 * stores it; unset values stay 0.
 */
package com.elvitia.basecore.login;

import com.velrelor.json.JsonInterface;

public class RelateInfo implements JsonInterface {

    private int apple;

    private int mg;

    private int wx;

    public int getApple() {
        return apple;
    }

    public int getMg() {
        return mg;
    }

    public int getWx() {
        return wx;
    }

    public void setApple(int apple) {
        this.apple = apple;
    }

    public void setMg(int mg) {
        this.mg = mg;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }
}
