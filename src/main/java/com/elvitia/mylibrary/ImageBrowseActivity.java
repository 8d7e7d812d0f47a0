/*
 * A full-screen image viewer that pages through a list of URLs and can save the shown image to the
 * gallery. onCreate injects the routed extras, falls back to a one-item list built from
 * current_url, wires the back and download buttons, and builds the banner starting at
 * current_url's index. A download tap first checks storage permission, which is skipped on Android
 * 13 and later. It then fetches the current page through Glide, either as a bitmap to watermark or
 * as a raw file to copy, and records the result per page in downloadedMap. The adapter's drag
 * callbacks fade the background and controls, and its close callback finishes the screen.
 */
package com.elvitia.mylibrary;

import permission.PermissionChecker2;

import permission.PermissionCallback;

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
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.adapter.BannerPhotoImageAdapter;
import com.elvitia.mylibrary.databinding.ActivityImageBrowseBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import app.util.CollectionUtils;

import app.common.GalleryImageUtils;
import app.util2.StringUtils;
import app.common.TimeUtils2;
import app.common.ToastUtils;

import app.listener2.PageChangeListener;

import app.device5.ServiceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/library/image_browse")
public class ImageBrowseActivity extends BaseActivity<ActivityImageBrowseBinding> {
    /**
     * Stays null when url_list is absent; onCreate then replaces it with a one-item list of
     * currentUrl if that is non-empty.
     */
    @Autowired(name = "url_list")
    public ArrayList<String> urlList;
    @Autowired(name = "is_show_watermark")
    public boolean showWatermark;
    @Autowired(name = "current_url")
    public String currentUrl;
    /**
     * Defaults to true, so the download button shows unless the caller passes need_down_load as
     * false. Its negation is also passed to the watermark save and to the adapter.
     */
    @Autowired(name = "need_down_load")
    public boolean needDownLoad = true;
    public float scale = 1.0f;
    /**
     * Keyed by page position. true means that page was saved, and later taps only show the
     * "already downloaded" toast; false, stored on failure, lets the next tap try again.
     */
    public SparseBooleanArray downloadedMap = new SparseBooleanArray();

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(): no enter animation for the screen behind, and
        // dialog_close_exit for this one.
        overridePendingTransition(0, R.anim.dialog_close_exit);
    }
    /**
     * 请求存储权限
     * 图片下载安卓13及以上无需权限
     * 拒绝时按需提示权限引导文案
     */
    public final void requestStoragePermission() {
        // android13以下的去请求权限
        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);
        // 如果没权限，去申请
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !checker.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The three texts are read before the request so the callback and the tip model can
            // use them.
            String title = getString(R.string.permission_storage_title);
            String content = getString(R.string.permission_storage_content);
            String guide = getString(R.string.permission_storage_guide);
            checker.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean statusPass) {
                    // The download starts from the granted callback, so it runs only after the
                    // user's answer.
                    downloadCurrentImage();
                }

                @Override
                public void onDenied(String permission, boolean shouldShowRequestPermissionRationale, boolean changeSystemUIWhiteColor) {
                    // The guide text appears only when the system reports that a rationale should
                    // be shown; otherwise a denial is silent.
                    if (shouldShowRequestPermissionRationale) {
                        ToastUtils.show(guide);
                    }
                }
            }, new PermissionTipModel(title, content));
        } else {
            // android 13以上及android 13以下有权限
            downloadCurrentImage();
        }
    }

    //下载图片
    public final void downloadCurrentImage() {
        // The position is read once here and captured by the Glide callbacks. A result is
        // therefore stored under the page that was visible at tap time, even if the user swipes
        // before it arrives.
        int currentItem = viewBinding.banner.getCurrentItem();
        // Returns quietly when the banner reports no valid position or there are no URLs, as when
        // onCreate found neither url_list nor current_url.
        if (currentItem < 0 || urlList == null || urlList.isEmpty()) {
            return;
        }
        // 检查当前图片是否已下载
        if (downloadedMap.get(currentItem, false)) {
            Toast.makeText(this, "图片已下载", Toast.LENGTH_SHORT).show();
            return;
        }
        final String imageUrl = urlList.get(currentItem);
        // An empty URL at this position is skipped with no toast and no map entry.
        if (StringUtils.isEmpty(imageUrl)) {
            return;
        }
        // 根据需求判断是否需要水印，调用不同的下载方式
        if (showWatermark) {// 带水印，通过 Glide 下载为 Bitmap
            // Bitmap path: the decoded image goes to addWatermarkAndSave with !needDownLoad as its
            // flag, and the boolean result is stored before the toast.
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            boolean success = GalleryImageUtils.addWatermarkAndSave(ImageBrowseActivity.this, resource, !needDownLoad);
                            downloadedMap.put(currentItem, success);
                            Toast.makeText(ImageBrowseActivity.this,success ? "图片下载成功" : "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Storing false keeps the retry open for the next tap on this page.
                            downloadedMap.put(currentItem, false);
                            Toast.makeText(ImageBrowseActivity.this,"图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }else {
            // 不带水印，下载原图File
            Glide.with(this)
                    .asFile()
                    .load(imageUrl)
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // The gallery name is the current millisecond time plus .jpg; for
                            // example, a value of 1234 gives 1234.jpg. The copy source is Glide's
                            // cached file.
                            String displayName = TimeUtils2.currentTimeMillis() + ".jpg";
                            boolean success = GalleryImageUtils.copyFileToGallery(displayName, resource.getAbsolutePath());
                            downloadedMap.put(currentItem, success);
                            Toast.makeText(ImageBrowseActivity.this,success ? "图片下载成功" : "图片下载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            downloadedMap.put(currentItem, false);
                            Toast.makeText(ImageBrowseActivity.this,  "图片下载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    public final void setupBanner(List<String> list) {
        // When CollectionUtils reports the list empty, the banner is hidden and no adapter,
        // listener or title is set.
        if (CollectionUtils.isEmpty(list)) {
            viewBinding.banner.setVisibility(View.GONE);
        } else {
            // The start page is currentUrl's index in the list, clamped to 0. If currentUrl is the
            // third URL, the index is 2 and the title reads 3/N; an unknown URL gives -1, which
            // becomes 0.
            int rt = 0;
            if (currentUrl == null) {
                rt = 0;
            } else {
                rt = Math.max(0, list.indexOf(currentUrl));
            }
            updateTitle(rt);
            viewBinding.banner.setVisibility(View.VISIBLE);
            // The adapter gets the watermark flag and the negated download flag, the same flag the
            // bitmap save path passes.
            BannerPhotoImageAdapter adapter = new BannerPhotoImageAdapter(list, showWatermark, !needDownLoad);
            // Auto-loop is off, so pages change only by swipe. The page listener only refreshes
            // the title, and setCurrentItem(rt, false) jumps without animation once the adapter
            // and listener are attached.
            viewBinding.banner.setAutoLoop(false)
                    .addLifecycleObserver(this)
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
                    .setCurrentItem(rt, false);// 从指定位置开始
            // One alpha value drives the background and all three controls, so they fade together.
            // Closing goes through finish(), which also plays the custom exit animation.
            adapter.setAnimCloseListener(new BannerPhotoImageAdapter.AnimCloseListener() {
                @Override
                public void onDragProgress(float dragY, float alphaRatio) {
                    setBackgroundAlpha(alphaRatio);
                    viewBinding.ivDownload.setAlpha(alphaRatio);
                    viewBinding.ivBack.setAlpha(alphaRatio);
                    viewBinding.tvTitle.setAlpha(alphaRatio);
                }
                @Override
                public void onClose(View imageView) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarHelper.setStatusBarColor(this, Color.BLACK);
        statusBarHelper.setLightStatusBar(this, false);
        enableImmersiveStatusBar();
        // 1.注入参数
        ARouter.getInstance().inject(this);
        // Injection must come before this check and before setupBanner, since both read the
        // injected fields. A lone current_url becomes a one-item list so paging and the 1/1 title
        // still work.
        if (urlList == null || urlList.isEmpty()) {
            if (!StringUtils.isEmpty(currentUrl)) {
                urlList = new ArrayList<>();
                urlList.add(currentUrl);
            }
        }
        viewBinding.ivBack.setOnClickListener(this::onBackClicked);
        viewBinding.ivDownload.setOnClickListener(this::onDownloadClicked);
        // Visibility follows need_down_load; this button's handler is the only shown caller of
        // requestStoragePermission.
        viewBinding.ivDownload.setVisibility(needDownLoad ? View.VISIBLE : View.GONE);
        setupBanner(urlList);
    }

    /**
     * 设置背景颜色的透明度
     * @param percent 透明度百分比 (0 - 1)
     */
    public final void setBackgroundAlpha(float percent) {
        // 将传入的透明度百分比转换为实际的 alpha 值，并确保其在 0 - 1 范围内
        float clampedPercent = Math.min(1, Math.max(0, percent));
        // For example, 0.5 gives (int) 127.5 = 127, and -0.2 is clamped to 0 before scaling.
        int alpha = (int) (255 * clampedPercent);
        // Only the alpha changes; the color stays black.
        viewBinding.getRoot().setBackgroundColor(android.graphics.Color.argb(alpha, 0, 0, 0));
    }

    @Override
    public void onLoadData() {

    }
    @Override
    public ActivityImageBrowseBinding createViewBinding() {
        return ActivityImageBrowseBinding.inflate(getLayoutInflater());
    }
    private void onBackClicked(View view) {
        finish();
    }
    private void onDownloadClicked(View view) {
        requestStoragePermission();
    }

    public final void updateTitle(int position) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The int addition runs before string concatenation, so the title is 1-based: position 0
        // of 4 shows 1/4. The total comes from urlList, which is the list the banner was built
        // from in onCreate.
        viewBinding.tvTitle.setText(position + 1 + "/" + urlList.size());
    }
}
