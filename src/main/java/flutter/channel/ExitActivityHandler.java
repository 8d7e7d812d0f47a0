/*
 * When Flutter calls the "exit" method, finishes the Activity given at construction and then
 * replies with success.
 */
package flutter.channel;

import android.app.Activity;
import android.util.Log;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 退出页面
 */
public class ExitActivityHandler implements FlutterMethodHandler {


    public final Activity activity;

    public ExitActivityHandler(Activity activity) {
        Log.i("dev","ExitActivityHandler--"+activity.toString());
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Calls with any other method name get no reply at all, neither success nor
        // notImplemented.
        if ("exit".equals(call.method)) {
            activity.finish();
            Log.i("dev","onMethodCall--"+activity.toString());
            result.success(null);
        }
    }

}
