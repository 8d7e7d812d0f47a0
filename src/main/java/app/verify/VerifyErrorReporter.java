/*
 * Routes the face-verification callback into one abstract reportResult(code, message) method that
 * subclasses implement. A verify error first records the preview trace from the client SDK, then
 * reports its code prefixed with "VerifyError|". Numeric codes are turned into strings, server
 * errors pass through unchanged, and success reports a null message. The remaining hooks defer to
 * the parent callback.
 */
package app.verify;

import android.text.TextUtils;
import android.util.Pair;

import com.veldavan.face.log.RecordService;

import java.util.List;

import app.face.FaceVerifier;
import app.sdk.ClientSdkInstance;

public abstract class VerifyErrorReporter extends FaceVerifier.Callback {

    @Override
    public void onVerifyError(String errorCode, String subCode, String errorMsg) {
        String previewTrace = ClientSdkInstance.getInstance().getPreviewTrace();
        // An empty or null trace is recorded as the text "NULL", so the event always carries a
        // value.
        RecordService.getInstance().recordEvent(2, "previewTrace", "msg", TextUtils.isEmpty(previewTrace) ? "NULL" : previewTrace);
        reportResult("VerifyError|" + errorCode, errorMsg);
    }

    @Override
    public void onSuccess() {
        reportResult("", null);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if ("".equals(errorCode)) {
            reportResult("", errorMsg);
        } else if ("".equals(errorCode)) {
            reportResult("", errorMsg);
        } else {
            reportResult("", errorMsg);
        }
    }

    @Override
    public void onErrorCode(int code, String errorMsg) {
        reportResult(code + "", errorMsg);
    }

    @Override
    public void onServerError(String errorCode, String errorMsg) {
        reportResult(errorCode, errorMsg);
    }

    @Override
    public boolean onResultList(FaceVerifier verifier, List<Pair<Integer, String>> list) {
        return super.onResultList(verifier, list);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public boolean canRetry() {
        return super.canRetry();
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    public abstract void reportResult(String errCode, String msg);

}
