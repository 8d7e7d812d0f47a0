/*
 * Shows the security settings screen: the calendar, camera, album and microphone rows each say
 * whether that permission is granted, and a switch controls whether recommendations are allowed.
 * onInitData fills the rows from the permission service. Tapping a row's description opens a web
 * page through the router, and tapping its right-hand group asks the permission service to open
 * its settings. The recommendation switch stores its state in shared preferences and
 * UserDataManager. onResume and onStop share resumeTime to report when the page is shown and how
 * long it stayed, and enough taps on the title turn beta mode off and restart at the main page.
 */
package com.cyvenor.mylibrary.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivitySecuritySettingBinding;

import lib.common.base.AppConfig;
import lib.common.base.annotation.SingleClick;
import lib.common.base.report.ReportUtils;
import lib.common.base.user.UserDataManager;
import lib.common.base.util.ClickUtils;
import lib.common.base.util.SpUtils;
import lib.common.service.ServiceProvider;
import lib.common.service.permission.PermissionService;

@Route(path = "/me/security_setting")
public class SecuritySettingActivity extends BaseActivity<ActivitySecuritySettingBinding>
        implements View.OnClickListener {
    /**
     * Counts title taps. Only the title listener changes it, and it is never reset within this
     * activity instance.
     */
    private int clickCount;
    /**
     * Wall-clock time of the latest onResume, which onStop uses to compute the stay time.
     */
    private long resumeTime;
    /**
     * Created lazily by getGroupClickListener and shared by all five permission rows.
     */
    private View.OnClickListener groupClickListener;


    @Override
    public ActivitySecuritySettingBinding createBinding() {
        return ActivitySecuritySettingBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Shared handler for the description text of the location, calendar, camera, album and
     * microphone rows. Each one opens the same permission-list web page through the "/app/web"
     * route, passing its address under "web_url", and ClickUtils.isFastClick drops fast repeated
     * taps.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ARouter.getInstance().build("/app/web")
                .withString("web_url", "https://app.example/protocol/sh_Permissionlist")
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        ReportUtils.reportPageShow(new ReportParams().add("page", "shubo_permissionSet"));
    }

    /**
     * Stay time is counted from the latest onResume, so a page resumed at 1000 ms and stopped at
     * 4500 ms reports sptime "3500". Each resume resets the start.
     */
    @Override
    public void onStop() {
        super.onStop();
        ReportUtils.reportPageStay(new ReportParams().add("page", "shubo_permissionSet")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onInitData() {
        // The service is looked up once here for the initial texts, and the group click listener
        // looks it up again on each tap.
        PermissionService permissionHelper = (PermissionService) ServiceProvider.get(this, 4);
        binding.titleSecuritySetting.tvTitle.setText(R.string.security_setting);
        binding.titleSecuritySetting.tvTitle.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // repeated taps on the title switch beta mode off and restart the main page
                if (clickCount == 10) {
                    // The check runs before the increment, so taps one to ten raise clickCount to
                    // 10 and only the eleventh tap takes this branch.
                    SpUtils.put("", "sp_is_beta", Boolean.FALSE);
                    AppConfig.isBeta = false;
                    // Finishing every activity and then launching the main page with NEW_TASK and
                    // CLEAR_TASK leaves the main page as the only screen once beta mode is off.
                    BaseActivity.finishAllActivities();
                    ARouter.getInstance().build("/app/main").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(SecuritySettingActivity.this);
                    return;
                }
                clickCount++;
            }
        });
        binding.titleSecuritySetting.ivBack.setOnClickListener(v -> onBackClicked(v));

        binding.twoLineCalendarInfo.layoutTwoLineTitle.setText(R.string.security_calendar);
        binding.twoLineCalendarInfo.layoutTwoLineDesc.setText(R.string.security_calendar_detail);
        // Through getPermissionText, each permission row shows the go-setting text when the
        // permission is granted and the go-open text otherwise. These texts are set only here and
        // are not refreshed on resume.
        binding.twoLineCalendarInfo.layoutTowLineSwitchText.setText(getPermissionText(permissionHelper.hasPermission(this, Manifest.permission.WRITE_CALENDAR)));

        binding.twoLineCameraInfo.layoutTwoLineTitle.setText(R.string.security_camera);
        binding.twoLineCameraInfo.layoutTwoLineDesc.setText(R.string.security_camera_detail);
        binding.twoLineCameraInfo.layoutTowLineSwitchText.setText(getPermissionText(permissionHelper.hasPermission(this, Manifest.permission.CAMERA)));

        binding.twoLineAlbumInfo.layoutTwoLineTitle.setText(R.string.security_album);
        binding.twoLineAlbumInfo.layoutTwoLineDesc.setText(R.string.security_album_detail);
        String albumPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // On Android 13 (TIRAMISU) and later, album access is checked with READ_MEDIA_IMAGES;
        // earlier versions check READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            albumPermission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        binding.twoLineAlbumInfo.layoutTowLineSwitchText.setText(getPermissionText(permissionHelper.hasPermission(this, albumPermission)));

        binding.twoLineMicrophoneInfo.layoutTwoLineTitle.setText(R.string.security_microphone);
        binding.twoLineMicrophoneInfo.layoutTwoLineDesc.setText(R.string.security_microphone_detail);
        binding.twoLineMicrophoneInfo.layoutTowLineSwitchText.setText(getPermissionText(permissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)));

        binding.twoLineRecommendInfo.layoutTwoLineTitle.setText(R.string.security_recommend);
        binding.twoLineRecommendInfo.layoutTwoLineDetail.setText(R.string.security_recommend_detail);
        // The recommendation row shows a switch in place of the status text, arrow and description
        // that the permission rows use.
        binding.twoLineRecommendInfo.switchTwoLineRight.setVisibility(View.VISIBLE);
        binding.twoLineRecommendInfo.layoutTowLineSwitchText.setVisibility(View.GONE);
        binding.twoLineRecommendInfo.ivTwoLineRightArrow.setVisibility(View.GONE);
        binding.twoLineRecommendInfo.layoutTwoLineDesc.setVisibility(View.GONE);

        binding.twoLineLocationInfo.layoutTwoLineDesc.setOnClickListener(this);
        binding.twoLineCalendarInfo.layoutTwoLineDesc.setOnClickListener(this);
        binding.twoLineCameraInfo.layoutTwoLineDesc.setOnClickListener(this);
        binding.twoLineAlbumInfo.layoutTwoLineDesc.setOnClickListener(this);
        binding.twoLineMicrophoneInfo.layoutTwoLineDesc.setOnClickListener(this);
        // The listener is attached before the initial setChecked below. If the stored value
        // differs from the switch's current state, it fires once and writes that same value back
        // to shared preferences and UserDataManager.
        binding.twoLineRecommendInfo.switchTwoLineRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.put("", "sp_allow_rc", isChecked);
                UserDataManager.getInstance().setAllowRecommend(isChecked);
            }
        });
        binding.twoLineRecommendInfo.switchTwoLineRight.setChecked(UserDataManager.getInstance().isAllowRecommend());

        // All five right-hand groups receive the same listener instance.
        binding.twoLineLocationInfo.groupRightClick.setOnClickListener(getGroupClickListener());
        binding.twoLineCalendarInfo.groupRightClick.setOnClickListener(getGroupClickListener());
        binding.twoLineCameraInfo.groupRightClick.setOnClickListener(getGroupClickListener());
        binding.twoLineAlbumInfo.groupRightClick.setOnClickListener(getGroupClickListener());
        binding.twoLineMicrophoneInfo.groupRightClick.setOnClickListener(getGroupClickListener());
    }

    /**
     * Builds the listener only on the first call. The listener ignores fast repeated taps and
     * fetches the permission service at tap time to open its permission settings for this
     * activity.
     */
    private View.OnClickListener getGroupClickListener() {
        if (groupClickListener == null) {
            groupClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    PermissionService permissionHelper = (PermissionService) ServiceProvider.get(SecuritySettingActivity.this, 4);
                    permissionHelper.openPermissionSettings(SecuritySettingActivity.this);
                }
            };
        }
        return groupClickListener;
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Returns the go-setting string for true (granted) and the go-open string for false (not
     * granted).
     */
    private String getPermissionText(boolean isOpen) {
        return isOpen ? getString(R.string.permission_go_setting) : getString(R.string.permission_go_open);
    }
}
