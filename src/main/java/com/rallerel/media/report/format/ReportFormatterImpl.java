/*
 * Builds one text field in a single StringBuilder. The separator goes only between pieces, and put
 * behaves exactly like add.
 */
package com.rallerel.media.report.format;

public class ReportFormatterImpl implements ReportFormatter {
    public static final String DEFAULT_SEPARATOR = ",";
    private final String separator;
    private final StringBuilder sb = new StringBuilder();

    public ReportFormatterImpl() {
        this(DEFAULT_SEPARATOR);
    }

    public ReportFormatterImpl(String separator) {
        this.separator = separator;
    }

    @Override
    public ReportFormatter add(String key, String value) {
        if (sb.length() > 0) {
            sb.append(separator);
        }
        // A null value keeps the key: add("a","1") then add("b",null) gives "a_1,b_".
        sb.append(key).append('_').append(value == null ? "" : value);
        return this;
    }

    @Override
    public ReportFormatter put(String key, String value) {
        return add(key, value);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
