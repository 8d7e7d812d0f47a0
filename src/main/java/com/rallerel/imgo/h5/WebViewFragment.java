/*
 * Hosts a WebView page in a fragment, created by newInstance with a URL and a flag that hides the
 * title bar. initView reads those arguments and hooks login changes, so the page's login callback
 * receives the user as JSON. It then initializes the pay API with the current user id, installs
 * H5WebViewClient and the pay callback, and only after that loads the URL. The fragment also
 * implements H5TitleBar for the page and keeps the WebView in step with its lifecycle, hidden
 * state, activity results and permission results. Static helpers give the client and the retry
 * listener access to its binding and flags.
 */
package com.rallerel.imgo.h5;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.h5.jsbridge.ImgoWebJavascriptImpl;
import com.rallerel.imgo.mgwebview.databinding.LayoutWebviewFragmentBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.login.UserData;

import app.account.UserSession;
import common.widget.click.util.FastClickUtil;
import com.elvitia.basecore.scope.ViewModelAccessor;
import json.JsonUtil;
import app.facepay.HappyPayApi;
import appcontext.AppContext;
import config.AppConfig;
import lib.web.core.h5.DefaultH5PayCallback;
import app.h5.H5TitleBar;
import app.net.callback.ResponseCallback;
import app.util3.SoftHideKeyBoardUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 描述； 此为h5的内嵌Fragment，可用于嵌入任意界面/直接打开
 */

public class WebViewFragment extends BaseFragment<LayoutWebviewFragmentBinding> implements H5TitleBar {
    public static final String URL_KEY = "url";
    public static final String HIDE_NAV_BAR_KEY = "isHideNavBar";//默认为显示标题栏
    /**
     * Read in initView. When true, it keeps the title bar hidden in onPageStarted2 and after a
     * retry, whatever the URL asks.
     */
    private boolean hideNavBar;//是否隐藏标题栏
    /**
     * Written by setTitleVisible and returned by isShowing, so these two H5TitleBar calls carry
     * share state rather than title state.
     */
    public boolean shareEnabled;//是否启用分享按钮
    /**
     * Recorded by onHiddenChanged so that onResume does not resume the WebView while the fragment
     * is hidden.
     */
    private boolean hidden;//fragment是否处于隐藏状态

    @Override
    public LayoutWebviewFragmentBinding createBinding() {
        return LayoutWebviewFragmentBinding.inflate(getLayoutInflater());
    }

    /**
     * 是否根据页面地址处理标题栏，子类可选择性重写此方法
     * @return 默认返回true
     */
    public boolean isPageTitleEnabled(){
        return  true;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // With no arguments there is no URL to load, and hideNavBar is false, so the title bar
        // shows.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String url = bundle.getString(URL_KEY);
        hideNavBar = bundle.getBoolean(HIDE_NAV_BAR_KEY, false);
        setTitleBarVisible(hideNavBar);

        // 监听登录状态改变
        getGlobalViewModel(LoginViewModel.class).observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Fires on every change to "key_login", including the one logout posts. Only a
                // logged-in session with user data and a pending page callback gets a reply.
                if (UserSession.getInstance().isLoggedIn()) {
                    //登录成功设置数据
                    UserData userData = UserSession.getInstance().toUserData();
                    if (userData != null && binding.webview.loginCallback != null) {
                        String result = JsonUtil.toJson(userData);
                        binding.webview.loginCallback.callbackWithData(result);
                    }
                }
            }
        });

        Application application = (Application) AppContext.get();
        HappyPayApi.getInstance().init(application, AppConfig.appKey);
        // The user is registered with the same pay API instance that was initialized just above.
        setUserId(UserSession.getInstance().getUserId());

        //设置Webview回调
        bindWebViewCallbacks();

        binding.layoutWebTitle.ivBack.setOnClickListener((v) ->{
            // Drops back taps that FastClickUtil counts as too quick.
            if(FastClickUtil.isFastClick()){
                return;
            }
            goBackOrFinish();
        });

        // The load comes after bindWebViewCallbacks, so the first page start or load error already
        // reaches H5WebViewClient.
        if (!TextUtils.isEmpty(url)) {
            loadUrlIfPresent(url);
        }
    }

    /**
     * 设置Webview的回调接口
     */
    private void bindWebViewCallbacks(){
        binding.webview.setH5PayCallback(new DefaultH5PayCallback(getActivity(), binding.webview));
        binding.webview.setH5LifeCycleCallback(new H5WebViewClient(this));
        binding.webview.fragment = this;
    }

    private void loadUrlIfPresent(String url){
        if(!TextUtils.isEmpty(url)){
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Whatever value refresh has, each call enables pull-to-refresh. On a pull, the listener
        // sends "pullRefresh" to the page and closes the spinner after 500 ms without waiting for
        // the page's reply.
        binding.srlWebview.setEnableRefresh(true);
        binding.srlWebview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                binding.webview.sendWithCallback("pullRefresh", "", new ResponseCallback() {
                    @Override
                    public void onResponse(String data) {

                    }
                });
                binding.srlWebview.finishRefresh(500);
            }
        });
    }

    public static WebViewFragment newInstance(String url, boolean isHideNavBar) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(HIDE_NAV_BAR_KEY, isHideNavBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isShowing() {
        return this.shareEnabled;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTitleBar() {
        // Called by the page to open the share dialog for this WebView.
        ImgoWebJavascriptImpl.showNewShareDialog(binding.webview);
    }


    @Override
    public void setTitleVisible(boolean isShow) {
        this.shareEnabled = isShow;
    }

    @Override
    public void setProgress(int gestureFlag) {

    }

    @Override
    public boolean isTitleVisible() {
        return false;
    }

    @Override
    public void onBackPressed2() {
        goBackOrFinish();
    }

    public void logout() {
        UserSession.getInstance().logout();
        // Posting a new object to "key_login" notifies login observers. This fragment's own
        // observer then sees a logged-out session and sends nothing.
        new ViewModelAccessor().getAppViewModel(LoginViewModel.class).putValue("key_login", new Object());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    public void setTitle(String shareStr) {

    }

    @Override
    public void showDialog(@Nullable Object referrer, String eid, String pP) {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the WebView with true as the last argument.
        binding.webview.onActivityResult(requestCode, resultCode, data, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible resumes the WebView. Becoming hidden only records the state.
        if (!hidden) {
            binding.webview.onResume();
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binding.webview.forwardPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webview.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.webview.destroy();
    }

    /**
     * 返回或者关闭
     */
    public void goBackOrFinish(){
        // Steps back through the WebView history first, and finishes the activity only when there
        // is nothing left. For example, after opening a second page, one press returns to the
        // first page and the next closes the activity.
        if(binding.webview.canGoBack()){
            binding.webview.goBack();
        } else {
            if(getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * 控制标题栏显示，传入true时隐藏标题栏
     */
    public void setTitleBarVisible(boolean hide){
        // true gives GONE and false gives VISIBLE, so callers pass the hide flag.
        binding.layoutWebTitle.getRoot().setVisibility(hide? View.GONE : View.VISIBLE);
    }

    /**
     * 控制状态栏是否沉浸
     */
    public static void applyImmersiveStatusBar(Activity context, boolean show) {
        // A null or finishing activity skips all window changes.
        if(context != null && !context.isFinishing()) {
            Window window = context.getWindow();
            // On API 21 and above, the status bar becomes transparent and is drawn by the window.
            // Show adds LAYOUT_FULLSCREEN and LAYOUT_STABLE to the current visibility bits so
            // content lays out behind the bar. Hide clears only those two bits and leaves other
            // flags as they were.
            if (Build.VERSION.SDK_INT >= 21) {
                int option;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0x00000000);
                option = window.getDecorView().getSystemUiVisibility();
                if (show) {
                    option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    window.getDecorView().setSystemUiVisibility(option);
                } else {
                    option &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    option &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.getDecorView().setSystemUiVisibility(option);
                }
            } else if (Build.VERSION.SDK_INT < 19) {
            } else {
                // On API 19 and 20, show only adds the translucent status flag, and this method
                // never clears it there. Below API 19 the window is left alone.
                if (show) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        // Runs whenever show is true, separately from the activity checks above.
        if (show) {
            SoftHideKeyBoardUtil.assistActivity(context);
        }
    }

    public static Activity getHostActivity(WebViewFragment webViewFragment){
        return webViewFragment.hostActivity;
    }

    public static boolean isHideNavBar(WebViewFragment webViewFragment){
        return webViewFragment.hideNavBar;
    }

    public static void setUserId(String userId) {
        HappyPayApi.getInstance().registerApp(userId);
    }

    /**
     * Each bindingFor helper returns the same binding. Callers cast it to
     * LayoutWebviewFragmentBinding to reach the title bar.
     */
    public static ViewBinding bindingForLogin(WebViewFragment webViewFragment){
        return webViewFragment.binding;
    }

    public static ViewBinding bindingForTitle(WebViewFragment webViewFragment) {
        return webViewFragment.binding;
    }

    public static ViewBinding bindingForError(WebViewFragment webViewFragment) {
        return webViewFragment.binding;
    }

    public static ViewBinding bindingForRetry(WebViewFragment webViewFragment) {
        return webViewFragment.binding;
    }

    public static ViewBinding bindingForRefresh(WebViewFragment webViewFragment) {
        return webViewFragment.binding;
    }

    public static ViewBinding bindingForFinish(WebViewFragment webViewFragment) {
        return webViewFragment.binding;
    }
}
