/*
 * Declares what a page controller handles beyond the WebViewEvents page callbacks: navigation and
 * back history, URL interception, host activity lifecycle and results, loading progress, display
 * settings, and registration of a person line callback and of a lifecycle callback that is itself
 * a controller.
 */
package app.h5;

import android.app.Activity;
import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public interface H5WebController extends WebViewEvents {

    boolean canGoBack();

    void setFullScreen(boolean fullScreen);

    boolean shouldOverrideUrl(String url);

    void setRefreshEnabled(boolean enable);

    boolean onRenderProcessGone(RenderProcessGoneDetail detail);

    void loadUrl(String url);

    void reload2();

    void goBack();

    void setTitle(@Nullable String title);

    void onDestroy();

    void onResume();

    void onPause4();

    void onActivityResult(int requestCode, int resultCode, Intent data, boolean valueOnly);

    void onProgressChanged(WebView view, int progress);

    void setActivity(@Nullable Activity activity);

    void setCloseActivity(boolean closeActivity);

    void setH5LifeCycleCallback(H5WebController callback);

    void setH5PersonLineCallback(H5PersonLineCallback callback);

}
