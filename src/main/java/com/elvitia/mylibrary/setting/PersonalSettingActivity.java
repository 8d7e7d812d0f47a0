/*
 * Shows one switch that controls whether personalized recommendations are allowed, backed by the
 * allow-rc flag in UserSession and the persisted "sp_allow_rc" preference. On each resume the
 * switch is set from UserSession while syncingSwitch is raised, so only user toggles pass through
 * the listener. The listener saves the new value to both PrefsStore and UserSession, then reports
 * a click on page "shubo_personalSuggest". A PageTimer reports the page view and starts on resume,
 * and reports the stay time on pause.
 */
package com.elvitia.mylibrary.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityPersonalSettingBinding;

import app.account.UserSession;

import analytics.EventTracker;
import analytics.PageTimer;

import app.util.PrefsStore;

@Route(path = "/me/personal_setting")
public class PersonalSettingActivity extends BaseActivity<ActivityPersonalSettingBinding> {

    public PageTimer tracker = new PageTimer();

    /**
     * True only while onResume pushes the stored value into the switch; setChecked calls
     * OnCheckedChangeListener synchronously, so without this flag every resume would rewrite the
     * preference and send a spurious click event.
     */
    private boolean syncingSwitch;

    @Override
    public void onPause() {
        super.onPause();
        tracker.reportStay("shubo_personalSuggest");
    }

    @Override
    public void onResume(){
        super.onResume();
        syncingSwitch = true;
        viewBinding.switchSettingPersonal.setChecked(UserSession.getInstance().isAllowRc());
        syncingSwitch = false;
        tracker.reportPageView("shubo_personalSuggest");
        tracker.start();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleMessageNotification.tvTitle.setText(R.string.me_setting_personal_rec);
        viewBinding.titleMessageNotification.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.switchSettingPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (syncingSwitch) {
                    return;
                }
                // The persisted value and the session value are written together so that later
                // reads from either one agree; element_state below is "1" for on and "0" for off.
                PrefsStore.put("", "sp_allow_rc", isChecked);
                UserSession.getInstance().setAllowRc(isChecked);
                ReportShowData showData = new ReportShowData();
                showData.setElement_id("agree_suuggest");
                showData.setElement_content("允许推荐个性化内容开关点击");
                showData.setElement_state(isChecked?"1":"0");
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_personalSuggest")
                        .add("contents", EventTracker.toJsonFiltered(showData)));
            }
        });

    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    public ActivityPersonalSettingBinding createViewBinding() {
        return ActivityPersonalSettingBinding.inflate(LayoutInflater.from(this));
    }
}
