/*
 * Holds a single global static flag, enabled, which defaults to false.
 */
package com.elvitia.h5;

public class WebViewConfig {
    public static boolean enabled;
}
