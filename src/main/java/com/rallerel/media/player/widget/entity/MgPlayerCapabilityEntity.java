/*
 * Holds three boolean channel capability switches for DRM, free flow and P2P, all false until set;
 * each setter returns the same instance so calls chain, e.g. new
 * MgPlayerCapabilityEntity().setEnableDrm(true).setEnableP2p(true).
 */
package com.rallerel.media.player.widget.entity;

/**
 * @Description: 设置渠道能力
 */
public class MgPlayerCapabilityEntity {

    /**
     * 开启drm
     */
    private boolean enableDrm;

    /**
     * 开启免流
     */
    private boolean enableFreeFlow;

    /**
     * 开启p2p
     */
    private boolean enableP2p;

    public boolean isEnableDrm() {
        return enableDrm;
    }

    public boolean isEnableFreeFlow() {
        return enableFreeFlow;
    }

    public boolean isEnableP2p() {
        return enableP2p;
    }

    /**
     * Returns this instead of void so a whole configuration can be written as one expression.
     */
    public MgPlayerCapabilityEntity setEnableDrm(boolean enableDrm) {
        this.enableDrm = enableDrm;
        return this;
    }

    public MgPlayerCapabilityEntity setEnableFreeFlow(boolean enableFreeFlow) {
        this.enableFreeFlow = enableFreeFlow;
        return this;
    }

    public MgPlayerCapabilityEntity setEnableP2p(boolean enableP2p) {
        this.enableP2p = enableP2p;
        return this;
    }
}
