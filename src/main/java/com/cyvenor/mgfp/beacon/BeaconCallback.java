package com.cyvenor.mgfp.beacon;

/** The receiver's answer to a beacon that asks for one. */
public interface BeaconCallback {
    void onReceive(Object objects);
}
