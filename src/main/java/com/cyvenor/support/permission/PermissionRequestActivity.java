/*
 * Runs a runtime permission request in its own activity and reports each permission's outcome to
 * the caller's callback. start registers the callback weakly in the static sCallbacks map under a
 * System.nanoTime tag, then launches this activity with the permissions, the optional tip model
 * and the tag; the custom tip view travels through the static sTipView instead. onCreate reads the
 * extras, asks the system on API 23 and up, and posts a delayed message so MainHandler calls
 * showTip. onRequestPermissionsResult gathers rationale flags, and handleResult takes the callback
 * out by tag and reports each permission, flagging the last one.
 */
package com.cyvenor.support.permission;

import permission.PermissionCallback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.support.R;
import com.cyvenor.support.permission.tip.IPermissionTipView;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 用于请求运行时权限并把结果回调给调用方的Activity
 */
public class PermissionRequestActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TIP = "tip";
    public static final String EXTRA_CALLBACK_TAG = "callback_tag";

    /**
     * Only results carrying this request code are handled in onRequestPermissionsResult; any other
     * code is ignored.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * onCreate posts the literal 0 for the tip message, which matches this value, so the two must
     * change together.
     */
    public static final int MSG_CHECK_TIP = 0;

    /**
     * 主要用于区分权限请求回执属于哪次请求
     */
    public Long callbackTag;

    /**
     * 延迟显示提示的时间（毫秒）
     */
    public static final int TIP_DELAY_MS = 280;

    /**
     * Static because start assigns it before the activity exists and the view is not put into the
     * intent; each start replaces it, even with null.
     */
    public static IPermissionTipView sTipView;
    /**
     * Null unless the intent carried a non-null EXTRA_TIP; it then supplies the default tip text
     * and the extra delay.
     */
    public PermissionTipModel tipModel;

    public FrameLayout tipContainer;

    public MainHandler handler;

    /**
     * Maps each request's nanoTime tag to a weak callback. An entry leaves the map when a result
     * is delivered, on the empty-permission or pre-API-23 paths, or in onDestroy when no
     * configuration change is under way; if the caller no longer holds the callback, the result is
     * dropped.
     */
    public static HashMap<Long, WeakReference<PermissionCallback>> sCallbacks = new HashMap<>();

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        start(context, permissions, callback, null, null);
    }

    /**
     * Registers the callback and launches the activity; NEW_TASK allows the launch from a context
     * that is not an activity.
     */
    public static void start(Context context, String[] permissions, PermissionCallback callback, @Nullable IPermissionTipView tipView, @Nullable PermissionTipModel tipModel) {
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);

        if (tipModel != null) {
            intent.putExtra(PermissionRequestActivity.EXTRA_TIP, tipModel);
        }

        sTipView = tipView;

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NO_USER_ACTION keeps the activity being left from receiving onUserLeaveHint for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // 使用纳秒时间作为回调标识
        long tag = System.nanoTime();
        intent.putExtra(EXTRA_CALLBACK_TAG, tag);
        // Registered before startActivity so that onCreate can find the entry by the tag it reads
        // back from the intent.
        sCallbacks.put(tag, new WeakReference<>(callback));

        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void handleResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        // The activity is finished before any callback runs, so it closes whatever the callback
        // does.
        finish();
        int len = permissions.length;
        // Removing the entry answers a tag at most once; a missing or collected callback ends the
        // method with nothing reported.
        WeakReference<PermissionCallback> ref = sCallbacks.remove(callbackTag);
        PermissionCallback callback = ref == null || ref.get() == null ? null : ref.get();
        if (callback == null) return;

        // The last argument is true only for the final permission. Example: permissions {A, B},
        // grants {GRANTED, DENIED}, rationale {false, false} gives onGranted(A, false) then
        // onDenied(B, true, true).
        for (int i = 0; i < len; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale[i]) {
                    // 此时说明之前被拒绝，第一次申请失败，可以弹框再申请
                    callback.onDenied(permissions[i], false, i == len - 1);
                } else {
                    // 此时说明没有得到授权或者选择了不再询问时，此时说明不能继续申请，应该引导去设置页开始
                    callback.onDenied(permissions[i], true, i == len - 1);
                }
            } else {
                callback.onGranted(permissions[i], i == len - 1);
            }
        }

    }

    /**
     * Holds the activity weakly so a pending delayed tip message does not keep a destroyed
     * activity reachable; built in onCreate, it posts to that thread's looper.
     */
    public static class MainHandler extends Handler {
        public final WeakReference<PermissionRequestActivity> activityRef;

        public MainHandler(PermissionRequestActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_TIP:
                    if (activityRef == null || activityRef.get() == null) return;
                    PermissionRequestActivity activity = activityRef.get();
                    if (activity == null) return;
                    refreshTip(activity);
                    return;
                default:
                    return;
            }
        }
    }

    public static void refreshTip(PermissionRequestActivity activity) {
        activity.showTip();
    }

    /**
     * A custom tip view wins over the model; the model is used only when its title is non-empty,
     * and its content may be empty. With neither, nothing is added.
     */
    public final void showTip() {
        if (sTipView != null && sTipView.getView() != null) {
            tipContainer.addView(sTipView.getView());
        } else if (tipModel != null && !TextUtils.isEmpty(tipModel.title)) {
            View tv = LayoutInflater.from(this).inflate(R.layout.support_default_permission_tip, null);
            TextView titleView = (TextView) tv.findViewById(R.id.tv_title);
            TextView contentView = (TextView) tv.findViewById(R.id.tv_content);
            titleView.setText(tipModel.title);
            contentView.setText(tipModel.content);
            tipContainer.addView(tv);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_permission);
        tipContainer = (FrameLayout) findViewById(R.id.tip_view);

        handler = new MainHandler(this);
        Intent intent = getIntent();
        // Without a permissions extra the activity finishes without reporting anything.
        if (!intent.hasExtra(EXTRA_PERMISSIONS)) {
            finish();
            return;
        }

        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);

        if (intent.hasExtra(EXTRA_TIP) && intent.getSerializableExtra(EXTRA_TIP) != null) {
            tipModel = (PermissionTipModel) intent.getSerializableExtra(EXTRA_TIP);
        }

        // getLongExtra returns 0 when the tag is absent, so 0 counts as no tag and the activity
        // finishes.
        callbackTag = getIntent().getLongExtra(EXTRA_CALLBACK_TAG, 0);
        if (callbackTag == 0) {
            finish();
            return;
        }

        // An empty request still gets one final answer: onGranted with an empty name and the last
        // flag set to true.
        if (permissions.length == 0) {
            WeakReference<PermissionCallback> ref = sCallbacks.remove(callbackTag);
            finish();
            if (ref == null || ref.get() == null) return;

            PermissionCallback callback = ref.get();
            if (callback != null) callback.onGranted("", true);
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A recreated activity (e.g. after a rotation) gets the answer to its first request;
                // Android would answer a second request at once with empty arrays.
                if (savedInstanceState == null) requestPermissions(permissions, REQUEST_CODE);

                if (handler != null) {
                    // The tip appears after TIP_DELAY_MS plus the model's delayTime, e.g.
                    // delayTime 500 gives 780 ms. The message is posted again on recreation, so
                    // the new container also gets the tip.
                    handler.sendEmptyMessageDelayed(0, tipModel != null ? TIP_DELAY_MS + tipModel.delayTime : TIP_DELAY_MS);
                }
            } else {
                // Below API 23 permissions are granted at install time, so each one is reported
                // granted in order, the last with true.
                WeakReference<PermissionCallback> ref = sCallbacks.remove(callbackTag);
                finish();
                int len = permissions.length;
                if (ref == null || ref.get() == null) return;

                PermissionCallback callback = ref.get();
                if (callback == null) return;

                for (int i = 0; i < len; i++) {
                    callback.onGranted(permissions[i], i == len - 1);
                }
            }
        } catch (Exception e) {
            // On any exception the activity only finishes; the callback is not called, and
            // onDestroy removes its entry.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers exits where no result arrived, such as being finished while the system dialog is
        // open. A configuration change keeps the entry for the recreated activity.
        if (!isChangingConfigurations()) sCallbacks.remove(callbackTag);
        // Cleared even across a configuration change, so a recreated activity can show only a
        // tipModel tip.
        sTipView = null;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Rationale flags are read after the system answer, so they reflect this request;
                // handleResult expects the three arrays index-aligned.
                boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
                }
                handleResult(permissions, grantResults, shouldShowRequestPermissionRationale);
                break;
        }
    }
}
