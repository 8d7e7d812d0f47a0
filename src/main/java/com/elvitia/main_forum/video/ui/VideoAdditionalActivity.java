/*
 * Editor for extra text that other screens share through a ForumApplicationViewmodel obtained from
 * getAppViewModel under the key "key_video_additional". onLoadData prefills the field from that
 * key. Commit writes the current text back and finishes, while close finishes without writing. The
 * commit button is enabled only while the text holds 1 to 3000 characters, and the keyboard opens
 * shortly after loading.
 */
package com.elvitia.main_forum.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.mainforum.databinding.ActivityVideoAdditionalBinding;

import app.clicks.DoubleClickUtil;

@Route(path = "/forum/video_additional")
public class VideoAdditionalActivity extends BaseActivity<ActivityVideoAdditionalBinding> {


    public ForumApplicationViewmodel viewModel;

    @Override
    public ActivityVideoAdditionalBinding createViewBinding() {
        return ActivityVideoAdditionalBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getAppViewModel(ForumApplicationViewmodel.class);
    }


    @Override
    public void onLoadData() {
        viewBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Only this path writes the key; closing through ivClose leaves the earlier value
                // untouched.
                viewModel.putValue("key_video_additional", viewBinding.et.getText().toString());
                finish();
            }
        });
        viewBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Shows the hint, then posts a hide 2000 ms later on the hint view's own queue.
                viewBinding.tvHint.setVisibility(View.VISIBLE);
                viewBinding.tvHint.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.tvHint.setVisibility(View.GONE);
                    }
                }, 2000L);
            }
        });
        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        viewBinding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gives alpha 0.3 and a disabled button. From 1 up to 3000
                // characters the button is fully opaque and enabled, and 3001 characters disable
                // it again.
                boolean lengthValid = s.length() >= 1 && s.length() <= 3000;
                viewBinding.tvCommit.setAlpha(lengthValid ? 1.0f : 0.3f);
                viewBinding.tvCommit.setEnabled(lengthValid);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 打开键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after onLoadData so the window can attach and gain focus first,
                // because showSoftInput needs a focused view in a focused window.
                showKeyboard();
            }
        }, 300L);
        // The prefill happens after the TextWatcher is added, so the commit button's state follows
        // the restored text at once.
        String text = (String) viewModel.getValue("key_video_additional");
        if (!TextUtils.isEmpty(text)) {
            viewBinding.et.setText(text);
        }
    }

    public final void showKeyboard() {
        // Focus is requested first so the soft keyboard connects to this edit text.
        viewBinding.et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(viewBinding.et, InputMethodManager.SHOW_IMPLICIT);
    }

}
