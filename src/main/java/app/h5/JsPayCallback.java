/*
 * Receives the outcome of a JavaScript bridge payment: success, failure, a text result or
 * cancellation.
 */
package app.h5;

import com.elvitia.h5.jsbridge.JsParameterPay;

public interface JsPayCallback {

    void onPaySuccess(JsParameterPay parameters);

    void onPayFailure(JsParameterPay parameters);

    void onPayResult(String text, JsParameterPay parameters);

    void onPayCancel(String text, JsParameterPay parameters);
}
