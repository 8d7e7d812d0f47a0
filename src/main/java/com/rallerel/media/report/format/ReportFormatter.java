package com.rallerel.media.report.format;

/** Builds one report field out of named parts: "key_value" pieces joined by a separator. */
public interface ReportFormatter {
    ReportFormatter add(String key, String value);

    ReportFormatter put(String key, String value);
}
