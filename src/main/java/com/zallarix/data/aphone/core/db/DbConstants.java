package com.zallarix.data.aphone.core.db;

/**
 * Names of the local store that keeps big-data events sent while offline.
 */
public final class DbConstants {

    /** The table that holds the events waiting for the network. */
    public static final String tableName = "big_data_event";

    private DbConstants() {
    }
}
