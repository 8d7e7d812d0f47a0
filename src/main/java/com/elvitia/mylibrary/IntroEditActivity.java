/*
 * A screen for editing the user's intro text under length and line limits and posting it to the
 * server. onLoadData fills the field from the intent extra or the session user and installs a
 * length filter and a watcher. The watcher re-checks the limits, compares the text with the
 * original, and sets the save button's look and hasUnsavedChanges. Save posts the text as JSON
 * and, on success, shows a toast and finishes after one second. Back with unsaved changes opens
 * ConfirmDialog, whose buttons go through DiscardDialogListener to dismiss the dialog or finish.
 */
package com.elvitia.mylibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mainme.databinding.ActivityIntroEditBinding;

import app.account.UserSession;

import app.api.ApiUrls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.clicks.DoubleClickUtil;
import app.util.AppUtils;

@Route(path = "/me/intro_set")
public class IntroEditActivity extends BaseActivity<ActivityIntroEditBinding> {
    //用户原始的个人介绍
    public String intro;
    //最大字符数限制
    public int maxLength = 100;
    // 是否已修改为新内容但未保存
    public boolean hasUnsavedChanges = false;
    //最大展示行数
    public int maxLines = 5;
    /**
     * Ignores rapid repeat taps and sends only when the watcher has flagged a difference from the
     * original, so save on unchanged text does nothing.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            //有修改过的时候点击才生效
            if (hasUnsavedChanges) {
                submitIntro(viewBinding.introEditInput.getText().toString());
            }
        }
    };

    @Override
    public void onLoadData() {
        intro = getIntent().getStringExtra("intro");
        if (TextUtils.isEmpty(intro)){// 若没传参，从 UserSession 取
            intro = UserSession.getInstance().toUserData().getIntro();
        }
        // The watcher is added only after this setText, so filling the field does not mark it
        // changed; the counter and limits are refreshed by the explicit updateInputState call
        // below.
        viewBinding.introEditInput.setText(intro);
        viewBinding.activityIntroEditSave.setOnClickListener(saveClickListener);
        // The filter allows maxLength + 1 characters (101), so an overflow still reaches the
        // watcher, which cuts it to 100 and shows the limit toast. A filter at exactly 100 would
        // cut input silently.
        viewBinding.introEditInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength + 1)});

        updateInputState();
        viewBinding.ivBack.setOnClickListener(this::onBackClicked);
        viewBinding.introEditInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                // 输入的内容与原始个人介绍相同，则保存按钮变浅色
                String newText = updateInputState();
                // newText is the text as read before any cut updateInputState made; that cut goes
                // through setText and so runs this watcher again with the shorter text.
                if (IntroEditActivity.this.intro.equals(newText)) {
                    viewBinding.activityIntroEditSave.setBackground(IntroEditActivity.this.getDrawable(com.elvitia.mainme.R.drawable.shape_intro_edit_unselect));
                    hasUnsavedChanges = false;  // 标记无未保存修改
                } else {
                    viewBinding.activityIntroEditSave.setBackground(IntroEditActivity.this.getDrawable(com.elvitia.mainme.R.drawable.shape_intro_edit_select));
                    hasUnsavedChanges = true;   // 标记有未保存修改
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }
    @NonNull
    public final String updateInputState() {
        String currentText = viewBinding.introEditInput.getText().toString();
        int currentLength = currentText.length();
        // The counter shows the raw character count and switches to the warning color above 90,
        // that is, from 91 to 101.
        viewBinding.fontCount.setText(String.valueOf(currentLength));

        if (currentLength > 90) {
            viewBinding.fontCount.setTextColor(getResources().getColor(com.elvitia.mainme.R.color.color_ffff8800));
        } else {
            viewBinding.fontCount.setTextColor(getResources().getColor(com.elvitia.mainme.R.color.color_000000));
        }
        // Only one limit is enforced per call, and length is checked first. An overflow keeps the
        // first 100 characters.
        if (currentLength > maxLength) {
            setInputText(currentText.substring(0, maxLength));
            Toast.makeText(this, "您已超出最大字符数限制", Toast.LENGTH_SHORT).show();
        } else if (currentText.split("\n").length - 1 >= maxLines) {
            int index = indexOfNth(currentText, "\n", maxLines);
            String substring = currentText.substring(0, index);
            setInputText(substring);
            Toast.makeText(this, "您已超出最大行数限制", Toast.LENGTH_SHORT).show();
        }
        // Returns the text as read on entry, not any cut version written back.
        return currentText;
    }

    public final void setInputText(String text) {
        viewBinding.introEditInput.setText(text);
        int length = text.length();
        // Puts the cursor at the end, since setText moves it to the start.
        viewBinding.introEditInput.setSelection(length);
    }

    @Override
    public ActivityIntroEditBinding createViewBinding() {
        return ActivityIntroEditBinding.inflate(LayoutInflater.from(this));
    }
    private void onBackClicked(View view) {
        if (hasUnsavedChanges){
            // 未保存的更改，弹出确认对话框
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setListener(new DiscardDialogListener(this, dialog))
                    .show();
        }else {
            // 没有更改，直接返回
            finish();
        }
    }
    public final void submitIntro(String intro) {
        // Body is the JSON {"intro": text}, sent by POST to UPDATE_INTRO; an empty text is sent
        // as-is.
        HttpParams params = new ImgoHttpParams();
        JSONObject json = new JSONObject();
        json.put("intro", intro);
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.UPDATE_INTRO,
                params, new ImgoHttpCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        finishAfterSave();
                    }

                    @Override
                    public void onResult(@Nullable Object result, int iStateCode, int errno, @Nullable String erroInfo, @Nullable Throwable erroThrowable) {
                        // onResult decides on errno alone: 200 or -273867267 counts as saved, and
                        // any other value shows the network-failure toast.
                        if (errno == 200 || errno == -273867267) {
                            finishAfterSave();
                        } else {
                            Toast.makeText(IntroEditActivity.this, "保存失败，请检查网络后重试。", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    public final void finishAfterSave(){
        String text = viewBinding.introEditInput.getText().toString();
        // The review toast shows only for non-empty text, so clearing the intro saves and exits
        // without a message.
        if (!text.isEmpty()) {
            Toast.makeText(IntroEditActivity.this, "保存成功，等待审核通过后更新", Toast.LENGTH_SHORT).show();
        }
        // finish runs one second later through the activity's handler, so the toast appears while
        // the screen is still open.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
    // 自定义确认对话框
    public class ConfirmDialog extends Dialog {
        public TextView contentView;
        public TextView leftButton;
        public TextView rightButton;
        @Nullable
        public ConfirmDialogListener listener;

        /**
         * Views are built in the constructor, so the buttons exist before setListener is called.
         * The listener may still be null then, which the click handlers check for.
         */
        public ConfirmDialog(@NonNull Context context) {
            super(context);
            initViews();
        }

        /**
         * Returns false without showing when the context resolves to a finishing activity; when
         * AppUtils finds no activity, the dialog still shows.
         */
        public boolean showIfAvailable() {
            Activity activity = AppUtils.getActivity(getContext());
            if (activity != null) {
                if (activity.isFinishing()) {
                    return false;
                }
            }
                return showDialog();
        }
        public final void initViews() {
            // requestWindowFeature has to run before setContentView; the transparent drawable
            // replaces the default window background.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(com.elvitia.mainme.R.layout.dialog_back);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            contentView = findViewById(com.elvitia.mainme.R.id.dialog_content);
            leftButton = findViewById(com.elvitia.mainme.R.id.dialog_left_btn);
            rightButton = findViewById(com.elvitia.mainme.R.id.dialog_right_btn);

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) return;
                    if (listener != null) listener.onCancel();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) return;
                    if (listener != null) listener.onConfirm();
                }
            });

            // Outside taps don't dismiss the dialog, but the back key can still cancel it because
            // cancelable is left at its default.
            setCanceledOnTouchOutside(false);
        }

        public TextView getContentView() { return contentView; }

        public TextView getLeftButton() { return leftButton; }

        public TextView getRightButton() { return rightButton; }

        /**
         * Returns this so that setListener(...).show() can be chained, as onBackClicked does.
         */
        public IntroEditActivity.ConfirmDialog setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public final boolean showDialog() {
            show();
            return true;
        }
    }
    // 对话框回调接口
    public interface ConfirmDialogListener {
        void onCancel();   // 点击取消按钮
        void onConfirm();  // 点击确认按钮
    }
    // 辅助函数：获取第n个子串的索引
    public final int indexOfNth(String data, String token, int n) {
        int index = 0;
        if (data != null && !"".equals(data) && token != null && !"".equals(token) && n >= 1) {
            try {
                index = 0;
                Matcher matcher = Pattern.compile(token).matcher(data);

                for(int i = 0; matcher.find(); ++i) {
                    index = matcher.start();
                    if (i + 1 == n) {
                        break;
                    }
                }

                return index;
            } catch (IllegalStateException ignored) {
                return index;
            }
        } else {
            return index;
        }
    }

}
