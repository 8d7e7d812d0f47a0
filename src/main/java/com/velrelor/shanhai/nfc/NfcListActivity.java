/*
 * Lists the images of the injected printBean, marks the first as selected and moves the selection
 * to whichever row is tapped. Next sends a type 0 image straight to /nfc/preview. Any other type
 * has its on-screen row captured as a bitmap, saved, and passed to the system crop activity, after
 * which the preview opens with the crop URI. Both routes use request code 145, and an OK result
 * from it is returned to this screen's caller before it finishes. NFC foreground dispatch is built
 * in onStart and enabled in onResume via the shared nfcAdapter, pendingIntent, techFilters and
 * techLists fields.
 */
package com.velrelor.shanhai.nfc;

import android.os.Bundle;
import permission.PermissionChecker2;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.ActivityNfcListBinding;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.PhoneCasePrintBean;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;

import app.util.BitmapFileUtil;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import app.common.ImageLoader2;
import app.common.ToastUtils;

import app.device5.ServiceFactory;

import appcontext.AppContext;

import java.io.File;
import java.util.Map;

@Route(path = "/nfc/list")
public class NfcListActivity extends BaseActivity<ActivityNfcListBinding> {

    /** 内置密钥 */
    public static byte[] keyBytes = new byte[16];

    // NFC相关
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public IntentFilter[] techFilters;
    public String[][] techLists;
    public Tag tag2;
    public Map<String, Object> extras;

    /**
     * Set by the ARouter injector; when it is null or has no images, onLoadData builds no list and
     * Next does nothing because currentImage stays null.
     */
    @Autowired(name = "printBean")
    public PhoneCasePrintBean printBean;

    public BaseFullBottomSheetFragment bottomSheet;
    /**
     * Built in onLoadData over printBean.images itself, so changing mIsSelected on those objects
     * and calling notifyDataSetChanged redraws the selection.
     */
    public BaseQuickAdapter adapter;

    /**
     * The image Next acts on: the first image after loading, then the last tapped one.
     */
    public PhoneCasePrintBean.Images currentImage;

    public final static int REQUEST_STORAGE_PERMISSION = 19;
    public final static int REQUEST_CROP = 3;
    /**
     * Created only when there are images; cropCurrentImage uses it to find the current image's row
     * view.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Crop output target, written by startCrop and read when REQUEST_CROP returns; a null value
     * there stops navigation to the preview.
     */
    public Uri cropUri;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Type 0 needs no cropping; every other type goes through cropCurrentImage first.
     */
    private void onNextClick(View view) {
        if (currentImage != null) {
            if (currentImage.type == 0) {
                openPreview();
            } else {
                cropCurrentImage();
            }
        }
    }

    /**
     * From Android 13 it returns true without any check; below that, a missing grant starts the
     * system request with code 19 and returns false so the caller stops.
     */
    public final boolean checkStoragePermission(Activity activity) {
        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(activity, 4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (!checker.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            return false;
        }
        return true;
    }

    public final void startCrop(Uri sourceUri) {
        // 根据屏幕比例计算裁剪框大小
        int screenHeight = (int) (ScreenUtil.getScreenHeight2(AppContext.get()) * 2.0F / 3.0);
        // The leading 1f makes the arithmetic float so the NfcScreenManager ratio is not cut by
        // integer division, e.g. a 2400 px screen gives height 1600 and a 240 by 320 ratio gives
        // width 1200.
        int screenWidth = (int) (1f * screenHeight * NfcScreenManager.screenWidth / NfcScreenManager.screenHeight);

        String cropFileName = "temp_image_" + System.currentTimeMillis() + ".jpg";
        File cropFile = new File(AppContext.get().getCacheDir(), cropFileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues values = new ContentValues();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.DATA, cropFile.getAbsolutePath());
            }
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, cropFileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // insert returns null if the row cannot be created, leaving cropUri null so
            // onActivityResult skips the preview.
            cropUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            cropUri = Uri.fromFile(cropFile);
        }

        // The read grant lets the cropper open sourceUri, aspect values equal to the output size
        // keep the computed ratio, and return-data false has the result written to EXTRA_OUTPUT
        // instead of the reply intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputX", screenWidth);
        intent.putExtra("outputY", screenHeight);
        intent.putExtra("aspectX", screenWidth);
        intent.putExtra("aspectY", screenHeight);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);

        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public ActivityNfcListBinding createViewBinding() {
        return ActivityNfcListBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs from onStart so the fields are set before onResume enables dispatch; getDefaultAdapter
     * returns null without NFC hardware, making enabling a no-op, and an exception is only
     * printed, leaving later fields unset.
     */
    public final void setupNfcDispatch() {
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // 创建IntentFilter以接收所有NFC技术的标签
            IntentFilter ndefDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            ndefDetected.addDataType("*/*");
            techFilters = new IntentFilter[]{ndefDetected};

            // 创建PendingIntent
            Intent pendingIntentAction = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags;
            // The NFC service adds tag extras to this PendingIntent when it fires, so it is
            // created mutable; SINGLE_TOP keeps delivery on the running instance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = PendingIntent.FLAG_MUTABLE;
                pendingIntent = PendingIntent.getActivity(this, 0, pendingIntentAction, flags);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, pendingIntentAction, 0);
            }

            // A tag matches if it has every technology in any one inner array, so a tag with
            // NdefFormatable or with NfcA is dispatched here.
            techLists = new String[][]{new String[]{NdefFormatable.class.getName()}, new String[]{NfcA.class.getName()}};
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares request code 145 with the crop path, so onActivityResult treats both previews alike.
     */
    public final void openPreview() {
        if (currentImage != null && printBean != null) {
            ARouter.getInstance().build("/nfc/preview")
                    .withSerializable("printBean", printBean)
                    .withSerializable("image", currentImage)
                    .navigation(this, 145);
        }
    }

    /**
     * Every guard returns silently except a failed capture, which shows a toast; iv_image is
     * loaded only for the selected row, so the capture holds what the user sees.
     */
    public final void cropCurrentImage() {
        if (currentImage == null || TextUtils.isEmpty(currentImage.url)) {
            return;
        }
        if (printBean == null || CollectionUtils.isEmpty(printBean.images)) {
            return;
        }
        // The list position equals the adapter position because the adapter was built over this
        // same list.
        int index = printBean.images.indexOf(currentImage);
        if (index < 0) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        // A row scrolled out of view has no view here, so cropping then does nothing.
        View itemView = layoutManager.findViewByPosition(index);
        if (itemView == null) {
            return;
        }
        View imageView = itemView.findViewById(R.id.iv_image);
        if (imageView == null) {
            return;
        }
        Bitmap bitmap = BitmapFileUtil.captureView(imageView);
        if (bitmap == null) {
            ToastUtils.show("操作失败");
            return;
        }

        // Checked after capturing; when a request is started, this call ends and the bitmap is
        // dropped.
        if (!checkStoragePermission(this)) {
            return;
        }

        Uri uri = NfcScreenManager.saveBitmapToUri(bitmap);
        startCrop(uri);
    }

    public final void enableForegroundDispatch() {
        if (nfcAdapter != null) {
            // 设置前台调度系统优于其他NFC应用
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, techFilters, techLists);
        }
    }

    /**
     * A successful crop opens the preview with the cropped Uri as the "cropImage" string; a
     * cancelled crop does nothing. An OK from the preview is passed back and this screen finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                if (printBean != null && currentImage != null && cropUri != null) {
                    ARouter.getInstance().build("/nfc/preview")
                            .withSerializable("printBean", printBean)
                            .withSerializable("image", currentImage)
                            .withString("cropImage", cropUri.toString())
                            .navigation(this, 145);
                }
            }
        }

        if (requestCode == 145) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the fields set in onStart, which always runs before onResume.
        enableForegroundDispatch();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupNfcDispatch();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleLayout.tvTitle.setText("选择图片");
        viewBinding.titleLayout.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.btnNext.setOnClickListener(this::onNextClick);

        // Without an item animator the full refresh after a tap redraws rows with no change
        // animation.
        viewBinding.rvList.setItemAnimator(null);

        // Title and buttons are already wired, so back still works with nothing to list.
        if (printBean == null || CollectionUtils.isEmpty(printBean.images)) {
            return;
        }

        printBean.images.get(0).mIsSelected = true;
        currentImage = printBean.images.get(0);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.rvList.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<PhoneCasePrintBean.Images, BaseViewHolder>(R.layout.item_nifc_info_list, printBean.images) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, PhoneCasePrintBean.Images item) {
                View llImageContainer = helper.getView(R.id.ll_image_container);
                RoundCornerImageView ivImage1 = helper.getView(R.id.iv_image);
                RoundCornerImageView ivImage2 = helper.getView(R.id.iv_image2);

                // Type 0 fills the frame cropped; other types fit inside it with 30 dp padding,
                // doubled at the bottom.
                if (item.type == 0) {
                    ivImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    llImageContainer.setPadding(0, 0, 0, 0);
                } else {
                    ivImage1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ivImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int padding = ScreenUtil.dipToPx(ivImage2.getContext(), 30);
                    llImageContainer.setPadding(padding, padding, padding, 2 * padding);
                }

                // setGone(id, true) hides: a selected row shows rational_layout with title and
                // iv_image, an unselected one rational_layout2 with iv_image2.
                if (item.mIsSelected) {
                    helper.setGone(R.id.rational_layout, false);
                    helper.setGone(R.id.rational_layout2, true);
                    helper.setText(R.id.tv_title, item.title);

                    if (!TextUtils.isEmpty(item.url)) {
                        ImageLoader2.loadUrlDefault(getContext(), item.url, (ImageView) helper.getView(R.id.iv_image));
                    }
                } else {
                    helper.setGone(R.id.rational_layout, true);
                    helper.setGone(R.id.rational_layout2, false);
                    ImageLoader2.loadUrlDefault(getContext(), item.url, (ImageView) helper.getView(R.id.iv_image2));
                }
                // Reattached on each bind so the listener captures the item now bound to this
                // recycled view.
                helper.itemView.setOnClickListener(v -> onItemClick(item, v));
            }
        };

        viewBinding.rvList.setAdapter(adapter);
    }

    /**
     * currentImage is updated before the early return, so tapping the selected row keeps it
     * current; otherwise only the tapped object, matched by identity, stays selected and all rows
     * rebind.
     */
    private void onItemClick(PhoneCasePrintBean.Images item, View v) {
        currentImage = item;
        if (item.mIsSelected) {
            return;
        }
        if (printBean != null && printBean.images != null) {
            for (PhoneCasePrintBean.Images images : printBean.images) {
                images.mIsSelected = images == item;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
    }

    public int pendingState = 0;
}
