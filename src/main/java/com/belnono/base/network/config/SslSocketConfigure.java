package com.belnono.base.network.config;

/** How HTTPS connections check the server: 0 the system's trust, 1 the app's own certificate. */
public class SslSocketConfigure {
    private int verifyType;

    public int getVerifyType() {
        return verifyType;
    }
}
