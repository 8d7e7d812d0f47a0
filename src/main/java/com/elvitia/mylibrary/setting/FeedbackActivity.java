/*
 * Drives a help-and-feedback screen where the user picks one of five feedback types, writes a
 * description of up to 200 characters and attaches up to nine gallery images. The image grid
 * always ends in a "+" tile while fewer than nine images are attached, and updateAddButton removes
 * or restores that tile after each add or delete. On submit, type 1 also zips the FileLogger log
 * files. The text, type, zip and image files then go to FeedbackActivityViewmodel, whose result
 * comes back through onSubmitResult. The isSubmitting flag blocks a second submit until one of
 * these paths clears it. onResume and onStop report a page view and the time spent on the page.
 */
package com.elvitia.mylibrary.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.GridSpacingItemDecoration;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityFeedbackBinding;
import com.elvitia.mylibrary.setting.adapter.FeedbackImgAdapter;
import com.elvitia.mylibrary.viewmodel.FeedbackActivityViewmodel;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import app.dialog.misc.FeedbackDialog;

import app.list.ImageUriItem;
import app.list.TextItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import app.clicks.DoubleClickUtil;
import app.clicks.FileLogger;

import app.list.type.TypedItem;

import app.util.CollectionUtils;
import app.common.DensityUtils;
import app.common.ToastUtils;

import app.device5.ServiceFactory;

import analytics.EventTracker;

@Route(path = "/me/feedback")
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    /**
     * Column count shared by the grid layout manager and the spacing decoration, so both lay out
     * the same four columns.
     */
    public static final int GRID_SPAN_COUNT = 4;         // 表格列数
    public static final int VIEW_TYPE_DEFAULT = 0;       // 默认视图
    public static final int VIEW_TYPE_IMAGE = 1;         // 图片视图
    public static final int VIEW_TYPE_FOOTER = 3;
    /**
     * Image limit; the grid holds at most this many images plus the "+" tile.
     */
    public static final int MAX_IMAGE_COUNT = 9;         // 最大图片数量
    public static final int REQUEST_PICK_IMAGE = 2;      // 图片选择请求码
    public static final int REQUEST_PERMISSION_STORAGE = 4; // 存储权限请求码
    public static final int MAX_DESCRIPTION_LENGTH = 200; //问题描述字最大数量
    /**
     * Alpha doubles as the submit button's enabled state: submitFeedback treats a button at
     * exactly this alpha as having no description.
     */
    public static final float DISABLED_ALPHA = 0.5f; //禁用状态透明度
    public FeedbackActivityViewmodel viewModel;
    public FeedbackImgAdapter imageAdapter;
    /**
     * Values 1 to 5 follow the five type tabs; 1 matches tvType1, which starts selected.
     */
    public int feedbackType = 1;
    /**
     * Set by the submit click and cleared on every early return in submitFeedback or in
     * onSubmitResult, so only one request is in flight at a time.
     */
    public boolean isSubmitting = false;
    /**
     * Reset on each onResume; onStop reports the gap, e.g. resume at 1000 ms and stop at 4500 ms
     * gives sptime "3500".
     */
    public long pageStartTime;


    @Override
    public ActivityFeedbackBinding createViewBinding() {
        return ActivityFeedbackBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化ViewModel并监听提交结果
        viewModel = getActivityViewModel(FeedbackActivityViewmodel.class);
        // Registers onSubmitResult as the callback for results the viewmodel publishes under its
        // TAG key.
        viewModel.observeKey(this, FeedbackActivityViewmodel.TAG, false, this::onSubmitResult);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the storage request code; when it is granted, the gallery picker opens with
        // read access to the returned URI.
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else {
                Toast.makeText(this, "请授予文件读取权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_helpFeedback"));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_helpFeedback")
                .add("sptime", String.valueOf(System.currentTimeMillis() - pageStartTime)));
    }

    @Override
    public void onLoadData() {
        viewBinding.titleSettingFeedback.tvTitle.setText(R.string.help_and_feedback);
        // Sets the title text and back button handler.
        viewBinding.titleSettingFeedback.ivBack.setOnClickListener(this::onBackClick);
        // 设置提交按钮点击事件
        viewBinding.btFeedbackCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (isSubmitting) {
                    return;
                }
                // Set before submitFeedback so a second tap arriving during the submit is dropped.
                isSubmitting = true;
                submitFeedback();
            }
        });

        //初始化字数统计
        updateWordCount();

        // 添加输入监听器
        viewBinding.etFeedbackDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts after every edit, which also greys or restores the submit button.
                updateWordCount();
            }
        });

        //限定最大输入长度
        viewBinding.etFeedbackDec.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH)});

        //初始化图片列表
        List<TypedItem> typedItemList = buildInitialImages();
        // Starts with only the "+" tile, so the first tap on the grid opens the picker.
        imageAdapter = new FeedbackImgAdapter(typedItemList);
        imageAdapter.setAnimationEnable(false);
        viewBinding.rvFeedbackImage.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off so the outer scroll view handles all scrolling
                // and the grid lays out at full height.
                return false;
            }
        });
        viewBinding.rvFeedbackImage.setAdapter(imageAdapter);
        viewBinding.rvFeedbackImage.addItemDecoration(new GridSpacingItemDecoration(GRID_SPAN_COUNT, 0, DensityUtils.dp2px(8.0f), false, true));

        //设置点击事件
        imageAdapter.addChildClickViewIds(R.id.iv_feedback_delete);
        // Taps on the tile open the picker; taps on an image's delete icon remove that image.
        imageAdapter.setOnItemClickListener(this::onImageItemClick);
        imageAdapter.setOnItemChildClickListener(this::onImageItemChildClick);

        viewBinding.tvType1.setSelected(true);
        viewBinding.tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Each type tab selects itself, clears the other four, swaps the description hint
                // and records its number in feedbackType.
                viewBinding.tvType1.setSelected(true);
                viewBinding.tvType2.setSelected(false);
                viewBinding.tvType3.setSelected(false);
                viewBinding.tvType4.setSelected(false);
                viewBinding.tvType5.setSelected(false);
                viewBinding.etFeedbackDec.setHint(R.string.feedback_desc_hint_1);
                feedbackType = 1;
            }
        });
        viewBinding.tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.tvType1.setSelected(false);
                viewBinding.tvType2.setSelected(true);
                viewBinding.tvType3.setSelected(false);
                viewBinding.tvType4.setSelected(false);
                viewBinding.tvType5.setSelected(false);
                viewBinding.etFeedbackDec.setHint(R.string.feedback_desc_hint_2);
                feedbackType = 2;
            }
        });
        viewBinding.tvType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.tvType1.setSelected(false);
                viewBinding.tvType2.setSelected(false);
                viewBinding.tvType3.setSelected(true);
                viewBinding.tvType4.setSelected(false);
                viewBinding.tvType5.setSelected(false);
                viewBinding.etFeedbackDec.setHint(R.string.feedback_desc_hint_3);
                feedbackType = 3;
            }
        });
        viewBinding.tvType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.tvType1.setSelected(false);
                viewBinding.tvType2.setSelected(false);
                viewBinding.tvType3.setSelected(false);
                viewBinding.tvType4.setSelected(true);
                viewBinding.tvType5.setSelected(false);
                viewBinding.etFeedbackDec.setHint(R.string.feedback_desc_hint_4);
                feedbackType = 4;

            }
        });
        viewBinding.tvType5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.tvType1.setSelected(false);
                viewBinding.tvType2.setSelected(false);
                viewBinding.tvType3.setSelected(false);
                viewBinding.tvType4.setSelected(false);
                viewBinding.tvType5.setSelected(true);
                viewBinding.etFeedbackDec.setHint(R.string.feedback_desc_hint_5);
                feedbackType = 5;
            }
        });

        viewBinding.tvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the web route with a support page URL passed as "web_url".
                ARouter.getInstance()
                        .build("/app/web")
                        .withString("web_url", "https://support.example/?app_id=YOUR_APP_ID")
                        .navigation(v.getContext());
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitResult(Boolean success) {
        // Either way the screen stays open; the flag is cleared last so the user can submit again
        // after a failure or a success.
        if (success) {
            new FeedbackDialog(this).show();
        } else {
            Toast.makeText(this, getString(R.string.feedback_failed), Toast.LENGTH_SHORT).show();
        }
        isSubmitting = false;
    }


    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewType = adapter.getItemViewType(position);
        // Only the "+" tile starts a pick; taps on image tiles are ignored.
        if (viewType == FeedbackImgAdapter.TYPE_ADD) { // 点击添加图片按钮
            checkPermissionAndPickImage(); // 检查权限并选择图片
        }
    }

    private void onImageItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewId = view.getId();
        if (viewId == R.id.iv_feedback_delete) { // 点击删除按钮
            // Removes the tapped entry, then updateAddButton restores the "+" tile if the grid had
            // been full.
            adapter.removeAt(position); // 移除图片
            updateAddButton();    // 更新添加按钮状态
        }
    }


    public final void updateWordCount() {
        CharSequence textSeq = viewBinding.etFeedbackDec.getText();
        // Treats a null Editable as empty text.
        int count = textSeq == null ? 0 : textSeq.length();
        // Greys the button only when the count is 0; any text restores full alpha.
        updateSubmitButtonAlpha(count <= 0, viewBinding.btFeedbackCommit);
        String text = getString(R.string.feedback_title_count, count);
        viewBinding.tvFeedbackWordsCount.setText(text);
    }

    public final void updateSubmitButtonAlpha(boolean doGray, View bt) {
        if (bt == null) {
            return;
        }
        bt.setAlpha(doGray ? DISABLED_ALPHA : 1.0f);
    }


    public final void submitFeedback() {
        // Checks the alpha that updateWordCount set, so an empty description stops here with a
        // hint and the flag is reset.
        if (viewBinding.btFeedbackCommit.getAlpha() == DISABLED_ALPHA) {
            // 按钮禁用时不响应点击，并弹出提示
            Toast.makeText(this, getString(R.string.feedback_input_tips), Toast.LENGTH_SHORT).show();
            isSubmitting = false;
            return;
        }
        File zipFile = null;
        if (feedbackType == 1) {
            // Same file name on every submit, so each type-1 submit writes the log archive to the
            // same location.
            zipFile = new File(getExternalCacheDir(), "logs_.zip");
            List<File> logFiles = FileLogger.listLogFiles();
            // Without any log files the feedback is sent with no zip.
            if (logFiles.isEmpty()) {
                zipFile = null;
            } else {
                try {
                    // Zips every log file from FileLogger into the cache-directory archive; on
                    // IOException a failure toast shows and the flag is reset, so the user can try
                    // again.
                    CollectionUtils.zipFiles(logFiles, new BufferedOutputStream(new FileOutputStream(zipFile)));
                } catch (IOException e) {
                    Toast.makeText(this, getString(R.string.feedback_failed), Toast.LENGTH_SHORT).show();
                    isSubmitting = false;
                    return;
                }
            }
        }
        // Hands off to the viewmodel; its result reaches onSubmitResult through the key observed
        // in onCreate. The zip is null for types 2 to 5 and when there are no log files.
        viewModel.startFeedback(this, taskStarter, viewBinding.etFeedbackDec.getText().toString(), feedbackType, zipFile, collectImageFiles());
    }

    //图片转为List<File>
    public final List<File> collectImageFiles() {
        List<File> imageFiles = new ArrayList<>();
        List<TypedItem> itemList = imageAdapter.getData();
        if (itemList.isEmpty()) return imageFiles;
        // Only ImageUriItem entries count, so the "+" tile is skipped. An image whose path cannot
        // be resolved adds a null entry.
        for (TypedItem typedItem : itemList) {
            if (typedItem instanceof ImageUriItem) {
                ImageUriItem item = (ImageUriItem) typedItem;
                imageFiles.add(getImagePath(item.getImageUri()));
            }
        }
        return imageFiles;
    }


    /**
     * Resolves a content URI to a file path through the DATA column. Returns null when the query
     * gives no cursor, no row, no DATA column or a null value.
     */
    public final File getImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        String imagePath = null;
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    imagePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closes the cursor even if reading the column throws.
                cursor.close();
            }
        }
        return (imagePath != null) ? new File(imagePath) : null;
    }


    //更新新增图片的"+"按钮
    public final void updateAddButton() {
        // The count includes the "+" tile while it is shown.
        final int itemCount = imageAdapter.getItemCount();
        // Example: adding the ninth image makes 9 images plus the tile = 10, so the last entry
        // (the tile) is removed and no more picks are possible.
        if (itemCount == MAX_IMAGE_COUNT + 1) { // 已达到最大图片数量
            // 删除"+"按钮项
            imageAdapter.removeAt(itemCount - 1);
        } else if (itemCount == MAX_IMAGE_COUNT - 1) { // 图片数量需要重新添加"+"按钮
            final int lastIndex = itemCount - 1;
            if (imageAdapter.getItemViewType(lastIndex) == VIEW_TYPE_IMAGE) {
                imageAdapter.addData(new TextItem()); // 添加"+"按钮项
            }
        }
    }


    /**
     * 检查并请求权限，然后跳转到相册选择图片。
     */
    public final void checkPermissionAndPickImage() {
        final String permissionName;
        final String title;
        final String content;
        final String guide;
        // API 33 and above ask for READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE. The dialog strings match the permission chosen.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionName = Manifest.permission.READ_MEDIA_IMAGES;
            title = getString(R.string.permission_media_title);
            content = getString(R.string.permission_media_content);
            guide = getString(R.string.permission_media_guide);
        } else {
            permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
            title = getString(R.string.permission_storage_title);
            content = getString(R.string.permission_storage_content);
            guide = getString(R.string.permission_storage_guide);
        }
        // The service factory result is cast to PermissionChecker2, which both checks and requests
        // the permission.
        final PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);
        // With the permission already granted, the picker opens without a prompt.
        if (permissionChecker.hasPermission(this, permissionName)) {
            pickImage();
            return;
        }
        permissionChecker.requestPermission(this, permissionName, new PermissionCallback() {
            @Override
            public void onGranted(String permission, boolean isLast) {
                pickImage();
            }

            @Override
            public void onDenied(String permission, boolean checked, boolean isLast) {
                // The guide toast appears only when the denial callback reports checked as true;
                // otherwise the denial is silent.
                if (!checked) {
                    return;
                }
                ToastUtils.show(guide);
            }


        }, new PermissionTipModel(title, content));

    }


    //添加图片按钮弹出系统相册界面
    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image returns to onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                final ImageUriItem item = new ImageUriItem();
                item.setImageUri(imageUri);
                // Inserts just before the trailing "+" tile, e.g. with 2 images plus the tile (3
                // items) the new image goes to index 2. This relies on the tile being present,
                // which holds because the picker opens only from the tile.
                imageAdapter.addData(imageAdapter.getItemCount() - 1, item);
                updateAddButton(); // 更新添加按钮状态
                // 等待布局更新后执行滚动
                viewBinding.scrollView.post(this::scrollToBottom);
            }
        }
    }

    private void scrollToBottom() {
        viewBinding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public final List<TypedItem> buildInitialImages() {
        List<TypedItem> list = new ArrayList<>();
        list.add(new TextItem());
        return list;
    }
}
