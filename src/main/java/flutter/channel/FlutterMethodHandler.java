/*
 * The single callback each handler implements: it takes a Flutter MethodCall and answers through
 * its Result.
 */
package flutter.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @Description 处理Flutter端的方法调用
 */
public interface FlutterMethodHandler  {

    void onMethodCall(MethodCall call, MethodChannel.Result result);

}
