/*
 * Shows four legal-text links in a footer, each of which opens a web page through ARouter's
 * "/app/web" route. The page address is passed in the "web_url" extra. After navigating, each
 * handler reports an element click through MeSettingViewmodel with its own element id and label.
 * initViews inflates the footer into this frame and binds each text view to its handler by method
 * reference. The View argument the handlers receive is unused.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.mainme.databinding.LayoutMeSettingFooterBinding;
import com.elvitia.mylibrary.viewmodel.MeSettingViewmodel;

public class MeSettingFooterView extends FrameLayout {

    public MeSettingFooterView(@NonNull Context context) {
        this(context, null);
    }

    public MeSettingFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeSettingFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Navigation uses this view's context and is followed right away by the click report with id
     * "user_service". The other three handlers follow the same pattern with their own address and
     * id.
     */
    private void openUserService(View view) {
        ARouter.getInstance().build("/app/web")
                .withString("web_url", "https://web.example/protocol/sh_user_ser")
                .navigation(getContext());
        MeSettingViewmodel.reportElementClick("user_service","《山海用户服务协议》点击");
    }

    private void openPrivacyPolicy(View view) {
        ARouter.getInstance().build("/app/web")
                .withString("web_url", "https://web.example/protocol/sh_privacy")
                .navigation(getContext());
        MeSettingViewmodel.reportElementClick("user_protect","《山海个人信息保护政策》点击");
    }

    private void openInfoCollectList(View view) {
        ARouter.getInstance().build("/app/web")
                .withString("web_url", "https://web.example/protocol/sh_infolist")
                .navigation(getContext());
        MeSettingViewmodel.reportElementClick("user_collect","《个人信息收集清单》点击");
    }

    private void openThirdShareList(View view) {
        ARouter.getInstance().build("/app/web")
                .withString("web_url", "https://web.example/protocol/sh_sharelist")
                .navigation(getContext());
        MeSettingViewmodel.reportElementClick("third_share","《第三方共享信息清单点击》点击");
    }

    public final void initViews() {
        // The binding is kept only as a local variable, because nothing outside this method reads
        // it after the listeners are set.
        LayoutMeSettingFooterBinding binding = LayoutMeSettingFooterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.tvUserAgreement.setOnClickListener(this::openUserService);
        binding.tvUserPrivacy.setOnClickListener(this::openPrivacyPolicy);
        binding.tvListPrivacy.setOnClickListener(this::openInfoCollectList);
        binding.tvListThird.setOnClickListener(this::openThirdShareList);
    }
}
