package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's engine group: each createAndRunEngine gives a new stand-in engine that
 * records its entrypoint and initial route.
 */
public class FlutterEngineGroup {

    public static class Options {
        public final Context context;
        public DartExecutor.DartEntrypoint dartEntrypoint;
        public String initialRoute;

        public Options(Context context) {
            this.context = context;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }
    }

    public final Context context;

    public FlutterEngineGroup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public FlutterEngine createAndRunEngine(Options options) {
        // Each engine is separate here; Flutter's group spawns every engine after the first from
        // an existing one so that they share resources.
        FlutterEngine engine = new FlutterEngine(options.context != null ? options.context : context);
        engine.initialRoute = options.initialRoute;
        engine.getDartExecutor().executeDartEntrypoint(options.dartEntrypoint != null
                ? options.dartEntrypoint : DartExecutor.DartEntrypoint.createDefault());
        return engine;
    }
}
