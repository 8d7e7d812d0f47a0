/*
 * Runs a camera screen with three states: live preview, a held photo, and making, where the
 * server's cut-out is edited. A photo comes from the TextureView's current frame or from an album
 * pick. uploadPhoto saves it as a JPEG, uploads it and passes the file id to the view model's
 * cut-out request. The view model answers through keyed LiveData observed in onCreate, which lead
 * on to showCutout, recognition, naming and adding to the collection. state, written only by
 * showState, gates focusing, name editing and reopening on resume, and every call to openCamera
 * follows the setting of cameraAllowed.
 */
package com.elvitia.kaca;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivityKacaCameraBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.ToastUtils;
import app.device5.ServiceFactory;
import app.view.CropCallback;
import app.view.EditNameDialog;
import permission.PermissionCallback;
import permission.PermissionChecker2;

/**
 * The kaca camera: the user photographs an object (or picks a photo from the album), the photo is
 * uploaded and cut out by the server, the cut-out is drawn with its outline animated, the server
 * recognises it and suggests a name that the user may edit, and the result is added to the
 * user's collection.
 */
@Route(path = "/collection/kaca_camera")
public class KacaCameraActivity extends BaseActivity<ActivityKacaCameraBinding> implements TextureView.SurfaceTextureListener {

    /**
     * Request code of the album pick; onActivityResult drops results that carry any other code.
     */
    public static final int REQUEST_ALBUM = 0x4B01;
    /**
     * Upload platform of kaca photos.
     */
    public static final int PLAT_TYPE_KACA = ImageUploadUtils.PLAT_TYPE_6;

    /**
     * Preview state: the capture, album and switch-camera buttons are visible, and taps on the
     * preview focus the camera.
     */
    public static final int STATE_PREVIEW = 0;
    /**
     * Held state: the photo is shown behind a mask with the confirm and restart buttons.
     */
    public static final int STATE_TAKEN = 1;
    /**
     * Making state: the cut-out is shown with the rotate, name and confirm controls, and the name
     * can only be edited here.
     */
    public static final int STATE_MAKING = 2;

    public KacaCameraViewmodel viewModel;
    /**
     * Null whenever no camera is open, because releaseCamera and a failed open both reset it, so
     * each use checks for null first.
     */
    public Camera camera;
    /**
     * Wanted facing, toggled by switchCamera; when no camera has this facing, openCamera takes
     * camera 0.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Current screen state; only showState writes it.
     */
    public int state = STATE_PREVIEW;
    /**
     * The photo taken or picked, kept until the user restarts.
     */
    public Bitmap photo;
    /**
     * Server id of the uploaded photo, used for the cut-out, the recognition and the add; the
     * confirm button in making state does nothing while it is empty.
     */
    public String fileId;
    /**
     * Recognition result, null until a successful KEY_REC answer; it supplies the collection id
     * sent with the add and the page opened after it.
     */
    public KacaRecData recData;
    /**
     * The name that is saved with the collection: the recognised title, or the user's edit.
     */
    public String name = "";
    /**
     * Set once the camera permission is granted; until then no camera is opened.
     */
    public boolean cameraAllowed;

    /**
     * Registers the observers for the view model's four answers: cut-out, cut-out failure,
     * recognition and add.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        viewModel = getActivityViewModel(KacaCameraViewmodel.class);
        viewModel.observeKey(this, KacaCameraViewmodel.KEY_CUTOUT, false, new LiveDataObserver<CutOutData>() {
            @Override
            public void onChanged(@Nullable CutOutData data) {
                // A reply without an image url is handled like a cut-out failure, so the loading
                // overlay is hidden and a toast is shown.
                if (data == null || TextUtils.isEmpty(data.imgUrl)) {
                    onCutoutFailed(null);
                    return;
                }
                showCutout(data.imgUrl);
            }
        });
        viewModel.observeKey(this, KacaCameraViewmodel.KEY_CUTOUT_FAIL, false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String info) {
                onCutoutFailed(info);
            }
        });
        viewModel.observeKey(this, KacaCameraViewmodel.KEY_REC, false, new LiveDataObserver<Pair<Integer, KacaRecData>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, KacaRecData> result) {
                // The loading overlay is hidden whatever the outcome. Only a first value of 1 with
                // a non-null second counts as success and sets the name to the recognised title;
                // for example a Pair of 0 and data shows the failure toast and keeps the previous
                // name.
                viewBinding.rlRecLoad.setVisibility(View.GONE);
                if (result != null && result.first == 1 && result.second != null) {
                    recData = result.second;
                    setName(recData.getTitle());
                } else {
                    ToastUtils.showMessage("识别失败");
                }
            }
        });
        viewModel.observeKey(this, KacaCameraViewmodel.KEY_ADD, false, new LiveDataObserver<Pair<String, Object>>() {
            @Override
            public void onChanged(@Nullable Pair<String, Object> result) {
                // A non-null second means the item was added. On failure, first is shown when it
                // is non-empty, else a default message; a null result also takes the default.
                if (result == null || result.second == null) {
                    ToastUtils.showMessage(result == null || TextUtils.isEmpty(result.first) ? "加入收藏失败" : result.first);
                    return;
                }
                ToastUtils.showMessage("已加入收藏");
                // After a successful add, a non-empty jump url from the recognition is resolved
                // and opened before this screen finishes.
                if (recData != null && !TextUtils.isEmpty(recData.getJumpUrl())) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(recData.getJumpUrl())).navigation(KacaCameraActivity.this);
                }
                finish();
            }
        });
    }

    @Override
    public void onLoadData() {
        viewBinding.textureView.setSurfaceTextureListener(this);
        // Returning true for every event keeps the gesture with this listener so that ACTION_UP
        // arrives; focusing happens only on that release and only in preview state.
        viewBinding.textureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && state == STATE_PREVIEW) {
                    focusAt(event.getX(), event.getY());
                }
                return true;
            }
        });
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.ivTakePhoto.setOnClickListener(v -> {
            // Taps that DoubleClickUtil reports as a fast double click are ignored, here and on
            // the other guarded buttons.
            if (!DoubleClickUtil.isFastDoubleClick()) {
                takePhoto();
            }
        });
        viewBinding.ivInverseCamera.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastDoubleClick()) {
                switchCamera();
            }
        });
        viewBinding.ivKacaAlbumBtn.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastDoubleClick()) {
                // The picked image comes back in onActivityResult under REQUEST_ALBUM.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        viewBinding.ivRestart.setOnClickListener(v -> restart());
        viewBinding.ivMakeRestart.setOnClickListener(v -> restart());
        viewBinding.ivTakeOk.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastDoubleClick()) {
                uploadPhoto();
            }
        });
        // Each tap adds 90 degrees modulo 360, so from 270 the next tap gives 0; restart sets the
        // rotation back to 0.
        viewBinding.ivMakeRotate.setOnClickListener(v -> viewBinding.ivCutout.setRotation((viewBinding.ivCutout.getRotation() + 90) % 360));
        viewBinding.et.setOnClickListener(v -> editName());
        viewBinding.tvRecName.setOnClickListener(v -> editName());
        viewBinding.ivMakeOk.setOnClickListener(v -> {
            // Nothing is added until an upload has produced a file id; without a recognition
            // result the collection id is sent as null.
            if (DoubleClickUtil.isFastDoubleClick() || TextUtils.isEmpty(fileId)) {
                return;
            }
            viewModel.addToCollection(getTaskStarter(), fileId, name, recData == null ? null : recData.getCollectionId());
        });
        // Preview controls are shown first, so the screen is usable while the permission prompt is
        // pending.
        showState(STATE_PREVIEW);
        checkCameraPermission();
    }

    /**
     * Opens the camera at once when the permission is held, else asks for it; on denial only a
     * guide toast is shown and cameraAllowed stays false, so switching, restart and resume never
     * open a camera.
     */
    public final void checkCameraPermission() {
        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);
        if (checker.hasPermission(this, Manifest.permission.CAMERA)) {
            cameraAllowed = true;
            openCamera();
            return;
        }
        checker.requestPermission(this, Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onGranted(String permissionName, boolean isGrantedByUser) {
                cameraAllowed = true;
                openCamera();
            }

            @Override
            public void onDenied(String permissionName, boolean shouldShowRationale, boolean doNotAskAgain) {
                ToastUtils.showRes(R.string.permission_camera_guide);
            }
        }, new PermissionTipModel(getString(R.string.permission_camera_title), getString(R.string.permission_camera_content)));
    }

    /**
     * Opens the camera of the current facing and shows its preview once the texture is there.
     */
    public final void openCamera() {
        // Any open camera is released first, so at most one is held.
        releaseCamera();
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Takes the first camera whose facing matches, scanning from index 0.
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    camera = Camera.open(i);
                    break;
                }
            }
            // Falls back to camera 0 when none matches; with no cameras at all camera stays null
            // and startPreview returns at once.
            if (camera == null && count > 0) {
                camera = Camera.open(0);
            }
            startPreview();
        } catch (RuntimeException e) {
            camera = null;
            ToastUtils.showMessage("相机打开失败");
        }
    }

    /**
     * Needs both an open camera and an available texture; it is called from openCamera and from
     * onSurfaceTextureAvailable, so whichever of the two comes last starts the preview.
     */
    public final void startPreview() {
        SurfaceTexture texture = viewBinding.textureView.getSurfaceTexture();
        if (camera == null || texture == null) {
            return;
        }
        try {
            // The display orientation is fixed at 90 degrees for both facings.
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            // A failure here is only logged and the preview stays blank.
            e.printStackTrace();
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before the release, and the field is cleared so later null
            // checks see no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Does nothing before the permission is granted; otherwise flips between back and front and
     * reopens through openCamera.
     */
    public final void switchCamera() {
        if (!cameraAllowed) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    /**
     * The tap point only places the focus indicator; the camera is asked to autofocus with its
     * current settings and no callback.
     */
    public final void focusAt(float x, float y) {
        viewBinding.focusView.show(x, y);
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The photo is what the preview shows at this moment.
     */
    public final void takePhoto() {
        // getBitmap returns null when the texture is not available, which shows the failure toast.
        Bitmap bitmap = viewBinding.textureView.getBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("拍照失败");
            return;
        }
        onPhoto(bitmap);
    }

    /**
     * Shared by capture and album pick: the camera stays open with its preview stopped, and the
     * photo is set as the background image before switching to the held state.
     */
    public final void onPhoto(Bitmap bitmap) {
        photo = bitmap;
        if (camera != null) {
            camera.stopPreview();
        }
        viewBinding.ivBlurImage.setImageBitmap(bitmap);
        showState(STATE_TAKEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a uri are ignored.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The stream is closed by try-with-resources; an undecodable image gives a null bitmap and
        // nothing changes, while an exception shows a read-failure toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // The picked image is also set on ivKacaAlbumImg.
                viewBinding.ivKacaAlbumImg.setImageBitmap(bitmap);
                onPhoto(bitmap);
            }
        } catch (Exception e) {
            ToastUtils.showMessage("图片读取失败");
        }
    }

    /**
     * Saves the photo as a JPEG in the cache and uploads it; the file id starts the cut-out.
     */
    public final void uploadPhoto() {
        // Without a photo the confirm tap does nothing.
        if (photo == null) {
            return;
        }
        // The timestamp gives each upload its own file in the cache directory; the JPEG quality is
        // 90.
        File file = new File(getCacheDir(), "kaca_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A write failure stops here, before the overlay is shown or anything is uploaded.
            ToastUtils.showMessage("上传失败");
            return;
        }
        // The loading overlay stays until the upload fails, the cut-out fails or the recognition
        // answers.
        viewBinding.rlRecLoad.setVisibility(View.VISIBLE);
        List<File> files = new ArrayList<>();
        files.add(file);
        ImageUploadUtils.uploadFiles(getTaskStarter(), files, PLAT_TYPE_KACA, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(SparseArrayCompat<ImageInfo> result) {
                // Only the entry at key 0 is read, as one file was sent; a missing entry or an
                // empty id counts as a failed upload.
                if (result == null || result.get(0) == null || TextUtils.isEmpty(result.get(0).getId())) {
                    viewBinding.rlRecLoad.setVisibility(View.GONE);
                    ToastUtils.showMessage("上传失败");
                    return;
                }
                fileId = result.get(0).getId();
                // The answer comes back through KEY_CUTOUT or KEY_CUTOUT_FAIL.
                viewModel.requestCutout(getTaskStarter(), fileId);
            }
        });
    }

    /**
     * Loads the cut-out image by url and switches to making state only once the bitmap has
     * arrived, so a failed load leaves the held photo on screen.
     */
    public final void showCutout(String imgUrl) {
        ImageLoader2.loadBitmap(this, imgUrl, new ImageLoader2.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(@NonNull Bitmap bitmap) {
                showState(STATE_MAKING);
                // The view keeps and later recycles the bitmap, so it gets its own copy.
                viewBinding.ivCutout.startCutout(bitmap.copy(Bitmap.Config.ARGB_8888, false), new CropCallback() {
                    @Override
                    public void onBitmapReady(Bitmap cut) {
                    }

                    @Override
                    public void onRectSelected(Rect rect) {
                        // The outline is drawn; now the cut-out is recognised.
                        viewModel.requestRec(getTaskStarter(), fileId);
                    }
                });
            }

            @Override
            public void onError() {
                // A load error is handled like a cut-out failure.
                onCutoutFailed(null);
            }
        });
    }

    /**
     * Hides the overlay and shows the server's message when one is given, else a default; the
     * state is left as it is, so the user can confirm again or restart.
     */
    public final void onCutoutFailed(String info) {
        viewBinding.rlRecLoad.setVisibility(View.GONE);
        ToastUtils.showMessage(TextUtils.isEmpty(info) ? "抠图失败" : info);
    }

    public final void setName(String text) {
        // A null title becomes an empty name, so name is never null.
        name = text == null ? "" : text;
        viewBinding.tvRecName.setText(name);
    }

    /**
     * Works only in making state. The one-element array lets both button listeners reach the
     * dialog built in the same statement; the first only dismisses, the second trims the input and
     * keeps the old name when it is blank.
     */
    public final void editName() {
        if (state != STATE_MAKING) {
            return;
        }
        final EditNameDialog[] dialog = new EditNameDialog[1];
        dialog[0] = new EditNameDialog(this, name, v -> dialog[0].dismiss(), v -> {
            String input = dialog[0].getInputText().trim();
            if (!TextUtils.isEmpty(input)) {
                setName(input);
            }
            dialog[0].dismiss();
        });
        dialog[0].show();
    }

    /**
     * Back to the live preview; the photo, the cut-out and its name are dropped.
     */
    public final void restart() {
        // Everything tied to the last photo is cleared, including the cut-out view and its
        // rotation.
        photo = null;
        fileId = null;
        recData = null;
        setName("");
        viewBinding.ivCutout.reset();
        viewBinding.ivCutout.setRotation(0);
        viewBinding.ivBlurImage.setImageDrawable(null);
        viewBinding.rlRecLoad.setVisibility(View.GONE);
        showState(STATE_PREVIEW);
        // A camera still open had only its preview stopped by onPhoto, so the preview restarts;
        // one released by onPause is reopened when the permission is held.
        if (camera != null) {
            startPreview();
        } else if (cameraAllowed) {
            openCamera();
        }
    }

    /**
     * Stores the state and shows each control only in its own states: capture, album and switch in
     * preview; mask, confirm and restart when held; the make panel, cut-out and gbv in making; the
     * background image both when held and in making.
     */
    public final void showState(int state) {
        this.state = state;
        boolean preview = state == STATE_PREVIEW;
        boolean taken = state == STATE_TAKEN;
        boolean making = state == STATE_MAKING;
        viewBinding.ivTakePhoto.setVisibility(preview ? View.VISIBLE : View.GONE);
        viewBinding.ivKacaAlbumBtn.setVisibility(preview ? View.VISIBLE : View.GONE);
        viewBinding.ivInverseCamera.setVisibility(preview ? View.VISIBLE : View.GONE);
        viewBinding.ivBlurImage.setVisibility(taken || making ? View.VISIBLE : View.GONE);
        viewBinding.vTakeMask.setVisibility(taken ? View.VISIBLE : View.GONE);
        viewBinding.ivTakeOk.setVisibility(taken ? View.VISIBLE : View.GONE);
        viewBinding.ivRestart.setVisibility(taken ? View.VISIBLE : View.GONE);
        viewBinding.clMake.setVisibility(making ? View.VISIBLE : View.GONE);
        viewBinding.ivCutout.setVisibility(making ? View.VISIBLE : View.GONE);
        viewBinding.gbv.setVisibility(making ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // Starts the preview when the camera opened before the texture was ready.
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (camera != null) {
            camera.stopPreview();
        }
        // Returning true lets the TextureView release the SurfaceTexture; the camera itself stays
        // open until onPause.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened by onResume or restart.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only with the permission held, no camera open, preview state and a ready
        // texture; in held or making state the camera stays closed until restart.
        if (cameraAllowed && camera == null && state == STATE_PREVIEW && viewBinding != null && viewBinding.textureView.isAvailable()) {
            openCamera();
        }
    }

    @Override
    public ActivityKacaCameraBinding createViewBinding() {
        return ActivityKacaCameraBinding.inflate(getLayoutInflater());
    }
}
