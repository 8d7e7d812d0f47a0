package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for the Flutter engine: it keeps its Dart executor (with the message bus that the app's
 * channels use) and its initial route; no Dart code runs.
 */
public class FlutterEngine {

    public final Context context;
    public final DartExecutor dartExecutor = new DartExecutor();
    public String initialRoute;
    public boolean destroyed;

    public FlutterEngine(Context context) {
        this.context = context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        destroyed = true;
        dartExecutor.getBinaryMessenger().methodHandlers.clear();
        dartExecutor.getBinaryMessenger().streamHandlers.clear();
    }
}
