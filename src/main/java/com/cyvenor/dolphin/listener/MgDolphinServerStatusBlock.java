/*
 * Single no-argument callback that DolphinManager stores and invokes to notify its caller.
 */
package com.cyvenor.dolphin.listener;

public interface MgDolphinServerStatusBlock {

    void mgDolphinServerStatusBlock();
}
