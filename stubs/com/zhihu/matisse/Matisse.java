package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image picker's result readers. A result carries the picked items in the
 * picker's extras (EXTRA_RESULT_SELECTION, EXTRA_RESULT_SELECTION_PATH); a result from the system
 * picker that PictureSelectUtil starts carries them as its data or clip data instead.
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ArrayList<Uri> extra = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (extra != null) {
            uris.addAll(extra);
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The picked items as paths; for a system picker result, a file URI gives its path and any
     * other URI its text.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<String> extra = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (extra != null) {
            paths.addAll(extra);
            return paths;
        }
        for (Uri uri : obtainResult(data)) {
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }
}
