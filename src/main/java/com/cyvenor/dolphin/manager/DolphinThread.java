/*
 * Common base for the SDK's internal threads; it only passes a thread name on to Thread.
 */
package com.cyvenor.dolphin.manager;

/**
 * SDK 内部线程的基类
 */
public class DolphinThread extends Thread {

    public DolphinThread(String name) {
        super(name);
    }
}
