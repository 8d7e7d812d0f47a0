/*
 * Ignores every call and never invokes result, so a Flutter caller waiting for a reply gets none.
 */
package flutter.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @Description 不处理任何事情
 */
public class EmptyMethodHandler implements FlutterMethodHandler {


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    }
}
