/*
 * Answers a Flutter call by starting TicketManager's ticket fetch, ignoring the call's arguments.
 * When onSuccess fires, it replies with the KachaTicketInfo serialized to a JSON string by
 * fastjson. Only onSuccess is overridden here, so a reply goes out only when the fetch succeeds or
 * when starting it throws.
 */
package flutter.channel;

import com.alibaba.fastjson.JSON;
import com.velrelor.shanhai.flutter.DMFlutterActivity;
import com.elvitia.basecore.model.KachaTicketInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;

import app.core2.TicketManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @Description 获取票务信息并以JSON返回给Flutter
 */
public class TicketHandler implements FlutterMethodHandler {

    public DMFlutterActivity activity;

    public TicketHandler(DMFlutterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result reply) {
        // Exceptions while starting the fetch are answered with an error reply.
        try {
            TicketManager.getInstance().fetchTicketInfo(new ImgoHttpCallBack<KachaTicketInfo>() {
                @Override
                public void onSuccess(KachaTicketInfo info) {
                    // The reply is a JSON string rather than a map, so the Dart side has to decode
                    // it.
                    reply.success(JSON.toJSONString(info));
                }
            });
        }catch (Exception e){
            reply.error("TICKET_ERROR", e.getMessage(), null);
        }
    }
}
