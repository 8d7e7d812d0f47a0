/*
 * Tells whether a string is a literal IPv4 or IPv6 address, trimming surrounding whitespace and
 * returning false for null.
 */
package com.rallerel.media.player.dns;

import java.util.regex.Pattern;

public class IpAddressUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean isIpv4(String ip) {
        return ip != null && IPV4.matcher(ip.trim()).matches();
    }

    /** A literal IPv6 address, with or without brackets. */
    public static boolean isIpv6(String ip) {
        if (ip == null) {
            return false;
        }
        String s = ip.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        // Only hex digits, colons and dots get through to getByName, so it parses a literal rather
        // than looking up a host name.
        if (s.indexOf(':') < 0 || !s.matches("[0-9a-fA-F:.]+")) {
            return false;
        }
        try {
            return java.net.InetAddress.getByName(s) instanceof java.net.Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }
}
