/*
 * Shows one push-notification switch that mirrors whether the system currently allows this app's
 * notifications, and reports page-view, stay-time and click events for page "shubo_pushSet". The
 * switch state is not stored by the app: it is read from NotificationManagerCompat on each resume.
 * Tapping the switch opens the system notification settings through NotificationSettings and then
 * reports the click.
 */
package com.elvitia.mylibrary.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityMessageNotificationBinding;

import analytics.EventTracker;
import analytics.PageTimer;

import app.common.NotificationSettings;

import appcontext.AppContext;

@Route(path = "/me/message_notification")
public class MessageNotificationActivity extends BaseActivity<ActivityMessageNotificationBinding> {

    /**
     * Shared by the two lifecycle callbacks: onResume records the page view and starts it, and
     * onPause reports the stay time.
     */
    public PageTimer tracker = new PageTimer();

    @Override
    public void onPause() {
        super.onPause();
        tracker.reportStay("shubo_pushSet");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so the switch reflects any change the user made in system
        // settings while away from this page.
        boolean isNotificationEnabled = NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled();
        viewBinding.switchSettingPush.setChecked(isNotificationEnabled);
        tracker.reportPageView("shubo_pushSet");
        tracker.start();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleMessageNotification.tvTitle.setText(R.string.me_setting_push);
        viewBinding.titleMessageNotification.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.switchSettingPush.setOnClickListener(this::reportPushSwitchClick);
    }

    /**
     * The tap changes no setting itself; the element_state sent is read from the switch at click
     * time, "1" when checked and "0" otherwise.
     */
    private void reportPushSwitchClick(View view) {
        NotificationSettings.open(this);
        ReportShowData showData = new ReportShowData();
        showData.setElement_id("push_switch");
        showData.setElement_content("接收推送通知开关点击");
        showData.setElement_state(viewBinding.switchSettingPush.isChecked()?"1":"0");
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_pushSet")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    public ActivityMessageNotificationBinding createViewBinding() {
        return ActivityMessageNotificationBinding.inflate(LayoutInflater.from(this));
    }
}
