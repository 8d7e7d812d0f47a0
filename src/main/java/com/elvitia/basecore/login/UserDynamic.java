/*
 * Holds three integer counters (coins, fans, follows). They are stored as columns of user_data
 * through UserData's @Embedded field, and each stays 0 if never set.
 */
package com.elvitia.basecore.login;

import com.velrelor.json.JsonInterface;

public class UserDynamic implements JsonInterface {
    private int coinNum;
    private int fansNum;
    private int followNum;

    public int getCoinNum() {
        return coinNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }
}
