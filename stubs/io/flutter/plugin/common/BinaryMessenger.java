package io.flutter.plugin.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's message bus between Java and Dart. No Dart code runs here:
 * the Java side registers its handlers by channel name, and whatever plays the Dart side (a test)
 * calls them through callFromDart and reads what Java sent through getSent.
 */
public class BinaryMessenger {

    public final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new LinkedHashMap<>();
    public final Map<String, EventChannel.StreamHandler> streamHandlers = new LinkedHashMap<>();
    public final java.util.List<Object[]> sent = new java.util.ArrayList<>();

    /**
     * Calls the handler registered for the channel as a Dart call would; false when none is.
     */
    public boolean callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    /**
     * Each entry: channel name, method name, arguments.
     */
    public java.util.List<Object[]> getSent() {
        return sent;
    }
}
