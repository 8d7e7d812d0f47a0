package openapi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnono.common.config.SchemeManager;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.pay.PayApi;
import com.belnono.money.pay.api.bean.CashVerifyBean;
import com.belnono.money.pay.api.bean.PayStatusBean;
import com.belnono.money.pay.api.bean.PayVerifyBean;
import com.belnono.money.web.dsbridge.ResultCallback;
import com.belnono.openapi.IMLAPIEventHandler;
import com.belnono.openapi.PayReq;
import com.belnono.openapi.PayResp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core2.AppContextHolder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The wallet's payment entry: opens the order and cash screens for a request from the wallet's
 * web pages, sends the password, SMS and withdrawal verifications, and hands each request's
 * outcome (PayResp) to the app's event handler and to the web page that asked. An order counts as
 * paid only when the server says so.
 */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private final Map<String, ResultCallback<String>> webCallbacks = new LinkedHashMap<>();
    private IMLAPIEventHandler listener;
    private ConfigCallBack<?> callback;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public static PayManager instance() {
        return INSTANCE;
    }

    /** The app's handler of payment outcomes. */
    public void setListener(IMLAPIEventHandler listener) {
        this.listener = listener;
    }

    public void setResultListener(IMLAPIEventHandler listener) {
        setListener(listener);
    }

    /** The screen's callback of the verification in flight; null drops its answer. */
    public void setCallback(ConfigCallBack<?> callback) {
        this.callback = callback;
    }

    /** Keeps the web page's callback of a native call, answered with the call's outcome. */
    public void registerCallback(String callId, ResultCallback<String> callback) {
        webCallbacks.put(callId, callback);
    }

    /**
     * A native call from a wallet web page: {"method": host, "params": {...}, "callId": ...}: opens
     * the wallet screen of that scheme host (IPayARouterPath: "order" for params' prepay id, "money"
     * for a withdrawal) with params as its query; SchemeManager opens only the registered hosts.
     */
    public void dispatch(String data) {
        JSONObject call = JSON.parseObject(data);
        String method = call.getString("method");
        JSONObject params = call.getJSONObject("params");
        Map<String, String> query = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                query.put(key, params.getString(key));
            }
        }
        if (TextUtils.isEmpty(method)) {
            return;
        }
        SchemeManager.getInstance().jumpToActivity(AppContextHolder.getContext(),
                SchemeManager.getInstance().generatingSchemeUrl(method, "", query));
    }

    /** The user left the order screen: the order was not paid. */
    public void onPayCancel(PayReq payReq) {
        notifyResult(payReq, PayResp.ErrCode.ERR_USER_CANCEL, "用户取消支付");
    }

    /** Reports a request's outcome as the server has it: paid (a bill number), or not paid. */
    public void sendPayReq(final PayReq payReq) {
        Map<String, String> query = new HashMap<>();
        query.put("payOrderNo", payReq.getPrepayId());
        PayApi.getInstance().tradePayQuery(query).enqueue(new ConfigCallBack<PayStatusBean>() {
            @Override
            public void onSuccess(PayStatusBean data) {
                if (data != null && !TextUtils.isEmpty(data.getPayBillNo())) {
                    notifyResult(payReq, PayResp.ErrCode.ERR_OK, "支付成功");
                } else {
                    notifyResult(payReq, PayResp.ErrCode.ERR_USER_CANCEL, "未支付");
                }
            }

            @Override
            public void onError(String msg, String errorCode) {
                notifyResult(payReq, PayResp.ErrCode.ERR_COMM, msg);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                notifyResult(payReq, PayResp.ErrCode.ERR_COMM, errorMessage);
            }
        });
    }

    /** Pays an order with the payment password in header. */
    public void pay(PayReq payReq, Map<String, String> header, ConfigCallBack<String> callback) {
        payReq.setPayType(PayReq.ORDER_TYPE_PAY);
        this.callback = callback;
        PayApi.getInstance().tradePayPasswordVerify(body(header), header.get("payOrderNo"))
                .enqueue(new Verified(payReq, callback));
    }

    /** Pays an order with the SMS code in params. */
    public void verifyPay(PayReq payReq, Map<String, String> params, ConfigCallBack<String> callback) {
        payReq.setPayType(PayReq.ORDER_TYPE_PAY);
        this.callback = callback;
        PayApi.getInstance().tradePaySmsVerify(body(params), params.get("payOrderNo"))
                .enqueue(new Verified(payReq, callback));
    }

    /** Confirms a withdrawal with the SMS code in params. */
    public void verifyCash(final PayReq payReq, Map<String, String> params, final ConfigCallBack<CashVerifyBean> callback) {
        this.callback = callback;
        PayApi.getInstance().withdrawVerify(body(params), params.get("payOrderNo")).enqueue(new ConfigCallBack<CashVerifyBean>() {
            @Override
            public void onSuccess(CashVerifyBean data) {
                if (data != null) {
                    notifyResult(payReq, PayResp.ErrCode.ERR_OK, "提现成功");
                }
                if (PayManager.this.callback == callback) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg, String errorCode) {
                notifyResult(payReq, PayResp.ErrCode.ERR_COMM, msg);
                if (PayManager.this.callback == callback) {
                    callback.onError(msg, errorCode);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                notifyResult(payReq, PayResp.ErrCode.ERR_COMM, errorMessage);
                if (PayManager.this.callback == callback) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /** Hands the outcome to the app's handler and answers the web pages that asked. */
    void notifyResult(PayReq payReq, int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.setErrCode(errCode);
        resp.setErrStr(errStr);
        resp.setTransNo(payReq.getTransNo());
        if (listener != null) {
            listener.onResp(payReq, resp);
        }
        if (!webCallbacks.isEmpty()) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("_mlapi_payreq_prepayid", payReq.getPrepayId());
            answer.put(PayResp.ERROR_CODE, String.valueOf(errCode));
            answer.put(PayResp.ERROR_MSG, errStr);
            String json = JSON.toJSONString(answer);
            for (ResultCallback<String> web : webCallbacks.values()) {
                web.accept(json);
            }
            webCallbacks.clear();
        }
    }

    static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
    }

    /** A password or SMS verification: success means the order is paid. */
    private final class Verified extends ConfigCallBack<PayVerifyBean> {
        private final PayReq payReq;
        private final ConfigCallBack<String> screen;

        Verified(PayReq payReq, ConfigCallBack<String> screen) {
            this.payReq = payReq;
            this.screen = screen;
        }

        @Override
        public void onSuccess(PayVerifyBean data) {
            notifyResult(payReq, PayResp.ErrCode.ERR_OK, "支付成功");
            if (callback == screen) {
                screen.onSuccess(data == null ? null : data.getPayBillNo());
            }
        }

        @Override
        public void onError(String msg, String errorCode) {
            if (callback == screen) {
                screen.onError(msg, errorCode);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (callback == screen) {
                screen.onFailure(errorCode, errorMessage);
            }
        }
    }
}
