package lib.core.base.web.callback;

import com.rallerel.imgo.h5.jsbridge.JsParameterPay;

/**
 * Pays an order that a web page asked for, through the pay app the page named.
 */
public interface H5PayCallback {

    void payByAlipay(JsParameterPay pay);

    void payByWechat(JsParameterPay pay);
}
