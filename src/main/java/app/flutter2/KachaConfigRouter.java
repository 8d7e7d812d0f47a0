/*
 * Looks up a channel handler by exact name in a static map holding one entry, which answers with a
 * map carrying the current inviteCode from SwitchConfigManager.
 */
package app.flutter2;

import flutter.channel.FlutterMethodHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import app.config5.SwitchConfigManager;

/**
 * 读取主配置行为
 * 
 *
 */
public class KachaConfigRouter {

    public static final Map<String, FlutterMethodHandler> handlers = new HashMap<>();

    static {
        handlers.put("kachaConfig", new FlutterMethodHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                Map<String, String> param = new HashMap<>();
                param.put("inviteCode",SwitchConfigManager.getInstance().getKachaBetaCode());
                result.success(param);
            }
        });
    }

    /**
     * The lookup is case-sensitive, so only "kachaConfig" matches; any other name, including null,
     * returns null.
     */
    public static FlutterMethodHandler getHandler(String method) {
        return handlers.get(method);
    }
}
