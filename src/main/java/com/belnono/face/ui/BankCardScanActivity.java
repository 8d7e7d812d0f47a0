/*
 * Lets the user photograph or pick a bank card image and crop it to a frame, then saves it as a
 * PNG, uploads it and finishes with values from the upload response as result extras. Three
 * containers (capture, crop and confirm) share the screen, and the show*State methods keep only
 * one of them visible while pausing or resuming the preview. A photo reaches the crop container
 * through cameraCallback, and confirmCropListener crops it into displayImageView.
 * saveBitmapAndUpload then writes that view's bitmap to imageFile on a worker thread, after which
 * uploadImage sends it. The uploading flag blocks a second upload until a failure clears it; on
 * success the activity finishes instead.
 */
package com.belnono.face.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.belnono.base.lib.BaseActivity;
import com.belnono.base.lib.utils.AppDirectories;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.common.config.ConfigActivity;
import com.belnono.face.ui.camera.CameraView;
import com.belnono.face.ui.camera.MaskView;
import com.belnono.face.ui.camera.OCRCameraLayout;
import com.belnono.face.ui.crop.CropView;
import com.belnono.face.ui.crop.FrameOverlayView;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IFileUploadApi;
import com.belnono.money.config.api.bean.UploadFileBean;
import com.belnono.pay.R;

import app.config3.FileUploadHelper;
import report.EventTracker;
import app.common.ToastUtils;
import app.core2.AppContextHolder;
import com.belnono.face.ui.camera.PermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BankCardScanActivity extends ConfigActivity {
    /**
     * Created while the activity is constructed on the main thread, so posted work runs there;
     * cameraCallback uses it to make its view changes on that thread.
     */
    public Handler handler4 = new Handler();
    public CameraView cameraView;
    public OCRCameraLayout takePictureContainer;
    public OCRCameraLayout confirmContainer;
    public FrameOverlayView overlayView;
    public CropView cropView;
    public OCRCameraLayout cropContainer;
    public LinearLayout topContent;
    public TextView titleView;
    public View backButton;
    public ImageView lightButton;
    public ImageView displayImageView;
    public MaskView cropMaskView;
    /**
     * Fixed target set by initCaptureMode; both the camera capture and saveBitmapAndUpload write
     * to it, so each attempt overwrites the previous one.
     */
    public File imageFile;
    /**
     * Set before the worker thread starts and cleared by every failure path; it stays set on
     * success because the activity finishes.
     */
    private boolean uploading;

    @Override
    public int getLayoutId() {
        return R.layout.mangli_bd_ocr_activity_camera;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

        takePictureContainer = findViewById(R.id.take_picture_container);
        confirmContainer = findViewById(R.id.confirm_result_container);

        topContent = findViewById(R.id.ll_top_content);
        titleView = findViewById(R.id.top_center_title);
        backButton = findViewById(R.id.top_icon_back);
        topContent.setBackgroundColor(getResources().getColor(R.color.mx_color_transparent));
        backButton.setBackground(getResources().getDrawable(R.drawable.mangli_icon_white_close));
        titleView.setTextColor(getResources().getColor(R.color.mx_color_white));
        titleView.setText("银行卡拍摄");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a quit event under the tracking context before leaving.
                EventTracker.getInstance().onEvent(getTrackContext(), "sbank_quit");

                onBackPressed();
            }
        });

        cameraView = findViewById(R.id.camera_view);
        // Camera permission requests come through permissionCallback and are answered in
        // onRequestPermissionsResult.
        cameraView.getCameraControl().setPermissionCallback(permissionCallback);

        lightButton = findViewById(R.id.light_button);
        lightButton.setOnClickListener(lightClickListener);

        View albumButton = findViewById(R.id.album_button);
        albumButton.setOnClickListener(albumClickListener);

        View takePhotoButton = findViewById(R.id.take_photo_button);
        takePhotoButton.setOnClickListener(takePhotoClickListener);

        View closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeListener);

        displayImageView = findViewById(R.id.display_image_view);

        // The confirm and crop containers both contain confirm_button and cancel_button ids, so
        // each lookup is scoped to its own container to reach the right pair.
        View confirmButton = confirmContainer.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmListener);
        View cancelButton = confirmContainer.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelListener);
        View rotateRightButton = findViewById(R.id.rotate_button);
        rotateRightButton.setOnClickListener(rotateListener);

        cropView = findViewById(R.id.crop_view);
        cropContainer = findViewById(R.id.crop_container);
        overlayView = findViewById(R.id.overlay_view);
        View confirmCropButton = cropContainer.findViewById(R.id.confirm_button);
        confirmCropButton.setOnClickListener(confirmCropListener);
        cropMaskView = cropContainer.findViewById(R.id.crop_mask_view);
        View cancelCropButton = cropContainer.findViewById(R.id.cancel_button);
        cancelCropButton.setOnClickListener(cancelCropListener);

        // Runs only after every container and cameraView have been found, because
        // updateOrientation sets the orientation on all of them.
        updateOrientation(getResources().getConfiguration());

        // Must come after overlayView, cameraView and cropMaskView are assigned; it also creates
        // imageFile, which both capture and saving need.
        initCaptureMode();
    }

    @Override
    public String getTrackContext() {
        return "sbank";
    }

    @Override
    public String getChannel() {
        return "sbank";
    }

    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public boolean onRequestPermission() {
            // Request code 800 is the one onRequestPermissionsResult handles, refreshing the
            // camera when permission is granted.
            ActivityCompat.requestPermissions(BankCardScanActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 800);
            return false;
        }
    };

    public View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Code 801 has no branch in onRequestPermissionsResult, so after granting the
                // permission the user has to tap the album button again to open the picker.
                ActivityCompat.requestPermissions(BankCardScanActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 801);
                return;
            }
            Intent albums = new Intent("android.intent.action.PICK");
            albums.setType("image/*");
            // The picked image comes back in onActivityResult under request code 100.
            startActivityForResult(albums, 100);
        }
    };

    public View.OnClickListener lightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // toggle the flash between off (0) and on (1)
            if (cameraView.getCameraControl().getFlashMode() == 0) {
                cameraView.getCameraControl().setFlashMode(1);
            } else {
                cameraView.getCameraControl().setFlashMode(0);
            }
            updateLightIcon();
        }
    };

    public View.OnClickListener takePhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The camera writes into imageFile, which the crop branches of cameraCallback then
            // load by path.
            cameraView.takePicture(imageFile, cameraCallback);
        }
    };

    public CameraView.PictureCallback cameraCallback = new CameraView.PictureCallback() {
        @Override
        public void onPictureTaken(Bitmap bitmap) {
            // Posted to handler4 so the view changes below run on the main thread.
            handler4.post(new Runnable() {
                @Override
                public void run() {
                    takePictureContainer.setVisibility(View.INVISIBLE);
                    // Masks 0 and 11 go through cropping and load the saved file, while any other
                    // mask shows the delivered bitmap directly for confirmation. With the mask set
                    // in initCaptureMode, the 11 branch is the one that runs.
                    if (cropMaskView.getMaskType() == 0) {
                        cropView.setFilePath(imageFile.getAbsolutePath());
                        showCropState();
                    } else if (cropMaskView.getMaskType() == 11) {
                        cropView.setFilePath(imageFile.getAbsolutePath());
                        cropMaskView.setVisibility(View.INVISIBLE);
                        overlayView.setVisibility(View.VISIBLE);
                        overlayView.reset();
                        showCropState();
                    } else {
                        displayImageView.setImageBitmap(bitmap);
                        showConfirmState();
                    }
                }
            });
        }
    };

    public View.OnClickListener cancelCropListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the loaded image before returning to the live preview.
            cropView.setFilePath(null);
            showCaptureState();
        }
    };

    public View.OnClickListener confirmCropListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            android.graphics.Rect rect;
            // Masks 1, 2 and 11 take their frame from cropMaskView; all other masks use
            // overlayView's frame.
            if (cropMaskView.getMaskType() == 1 ||
                    cropMaskView.getMaskType() == 2 ||
                    cropMaskView.getMaskType() == 11) {
                rect = cropMaskView.getFrameRect();
            } else {
                rect = overlayView.getFrameRect();
            }
            Bitmap bitmap = cropView.crop(rect);
            // The cropped bitmap must be shown here first, because saveBitmapAndUpload reads the
            // image from displayImageView's drawable.
            displayImageView.setImageBitmap(bitmap);
            takePicture();
        }
    };

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports cancellation to the caller, whereas the back button goes through
            // onBackPressed.
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uploads the bitmap already shown in displayImageView; a second tap during an upload
            // is ignored by the uploading guard.
            saveBitmapAndUpload();

        }
    };

    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops the reviewed image before the preview resumes.
            displayImageView.setImageBitmap(null);
            try {
                showCaptureState();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Each tap turns the crop image a further 90 degrees.
                cropView.rotate(90);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    // A missing result intent or a failed path lookup throws here and is swallowed
                    // by the catch, leaving the screen unchanged.
                    Uri imageUri = data.getData();
                    cropView.setFilePath(getPathFromUri(imageUri));
                    showCropState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Resolves a content URI to a file path by reading the DATA column of the first row, and falls
     * back to the URI's own path when the resolver returns no cursor. The cursor is closed in
     * finally even when reading throws, and such errors reach the catch in onActivityResult.
     */
    public final String getPathFromUri(Uri uri) {
        String path;
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }


    /**
     * Maps the configuration orientation to a layout orientation for the three containers and a
     * preview rotation for cameraView. Portrait gives a preview rotation of 0, and any unlisted
     * orientation falls back to portrait layout with 0.
     */
    public final void updateOrientation(Configuration newConfig) {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int rotation = mDisplay.getRotation();

        int displayOrientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
        int previewRotation = 0;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                displayOrientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                displayOrientation = OCRCameraLayout.ORIENTATION_LANDSCAPE;
                // ROTATION_0 and ROTATION_90 give a preview rotation of 90, and ROTATION_180 and
                // ROTATION_270 give 270.
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    previewRotation = 90;
                } else {
                    previewRotation = 270;
                }
                break;

            default:
                previewRotation = 0;
                cameraView.setOrientation(0);
                displayOrientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
                break;
        }
        takePictureContainer.setOrientation(displayOrientation);
        cameraView.setOrientation(previewRotation);
        cropContainer.setOrientation(displayOrientation);
        confirmContainer.setOrientation(displayOrientation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 800) {
            // An empty grant array, as when the request is interrupted, counts as denied and shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraView.getCameraControl().refreshPermission();
            } else {
                ToastUtils.showRes(getApplicationContext(), R.string.mangli_camera_permission_required,
                        Toast.LENGTH_LONG);
            }
        }
    }


    /**
     * Called from the saving worker thread; every callback switches to the main thread with
     * runOnUiThread before touching the dialog, the flag or the result.
     */
    public void uploadImage(String url) {
        showDialog("图片上传中");
        FileUploadHelper.getInstance().uploadFile(IFileUploadApi.Type.XR_XW, url, new ConfigCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty or missing file list counts as a failure, and clearing the flag
                        // lets the user try again.
                        if (uploadFileBean == null || uploadFileBean.getFiles() == null || uploadFileBean.getFiles().size() <= 0) {
                            uploading = false;
                            dismissDialog();
                            ToastUtils.show(AppContextHolder.getContext(), "银行卡识别失败，请重新识别");
                            return;
                        }


                        Intent data = new Intent();
                        try {
                            if (uploadFileBean.getFiles() != null && uploadFileBean.getFiles().size() > 0 && uploadFileBean.getFiles().get(0) != null) {
                                // The first entry may be a JSON object or a plain string. For
                                // {"source": a, "valid": b} the extras become bank_url=a and
                                // bank_url_valid=b, and a string entry becomes bank_url alone. Any
                                // other type leaves no extras but still returns RESULT_OK.
                                if (uploadFileBean.getFiles().get(0) instanceof JSONObject){
                                    JSONObject jsonObject = (JSONObject) uploadFileBean.getFiles().get(0);
                                    if (jsonObject.containsKey("source")){
                                        data.putExtra("bank_url", jsonObject.getString(("source")));
                                    }
                                    if (jsonObject.containsKey("valid")){
                                        data.putExtra("bank_url_valid", jsonObject.getString(("valid")));
                                    }
                                }else if (uploadFileBean.getFiles().get(0) instanceof  String){
                                    data.putExtra("bank_url", (String) uploadFileBean.getFiles().get(0));
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        setResult(RESULT_OK, data);
                        dismissDialog();
                        finish();
                    }
                });


            }

            @Override
            public void onError(String code, String errMsg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onError logs the code while onFailure logs the message; both end in the
                        // same state, ready for a retry.
                        LogEx.logError(BaseActivity.TAG, "errMsg->" + code);
                        uploading = false;
                        dismissDialog();

                        ToastUtils.show(AppContextHolder.getContext(), "银行卡识别失败，请重新识别");
                    }
                });

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogEx.logError(BaseActivity.TAG, "errMsg->" + errMsg);
                        uploading = false;
                        dismissDialog();

                        ToastUtils.show(AppContextHolder.getContext(), "银行卡识别失败，请重新识别");
                    }
                });

            }
        });

    }


    /**
     * Used after cropping: it freezes the preview and uploads the cropped image that is now in
     * displayImageView.
     */
    public final void takePicture() {
        cameraView.getCameraControl().pause();
        updateLightIcon();
        saveBitmapAndUpload();

    }

    public final void saveBitmapAndUpload() {
        // Checked and set on the main thread before the worker starts, so rapid repeated taps
        // start only one thread.
        if (uploading) return;
        uploading = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Writes the displayed bitmap as a PNG over imageFile; because PNG is
                    // lossless, the quality value 100 has no effect.
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    ((BitmapDrawable) displayImageView.getDrawable()).getBitmap()
                            .compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploading = false;
                            ToastUtils.show(AppContextHolder.getContext(), "银行卡识别失败，请重新识别");
                        }
                    });
                    return;
                }

                // The upload starts only after the file has been fully written and closed.
                uploadImage(imageFile.getAbsolutePath());
            }
        }.start();

    }

    public final void initCaptureMode() {
        // Uses a single fixed file name in the hidden image directory, so each scan reuses and
        // overwrites it.
        String path = AppDirectories.getInstance().getHiddenImageDir() + "/bank_ocr.png.b";
        if (!TextUtils.isEmpty(path)) {
            imageFile = new File(path);
        }

        // The overlay stays hidden until a capture under mask 11 shows it.
        overlayView.setVisibility(View.INVISIBLE);
        // bank card mask
        cameraView.setMaskType(11);
        // Both views take the same mask type, and cameraCallback and confirmCropListener branch on
        // cropMaskView's value.
        cropMaskView.setMaskType(11);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The preview runs only between onStart and onStop.
        cameraView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        cameraView.stop();
    }

    /**
     * Each show*State method pauses or resumes the preview and leaves exactly one of the three
     * containers visible.
     */
    public final void showCropState() {
        cameraView.getCameraControl().pause();
        updateLightIcon();
        takePictureContainer.setVisibility(View.INVISIBLE);
        confirmContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.VISIBLE);
    }

    public final void showConfirmState() {
        cameraView.getCameraControl().pause();
        updateLightIcon();
        takePictureContainer.setVisibility(View.INVISIBLE);
        confirmContainer.setVisibility(View.VISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
    }

    public final void showCaptureState() {
        // Only this state resumes the preview; the crop and confirm states pause it.
        cameraView.getCameraControl().resume();
        updateLightIcon();
        takePictureContainer.setVisibility(View.VISIBLE);
        confirmContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
    }

    public final void updateLightIcon() {
        // Flash mode 1 shows the on icon, and any other mode shows the off icon.
        if (cameraView.getCameraControl().getFlashMode() == 1) {
            lightButton.setImageResource(R.mipmap.mangli_bd_ocr_light_on);
        } else {
            lightButton.setImageResource(R.mipmap.mangli_bd_ocr_light_off);
        }
    }

}
