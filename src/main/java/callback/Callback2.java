package callback;

import app.model2.ErrorInfo;

/**
 * Outcome of one statistics event send: onSuccess with the server's answer (error code 0), else
 * onFailure with its sub code, error code and title.
 */
public interface Callback2 {
    void onSuccess(ErrorInfo info);

    void onFailure(int subCode, int errorCode, String title);
}
