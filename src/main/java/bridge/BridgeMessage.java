package bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the JS bridge, in either direction. A request names a handler and carries data
 * and, when it wants an answer, a callback id; an answer carries the request's callback id as its
 * response id and the response data. In JSON the fields are callbackId, responseId, responseData,
 * data and handlerName; absent fields stay null.
 */
public class BridgeMessage {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /** The message as a JSON object text, leaving out the fields that are null. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(CALLBACK_ID, callbackId);
            json.putOpt(DATA, data);
            json.putOpt(HANDLER_NAME, handlerName);
            json.putOpt(RESPONSE_DATA, responseData);
            json.putOpt(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            // putOpt only throws for non-finite numbers, which no field holds
        }
        return json.toString();
    }

    private static BridgeMessage fromJson(JSONObject json) {
        BridgeMessage message = new BridgeMessage();
        message.setCallbackId(optString(json, CALLBACK_ID));
        message.setResponseId(optString(json, RESPONSE_ID));
        message.setResponseData(optString(json, RESPONSE_DATA));
        message.setData(optString(json, DATA));
        message.setHandlerName(optString(json, HANDLER_NAME));
        return message;
    }

    private static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /** The messages of a JSON array text, as the page's queue hands them over. */
    public static List<BridgeMessage> parseList(String jsonText) throws JSONException {
        JSONArray array = new JSONArray(jsonText);
        List<BridgeMessage> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.getJSONObject(i)));
        }
        return list;
    }
}
