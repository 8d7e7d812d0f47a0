/*
 * JSON model of monitoring switches, holding one MonitorSwitchItem each for image editing, model,
 * network and player monitoring. It exposes plain getters and setters. Any section absent from the
 * JSON stays null, so callers must check for null before reading its status.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

public class MonitorConfig implements JsonInterface {

    /**
     * 修图
     */
    private MonitorSwitchItem image;

    /**
     * 模型
     */
    private MonitorSwitchItem model;

    /**
     * 网络
     */
    private MonitorSwitchItem network;

    /**
     * 播放器
     */
    private MonitorSwitchItem player;

    
    public MonitorSwitchItem getImage() {
        return image;
    }

    
    public MonitorSwitchItem getModel() {
        return model;
    }

    
    public MonitorSwitchItem getNetwork() {
        return network;
    }

    
    public MonitorSwitchItem getPlayer() {
        return player;
    }

    
    public void setImage(MonitorSwitchItem image) {
        this.image = image;
    }

    
    public void setModel(MonitorSwitchItem model) {
        this.model = model;
    }

    
    public void setNetwork(MonitorSwitchItem network) {
        this.network = network;
    }

    
    public void setPlayer(MonitorSwitchItem player) {
        this.player = player;
    }
}
