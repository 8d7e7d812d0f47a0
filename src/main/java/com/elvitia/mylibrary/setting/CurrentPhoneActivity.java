/*
 * Phone-number screen that first shows the session's getMobile value and lets the eye toggle swap
 * it for getOriginMobile. The copy button is visible only while the number is revealed. The eye's
 * selected state decides which value is displayed, and the copy handler puts whatever tvPhone
 * currently shows on the clipboard.
 */
package com.elvitia.mylibrary.setting;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.databinding.ActivityCurrentPhoneBinding;

import app.account.UserSession;

import app.clicks.DoubleClickUtil;

@Route(path = "/me/mobile_see")
public class CurrentPhoneActivity extends BaseActivity<ActivityCurrentPhoneBinding> {

    @Override
    public void onLoadData() {
        viewBinding.titleSettingAccount.tvTitle.setText("当前手机号");
        viewBinding.titleSettingAccount.ivBack.setOnClickListener(this::onBackClicked);
        viewBinding.tvPhone.setText(UserSession.getInstance().getMobile());

        viewBinding.ivEye.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The new state is the inverse of the eye's current one. The first tap selects it,
                // shows getOriginMobile and makes tvCopy visible; the second tap restores
                // getMobile and hides tvCopy.
                boolean isSelected = !v.isSelected();
                viewBinding.ivEye.setSelected(isSelected);

                if (isSelected) {
                    viewBinding.tvCopy.setVisibility(View.VISIBLE);
                    viewBinding.tvPhone.setText(UserSession.getInstance().getOriginMobile());
                } else {
                    viewBinding.tvCopy.setVisibility(View.GONE);
                    viewBinding.tvPhone.setText(UserSession.getInstance().getMobile());
                }
            }
        });

        //复制剪切板
        viewBinding.tvCopy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The handler copies the displayed text, which is the getOriginMobile value
                // whenever tvCopy is visible. The clip label is fixed, and a short toast confirms
                // the copy.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);

                android.content.ClipData clip = android.content.ClipData.newPlainText("label", viewBinding.tvPhone.getText());
                clipboard.setPrimaryClip(clip);
                android.widget.Toast.makeText(CurrentPhoneActivity.this, "已复制到剪贴板", android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public ActivityCurrentPhoneBinding createViewBinding() {
        return ActivityCurrentPhoneBinding.inflate(getLayoutInflater());
    }

    private void onBackClicked(View view) {
        finish();
    }
}
