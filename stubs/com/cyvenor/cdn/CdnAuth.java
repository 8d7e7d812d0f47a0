package com.cyvenor.cdn;

/**
 * Stand-in for the CDN vendor's URL signing SDK. The signing scheme is the vendor's and no CDN is
 * reached here, so the URL is handed back as it is.
 */
public class CdnAuth {
    private static final CdnAuth INSTANCE = new CdnAuth();

    public static CdnAuth getInstance() {
        return INSTANCE;
    }

    public String buildNewUrl(String did, String token, int timeDiffS, String url, boolean isLive) {
        return url;
    }
}
