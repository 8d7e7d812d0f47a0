/*
 * Declares three priority levels; enum ordinals run HIGH 0, NORMAL 1, LOW 2.
 */
package com.elvitia.basecore.thread;

public enum GlobalThreadPriority {
    HIGH,
    NORMAL,
    LOW;
}
