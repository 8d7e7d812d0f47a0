package com.cyvenor.host.proxy;

/**
 * Class for provide mgtv resources.
 *
 */
public final class R {

    private R() {
    }

}
