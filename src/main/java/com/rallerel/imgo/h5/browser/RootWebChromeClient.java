/*
 * Connects a WebView's browser-chrome events to the hosting Activity, which is held as mContext
 * and cast to Activity on most paths. It shows JavaScript alert and prompt dialogs and geolocation
 * prompts, places fullscreen video views over the window, and serves web file inputs. A file
 * request either opens a system chooser or goes through camera and storage permission checks to a
 * photo or video capture intent. The page's ValueCallback is stored in mUploadMessage (single URI)
 * or mUploadMessageAboveL (URI array) until the host forwards its activity results to
 * handleActivityResult and its permission results to onRequestPermissionsResult. Fullscreen mode
 * adds a FullscreenHolder to the decor view, forces landscape, and later restores the saved
 * orientation.
 */
package com.rallerel.imgo.h5.browser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.NoProguard;
import com.rallerel.imgo.mgwebview.R;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.device5.ServiceFactory;
import app.util.IntentLauncher;
import com.elvitia.h5.browser.PermissionCallback;
import app.util.Logger;
import lib.base.core.web.upload.FileUploadHandler;
import permission.PermissionChecker2;

public class RootWebChromeClient extends WebChromeClient implements NoProguard {
    /**
     * Makes a child fill its parent. It is used both for the video view inside the holder and for
     * the holder inside the decor view.
     */
    public static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private static final int AUDIO_REQUEST = 140;
    private static final String TAG = "RootWebChromeClient";
    /**
     * Request codes for the capture intents. handleActivityResult matches them to decide which
     * stored callback to answer.
     */
    private static final int VIDEO_REQUEST = 120;
    private static final int PHOTO_REQUEST = 100;
    /**
     * Each permission request code records both the permission and the capture flow to resume once
     * it is granted. The grant callbacks compare against them to choose between
     * checkCameraPermission and checkVideoPermission.
     */
    private static final int PERMISSION_STORAGE_FOR_CAMERA = 81;
    private static final int PERMISSION_CAMERA_FOR_CAMERA = 82;
    private static final int PERMISSION_STORAGE_FOR_CAMCORDER = 83;
    private static final int PERMISSION_CAMERA_FOR_CAMCORDER = 84;

    /**
     * Bound to the main looper. It is used only to post the delayed orientation reset, so that
     * showCustomView can cancel a reset still pending.
     */
    private Handler mHandler;
    private String mCameraPhotoPath = null;

    private Context mContext;

    private View mVideoProgressView;
    /**
     * Non-null only while a custom view is shown. It is the container added to and removed from
     * the decor view.
     */
    private FullscreenHolder mFullscreenContainer;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Requested orientation captured just before forcing landscape. It is restored when the custom
     * view is hidden.
     */
    private int mOriginalOrientation;
    /**
     * Callback from the openFileChooser variants. It is set to null once answered, and the
     * single-argument variant refuses to start while it is non-null.
     */
    @Nullable
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback stored by onShowFileChooser. Every path that answers it also sets it to null,
     * so the next chooser starts clean.
     */
    @Nullable
    public ValueCallback<Uri[]> mUploadMessageAboveL;
    /**
     * Replaced with a new instance on each two- or three-argument openFileChooser call. Results
     * for request codes 2 and 4 are forwarded to it.
     */
    private FileUploadHandler mUploadHandler;
    /**
     * Set when a photo capture starts. It makes handleActivityResultAboveL read imageUri instead
     * of the result intent, and it is cleared after answering.
     */
    private boolean isTakePhoto = false;
    /**
     * Output location handed to the camera through EXTRA_OUTPUT, so the captured photo is found
     * here and not in the result intent.
     */
    private Uri imageUri;

    @NonNull
    private Runnable mResetOrentationAction = new Runnable() {
        @Override
        public void run() {
            ((Activity) mContext)
                    .setRequestedOrientation(mOriginalOrientation);
        }
    };

    /**
     * The context must be an Activity for the dialog, fullscreen, permission and intent paths,
     * since those cast it directly.
     */
    public RootWebChromeClient(Context context) {
        this.mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true at once if storage is already granted. Otherwise it starts an asynchronous
     * request and returns false, so the caller's && chain stops there. On grant the callback
     * re-enters checkCameraPermission or checkVideoPermission according to requestCode, and that
     * method re-tests both permissions before launching. On denial releaseTakePic answers the
     * page's array callback with null.
     */
    private boolean checkExternalStoragePermisson(final int requestCode) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionChecker2 requester = (PermissionChecker2) ServiceFactory.create(mContext, 4);
        requester.requestPermission((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback(mContext, R.string.permission_storage_guide) {
            @Override
            public void onGranted(String permission, boolean isLast) {
                if (requestCode == PERMISSION_STORAGE_FOR_CAMERA) {
                    checkCameraPermission();
                } else if (requestCode == PERMISSION_STORAGE_FOR_CAMCORDER) {
                    checkVideoPermission();
                }
            }

            @Override
            public void onDenied() {
                releaseTakePic();
            }
        }, new PermissionTipModel(mContext.getString(R.string.permission_storage_title),
                mContext.getString(R.string.permission_storage_content)));
        return false;
    }

    /**
     * On Android Q and later the file goes in the app-specific pictures directory; earlier
     * versions use the shared public pictures directory. createTempFile inserts generated
     * characters between prefix and suffix, giving names like JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Resolves a URI to a filesystem path. A null URI gives null, and a URI with no scheme or a
     * file scheme gives its path. A content URI gives the DATA column of the first row, and any
     * other scheme gives null.
     */
    private String getRealFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty cursor or a missing DATA column leaves data null. The cursor is closed
                // either way.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Does nothing when no custom view is shown. Fullscreen is cleared and the holder removed
     * before WebView is told the view is hidden. The orientation is restored last, so the activity
     * re-lays out only once the video layer is gone.
     */
    private void hideCustomView() {
        if (mCustomView == null) {
            return;
        }

        Activity activity = (Activity) mContext;
        setFullscreen(activity, false);

        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();

        if (TextUtils.equals(Build.MODEL, "MI 2")) {
            //小米2 延迟恢复屏幕方向
            mHandler.postDelayed(mResetOrentationAction, 1_000);
        } else {
            activity.setRequestedOrientation(mOriginalOrientation);
        }
    }

    private boolean isConstain(String[] acceptTypes, String key) {
        if (acceptTypes == null) {
            return false;
        }
        boolean ret = false;
        for (String acceptType : acceptTypes) {
            if (!TextUtils.isEmpty(acceptType) && acceptType.contains(key)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * No EXTRA_OUTPUT is given, so the recorded clip's URI is read from the result intent's data
     * under VIDEO_REQUEST. EXTRA_DURATION_LIMIT is in seconds, so recording is limited to 10
     * seconds.
     */
    private void recordVideo() {
        Activity activity = (Activity) mContext;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        IntentLauncher.startActivityForResult(activity, intent, VIDEO_REQUEST);
    }

    /**
     * Answering the array callback with null tells WebView that no file was chosen. Clearing the
     * field and the photo flag lets the next chooser start fresh.
     */
    private void releaseTakePic() {
        mUploadMessageAboveL.onReceiveValue(null);
        mUploadMessageAboveL = null;
        isTakePhoto = false;
    }

    /**
     * Cancels any pending orientation reset first. If a view is already shown, the new one is
     * refused by reporting it hidden at once. Otherwise the current requested orientation is
     * saved, the view is wrapped in a black holder over the whole decor view, and landscape is
     * forced.
     */
    private void showCustomView(@NonNull View view, int orientation, @NonNull WebChromeClient.CustomViewCallback callback) {
        mHandler.removeCallbacks(mResetOrentationAction);
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) mContext;
        mOriginalOrientation = activity.getRequestedOrientation();
        FrameLayout decor = (FrameLayout) activity.getWindow()
                .getDecorView();
        mFullscreenContainer = new FullscreenHolder(activity);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
        mCustomView = view;
        setFullscreen(activity, true);
        mCustomViewCallback = callback;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Chooses where the camera writes by API level. From Q on, a MediaStore entry is inserted
     * under DCIM/images. From N up to Q, a MediaStore entry is inserted whose DATA path points at
     * the external storage root. Before N, a plain file URI in that root is used. If a directory
     * cannot be created, it returns without launching the camera.
     */
    private void startToTakePhoto() {
        final Activity activity = (Activity) mContext;
        isTakePhoto = true;

        // The name is the current thread's CPU time in milliseconds; a value of 5321 gives
        // 5321.jpg.
        String filename = String.valueOf(SystemClock.currentThreadTimeMillis());
        Intent pictureIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + ".jpg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/images");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    return;
                }
            }
            pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path + "/" + filename + ".jpg");
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File photo = new File(Environment.getExternalStorageDirectory().getPath() + "/" + filename + ".jpg");
            if (!photo.getParentFile().exists()) {
                if (!photo.getParentFile().mkdirs()) {
                    return;
                }
            }
            imageUri = Uri.fromFile(photo);
        }
        pictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (activity != null) {
            IntentLauncher.startActivityForResult(activity, pictureIntent, PHOTO_REQUEST);
        }
    }

    /**
     * On API 23 and later both camera and storage must be granted. Camera is checked first, and
     * because && short-circuits, storage is requested only after a later re-entry once the camera
     * is granted. Below 23 the camera is launched directly.
     */
    public void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkCameraPermission(PERMISSION_CAMERA_FOR_CAMERA) && checkExternalStoragePermisson(PERMISSION_STORAGE_FOR_CAMERA)) {
                startToTakePhoto();
            }
        } else {
            startToTakePhoto();
        }
    }

    /**
     * Same two-step permission sequence as the photo flow, ending in recordVideo.
     */
    public void checkVideoPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkCameraPermission(PERMISSION_CAMERA_FOR_CAMCORDER) && checkExternalStoragePermisson(PERMISSION_STORAGE_FOR_CAMCORDER)) {
                recordVideo();
            }
        } else {
            recordVideo();
        }
    }

    /**
     * The host should call this from its own activity-result handling. It returns true only for
     * codes 1, 2, 4 and 5 when a matching callback or handler exists. The photo and video branches
     * answer their callbacks but still return false.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        switch (requestCode) {
            case 1: {
                if (mUploadMessage == null) {
                    return false;
                }
                // A cancelled result or a missing intent yields null, which the page sees as no
                // file.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                return true;
            }
            case PHOTO_REQUEST: {
                if (mUploadMessage == null && mUploadMessageAboveL == null)
                    return false;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                // The array callback goes through handleActivityResultAboveL, which reads the
                // photo from imageUri because the camera was told to write there.
                if (mUploadMessageAboveL != null) {
                    handleActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                return false;
            }
            case 2:
            case 4: {// 上传文件处理
                if (mUploadHandler == null) {
                    return false;
                }
                mUploadHandler.onActivityResult(resultCode, intent);
                return true;
            }
            case 5: {// Android 5.0+ 文件上传
                if (mUploadMessageAboveL == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return false;
                }
                handleActivityResultAboveL(requestCode, resultCode, intent);
                return true;
            }
            case VIDEO_REQUEST: {// 视频录制回调
                if (mUploadMessageAboveL == null && mUploadMessage == null) {
                    return false;
                }
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }

                // When the result is OK, the array callback gets a one-element array, which holds
                // null if the intent had no data. When it is not OK, it gets an empty array. The
                // single callback gets Uri.EMPTY instead.
                if (mUploadMessageAboveL != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        mUploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    } else {
                        mUploadMessageAboveL.onReceiveValue(new Uri[]{});
                    }
                    mUploadMessageAboveL = null;
                } else if (mUploadMessage != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        mUploadMessage.onReceiveValue(result);
                    } else {
                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                    }
                    mUploadMessage = null;
                }
                return false;
            }
        }
        return false;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public void handleActivityResultAboveL(int requestCode, int resultCode, @Nullable Intent intent) {
        if (mUploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (isTakePhoto) {
            String realPath = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                realPath = getRealFilePath(imageUri);
            } else {
                realPath = imageUri.getPath();
            }
            if (!TextUtils.isEmpty(realPath)) {
                File photo = new File(realPath);
                if (photo.exists()) {
                    results = new Uri[]{imageUri};
                }
            }
        } else {
            Uri[] dataUris = null;
            String dataString = null;
            if (null != intent) {
                dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // Each clip item becomes one array slot in the same order, so a pick of three
                    // files gives three URIs.
                    dataUris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        dataUris[i] = item.getUri();
                    }
                }

                // A data string, when present, replaces the clip array. An intent carrying both
                // one data URI and a two-item clip therefore yields a one-element array.
                if (dataString != null) {
                    dataUris = new Uri[]{Uri.parse(dataString)};
                }
            }
            results = dataUris;
        }
        // The callback is answered once and dropped, and the photo flag is reset so the next
        // chooser reads intent data.
        mUploadMessageAboveL.onReceiveValue(results);
        mUploadMessageAboveL = null;

        isTakePhoto = false;
    }

    /**
     * True from a successful showCustomView until hideCustomView runs.
     */
    public boolean isCustomViewShowing() {
        return mCustomView != null;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
    }

    /**
     * When the context is not an Activity or the Activity is finishing, access is denied at once.
     * The third invoke argument, false, means no decision is retained for the origin. The dialog
     * cannot be cancelled, so one button must answer. If showing it throws, access is denied so
     * WebView's callback is still answered.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, @NonNull final GeolocationPermissions.Callback callback) {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("mgtv")
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
        builder.setCancelable(false);
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onHideCustomView() {
        // Limited to API 21 and later, matching onShowCustomView, so hiding pairs with showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("mgtv");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // Not cancellable, so the back key cannot close the alert without confirming.
            builder.setCancelable(false);
            try {
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return true;
            }
            final EditText msgInput = new EditText(mContext);
            msgInput.setInputType(InputType.TYPE_CLASS_TEXT);
            msgInput.setText(defaultValue);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(msgInput).setTitle("mgtv")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm(msgInput.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
            builder.create().show();
        }
        return true;
    }

    @Override
    public void onCloseWindow(WebView webView) {
    }

    /* 权限申请结果回调 */
    /* @param requestCode 申请权限标识*/
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission is examined, and grantResults is not read. The re-entered
        // check methods test the actual grant state themselves before launching anything.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (permissions[0].equals(Manifest.permission.CAMERA)) {
            if (requestCode == PERMISSION_CAMERA_FOR_CAMERA) {
                checkCameraPermission();
            } else if (requestCode == PERMISSION_CAMERA_FOR_CAMCORDER) {
                checkVideoPermission();
            }
        } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (requestCode == PERMISSION_STORAGE_FOR_CAMERA) {
                checkCameraPermission();
            } else if (requestCode == PERMISSION_STORAGE_FOR_CAMCORDER) {
                checkVideoPermission();
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onShowCustomView(@NonNull View view, @NonNull WebChromeClient.CustomViewCallback callback) {
        // Uses the activity's current requested orientation as the orientation argument for the
        // three-argument overload.
        onShowCustomView(view, ((Activity) mContext).getRequestedOrientation(), callback);
    }

    /**
     * The callback is stored first so every branch can complete it. Image or video with capture
     * goes to the camera flows, and audio with capture is answered at once with no file.
     * Everything else opens the system chooser under request code 5, which handleActivityResult
     * answers. Returning true tells WebView the callback will be used.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mUploadMessageAboveL = filePathCallback;
        // The context is cast to Activity here, so it must be one for the chooser path.
        Activity activity = (Activity) mContext;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean isCaptureEnabled = fileChooserParams.isCaptureEnabled();
        if (isConstain(acceptTypes, "image") && isCaptureEnabled) {
            checkCameraPermission();
        } else if (isConstain(acceptTypes, "video") && isCaptureEnabled) {
            checkVideoPermission();
        } else if (isConstain(acceptTypes, "audio") && isCaptureEnabled) {
            releaseTakePic();
        } else {
            // createIntent builds a content-picking intent from the page's accept types and
            // multiple-selection setting. Its result arrives under code 5 and is answered with the
            // clip or data URIs, since isTakePhoto stays false on this path.
            Intent intent = fileChooserParams.createIntent();
            IntentLauncher.startActivityForResult(activity, Intent.createChooser(intent, mContext.getString(R.string.choose_upload)), 5);
        }
        Logger.log(TAG, "onShowFileChooser: 5.0+");
        return true;
    }

    @Override
    public void onShowCustomView(@NonNull View view, int requestedOrientation, @NonNull WebChromeClient.CustomViewCallback callback) {
        // Custom views are shown only on API 21 and later. Below that the call is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showCustomView(view, requestedOrientation, callback);
        }
    }

    /* 针对 3.0+ 机型
    /* @param acceptType 上传文件类型*/
    public void openFileChooser(ValueCallback<Uri> valueCallback, @NonNull String acceptType) {
        // Creates a new upload handler on each call. Image types go to the photo flow and video
        // types to the recording flow, both answering through mUploadMessage. Other non-audio
        // types are passed to the handler with no capture value.
        mUploadHandler = new FileUploadHandler((Activity) mContext);
        if (acceptType.contains("image")) {
            mUploadMessage = valueCallback;
            checkCameraPermission();
        } else if (acceptType.contains("video")) {
            mUploadMessage = valueCallback;
            checkVideoPermission();
        } else if (acceptType.contains("audio")) {

        } else {
            mUploadHandler.uploadFile(valueCallback, acceptType, null);
        }
        Logger.log(TAG, "openFileChooser: 3+");
    }

    /* 针对 4.1+ 机型
     * @param acceptType 上传文件类型
     * @param capture 捕获媒体的方式 不为空时 图片为拍照获取 视频为录制*/
    public void openFileChooser(ValueCallback<Uri> valueCallback, @NonNull String acceptType, String capture) {
        // Image or video types go to the capture flows only when a capture value is present.
        // Without one, even an image type goes to the upload handler together with the capture
        // string.
        mUploadHandler = new FileUploadHandler((Activity) mContext);
        if (acceptType.contains("image") && !TextUtils.isEmpty(capture)) {
            mUploadMessage = valueCallback;
            checkCameraPermission();
        } else if (acceptType.contains("video") && !TextUtils.isEmpty(capture)) {
            mUploadMessage = valueCallback;
            checkVideoPermission();
        } else if (acceptType.contains("audio") && !TextUtils.isEmpty(capture)) {

        } else {
            mUploadHandler.uploadFile(valueCallback, acceptType, capture);
        }
        Logger.log(TAG, "openFileChooser: 4.1+");
    }

    /* < 3.0
     * @param valueCallback 文件上传回调
     * */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // Ignored while an earlier single-URI callback is still pending. Otherwise it opens a
        // chooser for any openable content, and its result returns under code 1.
        if (mUploadMessage != null) {
            return;
        }
        Activity activity = (Activity) mContext;
        mUploadMessage = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        IntentLauncher.startActivityForResult(activity, Intent.createChooser(intent, mContext.getString(R.string.choose_upload)), 1);
        Logger.log(TAG, "openFileChooser: < 3.0");
    }

    public void setFullscreen(@NonNull Activity activity, boolean enabled) {
        // The mask limits the change to FLAG_FULLSCREEN, so other window flags are untouched:
        // enabled sets the bit and disabled clears it.
        activity.getWindow().setFlags(enabled ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Works like the storage check. It returns true only if the camera is already granted;
     * otherwise it requests it and returns false. On grant it re-enters the flow named by
     * requestCode, and on denial it answers the array callback with null.
     */
    private boolean checkCameraPermission(final int requestCode) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionChecker2 requester = (PermissionChecker2) ServiceFactory.create(mContext, 4);
        requester.requestPermission((Activity) mContext, Manifest.permission.CAMERA, new PermissionCallback(mContext, R.string.permission_camera_guide) {
            @Override
            public void onGranted(String permission, boolean isLast) {
                if (requestCode == PERMISSION_CAMERA_FOR_CAMERA) {
                    checkCameraPermission();
                } else if (requestCode == PERMISSION_CAMERA_FOR_CAMCORDER) {
                    checkVideoPermission();
                }
            }

            @Override
            public void onDenied() {
                releaseTakePic();
            }
        }, new PermissionTipModel(mContext.getString(R.string.permission_camera_title), mContext.getString(R.string.permission_camera_content)));
        return false;
    }

    /**
     * Black backdrop that holds the fullscreen video view. It returns true from onTouchEvent,
     * consuming touches that reach it so they do not fall through to the page beneath.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(@NonNull Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }
}
