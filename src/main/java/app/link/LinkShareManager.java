package app.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.Logger;

/**
 * Shares a link or an image through the system share sheet, started for result with
 * REQUEST_CODE; the share pages hand that result back through onActivityResult.
 */
public final class LinkShareManager {

    public static final int REQUEST_CODE = 65281;
    private static final String TAG = "LinkShareManager";

    private static volatile LinkShareManager instance;

    /** Whether a share sheet started here is still open. */
    private boolean sharing;

    private LinkShareManager() {
    }

    public static LinkShareManager getInstance() {
        if (instance == null) {
            synchronized (LinkShareManager.class) {
                if (instance == null) {
                    instance = new LinkShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plain-text share: the title as subject, the text followed by the link as body.
     */
    public void shareLinkWithTitle(Activity activity, String title, String text, String link) {
        if (activity == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append(' ');
            }
            body.append(link);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        start(activity, Intent.createChooser(intent, title));
    }

    /**
     * Shares the image file through the app's FileProvider.
     */
    public void shareImage(Activity activity, String imagePath) {
        if (activity == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            Logger.warn(TAG, "shareImage: no file " + imagePath);
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "shareImage: " + e.getMessage());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, Intent.createChooser(intent, null));
    }

    /**
     * The share sheet was closed.
     *
     * @return whether the result was for a share started here
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || !sharing) {
            return false;
        }
        sharing = false;
        Logger.info(TAG, "share sheet closed, resultCode=" + resultCode);
        return true;
    }

    private void start(Activity activity, Intent chooser) {
        try {
            activity.startActivityForResult(chooser, REQUEST_CODE);
            sharing = true;
        } catch (Exception e) {
            Logger.error(TAG, "no share sheet: " + e.getMessage());
        }
    }
}
