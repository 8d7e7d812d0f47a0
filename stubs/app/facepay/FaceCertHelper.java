package app.facepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.rallerel.imgo.h5.param.JsParameterFaceScan;

import org.json.JSONException;
import org.json.JSONObject;

import facecert.FaceCertCallback;

/**
 * Stand-in for the vendor face certification SDK that the web page's "scanDiscern" starts. No
 * certification service exists here: every start is answered, on the main thread, with a failed
 * result {"code":-1,"msg":...} for the page.
 */
public final class FaceCertHelper {

    public static final int CODE_UNAVAILABLE = -1;

    private static Context appContext;

    private FaceCertHelper() {
    }

    public static void install(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void start(JsParameterFaceScan param, Activity activity, FaceCertCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", CODE_UNAVAILABLE);
            result.put("msg", appContext == null ? "face certification not installed" : "face certification is not available");
            result.put("type", param == null ? 0 : param.type);
        } catch (JSONException ignored) {
            // values are plain
        }
        final String json = result.toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(json));
    }

    /**
     * Takes an activity result of the SDK's own screens (a captured image or a certification
     * result). This stand-in opens no screen, start answers at once, so no activity result is the
     * SDK's and none is handed on.
     */
    public static void handleResult(int requestCode, Intent data, WebView webView, FaceCertCallback imageCallback,
                                    FaceCertCallback resultCallback) {
    }
}
