package flutter.channel;

import app.account.UserSession;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ReloadHandler  implements FlutterMethodHandler {

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Exceptions are swallowed. No reply is ever sent through result.
        try{
            UserSession.getInstance().requireLogin("1");
        }catch (Exception e){
            //忽略异常
        }

    }
}
