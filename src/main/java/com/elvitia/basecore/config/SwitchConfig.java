/*
 * JSON model of remote feature switches. Each switch is an int flag exposed only through a getter,
 * with no setters. Every flag defaults to 0 when missing from the JSON. The documented flags treat
 * 0 as off and 1 as on, so an absent key turns those features off.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

public class SwitchConfig implements JsonInterface {

    /**
     * 灵感集合，0 关闭，1 开启
     */
    private int interactWork;
    /**
     * 灵感聊天，0 关闭，1 开启
     */
    private int interactChat;
    /**
     * 脑暴，0 关闭，1 开启
     */
    private int interactRelax;


    
    public int getInteractWork() {
        return interactWork;
    }


    
    public int getInteractChat() {
        return interactChat;
    }


    
    public int getInteractRelax() {
        return interactRelax;
    }


    
    private int copyright;

    
    public int getCopyright() {
        return copyright;
    }

    private int umAiWork;

    
    public int getUmAiWork() {
        return umAiWork;
    }

    
    public int getUmUnCommonCollect() {
        return umUnCommonCollect;
    }

    private int umUnCommonCollect;

    /**
     * 0-关闭，「评论」相关UM全部埋点都不上报，按钮都不出现；
     * 1-开启，全部上报，按钮都出现
     */
    private int umPosts;

    
    public int getUmPosts() {
        return umPosts;
    }

    /**
     * 灵感集合页，页面配置（控制社区tab入口）
     */
    private int btnCommunity;


    
    public int getUmStoreAiWork() {
        return umStoreAiWork;
    }

    private int umStoreAiWork;


    
    public int getBtnCommunity() {
        return btnCommunity;
    }

    // 控制交易入口
    private int btnTrade;

    
    public int getBtnTrade() {
        return btnTrade;
    }

    private int btnInteract;

    
    public int getBtnInteract() {
        return btnInteract;
    }

    /**
     * 是否展示体验模块
     */
    private int experienceModule;

    
    public int getExperienceModule() {
        return experienceModule;
    }


    
    /**
     * A field of the same name also sits at the top level of MobileConfig; the two values are
     * stored and read independently.
     */
    private int kachaBetaCode;

    
    public int getKachaBetaCode() {
        return kachaBetaCode;
    }

    
    private int communityVideo;

    
    public int getCommunityVideo() {
        return communityVideo;
    }

    
    private int communityRc;

    
    public int getCommunityRc() {
        return communityRc;
    }
}
