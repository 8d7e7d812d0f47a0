package com.veldavan.face.api;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for the face-verify SDK's UI customisation hook.
 */
public interface IDTUIListener {
    int onPageScanCloseImage();

    boolean onIsPageScanCloseImageLeft();

    String onAlertTitle(String title);

    String onAlertMessage(String msg);

    String onAlertOKButton(String button);

    String onAlertCancelButton(String button);

    boolean onPermissionRequest(Activity activity, List<String> permissions, String sdkName);
}
