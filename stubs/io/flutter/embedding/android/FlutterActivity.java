package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for Flutter's host activity: it asks the subclass for its engine (or makes one), shows an
 * empty view where the Flutter UI would be drawn, and destroys an engine that it made itself.
 */
public class FlutterActivity extends Activity {

    public FlutterEngine flutterEngine;
    public boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        configureFlutterEngine(flutterEngine);
        FrameLayout flutterView = new FrameLayout(this);
        flutterView.setContentDescription("flutter");
        setContentView(flutterView);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownsEngine && flutterEngine != null) {
            flutterEngine.destroy();
        }
    }
}
