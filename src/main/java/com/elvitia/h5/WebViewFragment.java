/*
 * Hosts a web page in a fragment and acts as its native title bar and bridge host. A factory
 * stores the URL and display flags in the arguments. initView reads them, sets up the title bar, a
 * login observer, the payment SDK and the web client, wires the buttons, and then loads the URL.
 * H5WebClient and RetryClickListener call back in through the public methods and the static
 * binding accessors at the end. Lifecycle, permission and activity-result callbacks are forwarded
 * to the web view, with exceptions swallowed in some of them.
 */
package com.elvitia.h5;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.account.UserSession;
import app.net.callback.ResponseCallback;
import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.common.DrawableUtils;
import config.AppConfig;
import appcontext.AppContext;
import app.facepay.FaceCertHelper;
import app.facepay.HappyPayApi;
import app.h5.H5TitleBar;
import json.JsonUtil;
import app.util3.SoftHideKeyBoardUtil;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.h5.jsbridge.ImgoWebJavascriptImpl;
import com.elvitia.mgwebview.R;
import com.elvitia.mgwebview.databinding.LayoutWebviewFragmentBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class WebViewFragment extends BaseFragment<LayoutWebviewFragmentBinding> implements H5TitleBar {

    /**
     * Comes from the arguments, or is forced true by the URL in initView. H5WebClient and
     * RetryClickListener read it through isHideNavBarOf.
     */
    public boolean isHideNavBar;
    /**
     * When true, setImmersiveStatusBar skips the keyboard-resize helper.
     */
    public boolean isSoftHide;
    /**
     * Decides whether a pull-to-refresh also reloads the page; set by setRefreshing.
     */
    public boolean refreshEnabled;
    /**
     * Set by setTitleVisible and returned by isShowing; nothing else here uses it.
     */
    public boolean nativeEnabled;


    public WebViewFragment() {
    }

    /**
     * Argument keys. A key that was left out reads back as false, or as null for the URL.
     */
    public static final String URL_KEY = "url";
    public static final String HIDE_NAV_BAR_KEY = "isHideNavBar";
    public static final String SOFT_HIDE_KEY = "is_soft_hide";
    public static final String MARGIN_TOP_KEY = "is_margin_top";

    @Override
    public LayoutWebviewFragmentBinding createBinding() {
        return LayoutWebviewFragmentBinding.inflate(getLayoutInflater());
    }

    /**
     * The close button shows only when the web view can go back, for example after one link has
     * been followed.
     */
    public void updateTitleBar(boolean isHideNavBar) {
        binding.layoutWebTitle.getRoot().setVisibility(isHideNavBar ? View.GONE : View.VISIBLE);
        binding.layoutWebTitle.ivClose.setVisibility(binding.webview.canGoBack() ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves soft-hide and margin-top unset, so both read false in initView.
     */
    public static WebViewFragment newInstance(final String url, boolean isHideNavBar) {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(HIDE_NAV_BAR_KEY, isHideNavBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isMarginPadding pushes the refresh layout down by 90dp in initView.
     */
    public static WebViewFragment newInstanceWithMarginTop(final String url, boolean isHideNavBar, boolean isMarginPadding) {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(HIDE_NAV_BAR_KEY, isHideNavBar);
        bundle.putBoolean(MARGIN_TOP_KEY, isMarginPadding);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstanceWithSoftHideAndMarginTop(final String url, boolean isHideNavBar, boolean isSoftHide, boolean isMarginPadding) {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(HIDE_NAV_BAR_KEY, isHideNavBar);
        bundle.putBoolean(SOFT_HIDE_KEY, isSoftHide);
        bundle.putBoolean(MARGIN_TOP_KEY, isMarginPadding);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed2() {
        // Back presses behave like the title bar back button, but without the double-tap guard.
        goBack();
    }

    /**
     * Steps back through page history first. With no history it finishes the activity, and it does
     * nothing if the fragment has no activity.
     */
    public void goBack() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Installs the payment callback and the H5WebClient. initView calls this before loading the
     * URL, so the client sees the first page start.
     */
    public final void initWebView() {
        binding.webview.setH5PayCallback(new SzPayCallback(getActivity(), binding.webview));
        binding.webview.setH5LifeCycleCallback(new H5WebClient(WebViewFragment.this));
    }


    @Override
    public void initView() {
        // Missing arguments become an empty bundle, so all flags read false, the URL is null, and
        // nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String url = bundle.getString(URL_KEY);
        isHideNavBar = bundle.getBoolean(HIDE_NAV_BAR_KEY);
        isSoftHide = bundle.getBoolean(SOFT_HIDE_KEY);
        boolean isMarginPadding = bundle.getBoolean(MARGIN_TOP_KEY);
        if (isMarginPadding) {
            // Assumes the refresh layout sits in a ConstraintLayout; the margin changes the
            // existing params in place.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.srlWebview.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(90.0F);
        }

        if (!isHideNavBar && !TextUtils.isEmpty(url) && url.indexOf("isHideNavBar=1") != -1) {
            isHideNavBar = true;
        }
        updateTitleBar(isHideNavBar);
        LoginViewModel loginViewModel = getGlobalViewModel(LoginViewModel.class);
        // On each change of the "key_login" value, a logged-in user's data is serialized and sent
        // to the page's pending login callback. It arrives wrapped as {"code":"200","data":"<user
        // JSON>"}.
        loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object value) {
                if (UserSession.getInstance().isLoggedIn()) {
                    UserData userData = UserSession.getInstance().toUserData();
                    // Only a page that asked to sign in (the bridge's login) holds a callback.
                    if (userData != null && binding.webview.mLoginCallback != null) {
                        String json = JsonUtil.toJson(userData);
                        binding.webview.mLoginCallback.callbackWithData(json);
                    }
                }
            }
        });

        // The payment SDK is initialized before the session token is registered with it as the
        // user id.
        HappyPayApi.getInstance().init((Application) AppContext.getContext(), AppConfig.appKey);
        setUserId(UserSession.getInstance().getToken());
        initWebView();

        // mutate() gives this icon its own drawable state, so tinting it black does not tint other
        // users of the same resource.
        Drawable mDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_web_right_more, null).mutate();
        DrawableUtils.setTintedImage(binding.layoutWebTitle.ivRight, mDrawable, ColorStateList.valueOf(getColorCompat(R.color.color_000000)));
        binding.layoutWebTitle.ivRight.setOnClickListener(this::onShareClick);

        // Back and close both drop fast double taps. Back walks the page history, while close
        // always finishes the activity.
        binding.layoutWebTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                goBack();
            }
        });
        binding.layoutWebTitle.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // The web view gets its fragment before the first load.
        binding.webview.mFragment = this;
        if (!TextUtils.isEmpty(url)) {
            loadUrlIfNotEmpty(url);
        }
        FaceCertHelper.install(getContext().getApplicationContext());
    }




    public final void loadUrlIfNotEmpty(String url) {
        if (!TextUtils.isEmpty(url)) {
            binding.webview.loadUrl(url);
        }
    }

    /**
     * Called by the share button. It opens the share dialog through ImgoWebJavascriptImpl and does
     * not change title bar visibility.
     */
    @Override
    public void showTitleBar() {
        ImgoWebJavascriptImpl.showNewShareDialog(binding.webview);
    }

    @Override
    public void setProgress(int progress) {

    }

    /**
     * Only stores the flag, which isShowing returns; no view changes.
     */
    @Override
    public void setTitleVisible(boolean isHideTitleBar) {
        this.nativeEnabled = isHideTitleBar;
    }

    @Override
    public boolean isShowing() {
        return nativeEnabled;
    }

    public void onPageLoaded() {

    }

    @Override
    public void setTitle(String title) {
    }

    /**
     * H5WebClient updates the title bar on page start only when this returns true, and subclasses
     * can override it to opt out.
     */
    public boolean shouldUpdateNavBar() {
        return true;
    }


    /**
     * Keeps the other system UI flags by OR-ing in, or masking out, only LAYOUT_FULLSCREEN and
     * LAYOUT_STABLE. With enabled set to true, the content draws under the transparent status bar.
     * A null or finishing activity skips the window changes.
     */
    public void setImmersiveStatusBar(@Nullable Activity activity, boolean enabled) {
        if (activity != null && !activity.isFinishing()) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int systemUI = window.getDecorView().getSystemUiVisibility();
            if (enabled) {
                window.getDecorView().setSystemUiVisibility(systemUI | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(systemUI & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        // The keyboard helper is attached only when going immersive and when the fragment was not
        // created with soft-hide.
        if (enabled && !isSoftHide) {
            SoftHideKeyBoardUtil.assistActivity(activity);
        }
    }

    @Override
    public boolean isTitleVisible() {
        return false;
    }

    @Override
    public void showDialog(@Nullable Object arguments, String id, String tag) {

    }


    /**
     * Registers the given value, here the session token, with the payment API.
     */
    public static void setUserId(String uuid) {
        HappyPayApi.getInstance().registerApp(uuid);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Refresh is always enabled; the flag only decides whether a pull also reloads. Each pull
     * first tells the page through its "pullRefresh" handler and ignores the answer, then ends the
     * spinner after 500 ms. Calling this again replaces the listener.
     */
    @Override
    public void setRefreshing(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        binding.srlWebview.setEnableRefresh(true);
        binding.srlWebview.requestLayout();
        binding.srlWebview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.webview.callHandler("pullRefresh", "", new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                    }
                });
                if (WebViewFragment.this.refreshEnabled) {
                    binding.webview.reload();
                }
                binding.srlWebview.finishRefresh(500);
            }
        });
    }

    /**
     * Posting a new object under "key_login" wakes every observer, including the one in initView,
     * which sends nothing because the user is now logged out.
     */
    public void onLogout() {
        UserSession.getInstance().logout();
        new ViewModelAccessor().getAppViewModel(LoginViewModel.class).putValue("key_login", new Object());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the web view; any exception it throws is swallowed.
        try {
            binding.webview.onActivityResult(requestCode, resultCode, data, true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDestroyView each forward their own teardown call and swallow any
        // exception, so it does not escape the lifecycle callback.
        try {
            binding.webview.onDestroy();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            binding.webview.destroy();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binding.webview.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Tracks onHiddenChanged so that onResume does not resume the web view of a hidden fragment.
     */
    public boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            this.hidden = hidden;
            // Showing the fragment resumes the web view, and hiding it pauses the web view.
            if (!hidden) {
                binding.webview.onResume();
            } else {
                binding.webview.onPause();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hidden) {
            binding.webview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is unconditional, unlike resuming, which checks hidden.
        binding.webview.onPause();
    }


    private void onShareClick(View v) {
        showTitleBar();
    }

    // Accessors used by H5WebClient and RetryClickListener
    public static LayoutWebviewFragmentBinding getBindingForTitle(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static Activity getHostActivity(WebViewFragment fragment) {
        return fragment.getActivity();
    }

    public static LayoutWebviewFragmentBinding getBindingForRetry(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static LayoutWebviewFragmentBinding getBindingForError(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static String getLogTag(WebViewFragment fragment) {
        // Returns the tag field inherited from BaseFragment, which H5WebClient uses when logging
        // progress.
        return fragment.tag;
    }

    public static LayoutWebviewFragmentBinding getBindingForProgress(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static LayoutWebviewFragmentBinding getBindingForBackState(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static boolean isHideNavBarOf(WebViewFragment fragment) {
        return fragment.isHideNavBar;
    }

    public static LayoutWebviewFragmentBinding getBindingForCloseButton(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static LayoutWebviewFragmentBinding getBindingForProgressCheck(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static LayoutWebviewFragmentBinding getBindingForProgressShow(WebViewFragment fragment) {
        return fragment.binding;
    }

    public static LayoutWebviewFragmentBinding getBindingForProgressUpdate(WebViewFragment fragment) {
        return fragment.binding;
    }


}
