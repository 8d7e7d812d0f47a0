package flutter.channel;

import com.alibaba.android.arouter.launcher.ARouter;

import app.common.DeepLinkRouter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @Description 直接使用AROUTER router
 */
public class RouteHandler implements FlutterMethodHandler {


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try{
            Object router = call.arguments;
            // Only String arguments navigate. Other types get an error reply.
            if(router instanceof String) {
                // The string goes through DeepLinkRouter.resolve before ARouter builds it. Any
                // Throwable is printed and answered with an error reply.
                ARouter.getInstance().build(DeepLinkRouter.resolve((String)router)).navigation();
                result.success(null);
            } else {
                result.error("INVALID_ARGUMENT", "route must be a String", null);
            }
        }catch (Throwable e){
            e.printStackTrace();
            result.error("ROUTE_ERROR", e.getMessage(), null);
        }

    }
}
