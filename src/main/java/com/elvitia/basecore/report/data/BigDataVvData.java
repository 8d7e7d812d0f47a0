/*
 * Presets a report map as a "vv" event carrying the shared BID_COMMON bid.
 */
package com.elvitia.basecore.report.data;

public class BigDataVvData extends BigDataBaseParams {
    private static final long serialVersionUID = 1135393608968027795L;

    public BigDataVvData() {
        add("event", "vv");
        add("bid", BID_COMMON);
    }

}
