package com.elvitia.h5.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Chrome client of the app's H5 pages: file inputs open the system picker, a page's video can go
 * full screen over the activity, and geolocation is allowed for the asking page once the user agrees.
 */
public class RootWebChromeClient extends WebChromeClient {
    /**
     * Request code of the file picker; handleActivityResult answers only this code.
     */
    public static final int FILE_CHOOSER_REQUEST = 100;

    public final Context context;
    @Nullable
    public ValueCallback<Uri[]> filePathCallback;
    public View customView;
    public FrameLayout fullscreenContainer;
    public CustomViewCallback customViewCallback;
    public int originalOrientation;

    public RootWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (!(context instanceof Activity)) {
            return false;
        }
        // A picker that is still open gets no answer from the page's earlier request.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            ((Activity) context).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
        return true;
    }

    /**
     * Hands the picked files to the page. Returns true when the result was the file picker's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return false;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
        filePathCallback = null;
        return true;
    }

    /**
     * Runtime permissions are requested through the permission service with their own callbacks,
     * so no request of this client is waiting here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (!(context instanceof Activity)) {
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(origin + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (!(context instanceof Activity) || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) context;
        originalOrientation = activity.getRequestedOrientation();
        fullscreenContainer = new FrameLayout(activity);
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenContainer,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        activity.setRequestedOrientation(originalOrientation);
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }
}
