package com.rallerel.media.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    /** True when child is a direct child of parent. */
    public static boolean isViewExsit(ViewGroup parent, View child) {
        return parent != null && child != null && parent.indexOfChild(child) >= 0;
    }
}
