package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel over the stand-in BinaryMessenger: handlers are registered
 * there by channel name, and calls to Dart are recorded there (no Dart side answers them).
 */
public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.methodHandlers.remove(name);
        } else {
            messenger.methodHandlers.put(name, handler);
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.sent.add(new Object[]{name, method, arguments});
        if (callback != null) {
            callback.notImplemented();
        }
    }
}
