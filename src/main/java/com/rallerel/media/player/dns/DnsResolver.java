package com.rallerel.media.player.dns;

/** How the player resolves stream hosts. */
public class DnsResolver {
    public enum DNSMode {
        /** The system resolver. */
        NORMAL,
        /** The app's own HTTP DNS, tried first and free of the system cache. */
        FREE_HTTP_DNS
    }
}
