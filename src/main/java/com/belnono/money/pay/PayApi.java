/*
 * Builds and caches a Retrofit-generated PayService for the payment endpoints. getInstance starts
 * from ConfigApiManager's config host as the base URL. When ConfigGate and the app config allow,
 * it also makes sure that URL ends in a slash. It then either reuses RetrofitFactory's shared
 * Retrofit or derives a copy with the new base URL. The proxy lives in a static field, and each
 * instance method forwards to it, returning null while no proxy is stored.
 */
package com.belnono.money.pay;

import android.text.TextUtils;

import service.PayService;

import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.pay.api.bean.AuthTokenBean;
import com.belnono.money.pay.api.bean.CashVerifyBean;
import com.belnono.money.pay.api.bean.PayCodeBean;
import com.belnono.money.pay.api.bean.PayPreOrderBean;
import com.belnono.money.pay.api.bean.PayStatusBean;
import com.belnono.money.pay.api.bean.PayVerifyBean;
import com.belnono.money.pay.api.bean.UserAccountInfo;
import com.belnono.money.pay.api.bean.WithdrawFeeBean;
import com.belnono.money.pay.api.bean.WithdrawMsgBean;

import app.config3.AppConfigManager;
import app.config3.ConfigGate;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import app.network.RetrofitFactory;

import retrofit2.Call;

public class PayApi implements PayService {
    /**
     * Retrofit proxy for PayService; set by getInstance and read by every forwarding method below.
     */
    private static PayService mInstance;

    /**
     * Taken from RetrofitFactory on the first getInstance call and reused afterwards.
     */
    private static RetrofitFactory retrofitFactory;
    /**
     * Either the factory's shared Retrofit or a copy rebuilt with a different base URL, depending
     * on the last getInstance call.
     */
    private static Retrofit retrofit;

    /**
     * Returns the proxy itself, not a PayApi object. On repeated calls it rebuilds only when the
     * resolved URL differs from the factory Retrofit's base URL.
     */
    public static PayService getInstance() {
        if (retrofitFactory == null) retrofitFactory = RetrofitFactory.getInstance();

        // Default base URL; this call sits outside the try, so a malformed config host throws out
        // of getInstance.
        HttpUrl url = HttpUrl.get(ConfigApiManager.BuildTypeApi().getConfigHost());

        try {
            // The normalising branch runs only when the gate is on, the config bean and its host
            // are present, and the default URL list is non-empty.
            if (ConfigGate.isEnabled() && AppConfigManager.getInstance().getConfigBean() != null &&
                    AppConfigManager.getInstance().getConfigBean().getHost() != null) {
                List<String> hosts = AppConfigManager.getInstance().getConfigBean().getHost().getDefaultUrl();
                if (hosts != null && hosts.size() > 0) {
                    String path = ConfigApiManager.BuildTypeApi().getConfigHost();
                    if (!TextUtils.isEmpty(path)) {
                        url = HttpUrl.get(path);
                        List<String> segments = url.pathSegments();
                        if (segments != null && segments.size() > 0) {
                            String pathEnd = segments.get(segments.size() - 1);
                            if ("".equals(pathEnd)) {
                                url = HttpUrl.get(path);
                            } else {
                                url = HttpUrl.get(path + "/");
                            }
                        } else {
                            url = HttpUrl.get(path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure inside the try is only logged; url keeps the last value assigned
            // successfully, at worst the default from before the try.
            e.printStackTrace();
        }

        // When the URL differs from the factory's base URL, a new client is built and the proxy
        // replaced, and this happens on every such call.
        if (!url.equals(retrofitFactory.getRetrofit().baseUrl())) { // 如果网址不变就不重新配置
            retrofit = retrofitFactory.getRetrofit().newBuilder().baseUrl(url).build();
            mInstance = retrofit.create(PayService.class);
        } else {
            retrofit = retrofitFactory.getRetrofit();
        }
        // First call with an unchanged URL: the proxy is created from the shared Retrofit.
        if (mInstance == null) {
            mInstance = retrofit.create(PayService.class);
        }
        return mInstance;
    }

    @Override
    public Call<ResponseBean<String>> authLogout() {
        // Forwarders like this one return the proxy's Call, or null while mInstance is still null,
        // so callers must check for null before using the result.
        if (mInstance != null) {
            return mInstance.authLogout();
        }
        return null;
    }

    @Override
    public Call<ResponseBean<UserAccountInfo>> getAccountUserInfo() {
        if (mInstance != null) {
            return mInstance.getAccountUserInfo();
        }
        return null;
    }

    @Override
    public Call<ResponseBean<AuthTokenBean>> getAuthToken(RequestBody body) {
        if (mInstance != null) {
            return mInstance.getAuthToken(body);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<PayPreOrderBean>> getTradePayPreInfo(String payOrderNo) {
        if (mInstance != null) {
            return mInstance.getTradePayPreInfo(payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<String>> getTradePayTypes(String payOrderNo) {
        if (mInstance != null) {
            return mInstance.getTradePayTypes(payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<String>> merchantPayCreate(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.merchantPayCreate(body, payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<String>> rechargeCreate(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.rechargeCreate(body, payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<String>> refreshToken(RequestBody requestBody) {
        if (mInstance != null) {
            return mInstance.refreshToken(requestBody);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<PayVerifyBean>> tradePayPasswordVerify(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.tradePayPasswordVerify(body, payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<PayStatusBean>> tradePayQuery(Map<String, String> headers) {
        if (mInstance != null) {
            return mInstance.tradePayQuery(headers);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<String>> tradePaySmsQuery(Map<String, String> headers) {
        if (mInstance != null) {
            return mInstance.tradePaySmsQuery(headers);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<PayCodeBean>> tradePaySmsSend(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.tradePaySmsSend(body, payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<PayVerifyBean>> tradePaySmsVerify(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.tradePaySmsVerify(body, payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<WithdrawFeeBean>> withdrawFeeGet(String merchantNo, String payAmount) {
        if (mInstance != null) {
            return mInstance.withdrawFeeGet(merchantNo, payAmount);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<WithdrawMsgBean>> withdrawMsg(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.withdrawMsg(body, payOrderNo);
        }
        return null;
    }

    @Override
    public Call<ResponseBean<CashVerifyBean>> withdrawVerify(RequestBody body, String payOrderNo) {
        if (mInstance != null) {
            return mInstance.withdrawVerify(body, payOrderNo);
        }
        return null;
    }
}
