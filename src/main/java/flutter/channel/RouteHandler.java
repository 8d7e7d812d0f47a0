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
            // Only String arguments navigate and get a reply. Other types get nothing.
            if(router instanceof String) {
                // The string goes through DeepLinkRouter.resolve before ARouter builds it. Any
                // Throwable is printed and no reply is sent.
                ARouter.getInstance().build(DeepLinkRouter.resolve((String)router)).navigation();
                result.success(null);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
}
