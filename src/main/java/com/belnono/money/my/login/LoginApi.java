/*
 * Central login session service. It fetches and refreshes the auth token, logs out, loads account
 * and user-center profiles and the pay-password status, and keeps each result in fields of one
 * shared instance so synchronous getters can answer later. Requests go through PayApi, ApiFactory
 * or ServiceProvider and report back through ConfigCallBack, and a successful response updates the
 * cached state before the caller's callback runs. login or refreshToken must succeed before
 * isLogin reports true, and exitLogin clears all four cached values only after the server confirms
 * logout. A keyed map lets other components register and look up LoginCallBack listeners.
 */
package com.belnono.money.my.login;

import android.text.TextUtils;

import app.core2.AppContextHolder;

import com.belnono.base.lib.utils.DigestUtils;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.base.network.config.NetworkConfig;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.my.api.bean.LoginBean;
import com.belnono.money.my.api.bean.UCPasswordStatus;
import com.belnono.money.my.api.bean.UserBaseInfo;
import com.belnono.money.pay.api.bean.AuthTokenBean;
import com.belnono.money.pay.api.bean.UserAccountInfo;

import app.config3.AppConfigManager;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import com.belnono.money.pay.PayApi;

import okhttp3.RequestBody;

import usercenter.ApiFactory;

import app.account2.LoginCallBack;
import app.account2.LoginService;
import app.account2.ServiceProvider;

public class LoginApi implements LoginService {

    private final String TAG = getClass().getSimpleName();
    /**
     * Created on the first getInstance call and returned by every later call; all session state
     * lives in this one object.
     */
    private static LoginService mInstance;
    WeakReference<LoginCallBack> mLoginCallBack;
    /**
     * Listeners keyed by a caller-chosen unique key; registering again under an existing key
     * replaces the earlier listener.
     */
    HashMap<String, LoginCallBack> mCallBackMap = new HashMap<>();
    /**
     * Non-null means logged in. It is set by a successful login or refreshToken and cleared by a
     * successful exitLogin.
     */
    private AuthTokenBean authTokenBean;
    /**
     * Cached results of the last successful profile fetches; each is null until its fetch succeeds
     * and again after logout.
     */
    private UserAccountInfo userAccountInfo;
    private UserBaseInfo ucUserBaseInfo;
    /**
     * True only when the last pay-password status query returned code 2; false by default and
     * after logout.
     */
    private boolean isPayMD5 = false;

    public static LoginService getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        return mInstance = new LoginApi();
    }

    @Override
    public void addLoginCallBack(String uniqueKey, LoginCallBack loginCallBack) {
        // Empty keys and null listeners are ignored silently, so nothing is stored for them.
        if (TextUtils.isEmpty(uniqueKey))
            return;
        if (loginCallBack == null)
            return;
        mCallBackMap.put(uniqueKey, loginCallBack);
    }

    /**
     * Returns null both for an empty key and for a key with no registration.
     */
    public LoginCallBack getLoginCallBack(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey))
            return null;
        if (mCallBackMap.containsKey(uniqueKey))
            return mCallBackMap.get(uniqueKey);
        return null;
    }

    /**
     * Requests an auth token with the caller's params and retries on network failure. After a
     * first onFailure with the main or backup network code it resends the same body, and if that
     * second attempt fails with the backup code it sends a third time. Any other failure tag, and
     * every onError, goes straight to the caller. On success the bean is cached and given the
     * ticket taken from params before the callback sees it. Example: failures tagged main, then
     * backup, then main produce three requests and one onFailure carrying the main tag.
     */
    @Override
    public void login(Map<String, String> params, ConfigCallBack<AuthTokenBean> callback) {
        // The body is built once and reused by every retry, so all attempts send identical
        // content.
        RequestBody body = AppConfigManager.getInstance().buildRequestBody(params);
        PayApi.getInstance().getAuthToken(body).enqueue(new ConfigCallBack<AuthTokenBean>() {
            @Override
            public void onSuccess(AuthTokenBean bean) {
                authTokenBean = bean;
                authTokenBean.setTicket(params.get("ticket"));
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }

            @Override
            public void onFailure(int errorTag, String failMsg) {
                if (ConfigCallBack.CONFIG_MAIN_NETWORK_CODE == errorTag || ConfigCallBack.CONFIG_BACKUP_NETWORK_CODE == errorTag) {
                    //主线或备线网络异常时，用同一请求体重试
                    PayApi.getInstance().getAuthToken(body).enqueue(new ConfigCallBack<AuthTokenBean>() {
                        @Override
                        public void onSuccess(AuthTokenBean bean) {
                            authTokenBean = bean;
                            authTokenBean.setTicket(params.get("ticket"));
                            if (callback != null) {
                                callback.onSuccess(bean);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String error) {
                            if (callback != null) {
                                callback.onError(errorCode, error);
                            }
                        }

                        @Override
                        public void onFailure(int errorTag, String failMsg) {
                            // Only the backup-network code earns a third attempt; a main-network
                            // failure on the second try is passed straight to the caller.
                            if (ConfigCallBack.CONFIG_BACKUP_NETWORK_CODE == errorTag) {
                                PayApi.getInstance().getAuthToken(body).enqueue(new ConfigCallBack<AuthTokenBean>() {
                                    @Override
                                    public void onSuccess(AuthTokenBean bean) {
                                        authTokenBean = bean;
                                        authTokenBean.setTicket(params.get("ticket"));
                                        if (callback != null) {
                                            callback.onSuccess(bean);
                                        }
                                    }

                                    @Override
                                    public void onError(String errorCode, String error) {
                                        if (callback != null) {
                                            callback.onError(errorCode, error);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorTag, String failMsg) {
                                        if (callback != null) {
                                            callback.onFailure(errorTag, failMsg);
                                        }
                                    }
                                });
                            } else if (callback != null) {
                                callback.onFailure(errorTag, failMsg);
                            }
                        }
                    });
                } else if (callback != null) {
                    callback.onFailure(errorTag, failMsg);
                }
            }
        });
    }

    /**
     * Signs a token refresh with the stored appId and appKey, a fresh 16-character nonce and the
     * current time in milliseconds. nonce, timestamp and signature are written into the caller's
     * map, so that map is changed by the call. On success a non-empty token becomes the network
     * token and is stored in the cached AuthTokenBean, creating one if none exists, so isLogin
     * becomes true. An empty returned token ends the call without invoking the callback.
     */
    @Override
    public void refreshToken(Map<String, String> params, ConfigCallBack<AuthTokenBean> callback) {
        String appKey = PrefsUtils.getString(AppContextHolder.getContext(), "appKey");
        String appId = PrefsUtils.getString(AppContextHolder.getContext(), "appId");
        String nonce = getRandomString(16);
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        // The signature covers only appId, appKey, nonce and timestamp, not the caller's other
        // params, and the same nonce and timestamp go into both the signature and the request.
        String signature = getSign(appId, appKey, nonce, timestamp);
        if (!TextUtils.isEmpty(signature)) {
            params.put("signature", signature);
            RequestBody bodys = AppConfigManager.getInstance().buildRequestBody(params);
            PayApi.getInstance().refreshToken(bodys).enqueue(new ConfigCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        NetworkConfig.setToken(data);
                        if (authTokenBean != null) {
                            authTokenBean.setToken(data);
                        } else {
                            AuthTokenBean token = new AuthTokenBean();
                            token.setToken(data);
                            authTokenBean = token;
                        }
                        if (callback != null) {
                            callback.onSuccess(authTokenBean);
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    if (callback != null) {
                        callback.onError(errorCode, error);
                    }
                }

                @Override
                public void onFailure(int errorTag, String failMsg) {
                    if (callback != null) {
                        callback.onFailure(errorTag, failMsg);
                    }
                }
            });
        } else {
            // On this path no request is sent and the callback is never invoked, so a caller
            // waiting on it gets no answer.
            LogEx.logError("MLAPI", "signature is null!");
        }
    }

    @Override
    public void removeLoginCallBack(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey))
            return;
        mCallBackMap.remove(uniqueKey);
    }

    /**
     * Reports only whether a token bean is cached; it does not check with the server that the
     * token is still valid.
     */
    @Override
    public boolean isLogin() {
        return this.authTokenBean != null;
    }

    @Override
    public AuthTokenBean syncGetTokenInfo() {
        return this.authTokenBean;
    }

    /**
     * Copies the current token into the cached account info before returning it, so a token
     * refreshed after the account fetch is still reflected. Returns null when no account info has
     * been fetched.
     */
    public UserAccountInfo syncGetUserBaseInfo() {
        if (authTokenBean != null && userAccountInfo != null) {
            userAccountInfo.setToken(authTokenBean.getToken());
        }
        return userAccountInfo;
    }

    /**
     * Returns the profile cached by getUCUserBaseInfo, which is null before the first successful
     * fetch and after logout.
     */
    public UserBaseInfo syncGetUCUserBaseInfo() {
        if (ucUserBaseInfo != null) {
            return ucUserBaseInfo;
        }
        return null;
    }

    /**
     * Reflects the flag kept by getPayPasswordStatus, which stays false until that query returns
     * code 2.
     */
    @Override
    public boolean syncPayPasswordStatus() {
        return isPayMD5 ? true : false;
    }

    /**
     * Local session state and the network token are cleared only in onSuccess. On onError or
     * onFailure everything cached stays as it was, so isLogin keeps its previous value. The
     * caller's onSuccess receives null rather than a LoginBean.
     */
    @Override
    public void exitLogin(String appKey, ConfigCallBack<LoginBean> callback) {
        PayApi.getInstance().authLogout().enqueue(new ConfigCallBack<String>() {
            @Override
            public void onSuccess(String state) {
                authTokenBean = null;
                userAccountInfo = null;
                ucUserBaseInfo = null;
                isPayMD5 = false;
                NetworkConfig.setToken("");
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }

            @Override
            public void onFailure(int errorTag, String failMsg) {
                if (callback != null) {
                    callback.onFailure(errorTag, failMsg);
                }
            }
        });
    }

    /**
     * Nothing is reported to the caller; the result only updates isPayMD5. Code 2 sets it true and
     * any other code sets it false. A null bean leaves it unchanged, and errors and failures are
     * ignored, so the previous value remains.
     */
    @Override
    public void getPayPasswordStatus() {
        ApiFactory.getInstance().getPasswordStatus().enqueue(new ConfigCallBack<UCPasswordStatus>() {
            @Override
            public void onSuccess(UCPasswordStatus bean) {
                if (bean != null) {
                    if (2 == bean.getPayPsStatus()) {
                        isPayMD5 = true;
                    } else {
                        isPayMD5 = false;
                    }
                }
            }

            @Override
            public void onError(String errorCode, String error) {
            }

            @Override
            public void onFailure(int errorTag, String failMsg) {
            }
        });
    }

    /**
     * Caches the returned profile before passing it on, even when the bean is null; onError and
     * onFailure leave the earlier cached profile in place.
     */
    @Override
    public void getUCUserBaseInfo(ConfigCallBack<UserBaseInfo> callback) {
        ServiceProvider.getUcApi().getUserInfo("000").enqueue(new ConfigCallBack<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo bean) {
                ucUserBaseInfo = bean;
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }

            @Override
            public void onFailure(int errorTag, String failMsg) {
                if (callback != null) {
                    callback.onFailure(errorTag, failMsg);
                }
            }
        });
    }

    /**
     * Follows the same pattern for the pay-side account info, caching the bean that
     * syncGetUserBaseInfo later returns.
     */
    public void getUserBaseInfo(ConfigCallBack<UserAccountInfo> callback) {
        PayApi.getInstance().getAccountUserInfo().enqueue(new ConfigCallBack<UserAccountInfo>() {
            @Override
            public void onSuccess(UserAccountInfo bean) {
                userAccountInfo = bean;
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }

            @Override
            public void onFailure(int errorTag, String failMsg) {
                if (callback != null) {
                    callback.onFailure(errorTag, failMsg);
                }
            }
        });
    }


    /**
     * 获取指定长度的随机字符串
     *
     * @return 随机字符串
     */

    private String getRandomString(int len) {
        // Each character is drawn independently with SecureRandom from a 16-symbol lowercase hex
        // alphabet, so a len of 16 yields 16 hex digits and a len of 0 yields an empty string.
        Random random = new SecureRandom();
        String str = "abcdef0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }

    private String getSign(String appid, String appKey, String nonce, String timestamp) {
        String signature = "";
        Map<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(appid)) {
            param.put("appId", appid);
        }
        if (!TextUtils.isEmpty(appKey)) {
            param.put("appKey", appKey);
        }
        if (!TextUtils.isEmpty(nonce)) {
            param.put("nonce", nonce);
        }
        if (!TextUtils.isEmpty(timestamp)) {
            param.put("timestamp", timestamp);
        }
        try {
            Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Drops the trailing &. If every input was empty the buffer is empty and this call
            // throws; the exception is caught and signature keeps its initial value.
            sb.deleteCharAt(sb.length() - 1);
            signature = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DigestUtils.md5(signature);
    }
}
