/*
 * Runs an AuthTask authorization on a background thread through ThreadManager.execute, then hands
 * the result map to ThreadManager.post. The posted step wraps the map in an AuthResult and sends
 * it to the callback's success or failure method by its result status. The Activity is held only
 * through a WeakReference. If it has been collected or destroyed by the time the background task
 * starts, no request is made and the callback never fires.
 */
package app.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.rallerel.imgo.util.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AuthHelper {

    public interface AuthCallback {

        void onAuthSuccess(AuthResult result);

        void onAuthFailed(AuthResult result);
    }

    public static void startAuth(Activity activity, final String authInfo, final AuthCallback callback) {
        // The weak reference lets the Activity be collected while the task waits in the queue,
        // which is why run() checks get() again before using it.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(activityRef.get() != null && !activityRef.get().isDestroyed()){
                        AuthTask authTask = new AuthTask(activityRef.get());
                        // authV2 returns the result map directly. It is called inside execute
                        // instead of on the caller's thread, and its second argument is passed as
                        // true.
                        final Map<String, String> map = authTask.authV2(authInfo, true);
                        ThreadManager.post(new Runnable() {
                            @Override
                            public void run() {
                                AuthResult authResult = new AuthResult(map, true);

                                String resultStatus = authResult.getResultStatus();
                                // resultStatus 为“9000”则代表授权成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // A null callback is allowed; the result is then built and
                                    // dropped.
                                    if(callback != null){
                                        callback.onAuthSuccess(authResult);
                                    }
                                } else {
                                    if(callback != null){
                                        callback.onAuthFailed(authResult);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Only exceptions thrown before the post are caught here and just printed, so
                    // no callback fires. Exceptions inside the posted Runnable run later, outside
                    // this try.
                    e.printStackTrace();
                }
            }
        });
    }
}
