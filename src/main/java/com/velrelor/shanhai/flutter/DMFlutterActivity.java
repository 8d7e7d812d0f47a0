/*
 * Hosts a Flutter screen whose engine is picked by an entry point and a route carried in the
 * intent. onCreate lays the window out edge to edge and forwards each login change to Flutter as a
 * userInfo JSON message. It then injects the routed extras, refreshes ticket info and registers a
 * receiver that refetches tickets when a refreshKachaTicket broadcast arrives.
 * provideFlutterEngine gets an engine keyed by entry point from FlutterChannelManager; onDestroy
 * destroys that engine and unregisters the receiver. onResume and onPause report page views and
 * stay time through the datareport handler.
 */
package com.velrelor.shanhai.flutter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import flutter.channel.PageTrackHandler;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.model.KachaTicketInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import app.core2.TicketManager;
import app.flutter.FlutterChannelManager;
import app.flutter2.FlutterMethodRouter;
import json.JsonUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

@Route(path = "/flutter/kaca")
public class DMFlutterActivity extends FlutterActivity {
    public static final String ENTRY_POINT_KEY = "entryPoint";
    public static final String ROUTE_KEY = "route";

    public LoginViewModel loginViewModel;

    @Autowired
    public String entryPoint;

    public RefreshTicketReceiver refreshReceiver;

    /**
     * The two extras set here are the ones provideFlutterEngine reads to choose the engine and its
     * route, and that onDestroy reads to destroy the engine.
     */
    public static void start(Activity activity, String entryPoint, String route) {
        activity.startActivity(new Intent(activity, DMFlutterActivity.class)
                .putExtra(ENTRY_POINT_KEY, entryPoint)
                .putExtra(ROUTE_KEY, route));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        Log.i("jdoe", "onCreate--" + toString());

        // From API 30, setDecorFitsSystemWindows(false) lets content draw behind the system bars.
        // Older releases get the same layout through the stable, hide-navigation and fullscreen
        // layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(Color.WHITE); // 底部导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = window.getDecorView();
            // The light-navigation-bar flag is ORed into the current flags, so the layout flags
            // set above are kept. This flag gives dark icons on the white bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        // The view model is fetched from the app scope only when the field is still null.
        if (loginViewModel == null) {
            loginViewModel = new ViewModelAccessor().getAppViewModel(LoginViewModel.class);
        }
        loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                UserData userData = UserSession.getInstance().toUserData();
                String userJson = "";
                // Flutter receives an empty string when there is no user data or no one is logged
                // in, and the user serialized to JSON otherwise.
                if (userData != null && UserSession.getInstance().isLoggedIn()) {
                    userJson = JsonUtil.toJson(userData);
                }
                FlutterChannelManager.getDefault().sendMessage("", "userInfo", userJson);
            }
        });
        // Injection copies the entryPoint extra into the field; see the generated Autowired class.
        ARouter.getInstance().inject(this);

        TicketManager.getInstance().refreshTicketInfo();

        // If registration throws, refreshReceiver is reset to null so that onDestroy skips the
        // unregister call. On API 33 and later, RECEIVER_NOT_EXPORTED keeps other apps from
        // sending this action to the receiver.
        try {
            refreshReceiver = new RefreshTicketReceiver();
            IntentFilter refreshFilter = new IntentFilter("refreshKachaTicket");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(refreshReceiver, refreshFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(refreshReceiver, refreshFilter);
            }
        } catch (Exception ignore) {
            refreshReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the entry point given as an intent extra is destroyed. When the extra is absent, no
        // engine is destroyed here.
        String currentPoint = getIntent().getStringExtra(ENTRY_POINT_KEY);
        if (currentPoint != null) {
            FlutterChannelManager.getDefault().destroyEngine(currentPoint);
        }

        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The handler lookup, the cast and the report all sit inside the try. A missing
            // handler or one of another type silently skips the report.
            PageTrackHandler handler = (PageTrackHandler) FlutterMethodRouter.getHandler("datareport", this);
            handler.reportStay();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            PageTrackHandler handler = (PageTrackHandler) FlutterMethodRouter.getHandler("datareport", this);
            handler.reportPageView();
        } catch (Exception ignore) {
        }
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        // The intent extra wins. The injected field is used only when the extra is null or empty.
        String currentPoint = getIntent().getStringExtra(ENTRY_POINT_KEY);
        if (TextUtils.isEmpty(currentPoint)) {
            currentPoint = this.entryPoint;
        }
        String route = getIntent().getStringExtra(ROUTE_KEY);
        // The activity is attached to the channel manager before the engine for this entry point
        // and route is fetched or created.
        FlutterChannelManager.getDefault().attach(this);
        return FlutterChannelManager.getDefault().getOrCreateEngine(currentPoint, route);
    }

    public class RefreshTicketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshKachaTicket")) {
                // The refetch passes true. Once data arrives, Flutter is told on the default key
                // to refresh its captured user info.
                TicketManager.getInstance().fetchTicketInfo(new ImgoHttpCallBack<KachaTicketInfo>() {
                    @Override
                    public void onDataReceived(KachaTicketInfo ticketInfo) {
                        FlutterChannelManager.getDefault().sendMessage(FlutterChannelManager.defaultKey, "refreshCaptureUserInfo", "");
                    }
                }, true);
            }
        }
    }

}
