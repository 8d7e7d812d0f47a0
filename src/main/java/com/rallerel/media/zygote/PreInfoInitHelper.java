package com.rallerel.media.zygote;

import com.rallerel.media.config.NetPlayConfigHelper;

/** Reads the device facts that the first play needs once, when the player SDK starts. */
public class PreInfoInitHelper {
    public static void initPreInfo() {
        NetPlayConfigHelper.getCputy();
    }
}
