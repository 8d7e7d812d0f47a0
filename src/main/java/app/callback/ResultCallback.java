package app.callback;

/**
 * Progress and failure of an NFC session; the session's callback also implements one of the
 * result interfaces ({@link SuccessCallback}, {@link UploadCallback}, ...).
 */
public interface ResultCallback {
    /** A step of the session, e.g. 4100 while connecting. */
    void onOperate(int operateCode, String operateMsg);

    void onFailed(int failedCode, String failedMsg);
}
