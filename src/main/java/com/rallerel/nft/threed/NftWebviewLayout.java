/*
 * Hosts a WebView inside a FrameLayout and shows a web page for NFT data, passing along the view's
 * measured height. Each constructor leads to the three-argument one, which inflates the binding
 * and configures the WebView before anything can load. setupData posts the page load to the view's
 * message queue instead of running it at once. Reset, data source, callback and release are handed
 * to INftViewer.DefaultImpls, and a small map caches views looked up by resource id.
 */
package com.rallerel.nft.threed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.filament.utils.databinding.NftWebviewLayoutBinding;
import com.rallerel.nft.IModelViewTapCallback;
import com.rallerel.nft.INftViewer;
import com.rallerel.nft.data.NftData;
import com.rallerel.nft.event.NftEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NftWebviewLayout extends FrameLayout implements INftViewer {

    /**
     * Filled lazily by findCachedView and emptied by clearCache; insertion order is kept but
     * nothing here reads it.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private NftWebviewLayoutBinding viewBinding;
    /**
     * Passes null attrs and a defStyleAttr of 0 down the chain.
     */
    public NftWebviewLayout(@NotNull Context context) {
        this(context, null);
    }

    public NftWebviewLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NftWebviewLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context, attrs, defStyleAttr);
    }

    private void initWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaches the inflated layout to this FrameLayout; it must run before
        // configureWebSettings, which reads viewBinding.webview.
        viewBinding = NftWebviewLayoutBinding.inflate(LayoutInflater.from(context), this);
        configureWebSettings();

        // A zero color plus zero background alpha makes the WebView transparent, so whatever lies
        // behind this layout shows through.
        viewBinding.webview.setBackgroundColor(0);
        viewBinding.webview.getBackground().setAlpha(0);
        viewBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
                //对所有url进行拦截
                String fileUrl = null;
                try {
                    // Every navigation is reloaded in this same WebView, and any throwable is
                    // swallowed so a failed reload never reaches the caller.
                    fileUrl = String.valueOf(request != null ? request.getUrl() : null);
                    viewBinding.webview.loadUrl(fileUrl);
                } catch (Throwable e) {}
                return true;//返回true,拦截url进行重写,也就是按照上面的重写规则走,返回false,让webview自己处理url
            }
        });
    }

    @Override
    public void reset() {
        // Uses the interface's default behaviour, as do setDataSource, setUpCallback and
        // releaseData.
        INftViewer.DefaultImpls.reset(this);
    }

    @Override
    public void setDataSource(@NotNull NftEvent event) {
        INftViewer.DefaultImpls.setDataSource(this, event);
    }

    @Override
    public void setupData(@NotNull NftData data, @NotNull LifecycleOwner owner) {
        post(
                () -> {
                    try {
                        // Only the value is encoded, so '=' stays as is: a height of 720 gives
                        // "height=720".
                        String eventValue = "height=" + URLEncoder.encode(String.valueOf(getMeasuredHeight()),"UTF-8");
                        // The data URL must already carry a query, since "&" is appended:
                        // "page?id=1" with a height of 720 becomes "page?id=1&height=720".
                        viewBinding.webview.loadUrl(data.getUrl()+"&"+eventValue);
                    } catch (UnsupportedEncodingException e) {
                        // Java always supports UTF-8, so this branch is not expected to run.
                        throw new IllegalStateException(e);
                    }
                }
        );
    }

    @Override
    public void setUpCallback(@Nullable IModelViewTapCallback callback) {
        INftViewer.DefaultImpls.setUpCallback(this, callback);
    }
    @Override
    public void releaseData() {
        INftViewer.DefaultImpls.releaseData(this);
    }

    public void clearCache() {
        viewCache.clear();
    }

    /**
     * Checks the map first, falls back to findViewById, and stores only non-null results, so an id
     * with no view is looked up again on every call.
     */
    @Nullable
    public View findCachedView(int resId) {
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }

    /**
     * 配置WebView
     */
    public void configureWebSettings() {

        WebSettings settings = viewBinding.webview.getSettings();

        settings.setDefaultTextEncodingName("UTF-8");
        //设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Together with the wide viewport, lays the page out at its declared viewport width and
        // zooms out so it fits the view.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);

        // 打开JavaScript
        try {
            // If enabling JavaScript throws, the trace is printed and the remaining settings are
            // still applied.
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // True on KITKAT and later, false below it.
        settings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

    }
}
