package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

/**
 * Stand-in for the image picker's launcher: the picker's own gallery screen can't be had, so it
 * opens the system picker for the given media types (several items allowed when maxCount is more
 * than 1). The result comes back to the activity under requestCode and is read with Matisse.
 */
public final class PictureSelectUtil {

    /**
     * Picks images.
     */
    public static void a(Activity activity, Set<MimeType> types, int maxCount, int requestCode) {
        pick(activity, types, maxCount, requestCode);
    }

    /** The request code under which the video picker answers when its caller gives none (-1). */
    public static final int REQUEST_VIDEO = 6;

    /**
     * Picks videos; a request code below 0 asks for the picker's own video code, REQUEST_VIDEO.
     */
    public static void b(Activity activity, Set<MimeType> types, int maxCount, int requestCode) {
        pick(activity, types, maxCount, requestCode < 0 ? REQUEST_VIDEO : requestCode);
    }

    public static Intent createIntent(Set<MimeType> types, int maxCount) {
        String[] names = MimeType.names(types);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(names.length == 1 ? names[0] : names.length > 0 ? names[0].substring(0, names[0].indexOf('/')) + "/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }

    public static void pick(Activity activity, Set<MimeType> types, int maxCount, int requestCode) {
        if (activity == null) {
            return;
        }
        Matisse.context = activity.getApplicationContext();
        activity.startActivityForResult(createIntent(types, maxCount), requestCode);
    }
}
