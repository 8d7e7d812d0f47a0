/*
 * Maps method names arriving on a Flutter method channel to handler objects. A static map, filled
 * once when the class loads, holds the shared handlers. getHandler builds activity-bound handlers
 * for three names on each call and otherwise looks the name up in lower case.
 */
package app.flutter2;

import android.text.TextUtils;

import flutter.channel.AppInfoHandler;
import flutter.channel.DeviceInfoHandler;
import flutter.channel.ExitActivityHandler;
import flutter.channel.FlutterMethodHandler;
import flutter.channel.LoginHandler;
import flutter.channel.PageTrackHandler;
import flutter.channel.ReloadHandler;
import flutter.channel.RouteHandler;
import flutter.channel.ShareHandler;
import flutter.channel.TicketHandler;

import com.velrelor.shanhai.flutter.DMFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import app.config5.SwitchConfigManager;

/**
 * 获取Flutter方法执行器
 * 
 *
 */
public class FlutterMethodRouter {

    public static final Map<String, FlutterMethodHandler> handlers = new HashMap<>();

    static {
        handlers.put("deviceinfo", new DeviceInfoHandler());
        handlers.put("networkparams", new AppInfoHandler());
        handlers.put("datareport", new PageTrackHandler());
        handlers.put("jumproute", new RouteHandler());
        handlers.put("userinfo", new LoginHandler());
        handlers.put("login", new ReloadHandler());
        // Ignores the call's arguments and answers with a map whose inviteCode is read from
        // SwitchConfigManager at each call.
        handlers.put("kachaConfig", new FlutterMethodHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                Map<String, String> param = new HashMap<>();
                param.put("inviteCode",SwitchConfigManager.getInstance().getKachaBetaCode());
                result.success(param);
            }
        });
    }

    public static FlutterMethodHandler getHandler(String method, DMFlutterActivity activity) {
        // An exact, case-sensitive match makes a new handler bound to the given activity on every
        // call and stores it under the name, replacing any earlier one.
        if (TextUtils.equals(method, "exit")) {
            FlutterMethodHandler handler = new ExitActivityHandler(activity);
            handlers.put("exit", handler);
            return handler;
        }

        if (TextUtils.equals(method, "share")) {
            FlutterMethodHandler handler = new ShareHandler(activity);
            handlers.put("share", handler);
            return handler;
        }

        if (TextUtils.equals(method, "captureUserInfo")) {
            FlutterMethodHandler handler = new TicketHandler(activity);
            handlers.put("captureUserInfo", handler);
            return handler;
        }
        // The lookup is case-insensitive for lower-case keys, so "DeviceInfo" finds the
        // DeviceInfoHandler. An unknown name gives null, and a null method throws
        // NullPointerException here.
        return handlers.get(method.toLowerCase());
    }
}
