/*
 * Each constant pairs a fixed report type number, counting 1 to 13 in declaration order, with a
 * short message text.
 */
package com.cyvenor.dolphin.bean;

/** The kinds of connection events the client reports, each with its report type and message. */
public enum LogReprtData {
    SOCKET_START_CONNECTION(1, "socket start connection"),
    SOCKET_START_CONNECT_REPORT(2, "socket start connect report"),
    SOCKET_CONNECTION_SUCCESS(3, "socket connection success"),
    SOCKET_CONNECTION_TIME(4, "socket connection time"),
    SOCKET_RECONNECTION_TIME(5, "socket reconnection time"),
    SOCKET_BACK_CLOSE_CONNECTION(6, "socket closed by server"),
    SOCKET_CREATE_NEW_PACK_URL_TIME(7, "pack url time"),
    START_CONNECT_ERROR(8, "start connect error"),
    CONNECT_ABNORMAL(9, "connect abnormal"),
    SEND_TIMEOUT(10, "send timeout"),
    NETWORK_DISCONNECT(11, "network disconnect"),
    NETWORK_RECOVERY(12, "network recovery"),
    DYNAMIC_TOKEN_GENERATION_TIME(13, "dynamic token generation time");

    /**
     * The report type number; no two constants share one.
     */
    private final int value;
    /**
     * The message text; success and timing events carry one as well.
     */
    private final String error;

    LogReprtData(int value, String error) {
        this.value = value;
        this.error = error;
    }

    public int getValue() {
        return value;
    }

    public String getError() {
        return error;
    }
}
