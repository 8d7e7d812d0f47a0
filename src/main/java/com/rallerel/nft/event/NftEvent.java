package com.rallerel.nft.event;

/** Something the app asks a viewer to do. */
public class NftEvent {
    public final int eventType;

    public NftEvent(int eventType) {
        this.eventType = eventType;
    }
}
