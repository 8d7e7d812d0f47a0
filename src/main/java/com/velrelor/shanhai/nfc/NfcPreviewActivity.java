/*
 * Shows a card preview for the image picked in NfcListActivity, built from the injected printBean
 * and image. Type 0 fills the digital layout from the image URL; other types fill the antique
 * layout, preferring the cropped image URI. Next captures the card as a bitmap for the /nfc/entry
 * screen, opened with useType 1 and request code 145, and an OK result from it is passed back
 * before this screen finishes.
 */
package com.velrelor.shanhai.nfc;

import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.databinding.ActivityNfcPreviewBinding;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.PhoneCasePrintBean;

import app.util.BitmapFileUtil;

import app.common.ImageLoader2;
import app.common.ToastUtils;

@Route(path = "/nfc/preview")
public class NfcPreviewActivity extends BaseActivity<ActivityNfcPreviewBinding> {

    @Autowired(name = "printBean")
    public PhoneCasePrintBean printBean;

    @Autowired(name = "image")
    public PhoneCasePrintBean.Images image;

    /**
     * Present only when the list screen went through cropping; otherwise the antique layout loads
     * image.url.
     */
    @Autowired(name = "cropImage")
    public String cropImage;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Captures the whole llCreate container, so the bitmap holds whichever card layout is visible,
     * and hands it to NfcScreenManager before opening /nfc/entry.
     */
    private void onNextClick(View view) {
        Bitmap bitmap = BitmapFileUtil.captureView(viewBinding.llCreate);
        if (bitmap != null) {
            NfcScreenManager.obtain().setScreenBitmap(bitmap);
            ARouter.getInstance().build("/nfc/entry")
                    .withInt("useType", 1)
                    .navigation(this, 145);
        } else {
            ToastUtils.show("操作失败");
        }
    }

    @Override
    public ActivityNfcPreviewBinding createViewBinding() {
        return ActivityNfcPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passing OK back lets NfcListActivity finish as well.
        if (requestCode == 145) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onLoadData() {
        // Clears the stored bitmap so one is present again only after Next captures this screen.
        NfcScreenManager.obtain().setScreenBitmap(null);

        viewBinding.titleLayout.tvTitle.setText("山海彩壳");
        viewBinding.titleLayout.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.btnNext.setOnClickListener(this::onNextClick);

        // The switch starts on; toggling it shows or hides flCardAntiqueInfo and so whether that
        // block is part of the card.
        viewBinding.switchOpenPersonal.setChecked(true);
        viewBinding.switchOpenPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewBinding.flCardAntiqueInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Listeners are set before this check, so back still works without data.
        if (printBean == null || image == null) {
            return;
        }
        // Type 0 uses the digital card with a date; other types use the antique card, which has no
        // date and adds the personal switch row.
        if (image.type == 0) {
            viewBinding.llCreateDigital.setVisibility(View.VISIBLE);
            viewBinding.llCreateAntique.setVisibility(View.GONE);
            viewBinding.llOpenPersonal.setVisibility(View.GONE);
            ImageLoader2.loadUrlDefault(viewBinding.getRoot().getContext(), printBean.avatar, viewBinding.ivAvatar);

            viewBinding.tvCardTitle.setText(printBean.title);
            viewBinding.tvNickname.setText(printBean.nickname);
            viewBinding.tvNum.setText(printBean.num);
            viewBinding.tvDate.setText(printBean.date);

            ImageLoader2.loadUrlDefault(viewBinding.getRoot().getContext(), image.url, viewBinding.ivImage);
        } else {
            viewBinding.llCreateDigital.setVisibility(View.GONE);
            viewBinding.llCreateAntique.setVisibility(View.VISIBLE);
            viewBinding.llOpenPersonal.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(viewBinding.getRoot().getContext(), printBean.avatar, viewBinding.ivAvatarAntique);

            viewBinding.tvCardTitleAntique.setText(printBean.title);
            viewBinding.tvNicknameAntique.setText(printBean.nickname);
            viewBinding.tvNumAntique.setText(printBean.num);

            // A cropped Uri takes precedence; if setting it throws, the catch loads image.url
            // instead.
            if (!TextUtils.isEmpty(cropImage)) {
                try {
                    Uri uri = Uri.parse(cropImage);
                    if (uri != null) {
                        viewBinding.ivImageAntique.setImageURI(uri);
                    } else {
                        ImageLoader2.loadUrlDefault(viewBinding.getRoot().getContext(), image.url, viewBinding.ivImageAntique);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ImageLoader2.loadUrlDefault(viewBinding.getRoot().getContext(), image.url, viewBinding.ivImageAntique);
                }
            } else {
                ImageLoader2.loadUrlDefault(viewBinding.getRoot().getContext(), image.url, viewBinding.ivImageAntique);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
    }
}
