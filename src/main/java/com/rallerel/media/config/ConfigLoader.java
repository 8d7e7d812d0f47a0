package com.rallerel.media.config;

/**
 * Makes sure the play config is in memory before a value is read from it. The config is kept by
 * PlayConfigManager, which reads the saved copy when it is created, so there is nothing more to
 * load here.
 */
public class ConfigLoader {
    public static void load() {
    }
}
