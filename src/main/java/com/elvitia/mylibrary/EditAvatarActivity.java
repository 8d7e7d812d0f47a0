/*
 * Lets the user replace the avatar with a square crop of a camera photo or a gallery image, then
 * uploads the result. Each button first checks the matching runtime permission, then launches the
 * camera or the picker. onActivityResult passes the returned Uri to startCrop, which launches the
 * system crop activity writing to cropUri, and the crop result is shown and uploaded through the
 * view model. cropUri is kept in the saved instance state, and the view model reports the upload
 * outcome under key_edit_avatar, which onCreate turns into a toast.
 */
package com.elvitia.mylibrary;

import permission.PermissionChecker2;

import permission.PermissionCallback;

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
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityEditAvatarBinding;
import com.elvitia.mylibrary.viewmodel.EditAvatarActivityViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;

import app.account.UserSession;

import app.util.ScreenUtil;

import java.io.File;
import java.io.IOException;

import app.common.ToastUtils;
import app.common.ImageLoader2;
import app.common.DensityUtils;

import app.device5.ServiceFactory;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

/**
 * 编辑头像
 */
@Route(path = "/main_me/editAvatar")
public class EditAvatarActivity extends BaseActivity<ActivityEditAvatarBinding> {

    // 裁剪图片的文件名后缀
    public static final String CROP_FILE_NAME = "temp_crop_imgae.jpg";
    // 拍照时的文件
    public File cameraImageFile;
    /**
     * FileProvider content Uri for cameraImageFile. It is given to the camera as its output and
     * later to startCrop as its input.
     */
    public Uri cameraUri;
    /**
     * onActivityResult tells the camera, picker and crop results apart by these codes.
     */
    public static final int REQUEST_CAMERA = 1;             // 拍照
    public static final int REQUEST_PICK = 2;               // 选择图片
    public static final int REQUEST_CROP = 3;               // 裁剪图片
    public static final int REQUEST_PERMISSION = 4;
    public static final int REQUEST_CODE_EXTRA = 5;

    //是否修改了用户信息
    public static final int RESULT_SUCCESS = 1;

    // 裁剪图片后的图片
    public Uri cropUri;
    public EditAvatarActivityViewmodel viewModel;

    /**
     * Set in onResume; onStop subtracts it to report the stay in milliseconds.
     */
    public long resumeTimeMillis;

    @Override
    public ActivityEditAvatarBinding createViewBinding() {
        return ActivityEditAvatarBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * File.createTempFile inserts a generated part between the "image_<millis>" prefix and ".jpg",
     * so names stay unique even within one millisecond. If getExternalFilesDir returns null,
     * createTempFile falls back to the system temp directory.
     */
    public final File createImageFile() throws IOException {
        File imageFile = null;
        // 创建一个文件名，使用当前时间戳
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "image_" + timeStamp;
        // 获取存储目录
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // 创建文件
        imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }


    /**
     * 裁剪
     */
    public final void startCrop(Uri uri) {
        // Everything runs inside one try, so any failure, such as no app handling the crop action,
        // skips cropping silently; by then cropUri may already hold the new output Uri.
        try {
            String fileName = System.currentTimeMillis() + CROP_FILE_NAME;
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 适配7.0及以上，通过MediaStore插入记录获取裁剪保存Uri
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                cropUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // 适配7.0以下，直接通过File返回的Uri进行裁剪
                cropUri = Uri.fromFile(file);
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Read lets the crop app open the input Uri, and write lets it save into cropUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //输入图片uri
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            //输出图片uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            // Placing the output Uri in ClipData makes the grant flags cover it too, since Intent
            // grant flags apply to the data and ClipData Uris but not to extras.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
            //输出图片宽高比
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            // The cropped image comes back only in the file at cropUri, not as a bitmap in the
            // result Intent, which is why onActivityResult reads cropUri instead of data.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, REQUEST_CROP);

        } catch (Exception e) {
            // 裁剪启动失败时忽略
        }

    }

    // 根据Uri获取文件路径
    public File getPathFromUri(Uri uri) {
        // Returns null when the query yields no cursor. Besides a file Uri, it only resolves Uris
        // whose provider exposes the DATA column.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
            // column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read. For the MediaStore Uri from startCrop it holds the DCIM
            // path inserted there.
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
            cursor.close();
        }
        return path != null ? new File(path) : null;
    }

    /**
     * 检查媒体读取权限（相册）。
     * Android 12 及以下：READ_EXTERNAL_STORAGE；Android 13+：READ_MEDIA_IMAGES。
     * 权限检查、申请、回调统一由 PermissionChecker2 处理。
     * 若权限已授予则直接打开图片选择器；否则弹出申请，回调中根据授予/拒绝执行打开选择器或提示 guide。
     */
    public final void checkMediaPermission() {
        final String permission;
        final String titleStr;
        final String contentStr;
        final String guideStr;
        // The three texts are chosen along with the permission, so the tip dialog and the denial
        // toast describe the permission actually requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
            titleStr = getString(R.string.permission_media_title);
            contentStr = getString(R.string.permission_media_content);
            guideStr = getString(R.string.permission_media_guide);
        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            titleStr = getString(R.string.permission_storage_title);
            contentStr = getString(R.string.permission_storage_content);
            guideStr = getString(R.string.permission_storage_guide);
        }
        final PermissionChecker2 permissionChecker =
                (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);
        //已授权直接打开选择器
        if (permissionChecker.hasPermission(this, permission)) {
            openPictureSelector();
        } else {
            //未授权则先弹申请，回调里再决策是否打开或提示
            permissionChecker.requestPermission(this, permission, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean allPermissionsPassed) {
                    openPictureSelector();
                }

                @Override
                public void onDenied(String permission, boolean isDenied, boolean needShowGuide) {
                    //被拒绝时提示引导文案
                    if (isDenied) {
                        // The guide toast depends only on isDenied; needShowGuide is not
                        // consulted.
                        ToastUtils.showText(guideStr);
                    }
                }
            }, new PermissionTipModel(titleStr, contentStr));
        }
    }

    public final void openPictureSelector() {
        // REQUEST_PICK here is the code onActivityResult matches before reading the selection with
        // Matisse.obtainResult.
        PictureSelectUtil.a(this, MimeType.ofImage(), 1, REQUEST_PICK);
    }

    /**
     * 启动从本地图库选择图片
     */
    public final void pickImage() {
        // Also uses REQUEST_PICK, so its result takes the same onActivityResult branch as the
        // picker.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 启动相机拍照
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle image capture.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                cameraImageFile = createImageFile();
                if (cameraImageFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // 通过FileProvider获取Uri
                    cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", cameraImageFile);
                    // The camera saves the full photo into this Uri. The authority built above
                    // must match a FileProvider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                }
            } catch (IOException ex) {
                // 处理文件创建异常
            }
        }
    }

    /**
     * 检查相机权限
     * 若权限已授予则直接 openCamera；否则申请，回调中授权则 openCamera，拒绝则根据是否需引导提示。
     */
    public final void checkCameraPermission() {
        final PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);
        if (checker.hasPermission(this, android.Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            checker.requestPermission(
                    this,
                    android.Manifest.permission.CAMERA,
                    new PermissionCallback() {
                        @Override
                        public void onGranted(String permission, boolean allPermissionsPassed) {
                            openCamera();
                        }

                        @Override
                        public void onDenied(String permission, boolean isDenied, boolean needShowGuide) {
                            if (isDenied) {
                                ToastUtils.showRes(R.string.permission_camera_guide);
                            }
                        }
                    },
                    new PermissionTipModel(
                            getString(R.string.permission_camera_title),
                            getString(R.string.permission_camera_content)
                    )
            );
        }
    }

    // 在onActivityResult方法中处理拍照返回和图片选择返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with any code other than RESULT_OK, such as a cancelled camera or crop, are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 拍照后的处理
            if (cameraImageFile != null && cameraUri != null) {
                startCrop(cameraUri);
            }
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // Matisse.obtainResult gives the selected Uris, and the first one is cropped.
            Uri uri = Matisse.obtainResult(data).get(0);
            if (uri != null) {
                startCrop(uri);
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // Shows the image from cropUri, which onCreate restores if the activity was recreated
            // while cropping. It then uploads the file getPathFromUri resolves from it, which can
            // be null.
            viewBinding.ivAvatar.setImageURI(cropUri);
            //上传裁剪的图片
            viewModel.uploadAvatar(taskStarter, getPathFromUri(cropUri));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the crop output Uri saved in onSaveInstanceState, so a crop result arriving
        // after recreation still finds its file.
        if (savedInstanceState != null) {
            cropUri = savedInstanceState.getParcelable("crop_uri");
        }
        enableImmersiveStatusBar();
        viewModel = getActivityViewModel(EditAvatarActivityViewmodel.class);
        // The view model posts the upload outcome here. Null means a network failure, an empty
        // string means success, and any other text is shown as the message. Success sets
        // RESULT_SUCCESS but leaves the page open.
        viewModel.observeKey(this, "key_edit_avatar", false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                if (result == null) {
                    Toast.makeText(EditAvatarActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                } else if (result.isEmpty()) {
                    Toast.makeText(EditAvatarActivity.this, getString(R.string.edit_user_success), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_SUCCESS);
                } else {
                    Toast.makeText(EditAvatarActivity.this, result, Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("crop_uri", cropUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTimeMillis = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_updateHead")
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stay time runs from the last onResume to this onStop in milliseconds; for example,
        // resuming 4500 ms earlier gives sptime "4500".
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_updateHead")
                .add("sptime", String.valueOf(System.currentTimeMillis() - this.resumeTimeMillis))
        );
    }

    @Override
    public void onLoadData() {
        // On tablets the avatar view is fixed at 1080 px wide and 1080 minus dp2px(30F) high. On
        // phones only the height changes, to the screen width minus dp2px(30F), for example 990 on
        // a 1080-pixel-wide screen where dp2px(30F) is 90.
        ViewGroup.LayoutParams layoutParams = viewBinding.ivAvatar.getLayoutParams();
        if (ScreenUtil.isTablet(this)) {
            layoutParams.width = 1080;
            layoutParams.height = 1080 - DensityUtils.dp2px(30F);
        } else {
            layoutParams.height = ScreenUtil.getScreenWidth(this) - DensityUtils.dp2px(30F);
        }
        // Shows the current session avatar until a new crop replaces it.
        ImageLoader2.loadUrl(this, UserSession.getInstance().getAvatar(), viewBinding.ivAvatar);

        // Each button ignores rapid repeat taps, so one tap starts one permission check or launch.
        viewBinding.btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                checkCameraPermission();
            }
        });

        viewBinding.btnBlum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                checkMediaPermission();
            }
        });

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

}
