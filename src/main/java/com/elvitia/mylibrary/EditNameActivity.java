/*
 * Lets the user change the nickname. The field starts with the session's nickname, and Save sends
 * the text through the view model once it has at least 2 characters. The view model's reply under
 * its TAG decides the outcome. A null reply shows a network error, an empty reply updates the
 * session nickname, sets RESULT_SUCCESS and closes the page, and any other text is shown as the
 * error message.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityEditNameBinding;
import com.elvitia.mylibrary.viewmodel.EditNameActivityViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

/**
 * 修改名字页面。
 */
@Route(path = "/main_me/editName")
public class EditNameActivity extends BaseActivity<ActivityEditNameBinding> {

    public static final String TAG_NAME = "EditNameActivity";
    //是否修改了用户信息
    public static final int RESULT_SUCCESS = 1;
    public EditNameActivityViewmodel viewModel;

    /**
     * Text taken at the last Save tap. The observer copies this value into UserSession on success,
     * so it must be set before updateNickName is called.
     */
    public String nickname;

    public long resumeTimeMillis;

    @Override
    public ActivityEditNameBinding createViewBinding() {
        return ActivityEditNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityViewModel(EditNameActivityViewmodel.class);
        viewModel.observeKey(this, EditNameActivityViewmodel.TAG, false, new LiveDataObserver<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                if (result == null) {
                    Toast.makeText(EditNameActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(result)) {
                    Toast.makeText(EditNameActivity.this, getString(R.string.edit_user_success), Toast.LENGTH_SHORT).show();
                    // The session is updated only after the server accepts, using the name
                    // captured at Save time rather than the current field text.
                    UserSession.getInstance().updateNickName(nickname);
                    setResult(RESULT_SUCCESS);
                    finish();
                } else {
                    Toast.makeText(EditNameActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTimeMillis = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_updateNickName")
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // sptime counts milliseconds from the last onResume to this onStop.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_updateNickName")
                .add("sptime", String.valueOf(System.currentTimeMillis() - this.resumeTimeMillis))
        );
    }

    @Override
    public void onLoadData() {

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        //昵称
        viewBinding.etNickname.setText(UserSession.getInstance().getNickName());

        viewBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                nickname = viewBinding.etNickname.getText().toString();
                // Names shorter than 2 characters, the empty string included, show the hint and
                // send nothing, so "ab" is the shortest accepted.
                if (nickname.isEmpty() || nickname.length() < 2) {
                    Toast.makeText(EditNameActivity.this, getString(R.string.edit_name_hint), Toast.LENGTH_SHORT).show();
                } else {
                    // 请求服务器，保存昵称
                    viewModel.updateNickName(taskStarter, nickname);
                }
            }
        });
        //光标显示到最后
        viewBinding.etNickname.setSelection(viewBinding.etNickname.getText().length());
    }

}
