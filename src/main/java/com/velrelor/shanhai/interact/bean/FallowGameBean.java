/*
 * Describes one game through plain fields such as id, code, cost, name, intro, images and gifts.
 * It also carries four local drawable ids, which the adapters use for the banner fallback and the
 * tab styles. The intro is read through a cached copy built on first access, with escaped line
 * breaks turned into real ones. clone makes a shallow copy.
 */
package com.velrelor.shanhai.interact.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.velrelor.json.JsonInterface;

import java.util.List;

/**
 * 跟玩游戏项
 */
public class FallowGameBean implements Cloneable, JsonInterface {

    /**
     * Game codes and ids go in pairs, guess with 1 and jigsaw with 2, as the id and code field
     * comments state.
     */
    public static final String TYPE_CWW = "guess";
    public static final String TYPE_PPL = "jigsaw";

    public static final int ID_CWW = 1;
    public static final int ID_PPL = 2;

    @DrawableRes
    private int mBgRes1; // 封面图片

    @DrawableRes
    private int mBgRes2; // 未选中样式（游戏名称）

    @DrawableRes
    private int mBgRes3; // 选中样式1（游戏名称、图片）

    @DrawableRes
    private int mBgRes4;

    private int id; // 游戏编号 猜我我：1 拼个拼：2
    private String gameCode; // 游戏代码 guess：猜我我；jigsaw：拼个拼
    private int costPoint; // 消耗积分
    private String gameName; // 游戏名称
    private String intro; // 游戏介绍
    /**
     * Cache for getIntro; null means it has not been built yet.
     */
    private String convertIntro; // 游戏介绍（换行符替换）
    private String tipTitle;
    private String image; // 游戏图片
    private String background; // 游戏背景
    private String giftTip;
    private List<GameGiftBean> giftList;

    private long roundID; // 当前参与的游戏轮次ID
    private boolean isReport;

    public String getIntro() {
        // Built once on first read, turning each two-character sequence of a backslash followed by
        // n into a real newline. Example: an intro of a, backslash, n, b becomes two lines, a and
        // b. A null intro leaves the cache null, so null is returned.
        if (convertIntro == null && intro != null) {
            convertIntro = intro.replace("\\n", "\n");
        }
        return convertIntro;
    }

    public void setIntro(String intro) {
        // Clearing the cache first makes the next getIntro rebuild from the new text.
        this.convertIntro = null;
        this.intro = intro;
    }

    @NonNull
    @Override
    public FallowGameBean clone() {
        try {
            // Object.clone copies fields one by one, so giftList is shared with the original while
            // Strings and numbers are independent.
            return (FallowGameBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, since the class implements Cloneable.
            return new FallowGameBean();
        }
    }

    public int getBgRes1() {
        return mBgRes1;
    }

    public void setBgRes1(int bgRes1) {
        mBgRes1 = bgRes1;
    }

    public int getBgRes2() {
        return mBgRes2;
    }

    public void setBgRes2(int bgRes2) {
        mBgRes2 = bgRes2;
    }

    public int getBgRes3() {
        return mBgRes3;
    }

    public void setBgRes3(int bgRes3) {
        mBgRes3 = bgRes3;
    }

    public int getBgRes4() {
        return mBgRes4;
    }

    public void setBgRes4(int bgRes4) {
        mBgRes4 = bgRes4;
    }

    public String getGiftTip() {
        return giftTip;
    }

    public void setGiftTip(String giftTip) {
        this.giftTip = giftTip;
    }

    public List<GameGiftBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GameGiftBean> giftList) {
        this.giftList = giftList;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public long getRoundID() {
        return roundID;
    }

    public void setRoundID(long roundID) {
        this.roundID = roundID;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public int getCostPoint() {
        return costPoint;
    }

    public void setCostPoint(int costPoint) {
        this.costPoint = costPoint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
