/*
 * Opens the camera once the TextureView's surface is ready, reopens it in onStart and releases it
 * on stop, destroy or surface loss, with the camera field shared by all of these. capture maps the
 * overlay's hole rectangle onto the preview bitmap, crops it, writes the JPEG and finishes with
 * RESULT_OK.
 */
package com.velrelor.shanhai.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrelor.shanhai.databinding.ActivityRealnameCameraBinding;

import java.io.File;
import java.io.FileOutputStream;

import app.clicks.DoubleClickUtil;

/**
 * Screen of /app/real_name: the camera preview under a card-shaped frame; the shutter crops the
 * frame out of the preview, saves it as a JPEG and returns its path in "cardCapture". The web page
 * that asked for it gets the image through its bridge. scene 2 asks for the back of the card, any
 * other value for the front.
 */
@Route(path = "/app/real_name")
public class RealNameCameraActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {

    public static final String TAG = "RealNameCamera";
    public static final String RESULT_KEY = "cardCapture";
    public static final int SCENE_BACK = 2;

    public int scene;
    public ActivityRealnameCameraBinding binding;
    @Nullable
    public Camera camera;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "scene" extra reads as 0, which shows the front-of-card outline.
        scene = getIntent().getIntExtra("scene", 0);
        binding = ActivityRealnameCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivCardFront.setVisibility(scene == SCENE_BACK ? View.GONE : View.VISIBLE);
        binding.ivCardBack.setVisibility(scene == SCENE_BACK ? View.VISIBLE : View.GONE);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivTakePhoto.setOnClickListener(v -> {
            // Taps that DoubleClickUtil reports as a fast double click are ignored here rather
            // than starting a second capture.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            capture();
        });
        binding.textureView.setSurfaceTextureListener(this);
    }

    /**
     * Crops the framed card out of the current preview frame and returns it.
     */
    public final void capture() {
        Bitmap frame = binding.textureView.getBitmap();
        if (frame == null) {
            return;
        }
        RectF hole = binding.vK.getHoleRect();
        // The bitmap and the overlay view can differ in size, so the hole is scaled per axis;
        // Math.max(1, …) keeps a view not yet laid out from dividing by zero.
        float scaleX = frame.getWidth() / (float) Math.max(1, binding.vK.getWidth());
        float scaleY = frame.getHeight() / (float) Math.max(1, binding.vK.getHeight());
        // For example, a 1080x1920 frame over a 540x960 view gives scale 2, so a hole at (40, 300)
        // sized 460x290 becomes left 80, top 600, width min(1000, 920) = 920 and height min(1320,
        // 580) = 580.
        int left = Math.max(0, (int) (hole.left * scaleX));
        int top = Math.max(0, (int) (hole.top * scaleY));
        int width = Math.min(frame.getWidth() - left, (int) (hole.width() * scaleX));
        int height = Math.min(frame.getHeight() - top, (int) (hole.height() * scaleY));
        // If the scaled hole has no area, the whole frame is saved instead.
        Bitmap card = width > 0 && height > 0 ? Bitmap.createBitmap(frame, left, top, width, height) : frame;
        // The timestamp gives each capture its own file in the cache directory.
        File file = new File(getCacheDir(), "card_capture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e(TAG, "save capture failed", e);
            return;
        }
        binding.ivContent.setImageBitmap(card);
        Intent data = new Intent();
        data.putExtra(RESULT_KEY, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        try {
            // Camera.open() gives the first back-facing camera, or null when there is none, which
            // leaves the preview empty.
            camera = Camera.open();
            if (camera != null) {
                // Turns the preview 90 degrees so it stands upright on the portrait screen.
                camera.setDisplayOrientation(90);
                camera.setPreviewTexture(surface);
                camera.startPreview();
            }
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            releaseCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /**
     * Clearing the field makes repeated calls from onStop, onDestroy and surface loss harmless.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener does not fire again for a surface that already exists, so after onStop has
        // released the camera it is reopened here.
        if (camera == null && binding.textureView.isAvailable()) {
            onSurfaceTextureAvailable(binding.textureView.getSurfaceTexture(),
                    binding.textureView.getWidth(), binding.textureView.getHeight());
        }
    }

    @Override
    public void onStop() {
        releaseCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
