/*
 * Adapts Retrofit callbacks for ResponseBean replies into onSuccess, onError and onFailure for
 * subclasses. Codes 200 and 60000 count as success; any other code goes through the error manager
 * and then onError. When a config or token request fails or returns no body, the request's host is
 * matched against the config host list. For config requests, the matching validity flag in the
 * build-type singleton is cleared so the next getConfigHost moves on. A successful config request
 * caches the current config host for getConfigHost to read, and each failure is also reported to
 * the event tracker with an error code.
 */
package com.belnono.money.config.api;

import android.text.TextUtils;

import app.cache2.TextCache;
import com.belnono.money.build.type.BuildTypeApi;
import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.report.model.ErrorEventModel;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.HttpUrl;
import okhttp3.Request;

import retrofit2.Response;
import report.EventTracker;

public abstract class ConfigCallBack<T> implements Callback<ResponseBean<T>>
{
    /**
     * Codes passed to onFailure: NULL_CODE for a response without a body, NETWORK_CODE for a
     * general failure, and -2002 to -2004 for the main, backup and ip config hosts.
     */
    public static int NULL_CODE = -1001;
    public static int NETWORK_CODE = -2001;
    public static int CONFIG_MAIN_NETWORK_CODE = -2002;

    public ConfigCallBack()
    {

    }

    /**
     * Called with the body's data for codes 200 and 60000, before the two-argument onSuccess.
     */
    public abstract void onSuccess(T data);

    /**
     * Receives the user message and the server code for any other code; the code may be empty.
     */
    public abstract void onError(String msg, String errorCode);


    /**
     * Runs when no response arrived. A config or token request to a host in the config list ends
     * with a host-specific code and returns early; everything else reports 04.100002 and ends with
     * NETWORK_CODE. Any exception inside is printed and swallowed.
     */
    @Override
    public void onFailure(Call<ResponseBean<T>> call, Throwable t)
    {
        try
        {
            if (null != call)
            {
                Request request = call.request();
                if (null != request)
                {
                    HttpUrl url = request.url();
                    // encodedPath holds only the path, so this matches the IConfigApi path
                    // constants whichever host served the request.
                    String apiString = url.encodedPath();

                    if (TextUtils.equals("/account/config", apiString))
                    {
                        // Only hosts are compared, so the scheme, port and path of the list
                        // entries play no part in the match.
                        String errorUrlString = url.host();
                        List<String> configHostList = ConfigApiManager.BuildTypeApi().getConfigHostList();

                        for (int ii = 0; ii < configHostList.size(); ii++)
                        {
                            // Both the configured host and the failed request URL are reduced with
                            // host() before comparing. A host that does not match leaves the loop
                            // running.
                            String configUrlString = HttpUrl.get(configHostList.get(ii)).host();
                            if (TextUtils.equals(errorUrlString, configUrlString))
                            {
                                // Example: entries main, backup and ip, with a failed host equal
                                // to the backup's. ii is 1, isBackUpValid becomes false and the
                                // subclass gets -2003. The next getConfigHost still returns main
                                // while isMainValid is true, or the ip entry if main has also
                                // failed.
                                if (ii == 0)
                                {
                                    ConfigApiManager.BuildTypeApi().setIsMainValid(false);
                                    onFailure(CONFIG_MAIN_NETWORK_CODE, "网络异常,请检测网络!");
                                }
                                else if (ii == 1)
                                {
                                    ConfigApiManager.BuildTypeApi().setIsBackValid(false);
                                    onFailure(ConfigCallBack.CONFIG_BACKUP_NETWORK_CODE, "网络异常,请检测网络!");
                                }
                                else if (ii == 2)
                                {
                                    ConfigApiManager.BuildTypeApi().setIsIpValid(false);
                                    onFailure(ConfigCallBack.CONFIG_IP_NETWORK_CODE, "网络异常,请检测网络!");
                                }

                                ErrorEventModel errorBean = new ErrorEventModel();
                                errorBean.setErrorCode("04.100007");
                                errorBean.setResponse(t.getMessage());
                                errorBean.setErrorMessage(call.request().url().toString());
                                EventTracker.getInstance().reportError(errorBean);
                                // Returning skips the generic NETWORK_CODE path below, so the
                                // subclass gets exactly one onFailure for this failure.
                                return;
                            }
                        }
                    }
                    else if (TextUtils.equals("/passport/token", apiString))
                    {
                        // Token requests use the same host matching and codes but leave the
                        // validity flags untouched, so they do not shift which config host is
                        // chosen.
                        String errorUrlString = url.host();
                        List<String> configHostList = ConfigApiManager.BuildTypeApi().getConfigHostList();

                        for (int ii = 0; ii < configHostList.size(); ii++)
                        {
                            String configUrlString = HttpUrl.get(configHostList.get(ii)).host();
                            if (TextUtils.equals(errorUrlString, configUrlString))
                            {
                                if (ii == 0)
                                {
                                    onFailure(CONFIG_MAIN_NETWORK_CODE, "网络异常,请检测网络!");
                                }
                                else if (ii == 1)
                                {
                                    onFailure(ConfigCallBack.CONFIG_BACKUP_NETWORK_CODE, "网络异常,请检测网络!");
                                }
                                else if (ii == 2)
                                {
                                    onFailure(ConfigCallBack.CONFIG_IP_NETWORK_CODE, "网络异常,请检测网络!");
                                }

                                ErrorEventModel errorBean = new ErrorEventModel();
                                errorBean.setErrorCode("04.100007");
                                errorBean.setResponse(t.getMessage());
                                errorBean.setErrorMessage(call.request().url().toString());
                                EventTracker.getInstance().reportError(errorBean);
                                return;
                            }
                        }
                    }
                }
            }

            // Reached when the path or host matched nothing. Both branches report the same event,
            // so a timeout is handled like any other failure.
            if (t instanceof SocketTimeoutException)
            {
                ErrorEventModel errorBean = new ErrorEventModel();
                errorBean.setErrorCode("04.100002");
                errorBean.setResponse(t.getMessage());
                errorBean.setErrorMessage(call.request().url().toString());
                EventTracker.getInstance().reportError(errorBean);

            }
            else
            {
                ErrorEventModel errorBean = new ErrorEventModel();
                errorBean.setErrorCode("04.100002");
                errorBean.setResponse(t.getMessage());
                errorBean.setErrorMessage(call.request().url().toString());
                EventTracker.getInstance().reportError(errorBean);

            }
            t.printStackTrace();

            onFailure(ConfigCallBack.NETWORK_CODE, "网络异常,请检测网络!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Codes for list entries 2 and 1; they belong with the config codes declared at the top.
     */
    public static int CONFIG_IP_NETWORK_CODE = -2004;

    public static int CONFIG_BACKUP_NETWORK_CODE = -2003;

    /**
     * Receives one of the static codes above and a fixed user-facing message.
     */
    public abstract void onFailure(int errorCode, String errorMessage);

    /**
     * A null result does nothing. A body with code 200 or 60000 counts as success and any other
     * code as a server error. A missing body is handled like a network failure on the config
     * hosts.
     */
    @Override
    public void onResponse(Call<ResponseBean<T>> call,
                           Response<ResponseBean<T>> result)
    {


        if (null != result)
        {
            ResponseBean<T> data = result.body();
            if (null != data)
            {
                String respCode = data.getCode();
                // Codes are compared as strings, so a null code matches neither check and takes
                // the error branch.
                if ("200".equals(respCode))
                {
                    // 成功
                    T model = data.getData();

                    // 仅仅为了获取配置
                    try
                    {
                        if (null != call)
                        {
                            Request request = call.request();
                            if (null != request)
                            {
                                HttpUrl url = request.url();
                                String apiString = url.encodedPath();
                                if (TextUtils.equals("/account/config", apiString))
                                {
                                    // Stores the host that getConfigHost picks right now, so the
                                    // next choice can be compared against it; only code 200 on the
                                    // config path does this.
                                    TextCache.getInstance().put("config_first", BuildTypeApi.getInstance().getConfigHost());
                                }
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    // The data-only hook runs first, then the one with the server message, which
                    // does nothing unless it is overridden.
                    onSuccess(model);
                    // 消息
                    onSuccess(model, data.getMsg());
                }
                else if ("60000".equals(respCode))
                {

                    // 成功
                    T model = data.getData();

                    // 60000 reaches the subclass as a success but skips the config host caching
                    // done for 200.
                    onSuccess(model);
                    // 消息
                    onSuccess(model, data.getMsg());
                }
                else
                {
                    // 返回失败
                    try
                    {
                        // The error manager sees the body and the raw response before the subclass
                        // is told.
                        ConfigApiManager.ErrorApi().handlerResponseError(data, result);
                        String errorCode = data.getCode();

                        // Codes the error manager accepts pass the server message through. Other
                        // non-empty codes get a generic message with the code in brackets, and an
                        // empty code gets the generic message alone.
                        if (ConfigApiManager.ErrorApi().isRuleErrorCode(errorCode))
                        {
                            onError(data.getMsg(), errorCode);
                        }
                        else if (!TextUtils.isEmpty(errorCode))
                        {
                            onError("【" + errorCode + "】服务处理异常，请稍后重试！", errorCode);
                        }
                        else
                        {
                            onError("服务处理异常，请稍后重试！", errorCode);
                        }


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }
            else
            {
                // Retrofit gives no body for a non-2xx response. Such a response goes through the
                // same host matching as onFailure, with the response's toString as the report
                // payload.
                try
                {
                    if (null != call)
                    {
                        Request request = call.request();
                        if (null != request)
                        {
                            HttpUrl url = request.url();
                            String apiString = url.encodedPath();

                            if (TextUtils.equals("/account/config", apiString))
                            {
                                String errorUrlString = url.host();
                                List<String> configHostList = ConfigApiManager.BuildTypeApi().getConfigHostList();

                                for (int ii = 0; ii < configHostList.size(); ii++)
                                {
                                    String configUrlString = HttpUrl.get(configHostList.get(ii)).host();
                                    if (TextUtils.equals(errorUrlString, configUrlString))
                                    {
                                        if (ii == 0)
                                        {
                                            ConfigApiManager.BuildTypeApi().setIsMainValid(false);
                                            onFailure(CONFIG_MAIN_NETWORK_CODE, "网络异常,请检测网络!");
                                        }
                                        else if (ii == 1)
                                        {
                                            ConfigApiManager.BuildTypeApi().setIsBackValid(false);
                                            onFailure(ConfigCallBack.CONFIG_BACKUP_NETWORK_CODE, "网络异常,请检测网络!");
                                        }
                                        else if (ii == 2)
                                        {
                                            ConfigApiManager.BuildTypeApi().setIsIpValid(false);
                                            onFailure(ConfigCallBack.CONFIG_IP_NETWORK_CODE, "网络异常,请检测网络!");
                                        }

                                        try
                                        {
                                            ErrorEventModel errorBean = new ErrorEventModel();
                                            errorBean.setErrorCode("04.100007");
                                            errorBean.setResponse(result.toString());
                                            errorBean.setErrorMessage(call.request().url().toString());
                                            EventTracker.getInstance().reportError(errorBean);

                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                }
                            }

                            else if (TextUtils.equals("/passport/token", apiString))
                            {
                                // As in onFailure, token requests do not clear any validity flag.
                                String errorUrlString = url.host();
                                List<String> configHostList = ConfigApiManager.BuildTypeApi().getConfigHostList();

                                for (int ii = 0; ii < configHostList.size(); ii++)
                                {
                                    String configUrlString = HttpUrl.get(configHostList.get(ii)).host();
                                    if (TextUtils.equals(errorUrlString, configUrlString))
                                    {
                                        if (ii == 0)
                                        {
                                            onFailure(CONFIG_MAIN_NETWORK_CODE, "网络异常,请检测网络!");
                                        }
                                        else if (ii == 1)
                                        {
                                            onFailure(ConfigCallBack.CONFIG_BACKUP_NETWORK_CODE, "网络异常,请检测网络!");
                                        }
                                        else if (ii == 2)
                                        {
                                            onFailure(ConfigCallBack.CONFIG_IP_NETWORK_CODE, "网络异常,请检测网络!");
                                        }

                                        ErrorEventModel errorBean = new ErrorEventModel();
                                        errorBean.setErrorCode("04.100007");
                                        errorBean.setResponse(result.toString());
                                        errorBean.setErrorMessage(call.request().url().toString());
                                        EventTracker.getInstance().reportError(errorBean);
                                        return;
                                    }
                                }
                            }
                        }
                    }


                    // Reached when no config host matched or the path is another one: the error
                    // manager gets the response, the subclass gets NULL_CODE, then 04.100006 is
                    // reported.
                    ConfigApiManager.ErrorApi().handlerResponseError(result);

                    onFailure(ConfigCallBack.NULL_CODE, "服务端数据为空");
                    ErrorEventModel errorBean = new ErrorEventModel();
                    errorBean.setErrorCode("04.100006");
                    errorBean.setResponse("服务端数据为空");
                    errorBean.setErrorMessage(call.request().url().toString());
                    EventTracker.getInstance().reportError(errorBean);


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        }

    }


    /**
     * Optional hook called after onSuccess(T) with the server message; it does nothing by default.
     */
    public void onSuccess(T data, String msg)
    {

    }

}
