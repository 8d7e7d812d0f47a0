package com.rallerel.nft.data;

/** What a viewer shows: the address of the collectible's page or model. */
public class NftData {
    private final String url;

    public NftData(String url) {
        this.url = url;
    }

    /** The page address, to which the viewer adds its own query values. */
    public String getUrl() {
        return url;
    }
}
