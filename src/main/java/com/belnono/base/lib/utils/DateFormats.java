package com.belnono.base.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    /** A new "yyyyMMdd" format; SimpleDateFormat is not shared, since it is not thread-safe. */
    public static SimpleDateFormat getDayFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }
}
