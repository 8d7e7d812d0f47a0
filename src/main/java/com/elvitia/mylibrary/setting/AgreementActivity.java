/*
 * Agreement screen whose rows each open a fixed policy page through the /app/web route, passing
 * the address as the web_url extra and this activity as the navigation context. Nine open*
 * methods, one per row, are bound as click listeners in onLoadData. A PageTimer reports a page
 * view and starts timing in onResume, then reports the stay in onPause, both under the same page
 * key.
 */
package com.elvitia.mylibrary.setting;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityAgreementBinding;

import analytics.PageTimer;

@Route(path = "/me/serve_agreement")
public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {
    /**
     * A single timer per activity instance is reused for every resume/pause pair of this screen.
     */
    public PageTimer statistics = new PageTimer();

    private void openUserAgreement(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_user_ser").navigation(this);
    }

    private void openPrivacyPolicy(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_privacy").navigation(this);
    }

    private void openInfoList(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_infolist").navigation(this);
    }

    private void openThirdPartyList(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_sharelist").navigation(this);
    }

    private void openTeenagerRules(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_rule").navigation(this);
    }

    private void openPermissionList(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_Permissionlist").navigation(this);
    }

    private void openAigcRules(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/sh_AISEC_userules").navigation(this);
    }

    private void openCreatorCovenant(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://protocol.example/protocol/SH_creator_covenant").navigation(this);
    }

    /**
     * Unlike the other rows, this page is addressed by a query id on a different host.
     */
    private void openDanmakuRules(View view) {
        ARouter.getInstance().build("/app/web").withString("web_url", "https://www.portal.example/protocol?id=sh_szwcserver").navigation(this);
    }

    /**
     * This pairs with onResume: the stay is reported under the same page key whose timer start()
     * began there.
     */
    @Override
    public void onPause() {
        super.onPause();
        statistics.reportStay("shubo_serviceAgreement");
    }

    @Override
    public void onResume() {
        // Each time the screen comes back to the foreground, the page view is reported first and
        // then the timer is started.
        super.onResume();
        statistics.reportPageView("shubo_serviceAgreement");
        statistics.start();
    }

    @Override
    public void onLoadData() {
        // Each row maps to exactly one open* method, so a new row needs both a view in the layout
        // binding and its own method here.
        viewBinding.titleMeSetting.tvTitle.setText(R.string.me_setting_agreement);
        viewBinding.titleMeSetting.ivBack.setOnClickListener(this::onBackClicked);
        viewBinding.tvUserAgreement.setOnClickListener(this::openUserAgreement);
        viewBinding.tvUserPrivacy.setOnClickListener(this::openPrivacyPolicy);
        viewBinding.tvListPrivacy.setOnClickListener(this::openInfoList);
        viewBinding.tvListThird.setOnClickListener(this::openThirdPartyList);
        viewBinding.tvListTeenager.setOnClickListener(this::openTeenagerRules);
        viewBinding.tvListPermission.setOnClickListener(this::openPermissionList);
        viewBinding.tvListAigc.setOnClickListener(this::openAigcRules);
        viewBinding.tvListFormCreator.setOnClickListener(this::openCreatorCovenant);
        viewBinding.tvListDm.setOnClickListener(this::openDanmakuRules);
    }

    @Override
    public ActivityAgreementBinding createViewBinding() {
        return ActivityAgreementBinding.inflate(getLayoutInflater());
    }

    private void onBackClicked(View view) {
        finish();
    }
}
