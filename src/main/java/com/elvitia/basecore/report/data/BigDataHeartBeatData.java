/*
 * Presets a report map as an "hb" event under BID_COMMON, alongside the inherited base fields.
 */
package com.elvitia.basecore.report.data;

public class BigDataHeartBeatData extends BigDataBaseParams {

    private static final long serialVersionUID = 2759284958750031422L;

    public BigDataHeartBeatData() {
        add("event", "hb");
        add("bid", BID_COMMON);
    }

}
