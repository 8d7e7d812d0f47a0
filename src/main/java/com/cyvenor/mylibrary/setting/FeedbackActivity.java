/*
 * Collects a text description and up to nine images and hands them to a view model for submission.
 * Each text change updates a character counter and sets the commit button's alpha, and
 * submitFeedback reads that alpha back to decide whether to send. Tapping the add tile requests
 * the image-reading permission that matches the running Android version and then opens the
 * gallery. A picked URI returns through onActivityResult as a new ImageItem, and refreshAddButton
 * then brings the add tile in line with the image count. On submit, each ImageItem URI is resolved
 * through the media store to a File, and page enter and exit are reported with the time spent
 * since the last resume.
 */
package com.cyvenor.mylibrary.setting;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.GridSpacingItemDecoration;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivityFeedbackBinding;
import com.cyvenor.mylibrary.setting.adapter.FeedbackImgAdapter;
import com.cyvenor.mylibrary.viewmodel.FeedbackActivityViewmodel;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shared.adapter.base.list.core.entity.AdapterItem;
import shared.app.base.util.DensityUtils;
import shared.app.base.util.PermissionGuideUtils;
import shared.app.base.report.ReportUtils;
import shared.app.module.model.feedback.AddImageItem;
import shared.app.module.model.feedback.ImageItem;
import shared.app.permission.PermissionManager;
import shared.app.permission.request.PermissionCallback;
import shared.app.permission.request.PermissionRequester;

@Route(path = "/me/feedback")
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    /**
     * This value also serves as the disabled marker: submitFeedback compares the button's alpha to
     * it exactly.
     */
    private static final float DISABLED_ALPHA = 0.5f;
    /**
     * The text must be longer than this value. Five characters keep the button dimmed, and six
     * enable it.
     */
    private static final int MIN_FEEDBACK_LENGTH = 5;
    private static final int MAX_TEXT_LENGTH = 200;
    /**
     * Together with the trailing add tile, the item count can briefly reach 10, which
     * refreshAddButton checks for.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    private static final int GRID_SPAN_COUNT = 3;
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_ADD = 2;
    private static final int SPACING_SPAN_COUNT = 3;
    /**
     * This code must match the one checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 4;

    private FeedbackImgAdapter imageAdapter;
    private FeedbackActivityViewmodel viewModel;
    /**
     * Set in onResume and subtracted in onStop to get the time spent on the page.
     */
    private long resumeTimeMillis;

    @Override
    public ActivityFeedbackBinding createBinding() {
        return ActivityFeedbackBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request code 1 is ignored
        boolean ignoredResult = requestCode == 1
                && resultCode == RESULT_OK;
        if (ignoredResult) {
            return;
        }

        // Request code 2 is the gallery pick
        boolean gallerySelected = requestCode == 2
                && resultCode == RESULT_OK;
        if (!gallerySelected) {
            return;
        }

        Uri uri = data.getData();
        if (uri == null) {
            return;
        }

        ImageItem item = new ImageItem();
        item.setUri(uri);
        // The index is the count minus one, which is the add tile's slot. For example, two images
        // plus the add tile give a count of 3 and an index of 2.
        imageAdapter.l(imageAdapter.getItemCount() - 1, item);
        // The count has just changed, so the add tile may need to be dropped once the grid holds
        // nine images.
        refreshAddButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(FeedbackActivityViewmodel.class);
        // Results of viewModel.submitFeedback arrive under TAG and are routed to onSubmitResult.
        viewModel.observe(
                this,
                FeedbackActivityViewmodel.TAG,
                false,
                this::onSubmitResult
        );
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }

        // grantResults can be empty, so its length is checked before index 0 is read.
        boolean storageGranted = grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (storageGranted) {
            Intent picker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            picker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(picker, 2);
            return;
        }

        Toast.makeText(this, "请授予文件读取权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        ReportUtils.reportPageEnter(new ReportParams().add("page", "shubo_helpFeedback"));
    }

    @Override
    public void onStop() {
        super.onStop();
        ReportUtils.reportPageExit(
                new ReportParams()
                        .add("page", "shubo_helpFeedback")
                        .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis))
        );
    }

    @Override
    public void onInitData() {
        binding.titleSettingFeedback.tvTitle.setText(R.string.help_and_feedback);
        binding.titleSettingFeedback.ivBack.setOnClickListener(this::onBackClicked);
        binding.btFeedbackCommit.setOnClickListener(this::onCommitClicked);
        // Run once before any typing, so the counter shows 0 and the commit button starts dimmed.
        updateWordCount();

        binding.etFeedbackDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWordCount();
            }
        });
        // The LengthFilter caps the input at 200 characters, so the counter never passes 200.
        binding.etFeedbackDec.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(MAX_TEXT_LENGTH)
        });

        imageAdapter = new FeedbackImgAdapter(createInitialImageList());
        imageAdapter.S0(false);

        // Vertical scrolling is turned off, so the grid of at most three rows does not scroll on
        // its own.
        binding.rvFeedbackImage.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvFeedbackImage.setAdapter(imageAdapter);
        // Both spacing values are given in dp and converted to pixels for the three-column
        // decoration.
        binding.rvFeedbackImage.addItemDecoration(
                new GridSpacingItemDecoration(
                        GRID_SPAN_COUNT,
                        DensityUtils.dpToPx(10.5f),
                        DensityUtils.dpToPx(10f),
                        false,
                        true
                )
        );

        imageAdapter.j(R.id.iv_feedback_delete);
        // The handlers given to C1 and y1 each filter on view type or view id themselves.
        imageAdapter.C1(this::onAddItemClicked);
        imageAdapter.y1(this::onImageDeleteClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onCommitClicked(View view) {
        submitFeedback();
    }

    private void onAddItemClicked(
            @NonNull BaseQuickAdapter adapter,
            @NonNull View view,
            int position
    ) {
        // Only the add tile, view type 2, starts the permission and picker flow. Taps on image
        // tiles are ignored.
        if (adapter.getItemViewType(position) != VIEW_TYPE_ADD) {
            return;
        }
        requestStoragePermission();
    }

    private void onImageDeleteClicked(
            @NonNull BaseQuickAdapter adapter,
            @NonNull View view,
            int position
    ) {
        // Only clicks on the delete icon remove an entry.
        if (view.getId() != R.id.iv_feedback_delete) {
            return;
        }

        adapter.M0(position);
        // After a removal, refreshAddButton can restore the add tile, for example when nine images
        // drop to eight.
        refreshAddButton();
    }

    private void onSubmitResult(Boolean success) {
        // On success a toast is shown and the screen is closed. On failure the screen stays open
        // so the user can retry.
        if (success) {
            Toast.makeText(this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Toast.makeText(this, getString(R.string.feedback_failed), Toast.LENGTH_SHORT).show();
    }

    private void updateWordCount() {
        Editable editable = binding.etFeedbackDec.getText();
        int length = editable == null ? 0 : editable.length();
        // The button is disabled when the length is at most MIN_FEEDBACK_LENGTH.
        applyEnabledAlpha(length <= MIN_FEEDBACK_LENGTH, binding.btFeedbackCommit);
        binding.tvFeedbackWordsCount.setText(getString(R.string.feedback_title_count, length));
    }

    private void submitFeedback() {
        // The exact float comparison works because the alpha is set only through
        // applyEnabledAlpha, to either 0.5 or 1.0.
        if (binding.btFeedbackCommit.getAlpha() == DISABLED_ALPHA) {
            Toast.makeText(this, getString(R.string.feedback_input_tips), Toast.LENGTH_SHORT).show();
            return;
        }

        // The text is sent together with the files resolved from the image tiles at the moment of
        // submission.
        viewModel.submitFeedback(
                this,
                presenter,
                binding.etFeedbackDec.getText().toString(),
                collectImageFiles()
        );
    }

    // Drops the trailing add item once the grid is full and restores it when an image is removed
    private void refreshAddButton() {
        // With MAX_IMAGE_COUNT at 9, a count of 10 means nine images plus the add tile, so the
        // last index is passed to M0.
        int itemCount = imageAdapter.getItemCount();
        if (itemCount == MAX_IMAGE_COUNT + 1) {
            imageAdapter.M0(itemCount - 1);
            return;
        }

        // The type check stops a second add tile. Eight images with no add tile pass to n, but
        // seven images plus the add tile also make a count of 8 and are left alone.
        if (itemCount == MAX_IMAGE_COUNT - 1
                && imageAdapter.getItemViewType(itemCount - 1) == VIEW_TYPE_IMAGE) {
            imageAdapter.n(new AddImageItem());
        }
    }

    private void openImagePicker() {
        Intent picker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picker, 2);
    }

    private void requestStoragePermission() {
        String rationaleTitle;
        String rationaleContent;
        String deniedGuide;
        String permission;
        // From Android 13 (TIRAMISU) on, the READ_MEDIA_IMAGES permission and its texts are used,
        // and older versions use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rationaleTitle = getString(R.string.permission_media_title);
            rationaleContent = getString(R.string.permission_media_content);
            deniedGuide = getString(R.string.permission_media_guide);
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            rationaleTitle = getString(R.string.permission_storage_title);
            rationaleContent = getString(R.string.permission_storage_content);
            deniedGuide = getString(R.string.permission_storage_guide);
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // The requester is obtained with code 4, which matches REQUEST_CODE_PERMISSION.
        PermissionRequester requester = (PermissionRequester) PermissionManager.getRequester(
                this,
                4
        );
        // If the permission is already granted, the picker opens directly with no rationale
        // prompt.
        if (requester.isGranted(this, permission)) {
            openImagePicker();
            return;
        }

        requester.request(
                this,
                permission,
                new PermissionCallback() {
                    @Override
                    public void onGranted(String permission, boolean isAllGrant) {
                        openImagePicker();
                    }

                    @Override
                    public void onDenied(String permission, boolean requestAgain, boolean isAllGrant) {
                        // The denied guide is shown only when requestAgain is true. Otherwise a
                        // denial does nothing.
                        if (requestAgain) {
                            PermissionGuideUtils.showGuide(deniedGuide);
                        }
                    }
                },
                new PermissionTipModel(rationaleTitle, rationaleContent)
        );
    }

    private List<AdapterItem> createInitialImageList() {
        List<AdapterItem> items = new ArrayList<>();
        // The grid starts with just the add tile, so a single tile shows before any image is
        // picked.
        items.add(new AddImageItem());
        return items;
    }

    private List<File> collectImageFiles() {
        List<File> files = new ArrayList<>();
        List<AdapterItem> items = imageAdapter.O();
        if (items.isEmpty()) {
            return files;
        }
        for (AdapterItem item : items) {
            // The add tile is skipped. An image whose path cannot be resolved adds a null entry.
            if (item instanceof ImageItem) {
                files.add(resolveFilePath(((ImageItem) item).getUri()));
            }
        }
        return files;
    }

    private File resolveFilePath(Uri uri) {
        String path = null;
        String[] projection = new String[] {MediaStore.Images.Media.DATA};
        // The path comes from the DATA column. A null cursor, a missing column or a null column value
        // yields a null File.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Only the first row is read, and a negative index means the DATA column is
                // absent.
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading throws.
                cursor.close();
            }
        }
        return path != null ? new File(path) : null;
    }

    private void applyEnabledAlpha(boolean disabled, View view) {
        // A null view is a no-op and leaves the alpha unchanged.
        if (view == null) {
            return;
        }
        view.setAlpha(disabled ? DISABLED_ALPHA : 1.0f);
    }
}
