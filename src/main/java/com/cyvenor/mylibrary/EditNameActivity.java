/*
 * Edits the user's nickname: the field is prefilled with the stored nickname, Save checks the
 * length and sends the text through the view model, and the reply observed in onCreate decides
 * what happens next. The entered text is kept in the nickname field, and only after the server
 * reports success is it written to UserDataManager and the activity closed with RESULT_SAVED.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mainme.databinding.ActivityEditNameBinding;
import com.cyvenor.mylibrary.viewmodel.EditNameActivityViewmodel;

import lib.core.base.report.ReportUtils;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.ClickUtils;
import lib.core.livedata.observer.LiveDataObserver;

@Route(path = "/main_me/editName")
public class EditNameActivity extends BaseActivity<ActivityEditNameBinding> {
    public static final String TAG = "EditNameActivity";
    public static final int RESULT_SAVED = 1;
    private EditNameActivityViewmodel viewModel;
    private long resumeTime;
    /**
     * Last value submitted from Save; the observer reads it on success, so it must be set before
     * updateNickName is called.
     */
    private String nickname;

    @Override
    public ActivityEditNameBinding createBinding() {
        return ActivityEditNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(EditNameActivityViewmodel.class);
        // Reply convention: null is a network error, empty text is success, and anything else is a
        // message shown to the user. On any failure the screen stays open so the user can edit and
        // retry.
        viewModel.observe(this, EditNameActivityViewmodel.TAG, false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String resp) {
                if (resp == null) {
                    Toast.makeText(EditNameActivity.this, getString(com.cyvenor.mainme.R.string.network_error), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(resp)) {
                    Toast.makeText(EditNameActivity.this, getString(com.cyvenor.mainme.R.string.edit_user_success), Toast.LENGTH_SHORT).show();
                    UserDataManager.getInstance().setNickname(nickname);
                    setResult(RESULT_SAVED);
                    EditNameActivity.this.finish();
                } else {
                    Toast.makeText(EditNameActivity.this, resp, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTime marks the start of the visit; onStop reports the elapsed millis as sptime.
        resumeTime = System.currentTimeMillis();
        ReportUtils.reportPageStart(new ReportParams().add("page", "shubo_updateNickName"));
    }

    @Override
    public void onStop() {
        super.onStop();
        ReportUtils.reportPageEnd(new ReportParams().add("page", "shubo_updateNickName")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }


    @Override
    public void onInitData() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                EditNameActivity.this.finish();
            }
        });
        binding.etNickname.setText(UserDataManager.getInstance().getNickname());
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                nickname = binding.etNickname.getText().toString();
                // Names shorter than 2 characters get the hint toast and are not sent, e.g. "a" is
                // rejected and "ab" goes to updateNickName.
                if (nickname.isEmpty() || nickname.length() < 2) {
                    Toast.makeText(EditNameActivity.this, getString(com.cyvenor.mainme.R.string.edit_name_hint), Toast.LENGTH_SHORT).show();
                } else {
                    viewModel.updateNickName(presenter, nickname);
                }
            }
        });
        // Moves the cursor to the end of the prefilled nickname so typing continues after it.
        binding.etNickname.setSelection(binding.etNickname.getText().length());
    }
}
