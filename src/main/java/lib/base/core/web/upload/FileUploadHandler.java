package lib.base.core.web.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.IntentLauncher;

/**
 * Picks the file of a page's file input on web views older than Lollipop (openFileChooser): the
 * camera when the page asks to capture an image or a video (request code 4), else the system
 * chooser for the accepted type (request code 2). The activity hands the result back through
 * onActivityResult, and the page's callback gets the picked Uri, or null when nothing was picked.
 */
public class FileUploadHandler {
    public static final int REQUEST_CHOOSE = 2;
    public static final int REQUEST_CAPTURE = 4;

    private final Activity activity;
    private ValueCallback<Uri> callback;
    private Uri captureUri;

    public FileUploadHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing while an earlier pick is still waiting for its result.
     */
    public void uploadFile(ValueCallback<Uri> callback, String acceptType, String capture) {
        if (this.callback != null) {
            return;
        }
        this.callback = callback;
        String type = TextUtils.isEmpty(acceptType) ? "*/*" : acceptType;
        boolean capturing = !TextUtils.isEmpty(capture) && (type.contains("image") || type.contains("video"));
        Intent intent;
        if (capturing) {
            intent = new Intent(type.contains("image") ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
            File dir = type.contains("image") ? activity.getExternalCacheDir() : null;
            if (dir != null) {
                // A file:// Uri in an intent is refused from Android 7 on, so the camera writes
                // through the app's FileProvider.
                captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                        new File(dir, "capture_" + System.currentTimeMillis() + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
        }
        if (!IntentLauncher.startActivityForResult(activity, intent, capturing ? REQUEST_CAPTURE : REQUEST_CHOOSE)) {
            onActivityResult(Activity.RESULT_CANCELED, null);
        }
    }

    public void onActivityResult(int resultCode, Intent intent) {
        if (callback == null) {
            return;
        }
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            result = intent != null && intent.getData() != null ? intent.getData() : captureUri;
        }
        callback.onReceiveValue(result);
        callback = null;
        captureUri = null;
    }
}
