/*
 * Full-screen image viewer for its route: it takes a URL list, a starting URL and two flags from
 * intent extras, pages through the images in a banner and saves the shown image on request.
 * onCreate must inject before building the URL list, because the fallback that wraps currentUrl
 * into a one-item list and setupBanner both read injected fields. The download button goes through
 * a storage permission check and then downloadCurrentImage, which saves a decoded bitmap when the
 * watermark flag is on or copies Glide's downloaded file otherwise, recording each outcome per
 * page index in downloadedFlags. Dragging a photo fades the background and controls, and the
 * adapter's dismiss callback closes the screen.
 */
package com.cyvenor.mylibrary;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mylibrary.adapter.BannerPhotoImageAdapter;
import com.cyvenor.mylibrary.databinding.ActivityImageBrowseBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.base.core.util.CollectionUtils;
import lib.app.common.utils.ImageSaveUtils;
import lib.app.common.utils.StringUtils;
import lib.app.common.utils.FileNameUtils;
import lib.app.common.utils.ToastUtils;
import lib.app.permission.PermissionManager;
import lib.app.permission.request.PermissionHelper;
import lib.app.permission.request.PermissionListener;
import lib.app.common.widget.banner.listener.PageChangeListener;

@Route(path = "/library/image_browse")
public class ImageBrowseActivity extends BaseActivity<ActivityImageBrowseBinding> {

    /**
     * May be null after injection; onCreate then replaces it with a one-item list only when
     * currentUrl is non-empty, otherwise it stays null and setupBanner hides the banner.
     */
    @Autowired(name = "url_list")
    public ArrayList<String> urlList;
    @Autowired(name = "is_show_watermark")
    public boolean showWatermark;
    @Autowired(name = "current_url")
    public String currentUrl;
    /**
     * Stays true when the extra is absent, because injection passes the current value as the
     * fallback; false hides the download button and is passed negated to the adapter and to
     * saveBitmap.
     */
    @Autowired(name = "need_down_load")
    public boolean needDownLoad = true;

    private float dimAlpha = 1.0f;
    /**
     * Keyed by banner page index; true means that page was saved, so a later tap only shows the
     * already-downloaded toast, while a stored false leaves the page free to retry.
     */
    private SparseBooleanArray downloadedFlags = new SparseBooleanArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.BLACK);
        StatusBarUtils.setDarkMode(this, true);
        setupWindow();
        // Injection has to run before the fallback below and setupBanner, since both read urlList,
        // currentUrl and the flags.
        ARouter.getInstance().inject(this);
        // Example: no url_list but current_url "a" gives urlList ["a"]; with both missing, urlList
        // stays null or empty and the banner is hidden.
        if (urlList == null || urlList.isEmpty()) {
            if (!StringUtils.isEmpty(currentUrl)) {
                urlList = new ArrayList<>();
                urlList.add(currentUrl);
            }
        }
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivDownload.setOnClickListener(this::onDownloadClick);
        binding.ivDownload.setVisibility(needDownLoad ? View.VISIBLE : View.GONE);
        setupBanner(urlList);
    }

    @Override
    public void onInitData() {

    }

    private void checkStoragePermission() {
        PermissionHelper helper = PermissionManager.getHelper(this, 4);
        // From Android 13 on, the write permission is never requested and the download starts
        // directly; below that it starts only if already granted, otherwise a request is made with
        // a tip model built from the three strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || helper.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadCurrentImage();
        } else {
            String title = getString(R.string.permission_storage_title);
            String content = getString(R.string.permission_storage_content);
            String guideText = getString(R.string.permission_storage_guide);
            helper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionListener() {
                @Override
                public void onGranted(String permission, boolean isPermissionAllGrant) {
                    downloadCurrentImage();
                }

                @Override
                public void onDenied(String permission, boolean permanentlyDenied, boolean showRationale) {
                    // A denial that can still be asked again shows nothing; only a permanent
                    // denial shows the guide text.
                    if (permanentlyDenied) {
                        ToastUtils.show(guideText);
                    }
                }
            }, new PermissionTipModel(title, content));
        }
    }

    private void downloadCurrentImage() {
        // The index is captured once and used inside the async callbacks, so the result is
        // recorded for the page shown at tap time even if the user swipes before loading ends.
        int currentIndex = binding.banner.getCurrentItem();
        if (currentIndex < 0 || urlList == null || urlList.isEmpty()) return;
        if (downloadedFlags.get(currentIndex)) {
            Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = urlList.get(currentIndex);
        if (StringUtils.isEmpty(url)) return;
        // With a watermark the image is decoded to a bitmap and saved through saveBitmap; without
        // it, Glide's downloaded file is copied under a freshly generated name.
        if (showWatermark) {
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Storing false lets a later tap on this page retry instead of hitting
                            // the already-downloaded check.
                            downloadedFlags.put(currentIndex, false);
                            Toast.makeText(ImageBrowseActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            boolean result = ImageSaveUtils.saveBitmap(ImageBrowseActivity.this, bitmap, !needDownLoad);
                            downloadedFlags.put(currentIndex, result);
                            Toast.makeText(ImageBrowseActivity.this,
                                    result ? "图片下载成功" : "图片下载失败",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            Glide.with(this)
                    .asFile()
                    .load(url)
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // The name always ends in .jpg whatever format the source file has.
                            String fileName = FileNameUtils.generateName() + ".jpg";
                            boolean result = ImageSaveUtils.saveFile(fileName, resource.getAbsolutePath());
                            downloadedFlags.put(currentIndex, result);
                            Toast.makeText(ImageBrowseActivity.this,
                                    result ? "图片下载成功" : "图片下载失败",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            downloadedFlags.put(currentIndex, false);
                            Toast.makeText(ImageBrowseActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    private void setupBanner(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            binding.banner.setVisibility(View.GONE);
            return;
        }

        // indexOf gives -1 when currentUrl is not in the list; that falls back to 0 for both the
        // title and setCurrentItem. A list built from currentUrl alone gives 0.
        int defIndex;
        if (currentUrl == null) {
            defIndex = 0;
        } else {
            defIndex = Math.max(0, list.indexOf(currentUrl));
        }

        // Example: three URLs with currentUrl equal to the second gives defIndex 1 and the title
        // "2/3".
        updateTitle(defIndex);
        binding.banner.setVisibility(View.VISIBLE);
        // setupBanner is called with urlList itself, so banner positions index the same list that
        // downloadCurrentImage and updateTitle read.
        BannerPhotoImageAdapter adapter = new BannerPhotoImageAdapter(list, showWatermark, !needDownLoad);
        binding.banner.isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .setAdapter(adapter, false)
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateTitle(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setCurrentItem(defIndex, false);
        adapter.setPhotoListener(new BannerPhotoImageAdapter.OnPhotoActionListener() {
            @Override
            public void onDragProgress(float y, float percent) {
                // One percent value drives all four fades; setBackgroundAlpha clamps it to 0..1,
                // but the three views receive it as passed.
                setBackgroundAlpha(percent);
                binding.ivDownload.setAlpha(percent);
                binding.ivBack.setAlpha(percent);
                binding.tvTitle.setAlpha(percent);
            }

            @Override
            public void onDismiss(View v) {
                finish();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDownloadClick(View view) {
        checkStoragePermission();
    }

    private void setBackgroundAlpha(float alpha) {
        // Example: 0.5 gives alphaValue 127, since the cast truncates 127.5; inputs above 1 or
        // below 0 clamp to 255 or 0.
        float a = Math.min(1.0f, Math.max(0.0f, alpha));
        int alphaValue = (int) (a * 255);
        binding.getRoot().setBackgroundColor(Color.argb(alphaValue, 0, 0, 0));
    }

    private void updateTitle(int position) {
        // Titles are 1-based, so position 0 of 4 shows "1/4"; nothing is written while urlList is
        // null or empty.
        if (urlList != null && !urlList.isEmpty()) {
            binding.tvTitle.setText((position + 1) + "/" + urlList.size());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The back button click and the drag dismiss both go through finish, so both close with
        // this exit animation and no enter animation.
        overridePendingTransition(0, R.anim.dialog_close_exit);
    }

    @Override
    public ActivityImageBrowseBinding createBinding() {
        return ActivityImageBrowseBinding.inflate(getLayoutInflater());
    }
}
