package com.rallerel.media.player.utils;

public class P2pCodeUtil {
    /**
     * True for an HTTP 4xx failure: the player carries the HTTP status in the last three digits
     * of extra (404 or 100404 both mean "not found").
     */
    public static boolean isHttp4XX(int what, int extra) {
        int code = Math.abs(extra) % 1000;
        return what != 0 && code >= 400 && code < 500;
    }
}
