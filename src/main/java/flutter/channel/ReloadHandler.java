/*
 * On every Flutter call, asks UserSession to require login with the argument "1". It answers with
 * success once that call returns, and with the error code "RELOAD_FAILED" if it throws.
 */
package flutter.channel;

import app.account.UserSession;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ReloadHandler  implements FlutterMethodHandler {

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Replies through result on success and on failure.
        try{
            UserSession.getInstance().requireLogin("1");
            result.success(null);
        }catch (Exception e){
            //返回异常
            result.error("RELOAD_FAILED", e.getMessage(), null);
        }

    }
}
