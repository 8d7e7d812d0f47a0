package com.veldavan.face.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face-verify SDK's event log: events and exceptions are kept in memory (and
 * written to the Android log) since the vendor's log server can't be reached.
 */
public class RecordService {

    public static final String TAG = "RecordService";
    public static RecordService instance;

    public final List<String> records = new ArrayList<>();

    public static synchronized RecordService getInstance() {
        if (instance == null) {
            instance = new RecordService();
        }
        return instance;
    }

    /**
     * keyValues alternate keys and values.
     */
    public synchronized void recordEvent(int level, String name, String... keyValues) {
        StringBuilder sb = new StringBuilder(name);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        records.add(sb.toString());
        Log.d(TAG, level + " " + sb);
    }

    public synchronized void recordException(Throwable t) {
        records.add("exception " + t);
        Log.w(TAG, t);
    }
}
