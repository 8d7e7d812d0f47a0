/*
 * Supplies a WebChromeClient whose overrides keep the platform default behaviour, except
 * onJsAlert, which on API 23 devices from one manufacturer shows the alert text as a toast instead
 * of a dialog.
 */
package com.belnono.money.web.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core2.AppContextHolder;
import app.common.ToastUtils;

public class SafeWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                String model = Build.MANUFACTURER;
                // Switches on the manufacturer string; every value except the single matched case
                // takes the default path.
                switch (model) {
                    case "OPPO":
                        ToastUtils.show(AppContextHolder.getAppContext(), message);
                        result.confirm();
                        return true;
                    default:
                        return super.onJsAlert(view, url, message, result);
                }
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

}
