package io.flutter.view;

import android.content.Context;

/**
 * Stand-in for Flutter's loader entry: the path of the app bundle inside the assets.
 */
public class FlutterMain {

    public static void startInitialization(Context applicationContext) {
    }

    public static String findAppBundlePath() {
        return "flutter_assets";
    }
}
