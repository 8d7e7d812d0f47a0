/*
 * Lists five runtime permissions (calendar, camera, photo album, microphone, fine location), each
 * with a status text taken from the PermissionChecker2 that ServiceFactory provides for
 * ENVIRONMENT_CHECKS. Tapping a row's description opens the "/app/web" route with a fixed protocol
 * URL. Tapping a row's right-hand group opens system settings through dispatchPermissionCheck and
 * reports a click under page "shubo_permissionSet". The title also works as a hidden switch that
 * turns beta mode off after repeated taps. The page view is reported on resume, and the stay time
 * on stop, measured from the resumeTime set in onResume.
 */
package com.elvitia.mylibrary.setting;

import permission.PermissionChecker2;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivitySecuritySettingBinding;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.util.PrefsStore;

import app.core2.PrefKeys;

import hook.ClickHook;

import app.device5.ServiceFactory;

@Route(path = "/me/security_setting")
public class SecuritySettingActivity extends BaseActivity<ActivitySecuritySettingBinding> implements View.OnClickListener {

    public View.OnClickListener clickListener;
    /**
     * Counts accepted taps on the title; nothing here resets it, so the count builds up for the
     * life of this instance.
     */
    public int clickCount;
    /**
     * Wall-clock time of the latest onResume; onStop subtracts it to get the stay duration in
     * milliseconds.
     */
    public long resumeTime;

    @Override
    public void onLoadData() {

        // Same service lookup as dispatchPermissionCheck; the result is cast to PermissionChecker2.
        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);

        viewBinding.titleSecuritySetting.tvTitle.setText(R.string.security_setting);
        // Tapping the title repeatedly leaves beta mode and restarts the main page
        viewBinding.titleSecuritySetting.tvTitle.setOnClickListener(new View.OnClickListener() {
            @ClickHook
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtil judges too fast are dropped and do not count toward
                // the total.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The check runs before the increment, so ten accepted taps raise the count to 10
                // and the eleventh triggers the exit: the beta flag is cleared in preferences and
                // in PrefKeys.enabled, all activities are popped, and the main route starts in a
                // fresh task.
                if (clickCount == 10) {
                    PrefsStore.put("", "sp_is_beta", Boolean.FALSE);
                    PrefKeys.enabled = false;
                    BaseActivity.popAllActivities();
                    // NEW_TASK combined with CLEAR_TASK makes /app/main the root of a new task, so
                    // nothing from the previous stack remains behind it.
                    ARouter.getInstance().build("/app/main")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(SecuritySettingActivity.this);
                    return;
                }
                clickCount++;
            }
        });
        viewBinding.titleSecuritySetting.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.twoLineCalendarInfo.layoutTwoLineTitle.setText(R.string.security_calendar);
        viewBinding.twoLineCalendarInfo.layoutTwoLineDesc.setText(R.string.security_calendar_detail);
        // Each status text is computed once here from the current grant state; onResume does not
        // recompute it.
        viewBinding.twoLineCalendarInfo.layoutTowLineSwitchText.setText(getPermissionStatusText(
                checker.isGranted(this, "android.permission.WRITE_CALENDAR")));
        viewBinding.twoLineCameraInfo.layoutTwoLineTitle.setText(R.string.security_camera);
        viewBinding.twoLineCameraInfo.layoutTwoLineDesc.setText(R.string.security_camera_detail);
        viewBinding.twoLineCameraInfo.layoutTowLineSwitchText.setText(getPermissionStatusText(
                checker.isGranted(this,"android.permission.CAMERA")));
        viewBinding.twoLineAlbumInfo.layoutTwoLineTitle.setText(R.string.security_album);
        viewBinding.twoLineAlbumInfo.layoutTwoLineDesc.setText(R.string.security_album_detail);

        // Android 13 (TIRAMISU) split broad storage reads into media-specific permissions, so from
        // that version images are checked through READ_MEDIA_IMAGES, and below it through
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        viewBinding.twoLineAlbumInfo.layoutTowLineSwitchText.setText(getPermissionStatusText(checker.isGranted(this, permission)));

        viewBinding.twoLineMicrophoneInfo.layoutTwoLineTitle.setText(R.string.security_microphone);
        viewBinding.twoLineMicrophoneInfo.layoutTwoLineDesc.setText(R.string.security_microphone_detail);
        viewBinding.twoLineMicrophoneInfo.layoutTowLineSwitchText.setText(getPermissionStatusText(
                checker.isGranted(this, "android.permission.RECORD_AUDIO")));
        viewBinding.twoLineLocationInfo.layoutTwoLineTitle.setText(R.string.security_location);
        viewBinding.twoLineLocationInfo.layoutTwoLineDesc.setText(R.string.security_location_detail);
        viewBinding.twoLineLocationInfo.layoutTowLineSwitchText.setText(getPermissionStatusText(
                checker.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")));
        // All five description views share this activity's onClick, which does the same thing
        // whichever view was tapped.
        viewBinding.twoLineLocationInfo.layoutTwoLineDesc.setOnClickListener(this);
        viewBinding.twoLineCalendarInfo.layoutTwoLineDesc.setOnClickListener(this);
        viewBinding.twoLineCameraInfo.layoutTwoLineDesc.setOnClickListener(this);
        viewBinding.twoLineAlbumInfo.layoutTwoLineDesc.setOnClickListener(this);
        viewBinding.twoLineMicrophoneInfo.layoutTwoLineDesc.setOnClickListener(this);
        // Every right-hand group opens the same settings screen; only the reported element id and
        // text differ between rows.
        viewBinding.twoLineLocationInfo.groupRightClick.setOnClickListener(this::onPositionPermissionClick);
        viewBinding.twoLineCalendarInfo.groupRightClick.setOnClickListener(this::onCalendarPermissionClick);
        viewBinding.twoLineCameraInfo.groupRightClick.setOnClickListener(this::onCameraPermissionClick);
        viewBinding.twoLineAlbumInfo.groupRightClick.setOnClickListener(this::onAlbumPermissionClick);
        viewBinding.twoLineMicrophoneInfo.groupRightClick.setOnClickListener(this::onMicrophonePermissionClick);

    }

    private void onPositionPermissionClick(View view) {
        dispatchPermissionCheck();
        reportPermissionClick("position_set","位置权限设置点击");
    }

    private void onCalendarPermissionClick(View view) {
        dispatchPermissionCheck();
        reportPermissionClick("calander_set","日历权限设置点击");
    }

    private void onCameraPermissionClick(View view) {
        dispatchPermissionCheck();
        reportPermissionClick("camera_set","相机权限设置点击");
    }

    private void onAlbumPermissionClick(View view) {
        dispatchPermissionCheck();
        reportPermissionClick("photos_set", "相册权限设置点击");
    }

    private void onMicrophonePermissionClick(View view) {
        dispatchPermissionCheck();
        reportPermissionClick("micro_set", "麦克风权限设置点击");
    }

    /**
     * Uses no instance state, so any caller can report a click on page "shubo_permissionSet" with
     * its own element id and content; unlike the other settings pages, no element_state is set.
     */
    public static void reportPermissionClick(String elementId, String elementContent){
        ReportShowData showData = new ReportShowData();
        showData.setElement_id(elementId);
        showData.setElement_content(elementContent);
        EventTracker.reportNewClick(new ReportParams()
                .add("page","shubo_permissionSet")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * A granted permission maps to permission_go_setting and a denied one to permission_go_open;
     * for example, a granted CAMERA permission shows the permission_go_setting string.
     */
    public final String getPermissionStatusText(boolean hasPermission) {
        return getString(hasPermission ? R.string.permission_go_setting : R.string.permission_go_open);
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    public ActivitySecuritySettingBinding createViewBinding() {
        return ActivitySecuritySettingBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Handles only the description views wired in onLoadData; fast repeat taps are dropped so the
     * web page does not open twice.
     */
    @Override
    public void onClick(View view) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }

        ARouter.getInstance()
                .build("/app/web")
                .withString("web_url", "https://app.example/protocol/sh_Permissionlist")
                .navigation();
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("page","shubo_permissionSet"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // sptime is the number of milliseconds since the last onResume; for example, a resume at
        // 1000 and a stop at 6500 gives "5500". A pause and resume in between restarts the count.
        EventTracker.reportStay(new ReportParams()
                .add("page","shubo_permissionSet")
                .add("sptime", String.valueOf(System.currentTimeMillis()-resumeTime)));
    }

    /**
     * Looks up the checker through ServiceFactory on each call, instead of keeping the one from
     * onLoadData, then asks it to open settings for this activity.
     */
    public final void dispatchPermissionCheck() {
        PermissionChecker2 checker = (PermissionChecker2) ServiceFactory.create(this, ServiceFactory.ENVIRONMENT_CHECKS);
        checker.openSettings(this);
    }
}
