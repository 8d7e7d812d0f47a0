/*
 * Answers the face SDK's UI hooks. The close-image hooks return fixed defaults, and the alert
 * texts pass through unchanged. onPermissionRequest does the real work: when an activity exists,
 * silent mode is off and permission toasts are enabled, it lays a banner over the activity naming
 * the permissions being asked for. It hides the banner after FaceConfig.toastDelayMillis, records
 * the event, and returns true. In every other case it returns false.
 */
package app.face;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.baseverify.R;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ui.PermissionToastView;

import java.util.List;

import app.sdk.ClientSdkInstance;
import util.ResourceUtils;
import app.util2.StringUtils;

public class FaceUiListener implements IDTUIListener
{
    @Override
    public int onPageScanCloseImage()
    {
        return 0;
    }

    @Override
    public boolean onIsPageScanCloseImageLeft()
    {
        return false;
    }

    @Override
    public String onAlertTitle(String title)
    {
        // The alert title, message and button texts are returned unchanged.
        return title;
    }

    @Override
    public String onAlertMessage(String msg)
    {
        return msg;
    }

    @Override
    public String onAlertOKButton(String button)
    {
        return button;
    }

    @Override
    public String onAlertCancelButton(String button)
    {
        return button;
    }

    @Override
    public boolean onPermissionRequest(Activity activity, List<String> permissions, String sdkName)
    {
        // Without an activity there is no window to show the banner in, so the request is left
        // unhandled.
        if (activity == null)
        {
            return false;
        }
        if (!ClientSdkInstance.getInstance().isSilentMode() && FaceConfig.permissionToastEnabled)
        {
            String appName = StringUtils.getAppName(ClientSdkInstance.getInstance().getContext());
            String customName = ResourceUtils.getCustomString(activity, -1, "authPermissionAPPName");
            // A custom app name replaces the app label only if it is non-empty and at most 10
            // characters long; a 12-character name is ignored.
            if (!TextUtils.isEmpty(customName) && customName.length() <= 10)
            {
                appName = customName;
            }
            // Each requested permission adds its label and then the "、" separator, always in the
            // order audio, camera, screen record, whatever the order of the list.
            StringBuilder permBuilder = new StringBuilder();
            if (permissions.contains(Manifest.permission.RECORD_AUDIO))
            {
                permBuilder.append(ResourceUtils.getCustomString(activity, R.string.dtf_permission_audio, "authPermissionAudio")).append("、");
            }
            if (permissions.contains(Manifest.permission.CAMERA))
            {
                permBuilder.append(ResourceUtils.getCustomString(activity, R.string.dtf_permission_camera, "authPermissionCamera")).append("、");
            }
            // Screen recording is matched by the literal string "media_projection" rather than a
            // Manifest constant.
            if (permissions.contains("media_projection"))
            {
                permBuilder.append(ResourceUtils.getCustomString(activity, R.string.dtf_permission_screen_record, "authPermissionScreenEvidence")).append("、");
            }
            String title = ResourceUtils.getCustomString(activity, -1, "authPermissionToastTitle");
            if (TextUtils.isEmpty(title))
            {
                // The substring drops the trailing separator. Math.max keeps the end index at 0
                // when nothing matched, which gives an empty string. For example, audio and camera
                // give "audioLabel、cameraLabel".
                title = String.format(activity.getString(R.string.dtf_permission_title), permBuilder.substring(0, Math.max(0, permBuilder.length() - 1)));
            }
            // A custom message string, when one is set, is used as it is; otherwise the message is
            // formatted from the SDK name, the app name and the permission list.
            String message = ResourceUtils.getCustomString(activity, -1, "authPermissionToastMsg");
            if (TextUtils.isEmpty(message))
            {
                String sdkNameDtf = ResourceUtils.getCustomString(activity, R.string.dtf_permission_sdk_name, "authPermissionSDKName");
                message = String.format(activity.getString(R.string.dtf_permission_content),
                        sdkNameDtf, appName, permBuilder.substring(0, Math.max(0, permBuilder.length() - 1)));
            }
            PermissionToastView toastView = new PermissionToastView(activity, title, message);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // addContentView lays the banner over the existing content at full width and
            // wrap-content height.
            activity.getWindow().addContentView(toastView, layoutParams);
            final PermissionToastView finalToastView = toastView;
            // After the delay the banner is only set to GONE; it stays attached to the window.
            toastView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    finalToastView.setVisibility(View.GONE);
                }
            }, FaceConfig.toastDelayMillis);
            // The title and message are recorded as key/value pairs alongside the event name.
            RecordService.getInstance().recordEvent(2, "showPermission", "title", title, "msg", message);
            return true;
        }
        return false;
    }
}
