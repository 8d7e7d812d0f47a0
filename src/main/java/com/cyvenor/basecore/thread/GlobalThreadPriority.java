/*
 * Three priority levels, declared from HIGH to LOW.
 */
package com.cyvenor.basecore.thread;

public enum GlobalThreadPriority {
    HIGH, NORMAL, LOW;

}
