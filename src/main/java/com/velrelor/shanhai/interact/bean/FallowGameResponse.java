/*
 * Carries a list of games together with the user's current point balance.
 */
package com.velrelor.shanhai.interact.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

/**
 * 跟玩游戏响应实体
 */
public class FallowGameResponse implements JsonInterface {

    private List<FallowGameBean> gameList;
    private int userBalance; // 用户当前积分

    public List<FallowGameBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<FallowGameBean> gameList) {
        this.gameList = gameList;
    }

    public int getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(int userBalance) {
        this.userBalance = userBalance;
    }
}
