package com.rallerel.media.global;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The players that are alive, keyed by the player's hash code string. */
public class PlayerReferenceObserver {
    private static final Map<String, Object> PLAYERS = new ConcurrentHashMap<>();

    public static void put(String key, Object player) {
        PLAYERS.put(key, player);
    }

    public static void remove(String key) {
        PLAYERS.remove(key);
    }

    public static int size() {
        return PLAYERS.size();
    }
}
