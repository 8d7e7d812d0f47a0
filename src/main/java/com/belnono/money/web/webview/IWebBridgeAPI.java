/*
 * Declares abstract hooks for a web bridge object: a share action, activity-result and
 * permission-result callbacks, and teardown. ProgressWebView sends it chooser results for request
 * codes other than 554 and 555, and calls onDestroy from destroy().
 */
package com.belnono.money.web.webview;

import android.content.Intent;

import androidx.annotation.NonNull;

public abstract class IWebBridgeAPI {

    public abstract void showShare();

    public abstract boolean onChooserDataResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

}
