/*
 * Presets a report map as a "buffer" event with the common bid, on top of the inherited base
 * fields.
 */
package com.elvitia.basecore.report.data;

public class BigDataBufferData extends BigDataBaseParams {

    private static final long serialVersionUID = 3675788674960976056L;

    public BigDataBufferData() {
        add("event", "buffer");
        add("bid", BID_COMMON);
    }

}
