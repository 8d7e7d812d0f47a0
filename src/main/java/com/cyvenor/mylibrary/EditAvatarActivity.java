/*
 * Lets the user replace their avatar by taking a photo or picking one image, cropping it to a
 * square, showing it and uploading it through the view model. Each button first checks or requests
 * the needed permission, then starts the camera or picker with startActivityForResult, and
 * onActivityResult chains the steps by request code: a camera or pick result goes to startCrop,
 * and a crop result is shown and uploaded. The fields photoFile, cameraUri and outputUri carry
 * state between these steps, and outputUri is saved and restored across recreation so the crop
 * result can still be found. Upload replies come back through a LiveData key observed in onCreate.
 */
package com.cyvenor.mylibrary;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mainme.databinding.ActivityEditAvatarBinding;
import com.cyvenor.mylibrary.viewmodel.EditAvatarActivityViewmodel;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.List;

import lib.core.base.report.ReportUtils;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.DensityUtils;
import lib.core.base.util.DeviceUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.ToastUtils;
import lib.core.livedata.observer.LiveDataObserver;
import lib.core.support.ComponentFactory;
import lib.core.support.permission.PermissionCallback;
import lib.core.support.permission.PermissionHelper;
import lib.display.common.util.ScreenUtils;
import lib.picker.core.PickerLauncher;
import lib.picker.core.PickerResult;

@Route(path = "/main_me/editAvatar")
public class EditAvatarActivity extends BaseActivity<ActivityEditAvatarBinding> {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult;
     * REQUEST_PERMISSION is instead the key handed to ComponentFactory.create when building the
     * permission helper.
     */
    private final static int REQUEST_CAMERA = 1;
    private final static int REQUEST_PICK = 2;
    private final static int REQUEST_CROP = 3;
    private final static int REQUEST_PERMISSION = 4;
    private final static int REQUEST_SPARE_5 = 5;
    /**
     * Passed to the picker so at most one image is chosen; onActivityResult reads only the first
     * Uri of the result.
     */
    private final static int MAX_SELECT_COUNT = 1;

    /**
     * Suffix of the crop output name; startCrop prefixes it with the current millis so each crop
     * gets its own file, e.g. a clock value of 1234 gives 1234temp_crop_imgae.jpg.
     */
    private final static String TEMP_CROP_FILE_NAME = "temp_crop_imgae.jpg";

    private EditAvatarActivityViewmodel viewModel;
    private long resumeTime;


    /**
     * Set together by launchCamera: the FileProvider Uri of the temp file the camera writes into.
     * onActivityResult only starts a crop when both this and photoFile are non-null.
     */
    private Uri cameraUri;
    private File photoFile;
    /**
     * Where the crop screen writes its result; set in startCrop and read after REQUEST_CROP. It is
     * kept in the saved state under output_uri because the activity can be recreated while the
     * crop screen is open.
     */
    private Uri outputUri;

    /**
     * Creates an empty .jpg in the app's external Pictures directory; createTempFile adds its own
     * unique part after the prefix, so two calls in the same millisecond still get different
     * files.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "image_" + System.currentTimeMillis();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Asks a system crop screen to cut uri to a 1:1 square scaled to 500x500 and write it to a new
     * file in the public DCIM directory, with outputUri recording the target. If no activity
     * handles the crop action, nothing happens and the avatar stays unchanged.
     */
    private void startCrop(Uri uri) {
        String cropFileName = System.currentTimeMillis() + TEMP_CROP_FILE_NAME;
        File mImgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), cropFileName);

        // From N on, the target is registered with MediaStore and passed as a content Uri rather
        // than a file Uri; the DATA column holds the absolute path, which resolvePathFromUri later
        // reads back to get a File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, mImgFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, cropFileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            outputUri = Uri.fromFile(mImgFile);
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grant flags let the crop app read the source Uri and write outputUri; putting
        // outputUri in ClipData as well makes the grant cover it, since grants apply to the data
        // Uri and the ClipData Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // return-data false asks for the result in outputUri rather than as a bitmap in the result
        // Intent, which is where onActivityResult looks for it.
        intent.putExtra("return-data", false);
        try {
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException ex) {
            // without a crop screen the image is not cropped
        }
    }

    /**
     * Chooses the permission and its tip texts by API level: from TIRAMISU on, reading images
     * needs READ_MEDIA_IMAGES, and earlier levels use READ_EXTERNAL_STORAGE. If the permission is
     * already held the picker opens at once; otherwise the helper shows the tip and opens the
     * picker from onGranted.
     */
    private void requestStoragePermission() {
        String media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";

        String title = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getString(com.cyvenor.mainme.R.string.permission_media_title)
                : getString(com.cyvenor.mainme.R.string.permission_storage_title);

        String content = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getString(com.cyvenor.mainme.R.string.permission_media_content)
                : getString(com.cyvenor.mainme.R.string.permission_storage_content);

        String guidance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getString(com.cyvenor.mainme.R.string.permission_media_guide)
                : getString(com.cyvenor.mainme.R.string.permission_storage_guide);

        PermissionHelper permissionHelper = (PermissionHelper) ComponentFactory.create(this, REQUEST_PERMISSION);
        if (permissionHelper.hasPermission(this, media)) {
            launchMatisse();
        } else {
            permissionHelper.requestPermission(this, media, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean hasGoal) {
                    launchMatisse();
                }

                @Override
                public void onDenied(String permission, boolean hasGoal, boolean requestEveryTime) {
                    // The guidance toast is shown only when hasGoal is set; any other denial ends
                    // without a message.
                    if (hasGoal) {
                        ToastUtils.show(guidance);
                    }
                }
            }, new PermissionTipModel(title, content));
        }
    }

    /**
     * Opens the image picker for one image; its result arrives under REQUEST_PICK and is read with
     * PickerResult.obtainResult.
     */
    private void launchMatisse() {
        PickerLauncher.start(this, MimeType.ofImage(), MAX_SELECT_COUNT, REQUEST_PICK);
    }


    /**
     * Uses the system ACTION_PICK for images and shares the REQUEST_PICK code with the picker.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Starts only when some activity handles ACTION_IMAGE_CAPTURE. It then creates the temp file,
     * exposes it through the app's .fileprovider authority and passes that Uri as EXTRA_OUTPUT, so
     * the full-size photo is written there.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
                if (photoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                }
            } catch (IOException ex) {
                // without a temp file the camera is not started
            }
        }
    }

    /**
     * Same flow as the storage request but for CAMERA with fixed tip texts: launchCamera runs at
     * once when the permission is held, or later from onGranted.
     */
    private void requestCameraPermission() {
        PermissionHelper permissionHelper = (PermissionHelper) ComponentFactory.create(this, REQUEST_PERMISSION);
        if (permissionHelper.hasPermission(this, "android.permission.CAMERA")) {
            launchCamera();
        } else {
            permissionHelper.requestPermission(this, "android.permission.CAMERA", new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean hasGoal) {
                    launchCamera();
                }

                @Override
                public void onDenied(String permission, boolean hasGoal, boolean requestEveryTime) {
                    if (hasGoal) {
                        ToastUtils.showRes(com.cyvenor.mainme.R.string.permission_camera_guide);
                    }
                }
            }, new PermissionTipModel(getString(com.cyvenor.mainme.R.string.permission_camera_title),
                    getString(com.cyvenor.mainme.R.string.permission_camera_content)));
        }
    }

    /**
     * Reads the DATA column of the Uri, or takes the path of a file Uri. Returns null when the
     * query yields no cursor or the column
     * holds null.
     */
    public File resolvePathFromUri(Uri uri) {
        // file Uris carry the path directly, as outputUri does below N, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String filePath = null;
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result has
            // no DATA column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }
        return filePath != null ? new File(filePath) : null;
    }

    @Override
    public ActivityEditAvatarBinding createBinding() {
        return ActivityEditAvatarBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera, picker or crop, matches no
        // branch and leaves the avatar unchanged.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (photoFile != null && cameraUri != null) {
                startCrop(cameraUri);
            }
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            List<Uri> uriList = PickerResult.obtainResult(data);
            Uri imageUri = uriList.get(0);
            if (imageUri != null) {
                startCrop(imageUri);
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // Shows the cropped image at once, then uploads the File resolved from outputUri; the
            // reply arrives through the key_edit_avatar observer.
            binding.ivAvatar.setImageURI(outputUri);

            viewModel.uploadAvatar(presenter, resolvePathFromUri(outputUri));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the outputUri saved in onSaveInstanceState so a crop result delivered after
        // recreation still points at its file.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("output_uri");
        }
        initStatusBar();
        viewModel = getViewModel(EditAvatarActivityViewmodel.class);
        // Reply convention: null means a network error, an empty string means success, and any
        // other text is a server message shown as is. On success the activity returns result code
        // 1 and closes.
        viewModel.observe(this, "key_edit_avatar", false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String resp) {
                if (resp == null) {
                    Toast.makeText(EditAvatarActivity.this, getString(com.cyvenor.mainme.R.string.network_error), Toast.LENGTH_SHORT).show();
                } else if (resp.isEmpty()) {
                    Toast.makeText(EditAvatarActivity.this, getString(com.cyvenor.mainme.R.string.edit_user_success), Toast.LENGTH_SHORT).show();
                    setResult(1);
                    EditAvatarActivity.this.finish();
                } else {
                    Toast.makeText(EditAvatarActivity.this, resp, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("output_uri", outputUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visit; onStop reports the elapsed millis as sptime with the page
        // end.
        resumeTime = System.currentTimeMillis();
        ReportUtils.reportPageStart(new ReportParams().add("page", "shubo_updateHead"));
    }

    @Override
    public void onStop() {
        super.onStop();
        ReportUtils.reportPageEnd(new ReportParams().add("page", "shubo_updateHead")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onInitData() {
        // On tablets the avatar view is fixed at 1080 px wide and 1080 px minus 30 dp high. On
        // phones only the height is set, to the screen width minus 30 dp, e.g. with 30 dp as 90 px
        // a 1080 px wide screen gives 990 px.
        ViewGroup.LayoutParams layoutParams = binding.ivAvatar.getLayoutParams();
        if (DeviceUtils.isTablet(this)) {
            layoutParams.width = 1080;
            layoutParams.height = 1080 - DensityUtils.dp2px(30f);
        } else {
            layoutParams.height = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(30f);
        }
        // Shows the currently stored avatar until a newly cropped image replaces it.
        ImageLoader.loadAvatar(this, UserDataManager.getInstance().getAvatar(), binding.ivAvatar);
        binding.btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick flags are ignored, so one press starts only one
                // permission and camera flow.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                requestCameraPermission();
            }
        });

        binding.btnBlum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                requestStoragePermission();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }
}
