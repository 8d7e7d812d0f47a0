/*
 * Runs several Flutter engines from one engine group, each addressed by a flutter key. Each engine
 * gets a per-module method channel, an event channel and a global method channel. attach must be
 * called first, since it supplies the context and engine group that getOrCreateEngine uses to
 * create and run engines. sendMessage pushes calls from native code to Dart. Calls from Dart go to
 * one of two routers, depending on which channel they arrive on. destroyEngine tears down one
 * engine and moves the global channel to another. The maps are plain HashMaps without locking.
 */
package app.flutter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.flutter2.FlutterMethodRouter;
import app.flutter2.KachaConfigRouter;

import com.velrelor.shanhai.flutter.DMFlutterActivity;

import flutter.channel.EventStreamHandler;
import flutter.channel.FlutterMethodHandler;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterMain;

import java.util.HashMap;
import java.util.Map;

public class FlutterChannelManager {

    public static String defaultKey = "kacha";
    /**
     * Names are built as prefix plus key. For key "home", the engine key is
     * com.digital.museum.home, the method channel is com.digital.museum.module.home and the event
     * channel is com.digital.museum.event.home.
     */
    public static final String museumPrefix = "com.digital.museum.";
    public static final String modulePrefix = "com.digital.museum.module.";
    public static final String eventPrefix = "com.digital.museum.event.";
    public static final String globalChannel = "com.digital.museum.global.channel";

    public final String engineKey(String flutterKey) {
        return museumPrefix + flutterKey;
    }

    /**
     * Engines are keyed by the prefixed engine key, never by the raw flutter key. methodChannels
     * also holds one extra entry under the globalChannel name.
     */
    public final Map<String, FlutterEngine> engines = new HashMap<>();
    public final Map<String, MethodChannel> methodChannels = new HashMap<>();

    /**
     * Engine key whose messenger backs the globalChannel entry. destroyEngine checks it to know
     * when the global channel must move.
     */
    private String globalEngineKey;

    public final Map<String, EventStreamHandler> streamHandlers = new HashMap<>();

    /**
     * Returns null until registerEventChannel has run for this key, and again after destroyEngine.
     */
    public EventStreamHandler getEventHandler(String flutterKey) {
        return streamHandlers.get(eventChannelName(flutterKey));
    }

    public Context context;
    public FlutterEngineGroup engineGroup;

    public FlutterChannelManager() {

    }

    /**
     * The holder's static field is created when the holder class is first used, which the JVM does
     * once and thread-safely.
     */
    public static final class SingletonHolder {
        public static final FlutterChannelManager instance = new FlutterChannelManager();

        public static FlutterChannelManager getInstance() {
            return instance;
        }
    }

    public static FlutterChannelManager getDefault() {
        return SingletonHolder.getInstance();
    }

    /**
     * 绑定DMFlutterActivity，必须初始化
     */
    public DMFlutterActivity activity;

    /**
     * Each call creates a fresh engine group. Engines made earlier stay in the maps. Before the
     * first call, engineGroup is null and getOrCreateEngine cannot create engines.
     */
    public void attach(DMFlutterActivity activity) {
        this.activity = activity;
        context = this.activity.getApplicationContext();
        engineGroup = new FlutterEngineGroup(context);
    }

    /**
     * 发送消息给Flutter
     */
    public void sendMessage(String flutterKey, String method, Object args) {
        // A null or empty key goes to the global channel. That entry holds the channel of
        // whichever engine was registered last, because registerMethodChannel overwrites it each
        // time, or of a remaining engine once that engine is destroyed.
        if (TextUtils.isEmpty(flutterKey)) {
            MethodChannel channel = methodChannels.get(globalChannel);
            if (channel != null) {
                channel.invokeMethod(method, args);
            }
            return;
        }
        // The per-key channel is recreated from a live engine if its entry is missing. With
        // neither a channel nor an engine, the message is silently dropped.
        String methodChannelName = methodChannelName(flutterKey);
        MethodChannel channel = methodChannels.get(methodChannelName);
        if (channel == null) {
            FlutterEngine engine = engines.get(engineKey(flutterKey));
            if (engine != null) {
                channel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), methodChannelName);
                methodChannels.put(methodChannelName, channel);
            }
        }
        if (channel != null) {
            channel.invokeMethod(method, args);
        }
    }

    public final String eventChannelName(String flutterKey) {
        return eventPrefix + flutterKey;
    }

    public final String methodChannelName(String flutterKey) {
        return modulePrefix + flutterKey;
    }

    /**
     * 获取或者创建FlutterEngine
     */
    public FlutterEngine getOrCreateEngine(String flutterKey, String initialRoute) {
        String engineKey = engineKey(flutterKey);
        // An existing engine is returned as is, and initialRoute is ignored for it.
        if (engines.containsKey(engineKey)) {
            return engines.get(engineKey);
        }
        // The Dart entrypoint function name is the flutter key itself, so each key must name an
        // entry function in the app bundle.
        DartExecutor.DartEntrypoint dartEntrypoint =
                new DartExecutor.DartEntrypoint(
                        FlutterMain.findAppBundlePath(), flutterKey);
        FlutterEngineGroup.Options options = new FlutterEngineGroup.Options(context)
                .setDartEntrypoint(dartEntrypoint)
                .setInitialRoute(initialRoute);
        FlutterEngine engine = engineGroup.createAndRunEngine(options);
        GeneratedPluginRegistrant.registerWith(engine);
        engines.put(engineKey, engine);

        // The engine is stored before its channels are registered. Registering also makes this
        // newest engine the one behind the global channel.
        registerMethodChannel(engine, flutterKey);
        registerEventChannel(engine, flutterKey);
        return engine;
    }

    public void destroyEngine(String flutterKey) {
        String engineKey = engineKey(flutterKey);
        if (engines.containsKey(engineKey)) {
            FlutterEngine engine = engines.get(engineKey);
            engine.destroy();      // 销毁 FlutterEngine
            engines.remove(engineKey);
            // The per-key channel and stream handler are dropped with the engine, so
            // getEventHandler returns null afterwards.
            methodChannels.remove(methodChannelName(flutterKey));
            streamHandlers.remove(eventChannelName(flutterKey));
            // If this engine backed the global channel, it is rebound to a remaining engine. The
            // loop overwrites on each pass, so the last engine in HashMap order wins. With no
            // engines left, the global entry stays absent and sendMessage with an empty key does
            // nothing.
            if (engineKey.equals(globalEngineKey)) {
                methodChannels.remove(globalChannel);
                globalEngineKey = null;
                for (Map.Entry<String, FlutterEngine> entry : engines.entrySet()) {
                    globalEngineKey = entry.getKey();
                    methodChannels.put(globalChannel, new MethodChannel(entry.getValue().getDartExecutor().getBinaryMessenger(), globalChannel));
                }
            }
        }
    }

    /**
     * 启动Activity
     */
    public void launchActivity(Activity activity, String flutterKey, String initialRoute) {
        DMFlutterActivity.start(activity, flutterKey, initialRoute);
    }

    /**
     * Flutter调用原生的方法路由(全局通信用)
     *
     * @param methodCall
     * @param result
     */
    private void handleMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Calls on the global channel are resolved by FlutterMethodRouter, using the attached
        // activity. An unknown method name ends in an UNRECOGNIZED_METHOD error result.
        FlutterMethodHandler handler = FlutterMethodRouter.getHandler(methodCall.method, activity);
        if (handler != null) {
            handler.onMethodCall(methodCall, result);
        } else {
            result.error("UNRECOGNIZED_METHOD", "未识别方法名", null);
        }
    }

    /**
     * Flutter调用原生的方法路由(模块通信用)
     */
    public static void handleGlobalMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Calls on a module channel are resolved by KachaConfigRouter from the method name alone,
        // with no activity.
        FlutterMethodHandler handler = KachaConfigRouter.getHandler(methodCall.method);
        if (handler != null) {
            handler.onMethodCall(methodCall, result);
        } else {
            result.error("UNRECOGNIZED_METHOD", "未识别方法名", null);
        }
    }

    /**
     * 注册MethodChannel
     *
     * @param flutterEngine 包含 FlutterEngine 的引用
     */
    public final void registerMethodChannel(FlutterEngine flutterEngine, String flutterKey) {
        String methodChannelName = methodChannelName(flutterKey);
        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), methodChannelName);
        methodChannels.put(methodChannelName, channel);
        channel.setMethodCallHandler((methodCall, result) -> {
            // 所有方法调用都先进入此回调
            handleGlobalMethodCall(methodCall, result);
        });
        // Each engine gets its own global channel object with a handler on its messenger. Only the
        // newest one is kept in the map for sending; earlier engines keep receiving calls on
        // theirs.
        MethodChannel globalChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), FlutterChannelManager.globalChannel);
        methodChannels.put(FlutterChannelManager.globalChannel, globalChannel);
        globalEngineKey = engineKey(flutterKey);
        globalChannel.setMethodCallHandler((methodCall, result) -> {
            // 所有方法调用都先进入此回调
            handleMethodCall(methodCall, result);
        });
    }

    /**
     * 注册EventChannel
     *
     * @param flutterEngine FlutterEngine 的引用
     */
    public final void registerEventChannel(FlutterEngine flutterEngine, String flutterKey) {
        String eventChannelName = eventChannelName(flutterKey);
        EventChannel channel = new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), eventChannelName);
        // The handler is stored so that native code can later push events to this engine through
        // getEventHandler.
        EventStreamHandler handler = new EventStreamHandler();
        channel.setStreamHandler(handler);
        streamHandlers.put(eventChannelName, handler);
    }

}
