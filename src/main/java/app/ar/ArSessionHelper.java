/*
 * Creates and configures an AR session for an activity, and reports errors as log entries plus
 * toasts. A config built from the session receives the LATEST_CAMERA_IMAGE and FIXED_FOCUS values
 * and an optional plane-finding mode before the session takes it. showError logs under the
 * context's class name and queues a short toast on a shared handler.
 */
package app.ar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.meltebex.eqr.ar.ARConfig;
import com.meltebex.eqr.ar.ARSession;
import com.meltebex.eqr.ar.exceptions.ARSessionException;

public class ArSessionHelper {

    public static final String TAG = "SessionCreator";
    /**
     * new Handler() binds to the Looper of the thread that first initializes this class, so every
     * toast from showError runs on that thread.
     */
    public static Handler handler = new Handler();

    /**
     * Returns {session, config} as an Object[], so callers cast index 0 to ARSession and index 1
     * to ARConfig; if construction fails the exception is rethrown and nothing is configured.
     */
    public static Object[] createSession(Activity context, ARConfig.PlaneFindingMode planeFindingMode) throws ARSessionException {
        ARSession session;
        try {
            // Create a session.
            session = new ARSession(context);
        } catch (ARSessionException e) {
            throw new ARSessionException(e);
        }

        // Create a session config.
        ARConfig config = new ARConfig(session);

        config.i(ARConfig.UpdateMode.LATEST_CAMERA_IMAGE);
        // A null mode skips the call and leaves the config's starting value.
        if(planeFindingMode != null){
            config.h(planeFindingMode);
        }
        config.g(ARConfig.FocusMode.FIXED_FOCUS);

        if (session.j()) {
            config.e();
        }
        // Configure the session.
        session.d(config);

        return new Object[]{session, config};
    }

    //弹出Toast信息
    public static void showError(Context context,String errorMessage, Throwable error) {
        String tag = context.getClass().getSimpleName();
        if(error != null && error.getMessage() != null){
            Log.e(tag, errorMessage, error);
            // The message is appended only after logging, so the log keeps the plain text while
            // "Load failed" with cause message "timeout" toasts as "Load failed: timeout".
            errorMessage += ": " + error.getMessage();
        }else if(error != null){
            Log.e(tag, errorMessage, error);
        }else{
            Log.e(tag, errorMessage);
        }

        final String text = errorMessage;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        },0);
    }
}
