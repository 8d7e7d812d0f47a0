/*
 * Holds integer flags that turn app modules on or off, exposed only through getters, with no
 * setters or logic of its own. The class does not define which integer means on, and every flag is
 * 0 until it is filled.
 */
package com.cyvenor.basecore.config;

import com.cyvenor.json.JsonInterface;

/**
 * 应用内部控制各个模块的开关
 * <p>
 */

public class SwitchConfig implements JsonInterface {
    //====家庭中心相关=====
    private int umAiWork; //家庭中心ai作品
    private int umStoreAiWork; //家庭中心收藏Ai作品

    //=====合作交易相关=====
    private int btnTrade;  //合作交易开关

    //=====互动社区相关=====
    private int copyright; //版权
    /**
     * The community flag and the sub-flags below it are separate fields; nothing here makes a
     * sub-flag depend on this one.
     */
    private int btnCommunity; //社区
    private int communityVideo; //社区视频编辑
    private int communityRc; //社区推荐流
    private int umPosts; //社区首页开关

    //=====客户ai服务相关=====
    private int btnInteract;
    /**
     * The three interact sub-flags likewise have no link to btnInteract in this class.
     */
    private int interactWork; //工作区
    private int interactRelax; //放空区
    private int interactChat; //闲聊

    //我的界面不常用功能
    private int umUnCommonCollect;

    /**
     * Each getter returns the raw int unchanged, so callers must do their own comparison against
     * whatever value means enabled.
     */
    public int getUmAiWork() {
        return umAiWork;
    }

    public int getUmStoreAiWork() {
        return umStoreAiWork;
    }

    public int getBtnTrade() {
        return btnTrade;
    }

    public int getCopyright() {
        return copyright;
    }

    public int getBtnCommunity() {
        return btnCommunity;
    }

    public int getCommunityVideo() {
        return communityVideo;
    }

    public int getCommunityRc() {
        return communityRc;
    }

    public int getUmPosts() {
        return umPosts;
    }

    public int getBtnInteract() {
        return btnInteract;
    }

    public int getInteractWork() {
        return interactWork;
    }

    public int getInteractRelax() {
        return interactRelax;
    }

    public int getInteractChat() {
        return interactChat;
    }

    public int getUmUnCommonCollect() {
        return umUnCommonCollect;
    }
}
