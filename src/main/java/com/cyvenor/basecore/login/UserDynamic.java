/*
 * Holds a user's fan, follow and coin counters. UserData embeds it, so each field is also a column
 * of the user_data row, and a counter never set reads as 0.
 */
package com.cyvenor.basecore.login;

import com.cyvenor.json.JsonInterface;

public class UserDynamic implements JsonInterface {
    private int fansNum;//我的粉丝数
    private int followNum;//我的关注数
    private int coinNum;//我的金币数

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
